package com.pelmezo.ktv;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * Resolves over HTTP: GET {server}/d?dn=host answers "ip;ip,ttl". The server is the system
 * property carplay.httpdns.server; without it this resolver finds nothing.
 */
public class HttpDnsResolver implements DnsLookup {
    public final int timeout;

    public HttpDnsResolver(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public List<VodInfo> lookup(String host) throws UnknownHostException {
        String server = System.getProperty("carplay.httpdns.server");
        if (server == null || server.isEmpty()) {
            return null;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(server + "/d?dn=" + URLEncoder.encode(host, "UTF-8")).openConnection();
            conn.setConnectTimeout(timeout * 1000);
            conn.setReadTimeout(timeout * 1000);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                PngChunkUtil.copyStream(in, out);
            } finally {
                conn.disconnect();
            }
            String body = out.toString("UTF-8").trim();
            String[] parts = body.split(",");
            long ttl = parts.length > 1 ? Long.parseLong(parts[1].trim()) : 120;
            List<VodInfo> list = new ArrayList<>();
            long now = TimeSource.currentTime();
            for (String ip : parts[0].split(";")) {
                if (!ip.trim().isEmpty()) {
                    list.add(new ResolvedHost(ip.trim(), null, now, "httpdns", ttl));
                }
            }
            return list;
        } catch (Exception e) {
            throw new UnknownHostException(host + ": " + e.getMessage());
        }
    }
}
