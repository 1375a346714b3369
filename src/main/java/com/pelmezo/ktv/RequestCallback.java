/*
 * Receives a request's outcome: success with a builder, a text message, or an error.
 */
package com.pelmezo.ktv;

public interface RequestCallback {
    void onSuccess(Request request,BaseBuilder builder);
    void onMessage(Request request, String wsMessage);
    void onError(Request request, Exception e);
}
