/*
 * Keeps a set of host names, resolves each into a per-host list of entries in ipCache, and saves
 * that map to a file cache. Adding new names through addHosts, addHostsFrom or initDefaultHosts
 * runs syncHosts, which calls prepareSync, resolveAll, uploadCache and clearPendingSync in that
 * order. The pendingSync flag lets only one sync run at a time. loadCache and restoreCache bring
 * saved entries back into ipCache, and getIpList serves them to callers. The host set, pendingSync
 * and cache are accessed under this object's monitor, while ipCache is a concurrent map used
 * without it.
 */
package com.pelmezo.ktv;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Resolves a list of host names and caches the results in a file keyed by
 * device id for later retrieval.
 */
public class HostSyncManager {

    public static final HostSyncManager INSTANCE = new HostSyncManager();

    public static HostSyncManager getInstance() {
        return INSTANCE;
    }


  /**
   * Field initializers run before this body, so dnsResolver already exists here. Each fallback
   * lookup error overwrites lastError with its message.
   */
  public HostSyncManager() {
    dnsResolver.setErrorListener(new FallbackDns.DnsErrorListener() {
      @Override
      public void onError(Exception e, String host) {
        lastError = e.getMessage();
      }
    });
  }


    public final FallbackDns dnsResolver = new FallbackDns();

    public String lastError;

    public HostCache cache = null;

    public boolean pendingSync = false;

    public HashSet<String> hosts = new HashSet<>();

    // map: host -> list<ResolvedHost>
    public ConcurrentHashMap<String, List<VodInfo>> ipCache = new ConcurrentHashMap<>();

    public final void clearCache() {
        ipCache.clear();
    }

    /**
     * Adds the specified hosts and syncs them if any new host was added.
     *
     * @return true if any new host was added.
     */
    public boolean addHosts(String[] hosts) {
        // A null array adds nothing and starts no sync.
        if (null == hosts) {
            return false;
        }

        boolean added = false;

        synchronized (this) {
            // Growth in set size is the test for new names. With {a} stored, adding [a, b] goes
            // from 1 to 2 and triggers a sync, while adding [a] again stays at 1 and does not.
            int beforeAdd = this.hosts.size();
            this.hosts.addAll(Arrays.asList(hosts));
            added = this.hosts.size() > beforeAdd;
        }

        // The sync runs on the calling thread after the lock is released, so this call blocks for
        // the whole resolve-and-save pass.
        if (added) {
            syncHosts();
        }

        return added;
    }

    /**
     * Resolves the current host list and saves the results to the cache file.
     */
    public void syncHosts() {
        // Returns early when syncing is disabled or a sync already holds pendingSync, so
        // overlapping calls skip instead of waiting.
        if (!prepareSync()) {
            return;
        }

        String[] hosts;
        // The lock is held only while copying, so addHosts can keep changing the set while this
        // pass works on its snapshot.
        synchronized (this) {
            hosts = this.hosts.toArray(new String[0]);
        }

        resolveAll(hosts);
        uploadCache();

        clearPendingSync();
    }

    /**
     * Returns true if a sync operation is in progress.
     */
    public synchronized boolean isSyncing() {
        return pendingSync;
    }

    /**
     * Returns the cached resolved entries for the specified host.
     */
    public List<VodInfo> getIpList(String host) {
        // Returns null in four cases: syncing disabled, no entry, an empty list, or a first entry
        // that is no longer valid. Only the first entry's validity decides for the whole list.
        if (!isEnabled()) {
            return null;
        }

        List<VodInfo> resolvedHosts = ipCache.get(host);
        if (resolvedHosts == null || resolvedHosts.size() <= 0) {
            return null;
        }
        if (((ResolvedHost) resolvedHosts.get(0)).isValid()) {
            return resolvedHosts;
        }

        return null;
    }

    public boolean isEnabled() {
        return SyncConfig.getInstance().enabled;
    }

    /**
     * Synchronized so that checking pendingSync and setting it happen as one step; isSyncing
     * re-enters the same monitor. The cache is dropped when there is no device id, no HostCache
     * yet, or a HostCache for another device.
     */
    public final synchronized boolean prepareSync() {
        if (!isEnabled()) {
            return false;
        }

        if (isSyncing()) {
            return false;
        }

        String deviceId = DeviceId.get();
        if (deviceId == null || getCache() == null || !deviceId.equals(getCache().getDeviceId())) {
            clearCache();
        }
        setSyncing(true);

        return true;
    }

    public final synchronized void setSyncing(boolean syncing) {
        pendingSync = syncing;
    }

    public final synchronized HostCache getCache() {
        return cache;
    }

    /**
     * Hosts left over by the configured lookup go to dnsResolver. If the configured lookup is
     * null, every host goes there. If it resolves all of them, the second call gets an empty array
     * and returns null at once.
     */
    public final void resolveAll(String[] hosts) {
        // first with the configured lookup, then the rest with the fallback resolver
        filterUnresolved(filterUnresolved(hosts, SyncConfig.getInstance().dns), dnsResolver);
    }

    /**
     * Returns null for null or empty input, and the input itself when lookup is null. Otherwise
     * each host gets up to retryCount attempts, so a retryCount of zero or less reports every host
     * as unresolved.
     */
    public final String[] filterUnresolved(String[] hosts, DnsLookup lookup) {
        if (hosts == null || hosts.length == 0) {
            return null;
        }

        if (null == lookup) {
            return hosts;
        }

        ArrayList<String> unresolvedList = new ArrayList<>();
        for (String host : hosts) {
            boolean resolved = false;
            for (int i = 0; i < SyncConfig.getInstance().retryCount; ++i) {
                if (resolveHost(host, lookup)) {
                    resolved = true;
                    break;
                }
            }
            if (!resolved) {
                unresolvedList.add(host);
            }
        }

        return unresolvedList.toArray(new String[0]);
    }

