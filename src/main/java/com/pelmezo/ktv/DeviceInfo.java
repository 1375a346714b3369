package com.pelmezo.ktv;

/**
 * What ReportLog sends about the unit: app, ids and the Build values (DevicesBean).
 */
public class DeviceInfo {
    public String cid;
    public String packageName;
    public String appId;
    public String model;
    public String mac;
    public String srcAt;
    public String ktvId;
    public String versionName;
    public String versionCode;
    public String player;
    public String androidId;
    public String manufacturer;
    public DevicesBean devices;

    public static class DevicesBean {
        public String name;
        public String device;
        public String board;
        public String hardware;
        public String fingerprint;
        public String incremental;
        public String release;
        public String utc;
        public String user;
        public String host;
    }
}
