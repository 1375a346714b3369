package com.pelmezo.android.stb.util.api;

import java.util.ArrayList;
import java.util.Arrays;

public class ListUtil {

    /** A new modifiable list holding the items in their order. */
    @SafeVarargs
    public static <T> ArrayList<T> createArrayList(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
