package com.pelmezo.ktv;

import java.util.List;

public class TextJoiner {

    /**
     * The texts of the sources one after another; a source without text adds nothing.
     */
    public static String join(List<TextSource> sources) {
        StringBuilder sb = new StringBuilder();
        for (TextSource source : sources) {
            String text = source == null ? null : source.getText();
            if (text != null) {
                sb.append(text);
            }
        }
        return sb.toString();
    }
}
