package com.pelmezo.ktv;

import java.util.Collection;
import java.util.HashMap;
import java.util.TreeSet;

public class ClassNameTypeIdResolver extends TypeIdResolverBase {

    public final MappingConfig<?> _config;

    public final HashMap<String, ResolvedType> _typeByIdMap;
    public final HashMap<String, String> _typeIdByClassName;

    public ClassNameTypeIdResolver(MappingConfig<?> config, ResolvedType baseType,
                              HashMap<String, String> typeIdByClassName,
                              HashMap<String, ResolvedType> typeByIdMap) {
        super(baseType, config.getTypeFactory());
        _config = config;
        _typeIdByClassName = typeIdByClassName;
        _typeByIdMap = typeByIdMap;
    }

    /**
     * Keeps only the part after the last dot, so "p.Outer$Inner" becomes "Outer$Inner". A class in
     * the default package keeps its full name.
     */
    public static String simpleClassName(Class<?> clazz) {
        String name = clazz.getName();
        final int ix = name.lastIndexOf('.');
        if (ix >= 0) { // package?
            name = name.substring(ix+1);
        }
        return name;
    }

    public static ClassNameTypeIdResolver build(MappingConfig<?> config,
            ResolvedType baseType, Collection<NamedType> subtypes,
            boolean forSerialization, boolean forDeserialization)
    {
        // Exactly one flag must be true. The map for the other direction stays null, so only the
        // matching methods work.
        if (forSerialization == forDeserialization) throw new IllegalArgumentException();

        HashMap<String, String> typeIdByClassName = null;
        if (forSerialization) {
            typeIdByClassName = new HashMap<String, String>();
        }
        HashMap<String, ResolvedType> typeByIdMap = null;
        if (forDeserialization) {
            typeByIdMap = new HashMap<String, ResolvedType>();
        }
        String id;
        if (subtypes != null) {
            for (NamedType t : subtypes) {
                Class<?> cls = t.getType();
                // An explicit name from t.getName() wins; otherwise the simple class name is used.
                if (t.hasName()) {
                    id = t.getName();
                } else {
                    id = simpleClassName(cls);
                }
                if (forSerialization) {
                    typeIdByClassName.put(cls.getName(), id);
                }
                if (forDeserialization) {
                    ResolvedType prev = typeByIdMap.get(id);
                    // When two subtypes share an id, a stored type is replaced unless the new
                    // class is the same type or a supertype of it.
                    if (prev == null || !cls.isAssignableFrom(prev.getRawClass())) {
                        typeByIdMap.put(id, config.constructType(cls));
                    }
                }
            }
        }
        return new ClassNameTypeIdResolver(config, baseType, typeIdByClassName, typeByIdMap);
    }

    @Override
    public String idFromValue(Object value) {
        return idFromClass(value.getClass());
    }

    @Override
    public ResolvedType typeFromId(TypeIdContext ctxt, String id) {
        return lookupType(id);
    }

    @Override
    public String idFromValueAndType(Object value, Class<?> suggestedType) {
        if (value == null) {
            return idFromClass(suggestedType);
        }
        return idFromValue(value);
    }

    @Override
    public String getDescForKnownTypeIds() {
        // Ids are sorted for a stable message. This needs the map built for deserialization.
        return new TreeSet<String>(_typeByIdMap.keySet()).toString();
    }

    public ResolvedType lookupType(String id) {
        // Returns null for an unknown id.
        return _typeByIdMap.get(id);
    }

    /**
     * Returns the type id for the given class, caching it by class name.
     */
    public String idFromClass(Class<?> clazz) {
        if (clazz == null) return null;
        // Need to ensure it's raw class
        clazz = typeFactory.constructType(clazz).getRawClass();

        String key = clazz.getName();
        String name;

        // Lookups insert into the cache, so reads and writes share this lock. The map exists only
        // for serialization.
        synchronized (_typeIdByClassName) {
            name = _typeIdByClassName.get(key);
            if (name == null) {
                if (_config.isAnnotationProcessingEnabled()) {
                    BeanDescription beanDesc=_config.introspectClassAnnotations(clazz);
                    name=_config.getAnnotationIntrospector().Z(beanDesc.getClassInfo());
                }
                if (name == null) {
                    name = simpleClassName(clazz);
                }
                _typeIdByClassName.put(key, name);
            }
        }
        return name;
    }

    @Override
    public String toString() {
        return "["+ClassNameTypeIdResolver.class.getName()+"; id-to-type="+_typeByIdMap+"]";
    }
}
