package com.pelmezo.ktv;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The resolved hosts saved for a device (network) id, with the time they were saved. */
public class HostCache {
    public final String time;
    public final String deviceId;
    public ConcurrentHashMap<String, List<VodInfo>> ipCache;

    public HostCache(String time, String deviceId, ConcurrentHashMap<String, List<VodInfo>> ipCache) {
        this.time = time;
        this.deviceId = deviceId;
        this.ipCache = ipCache;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getKey() {
        return deviceId;
    }

    public ConcurrentHashMap<String, List<VodInfo>> getIpCache() {
        return ipCache;
    }

    public void setIpCache(ConcurrentHashMap<String, List<VodInfo>> ipCache) {
        this.ipCache = ipCache;
    }

    public byte[] toBytes() {
        try {
            JSONObject hosts = new JSONObject();
            for (Map.Entry<String, List<VodInfo>> e : ipCache.entrySet()) {
                JSONArray array = new JSONArray();
                for (VodInfo info : e.getValue()) {
                    if (info instanceof ResolvedHost) {
                        array.put(((ResolvedHost) info).toJson());
                    }
                }
                hosts.put(e.getKey(), array);
            }
            JSONObject json = new JSONObject();
            json.put("time", time);
            json.put("deviceId", deviceId);
            json.put("hosts", hosts);
            return json.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Null when the data is not a saved cache. */
    public static HostCache fromBytes(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            ConcurrentHashMap<String, List<VodInfo>> cache = new ConcurrentHashMap<>();
            JSONObject hosts = json.getJSONObject("hosts");
            for (Iterator<String> it = hosts.keys(); it.hasNext(); ) {
                String host = it.next();
                JSONArray array = hosts.getJSONArray(host);
                List<VodInfo> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(ResolvedHost.fromJson(array.getJSONObject(i)));
                }
                cache.put(host, list);
            }
            return new HostCache(json.optString("time"), json.optString("deviceId"), cache);
        } catch (Exception e) {
            return null;
        }
    }
}
