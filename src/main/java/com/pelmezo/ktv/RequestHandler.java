package com.pelmezo.ktv;

/**
 * Sends a request and reports its answer or failure to the callback.
 */
public interface RequestHandler {
    void sendRequest(ClientRequest request, HttpCallback callback);
}
