/*
 * Issues HTTP calls through one shared HttpClient built in the static initializer. It also offers
 * an SSL socket factory whose trust manager defers to the platform's default X509 trust store. get
 * hands the raw response to the caller. post folds the outcome into an HttpInfo serialized as
 * JSON: code 0 with the body on status 200, and code -1 with a description otherwise.
 */
package com.pelmezo.ktv.player.helper;

import android.util.Log;

import androidx.annotation.Keep;

import com.pelmezo.ktv.HttpClient;
import com.pelmezo.ktv.ClientRequest;
import com.pelmezo.ktv.ClientResponse;
import com.pelmezo.ktv.JsonMapper;
import com.pelmezo.ktv.LocatedIOException;
import com.pelmezo.ktv.MediaType;
import com.pelmezo.ktv.RequestBody;
import com.pelmezo.ktv.player.download.HttpInfo;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

@Keep
public class HttpUtils {
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public static HttpClient client;

    static {
        HttpClient.HttpClientBuilder httpClientBuilder = new HttpClient.HttpClientBuilder();
        client = httpClientBuilder.build();
    }

    /**
     * Any exception during TLS setup is swallowed, so callers receive null in that case.
     */
    public static SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{new TrustAllCerts()}, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
        }
        return ssfFactory;
    }

    public static class TrustAllCerts implements X509TrustManager {
        /**
         * Resolved once per instance. When no X509 manager is found it stays null, and the checks
         * below then reject every chain.
         */
        private final X509TrustManager platformTrustManager = findPlatformTrustManager();

        private static X509TrustManager findPlatformTrustManager() {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore initializes the factory with the system's default trusted
                // certificates.
                factory.init((KeyStore) null);
                for (TrustManager tm : factory.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        return (X509TrustManager) tm;
                    }
                }
            } catch (GeneralSecurityException e) {
            }
            return null;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain,
                                       String authType) throws CertificateException {
            if (platformTrustManager == null) {
                throw new CertificateException("No X509TrustManager available");
            }
            platformTrustManager.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain,
                                       String authType) throws CertificateException {
            if (platformTrustManager == null) {
                throw new CertificateException("No X509TrustManager available");
            }
            platformTrustManager.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            if (platformTrustManager == null) {
                // Returns an empty array rather than null when no platform manager exists.
                return new X509Certificate[0];
            }
            return platformTrustManager.getAcceptedIssuers();
        }
    }

    public static ClientResponse get(String url) throws IOException {
        ClientRequest.RequestBuilder builder = new ClientRequest.RequestBuilder();
        builder.url(url);
        ClientRequest request = builder.build();
        // The response is returned as-is, so non-200 statuses are the caller's to check;
        // IOException propagates rather than being wrapped.
        return client.newCall(request).execute();
    }

    /**
     * Returns the JSON of HttpInfo. If serialization fails, it returns the empty string.
     */
    public static String post(String url, String json) {
        JsonMapper mapper = new JsonMapper();
        HttpInfo info = new HttpInfo();
        String data = "";
        RequestBody body = RequestBody.create(JSON, json);
        ClientRequest.RequestBuilder builder = new ClientRequest.RequestBuilder();
        builder.url(url);
        builder.post(body);
        ClientRequest request = builder.build();
        ClientResponse response = null;
        try {
            response = client.newCall(request).execute();
            // Only exactly 200 counts as success; other 2xx codes such as 204 are reported as code
            // -1.
            if (response.code() == 200) {
                info.code = 0;
                // The whole body text becomes msg, so the server's payload is nested as a string
                // inside the JSON result.
                info.msg = response.body().string();
            } else {
                info.code = -1;
                info.msg = "response code:" + response.code() + ", message:" + response.message();
                android.util.Log.e("http", info.msg);
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Network failures map to the same code -1 as bad statuses, with the exception message
            // as msg.
            info.code = -1;
            info.msg = e.getMessage();
        }
        try {
            data = mapper.writeValueAsString(info);
        } catch (LocatedIOException e) {
            e.printStackTrace();
        }
        return data;
    }
}
