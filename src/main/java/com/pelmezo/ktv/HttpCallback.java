/*
 * Contract for HTTP call results: onFailure receives the request's IOException, and onResponse may
 * itself throw IOException.
 */
package com.pelmezo.ktv;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public interface HttpCallback {
    void onFailure(@NotNull HttpRequest request, @NotNull IOException e);
    void onResponse(@NotNull HttpRequest request, @NotNull ClientResponse response) throws IOException;
}
