package com.pelmezo.ktv;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Runs requests of an {@link HttpClient} asynchronously on the client's dispatcher and answers
 * through an {@link HttpCallback}.
 */
public final class CallDispatcher {
    public final HttpClient client;

    private CallDispatcher(HttpClient client) {
        this.client = client;
    }

    public static CallDispatcher of(HttpClient client) {
        return new CallDispatcher(client);
    }

    public void enqueue(ClientRequest request, HttpCallback callback) {
        client.client.newCall(request.request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(new HttpRequest(call.request()), e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ClientResponse answer = new ClientResponse(response)) {
                    callback.onResponse(new HttpRequest(call.request()), answer);
                }
            }
        });
    }
}
