package com.pelmezo.ktv;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** One region of the region query answer: its id and upload domains, with the JSON it came from. */
public class HostEntry {
    public final String regionId;
    public final List<String> domains;
    public final JSONObject source;

    public HostEntry(String regionId, List<String> domains, JSONObject source) {
        this.regionId = regionId;
        this.domains = domains;
        this.source = source;
    }

    /** {"region":"z0","up":{"domains":["up.example"]}}; null when it cannot be read. */
    public static HostEntry fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        List<String> domains = new ArrayList<>();
        JSONObject up = json.optJSONObject("up");
        JSONArray array = up != null ? up.optJSONArray("domains") : null;
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                String domain = array.optString(i);
                if (!domain.isEmpty()) {
                    domains.add(domain);
                }
            }
        }
        return new HostEntry(json.optString("region", "sdkEmptyRegionId"), domains, json);
    }

    public String getKey() {
        return regionId;
    }

    public boolean isValid() {
        return !domains.isEmpty();
    }
}
