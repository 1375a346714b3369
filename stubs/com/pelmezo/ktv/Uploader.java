/*
 * Stand-in for the cloud storage SDK's uploader (that SDK can't be had): a form upload
 * (fields token, key and file) posted to the upload host, which is the app's backend
 * (ApiConfig.getBaseUrl() + "upload", sent on to the server ApiConfig's setting names) unless set; progress goes to the options' handler and
 * the answer, with its JSON body, to the completion handler on a worker thread.
 */
package com.pelmezo.ktv;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class Uploader {

    /** The outcome of one upload. */
    public static class Response {
        public final int statusCode;
        public final String message;
        public final String error;

        Response(int statusCode, String message, String error) {
            this.statusCode = statusCode;
            this.message = message;
            this.error = error;
        }

        public boolean isOk() {
            return statusCode == 200 && error == null;
        }
    }

    public interface CompletionHandler {
        void complete(String key, Response resp, JSONObject data);
    }

    public static String uploadHost;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new ApiConfig.ServerInterceptor()).build();

    public void upload(File file, String key, String token, CompletionHandler handler, UploadOptions options) {
        new Thread(() -> {
            String host = uploadHost != null ? uploadHost : ApiConfig.getBaseUrl() + "upload";
            MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("token", token == null ? "" : token)
                    .addFormDataPart("key", key == null ? "" : key);
            if (options != null && options.params != null) {
                for (java.util.Map.Entry<String, String> e : options.params.entrySet()) {
                    form.addFormDataPart(e.getKey(), e.getValue());
                }
            }
            form.addFormDataPart("file", file.getName(), new FileBody(file, key, options));
            Request request = new Request.Builder().url(host).post(form.build()).build();
            Response resp;
            JSONObject data = null;
            try (okhttp3.Response r = client.newCall(request).execute()) {
                String body = r.body() != null ? r.body().string() : "";
                try {
                    data = new JSONObject(body);
                } catch (Exception ignored) {
                    // not JSON: data stays null
                }
                resp = new Response(r.code(), r.message(), r.isSuccessful() ? null : body);
            } catch (IOException e) {
                resp = new Response(-1, e.getMessage(), e.toString());
            }
            handler.complete(key, resp, data);
        }, "uploader").start();
    }

    /** The file as a request body, reporting progress every 8 KB and stopping when cancelled. */
    private static class FileBody extends RequestBody {
        private final File file;
        private final String key;
        private final UploadOptions options;

        FileBody(File file, String key, UploadOptions options) {
            this.file = file;
            this.key = key;
            this.options = options;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse(options != null ? options.mimeType : "application/octet-stream");
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = file.length(), sent = 0;
            try (Source source = Okio.source(file)) {
                okio.Buffer buffer = new okio.Buffer();
                long n;
                while ((n = source.read(buffer, 8192)) != -1) {
                    if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
                        throw new IOException("cancelled");
                    }
                    sink.write(buffer, n);
                    sent += n;
                    if (options != null && options.progressHandler != null && total > 0) {
                        options.progressHandler.progress(key, (double) sent / total);
                    }
                }
            }
        }
    }
}
