package com.pelmezo.ktv;

/**
 * The text checks of the user files, under the name they use; the checks are those of
 * {@link DateStringUtils}.
 */
public class StringUtils extends DateStringUtils {
}
