/*
 * Groups MediaGroup entries by the region id of their host info, merging groups that share a
 * region, and sums lengths, item counts and qualifying regions across the map. The map is a
 * ConcurrentHashMap, so each sum reads whatever entries are present while it iterates.
 */
package com.pelmezo.ktv;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RegionMediaItem extends BaseMediaItem {
  public ArrayList<UploadRegion> regions;
  public Map<String, MediaGroup> regionMap;

  public RegionMediaItem(ArrayList<UploadRegion> regions) {
    this.regions = regions;
    // The field has no initializer, so this check always creates the map.
    if(regionMap == null) {
      regionMap =
          new ConcurrentHashMap<String, MediaGroup>();
    }
  }

  public void add(MediaGroup group) {
    // Groups lacking a host, host info or region id are dropped without any notice.
    if (group == null
        || group.host == null
        || group.host.getInfo() == null
        || group.host.getInfo().regionId == null) {
      return;
    }
    // The first group for a region is stored as the map's entry, so later groups for that region
    // are merged into that same object.
    String regionId = group.host.getInfo().regionId;
    MediaGroup region = regionMap.get(regionId);
    if (region != null) {
      region.mergeFrom(group);
    } else {
      regionMap.put(regionId, group);
    }
  }

  public Long totalSize() {
    long size = 0;
    Set<String> keys = regionMap.keySet();
    for (String key : keys) {
      MediaGroup region = regionMap.get(key);
      if (region != null) {
        size += region.getTotalLength();
      }
    }
    return size;
  }

  /**
   * Counts regions, not items: each entry with a host and info whose region id is not
   * "sdkEmptyRegionId" adds one.
   */
  public Long countNonEmpty() {

    long size = 0;
    Set<String> keys = regionMap.keySet();
    for (String key : keys) {
      MediaGroup region = regionMap.get(key);
      if (region == null ||
          region.host == null ||
          region.host.getInfo() == null ||
          region.host.getInfo().regionId.equals("sdkEmptyRegionId")) {
        continue;
      }
      size++;
    }
    return size;
  }

  public Long totalCount() {
    long size = 0;
    Set<String> keys = regionMap.keySet();
    for (String key : keys) {
      MediaGroup region = regionMap.get(key);
      if (region != null) {
        size += region.getCount();
      }
    }
    return size;
  }
}
