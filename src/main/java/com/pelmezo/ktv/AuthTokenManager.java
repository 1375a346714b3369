/*
 * Resolves and caches the host list for an auth token, keyed by the token's scoped key. validate
 * checks an in-memory map first, then a shared store of raw JSON responses, and reports success at
 * once when either holds hosts. Otherwise it warms DNS for the region ids and runs a network
 * AuthRequest through the static taskQueue under that key. The request's response is packed into a
 * ResultHolder, and the load's result callback parses it, fills both caches and maps the outcome
 * to 0 or -1 on the caller's AuthCallback.
 */
package com.pelmezo.ktv;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class AuthTokenManager extends BaseAuthManager {
    /**
     * Static, so all managers share one queue and its load keys are the scoped keys alone, not per
     * manager.
     */
    public static final CoalescingLoader taskQueue = new CoalescingLoader();
    /**
     * In-memory host lists by scoped key; written both by validate and by the load's result
     * callback, hence a concurrent map.
     */
    public Map<String, HostList> cachedRegions = new ConcurrentHashMap<>();
    /**
     * Requests awaiting a response; every access locks the list itself, since ArrayList gives no
     * thread safety of its own.
     */
    public ArrayList<AuthRequest> pendingRequests = new ArrayList<>();
    /**
     * When set, the only region id used; when null, STORAGE_CONFIG's ucHost and apiHost are used,
     * in that order.
     */
    public String region;

    @Override
    public HostList getCachedRegion(AuthToken authToken) {
        if (authToken == null) {
            return null;
        }
        String scopedKey = authToken.getScopedKey();
        return cachedRegions.get(scopedKey);
    }

    /**
     * Builds the request from the current region list and the fixed region id "sdkEmptyRegionId"
     * and records it as pending; the caller must pass it to unregisterRequest once it answers.
     */
    public final AuthRequest newRequest(AuthToken authToken) {
        List<String> srcRegionList = getRegionList();
        AuthRequest request = new AuthRequest(srcRegionList, "sdkEmptyRegionId", authToken);

        synchronized (this.pendingRequests) {
            this.pendingRequests.add(request);
        }
        return request;
    }

    public final String[] getRegionIds() {
        if (this.region != null) {
            return new String[]{this.region};
        }
        return new String[]{STORAGE_CONFIG.ucHost, STORAGE_CONFIG.apiHost};
    }

    /**
     * A fresh list on each call, so a request that keeps or edits it does not affect later calls.
     */
    public List<String> getRegionList() {
        if (this.region != null) {
            ArrayList<String> list = new ArrayList<>();
            list.add(this.region);
            return list;
        }

        ArrayList<String> list = new ArrayList<>();
        list.add(STORAGE_CONFIG.ucHost);
        list.add(STORAGE_CONFIG.apiHost);
        return list;
    }

    /**
     * 查询令牌对应的区域信息并缓存
     */
    @Override
    public void validate(final AuthToken token, final AuthCallback callback) {

        // 检查授权信息，校验令牌
        if (token == null || !token.isComplete()) {
            // Error code -1 with no info; nothing is cached or loaded.
            callback.onResult(-1, ConfigContext.error("invalid token"), null);
            return;
        }


        final String tokenKey = token.getScopedKey();

        // Memory first; on a miss the shared JSON store is tried, and a hit with hosts is promoted
        // into memory so the next call skips the parse.
        HostList hosts = getCachedRegion(token);

        if (hosts == null) {
            hosts = ResponseCache.getCachedRegion(ResponseCache.getInstance(), tokenKey);
            if ((hosts != null) && (hosts.hasHosts())) {
                this.cachedRegions.put(tokenKey, hosts);
            }
        }


        // A cached list with hosts answers at once with 0; a missing or empty list falls through
        // to a network load.
        if ((hosts != null) && (hosts.hasHosts())) {
            callback.onResult(0, ConfigContext.success(), null);
            return;
        }



        // Warms DNS for the same hosts the request will use: the single region, or ucHost and
        // apiHost.
        DnsPrefetcher.prepare(getRegionIds());
        try {
            taskQueue.load(tokenKey, new CoalescingLoader.Loader()
            {
                @Override
                public void fetch(final CoalescingLoader.Callback resultCallback)
                        throws Exception
                {
                    // Registered before it starts and removed first thing in onResponse, so
                    // pendingRequests holds only requests still without an answer.
                    final AuthRequest request = AuthTokenManager.this.newRequest(token);
                    request.start(true, new AuthRequest.Callback()
                    {
                        @Override
                        public void onResponse(ConfigContext code, MediaGroup info, JSONObject json)
                        {
                            AuthTokenManager.this.unregisterRequest(request);

                            // The three values travel to the load's result callback as one object.
                            AuthTokenManager.ResultHolder result = new AuthTokenManager.ResultHolder();
                            AuthTokenManager.ResultHolder.setResultCode(result, code);
                            AuthTokenManager.ResultHolder.setJsonObject(result, json);
                            AuthTokenManager.ResultHolder.setResultInfo(result, info);

                            resultCallback.onResult(result);
                        }
                    });
                }
            }, new CoalescingLoader.Callback()
            {
                @Override
                public void onResult(Object value)
                {
                    // A failed load gives the other waiters null, which reads as no code: -1.
                    AuthTokenManager.ResultHolder result = value != null
                            ? (AuthTokenManager.ResultHolder)value : new AuthTokenManager.ResultHolder();
                    ConfigContext code = AuthTokenManager.ResultHolder.getResultCode(result);
                    MediaGroup info = AuthTokenManager.ResultHolder.getResultInfo(result);
                    JSONObject json = AuthTokenManager.ResultHolder.getJsonObject(result);

                    // Example outcomes: success with JSON is parsed and stored in both caches,
                    // giving 0; a null or failure code gives -1; any other case, such as success
                    // with null JSON, uses LocalAuthStore's hosts and still gives 0.
                    if ((code != null) && (code.isSuccess()) && (json != null))
                    {
                        HostList hosts = HostList.parse(json);
                        AuthTokenManager.this.cachedRegions.put(tokenKey, hosts);
                        AuthTokenManager.ResponseCache.putCache(AuthTokenManager.ResponseCache.getInstance(), json, tokenKey);

                        callback.onResult(0, code, info);
                    } else {
                        if ((code == null) || code.isFailure())
                        {
                            callback.onResult(-1, code, info);
                        }
                        else
                        {
                            // The fallback goes only to this manager's memory map, not to the
                            // shared JSON store.
                            HostList fallbackHosts = LocalAuthStore.getInstance().findRegion(token);
                            AuthTokenManager.this.cachedRegions.put(tokenKey, fallbackHosts);
                            callback.onResult(0, code, info);
                        }
                    }
                }
            });
            return;
        } catch (Exception exception) {
            callback.onResult(-1, ConfigContext.failure(exception.toString()), null);
        }
    }

    public final void unregisterRequest(AuthRequest request) {
        synchronized (this.pendingRequests) {
            this.pendingRequests.remove(request);
        }
    }

    /**
     * Process-wide store of raw JSON responses by scoped key, reached through INSTANCE; entries
     * are parsed into a HostList on every read.
     */
    public static class ResponseCache {
        public static ResponseCache INSTANCE = new ResponseCache();
        public ConcurrentHashMap<String, JSONObject> store = new ConcurrentHashMap<>();

        public static ResponseCache getInstance() {
            return instance();
        }

        public static HostList getCachedRegion(ResponseCache cache, String key) {
            return cache.loadCache(key);
        }

        public static void putCache(ResponseCache cache, JSONObject json, String key) {
            cache.saveCache(json, key);
        }

        public static ResponseCache instance() {
            return INSTANCE;
        }

        /**
         * A null or empty key returns null without touching the store.
         */
        public final HostList loadCache(String key) {
            if ((key == null) || (key.isEmpty())) {
                return null;
            }
            JSONObject json = this.store.get(key);
            HostList hostList = HostList.parse(json);

            return hostList;
        }

        /**
         * A null or empty key is ignored; a null json deletes the entry, so passing null clears
         * that key.
         */
        public final void saveCache(JSONObject json, String key) {
            if ((key == null) || (key.isEmpty())) {
                return;
            }
            if (json == null) {
                this.store.remove(key);
            } else {
                this.store.put(key, json);
            }
        }
    }

    /**
     * Carries the code, JSON and info from the request callback to the load callback; each setter
     * returns the value it stored.
     */
    public static class ResultHolder {
        public ConfigContext resultCode;
        public JSONObject jsonObject;
        public MediaGroup resultInfo;

        public static ConfigContext setResultCode(ResultHolder holder, ConfigContext para) {
            holder.resultCode = para;

            return para;
        }

        public static JSONObject setJsonObject(ResultHolder holder, JSONObject para) {
            holder.jsonObject = para;

            return para;
        }

        public static MediaGroup setResultInfo(ResultHolder holder, MediaGroup para) {
            holder.resultInfo = para;

            return para;
        }

        public static ConfigContext getResultCode(ResultHolder holder) {
            return holder.resultCode;
        }

        public static JSONObject getJsonObject(ResultHolder holder) {
            return holder.jsonObject;
        }

        public static MediaGroup getResultInfo(ResultHolder holder) {
            return holder.resultInfo;
        }
    }
}
