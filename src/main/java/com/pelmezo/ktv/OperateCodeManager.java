/*
 * Keeps process-wide settings (app tag, device id, decode mode, channel, enabled flag) and one
 * OperateCodeController that is created on first use. The controller is built with whatever
 * context is set at that moment, so setContext should come before start, stop or
 * setVgaChangeListener. Those three methods are synchronized so that concurrent first calls build
 * only one controller. Several getters report the same fields under other names.
 */
package com.pelmezo.ktv;

import android.content.Context;

public class OperateCodeManager {
    public static class Holder {
        /**
         * Created when Holder is first initialized, which the JVM does once and thread-safely.
         */
        public static final OperateCodeManager instance = new OperateCodeManager();

        public static OperateCodeManager getInstance() {
            return (instance);
        }
    }

    //----------------------------------------------------------------- Variables
    public String appTag = "";
    public String deviceId = "unknown";
    public int decodeMode = 1;
    public String channel = "unknown";
    public boolean enabled = false;
    public Context context;
    public OperateCodeController player;

    public static OperateCodeManager getInstance() {
        return (Holder.getInstance());
    }

    public void setDecodeMode(int decodeMode) {
        this.decodeMode = decodeMode;
    }

    public void setContext(Context context) {
        this.context = context;
        if (player != null) player.context = context;
    }

    synchronized public void setVgaChangeListener(VgaChangeListener listener) {
      // A missing context only prints a stack trace; execution continues and can build the
      // controller with a null context.
      if(context==null){
          try {
              throw new Exception("U must init player first!!!");
          } catch (Exception e) {
              e.printStackTrace();
          }
      }
        // The controller is created only once; a later setContext hands it the new context.
        if (player == null) player = new OperateCodeController(context);
        player.setVgaChangeListener(listener);
    }

    public void setAppTag(String appTag) {
        this.appTag = appTag;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getAppTag() {
        return appTag;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getDecodeMode() {
        return decodeMode;
    }

    public String getChannel() {
        return channel;
    }

    /** The OEM type the player auth reports, kept as the device id. */
    public String getOemType() {
        return deviceId;
    }

    public String getOemInfo() {
        // Reports the app tag, in the same way that getOemType reports the device id.
        return appTag;
    }

    /** The VOD login sets the SDK's version code as decode mode and its version name as channel. */
    public int getSdkVersionCode() {
        return decodeMode;
    }

    public String getSdkVersionName() {
        return channel;
    }

    /**
     * Creates the controller on demand, so start works even if no listener was set first.
     */
    synchronized public void start() {

        if (player == null) player = new OperateCodeController(context);
        player.startFetch();
    }

    public boolean isEnabled() {
        return enabled;
    }

    synchronized public void stop() {

        // Stopping also creates a controller if none exists yet, then calls its stopDisplay.
        if (player == null) player = new OperateCodeController(context);
        player.stopDisplay();
    }
}
