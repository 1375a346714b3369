package com.pelmezo.ktv;

import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.IOException;

/**
 * Serializer for objects with no properties. It throws when FAIL_ON_EMPTY_BEANS is enabled and
 * otherwise writes an empty result.
 */
public class EmptyBeanSerializer extends BaseSerializer<Object>
{
    public EmptyBeanSerializer() { super(Object.class); }

    public EmptyBeanSerializer(Class<?> t) {
        super(t, false);
    }

    /**
     * Returns true for every value.
     */
    @Override
    public boolean d(SerializerProvider prov, Object value) {
        return true;
    }

    @Override
    public void f(Object bean, JsonGenerator gen, SerializerProvider ctxt) throws IOException
    {
        if (ctxt.isFeatureEnabled(SerializationFeature.FAIL_ON_EMPTY_BEANS)) {
            throwEmptyBeanError(gen, bean);
        } else {
            gen.writeStartObject();
            gen.writeEndObject();
        }
    }

    /**
     * The typed path checks the same feature before writing any type id.
     */
    @Override
    public final void g(Object bean, JsonGenerator gen, SerializerProvider provider,
            TypeSerializer typeSer) throws IOException
    {
        // can fail without Type id too
        if (provider.isFeatureEnabled(SerializationFeature.FAIL_ON_EMPTY_BEANS)) {
            throwEmptyBeanError(gen, bean);
        } else {
            typeSer.writeTypePrefixForObject(bean, gen);
            typeSer.writeTypeSuffixForObject(bean, gen);
        }
    }

    public void throwEmptyBeanError(JsonGenerator gen, Object bean) throws JsonMappingException
    {
        throw JsonMappingException.f(gen, "No serializer found for class "+bean.getClass().getName()
                +" and no properties discovered to create BeanSerializer"
                +" (to avoid exception, disable SerializationFeature.FAIL_ON_EMPTY_BEANS)" + " )");
    }
}
