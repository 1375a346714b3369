/*
 * Builds, for one enum class, a map from text to enum constant, and answers reverse lookups from
 * it. The text can come from three sources: names supplied by an EnumIntrospector, the toString of
 * a value method's result, or each constant's own toString. The Raw variants accept Class<?> and
 * cast it without checking. findEnum reads the map directly, and getDeserializer hands the same
 * map to EnumDeserializer.
 */
package com.pelmezo.ktv;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Holds String to Enum mappings for an enum class and handles
 * reverse lookups.
 */
public class EnumValues
    implements Serializable
{
    public static final long serialVersionUID = 1L;

    public final Class<Enum<?>> _enumClass;

    public final Enum<?>[] _enums;

    public final HashMap<String, Enum<?>> _textToEnum;

    /**
     * Stores the given array and map as they are, without copying them.
     */
    public EnumValues(Class<Enum<?>> enumClass, Enum<?>[] enumConstants,
                         HashMap<String,Enum<?>> map)
    {
        _enumClass = enumClass;
        _enums = enumConstants;
        _textToEnum = map;
    }

    public static EnumValues constructWithNames(Class<Enum<?>> enumCls, EnumIntrospector intr) {
        final Enum<?>[] enumValues = enumCls.getEnumConstants();
        // getEnumConstants returns null for a class that is not an enum, so this fails early with
        // the class name in the message.
        if (enumValues == null) {
            throw new IllegalArgumentException("No enum constants for class "+enumCls.getName());
        }
        // The introspector fills an array parallel to enumValues; a null entry means that constant
        // has no explicit name.
        final String[] names = intr.findEnumValues(enumCls,
                enumValues, new String[enumValues.length]);

        final HashMap<String,Enum<?>> map = new HashMap<String,Enum<?>>();
        for (int i = 0, len = enumValues.length; i < len; ++i) {
            String name = names[i];
            if (name == null) {
                name = enumValues[i].name();
            }
            // Iteration runs forward, so if two constants resolve to the same name, the later
            // constant overwrites the earlier one in the map.
            map.put(name, enumValues[i]);
        }
        return new EnumValues(enumCls, enumValues, map);
    }

    @SuppressWarnings("unchecked")
	public static EnumValues constructWithNamesRaw(Class<?> enumCls, EnumIntrospector intr) {
        return constructWithNames((Class<Enum<?>>) enumCls, intr);
    }

    @SuppressWarnings("unchecked")
	public static EnumValues constructWithMethodRaw(Class<?> enumCls, Method valueMethod)
    {
        return constructWithMethod((Class<Enum<?>>) enumCls, valueMethod);
    }

    @SuppressWarnings("unchecked")
	public static EnumValues constructByToStringRaw(Class<?> enumCls)
    {
        return constructByToString((Class<Enum<?>>) enumCls);
    }

    public static EnumValues constructWithMethod(Class<Enum<?>> enumCls, Method valueMethod)
    {
        final Enum<?>[] enumValues = enumCls.getEnumConstants();
        final HashMap<String,Enum<?>> map = new HashMap<String,Enum<?>>();
        // Iteration runs backward, so on duplicate keys the lowest-ordinal constant is put last
        // and wins; for example, if A and B both yield "x", "x" maps to A.
        for (int i = enumValues.length; --i >= 0; ) {
            Enum<?> en = enumValues[i];
            try {
                // The method is invoked with no arguments. A null result leaves that constant out
                // of the map, so findEnum cannot reach it, and any failure is rethrown as
                // IllegalArgumentException.
                Object ob = valueMethod.invoke(en);
                if (ob != null) {
                    map.put(ob.toString(), en);
                }
            } catch (Exception e) {
                throw new IllegalArgumentException("Failed to access @JsonValue of Enum value "+en+": "+e.getMessage());
            }
        }
        return new EnumValues(enumCls, enumValues, map);
    }

    public static EnumValues constructByToString(Class<Enum<?>> enumCls)
    {
        final Enum<?>[] enumValues = enumCls.getEnumConstants();
        final HashMap<String,Enum<?>> map = new HashMap<String,Enum<?>>();
        for (int i = enumValues.length; --i >= 0; ) {
            Enum<?> en = enumValues[i];
            map.put(en.toString(), en);
        }
        return new EnumValues(enumCls, enumValues, map);
    }

    public EnumDeserializer getDeserializer() {
        return EnumDeserializer.deserializerFor(_textToEnum);
    }

    /**
     * Exact, case-sensitive key match; returns null when no text maps to a constant.
     */
    public Enum<?> findEnum(String str) { return _textToEnum.get(str); }

    public Class<Enum<?>> getEnumClass() { return _enumClass; }

    /**
     * Returns the stored array itself, in the declaration order given by getEnumConstants.
     */
    public Enum<?>[] getEnums() { return _enums; }
}
