/*
 * Parses a string to an Int without throwing on bad input, returning null for empty text, a lone
 * sign, an invalid digit or a value outside the Int range. A null argument or an unsupported radix
 * still throws.
 */
package com.pelmezo.ktv;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StringNumberConversionsKt extends StringConversionsBase {
    @SinceKotlin(version = "1.1")
    @Nullable
    public static final Integer toIntOrNull(@NotNull String str) {
        Intrinsics.checkParameterIsNotNull(str, "$this$toIntOrNull");
        return toIntOrNullRadix(str, 10);
    }

    @SinceKotlin(version = "1.1")
    @Nullable
    public static final Integer toIntOrNullRadix(@NotNull String str, int radix) {
        Intrinsics.checkParameterIsNotNull(str, "$this$toIntOrNull");
        // checkRadix throws IllegalArgumentException for a radix outside 2..36.
        CharsKt.checkRadix(radix);
        int length = str.length();
        if (length == 0) {
            return null;
        }
        // the value is accumulated as a negative number to cover Integer.MIN_VALUE
        int result = 0;
        char firstChar = str.charAt(0);
        // Positive results may reach -Integer.MAX_VALUE before negation; a leading minus widens
        // this to Integer.MIN_VALUE.
        int limit = -2147483647;
        int start = 1;
        boolean isNegative;
        // A first char below '0' must be a sign; any other non-digit is rejected by digitOf in the
        // loop.
        if (Intrinsics.compare(firstChar, 48) < 0) {
            if (length == 1) {
                return null;
            }
            if (firstChar == '-') {
                limit = Integer.MIN_VALUE;
                isNegative = true;
            } else if (firstChar != '+') {
                return null;
            } else {
                isNegative = false;
            }
        } else {
            isNegative = false;
            start = 0;
        }
        // initial bound before multiplying; replaced by limit / radix once it is crossed
        int limitBeforeMul = -59652323;
        for (; start < length; start++) {
            int digit = CharsKt.digitOf(str.charAt(start), radix);
            if (digit < 0) {
                return null;
            }
            if (result < limitBeforeMul) {
                if (limitBeforeMul != -59652323) {
                    return null;
                }
                limitBeforeMul = limit / radix;
                if (result < limitBeforeMul) {
                    return null;
                }
            }
            int multiplied = result * radix;
            // Example "2147483648": at the last digit multiplied is -2147483640, below limit + 8 =
            // -2147483639, so null; "-2147483648" meets MIN_VALUE + 8 exactly and is accepted.
            if (multiplied < limit + digit) {
                return null;
            }
            result = multiplied - digit;
        }
        // Negating is safe for positive input because result never goes below -Integer.MAX_VALUE
        // there.
        return isNegative ? Integer.valueOf(result) : Integer.valueOf(-result);
    }
}
