/*
 * Contract for registering proxies and fetching objects by feature number and class, either
 * required or optional.
 */
package com.pelmezo.ktv;

public interface ServiceProxy {

    <T> void register(T proxy);

    <T> T getRequired(int feature, Class<T> clazz);

    <T> T getOptional(int feature, Class<T> clazz);

    void setStatus(int feature);

    void clear();
}
