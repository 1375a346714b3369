package com.pelmezo.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.sql.Date;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class GsonAdaptersTest {
    static class Inner {
        String name;
        int n;
    }

    static class Bean {
        Date day;
        Time at;
        Map<String, Integer> counts;
        List<Inner> items;
        Inner inner;
        transient String skipped = "kept out";
    }

    private final Locale locale = Locale.getDefault();
    private final ConstructorConstructor constructors = new ConstructorConstructor();

    @Before
    public void usLocale() {
        Locale.setDefault(Locale.US);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private Gson gson(boolean complexMapKeys) {
        final ReflectiveObjectAdapterFactory reflective = new ReflectiveObjectAdapterFactory(
                constructors, Field::getName, Excluder.DEFAULT, new JsonAdapterFactory());
        return new GsonBuilder()
                .registerTypeAdapterFactory(DateTypeAdapter.FACTORY)
                .registerTypeAdapterFactory(SqlTimeTypeAdapter.FACTORY)
                .registerTypeAdapterFactory(new CollectionTypeAdapterFactory(constructors))
                .registerTypeAdapterFactory(new MapTypeAdapterFactory(constructors, complexMapKeys))
                .registerTypeAdapterFactory(Excluder.DEFAULT)
                // the reflective factory stands last in a Gson; here it takes only the beans
                .registerTypeAdapterFactory(new TypeAdapterFactory() {
                    @Override
                    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
                        Class<?> raw = type.getRawType();
                        return raw == Bean.class || raw == Inner.class ? reflective.create(gson, type) : null;
                    }
                })
                .create();
    }

    @Test
    public void beanWithDateMapListAndNestedObjectRoundTrips() {
        Bean bean = new Bean();
        bean.day = Date.valueOf("2024-01-02");
        bean.at = Time.valueOf("15:15:00");
        bean.counts = new LinkedHashMap<>();
        bean.counts.put("a", 1);
        Inner one = new Inner();
        one.name = "x";
        one.n = 2;
        bean.items = new ArrayList<>(Arrays.asList(one, null));
        bean.inner = one;
        bean.skipped = "changed";
        Gson gson = gson(false);

        String json = gson.toJson(bean);
        assertEquals("{\"day\":\"Jan 2, 2024\",\"at\":\"03:15:00 PM\",\"counts\":{\"a\":1},"
                + "\"items\":[{\"name\":\"x\",\"n\":2},null],\"inner\":{\"name\":\"x\",\"n\":2}}", json);
        Bean back = gson.fromJson(json, Bean.class);
        assertEquals(bean.day, back.day);
        assertEquals(bean.at, back.at);
        assertEquals(bean.counts, back.counts);
        assertEquals(2, back.items.size());
        assertEquals("x", back.items.get(0).name);
        assertEquals(2, back.inner.n);
        assertEquals("kept out", back.skipped);
    }

    @Test
    public void mapsRejectDuplicateKeysAndWriteComplexKeysAsEntries() {
        Gson gson = gson(true);
        Type listKeyed = new TypeToken<Map<List<String>, Integer>>() {}.getType();
        Map<List<String>, Integer> map = new LinkedHashMap<>();
        map.put(Arrays.asList("a", "b"), 1);
        assertEquals("[[[\"a\",\"b\"],1]]", gson.toJson(map, listKeyed));
        assertEquals(map, gson.fromJson("[[[\"a\",\"b\"],1]]", listKeyed));
        assertThrows(KtvException.class, () -> gson.fromJson("{\"k\":1,\"k\":2}", Map.class));
    }
}
