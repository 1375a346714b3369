/*
 * Talks to a microphone/dongle service over a TsMicSocket and turns each public call into a
 * blocking request and reply. Getters and setters build a JSON array of string arguments, tag it
 * with the calling method's name and pass it to sendRequest. sendRequest parks the caller until a
 * reply, a timeout or a retry failure fills in a result. Three HandlerThreads split the work:
 * "child" owns the socket and all writes, "live" probes the service every 2 seconds, and "post"
 * runs unsolicited callback messages. Replies arrive through onMsg and are matched to waiting
 * requests by msg_id.
 */
package com.pelmezo.mic.api;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TsMicManager implements TsMicSocket.ReadSocketListener {

    public static final String TAG = "TsMicManager";
    //a
    public static final int MIC_A = 0;
    //b
    public static final int MIC_B = 1;
    public static final int INPUT_MIC_KEY = 160;
    public static final int INPUT_DONGLE_KEY = 161;
    /**
     * Stored as the result of a request that timed out or ran out of retries. responseInt turns it
     * into -200 and responseString into "-200".
     */
    public static final int SOCKET_STATE_FLAG = -100;

    //服务状态
    public static final int SERVICE_DIE = 0;
    public static final int SERVICE_LIVE = 1;
    //dongle 状态
    public static final int DONGLE_STATUS_TYPE = 0;
    //话筒状态
    public static final int MICPHONE_STATUS_TYPE = 1;

    public static final int HANDLE_SEND_CHECK_LIVE = 1;
    //发送消息
    public static final int HANDLE_SEND_REQUEST = 2;
    //发送消息超时
    public static final int HANDLE_SEND_REQUEST_TIMEOUT = 3;
    //重传消息
    public static final int HANDLE_SEND_REQUEST_RETRY = 4;
    //发送升级文件
    public static final int HANDLE_SEND_REQUEST_UPGRADE = 5;
    //发送音效文件
    public static final int HANDLE_SEND_REQUEST_EFFECT = 6;

    /**
     * Shares the value 1 with HANDLE_SEND_CHECK_LIVE, but the two go to different handlers, so
     * they never clash.
     */
    public static final int HANDLE_SOCKET_INIT = 1;

    public TsMicSocket tsMicSocket;

    public ChildThreadHandler mThreadHandler;
    public LiveThreadHandler mLiveHandler;
    public PostThreadHandler mPostHandler;
    public boolean server_is_live;

    /**
     * Counts write attempts for the request being sent. It is reset to 0 for every
     * HANDLE_SEND_REQUEST and touched only on the child thread.
     */
    public int RETRY_COUNT;
    /**
     * Pending requests keyed by uuid. Every access locks the array itself, because callers add
     * entries from their own threads while replies remove them from the socket's thread.
     */
    public SparseArray<TsMicRequestBean> mRequestList = new SparseArray<>();

    /**
     * Sent as the first argument of the effect, volume and reverb calls. It stays 1 unless
     * setSoftEffect changes it.
     */
    public int SOFT_EFFECT = 1;

    public TsManagerListener listener;

    /**
     * onLive is called from the live thread; key, mic and upgrade events come from the post
     * thread.
     */
    public interface TsManagerListener {
        void onLive(int status);

        void onKeyEvent(int keyCode, int keyAction);

        //话筒状态通知 type[0=DONGLE,1=MICPHONE]
        void onMicNotification(int type, int status);

        void onUpgradeStatus(int event, int value);
    }

    /**
     * 发送音效信息
     *
     * @return 返回 1 加载成功
     */
    public int LoadMicAudioEffect(byte[] bytes) {
        if (bytes == null)
            return -1;
        // Start handshake, e.g. ["1","thunder_effect_start"] with the default SOFT_EFFECT. Any
        // reply other than "1", including a timeout's -200, ends the call with -1.
        JSONArray jsonArray = addToJson(SOFT_EFFECT, TsMicEffectBean.start);
        Object effectStart = sendRequest(getMethodName(), jsonArray);
        int state = responseInt(effectStart);
        Log.d(TAG, "effect start=" + state);
        if (state == 1) {
            // The effect bytes are queued on the child thread ahead of the end request below. That
            // thread works through its queue in order, so the data is written before the end
            // marker is sent.
            sendRequestAsyncEffect(bytes);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            JSONArray jsonArrayEnd = addToJson(SOFT_EFFECT, TsMicEffectBean.end);
            Object effectEnd = sendRequest(getMethodName(), jsonArrayEnd);
            return responseInt(effectEnd);
        }
        return -1;
    }

    public interface IVehicleEffectLoader {
        void loadEffect();
    }

    /**
     * Each of the three threads gets its own looper. The socket is created on the child thread by
     * HANDLE_SOCKET_INIT, so tsMicSocket stays null until that first message runs, and any request
     * queued after it finds the socket ready. The live probe starts at once and skips its socket
     * work while tsMicSocket is null.
     */
    private TsMicManager() {

        Log.d(TAG, "init");

        HandlerThread childThread = new HandlerThread("child-Thread");
        childThread.start();
        mThreadHandler = new ChildThreadHandler(childThread.getLooper());
        mThreadHandler.sendEmptyMessage(HANDLE_SOCKET_INIT);

        HandlerThread liveThread = new HandlerThread("live-Thread");
        liveThread.start();
        mLiveHandler = new LiveThreadHandler(liveThread.getLooper());
        mLiveHandler.sendEmptyMessage(HANDLE_SEND_CHECK_LIVE);

        HandlerThread postThread = new HandlerThread("post-Thread");
        postThread.start();
        mPostHandler = new PostThreadHandler(postThread.getLooper());

        boolean isMain = Thread.currentThread() == Looper.getMainLooper().getThread();
        Log.d(TAG, "init is main " + isMain + " 1.0.5");
    }

    /**
     * Holder class: the JVM initialises it on the first getInstance call, so the constructor and
     * its threads run once, and only when first needed.
     */
    public static class TsMicManagerInstance {
        public static final TsMicManager INSTANCE = new TsMicManager();
    }

    public static TsMicManager getInstance() {
        return TsMicManagerInstance.INSTANCE;
    }

    /**
     * Maps a reply to an int. The failure flag gives -200, and a String is parsed, so "1" gives 1
     * while a non-numeric string throws NumberFormatException. Any other object gives -300.
     */
    private int responseInt(Object object) {
        if (object instanceof Integer && SOCKET_STATE_FLAG == (int) object)
            return -200;
        else {
            if (object instanceof String)
                return Integer.parseInt(object.toString());
            else
                return -300;
        }
    }

    /**
     * Same mapping for strings. The flag gives "-200", the literal text "null" becomes a Java
     * null, other strings pass through unchanged, and anything else gives "-300".
     */
    private String responseString(Object object) {
        if (object instanceof Integer && SOCKET_STATE_FLAG == (int) object)
            return "-200";
        else {
            if (object instanceof String) {
                if ("null".equals(object))
                    return null;
                else
                    return (String) object;
            } else
                return "-300";
        }
    }

    private void notifyRequester(TsMicRequestBean requester) {
        synchronized (requester) {
            // 处理结果
            requester.notifyAll();
        }
    }

    /**
     * Returns the request stored under uuid and drops it from the list. It returns null if the
     * request is absent, e.g. because a reply or a failure already removed it.
     */
    private TsMicRequestBean findAndRemoveRequestFromList(int uuid) {
        synchronized (mRequestList) {
            TsMicRequestBean requester = mRequestList.get(uuid);
            if (requester != null) {
                mRequestList.remove(uuid);
            }
            return requester;
        }
    }

    /**
     * Turns every argument into its string form, so addToJson(1, 80) gives ["1","80"] and a null
     * argument becomes "null".
     */
    public static JSONArray addToJson(Object... argument) {
        JSONArray jsonArray = new JSONArray();
        try {
            for (Object arg : argument) {
                jsonArray.put("" + arg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }


    /**
     * Index 1 of the stack trace is the frame of the method that called this one, so the head is
     * that caller's name, e.g. "startLoopback". Calls routed through private helpers send the
     * helper's name, such as "getMicVersion" for both getMicAVersion and getMicBVersion.
     */
    private String getMethodName() {
        return new Exception().getStackTrace()[1].getMethodName();
    }

    private void initSocket() {
        tsMicSocket = new TsMicSocket();
        tsMicSocket.setListener(this);
    }

    /**
     * 重试或接收超时的请求
     */
    private void handleRetry(TsMicRequestBean requester) {
        // A failed write queues a retry. A successful one arms a 4000 ms timeout message whose obj
        // is this requester; handleSuccess removes it when the reply comes in.
        if (!tsMicSocket.write(requester)) {
            Message retryMessage = mThreadHandler.obtainMessage(HANDLE_SEND_REQUEST_RETRY, requester);
            mThreadHandler.sendMessage(retryMessage);
        } else {
            Message timeoutMessage = mThreadHandler.obtainMessage(HANDLE_SEND_REQUEST_TIMEOUT, requester);
            mThreadHandler.sendMessageDelayed(timeoutMessage, 4000);
        }
    }

    /**
     * Runs on the live thread and re-arms itself every 2000 ms. The result of writeUrgent is
     * compared with the stored server_is_live, so onLive fires only on a change. The flag moves
     * only while a listener is set, so a listener attached later still receives the first
     * transition.
     */
    private void handleCheckLive() {
        if (tsMicSocket != null) {
            boolean server_is_live = tsMicSocket.writeUrgent();
            Log.d(TAG, "server is live=" + server_is_live + ", flag=" + this.server_is_live+", listener is null = "+(listener==null));
            if (server_is_live) {
                if (!this.server_is_live) {
                    if (listener != null) {
                        listener.onLive(SERVICE_LIVE);
                        this.server_is_live = true;
                    }
                }
            } else {
                if (this.server_is_live) {
                    if (listener != null) {
                        listener.onLive(SERVICE_DIE);
                        this.server_is_live = false;
                    }
                }
                // Each failed probe also asks the socket to reconnect.
                tsMicSocket.retryConnect();
            }
        }
        // Clears any queued probe first, so only one stays pending.
        mLiveHandler.removeMessages(HANDLE_SEND_CHECK_LIVE);
        mLiveHandler.sendEmptyMessageDelayed(HANDLE_SEND_CHECK_LIVE, 2000);
        Log.d(TAG, "live debug wait...");
    }

    /**
     * Stores the error as the result and wakes the caller waiting in sendRequest, then drops the
     * request from the pending list.
     */
    private void handleFailed(TsMicRequestBean requester, int error) {
        requester.result = error;
        notifyRequester(requester);
        findAndRemoveRequestFromList(requester.uuid);
    }

    /**
     * Cancels the timeout armed in handleRetry before waking the caller with the reply's result.
     */
    private void handleSuccess(TsMicRequestBean requester, Object result) {
        mThreadHandler.removeMessages(HANDLE_SEND_REQUEST_TIMEOUT, requester);
        requester.result = result;
        notifyRequester(requester);
        findAndRemoveRequestFromList(requester.uuid);
    }

    /**
     * 同步请求
     */
    private Object sendRequest(String head, Object argument) {
        // Blocks the calling thread until result is non-null. The request is listed before it is
        // queued so that a fast reply can find it by uuid. The child thread must not call this,
        // since it would wait on the very thread that has to send the request.
        TsMicRequestBean requester = new TsMicRequestBean(argument, head);

        synchronized (mRequestList) {
            mRequestList.append(requester.uuid, requester);
        }
        mThreadHandler.obtainMessage(HANDLE_SEND_REQUEST, requester).sendToTarget();
        synchronized (requester) {
            // The loop guards against spurious wake-ups. An interrupt is logged and the wait goes
            // on.
            while (requester.result == null) {
                try {
                    requester.wait();
                } catch (Exception e) {
                    Log.e(TAG, "sendRequest " + e.toString());
                }
            }
        }
        return requester.result;
    }

    /**
     * Fire-and-forget: the child thread writes the raw bytes and nothing waits for a reply.
     */
    private void sendRequestAsyncEffect(byte[] bytes) {
        TsMicEffectBean requester = new TsMicEffectBean();
        requester.bytes = bytes;
        mThreadHandler.obtainMessage(HANDLE_SEND_REQUEST_EFFECT, requester).sendToTarget();
    }

    private void sendRequestAsyncUpgrade(byte[] bytes) {
        TsMicUpgradeBean requester = new TsMicUpgradeBean();
        requester.bytes = bytes;
        mThreadHandler.obtainMessage(HANDLE_SEND_REQUEST_UPGRADE, requester).sendToTarget();
    }

    public String getMicAVersion() {
        return getMicVersion(MIC_A);
    }

    public String getMicBVersion() {
        return getMicVersion(MIC_B);
    }

    public String getDongleVersion() {
        Object version = sendRequest(getMethodName(), null);
        return responseString(version);
    }

    public String getDongleProductName() {
        Object productName = sendRequest(getMethodName(), null);
        return responseString(productName);
    }

    public String getMicDeviceId() {
        Object deviceId = sendRequest(getMethodName(), null);
        return responseString(deviceId);
    }

    public String getMicAProductName() {
        return getMicProductName(MIC_A);
    }

    public String getMicBProductName() {
        return getMicProductName(MIC_B);
    }

    public int getMicARssi() {
        return getMicRssi(MIC_A);
    }

    public int getMicBRssi() {
        return getMicRssi(MIC_B);
    }

    public int getMicAFreq() {
        return getMicFreq(MIC_A);
    }

    public int getMicBFreq() {
        return getMicFreq(MIC_B);
    }

    public int getMicAPowerLevel() {
        return getMicPowerLevel(MIC_A);
    }

    public int getMicBPowerLevel() {
        return getMicPowerLevel(MIC_B);
    }

    public int getMicAConnect() {
        return getMicConnect(MIC_A);
    }

    public int getMicBConnect() {
        return getMicConnect(MIC_B);
    }

    /**
     * The leading empty string fills the first slot, giving e.g. ["","2","5"] for type 2 and id 5.
     */
    public int isThunderMicphone(int type, int id) {
        JSONArray jsonArray = addToJson("", type, id);
        Object is_thunderOrA = sendRequest(getMethodName(), jsonArray);
        return responseInt(is_thunderOrA);
    }

    public int startLoopback() {
        Object audio_server = sendRequest(getMethodName(), null);
        return responseInt(audio_server);
    }

    public int pauseLoopback(int id) {
        JSONArray jsonArray = addToJson(id);
        Object audio_server = sendRequest(getMethodName(), jsonArray);
        return responseInt(audio_server);
    }

    public int stopLoopback() {
        Object audio_server = sendRequest(getMethodName(), null);
        return responseInt(audio_server);
    }

    public int switchEffect(int effectId) {
        JSONArray jsonArray = addToJson(effectId);
        Object audio_server = sendRequest(getMethodName(), jsonArray);
        return responseInt(audio_server);
    }

    public int setMicVolume(int volume) {
        JSONArray jsonArray = addToJson(SOFT_EFFECT, volume);
        Object audio_server = sendRequest(getMethodName(), jsonArray);
        return responseInt(audio_server);
    }

    public int setMicReverb(int reverb) {
        JSONArray jsonArray = addToJson(SOFT_EFFECT, reverb);
        Object audio_server = sendRequest(getMethodName(), jsonArray);
        return responseInt(audio_server);
    }

    public int saveEffect() {
        Object audioServer = sendRequest(getMethodName(), null);
        return responseInt(audioServer);
    }

    public int getMicVolume() {
        JSONArray jsonArray = addToJson(SOFT_EFFECT);
        Object audioServer = sendRequest(getMethodName(), jsonArray);
        return responseInt(audioServer);
    }

    public int getMicReverb() {
        JSONArray jsonArray = addToJson(SOFT_EFFECT);
        Object audioServer = sendRequest(getMethodName(), jsonArray);
        return responseInt(audioServer);
    }


    /**
     * 升级
     * 先发送开始命令, 应答为 1 后异步发送升级文件
     * 返回结果: 1 success  -1 fail
     */
    public int upgrade(byte[] bytes) {
        if (bytes == null)
            return -1;
        // Unlike the other calls, the head is null and the argument is the bare start string
        // rather than a JSON array.
        Object upgradeStart = sendRequest(null, "thunder_upgrade_start");
        int state = responseInt(upgradeStart);
        Log.d(TAG, "upgrade start=" + state);
        if (state == 1) {
            sendRequestAsyncUpgrade(bytes);
            // Success here only means the start was accepted and the file queued. Progress and
            // outcome arrive later through onUpgradeStatus.
            return 1;
        }
        return -1;
    }

    @Override
    public void onMsg(String msg) {

        if (TextUtils.isEmpty(msg))
            return;

        try {
            //增加粘包处理
            String[] split = msg.split("\\}");
            // Replies can arrive stuck together in one read, so the text is cut at every "}" and
            // each piece is closed again before parsing. For example,
            // {"msg_id":5,"result":"1"}{"callback":2,...} yields two objects. A parse error
            // anywhere is swallowed and stops processing of the rest of the message.
            int num = split.length;
            Log.d(TAG, "num = " + num);
            for (int i = 0; i < num; i++) {
                if (split[i].contains("callback")) {
                    //回调消息投递到 post 线程解析
                    final JSONObject finalJson_callback = new JSONObject(split[i] + "}");
                    // Callbacks run later on the post thread, so listener code never stalls the
                    // thread that delivers messages. Exceptions raised there are dropped.
                    mPostHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                jsonCallbackHandle(finalJson_callback);
                            } catch (Exception e1) {
                            }
                        }
                    });
                }

                // Replies are handled at once on the calling thread so the waiting request wakes.
                // A piece holding both keys is handled both ways.
                if (split[i].contains("msg_id")) {
                    JSONObject jsonObject_msg_id = new JSONObject(split[i] + "}");
                    jsonMsgHandle(jsonObject_msg_id);
                }
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Dispatches on the callback code: 1 is dongle state, 2 a key event, 3 upgrade status and 4 a
     * mic action. Other codes are ignored, and a missing field throws.
     */
    private void jsonCallbackHandle(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("callback")) {
            //1.dongle 状态
            if (jsonObject.getInt("callback") == 1) {
                int state = jsonObject.getInt("state");
                if (listener != null)
                    listener.onMicNotification(TsMicManager.DONGLE_STATUS_TYPE, state);
            }
            //2.按键消息
            if (jsonObject.getInt("callback") == 2) {
                int key_code = jsonObject.getInt("key_code");
                int key_action = jsonObject.getInt("key_action");
                if (listener != null) {
                    // Key code 69 is reported as INPUT_MIC_KEY (160); every other code is reported
                    // as INPUT_DONGLE_KEY (161).
                    if (key_code == 69) {
                        listener.onKeyEvent(INPUT_MIC_KEY, key_action);
                    } else {
                        listener.onKeyEvent(INPUT_DONGLE_KEY, key_action);
                    }
                }
            }
            //3.升级状态
            if (jsonObject.getInt("callback") == 3) {
                int upgradeEvent = jsonObject.getInt("upgrade_event");
                int upgradeVal = jsonObject.getInt("upgrade_val");
                if (listener != null)
                    listener.onUpgradeStatus(upgradeEvent,upgradeVal);
            }
            //4.mic状态通知
            if (jsonObject.getInt("callback") == 4) {
                int micAction = jsonObject.getInt("mic_action");
                if (listener != null)
                    listener.onMicNotification(TsMicManager.MICPHONE_STATUS_TYPE, micAction);
            }
        }
    }

    private void jsonMsgHandle(JSONObject jsonObject) throws JSONException {
        // msg_id carries the uuid of the request. A reply whose request already timed out or was
        // never listed is dropped.
        int msg_id = jsonObject.getInt("msg_id");
        Object result = jsonObject.get("result");

        //处理结果
        TsMicRequestBean requester = findAndRemoveRequestFromList(msg_id);

        if (requester != null) {
            handleSuccess(requester, result);
        }
    }

    private int getMicConnect(int index) {
        JSONArray jsonArray = addToJson(index);
        Object getMicConnect = sendRequest(getMethodName(), jsonArray);
        return responseInt(getMicConnect);
    }

    private int getMicFreq(int index) {
        JSONArray jsonArray = addToJson(index);
        Object getMicFreq = sendRequest(getMethodName(), jsonArray);
        return responseInt(getMicFreq);
    }

    public int isSoftEffect() {
        return SOFT_EFFECT;
    }

    /**
     * 软件音效默认开启
     */
    public void setSoftEffect(int softEffect) {
        SOFT_EFFECT = softEffect;
    }

    private String getMicVersion(int index) {
        JSONArray jsonArray = addToJson(index);
        Object getMicVersion = sendRequest(getMethodName(), jsonArray);
        return responseString(getMicVersion);
    }

    private String getMicProductName(int index) {
        JSONArray jsonArray = addToJson(index);
        Object getProductName = sendRequest(getMethodName(), jsonArray);
        return responseString(getProductName);
    }

    private int getMicRssi(int index) {
        JSONArray jsonArray = addToJson(index);
        Object getMicRssi = sendRequest(getMethodName(), jsonArray);
        return responseInt(getMicRssi);
    }

    private int getMicPowerLevel(int index) {
        JSONArray jsonArray = addToJson(index);
        Object getMicPowerLevel = sendRequest(getMethodName(), jsonArray);
        return responseInt(getMicPowerLevel);
    }

    public void setListener(TsManagerListener listener) {
        this.listener = listener;
    }

    /**
     * Disconnects the socket and clears every queued message and runnable on all three handlers,
     * including pending timeouts and the next live probe.
     */
    public void release() {
        if (tsMicSocket != null)
            tsMicSocket.disConnect();
        if (mThreadHandler != null)
            mThreadHandler.removeCallbacksAndMessages(null);
        if (mLiveHandler != null)
            mLiveHandler.removeCallbacksAndMessages(null);
        if (mPostHandler != null)
            mPostHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Only HANDLE_SEND_CHECK_LIVE is handled; the probe keeps itself going by re-posting.
     */
    public final class LiveThreadHandler extends Handler {
        public LiveThreadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLE_SEND_CHECK_LIVE:
                    handleCheckLive();
                    break;
            }
        }
    }

    /**
     * All socket writes and retry bookkeeping run here, one message at a time and in queue order.
     */
    public final class ChildThreadHandler extends Handler {

        public ChildThreadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case HANDLE_SOCKET_INIT:
                    initSocket();
                    break;

                case HANDLE_SEND_REQUEST:
                    TsMicRequestBean requester = (TsMicRequestBean) msg.obj;
                    // Trace: the first write fails, giving retry 1, a reconnect and a write. That
                    // fails, giving retry 2, a reconnect and a write. That fails too, and retry 3
                    // reaches the limit, so the caller gets the failure flag. At most three writes
                    // and two reconnects happen.
                    RETRY_COUNT = 0;
                    handleRetry(requester);
                    break;

                case HANDLE_SEND_REQUEST_TIMEOUT:
                    TsMicRequestBean timeoutMsg = (TsMicRequestBean) msg.obj;
                    Log.d(TAG, "timeout !!!" + timeoutMsg.head);
                    handleFailed(timeoutMsg, SOCKET_STATE_FLAG);
                    break;

                case HANDLE_SEND_REQUEST_RETRY:
                    RETRY_COUNT = RETRY_COUNT + 1;
                    TsMicRequestBean retryMsg = (TsMicRequestBean) msg.obj;
                    Log.d(TAG, "retry !!! " + RETRY_COUNT + " ... " + retryMsg.head);
                    if (RETRY_COUNT >= 3) {
                        handleFailed(retryMsg, SOCKET_STATE_FLAG);
                        return;
                    }
                    //发送失败就重连Socket
                    tsMicSocket.retryConnect();
                    handleRetry(retryMsg);
                    break;

                // Writes the upgrade file and then the end marker as raw bytes, back to back.
                case HANDLE_SEND_REQUEST_UPGRADE:
                    final TsMicUpgradeBean upgradeBean = (TsMicUpgradeBean) msg.obj;
                    tsMicSocket.write(upgradeBean.bytes);
                    tsMicSocket.write("thunder_upgrade_end".getBytes());
                    break;

                case HANDLE_SEND_REQUEST_EFFECT:
                    final TsMicEffectBean upgradeEffectBean = (TsMicEffectBean) msg.obj;
                    tsMicSocket.write(upgradeEffectBean.bytes);
                    break;
            }
        }
    }

    /**
     * Only Runnables posted from onMsg run here; plain messages are ignored.
     */
    public final class PostThreadHandler extends Handler {

        public PostThreadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

        }
    }
}
