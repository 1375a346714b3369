package com.pelmezo.ktv;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;

/**
 * Asks the region service which upload hosts serve a token's bucket:
 * GET http://{host}/v4/query?ak={appId}&bucket={scope}, trying each host in turn.
 */
public class AuthRequest {
    /** Told the answer: its outcome, the request metrics and the JSON body on success. */
    public interface Callback {
        void onResponse(ConfigContext code, MediaGroup metrics, JSONObject json);
    }

    public final List<String> hosts;
    public final String regionId;
    public final AuthToken token;

    public AuthRequest(List<String> hosts, String regionId, AuthToken token) {
        this.hosts = hosts;
        this.regionId = regionId;
        this.token = token;
    }

    /** With async the query runs on its own thread. */
    public void start(boolean async, final Callback callback) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                query(callback);
            }
        };
        if (async) {
            new Thread(run, "region-query").start();
        } else {
            run.run();
        }
    }

    private void query(Callback callback) {
        MediaGroup metrics = new MediaGroup(new UploadRegion(new HostEntry(regionId, hosts, null)));
        metrics.startDate = new Date();
        ConfigContext code = new ConfigContext(ConfigContext.NETWORK_ERROR, "no host");
        JSONObject json = null;
        for (String host : hosts) {
            MediaItem item = new MediaItem();
            item.startDate = new Date();
            try {
                String url = "http://" + host + "/v4/query?ak=" + URLEncoder.encode(token.appId, "UTF-8")
                        + "&bucket=" + URLEncoder.encode(token.scope, "UTF-8");
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                int status;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try {
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    status = conn.getResponseCode();
                    InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
                    if (in != null) {
                        try {
                            PngChunkUtil.copyStream(in, out);
                        } finally {
                            in.close();
                        }
                    }
                } finally {
                    conn.disconnect();
                }
                item.length = out.size();
                String body = out.toString("UTF-8");
                code = new ConfigContext(status, status == 200 ? null : body);
                if (status == 200) {
                    json = new JSONObject(body);
                }
            } catch (Exception e) {
                code = new ConfigContext(ConfigContext.NETWORK_ERROR, e.toString());
            }
            item.endDate = new Date();
            metrics.items.add(item);
            if (code.isSuccess() || code.isFailure()) {
                break;
            }
        }
        metrics.endDate = new Date();
        callback.onResponse(code, metrics, json);
    }
}
