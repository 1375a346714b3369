package com.pelmezo.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.sequences.Sequence;

import org.junit.Test;

public class KotlinHelpersTest {

    static <T> List<T> list(Iterator<T> it) {
        List<T> out = new ArrayList<>();
        it.forEachRemaining(out::add);
        return out;
    }

    @Test
    public void toIntOrNullParsesWithinIntRangeAndRadix() {
        assertEquals(Integer.valueOf(Integer.MAX_VALUE), StringNumberConversionsKt.toIntOrNull("2147483647"));
        assertNull(StringNumberConversionsKt.toIntOrNull("2147483648"));
        assertEquals(Integer.valueOf(Integer.MIN_VALUE), StringNumberConversionsKt.toIntOrNull("-2147483648"));
        assertNull(StringNumberConversionsKt.toIntOrNull("-2147483649"));
        assertNull(StringNumberConversionsKt.toIntOrNull("99999999999"));
        assertEquals(Integer.valueOf(-42), StringNumberConversionsKt.toIntOrNull("-42"));
        assertEquals(Integer.valueOf(7), StringNumberConversionsKt.toIntOrNull("+7"));
        assertNull(StringNumberConversionsKt.toIntOrNull("-"));
        assertNull(StringNumberConversionsKt.toIntOrNull("12a"));
        assertNull(StringNumberConversionsKt.toIntOrNull(""));
        assertEquals(Integer.valueOf(255), StringNumberConversionsKt.toIntOrNullRadix("ff", 16));
        assertEquals(Integer.valueOf(Integer.MAX_VALUE), StringNumberConversionsKt.toIntOrNullRadix("7fffffff", 16));
        assertNull(StringNumberConversionsKt.toIntOrNullRadix("80000000", 16));
        assertThrows(IllegalArgumentException.class, () -> StringNumberConversionsKt.toIntOrNullRadix("1", 1));
    }

    @Test
    public void takeClampsAndRejectsNegativeCounts() {
        assertEquals("ab", TakeStringKt.take("abc", 2));
        assertEquals("abc", TakeStringKt.take("abc", 5));
        assertEquals("", TakeStringKt.take("abc", 0));
        assertThrows(IllegalArgumentException.class, () -> TakeStringKt.take("abc", -1));
    }

    @Test
    public void sequencesAreBuiltAndWalkedAgain() {
        Sequence<Integer> seq = SequenceBuilderKt.buildSequence(
                (scope, cont) -> scope.yieldAll(Arrays.asList(1, 2, 3).iterator(), cont));
        assertEquals(Arrays.asList(1, 2, 3), list(seq.iterator()));
        assertEquals(Arrays.asList(1, 2, 3), list(seq.iterator()));

        Sequence<Integer> gen = LazyValueHolder.lazySeed(1, x -> x < 4 ? x + 1 : null);
        assertEquals(Arrays.asList(1, 2, 3, 4), list(gen.iterator()));
        assertEquals(Arrays.asList(), list(LazyValueHolder.<Integer>lazySeed(null, x -> x + 1).iterator()));
    }

    @Test
    public void addSuppressedSkipsTheThrowableItself() {
        Exception main = new Exception("main");
        SuppressedKt.addSuppressed(main, main);
        SuppressedKt.addSuppressed(main, new Exception("other"));
        assertEquals(1, main.getSuppressed().length);
    }
}
