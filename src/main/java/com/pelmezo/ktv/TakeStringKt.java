/*
 * Returns the leading characters of a string, up to a requested count.
 */
package com.pelmezo.ktv;

import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;

public class TakeStringKt extends StringBase {
	public TakeStringKt() {
	}

	@NotNull
	public static final String take(@NotNull String $this$take, int n) {
		Intrinsics.checkNotNullParameter($this$take, "$this$take");

		// A negative n throws. An n above the length is clamped: take("abc", 5) gives "abc", and
		// take("abc", 2) gives "ab".
		boolean valid = n >= 0;
		if(!valid) {
			String message = "Requested character count " + n + " is less than zero.";
			throw new IllegalArgumentException(message.toString());
		} else {
			String result = $this$take.substring(0, RangesKt.coerceAtMost(n, $this$take.length()));
			Intrinsics.checkNotNullExpressionValue(result, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
			return result;
		}
	}
}
