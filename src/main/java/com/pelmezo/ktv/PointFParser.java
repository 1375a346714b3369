/*
 * Turns a JSON array, an object or a bare run of numbers into a PointF with both coordinates
 * multiplied by scale; one shared instance serves all callers.
 */
package com.pelmezo.ktv;

import android.graphics.PointF;

import java.io.IOException;
import com.airbnb.lottie.parser.moshi.JsonReader;

public class PointFParser implements ValueParser<PointF> {
  public static final PointFParser INSTANCE = new PointFParser();

  @Override
  public PointF parse(JsonReader reader, float scale) throws IOException {
    JsonReader.Token token = reader.peek();
    if (token == JsonReader.Token.BEGIN_ARRAY) {
      return JsonParseUtils.jsonToPoint(reader, scale);
    }
    if (token == JsonReader.Token.BEGIN_OBJECT) {
      return JsonParseUtils.jsonToPoint(reader, scale);
    }
    if (token == JsonReader.Token.NUMBER) {
      // The first two numbers become x and y and any that follow are skipped; with scale 2, the
      // numbers 3 and 4 give (6, 8).
      PointF point = new PointF((float) reader.nextDouble() * scale, (float) reader.nextDouble() * scale);
      while (reader.hasNext()) {
        reader.skipValue();
      }
      return point;
    }
    throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
  }
}
