/*
 * Sends encoded query strings to native code and tracks each reply as a native context handle plus
 * counters kept on this instance. Most queries encode their key, bump nFlag as a request id and
 * store the native result in total, from which recvedTotal is derived. For GetDatabaseAsync,
 * native code reports back through postEventFromNative, which queues events on one handler thread
 * shared by all instances. DatabaseEventHandler releases the context of any event whose id is not
 * the latest nFlag; otherwise it marks the data received and calls the listeners.
 * GetDatabaseToContext and GetDatabaseAsync first release the previous context when IsReceived is
 * set.
 */
package com.pelmezo.ktv.thunderjni.thunderapi;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.ktv.model.BaseInfo;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;

public class TDDatabase {
    public static final String TAG = "TDDatabase";

    /**
     * These fixed codes go to OnErrorListener.onError for every error event, whatever arg1 and
     * arg2 the event carried.
     */
    public static final int ERROR_COMMUNICATE_FAILED = -2;
    public static final int EXTRA_ERROR_UNKNOW = -101;

    /**
     * handleMessage acts on 1 (completion) and 100 (error), ignores 0 and only logs any other
     * code.
     */
    public static final int DATABASE_NOP = 0;

    public static final int THUNDERBUSINESS_VERSION_1 = 0;
    public static final int THUNDERBUSINESS_VERSION_2 = 1;

    /**
     * The first constructor call creates and starts this thread, and later instances reuse it, so
     * events for every instance are handled in order on this one thread.
     */
    public static HandlerThread handlerThread = null;

    public static final int DATABASE_ERROR = 100;
    public static final int DATABASE_ERROR_SOCKET = 1;
    public static final int DATABASE_ERROR_PLAYING = 2;
    public static final int DATABASE_RECVCOMPLETED = 1;

    /**
     * td_ref must be a WeakReference to a TDDatabase, such as the one GetDatabaseAsync gives to
     * native code; any other type fails the casts. If that instance has been collected, nothing
     * will use the result, so for completion and error events the native context in arg2 is
     * released here and other codes are dropped. Otherwise the event is copied into a Message with
     * the same what, arg1, arg2 and obj and queued, so listeners run on the shared handler thread.
     */
    public static void postEventFromNative(Object td_ref, int what, int arg1, int arg2, Object obj) {
        TDDatabase td = (TDDatabase) ((WeakReference) td_ref).get();
        Logger.info(TAG, "post111!--------->>>>>");
        if (td == null) {
            Logger.info(TAG, "post111222!--------->>>>>");
            if (what == DATABASE_RECVCOMPLETED || what == DATABASE_ERROR) {
                ReleaseContext (arg2);
            }
            return;
        }
        Logger.info(TAG, "post222!--------->>>>>");
        if (td.mEventHandler != null) {
            Message m = td.mEventHandler.obtainMessage(what, arg1, arg2, obj);
            td.mEventHandler.sendMessage(m);
            Logger.info(TAG, "post333!--------->>>>>");
        }

    }

    public static final native void native_init();

    public static native void ReleaseContext(int nativeContext);

    /**
     * useUTF8 only records the setting, while getBytes reads requestUseUTF8. Both are static, so
     * the choice applies to every instance at once.
     */
    public static boolean useUTF8 = false;
    public static boolean requestUseUTF8 = false;
    public static void setUseUTF8(boolean isUtf8) {
        useUTF8 =  isUtf8;
        requestUseUTF8 = useUTF8;
    }

    /**
     * Encodes with the platform default charset, which is UTF-8 on Android, when requestUseUTF8 is
     * set, and with GBK otherwise. If encoding throws, callers print the trace and go on with a
     * null array.
     */
    private byte[] getBytes(String src) throws UnsupportedEncodingException {
        if (requestUseUTF8) {
            return src.getBytes();
        } else {
            return src.getBytes("GBK");
        }
    }

    /**
     * getLooper blocks until the shared thread's looper is ready. The handler is built with this
     * instance, so its inner-class field accesses and its td field point at the same object.
     */
    public TDDatabase() {
        if (handlerThread == null) {
            handlerThread = new HandlerThread(TAG);
            handlerThread.start();
        }
        Looper looper = handlerThread.getLooper();
        mEventHandler = new DatabaseEventHandler(this, looper);
    }

