package com.pelmezo.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class JacksonSerializersTest {
    private final ObjectMapper mapper = new ObjectMapper();
    private final StringWriter out = new StringWriter();
    private JsonGenerator gen;
    private SerializerProvider provider;

    private void open() throws Exception {
        gen = new JsonGenerator(mapper.getFactory().createGenerator(out));
        provider = new SerializerProvider(mapper);
        gen.delegate.writeStartArray();
    }

    private String close() throws Exception {
        gen.delegate.writeEndArray();
        gen.delegate.flush();
        return out.toString();
    }

    @Test
    public void valueTypesAreWrittenAsTheirSerializersSay() throws Exception {
        open();
        new StringSerializer().serialize("a\"b", gen, provider);
        new ToStringSerializer<StringBuilder>(StringBuilder.class).serialize(new StringBuilder("sb"), gen, provider);
        new DoubleNode(1.5).serialize(gen, provider);
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.setTimeInMillis(86_400_000L);
        CalendarSerializer.instance.serialize(cal, gen, provider);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        CalendarSerializer.instance.withFormat(null, day).serialize(cal, gen, provider);
        new TimeSerializer().serialize(Time.valueOf("14:05:09"), gen, provider);
        new UuidSerializer().serialize(UUID.fromString("12345678-9abc-def0-1234-56789abcdef0"), gen, provider);
        new ByteBufferSerializer().serialize(ByteBuffer.wrap(new byte[]{1, 2, 3}), gen, provider);
        // a direct buffer whose position is at its end is still written whole
        ByteBuffer direct = ByteBuffer.allocateDirect(3).put(new byte[]{1, 2, 3});
        new ByteBufferSerializer().serialize(direct, gen, provider);
        InetSocketAddressSerializer sockets = new InetSocketAddressSerializer();
        sockets.serialize(InetSocketAddress.createUnresolved("car.local", 80), gen, provider);
        sockets.serialize(new InetSocketAddress(InetAddress.getByAddress("box", new byte[]{10, 0, 0, 2}), 81), gen, provider);
        byte[] loop6 = new byte[16];
        loop6[15] = 1;
        sockets.serialize(new InetSocketAddress(InetAddress.getByAddress(loop6), 82), gen, provider);
        StringCollectionSerializer.DEFAULT_INSTANCE.serialize(Arrays.asList("a", null, "b"), gen, provider);
        SerializerFactory.findSerializer(null, Class.class, false).serialize(String.class, gen, provider);
        SerializerFactory.findEnumSerializer(null, TimeUnit.class).serialize(TimeUnit.SECONDS, gen, provider);
        SerializerFactory.findSerializer(null, java.util.Date.class, false).serialize(new java.util.Date(5), gen, provider);
        SerializerFactory.findSerializer(null, Integer.class, false).serialize(7, gen, provider);
        SerializerFactory.findSerializer(null, Object.class, false).serialize(Arrays.asList(1L, "z"), gen, provider);
        NullSerializer.instance.serialize("ignored", gen, provider);
        assertEquals("[\"a\\\"b\",\"sb\",1.5,86400000,\"1970-01-02\",\"14:05:09\","
                + "\"12345678-9abc-def0-1234-56789abcdef0\",\"AQID\",\"AQID\","
                + "\"car.local:80\",\"box:81\",\"[0:0:0:0:0:0:0:1]:82\",[\"a\",null,\"b\"],"
                + "\"java.lang.String\",\"SECONDS\",5,7,[1,\"z\"],null]", close());
    }

    @Test
    public void mapperFeaturesDecideSingleElementsAndEmptyBeans() throws Exception {
        mapper.enable(SerializationFeature.WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED);
        open();
        StringCollectionSerializer.DEFAULT_INSTANCE.serialize(Collections.singletonList("x"), gen, provider);
        assertThrows(JsonMappingException.class, () -> new EmptyBeanSerializer().serialize(new Object(), gen, provider));
        mapper.disable(SerializationFeature.FAIL_ON_EMPTY_BEANS);
        new EmptyBeanSerializer().serialize(new Object(), gen, provider);
        assertEquals("[\"x\",{}]", close());
    }
}
