package com.pelmezo.ktv;

/**
 * String checks and conversions used by entities and screens.
 */
public class DateStringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * Not blank and not the text "null" that servers send for a missing value.
     */
    public static boolean isMeaningful(String str) {
        return !isBlank(str) && !"null".equalsIgnoreCase(str.trim());
    }

    /**
     * An optional minus sign followed by one or more decimal digits.
     */
    public static boolean isNumeric(String str) {
        return str != null && str.matches("-?\\d+");
    }

    public static int toInt(String str) {
        return toIntOrDefault(str, 0);
    }

    public static int toIntOrDefault(String str, int defaultValue) {
        if (str == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
