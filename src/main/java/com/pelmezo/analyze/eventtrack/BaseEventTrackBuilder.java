/*
 * Collects device, app, user, location and session attributes into one object whose fields Gson
 * serializes under the short keys given by @SerializedName. getDefaultParams starts from an empty
 * instance and fills every field through chained setters that each return this. Those setters read
 * app singletons and Build at call time, so each call yields a fresh snapshot that includes the
 * current time and timestamp. Most setters store their argument unchanged. A few convert it: the
 * int-array screen setters, the network code mapping, the empty-string fallback for userId, and
 * the mixer fields, which query MicManager themselves.
 */
package com.pelmezo.analyze.eventtrack;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.ktv.AppConfig;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.AppUtils;
import com.pelmezo.ktv.DeviceKeyProvider;
import com.pelmezo.ktv.LocationManager;
import com.pelmezo.ktv.MicManager;
import com.pelmezo.ktv.ModelFlags;
import com.pelmezo.ktv.NetworkUtils;
import com.pelmezo.ktv.ScreenUtils;
import com.pelmezo.ktv.TelephonyUtils;
import com.pelmezo.ktv.TimeFormatter;
import com.pelmezo.ktv.UserInfoManager;
import com.pelmezo.ktv.UsbUtils;

@Keep
public class BaseEventTrackBuilder {

    @Expose(deserialize = false, serialize = false)
    public static final String UN_KNOW = "UnKnow";


    @Expose(deserialize = false, serialize = false)
    public final String TAG = "BaseEventTrackBuilder";

    /** 来源 */
    @SerializedName(value = "_src")
    public String src;

    /** 机芯型号 */
    @SerializedName(value = "_m")
    public String modelSrc;

    /** 横屏:1  竖屏:2 */
    @SerializedName(value = "_h")
    public String screenOrientation;

    /** 分辨率 */
    @SerializedName(value = "_r1")
    public String screenResolution;

    /** 尺寸 */
    @SerializedName(value = "_r2")
    public String screenSize;

    public String imsi;

    public String imei;

    /** android id */
    @SerializedName(value = "androidid")
    public String androidId;

    @SerializedName(value = "ktv_id")
    public String ktvId;

    @SerializedName(value = "_mac")
    public String mac;

    /** 设备key */
    @SerializedName(value = "_did")
    public String did;

    /** 车辆key */
    @SerializedName(value = "_car_id")
    public String carId;

    /** 网络类型 */
    @SerializedName(value = "_net_type")
    public String netType;

    /** 固件版本号 */
    @SerializedName(value = "_firm")
    public String firm;

    /** sdk系统版本号 */
    @SerializedName(value = "_sdk_info")
    public String sdkInfo;

    /** APP版本号 */
    @SerializedName(value = "_vn")
    public String versionName;

    @SerializedName(value = "_boot_app")
    public int bootApp;

    /**
     * Filled from EventTrackModule by getDefaultParams and logged when set through bootId().
     */
    @SerializedName(value = "_boot_id")
    public String bootId;

    /**user id*/
    @SerializedName(value = "_user_id")
    public String userId;

    /** 混音器绑定情况 */
    @SerializedName(value = "_mike_bind")
    public int mikeBind;

    /** 混音器型号 */
    @SerializedName(value = "_mike_ver")
    public String mikeVersion;

    @SerializedName(value = "_api")
    public int api;
    /** 纬度 */
    @SerializedName(value = "_lat")
    public double latitude;
    /** 经度 */
    @SerializedName(value = "_lng")
    public double longitude;
    /** 数据日志时间 */
    @SerializedName(value = "_tm")
    public String time;
    /** 时间戳 */
    @SerializedName(value = "_ts")
    public String ts;

    /**
     * getDefaultParams fills this with the session id from the song order service.
     */
    @SerializedName(value = "_session")
    public String session;

    /** 车辆速度 */
    @SerializedName(value = "_speed")
    public String speed;
    /** 车辆状态信息统计 */
    @SerializedName(value = "_car_state")
    public String carState;

    @SerializedName(value = "_user_name")
    public String userName;

