/*
 * Turns one Lottie path object into ShapeData made of cubic curve segments. The object holds a
 * closed flag "c", vertices "v", in-tangents "i" and out-tangents "o". All points are read through
 * JsonParseUtils.jsonToPoints with the given scale. The tangents are offsets from their vertices,
 * so each control point is formed by adding a tangent to its vertex. The shared INSTANCE serves as
 * the ValueParser for path values.
 */
package com.pelmezo.ktv;

import android.graphics.PointF;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.airbnb.lottie.parser.moshi.JsonReader;

public class ShapePathParser implements ValueParser<ShapeData> {
    public static final ShapePathParser INSTANCE = new ShapePathParser();
    /**
     * The option order gives the selectName indices: 0 "c", 1 "v", 2 "i", 3 "o".
     */
    public static final JsonReader.Options PATH_NAMES = JsonReader.Options.of("c", "v", "i", "o");

    @Override 
    public ShapeData parse(JsonReader jsonReader, float scale) throws IOException {
        // The object may arrive wrapped in an array. The closing bracket is consumed after the
        // object only if it is the next token.
        if (jsonReader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            jsonReader.beginArray();
        }
        jsonReader.beginObject();
        List vertices = null;
        List inTangents = null;
        List outTangents = null;
        boolean closed = false;
        while (jsonReader.hasNext()) {
            int nameIndex = jsonReader.selectName(PATH_NAMES);
            if (nameIndex == 0) {
                closed = jsonReader.nextBoolean();
            } else if (nameIndex == 1) {
                vertices = JsonParseUtils.jsonToPoints(jsonReader, scale);
            } else if (nameIndex == 2) {
                inTangents = JsonParseUtils.jsonToPoints(jsonReader, scale);
            } else if (nameIndex != 3) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else {
                outTangents = JsonParseUtils.jsonToPoints(jsonReader, scale);
            }
        }
        jsonReader.endObject();
        if (jsonReader.peek() == JsonReader.Token.END_ARRAY) {
            jsonReader.endArray();
        }
        // All three point lists must be present, though they may be empty. The tangent lists must
        // hold at least as many points as the vertices, or the indexing below throws.
        if (vertices == null || inTangents == null || outTangents == null) {
            throw new IllegalArgumentException("Shape data was missing information.");
        } else if (vertices.isEmpty()) {
            // No vertices gives an open shape at the origin with no curves, even when "c" was
            // true.
            return new ShapeData(new PointF(), false, Collections.emptyList());
        } else {
            int size = vertices.size();
            PointF initialPoint = (PointF) vertices.get(0);
            ArrayList curves = new ArrayList(size);
            int index = 1;
            // Each segment runs from vertex index-1 to vertex index. For example, vertices
            // (0,0),(10,0) with out-tangent (3,0) at index 0 and in-tangent (-3,0) at index 1 give
            // control points (3,0) and (7,0), ending at (10,0). n vertices yield n-1 curves, plus
            // one more when the path is closed.
            while (index < size) {
                PointF vertex = (PointF) vertices.get(index);
                int previousIndex = index - 1;
                PointF previousVertex = (PointF) vertices.get(previousIndex);
                PointF previousOutTangent = (PointF) outTangents.get(previousIndex);
                PointF inTangent = (PointF) inTangents.get(index);
                PointF controlPoint1 = MiscUtils.addPoints(previousVertex, previousOutTangent);
                PointF controlPoint2 = MiscUtils.addPoints(vertex, inTangent);
                curves.add(new CubicCurveData(controlPoint1, controlPoint2, vertex));
                index++;
            }
            if (closed) {
                // closing curve from the last vertex back to the first
                PointF firstVertex = (PointF) vertices.get(0);
                int lastIndex = size - 1;
                PointF lastVertex = (PointF) vertices.get(lastIndex);
                PointF lastOutTangent = (PointF) outTangents.get(lastIndex);
                PointF firstInTangent = (PointF) inTangents.get(0);
                PointF controlPoint1 = MiscUtils.addPoints(lastVertex, lastOutTangent);
                PointF controlPoint2 = MiscUtils.addPoints(firstVertex, firstInTangent);
                curves.add(new CubicCurveData(controlPoint1, controlPoint2, firstVertex));
            }
            // The initial point is the first vertex, where the first curve starts.
            return new ShapeData(initialPoint, closed, curves);
        }
    }
}
