/*
 * A shared ValueParser that reads a JSON number, multiplies it by scale and rounds to the nearest
 * integer; for example, 2.4 at scale 2 gives 5.
 */
package com.pelmezo.ktv;

import java.io.IOException;
import com.airbnb.lottie.parser.moshi.JsonReader;

public class InstanceHolder implements ValueParser<Integer> {
    public static final InstanceHolder INSTANCE = new InstanceHolder();

    @Override
    public Integer parse(JsonReader reader, float scale) throws IOException {
        return Math.round(JsonParseUtils.valueFromObject(reader) * scale);
    }

}