    /**
     * Returns an empty instance in which string fields are null and numeric fields are zero until
     * the chained setters fill them.
     */
    public static BaseEventTrackBuilder createBaseBuilder() {
        return new BaseEventTrackBuilder();
    }

    public static BaseEventTrackBuilder getDefaultParams() {
        // Identifiers, screen figures and location are read afresh on every call. imsi, imei and
        // mac all receive the same getDeviceId value, did and carId the same device key, and
        // screenResolution and screenSize the same getScreenSize array. Latitude and longitude
        // come from two separate getLocation calls, at index 0 and index 1. netType receives the
        // raw int code, which netType(int) converts.
        return createBaseBuilder()
                .src(AppConfig.getSource())
                .modelSrc(Build.MODEL)
                //横屏:1  竖屏:2
                .screenOrientation(
                        (ScreenUtils.getInstance().isPortrait(AppContext.getContext()) ? "2" : "1"))
                //分辨率
                .screenResolution(
                        ScreenUtils.getInstance().getScreenSize(AppContext.getContext()))
                //尺寸
                .screenSize(ScreenUtils.getInstance().getScreenSize(AppContext.getContext()))
                .imsi(TelephonyUtils.getInstance().getDeviceId())
                .imei(TelephonyUtils.getInstance().getDeviceId())
                //android id
                .androidId(AppUtils.getAndroidId())
                .ktvId(AppConfig.getKtvId())
                .mac(TelephonyUtils.getInstance().getDeviceId())
                //设备key
                .did(DeviceKeyProvider.getDeviceKey())
                //车辆key
                .carId(DeviceKeyProvider.getDeviceKey())
                .netType(NetworkUtils.getNetworkType(AppContext.getContext()))
                //固件版本号
                .firm(UN_KNOW)
                //sdk系统版本号
                .sdkInfo(Build.VERSION.RELEASE)
                //APP版本号
                .versionName(AppUtils.getVersionName(AppContext.getContext()))
                .bootApp(3)
                .bootId(EventTrackModule.getInstance().getBootId())
                //user id
                .userId(UserInfoManager.getInstance().getUnionId2())
                //混音器绑定情况
                .mikeBind()
                //混音器版本
                .mikeVersion()
                .api(Build.VERSION.SDK_INT)
                //纬度
                .latitude(LocationManager.getInstance().getLocation()[0])
                //经度
                .longitude(LocationManager.getInstance().getLocation()[1])
                //数据日志时间
                .time(TimeFormatter.getCurrentTime())
                //时间戳
                .ts(String.valueOf(System.currentTimeMillis()))
                // 会话id
                .session(ServiceManager.getSongOrderService().getSessionID())
                //车辆速度
                .speed(EventTrackModule.getInstance().getSpeed())
                //车辆状态信息统计
                .carState(EventTrackModule.getInstance().getCarState())
                .userName(UserInfoManager.getInstance().getNickName2());
    }

    public BaseEventTrackBuilder src(String mSrc) {
        src = mSrc;
        return this;
    }

    public BaseEventTrackBuilder modelSrc(String modelSrc) {
        this.modelSrc = modelSrc;
        return this;
    }

    public BaseEventTrackBuilder screenOrientation(String screenOrientation) {
        this.screenOrientation = screenOrientation;
        return this;
    }

    /**
     * Joins the first two elements with a comma, so {1920, 1080} becomes "1920,1080"; an array
     * shorter than two throws ArrayIndexOutOfBoundsException and a null array throws
     * NullPointerException.
     */
    public BaseEventTrackBuilder screenResolution(int[] screenResolution) {
        this.screenResolution = screenResolution[0] + "," + screenResolution[1];
        return this;
    }

    /**
     * Uses the same two-element comma formatting as screenResolution.
     */
    public BaseEventTrackBuilder screenSize(int[] screenSize) {
        this.screenSize = screenSize[0] + "," + screenSize[1];
        return this;
    }

    public BaseEventTrackBuilder imsi(String imsi) {
        this.imsi = imsi;
        return this;
    }

    public BaseEventTrackBuilder imei(String imei) {
        this.imei = imei;
        return this;
    }

    public BaseEventTrackBuilder androidId(String androidId) {
        this.androidId = androidId;
        return this;
    }

