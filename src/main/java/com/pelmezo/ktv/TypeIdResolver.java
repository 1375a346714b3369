/*
 * Interface of five methods over values, classes, JavaType and DatabindContext.
 */
package com.pelmezo.ktv;

public interface TypeIdResolver {

    String a(Object value);

    void b(JavaType type);

    JavaType c(DatabindContext context, String id);

    String d(Object value, Class<?> cls);

    String e();
}
