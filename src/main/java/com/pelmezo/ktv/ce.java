package com.pelmezo.ktv;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/** Parser of merge paths ("mm") under the short name ShapeContentParser2 calls. */
public final class ce {
    private static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "mm", "hd");

    private ce() {
    }

    /** Reads the rest of the open merge object. */
    public static MergePaths a(JsonReader reader) throws IOException {
        String name = null;
        int mode = 1;
        boolean hidden = false;
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    mode = reader.nextInt();
                    break;
                case 2:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        return new MergePaths(name, mode, hidden);
    }
}
