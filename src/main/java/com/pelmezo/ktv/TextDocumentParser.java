package com.pelmezo.ktv;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Reads a text document {"t": text, "f": font, "s": size, "j": 0 left|1 right|2 center, "tr": tracking,
 * "lh": line height, "ls": baseline shift, "fc": color, "sc": stroke color, "sw": stroke width,
 * "of": stroke over fill}.
 */
public class TextDocumentParser implements ValueParser<DocumentData> {
    public static final TextDocumentParser INSTANCE = new TextDocumentParser();
    private static final JsonReader.Options NAMES = JsonReader.Options.of("t", "f", "s", "j", "fc", "tr", "lh", "ls", "sc", "sw", "of");

    @Override
    public DocumentData parse(JsonReader reader, float scale) throws IOException {
        String text = null;
        String font = null;
        float size = 0;
        DocumentData.TextJustification justification = DocumentData.TextJustification.CENTER;
        int color = 0;
        int tracking = 0;
        float lineHeight = 0;
        float baselineShift = 0;
        int strokeColor = 0;
        float strokeWidth = 0;
        boolean strokeOverFill = true;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    text = reader.nextString();
                    break;
                case 1:
                    font = reader.nextString();
                    break;
                case 2:
                    size = (float) reader.nextDouble();
                    break;
                case 3:
                    int j = reader.nextInt();
                    justification = j >= 0 && j < DocumentData.TextJustification.values().length
                            ? DocumentData.TextJustification.values()[j] : DocumentData.TextJustification.CENTER;
                    break;
                case 4:
                    color = ColorParser.INSTANCE.parse(reader, 1f);
                    break;
                case 5:
                    tracking = reader.nextInt();
                    break;
                case 6:
                    lineHeight = (float) reader.nextDouble();
                    break;
                case 7:
                    baselineShift = (float) reader.nextDouble();
                    break;
                case 8:
                    strokeColor = ColorParser.INSTANCE.parse(reader, 1f);
                    break;
                case 9:
                    strokeWidth = (float) reader.nextDouble();
                    break;
                case 10:
                    strokeOverFill = reader.nextBoolean();
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        return new DocumentData(text, font, size, justification, color, tracking, lineHeight, baselineShift,
                strokeColor, strokeWidth, strokeOverFill);
    }
}
