package com.pelmezo.ktv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import org.junit.Test;

public class ArrayJsonAdapterTest {

    @Test
    public void arraysRoundTripThroughTheFactory() throws Exception {
        Moshi moshi = new Moshi.Builder().add(ArrayJsonAdapter.FACTORY).build();
        JsonAdapter<int[]> ints = moshi.adapter(int[].class);
        assertEquals("[1,2,3]", ints.toJson(new int[]{1, 2, 3}));
        assertArrayEquals(new int[]{4, 5}, ints.fromJson("[4,5]"));
        assertNull(ints.fromJson("null"));
        JsonAdapter<String[][]> nested = moshi.adapter(String[][].class);
        String[][] grid = nested.fromJson("[[\"a\",null],[]]");
        assertArrayEquals(new String[][]{{"a", null}, {}}, grid);
        assertEquals("[[\"a\",null],[]]", nested.toJson(grid));
    }
}
