/*
 * Serializes a value by passing it through valueConverter and then handing the result to a
 * delegate serializer. The delegate is either fixed at construction or, when null, looked up on
 * each call from the converted value's runtime class. createContextual fills in a missing type or
 * delegate and returns a new instance through withDelegate, or returns this when nothing changed.
 * resolve forwards to the delegate when that delegate is resolvable.
 */
package com.pelmezo.ktv;

import java.io.IOException;

public class DelegatingSerializer extends StdSerializer<Object> implements ContextualJsonSerializer, ResolvableJsonSerializer {
    /**
     * Applied to each value before the emptiness check and before either serialize path.
     */
    public final ValueConverter<Object, ?> valueConverter;
    public final ResolvedType type;
    /**
     * May be null; then serialize and serializeWithType look up a serializer for each value.
     */
    public final JsonSerializer<Object> valueSerializer;

    @SuppressWarnings("unchecked")
    public DelegatingSerializer(ValueConverter<Object, ?> converter, ResolvedType delegateType, JsonSerializer<?> ser) {
        super(delegateType);
        this.valueConverter = converter;
        type = delegateType;
        this.valueSerializer = (JsonSerializer<Object>) ser;
    }

    public DelegatingSerializer withDelegate(ValueConverter<Object, ?> converter,
                                             ResolvedType delegateType, JsonSerializer<?> delegateSerializer) {
        if (DelegatingSerializer.class != DelegatingSerializer.class)
            throw new IllegalStateException("Sub-class " + DelegatingSerializer.class.getName()
                    + " must override 'withDelegate'");

        // Builds a new instance instead of changing this one, because all three fields are final.
        return new DelegatingSerializer(converter, delegateType, delegateSerializer);
    }

    /**
     * Fills in what is missing. A null type is derived from the converter. A null serializer is
     * looked up unless delegateType.isJavaLangObject() holds, and a contextual one is then resolved for this
     * property.
     */
    @Override
    public JsonSerializer<?> createContextual(SerializationContext prov, BeanProperty property) throws ValueMappingException {
        JsonSerializer ser = valueSerializer;
        ResolvedType delegateType = type;
        if (ser == null) {
            if (delegateType == null)
                delegateType = this.valueConverter.getOutputType(prov.getTypeFactory());

            // For a plain Object type no lookup happens, so ser stays null and the serialize
            // methods fall back to a lookup per value.
            if (!delegateType.isJavaLangObject())
                ser = prov.findSerializer(delegateType);

        }
        if (ser instanceof ContextualJsonSerializer)
            ser = prov.contextualize(ser, property);

        // Compares by identity: when neither the serializer nor the type changed, the existing
        // instance is reused.
        if (ser == valueSerializer && delegateType == type)
            return this;

        return withDelegate(valueConverter, delegateType, ser);
    }

    @Override public void resolve(SerializationContext provider) throws ValueMappingException {
        if (valueSerializer != null && valueSerializer instanceof ResolvableJsonSerializer )
            ((ResolvableJsonSerializer )valueSerializer).resolve(provider);
    }

    @Override
    public boolean isEmpty(SerializationContext serializers, Object arg) {
        Object delegateValue = convertValue(arg);
        // Conversion runs in both branches. With no delegate, only a null raw value counts as
        // empty. With a delegate, a null converted value is empty, and otherwise the delegate
        // decides.
        return valueSerializer == null ? (arg == null)
                : (delegateValue == null || valueSerializer.isEmpty(serializers, delegateValue));
    }

    @Override
    public void serialize(Object value, JsonOutput g, SerializationContext provider) throws IOException {
        Object delegateValue = convertValue(value);
        // A null conversion result is written through provider.writeNull and never reaches the delegate.
        if (delegateValue == null) {
            provider.writeNull(g);
            return;
        }
        JsonSerializer<Object> ser = valueSerializer;
        if (ser == null)
            ser = findSerializer(delegateValue, provider);
        ser.serialize(delegateValue, g, provider);
    }

    @Override
    public void serializeWithType(Object value, JsonOutput g, SerializationContext provider, TypeIdWriter typeSer) throws IOException {
        Object delegateValue = convertValue(value);
        if (delegateValue == null) {
            provider.writeNull(g);
            return;
        }
        JsonSerializer<Object> ser = valueSerializer;
        if (ser == null)
            ser = findSerializer(delegateValue, provider);
        // The type writer is passed on unchanged, so any type id is written by the delegate for
        // the converted value.
        ser.serializeWithType(delegateValue, g, provider, typeSer);
    }

    public JsonSerializer<Object> findSerializer(Object value, SerializationContext provider) throws ValueMappingException {
        return provider.findSerializer(value.getClass());
    }

    public Object convertValue(Object value) {
        return valueConverter.convert(value);
    }
}
