/*
 * Builds a path string that starts with '$' from the first depth levels. Kinds 1 and 2 add
 * [index], kinds 3 to 5 add a dot and the field name when it is not null, and any other kind adds
 * nothing. For example, reprs {1,3}, index {4,0} and names {null,"a"} give "$[4].a".
 */
package com.pelmezo.ktv;

public final class SignatureBuilder {

    public static String buildSignature(int depth, int[] reprs, String[] fieldNames, int[] index) {
        StringBuilder buffer = new StringBuilder();
        buffer.append('$');
        for (int i = 0; i < depth; i++) {
            switch (reprs[i]) {

            // kinds 1 and 2 append the element index
            case 1:
            case 2:
                buffer.append('[');
                buffer.append(index[i]);
                buffer.append(']');
                break;

            // kinds 3 to 5 append the field name, if any
            case 3:
            case 4:
            case 5:
                buffer.append('.');
                if (fieldNames[i] != null)
                    buffer.append(fieldNames[i]);
                break;

            default:
                break;
            }
        }

        return buffer.toString();
    }
}
