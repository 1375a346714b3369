/*
 * Starts the native player until one attempt succeeds. The static initialize builds an instance,
 * registers it as the PlayerManager's parameter provider and starts the manager. If the start
 * succeeds, it calls checkService on a new PlayerClient. The outcome is kept in a static flag, so
 * later calls return true at once. The provider supplies the resource directories, record source,
 * language and device key as a Bundle.
 */
package com.pelmezo.ktv;

import android.content.Context;
import android.os.Bundle;

import com.pelmezo.video.PlayerConfig;

/**
 * Player 初始化器。一次初始化成功后，所有初始化调用都返回true
 */
public class PlayerInitializer implements PlayerManager.ParamsProvider {
  public static boolean initialized;
  public final Context context;
  public final String rootDir;
  public final String osdResourceRoot;

  public static synchronized boolean initialize(Context context, String rootDir, String osdResourceRoot) {
    // Only success is remembered: after a failed start the next call tries again, and synchronized
    // keeps two threads from initializing at once.
    if (initialized) {
      return true;
    }

    KtvLog.log("PlayerInitializer", "initializing...");
    KtvLog.log("PlayerInitializer", "rootDir = " + rootDir);
    KtvLog.log("PlayerInitializer", "osdResRoot = " + osdResourceRoot);
    PlayerInitializer playerInit = new PlayerInitializer(context, rootDir, osdResourceRoot);
    initialized = playerInit.initNativePlayer();
    return initialized;
  }

  public PlayerInitializer(Context context, String rootDir, String osdResourceRoot) {
    this.context = context;
    this.rootDir = rootDir;
    this.osdResourceRoot = osdResourceRoot;
  }

  public final boolean initNativePlayer() {
    PlayerManager mgr = PlayerManager.getInstance(context);

    mgr.setParamsProvider(this);

    boolean initOk = mgr.start(true) != null;
    if (!initOk) {
      return false;
    }
    new PlayerClient().checkService();
    return true;
  }

  @Override public Bundle getParams() {
    Bundle params = new Bundle();
    params.putString("res_root", rootDir);
    params.putString("osd_res_root", osdResourceRoot);
    params.putInt("record_src", PlayerConfig.getInstance().getRecordSource().value);
    params.putInt("lang", 0);
    String SN = DeviceKeyProvider.getDeviceKey();
    params.putString("sn_code", SN);
    return params;
  }
}
