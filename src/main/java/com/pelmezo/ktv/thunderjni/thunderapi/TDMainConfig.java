/*
 * Builds one shared TDMainConfig that sets up the app environment and then the native player and
 * database bindings. getInstance stores any non-null Context in a static field before it
 * constructs the instance, and the constructor reads that field. The static useNativeOnly flag
 * limits native setup to the database and also skips native environment registration. initGraphic
 * turns a display height into a mode code for the native graphics layer, and releaseGraphic
 * releases it.
 */
package com.pelmezo.ktv.thunderjni.thunderapi;

import android.content.Context;
import android.os.Build;

import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.ktv.AppEnvironment;
import com.pelmezo.ktv.thunderjni.media.KtvPlayer;
import com.pelmezo.ktv.InitException;

public class TDMainConfig {
    public static final String TAG = "TDMainConfig";
    public static TDMainConfig instance;
    public static Context context;

    /**
     * An InitException from init or verify skips the later steps, including initNative, and is
     * only logged, so a half-initialized instance is still stored and returned.
     */
    public TDMainConfig() {
        try {
            AppEnvironment.init(context);
            AppEnvironment.verify();
            initNative();
        } catch (InitException e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    /**
     * A null argument keeps the context stored earlier. If no context was ever given, this throws
     * NullPointerException before any instance is built.
     */
    public static TDMainConfig getInstance(Context context) {
        if (context != null) {
            TDMainConfig.context = context;
        }
        if (TDMainConfig.context == null) {
            Logger.error(TAG, "Error!!! mContext is null");
            throw new NullPointerException("Error!!! mContext is null");
        }
        // The check is repeated under the class lock so that two first callers cannot both
        // construct, and native init runs once.
        if (instance == null) {
            synchronized (TDMainConfig.class) {
                if (instance == null) {
                    long s = System.currentTimeMillis();
                    instance = new TDMainConfig();
                    Logger.d("spend time " + (System.currentTimeMillis() - s));
                }
            }
        }
        return instance;
    }

    /**
     * initNative reads this only during the single construction, so changing it after the first
     * getInstance affects only registerEnv.
     */
    public static boolean useNativeOnly = false;

    public final void initNative() {
        if (useNativeOnly) {
            initDatabaseOnly();
        } else
            initAllNative();
    }

    public final native void InitBaseGraphic(int graphic);

    public final native boolean RegisterNativeEnv();

    public final native void ReleaseBaseGraphic();

    /**
     * Heights map to codes as follows: below 720 gives 0, 720–1079 gives 720, 1080–2159 gives
     * 1080, and 2160 up to 2160029 gives 2160 except exactly 4802. 2160030–2160059 keeps 2160030,
     * exactly 2160060 gives 2160060, and anything higher gives 1080. For example, 900 gives 720.
     */
    public void initGraphic(int height) {
        // heights from 2160030 up to 2160059 keep this default mode
        int iRect = 2160030;
        if (height < 720) {
            iRect = 0;
        } else if (height < 1080) {
            iRect = 720;
        } else if (height >= 2160) {
            if(height == 4802){
                iRect = 4802;
            } else if (height < 2160030)
                iRect = 2160;
            else if (height >= 2160060) {
                if(height == 2160060){
                    iRect = 2160060;
                } else {
                    iRect = 1080;
                }
            }
        } else {
            iRect = 1080;
        }
        // On API level 19 every code above 1080 is capped, so 4802 or 2160 becomes 1080 there.
        if(Build.VERSION.SDK_INT == 19 && iRect > 1080){
            iRect = 1080;
        }
        InitBaseGraphic(iRect);
    }

    public final void initDatabaseOnly() {
        TDDatabase.native_init();
    }

    public final void initAllNative() {
        KtvPlayer.native_init();
        TDDatabase.native_init();
    }

    public void registerEnv() {
        if (!useNativeOnly)
            RegisterNativeEnv();
    }

    public void releaseGraphic() {
        ReleaseBaseGraphic();
    }


}
