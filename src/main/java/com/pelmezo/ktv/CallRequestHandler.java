/*
 * Sends each ClientRequest asynchronously by creating a call on the given HttpClient and
 * enqueueing it with the caller's callback.
 */
package com.pelmezo.ktv;

public class CallRequestHandler implements RequestHandler {

    public final HttpClient apiService;

    public CallRequestHandler(HttpClient apiService) {
        this.apiService = apiService;
    }

    @Override
    public void sendRequest(ClientRequest request, HttpCallback callback) {
        apiService.newCall(request).enqueue(callback);
    }
}
