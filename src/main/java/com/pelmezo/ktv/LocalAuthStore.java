package com.pelmezo.ktv;

import java.util.ArrayList;
import java.util.List;

/** The region used when the region query gives no answer: the configured default upload domains. */
public final class LocalAuthStore {
    private static final LocalAuthStore INSTANCE = new LocalAuthStore();

    public final List<String> defaultDomains = new ArrayList<>();

    public static LocalAuthStore getInstance() {
        return INSTANCE;
    }

    public HostList findRegion(AuthToken token) {
        ArrayList<HostEntry> hosts = new ArrayList<>();
        if (!defaultDomains.isEmpty()) {
            hosts.add(new HostEntry("sdkEmptyRegionId", new ArrayList<>(defaultDomains), null));
        }
        return new HostList(hosts);
    }
}
