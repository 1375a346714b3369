package com.pelmezo.ktv;

import java.io.IOException;

/**
 * A property that reads its value from JSON and sets it on the bean.
 */
public abstract class SettableProperty {
    public final PropertyKey name;
    public final JavaType type;
    public final ValueReader<?> valueReader;
    public ObjectIdDescriptor objectIdInfo;

    public SettableProperty(SettableProperty src) {
        this(src, src.valueReader, src.name);
    }

    public SettableProperty(SettableProperty src, ValueReader<?> valueReader) {
        this(src, valueReader, src.name);
    }

    public SettableProperty(SettableProperty src, PropertyKey name) {
        this(src, src.valueReader, name);
    }

    private SettableProperty(SettableProperty src, ValueReader<?> valueReader, PropertyKey name) {
        this.name = name;
        this.type = src.type;
        this.valueReader = valueReader;
        this.objectIdInfo = src.objectIdInfo;
    }

    public String getName() {
        return name.toString();
    }

    public abstract SettableProperty withName(PropertyKey name);

    public abstract SettableProperty withValueReader(ValueReader<?> valueReader);

    /** This property reading with the given deserializer. */
    public SettableProperty withValueDeserializer(ValueDeserializer<Object> deserializer) {
        return withValueReader(deserializer);
    }

    @SuppressWarnings("unchecked")
    public ValueDeserializer<Object> getValueDeserializer() {
        return valueReader instanceof ValueDeserializer ? (ValueDeserializer<Object>) valueReader : null;
    }

    public abstract PropertyMember getMember();

    public abstract int getCreatorIndex();

    /** Reads the value of this property from the parser. */
    public Object read(StreamParser p, ReadContext ctxt) throws IOException {
        return valueReader.read(p, ctxt);
    }

    public abstract void readAndSet(StreamParser p, ReadContext ctxt, Object bean) throws IOException;

    public abstract Object readSetAndReturn(StreamParser p, ReadContext ctxt, Object bean) throws IOException;

    /** Same as readAndSet, for callers holding the general parser and context types. */
    public void deserializeAndSet(Parser p, DecodingContext ctxt, Object bean) throws IOException {
        readAndSet((StreamParser) p, (ReadContext) ctxt, bean);
    }

    public abstract void set(Object bean, Object value) throws IOException;

    public abstract Object setAndReturn(Object bean, Object value) throws IOException;
}
