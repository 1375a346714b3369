/*
 * Returns an identifier read from a system property and caches it in a field, with one shared
 * instance reached through a holder class.
 */
package com.pelmezo.ktv;

import android.text.TextUtils;

public class IccidIdentifier implements IdentifierProvider {
  public final String propertyKey = "persist.radio.iccid";
  public String iccid = "";

  /**
   * 持有者模式
   */
  public static class InstanceHolder {
    /**
     * Created when InstanceHolder is first used.
     */
    public static final IccidIdentifier INSTANCE = new IccidIdentifier();

    public static IccidIdentifier getInstance() {
      return INSTANCE;
    }
  }

  public static IccidIdentifier getInstance() {
    return InstanceHolder.getInstance();
  }

  public IccidIdentifier() {
  }

  @Override
  public String getIdentifier() throws Throwable {
    // The property is read again on every call while the cached value is still empty.
    if (TextUtils.isEmpty(iccid)) {
      iccid = SystemPropertyUtils.get(propertyKey);
    }
    KtvLog.log("DeviceUniqueIdentifier", "mac_id = " + iccid);
    return iccid;
  }
}
