package com.pelmezo.ktv;

import android.graphics.PointF;

import java.io.IOException;

public class PointFParser implements ValueParser<PointF> {
  public static final PointFParser INSTANCE = new PointFParser();

  @Override
  public PointF parse(JsonReader2 reader, float scale) throws IOException {
    JsonReader2.Token token = reader.peek();
    if (token == JsonReader2.Token.BEGIN_ARRAY) {
      return JsonParseUtils.jsonToPoint(reader, scale);
    }
    if (token == JsonReader2.Token.BEGIN_OBJECT) {
      return JsonParseUtils.jsonToPoint(reader, scale);
    }
    // A bare number pair is read as x then y, both scaled, and the rest of the enclosing array is
    // skipped: [1, 2, 0] with scale 2 gives (2, 4).
    if (token == JsonReader2.Token.NUMBER) {
      PointF point = new PointF((float) reader.nextDouble() * scale, (float) reader.nextDouble() * scale);
      while (reader.hasNext()) {
        reader.skipValue();
      }
      return point;
    }
    // Strings, booleans and nulls are rejected.
    throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
  }
}
