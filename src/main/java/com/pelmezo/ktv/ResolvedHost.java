package com.pelmezo.ktv;

import org.json.JSONObject;

/** One resolved address of a host, with when it was resolved and how long it may be used. */
public class ResolvedHost implements VodInfo {
    public final String ip;
    public final String type;
    public final long timestamp;
    public final String source;
    public final Long ttl;

    public ResolvedHost(String ip, String type, long timestamp, String source, Long ttl) {
        this.ip = ip;
        this.type = type;
        this.timestamp = timestamp;
        this.source = source;
        this.ttl = ttl;
    }

    @Override
    public Long getId() {
        return ttl;
    }

    @Override
    public String getName() {
        return source;
    }

    @Override
    public Long getTimestamp() {
        return timestamp;
    }

    @Override
    public String getPath() {
        return ip;
    }

    @Override
    public String getStatus() {
        return type;
    }

    public boolean isValid() {
        return ip != null && !ip.isEmpty();
    }

    /** Past its ttl (seconds) since it was resolved; a host without a ttl keeps 10 minutes. */
    public boolean isExpired() {
        long ttlSeconds = ttl == null ? 600 : ttl;
        return TimeSource.currentTime() > timestamp + ttlSeconds;
    }

    public JSONObject toJson() throws Exception {
        JSONObject json = new JSONObject();
        json.put("ip", ip);
        json.putOpt("type", type);
        json.put("timestamp", timestamp);
        json.putOpt("source", source);
        json.putOpt("ttl", ttl);
        return json;
    }

    public static ResolvedHost fromJson(JSONObject json) {
        return new ResolvedHost(json.optString("ip"), json.optString("type", null), json.optLong("timestamp"),
                json.optString("source", null), json.has("ttl") ? json.optLong("ttl") : null);
    }
}
