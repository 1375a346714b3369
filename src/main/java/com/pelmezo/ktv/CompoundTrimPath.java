package com.pelmezo.ktv;

import android.graphics.Path;
import android.graphics.PathMeasure;

import java.util.ArrayList;
import java.util.List;

/** The trims that run over a content's path together; apply cuts the path to what they keep. */
public class CompoundTrimPath {
    public final List<ShapeTransform> trimPaths = new ArrayList<>();

    public void addTrimPath(ShapeTransform trimPath) {
        trimPaths.add(trimPath);
    }

    public void apply(Path path) {
        for (int i = trimPaths.size() - 1; i >= 0; i--) {
            ShapeTransform trim = trimPaths.get(i);
            if (!trim.isHidden()) {
                trim(path, trim.getOpacity().getValue() / 100f, trim.getRotation().getValue() / 100f,
                        trim.getScale().getValue() / 360f);
            }
        }
    }

    /** Keeps the part of the path from start to end (0..1 of its length), moved on by offset (turns). */
    static void trim(Path path, float start, float end, float offset) {
        PathMeasure measure = new PathMeasure(path, false);
        float length = measure.getLength();
        if (length < 1f || Math.abs(end - start - 1f) < .01f) {
            return;
        }
        float startPos = Math.min(start, end) * length + offset * length;
        float endPos = Math.max(start, end) * length + offset * length;
        if (startPos >= length && endPos >= length) {
            startPos %= length;
            endPos %= length;
        }
        if (startPos < 0) {
            startPos = startPos % length + length;
        }
        if (endPos < 0) {
            endPos = endPos % length + length;
        }
        if (startPos == endPos) {
            path.reset();
            return;
        }
        if (startPos > endPos) {
            startPos -= length;
        }
        Path kept = new Path();
        measure.getSegment(startPos, endPos, kept, true);
        Path rest = new Path();
        if (endPos > length) {
            measure.getSegment(0, endPos % length, rest, true);
            kept.addPath(rest);
        } else if (startPos < 0) {
            measure.getSegment(length + startPos, length, rest, true);
            kept.addPath(rest);
        }
        path.set(kept);
    }
}
