package com.pelmezo.ktv;

import java.util.Collection;

/**
 * Exception thrown for a field that is not recognized on the target class
 * and is not marked as ignorable.
 */
public class UnrecognizedFieldException
    extends FieldBindingException
{
    public static final long serialVersionUID = 1L;

    /*
    /**********************************************************************
    /* Construction, instantiation
    /**********************************************************************
     */

    /**
     * @param propertyIds_ Property ids known for the referring class
     */
    public UnrecognizedFieldException(TokenParser src, String msg, TokenLocation loc,
            Class<?> ref, String fieldName,
            Collection<Object> propertyIds_) {
        super(src, msg, loc, ref, fieldName, propertyIds_);
    }

    /**
     * Helper for constructing an instance based on field name
     * and referencing type.
     * 
     * @param referringOrClass Either instance of POJO that has unknown/unhandled
     *    field, or Class that represents it
     */
    public static UnrecognizedFieldException forField(TokenParser src, Object referringOrClass,
            String fieldName, Collection<Object> propertyIds)
    {
        // Null is rejected up front because getClass() below would fail on it.
        if (referringOrClass == null) {
            throw new IllegalArgumentException();
        }
        // Accepts either a POJO instance or its Class; the message and ref always use the Class.
        Class<?> ref = (referringOrClass instanceof Class<?>) ? ((Class<?>) referringOrClass)
                : referringOrClass.getClass();

        String msg = "Unrecognized field \"" + fieldName
                + "\" (class " + ref.getName()
                + "), not marked as ignorable";
        // src must be non-null, since the location is read from its current position.
        UnrecognizedFieldException e = new UnrecognizedFieldException(src, msg, src.getCurrentLocation(),
                ref, fieldName, propertyIds);
        // The path gets the original argument, so it holds the instance when one was passed, not
        // just its class.
        e.prependPath(referringOrClass, fieldName);
        return e;
    }
}