    public BaseEventTrackBuilder ktvId(String ktvId) {
        this.ktvId = ktvId;
        return this;
    }

    public BaseEventTrackBuilder mac(String mac) {
        this.mac = mac;
        return this;
    }

    public BaseEventTrackBuilder did(String did) {
        this.did = did;
        return this;
    }

    public BaseEventTrackBuilder carId(String mCarId) {
        carId = mCarId;
        return this;
    }

    // Maps the network type code to the reported value; unmatched codes report 0
    public BaseEventTrackBuilder netType(int netType) {
        // Codes 0 and 1 are remapped, 0 to 1 and 1 to 99, while codes 2 to 5 keep their value; the
        // result is stored as a String, so code 1 stores "99".
        int realNetType = 0;
        switch (netType) {
            case 0:
                realNetType = 1;
                break;
            case 1:
                realNetType = 99;
                break;
            case 2:
                realNetType = 2;
                break;
            case 3:
                realNetType = 3;
                break;
            case 4:
                realNetType = 4;
                break;
            case 5:
                realNetType = 5;
                break;
        }
        this.netType = String.valueOf(realNetType);
        return this;
    }

    public BaseEventTrackBuilder firm(String mFirm) {
        firm = mFirm;
        return this;
    }

    public BaseEventTrackBuilder sdkInfo(String sdkInfo) {
        this.sdkInfo = sdkInfo;
        return this;
    }

    public BaseEventTrackBuilder versionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    /**
     * getDefaultParams always passes 3 here.
     */
    public BaseEventTrackBuilder bootApp(int mBootApp) {
        bootApp = mBootApp;
        return this;
    }

    public BaseEventTrackBuilder bootId(String bootId) {
        this.bootId = bootId;
        // Also logs the value at debug level under TAG each time it is set.
        Log.d(TAG, "bootId:" + bootId);
        return this;
    }

    public BaseEventTrackBuilder userId(String mUserId) {
        // TextUtils.isEmpty covers both null and "", so a missing id is stored as an empty string
        // rather than null.
        if (TextUtils.isEmpty(mUserId)) {
            this.userId = "";
        } else {
            this.userId = mUserId;
        }
        return this;
    }

    public BaseEventTrackBuilder mikeBind() {
        // Reads MicManager directly instead of taking an argument: 2 when active, 1 otherwise, so
        // the field holds 0 only if this step is skipped.
        if (MicManager.getInstance().isActive()) {
            this.mikeBind = 2;
        } else {
            this.mikeBind = 1;
        }
        return this;
    }

    public BaseEventTrackBuilder mikeVersion() {
        // Looks up the USB product name that matches ModelFlags.supportedCodes only while the
        // mixer is active, and otherwise stores an empty string.
        if (MicManager.getInstance().isActive()) {
            mikeVersion = UsbUtils.findProductNameByKeywords(ModelFlags.supportedCodes);
        } else {
            mikeVersion = "";
        }
        return this;
    }

    public BaseEventTrackBuilder api(int api) {
        this.api = api;
        return this;
    }

    /**
     * Stored as a double, so Gson writes it as a JSON number, unlike the string fields.
     */
    public BaseEventTrackBuilder latitude(double mLatitude) {
        latitude = mLatitude;
        return this;
    }

    public BaseEventTrackBuilder longitude(double mLongitude) {
        longitude = mLongitude;
        return this;
    }

    public BaseEventTrackBuilder time(String time) {
        this.time = time;
        return this;
    }

    /**
     * getDefaultParams passes System.currentTimeMillis() as a decimal string, while time holds the
     * formatted clock text from TimeFormatter.
     */
    public BaseEventTrackBuilder ts(String ts) {
        this.ts = ts;
        return this;
    }

    public BaseEventTrackBuilder session(String session) {
        this.session = session;
        return this;
    }

    public BaseEventTrackBuilder speed(String mSpeed) {
        speed = mSpeed;
        return this;
    }

    public BaseEventTrackBuilder carState(String mCarState) {
        carState = mCarState;
        return this;
    }

    /**
     * Last step of getDefaultParams; stores the nickname as given, including null.
     */
    public BaseEventTrackBuilder userName(String mUserName) {
        userName = mUserName;
        return this;
    }
}
