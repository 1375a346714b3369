package com.pelmezo.ktv;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the properties that are filled from buffered tokens.
 */
public class PropertyList
{
    public final List<SettableProperty> writers;

    public PropertyList() {
        writers = new ArrayList<SettableProperty>();
    }

    /**
     * Adds a property.
     */
    public void addWriter(SettableProperty w) {
        writers.add(w);
    }

    /**
     * Gives each property a fresh parser over the buffered tokens and lets it set its value on the bean.
     */
    public Object serializeFields(Parser gen0, DecodingContext ctxt, Object bean, BufferedTokens g) throws IOException, ProcessingException
    {
        // Size is read once, so writers added during the loop are not visited.
        for (int i = 0, end = writers.size(); i < end; ++i) {
            final SettableProperty prop = writers.get(i);
            // Each property gets its own parser from g, so each one reads the buffered tokens from
            // the start; nextToken moves to the first token before deserializing.
            Parser gen = g.asParser();
            gen.nextToken();
            prop.deserializeAndSet(gen, ctxt, bean);
        }
        // Returns the same bean that was passed in.
        return bean;
    }

    public PropertyList transformProperties(NameMapper transformer)
    {
        ArrayList<SettableProperty> transformed = new ArrayList<SettableProperty>(writers.size());
        for (SettableProperty prop : writers) {
            SettableProperty newProp = prop.withName(transformer.transform(prop.getName()));
            // the value deserializer may have to be replaced by one that applies the same transformer
            ValueDeserializer<Object> ser = newProp.getValueDeserializer();
            if (ser != null) {
                ValueDeserializer<Object> newSer = ser.unwrappingDeserializer(transformer);
                // The deserializer is replaced only when unwrappingDeserializer returns a
                // different instance.
                if (newSer != ser) {
                    newProp = newProp.withValueDeserializer(newSer);
                }
            }
            transformed.add(newProp);
        }
        return new PropertyList(transformed);
    }

    /**
     * Keeps the given list itself; later changes to it show up in this instance.
     */
    public PropertyList(List<SettableProperty> writers) {
        this.writers = writers;
    }
}
