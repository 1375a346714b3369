package com.pelmezo.ktv;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A JSON field that can not be bound to the class that reads it. The path names the objects and
 * fields from the root down to the failing one.
 */
public class FieldBindingException extends JsonMappingException {
    public final transient TokenParser processor;
    public final TokenLocation location;
    public final Class<?> referringClass;
    public final String propertyName;
    public final Collection<Object> propertyIds;
    public final List<String> path = new ArrayList<>();

    public FieldBindingException(TokenParser src, String msg, TokenLocation loc, Class<?> referringClass,
                                 String propertyName, Collection<Object> propertyIds) {
        super(msg);
        this.processor = src;
        this.location = loc;
        this.referringClass = referringClass;
        this.propertyName = propertyName;
        this.propertyIds = propertyIds;
    }

    /** Puts the referring object (or class) and field in front of the path. */
    public void prependPath(Object referrer, String fieldName) {
        Class<?> cls = referrer instanceof Class<?> ? (Class<?>) referrer : referrer.getClass();
        path.add(0, cls.getName() + "[\"" + fieldName + "\"]");
    }
}
