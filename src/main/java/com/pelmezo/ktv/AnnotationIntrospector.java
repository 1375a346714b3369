package com.pelmezo.ktv;

/**
 * Reads the mapping annotations of a member.
 */
public abstract class AnnotationIntrospector {
    /** The serializer the member's annotation names (an instance or a class), or null. */
    public abstract Object findSerializer(AnnotatedMethod member);

    public abstract JavaType findTypeResolver(AnnotatedMethod member);
}
