/*
 * Builds a host list from the "hosts" array of a JSON object, keeping only entries that are
 * non-null and report themselves valid. A null source, a missing array or an error partway through
 * yields whatever was collected, possibly an empty list.
 */
package com.pelmezo.ktv;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HostList {

    public final ArrayList<HostEntry> hosts;

    //------------------------------------------------------------------ Static
    public static HostList parse(JSONObject source) {
        ArrayList<HostEntry> result = new ArrayList<>();

        if (source != null) {
            try {
                JSONArray array = source.getJSONArray("hosts");

                for (int i = 0; i < array.length(); i++) {
                    HostEntry entry = HostEntry.fromJson(array.getJSONObject(i));
                    // Entries that fromJson rejects or that fail isValid are skipped and do not
                    // stop the loop.
                    if (entry != null && entry.isValid()) {
                        result.add(entry);
                    }
                }

            } catch (Exception e) {
                // malformed data: keep the entries collected so far
            }
        }

        return new HostList(result);
    }

    //----------------------------------------------------------------- Default
    public HostList(ArrayList<HostEntry> hosts) {
        this.hosts = hosts;
    }

    public boolean hasHosts() {
        // Also false when the list was constructed as null.
        return hosts != null && hosts.size() > 0;
    }
}