    /**
     * An unexpired cached first entry counts as resolved without a lookup. Otherwise results
     * become ResolvedHost objects, using defaultTimestamp when no timestamp is given. They are
     * stored only if the list is non-empty, so a failed lookup leaves any old entry in place.
     * UnknownHostException counts as failure; other exceptions reach the caller.
     */
    public final boolean resolveHost(String host, DnsLookup lookup) {
        if (host == null || host.length() == 0) {
            return false;
        }

        // return if already in cache
        List<VodInfo> resolvedHosts = ipCache.get(host);
        if (resolvedHosts != null && resolvedHosts.size() > 0) {
            ResolvedHost firstResolved = (ResolvedHost) resolvedHosts.get(0);
            if (!firstResolved.isExpired()) {
                return true;
            }
        }

        resolvedHosts = new ArrayList<>();
        try {
            List<VodInfo> ipList = lookup.lookup(host);
            if (ipList != null && ipList.size() > 0) {
                for (VodInfo hostname : ipList) {
                    ResolvedHost resolvedHost = new ResolvedHost(
                            hostname.getPath(),
                            hostname.getStatus(),
                            hostname.getTimestamp() == null ? SyncConfig.getInstance().defaultTimestamp : hostname.getTimestamp().longValue(),
                            hostname.getName(),
                            hostname.getId());
                    resolvedHosts.add(resolvedHost);
                }
            }
        } catch (UnknownHostException ignored) {
        }

        if (resolvedHosts.size() > 0) {
            ipCache.put(host, resolvedHosts);
            return true;
        }

        return false;
    }

    /**
     * Builds a HostCache from the current time, the device id and the live ipCache map. The
     * in-memory cache is replaced before serialization, so it changes even when a null payload or
     * an IOException makes the result false. A missing device id returns false before anything
     * changes.
     */
    public final boolean uploadCache() {
        HostCache localCache;

        // update cache 
        String curTime = TimeSource.currentTime() + "";
        String devId = DeviceId.get();
        if (devId == null) {
            return false;
        }

        localCache = new HostCache(curTime, devId, ipCache);

        try {
            FileCache cache = new FileCache(SyncConfig.getInstance().cacheDir);
        	setCache(localCache);
            byte[] cacheData = localCache.toBytes();
            if (cacheData == null) {
                return false;
            }
            cache.saveFile(localCache.getKey(), cacheData);
        } catch (IOException e) {
            return false;
        }

        return true;
    }

  /**
   * Returns true when there is nothing to load: the cache directory can't be opened, there is no
   * device id, or no saved data exists. Returns false only when saved data fails restoreCache.
   */
  public boolean loadCache() {
    FileCache fileCache;
    try {
      fileCache = new FileCache(SyncConfig.getInstance().cacheDir);
    } catch (Exception ex) {
      return true;
    }
    String id = DeviceId.get();
    if (id == null || id.length() == 0) {
      return true;
    }

    byte[] data = fileCache.get(id);
    if (data == null) {
      return true;
    }

    return restoreCache(data);
  }

    /**
     * Parsed entries are merged into the existing map, replacing same-host keys. The HostCache is
     * then pointed at that live map, so later resolves show up in it.
     */
    public final boolean restoreCache(byte[] data) {
        HostCache hostCache = HostCache.fromBytes(data);
        if (hostCache == null || hostCache.getIpCache() == null || hostCache.getIpCache().size() == 0) {
            return false;
        }

        ipCache.putAll(hostCache.getIpCache());
        hostCache.setIpCache(ipCache);

        setCache(hostCache);

        return true;
    }

  public final synchronized void setCache(HostCache hostCache) {
    cache = hostCache;
  }

  public boolean addHostsFrom(BaseAuthManager authManager, AuthToken authToken) {
    return addHosts(collectHosts(authManager, authToken));
  }

  /**
   * Null arguments give null, which addHosts treats as nothing to add. The calling thread waits on
   * the latch until queryAsync's callback opens it, so getHostList is read after the query
   * finishes. An absent host list gives an empty array.
   */
  public final String[] collectHosts(final BaseAuthManager authManager, final AuthToken authToken) {
    if (null == authManager || null == authToken) {
      return null;
    }

    final LatchGate latchGate = new LatchGate();
    authManager.queryAsync(authToken, new BaseAuthManager.Callback() {
      @Override
      public void onComplete(int status, ConfigContext context, MediaGroup group) {
        latchGate.open();
      }
    });

    latchGate.await();

    HostList hostList = authManager.getHostList(authToken);
    List<String> hostNames = new ArrayList<>();
    if (hostList != null && hostList.hosts != null && hostList.hosts.size() > 0) {
      for (HostEntry he : hostList.hosts) {
        if (he != null && he.domains != null) {
          hostNames.addAll(he.domains);
        }
      }
    }

    return hostNames.toArray(new String[0]);
  }

    public final void clearPendingSync() {
        setSyncing(false);
    }

  /**
   * Supplies the single fixed host name that initDefaultHosts adds.
   */
  public final String[] getDefaultHosts() {
    String[] hostNames = new String[1];
    hostNames[0] = "uplog.qbox.me";
    return hostNames;
  }

  public void initDefaultHosts() {
    addHosts(getDefaultHosts());
  }
}
