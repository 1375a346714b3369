package com.pelmezo.ktv;

import java.io.Serializable;

/**
 * Container class used for storing Enum values mapped to their
 * serialized representations, indexed by ordinal.
 */
public final class OrdinalEnumValues
    implements Serializable
{
    public static final long serialVersionUID = 1L;

    /**
     * Actual Enum class values handled.
     */
    public final Class<Enum<?>> _enumClass;

    /**
     * Serialized values indexed with Enum ordinal value
     */
    public final SerializedValue[] _textual;

    /**
     * Constants of _enumClass in ordinal order. Null if the class is not an enum type.
     */
    public final Enum<?>[] _enumConstants;

    /*
    /**********************************************************
    /* Construction
    /**********************************************************
     */

    public OrdinalEnumValues(final Class<Enum<?>> enumClass, final SerializedValue[] textual)
    {
        _enumClass = enumClass;
        _enumConstants = enumClass.getEnumConstants();
        _textual = textual;
    }

    /**
     * Factory method to use for constructing an instance for given Enum
     * class. Constants without a configured name use their own name.
     */
    @SuppressWarnings("unchecked")
    public static OrdinalEnumValues buildEnumValues(final MappingConfig<?> config, final Class<Enum<?>> enumClass)
    {
        final Class<Enum<?>> enumType = (Class<Enum<?>>) ClassUtil.findEnumType(enumClass);
        final Enum<?>[] enumValues = enumType.getEnumConstants();

        // getEnumConstants returns null for non-enum classes, so fail here rather than on first
        // lookup.
        if (enumValues == null) {
            throw new IllegalArgumentException("Can not determine enum constants for Class "+enumClass.getName());
        }
        // One slot per constant. A slot left null means no configured name.
        final String[] names = config.getAnnotationIntrospector().p(enumType, enumValues,
                new String[enumValues.length]);

        final SerializedValue[] textual = new SerializedValue[enumValues.length];

        for (int i = 0; i < enumValues.length; i++) {
            final Enum<?> en = enumValues[i];
            String name = names[i];
            if (name == null) {
                name = en.name();
            }
            // Stored by ordinal so getValue can index directly. Ordinals run 0..n-1, so every slot
            // is filled.
            textual[en.ordinal()] = config.compileString(name);
        }

        // The instance keeps enumClass as passed, not the enumType used for lookup above.
        return new OrdinalEnumValues(enumClass, textual);
    }

    /*
    /**********************************************************
    /* Public API
    /**********************************************************
     */

    @SuppressWarnings("unchecked")
    public Class<Enum<?>> getEnumType() {
        return (Class<Enum<?>>) _enumClass;
    }

    /*
    /**********************************************************
    /* Accessors
    /**********************************************************
     */

    public SerializedValue getValue(final Enum<?> key) {
        // key must be a constant of this enum. A null key throws NPE, and an ordinal past the
        // table throws ArrayIndexOutOfBoundsException.
        return _textual[key.ordinal()];
    }

}
