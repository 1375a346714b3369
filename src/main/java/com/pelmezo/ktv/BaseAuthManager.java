package com.pelmezo.ktv;

/** Finds the upload hosts (region) of a token. */
public abstract class BaseAuthManager {
    public static final StorageConfig STORAGE_CONFIG = new StorageConfig();

    /** Told when a region query ends. */
    public interface Callback {
        void onComplete(int status, ConfigContext context, MediaGroup metrics);
    }

    /** The hosts already known for the token, or null. */
    public abstract HostList getCachedRegion(AuthToken authToken);

    /** Checks the token and makes its hosts known, then calls back. */
    public abstract void validate(AuthToken authToken, AuthCallback callback);

    public HostList getHostList(AuthToken authToken) {
        return getCachedRegion(authToken);
    }

    public void queryAsync(AuthToken authToken, final Callback callback) {
        validate(authToken, new AuthCallback() {
            @Override
            public void onResult(int status, ConfigContext context, MediaGroup metrics) {
                callback.onComplete(status, context, metrics);
            }
        });
    }
}