    /**
     * A collected instance that still holds a received context frees it here. IsReceived is false
     * only after GetDatabaseAsync, until an event or a synchronous query sets it again, and in
     * that case the event path handles the release.
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();

        if (IsReceived) {
            ReleaseNativeContext();
        }
    }

    /**
     * Unlike GetDatabase, this leaves IsReceived as it was and counts the full total as received,
     * with no limit applied.
     */
    public int GetCloudSongData(String key, int unitSize) {
        setUnitSize(unitSize);
        byte[] keybytes = null;
        try {
            keybytes = getBytes(key);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        nFlag++;
        total = GetNativeCloudSongData(keybytes, unitSize);
        recvedTotal = total;
        return total;
    }

    /**
     * This marks the result received, so a later GetDatabaseToContext, GetDatabaseAsync or
     * finalize releases whatever context is current.
     */
    public int GetDatabaseAllServer(String key, int unitSize) {
        setUnitSize(unitSize);
        byte[] keybytes = null;
        try {
            keybytes = getBytes(key);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        nFlag++;
        total = GetNativeDatabaseAllServer(keybytes, unitSize);
        recvedTotal = total;
        IsReceived = true;
        return total;
    }

    public int GetDatabase(String key, int unitSize) {
        // A limit of 0 is passed to native, and recvedTotal is then set to the full total.
        GetDatabase(key, unitSize, 0);
        recvedTotal = total;
        return total;
    }

    public int GetNativeThunderService(String key, int unitSize, int version) {
        setUnitSize(unitSize);
        byte[] keybytes = null;
        try {
            keybytes = getBytes(key);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        nFlag++;
        total = GetNativeThunderServiceDataToContext(keybytes, unitSize, version);
        recvedTotal = total;
        return total;
    }

    /**
     * unitSize and limit become the second and third native arguments. recvedTotal is min(total,
     * limit): total 50 with limit 20 gives 20, and limit 0 gives 0, which is why the two-argument
     * overload overwrites it.
     */
    public int GetDatabase(String key, int unitSize, int limit) {
        setUnitSize(unitSize);
        byte[] keybytes = null;
        try {
            keybytes = getBytes(key);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        nFlag++;
        total = GetNativeDatabase(keybytes, unitSize, limit);
        IsReceived = true;
        recvedTotal = Math.min(total, limit);
        return total;
    }

    /**
     * Works like the three-argument form, but the key bytes come from
     * BaseInfo.getBytesWithLanguageType, so setUseUTF8 has no effect here; languageType itself is
     * not sent to native code.
     */
    public int GetDatabase(String key, int unitSize, int limit, int languageType) {
        setUnitSize(unitSize);
        byte[] keybytes = null;
        try {
            keybytes = BaseInfo.getBytesWithLanguageType(key, languageType);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        nFlag++;
        total = GetNativeDatabase(keybytes, unitSize, limit);
        IsReceived = true;
        recvedTotal = Math.min(total, limit);
        return total;
    }

    /**
     * The key is always encoded as GBK, whatever setUseUTF8 says. ip goes through
     * TDStringHelper.toGbkBytes, and both arrays go to the by-IP native call. recvedTotal is
     * capped as in the other limit overloads.
     */
    public int GetDatabase(String key, int unitSize, int limit, String ip) {
        setUnitSize(unitSize);
        byte[] ipBytes = null;
        byte[] buffKey = null;
        try {
            ipBytes = TDStringHelper.toGbkBytes(ip);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            buffKey = key.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        nFlag++;
        total = GetNativeDatabaseByIp(buffKey, unitSize, limit, ipBytes);
        IsReceived = true;
        recvedTotal = Math.min(total, limit);
        return total;
    }

    public int GetDataFromCloudKtvSong(String key, int unitSize) {
        setUnitSize(unitSize);
        byte[] keybytes = null;
        try {
            keybytes = getBytes(key);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        nFlag++;
        total = GetNativeCloudKtvSongDataToContext(keybytes, unitSize);
        recvedTotal = total;
        return total;
    }

    /**
     * Encodes as GBK whatever setUseUTF8 says, then logs the encoded key length before the native
     * call.
     */
    public int GetDataFromThunderBusiness(String key, int unitSize, int version) {
        setUnitSize(unitSize);
        byte[] keybytes = null;
        try {
            keybytes = key.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Logger.debug("cSet length " + keybytes.length);
        nFlag++;

        total = GetNativeThunderBusinessDataToContext(keybytes, unitSize, version);
        recvedTotal = total;
        return total;
    }
    /**
     * Same GBK encoding as GetDataFromThunderBusiness, but sent to the pay variant of the native
     * call, without the length log.
     */
    public int GetDataFromThunderBusinessForPay(String key, int unitSize, int version) {
        setUnitSize(unitSize);
        byte[] keybytes = null;
        try {
            keybytes = key.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        nFlag++;

        total = GetNativeThunderBusinessDataForPayToContext(keybytes, unitSize, version);
        recvedTotal = total;
        return total;
    }

    /**
     * Runs the same native query as GetDataFromCloudKtvSong, then decodes whatever array data
     * holds afterwards with the platform default charset. This method does not write data itself,
     * and it returns null when data is null or empty.
     */
    public String GetDataFromCloudKtvSongStr(String key, int unitSize) {
        setUnitSize(unitSize);
        byte[] keybytes = null;
        try {
            keybytes = getBytes(key);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        nFlag++;
        total = GetNativeCloudKtvSongDataToContext(keybytes, unitSize);
        recvedTotal = total;
        byte[] data = getData();
        if (data != null && data.length > 0) {

            return new String(getData());
        } else {
            return null;
        }
    }

    /**
     * ip goes to native code as a Java String, not as encoded bytes as in the by-IP GetDatabase
     * overload.
     */
    public int GetDataFromCloudKtvSongByIP(String key, int unitSize, String ip) {
        setUnitSize(unitSize);
        byte[] keybytes = null;
        try {
            keybytes = getBytes(key);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        nFlag++;
        total = GetNativeCloudKtvSongDataToContextByServerIP(keybytes, unitSize, ip);
        recvedTotal = total;
        return total;
    }

    /**
     * groupID is the third native argument, and the whole total counts as received.
     */
    public int GetDatabaseByGroupID(String key, int unitSize, int groupID) {
        setUnitSize(unitSize);
        byte[] keybytes = null;
        try {
            keybytes = getBytes(key);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        nFlag++;
        total = GetNativeDatabaseByGroupID(keybytes, unitSize, groupID);
        IsReceived = true;
        recvedTotal = total;
        return total;
    }

    /**
     * Frees the previous context if one was received, then zeroes the handle before the native
     * call. recvedTotal is capped only for a positive limit: total 50 with limit 20 gives 20,
     * while limit 0, or a total of 15, keeps the total.
     */
    public int GetDatabaseToContext(String key, int unitSize, int limit) {
        setUnitSize(unitSize);
        byte[] keybytes = null;
        try {
            keybytes = getBytes(key);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (IsReceived) {
            ReleaseNativeContext();
        }
        mNativeContext = 0;
        nFlag++;
        total = GetNativeDatabaseToContext(keybytes, unitSize, limit);
        IsReceived = true;
        if (total > limit && limit > 0) {
            recvedTotal = limit;
        } else {
            recvedTotal = total;
        }
        return total;
    }

    /**
     * Starts a request that finishes through postEventFromNative and DatabaseEventHandler instead
     * of returning its data directly.
     */
    public int GetDatabaseAsync(String key, int unitSize, int limit) {
        setUnitSize(unitSize);
        byte[] keybytes = null;
        try {
            keybytes = getBytes(key);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The release, reset and nFlag bump run under the instance lock, which handleMessage and
        // setNativeContext also take, so an event is never checked against a half-updated state.
        // IsReceived stays false until the completion or error event for this nFlag arrives.
        synchronized (this) {
            if (IsReceived) {
                ReleaseNativeContext();
            }
            mNativeContext = 0;
            IsReceived = false;
            nFlag++;
        }
        // The weak reference lets this object be collected while native work is pending. nFlag is
        // the id the handler later matches against arg1, so a newer request makes this one's
        // events stale.
        total = GetNativeDatabaseAsync(new WeakReference(this), keybytes, unitSize, limit, nFlag);
        if (total > limit && limit > 0) {
            recvedTotal = limit;
        } else {
            recvedTotal = total;
        }
        return total;
    }

    /**
     * Returns the native result directly and changes no counter, no nFlag and no context.
     */
    public int GetMovieIsNotExist(String key) {
        byte[] keybytes = null;
        try {
            keybytes = getBytes(key);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return GetNativeMovieIsNotExist(keybytes);
    }

    /**
     * Sets total and unitSize to 1 for the single picture before the static native call.
     */
    public boolean GetOnePictureSaveToFile(String strURL, String strPath,
                                           String strSongName) {
        total = 1;
        unitSize = 1;

        return GetOnePictureFromDatabaseSaveToFile(strURL, strPath,
                strSongName);
    }

    /**
     * total becomes the number of names, or keeps its old value when the array is null. The native
     * call always gets isUtf8 true.
     */
    public boolean GetBmpPicturesSaveToFile(String strURL, String strPath,
                                            String[] strSongName, int width, int height, int[] pstVxy) {
        if (strSongName != null)
            total = strSongName.length;

        return GetBmpPicturesFromDatabaseSaveToFile(strURL, strPath,
                strSongName, width, height, pstVxy, true);
    }

    public boolean GetPicturesSaveToFile(String strURL, String strPath,
                                         String[] strSongName, int[] pstVxy) {
        if (strSongName != null)
            total = strSongName.length;

        return GetPicturesFromDatabaseSaveToFile(strURL, strPath, strSongName,
                pstVxy);
    }

    public boolean GetThunderPicturesSaveToBmp(String strURL, String strPath,
                                               String[] strSongName, int[] pstVxy) {
        if (strSongName != null)
            total = strSongName.length;

        return GetThunderPicturesFromDatabaseSaveToBmpFile(strURL, strPath,
                strSongName, pstVxy, true);
    }

    /**
     * Counts as a request by bumping nFlag, and stores the returned bytes in data, which getData
     * and GetDataFromCloudKtvSongStr read.
     */
    public byte[] GetOnePicture(String strURL) {
        total = 1;
        unitSize = 1;
        nFlag++;
        byte[] pstRet = GetOnePictureFromDatabase(strURL);
        data = pstRet;

        return data;
    }

    private native byte[] GetOnePictureFromDatabase(String strURL);

    public static native boolean GetOnePictureFromDatabaseSaveToFile(
            String strURL, String strPath, String strSongName);

    public static native boolean GetBmpPicturesFromDatabaseSaveToFile(
            String strURL, String strPath, String[] strSongName, int width, int height, int[] pstVxy, boolean isUtf8);

    public static native boolean GetPicturesFromDatabaseSaveToFile(
            String strURL, String strPath, String[] strSongName, int[] pstVxy);

    public static native boolean GetThunderPicturesFromDatabaseSaveToBmpFile(
            String strURL, String strPath, String[] strSongName, int[] pstVxy, boolean isUtf8);

    public static native int GetNativeMovieIsNotExist(byte[] movielist);

    private native int GetNativeDatabaseAllServer(byte[] songlist, int limit);

    private native int GetNativeCloudSongData(byte[] songlist, int limit);

    private native int GetNativeDatabase(byte[] songlist, int limit,
                                         int langugeType);

    private native int GetNativeCloudKtvSongDataToContext(byte[] songlist,
                                                          int limit);

    private native int GetNativeDatabaseToContext(byte[] songlist, int limit,
                                                  int langugeType);

    private native int GetNativeThunderBusinessDataToContext(byte[] songlist,
                                                             int limit, int version);
    private native int GetNativeThunderBusinessDataForPayToContext(byte[] queryInfos,
                                                 int unitSize, int bussinesType);

    private native int GetNativeCloudKtvSongDataToContextByServerIP(
            byte[] songlist, int limit, String serverIP);

    private native int GetNativeDatabaseByGroupID(byte[] songlist, int limit,
                                                  int groupID);

    private native int GetNativeDatabaseAsync(Object context, byte[] songlist,
                                              int limit, int langugeType, int nFlag);

    private native int GetNativeDatabaseByIp(byte[] songlist, int limit,
                                             int langugeType, byte[] serverIP);

    private native int GetNativeThunderServiceDataToContext(byte[] songlist,
                                                            int limit, int version);

    private native int GetNativeThunderServiceDataToContextByIP(byte[] songlist,
                                                                int limit, int version, String serverIP);


    public OnErrorListener mOnErrorListener;
    public OnCompletionListener mOnCompletionListener;
    /**
     * Handle of the native result currently held; it is 0 after a release or reset.
     */
    public int mNativeContext;

    /**
     * An interface definesed for error listener.
     */
    public interface OnErrorListener {
        boolean onError(TDDatabase mp, int what, int extra);
    }

    public interface OnCompletionListener {
        void onCompletion(TDDatabase mp);
    }

    /**
     * Keeps a context only if requestId is not older than the current nFlag. For example, a result
     * for request 3 that arrives after nFlag has reached 4 is released at once instead of stored.
     */
    public void setNativeContext(int context, int requestId) {
        synchronized (this) {
            if (requestId < nFlag) {
                ReleaseContext(context);
            } else {
                mNativeContext = context;
            }

        }
    }

    /**
     * Stores the handle with no request-id check and without releasing the handle it replaces.
     */
    public void setNativeContext(int context) {
        synchronized (this) {
            mNativeContext = context;
        }
    }

    /**
     * Releases the held handle and resets it to 0, so a later finalize or query that releases
     * again passes 0 rather than the same handle.
     */
    public void ReleaseNativeContext() {
        synchronized (this) {
            ReleaseContext(mNativeContext);
            mNativeContext = 0;
        }
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    /**
     * Result state shared by the query methods and the handler. unitSize and total describe the
     * result, recvedTotal is how much of it counts as received, and nFlag is the id of the latest
     * request.
     */
    public byte[] data = null;
    public int unitSize = 0;
    public int total = 0;
    public DatabaseEventHandler mEventHandler;
    public int recvedTotal = 0;
    public int nFlag = 0;
    public boolean IsReceived = true;

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getUnitSize() {
        return unitSize;
    }

    public void setUnitSize(int unitSize) {
        this.unitSize = unitSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Runs on the shared handler thread. As a non-static inner class, its unqualified IsReceived,
     * recvedTotal, total and listener fields belong to the enclosing TDDatabase, which the
     * constructor makes the same object as td.
     */
    public class DatabaseEventHandler extends Handler {
        public TDDatabase td;

        public DatabaseEventHandler(TDDatabase td, Looper looper) {
            super(looper);
            this.td = td;
        }

        @Override
        public void handleMessage(Message msg) {
            // arg1 is compared with nFlag as the request id, and arg2 is treated as the native
            // context to release.
            int order = msg.arg1;
            Logger.info(
                    TAG,
                    "msg ("
                            + msg.what
                            + ","
                            + msg.arg1
                            + ","
                            + msg.arg2
                            + ")");
            switch (msg.what) {
                case DATABASE_RECVCOMPLETED: {
                    synchronized (td) {
                    // A stale event, say id 2 when nFlag is 3, frees its own context, so only the
                    // newest request's result is kept. A current event sets IsReceived, copies
                    // total into recvedTotal and runs the completion listener while td is locked.
                    if (order != td.nFlag) {
                        Logger.info(
                                TAG,
                                "received onCompletion event,but old Data!--------->>>>>");
                        ReleaseContext(msg.arg2);
                    } else {
                        IsReceived = true;
                        recvedTotal = total;
                        if (mOnCompletionListener != null) {
                            mOnCompletionListener.onCompletion(td);
                        }
                        Logger.info(TAG,
                                "received onCompletion event!>>>>>>>>>>>>>>>>>>>>>>>");

                    }
                    }

                    return;
                }
                case DATABASE_NOP:
                    return;
                // An error for the current request marks it received, then asks the error
                // listener. The completion listener also runs unless onError returns true, so a
                // caller with only a completion listener still learns of the failure.
                case DATABASE_ERROR:

                    Logger.error(TAG,
                            "Error (" + msg.arg1 + "," + msg.arg2 + ")");
                    synchronized (td) {
                    if (order != td.nFlag) {
                        Logger.info(TAG,
                                "error event! And old Data!--------->>>>>");
                        ReleaseContext(msg.arg2);
                    } else {
                        boolean error_was_handled = false;
                        IsReceived = true;

                        if (mOnErrorListener != null) {
                            error_was_handled = mOnErrorListener.onError(td,
                                    ERROR_COMMUNICATE_FAILED, EXTRA_ERROR_UNKNOW);
                        }
                        if (mOnCompletionListener != null
                                && !error_was_handled) {
                            mOnCompletionListener.onCompletion(td);
                        }
                    }
                    }

                    return;

                default:
                    Logger.error(TAG, "Unknown message type " + msg.what);
                    return;
            }
        }
    }


    /**
     * Same flow as GetNativeThunderService, but ip is sent as a String to the by-IP native call.
     */
    public int GetDataFromThunderServiceByIP(String requestString, int unitSize,
                                             int version, String ip) {
        setUnitSize(unitSize);

        byte[] keybytes = null;
        try {
            keybytes = getBytes(requestString);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        nFlag++;

        total = GetNativeThunderServiceDataToContextByIP(keybytes, unitSize, version, ip);
        recvedTotal = total;
        return total;
    }

}
