/*
 * Wraps a native media player, addressed by the integer handle PlayerID that PlayerCreate returns,
 * and turns its asynchronous events into Java listener callbacks. Each instance starts its own
 * HandlerThread. Native code reports events through the static postEventFromNative with a weak
 * reference, and PlayerEventHandler dispatches them on that thread to the registered listeners,
 * the per-stream audio pushers and the lyric holder. The data source overloads encode strings to
 * bytes, in GBK or the platform default charset, before passing them to native code; the usual
 * order is set a source, then prepare or prepareAsync, then start. Window, volume and channel
 * setters cache their values in Java fields, and the matching getters return those cached values
 * rather than asking native code. When a source carries climax points, the first one makes the
 * handler seek there before it reports that video is running.
 */
package com.pelmezo.ktv.thunderjni.media;

import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.pelmezo.android.stb.util.http.UrlParse;
import com.pelmezo.android.stb.util.interfaces.AduioInfo;
import com.pelmezo.android.stb.util.interfaces.PushMsgtoAudioTrackPlayerListener;
import com.pelmezo.android.stb.util.interfaces.VideoWindow;
import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.android.stb.util.string.StringUtil;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * @Description:播放控制类
 */
public class KtvPlayer
{

    /**
     * Log tag for the handler and several methods; many calls log under the literal "KtvPlayer"
     * instead, so changing this field does not retag all output.
     */
    public String TAG = "KtvPlayer";

    /**
     * isPlayVideo and isPlayAudio compare the native player type against these. A type of 1 passed
     * to PlayerCreate also makes initPlayer push the VGA window and the volume.
     */
    public static final int KTVPLAYER_TYPE_NONE = 0;
    public static final int KTVPLAYER_TYPE_VIDEO = 1;
    public static final int KTVPLAYER_TYPE_AUDIO = 2;

    /**
     * initPlayer sets this to NONE; isPlayVideo and isPlayAudio ask native code for the type
     * instead of reading this field.
     */
    public int playerType = KTVPLAYER_TYPE_NONE;

    /**
     * Status values sent to _setAudioChannel and remembered in audioChannel; toSound sends 0 and
     * toMusic sends 1.
     */
    public static final int KTVPLAYER_AUDIOCHANNEL_STATUS_ORIGINAL = 0; /* 原声 */
    public static final int KTVPLAYER_AUDIOCHANNEL_STATUS_ACCOMPANY = 1; /* 伴奏 */
    public static final int KTVPLAYER_AUDIOCHANNEL_STATUS_RANDOM = 2; /* 随机 */
    public static final int KTVPLAYER_AUDIOCHANNEL_STATUS_DAOCHANG = 3; /* 导唱 */

    //音频输入类型
    public static final int AUDIOTYPE_LOCAL = 0;
    /**
     * setDataSourceAudio(int, String) passes the address only for port values 0 and 1, which are
     * these two constants.
     */
    public static final int AUDIOTYPE_NET = 1;

    //摄像头输入类型
    public static final int CAMERATYPE_USB = 0;
    /**
     * setDataSourceCamera forwards its type argument to native code without checking it against
     * these values.
     */
    public static final int CAMERATYPE_HDMI = 1;

    //网络数据源类型
    public static final int NETVIDEO_SOURCETYPE_HTTP = 0;
    /**
     * setDataSourceNet picks HTTP for a string starting with "http", RTSP for one starting with
     * "rtsp", and -1 for anything else.
     */
    public static final int NETVIDEO_SOURCETYPE_RTSP = 1;

    /**
     * CVBS 显示范围类型
     */
    public static final int CVBS_RANGE_TYPE = 1;
    /**
     * HDMI 显示范围类型
     */
    public static final int HDMI_RANGE_TYPE = 0;

    /**
     * Native code passes one of these as the where argument of postEventFromNative; it becomes
     * Message.what and selects the case in PlayerEventHandler.handleMessage. Codes with no case
     * there, such as MEDIA_STARTED, MEDIA_PAUSED or MEDIA_INFO, reach the default branch and are
     * only logged.
     */
    public static final int MEDIA_NOP = 0;
    public static final int MEDIA_PREPARED = 1;
    public static final int MEDIA_PLAYBACK_COMPLETE = 2;
    public static final int MEDIA_BUFFERING_UPDATE = 3;
    public static final int MEDIA_SEEK_COMPLETE = 4;
    public static final int MEDIA_SET_VIDEO_SIZE = 5;
    public static final int MEDIA_STARTED = 6;
    public static final int MEDIA_PAUSED = 7;
    public static final int MEDIA_STOPPED = 8;
    public static final int MEDIA_SKIPPED = 9;
    public static final int MEDIA_VIDEO_RUNNING = 10;
    public static final int MEDIA_ERROR = 100;
    public static final int MEDIA_INFO = 200;
    public static final int MEDIA_SUBTITLE_DATA = 201;

    /**
     * The 300 codes carry a payload in msg.obj: JSON text for MEDIA_AUDIOPREPARED, a byte buffer
     * for MEDIA_AUDIOWRITEDATA with the stream index in arg1, and lyric bytes for
     * MEDIA_AUDIOLYRICBUFFER. MEDIA_AUDIO_COMPLETE runs the audio-complete listener and then the
     * same error and completion path as MEDIA_ERROR.
     */
    public static final int MEDIA_AUDIO_COMPLETE = 20;
    public static final int MEDIA_AUDIOPREPARED = 300;
    public static final int MEDIA_AUDIOWRITEDATA = 301;
    public static final int MEDIA_AUDIOLYRICBUFFER = 302; /*音频歌词数据*/

    /**
     * Error values arrive as msg.arg1 and msg.arg2 and go unchanged to ErrorListener.onError.
     * MEDIA_ERROR_UNKNOWN and MEDIA_ERROR_PREPAREASYNC share the value 1, so a listener cannot
     * tell them apart; prepare and prepareAsync post 1 in both arguments when the native call
     * returns a negative value.
     */
    public static final int MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK = 200;
    public static final int MEDIA_ERROR_UNKNOWN = 1;
    public static final int MEDIA_ERROR_PREPAREASYNC = 1;
    public static final int MEDIA_ERROR_PLAYING = 2;
    public static final int MEDIA_ERROR_SERVER_DIED = 100;
    public static final int MEDIA_ERROR_IO = -1004;
    public static final int MEDIA_ERROR_MALFORMED = -1007;
    public static final int MEDIA_ERROR_UNSUPPORTED = -1010;
    public static final int MEDIA_ERROR_TIMED_OUT = -110;

    // Extra codes
    // 额外代码
    public static final int EXTRA_ERROR_UNKNOW = -101;
    public static final int EXTRA_ERROR_NOSONG = -102;
    public static final int EXTRA_ERROR_NET = -103;
    public static final int EXTRA_ERROR_RECORD = -104;
    public static final int EXTRA_ERROR_RECORDPLAY = -105;
    public static final int EXTRA_ERROR_LOCAL_AUDIO = -106;
    public static final int EXTRA_ERROR_NET_AUDIO = -107;
    public static final int EXTRA_ERROR_USB_OPEN = -108;
    public static final int EXTRA_ERROR_USB_START = -109;
    public static final int EXTRA_ERROR_USB_STOP = -110;
    public static final int EXTRA_ERROR_USB_CLOSE = -111;
    public static final int EXTRA_ERROR_HDMI_OPEN = -112;
    public static final int EXTRA_ERROR_HDMI_START = -113;
    public static final int EXTRA_ERROR_HDMI_STOP = -114;
    public static final int EXTRA_ERROR_HDMI_CLOSE = -115;

    /**
     * Holds up to five climax points copied in by the data source overloads. Only element 0 is
     * read: when video starts running the handler divides it by 10000 and seeks there. reset
     * zeroes all five, and a zero first entry means no climax seek.
     */
    public int iClimaxPoint[] = new int[5];

    /**
     * 定义Player句柄，由Native(C++)层生成
     */
    public int PlayerID;

    /**
     * Cached geometry. setVGAWindow and setTVWindow write into these before calling native code,
     * and the getters return these same objects. A caller who edits a returned window changes only
     * the cache until the matching update method re-sends it.
     */
    public VideoWindow VGAWindow;
    public VideoWindow TVWindow;

    /**
     * Set only by the three-argument constructor, after initPlayer has run; the other constructors
     * leave it null. getContext returns it.
     */
    public Object mContext;

    /**
     * 自定义Event Handle由mEventHandler实现
     */
    public PlayerEventHandler mEventHandler;

    /**
     * 缺省音量为90
     */
    public final int defaultVol = 90;
    /**
     * Last value passed to setVolume. stop sets it to 0 through setVolume, and setAudioVolume does
     * not touch it.
     */
    public int volume = defaultVol;

    /**
     * Shared by all instances and used to number event threads, so the first player's thread is
     * named "KtvPlayer1" and the second "KtvPlayer2".
     */
    public static AtomicInteger atomicInteger = new AtomicInteger(0);

    /**
     * Kept so that finalize can quit the looper once the player is collected.
     */
    private HandlerThread mEventThread;

    /**
     * 便于用户控制通道,默认为原声
     */
    public int audioChannel = KTVPLAYER_AUDIOCHANNEL_STATUS_ORIGINAL;

    /**
     * Returns the cached status of the last setAudioChannel call; it is stored even when the
     * native call reports a failure.
     */
    public int getAudioChannel()
    {
        return audioChannel;
    }

    //PlayerStatus事件
    public List<PlayerStatus> mCurPlayerStatus=new ArrayList<>();

    /**
     * Appends each call, so adding the same object twice stores it twice; nothing in this class
     * reads the list.
     */
    public void setICurPlayerStatus(PlayerStatus iCurPlayerStatus) {
        this.mCurPlayerStatus.add(iCurPlayerStatus);
    }

    /**
     * Uses type 1 and decoder -1, so initPlayer also pushes a hidden VGA window and the given
     * volume.
     */
    public KtvPlayer(int vol)
    {
        initPlayer(vol, 1, -1);
    }

    /**
     * Goes through initPlayer(int), which gives type 1, volume 90 and decoder -1.
     */
    public KtvPlayer()
    {
        initPlayer(1);
    }

    /**
     * Uses the default volume of 90; the VGA window and that volume reach native code only when
     * playtype is 1.
     */
    public KtvPlayer(int playtype, int decoderID)
    {
        //提供decoderID
        initPlayer(defaultVol, playtype, decoderID);
    }


    /**
     * mContext is assigned after initPlayer returns, so it is still null during PlayerCreate.
     */
    public KtvPlayer(int vol, int decoderID, Object context)
    {
        initPlayer(vol, 1, decoderID);
        mContext = context;
    }

    /**
     * Fills in volume 90, the same value as defaultVol, and decoder -1.
     */
    private void initPlayer(int type)
    {
        initPlayer(90, type, -1);
    }

    /**
     * Order matters: the event handler exists before PlayerCreate, so events posted during or
     * right after creation have somewhere to go. The window objects are created before
     * setVGAWindow writes into VGAWindow.
     */
    private void initPlayer(int vol, int type, int decoderID)
    {
        playerType = KTVPLAYER_TYPE_NONE;
        this.decoderID = decoderID;
        volume = vol;
        // HandlerThread.getLooper waits until the started thread has its looper and returns null
        // only if the thread is not alive. The fallbacks then try the caller's looper and the main
        // looper; a null handler makes postEventFromNative drop every event.
        HandlerThread thread = new HandlerThread("KtvPlayer"+atomicInteger.incrementAndGet());
        thread.start();
        mEventThread = thread;
        Logger.d("create handlerThread KtvPlayer");
        Looper looper = thread.getLooper();
        if (looper != null)
        {
            mEventHandler = new PlayerEventHandler(this, looper);
        }
        else
        {
            looper = Looper.myLooper();
            if (looper != null)
            {
                mEventHandler = new PlayerEventHandler(this, looper);
            }
            else
            {
                looper = Looper.getMainLooper();
                if (looper != null)
                {
                    mEventHandler = new PlayerEventHandler(this, looper);
                }
                else
                {
                    mEventHandler = null;
                }
            }
        }
        // The returned handle is the first argument of every instance native call. The weak
        // reference lets native code keep a pointer to this player without keeping it alive, and
        // postEventFromNative resolves it again.
        PlayerID = PlayerCreate(new WeakReference<KtvPlayer>(this), type, decoderID);
        VGAWindow = new VideoWindow(0, 0, 0, 0, false, 0, Rotation.rotation_0.getValue());
        TVWindow = new VideoWindow(0, 0, 0, 0, false, 0, Rotation.rotation_0.getValue());
        // For type 1 this pushes a hidden 0x0 VGA window at the origin with no rotation, and the
        // requested volume.
        if (type == 1)
        {
            setVGAWindow(0, 0, 0, 0, false, 0, Rotation.rotation_0.getValue());
            setVolume(vol);
        }
        // A synchronized list, because the event thread and callers both use it; loops over it
        // must hold its lock, as the MEDIA_PLAYBACK_COMPLETE case does.
        aduioInfos = Collections.synchronizedList(new ArrayList<AduioInfo>(2));
        audioLyric = new LyricHolder();
    }

    /**
     * Passed to PlayerCreate and forwarded with the audio stream, stream selection and channel
     * mode calls.
     */
    public int decoderID;

    public int getPlayerID()
    {
        return PlayerID;
    }

    /**
     * Guards the lyric buffer with the holder's own monitor, so a new buffer stored by the event
     * thread and a reader do not interleave. The array itself is handed out and stored, not
     * copied.
     */
    public class LyricHolder
    {
        public byte[] lyricBytes;

        public String getLyricString2()
        {
            synchronized (this)
            {
                if (lyricBytes == null)
                {
                    return null;
                }
                // Decodes as GB18030 each time it is read; returns null when no bytes are stored
                // or the charset cannot be used.
                try
                {
                    return new String(lyricBytes, "GB18030");
                }
                catch (UnsupportedEncodingException e)
                {
                    e.printStackTrace();
                }
                return null;
            }
        }

        public void setLyricBytes(byte[] lyricBytes)
        {
            synchronized (this)
            {
                this.lyricBytes = lyricBytes;
            }
        }

        public byte[] getLyricBytes()
        {
            synchronized (this)
            {
                return lyricBytes;
            }
        }
    }

    public LyricHolder audioLyric;
    /**
     * Running total of bytes in MEDIA_AUDIOWRITEDATA buffers, counted only when the stream index
     * in arg1 matches an entry in aduioInfos; prepareAsync resets it to 0.
     */
    public int wavsize = 0;

    /*
     * 从JSON中解析音频信息列表
     */
    private void getAudioInfobyJson(String buffer)
    {
        // Clearing first makes each MEDIA_AUDIOPREPARED message replace the list. The text must be
        // an object whose "AudioInfoList" array holds objects with integer SamplesRate,
        // SamplesBits, Channels and dbVolume. A null buffer leaves the list empty. On a JSON error
        // the entries parsed before the bad one stay: if the second of three lacks "Channels", one
        // entry remains. Rebuilding drops pushers set by setPushMsgtoAudioTrackPlayerListener.
        aduioInfos.clear();
        Logger.info(TAG, "get jsonbytes = " + buffer);
        if (buffer != null)
        {
            try
            {
                JSONObject jsonObject = new JSONObject(buffer);
                JSONArray jsonArray = jsonObject.getJSONArray("AudioInfoList");
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject object = jsonArray.getJSONObject(i);
                    AduioInfo info = new AduioInfo();
                    info.SamplesRate = object.getInt("SamplesRate");
                    info.SamplesBits = object.getInt("SamplesBits");
                    info.Channels = object.getInt("Channels");
                    info.dbVolume = object.getInt("dbVolume");
                    aduioInfos.add(info);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            finally
            {
                for (AduioInfo aduioInfo : aduioInfos)
                {
                    Logger.info(TAG, "aduioInfos == "+ aduioInfo );
                }
            }
        }
    }

    /**
     * Runs when the garbage collector reclaims the player: frees the native handle, then stops the
     * event looper. super.finalize runs in the finally block even if PlayerDestroy throws.
     */
    @Override
    public void finalize() throws Throwable
    {
        try
        {
            PlayerDestroy(PlayerID);
            if (mEventThread != null)
            {
                mEventThread.quit();
            }
        }
        finally
        {
            super.finalize();
        }
    }

    /**
     * Static, so it does its native setup without any player handle.
     */
    public static void native_init()
    {
        _native_init();
    }

    /**
     * Static; takes only the URL string, no player handle.
     */
    public static long getBitrate(String strUrl)
    {
        return _getBitrate(strUrl);
    }

    /*
     * @Description 设置播放的URL
     */
    public void setDataSource(String url)
    {
        // Blank input is logged and ignored. The suffix is the text after the last '.' in the
        // string UrlParse.getUrlHostAndPath returns, lowercased; ts, mp3, mpg, mpeg, wav, or any
        // suffix containing "ls", count as media. Media strings starting with "http" go to the URL
        // list overload with no climax points, those starting with "/" to the plain file call, and
        // those starting with "vsp" to setDataSource(url, false). A media string with any other
        // prefix sets nothing. Every non-media string is sent as a file stream path.
        if (TextUtils.isEmpty(url))
        {
            Logger.error("url is null!");
            return;
        }
        boolean isMedia = false;
        String strUrl = UrlParse.getUrlHostAndPath(url);
        int pos = strUrl.lastIndexOf('.');
        if (pos >= 0)
        {
            String pathStr = strUrl.substring(pos + 1);
            if (!TextUtils.isEmpty(pathStr))
            {
                String lowerStrCase = pathStr.toLowerCase();
                switch (lowerStrCase)
                {
                    case "ts":
                    case "mp3":
                    case "mpg":
                    case "mpeg":
                    case "wav":
                        isMedia = true;
                        break;
                    default:
                        if (lowerStrCase.contains("ls"))
                        {
                            isMedia = true;
                        }
                        break;
                }
            }
        }
        if (isMedia)
        {
            if (url.startsWith("http"))
            {
                ArrayList<String> urls = new ArrayList<>();
                urls.add(url);
                setDataSource(urls, null);
            }
            else
            {//本地文件使用
                if (url.startsWith("/"))
                {//本地原生文件直接设置路径
                    setDataSourceFile(url);
                }
                else if (url.startsWith("vsp"))
                {//vsp文件
                    setDataSource(url, false);
                }
            }
        }
        else
        {
            /**
             * 本地字符文件流
             */
            setDataSourceFileStream(url);
        }

    }

    /**
     * Re-sends the cached VGAWindow, for use after a caller has edited the object from
     * getVGAWindow.
     */
    public void updateVGAWindow()
    {
        _setVGAWindow(PlayerID, VGAWindow.x, VGAWindow.y, VGAWindow.w, VGAWindow.h, VGAWindow.visable,
                VGAWindow.zOrder, VGAWindow.rotation);
    }

    /**
     * The cache takes the requested values before the native call and keeps them even if native
     * code returns an error. The native call sits inside the log message expression, so it runs
     * whatever the log level; removing the log statement would remove the call.
     */
    public void setVGAWindow(int x, int y, int w, int h, boolean visable, int zOrder, int rotation)
    {
        VGAWindow.x = x;
        VGAWindow.y = y;
        VGAWindow.w = w;
        VGAWindow.h = h;
        VGAWindow.visable = visable;
        VGAWindow.zOrder = zOrder;
        VGAWindow.rotation = rotation;
        Logger.debug("KtvPlayer",
                "setVGAWindow ret "
                        + _setVGAWindow(PlayerID, x, y, w, h, visable, zOrder, rotation)
                        + VGAWindow);
    }

    /**
     * Does not write zOrder into VGAWindow, so a later updateVGAWindow or setVGAWindow sends the
     * cached zOrder again. The native call runs as part of the log expression.
     */
    public void setVGAWindowZorder(int zOrder)
    {
        Logger.debug("KtvPlayer", "setVGAWindowZorder ret " + _setVGAWindowZOrder(PlayerID, zOrder));
    }

    /* 获取VGA窗口信息，由于使用了JNI较为复杂，所以仅获取内存中保存的值，可能非实时 */
    public VideoWindow getVGAWindow()
    {
        // Returns the cached instance itself, not a copy.
        return VGAWindow;
    }

    /**
     * Pushes the cached TVWindow to native code, in the same way as updateVGAWindow.
     */
    private void updateTVWindow()
    {
        _setTVWindow(PlayerID, TVWindow.x, TVWindow.y, TVWindow.w, TVWindow.h, TVWindow.visable, TVWindow.zOrder,
                TVWindow.rotation);
    }

    /**
     * Same pattern as setVGAWindow: cache first, then the native call inside the log expression,
     * whose result is only logged.
     */
    public void setTVWindow(int x, int y, int w, int h, boolean visable, int zOrder, int rotation)
    {
        TVWindow.x = x;
        TVWindow.y = y;
        TVWindow.w = w;
        TVWindow.h = h;
        TVWindow.visable = visable;
        TVWindow.zOrder = zOrder;
        TVWindow.rotation = rotation;

        Logger.debug("KtvPlayer", "setTVWindow ret "
                + _setTVWindow(PlayerID, x, y, w, h, visable, zOrder, rotation)+" x "+x+" y "+y+" w "+w+" h "+h);
    }

    /**
     * Like setVGAWindowZorder, this leaves the cached TVWindow.zOrder unchanged.
     */
    public void setTVWindowZOrder(int zOrder)
    {
        Logger.debug("KtvPlayer", "setTVWindowZOrder ret " + _setTVWindowZOrder(PlayerID, zOrder));
    }

    /* 获取TV窗口信息，由于使用了JNI较为复杂，所以仅获取内存中保存的值，可能非实时 */
    public VideoWindow getTVWindow()
    {
        // Returns the cached instance itself, not a copy.
        return TVWindow;
    }


    /* 设置解码器id */
    public boolean setVideoDecoderIDUsed(int iID)
    {
        // Returns the native result and leaves the decoderID field alone, so the audio stream
        // calls keep passing the decoder chosen at construction.
        return _setVideoDecoderID(PlayerID, iID);
    }

    /*
     * @Description 停止播放
     */
    public void stop()
    {
        // Locks the same monitor as the MEDIA_PREPARED case of the handler, so stop and the
        // prepared callback never run at the same time.
        synchronized (this)
        {
            int ret = _stop(PlayerID);
            // The volume field is zeroed too. getVolume reads 0 afterwards, and start does not
            // restore the earlier level; replay puts it back.
            setVolume(0);
            Logger.debug("KtvPlayer", "set volume 0,stop ret " + ret);
        }
    }

    /*
     * @Description 开始准备mediaplayer资源
     */
    public void prepare()
    {
        // Synchronous. A negative native result is posted as MEDIA_ERROR with 1 in both arguments,
        // so ErrorListener receives (1, 1) on the event thread, followed by CompletionListener
        // unless onError returns true.
        int ret = _prepare(PlayerID);
        Logger.debug("KtvPlayer", "prepare ret " + ret);
        if (ret < 0)
        {
            postEventFromNative(new WeakReference<>(this), MEDIA_ERROR, MEDIA_ERROR_PREPAREASYNC,
                    MEDIA_ERROR_PREPAREASYNC, null);
        }
    }

    /*
     * @Description 异步准备Player资源
     */
    public void prepareAsync()
    {
        // Clears the written-byte counter before native preparation begins; a negative result is
        // posted in the same way as in prepare.
        wavsize = 0;
        int ret = _prepareAsync(PlayerID);
        Logger.debug("KtvPlayer", "prepare ret " + ret);
        if (ret < 0)
        {
            postEventFromNative(new WeakReference<>(this), MEDIA_ERROR, MEDIA_ERROR_PREPAREASYNC,
                    MEDIA_ERROR_PREPAREASYNC, null);
        }
    }

    /*
     * @Description 开始/恢复播放
     */
    public void start()
    { // 使用播放器播放视频源
        // The native result is only logged, and the call runs inside the log expression.
        Logger.debug("KtvPlayer", "start ret " + _start(PlayerID));
    }

    /*
     * @Description 重新播放
     */
    public void replay()
    {
        // Uses the synchronous prepare. If it fails, an error event is posted and start is still
        // called. The volume that stop() zeroes is set again before the start.
        int vol = volume;
        stop();
        prepare();
        setVolume(vol);
        start();
    }

    /*
     * @Description 暂停
     */
    public boolean pause()
    {
        // Returns the native result; resume, by contrast, returns nothing and only logs.
        boolean ret = _pause(PlayerID);
        Logger.debug("KtvPlayer", "pause ret " + ret);
        return ret;
    }

    public void resume()
    {
        Logger.debug("KtvPlayer", "resume ret " + _resume(PlayerID));
    }

    /*
     * @Description seek到position
     */
    public void seek(float position)
    {
        // The position is forwarded as a float; the handler calls this with the first climax point
        // divided by 10000. The int result is only logged.
        int ret = _seek(PlayerID, position);
        Logger.debug(TAG, "seek ret" + ret);
    }

    public boolean isVideoRunning()
    {
        return _isVideoRunning(PlayerID);
    }

    /*
     * @Description 获取当前状态
     */
    public boolean isPlaying()
    {
        return _isPlaying(PlayerID);
    }

    /*
     * @Description 判断播放器状态
     */
    public boolean isPaused()
    {
        return _isPaused(PlayerID);
    }

    /*
     * @Description 重置
     */
    public void reset()
    {
        // Clears Java-side state before the native reset: audio stream infos with their pushers,
        // the lyric buffer, and the climax points, so the next source starts without a climax seek
        // unless it supplies points. The native call runs inside the log expression.
        aduioInfos.clear();
        audioLyric.setLyricBytes(null);
        Arrays.fill(iClimaxPoint, 0);
        Logger.debug("KtvPlayer", "reset ret " + _reset(PlayerID));
    }

    /*
     * @Description 获取当前播放位置
     */
    public long getCurPosition()
    {
        // Reads the position from native code on each call; nothing is cached here.
        return _getCurPosition(PlayerID);
    }


    /*
     * @Description 获取文件播放总时长
     */
    public long getDuration()
    {

        return _getDuration(PlayerID);
    }

    /*
     * @Description 设置音量,
     */
    public void setVolume(int vol)
    {
        // The field is set before the native call and kept even if that call fails; stop relies on
        // this to record 0, and replay reads it back.
        volume = vol;
        int ret = _setVolume(PlayerID, vol);
        Logger.debug("setVolume:" + vol);
        Logger.debug("setVolume value is :" + ret);
    }

    public int getVolume()
    {
        return volume;
    }

    /**
     * Both argument-free forms, here and in toMusic, pass false as the update flag of
     * setAudioChannel.
     */
    public void toSound()
    {
        toSound(false);
    }

    public void toSound(boolean update)
    {
        setAudioChannel(KTVPLAYER_AUDIOCHANNEL_STATUS_ORIGINAL, update);
    }

    public void toMusic()
    {
        toMusic(false);
    }

    public void toMusic(boolean update)
    {
        setAudioChannel(KTVPLAYER_AUDIOCHANNEL_STATUS_ACCOMPANY, update);
    }

/*
* 根据key获取value
* */

    public String getPlayerInfoByJson(String data)
    {
        // Passes the query string through and returns native code's string unchanged.
        return _getPlayerInfoByJson(PlayerID, data);
    }

    /*
     * 获取正在播放歌曲的serverip
     */
    public String getPlayingSongServerIp()
    {
        // Keeps only the first path part. "/host/x" splits into "", "host", "x" and yields "host";
        // "host/x" yields "host"; "/" splits into no parts and yields an empty string. Values that
        // StringUtil.isNotNull rejects are returned as they came.
        String ip = _getPlayingSongServerIp(PlayerID);
        String serverIp;
        Logger.debug(TAG, "serverip is " + ip);
        if (StringUtil.isNotNull(ip))
        {
            String[] splits = ip.split("/");
            if (ip.startsWith("/"))
            {
                if (splits.length > 1)
                {
                    serverIp = splits[1];
                }
                else
                {
                    serverIp = "";
                }
            }
            else
            {
                if (splits.length > 0)
                {
                    serverIp = splits[0];
                }
                else
                {
                    serverIp = "";
                }
            }
            Logger.debug(TAG, "serverip spilt is " + serverIp);
        }
        else
        {
            serverIp = ip;
        }
        return serverIp;
    }

    /**
     * Decodes the stored bytes as GB18030 at read time; null when no lyric has arrived or after
     * reset.
     */
    public String getLyricString()
    {
       return audioLyric.getLyricString2();
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public byte[] getAudioLyrics()
    {
        return audioLyric.getLyricBytes();
    }

    /*
     * @Description 设置播放顺序 true 为 循环 false 为 顺序播放
     */
    public boolean setIsLoop(boolean loop)
    {
        // Forwards the flag and returns the native result; nothing is cached in Java.
        return _setIsLoop(PlayerID, loop);
    }

    /*
     * @Description 判断播放顺序
     */
    public boolean getIsLoop()
    {
        return _getIsLoop(PlayerID);
    }

    /**
     * Asks native code for the current player type rather than reading playerType.
     */
    public boolean isPlayVideo()
    {
        return (_getPlayerType(PlayerID) == KTVPLAYER_TYPE_VIDEO);
    }

    public boolean isPlayAudio()
    {
        return (_getPlayerType(PlayerID) == KTVPLAYER_TYPE_AUDIO);
    }

    /**
     * 获取音频流数量
     */
    public int getAudioStreamCount()
    {
        // Uses the decoderID given at construction.
        return _getAudioStreamCount(PlayerID, decoderID);
    }

    /**
     * 设置音频通道，参照{@linkplain KtvPlayer #KTVPLAYER_AUDIOCHANNEL_STATUS_ORIGINAL KtvPlayer#KTVPLAYER_AUDIOCHANNEL_STATUS_*}
     */
    public int setAudioChannel(int status)
    {
        // Passes false as the update flag.
        return setAudioChannel(status, false);
    }

    /**
     * 设置音频通道的模式
     *
     * @param mode 通道模式
     * @return 设置结果
     */
    public boolean setAudioChannelMode(int mode)
    {
        // Maps modes 1 to 3 onto 0 to 2. Other values are logged and still forwarded, so a mode of
        // 0 sends -1.
        int actMode = mode - 1;
        if (actMode < 0 || actMode > 2)
        {
            Logger.debug(TAG, "wrong mode,mode is " + mode);
        }
        return _setAudioChannelMode(PlayerID, decoderID, actMode);
    }

    /**
     * audioChannel takes the new status after the native call, whatever id it returns.
     */
    public int setAudioChannel(int status, boolean isUpdateSoftware)
    {
        int id = _setAudioChannel(PlayerID, status, isUpdateSoftware);
        Logger.debug(TAG, "changeAudioChannel channelid " + id);
        audioChannel = status;
        return id;
    }

    /**
     * 选择音频
     */
    public boolean selectAudioStream(int Id)
    {
        // Forwards the stream id with the construction-time decoderID.
        return _selectAudioStream(PlayerID, decoderID, Id);
    }

    /**
     * 获取播放音量
     */
    public int getAudioVolume()
    {
        // Asks native code each time, unlike getVolume, which returns the cached field.
        return _getAudioVolume(PlayerID);
    }

    /**
     * 设置播放音量，最大为90
     */
    public void setAudioVolume(int volume)
    {
        // Values above 90 are clamped, so 120 becomes 90; lower values, negatives included, go
        // through unchanged. The native result is ignored, and the volume field is not updated.
        if (volume > defaultVol)
        {
            volume = 90;
        }
        _setAudioVolume(PlayerID, volume);
    }

    /**
     * A static native, but still given this player's handle.
     */
    public void setAudioDataNum(int num)
    {
        _setAudioDataNum(PlayerID, num);
    }

    /**
     * 设置静音
     */
    public boolean setMute(boolean bmute)
    {
       // Passes false as the update flag.
       return setMute(bmute, false);
    }

    /**
     * A negative native result is logged and reported as false; 0 means false and any positive
     * value means true.
     */
    public boolean setMute(boolean bmute, boolean update)
    {
        int ret = _setMute(PlayerID, bmute ? 1 : 0, update);
        if (ret >= 0)
        {
            return ret != 0;
        }
        Logger.debug("set mute failed!!!");
        return false;
    }

    /**
     * 判断播放器静音状态
     */
    public boolean isMute()
    {
        return _isMute(PlayerID);
    }

    /* 设置音调 */
    public int setToneValue(int tone)
    {
        // Forwards the tone value to _setToneByVol and returns its result as is.
        return _setToneByVol(PlayerID, tone);
    }
    /*
     * @Description 设置播放的URL
     */

    public void setDataSourceNet(String url)
    {
        // Uses group -1.
        setDataSourceNet(-1, url);

    }

    /**
     * 播放网络源，分组模式
     *
     * @param group 所需播放数据的组
     * @param buffer     播放数据的名称
     */
    public void setDataSourceNet(int group, String buffer)
    {
        // A null buffer makes getBytes throw, which the generic catch absorbs; urlbyte stays null
        // and the method returns without calling native code. The scheme is read from the original
        // string, while the bytes sent are GBK.
        byte[] urlbyte = null;
        try
        {
            urlbyte = buffer.getBytes("GBK");
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        if (urlbyte == null)
        {
            return;
        }
        int type = -1;
        if (buffer.startsWith("http"))
        {
            type = NETVIDEO_SOURCETYPE_HTTP;
        }
        else if (buffer.startsWith("rtsp"))
        {
            type = NETVIDEO_SOURCETYPE_RTSP;
        }
        Logger.debug("KtvPlayer", "setDataSource PlayerID " + PlayerID + " url " + buffer);
        _setDataSourceNet(PlayerID, group, urlbyte, type);
    }

    /**
     * Unlike setDataSourceNet, null bytes are still passed on: for a null url the exception is
     * caught, and the log line and native call then run with null.
     */
    public void setDataSourceGBK(String url, boolean searchAllServer)
    {
        byte[] urlbyte = null;
        try
        {
            urlbyte = url.getBytes("GBK");
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        Logger.debug("KtvPlayer", "setDataSource PlayerID " + PlayerID + " url " + url + " searchAllServer "
                + searchAllServer);
        _setDataSource(PlayerID, urlbyte, searchAllServer);
    }


    /*
     * @Description 设置参数 url searchAllServer
     */
    public void setDataSource(String url, boolean searchAllServer)
    {
        // Uses the platform default charset, unlike the GBK overload; a null url throws here.
        byte[] urlbyte = url.getBytes();
        Logger.debug("KtvPlayer", "setDataSource PlayerID " + PlayerID + " url " + url + " searchAllServer "
                + searchAllServer);
        _setDataSource(PlayerID, urlbyte, searchAllServer);
    }

    /**
     * Passes no climax array and leaves iClimaxPoint as it was, so points from an earlier source
     * remain until reset.
     */
    public void setDataSource(int group, int mediaID, String serialNo)
    {
        Logger.debug("KtvPlayer", "setDataSource PlayerID " + PlayerID + " group " + group + " mediaID " + mediaID
                + " serialNo " + serialNo);
        _setDataSource(PlayerID, group, mediaID, serialNo, null);
    }

    /**
     * Copies the shorter of the two lengths: a three-element array overwrites entries 0 to 2 and
     * leaves 3 and 4 from before. The whole caller array, longer or not, goes to native code.
     */
    public void setDataSource(int group, int mediaID, String serialNo, int[] climaxpoint)
    {
        Logger.debug("KtvPlayer", "setDataSource PlayerID " + PlayerID + " group " + group + " mediaID " + mediaID
                + " serialNo " + serialNo);
        if (climaxpoint != null)
        {
            System.arraycopy(climaxpoint, 0, iClimaxPoint, 0, climaxpoint.length < iClimaxPoint.length ? climaxpoint.length
                    : iClimaxPoint.length);
        }
        _setDataSource(PlayerID, group, mediaID, serialNo, climaxpoint);
    }

    /**
     * The address is encoded in the default charset; a null bcIp throws.
     */
    public void setDataSource(int bcPort, String bcIp)
    {
        Logger.debug("KtvPlayer", "setDataSource PlayerID " + PlayerID + " bcPort " + bcPort + " bcIp " + bcIp);
        _setDataSource(PlayerID, bcPort, bcIp.getBytes());
    }

    /**
     * Static, so it applies without any player handle.
     */
    public static void setAudioPassThrough(boolean opt)
    {
        _setAudioPassThrough(opt);
    }

    /**
     * A null url is passed as null bytes, and searchAllServer is forwarded as the native boolean
     * argument.
     */
    public void setDataSourceAudio(String url, boolean searchAllServer)
    {
        Logger.debug("KtvPlayer", "setDataSource PlayerID " + PlayerID + "  " + url);
        _setDataSourceAudio(PlayerID, url == null ? null : url.getBytes(), searchAllServer);
    }

    /**
     * Sends the address only for ports 0 and 1, the local and network audio types; every other
     * port value gets null.
     */
    public void setDataSourceAudio(int iPort, String strIP)
    {
        Logger.debug("KtvPlayer", "setDataSource PlayerID " + PlayerID + "  " + strIP);
        byte[] localIP = null;
        // 只有本地或网络音频类型才传入地址
        if (iPort == 0 || iPort == 1)
        {
            if (strIP != null)
            {
                localIP = strIP.getBytes();
            }
        }
        _setDataSourceAudio(PlayerID, iPort, localIP);
    }

    /**
     * Forwards the camera type unchanged.
     */
    public void setDataSourceCamera(int iType)
    {
        Logger.debug("KtvPlayer", "setDataSource PlayerID " + PlayerID);
        _setDataSourceCamera(PlayerID, iType);
    }

    /**
     * @Description 设置需要播放的urls
     */
    public void setDataSource(ArrayList<String> urls, int[] iClimaxPoints)
    {
        // Each URL is encoded in the default charset into an array of byte arrays. Climax points
        // are copied as in the group overload. setDataSource(String) reaches here with a
        // one-element list and no points.
        Logger.debug("KtvPlayer", "setDataSource PlayerID " + PlayerID + " urls " + urls);
        ArrayList<byte[]> list = new ArrayList<>();
        for (String url : urls)
        {
            list.add(url.getBytes());
        }
        if (iClimaxPoints != null)
        {
            System.arraycopy(iClimaxPoints, 0, iClimaxPoint, 0, iClimaxPoints.length < iClimaxPoint.length ? iClimaxPoints.length
                    : iClimaxPoint.length);
        }
        _setDataSourceUrls(PlayerID, list.toArray(new byte[0][0]), iClimaxPoints);
    }

    /**
     * 播放网络源，分组模式
     *
     * @param strUrl     播放数据的名称
     * @param nSourceIdx 网络源的索引，参照{@linkplain KtvPlayer #NETVIDEO_SOURCETYPE_HTTP}
     */
    public void setDataSource(String strUrl, int nSourceIdx, int nSourceServer, int nSourceChannel,
                              int[] climaxpoint)
    {
        // A null strUrl makes getBytes throw, which is caught, and native code then receives null
        // bytes. A source index of 0 is replaced by 10 before the call.
        byte[] url = null;
        try
        {
            url = strUrl.getBytes();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        if (climaxpoint != null)
        {
            System.arraycopy(climaxpoint, 0, iClimaxPoint, 0, climaxpoint.length < iClimaxPoint.length ? climaxpoint.length
                    : iClimaxPoint.length);
        }
        if (nSourceIdx == 0)
        {
            nSourceIdx = 10;
        }
        Logger.debug("KtvPlayer", "setDataSource PlayerID " + PlayerID + ",videoRelativePath " + strUrl);
        _setDataSource(PlayerID, url, nSourceIdx, nSourceServer, nSourceChannel, climaxpoint);
    }

    /*
     * 设置本地文件源
     */
    private void setDataSourceFile(String path)
    {
        // Default charset; setDataSource(String) uses this for media paths starting with "/".
        _setDataSourceFile(PlayerID,
                path.getBytes());
    }

    /*
    * 设置本地文件数据源（文件数据来源为App层传入的字符流）
    * */
    public void setDataSourceFileStream(String path)
    {
        // Default charset; setDataSource(String) sends every non-media string here.
        _setDataSourceFileStream(PlayerID, path.getBytes());
    }

    /**
     * @Description 设置need播放的数据
     */
    public void setDataSourceFile(String strNetPath, int nFileVolume, int nOriginalChannel,
                              int nAccompannyChannel)
    {
        // Fills in encryption 0, no key, no data, no rule key and no MD5 check.
        setDataSourceFile(strNetPath, nFileVolume, nOriginalChannel, nAccompannyChannel, 0,
                null, null, null, false);
    }

    /**
     * The key is passed on as a String; data and rule key stay null and MD5 checking off.
     */
    public void setDataSourceFile(String strNetPath, int nFileVolume, int nOriginalChan,
                                  int nAccomChan, int nEncryption, String strKey)
    {
        setDataSourceFile(strNetPath, nFileVolume, nOriginalChan, nAccomChan, nEncryption,
                strKey, null, null, false);
    }

    /**
     * 播放数据文件源
     *
     * @param strNetPath      播放媒体文件路径探
     * @param nFileVolume     音量
     * @param nOriginalChan   原声通道
     * @param nAccomChan      伴奏通道
     * @param nEncryption     加密类型
     * @param strKey          播放的key
     * @param data            矩阵信息
     * @param strEncryRuleKey 规则的key
     * @param bCheckMD5Sign   是否进行MD5特征校验
     */
    private void setDataSourceFile(String strNetPath, int nFileVolume, int nOriginalChan,
                                  int nAccomChan, int nEncryption, String strKey, String data, String strEncryRuleKey,
                                  boolean bCheckMD5Sign)
    {
        // Path and data are encoded in GBK and the rule key in the default charset. Null inputs,
        // and a failed GBK encoding, become null arrays and the call still goes ahead.
        byte[] filePathByte = null;
        byte[] dataByte = null;
        byte[] ruleKeyByte = null;

        if (strNetPath != null)
        {
            try
            {
                filePathByte = strNetPath.getBytes("GBK");
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
        }

        if (data != null)
        {
            try
            {
                dataByte = data.getBytes("GBK");
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
        }

        if (strEncryRuleKey != null)
        {
            ruleKeyByte = strEncryRuleKey.getBytes();
        }

        Logger.debug("KtvPlayer", "setDataSourceFile PlayerID " + PlayerID + " path: " + strNetPath
                + " databasevolume: " + nFileVolume + " nOriginalChannel:" + nOriginalChan
                + " nAccompannyChannel: " + nAccomChan);
        _setDataSourceFile(PlayerID, filePathByte, nFileVolume, nOriginalChan, nAccomChan, nEncryption,
                strKey, dataByte, ruleKeyByte, bCheckMD5Sign);
    }

    /**
     * An index equal to the size passes the check and get throws, as does a negative index; both
     * are caught and printed. The listener lives on the AduioInfo object, which the next
     * MEDIA_AUDIOPREPARED or a reset discards, so it has to be set again afterwards.
     */
    public void setPushMsgtoAudioTrackPlayerListener(PushMsgtoAudioTrackPlayerListener listener, int index)
    {
        if (aduioInfos.size() < index)
        {
            return;
        }
        try
        {
            aduioInfos.get(index).pushMsgtoAudioTrackPlayerListener = listener;
        }
        catch (IndexOutOfBoundsException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private native int _setDataSourceFile(int id, byte[] filePath, int databasevolume, int nOriginalChannel,
                                          int nAccompannyChannel, int nEncryption, String strKey, byte[] data, byte[] strEncryRuleKey,
                                          boolean bCheckMD5Sign);

    private native int _setDataSourceFileStream(int id, byte[] path);

    public static native void _native_init();

    /**
     * Returns the handle stored in PlayerID; weak_this is the object that native code later hands
     * back to postEventFromNative.
     */
    private native int PlayerCreate(Object weak_this, int type, int decoderID);

    private native void PlayerDestroy(int id);


    /**
     * Static, so native code can call it from any thread; the handler then moves the work onto the
     * event looper. where becomes Message.what, what becomes arg1 and extra becomes arg2. It
     * returns quietly when the player has been collected or has no handler.
     */
    public static void postEventFromNative(Object objWeakRef, int where, int what, int extra, Object obj)
    {
        @SuppressWarnings("unchecked")
        KtvPlayer mp = ((WeakReference<KtvPlayer>) objWeakRef).get();
        if (mp == null)
        {
            return;
        }
        if (mp.mEventHandler != null)
        {
            Message m = mp.mEventHandler.obtainMessage(where, what, extra, obj);
            mp.mEventHandler.sendMessage(m);
        }
    }

    private native int _setTVWindow(int m_id, int x, int y, int w, int h, boolean visable, int zOrder, int rotation);

    private native int _setTVWindowZOrder(int m_id, int zOrder);

    private native int _setVGAWindow(int m_id, int x, int y, int w, int h, boolean visable, int zOrder, int rotation);

    private native int _setVGAWindowZOrder(int m_id, int zOrder);

    private native boolean _setVideoDecoderID(int m_id, int iDecoderID);

    private native int _setDataSource(int m_id, int bcPort, byte[] bcIp);

    private native int _setDataSource(int m_id, byte[] urls, boolean relativePath);

    private native int _setDataSourceNet(int m_id, int group, byte[] urls, int sourceType);

    private native int _setDataSource(int m_id, byte[] urls, int nSourceType, int nServerNum, int nChannelID,
                                      int[] climaxpoint);

    private native int _setDataSource(int m_id, byte[] urls, int nSourceType, int nServerNum, int nChannelID,
                                      boolean flag, int[] climaxpoint);

    private native int _setDataSource(int m_id, int group, int iMediaId, String videoId, int[] climaxpoint);

    private native int _setDataSourceFile(int m_id, byte[] path);

    private native int _setDataSourceAudio(int m_id, int iPort, byte[] strIP);

    private native int _setDataSourceAudio(int m_id, byte[] path, boolean bPcm);

    private native int _setDataSourceCamera(int m_id, int iType);

    private native int _setDataSourceUrls(int m_id, byte[][] urls, int[] climaxpoint);

    private native int _prepare(int m_id);

    private native int _prepareAsync(int m_id);

    private native int _start(int m_id);

    private native int _stop(int m_id);

    private native int _resume(int m_id);

    private native boolean _pause(int m_id);

    private native int _seek(int m_id, float msec);

    private native boolean _isVideoRunning(int m_id);

    private native boolean _isPlaying(int m_id);

    private native boolean _isPaused(int m_id);

    private native int _reset(int m_id);

    private native long _getCurPosition(int m_id);

    private native long _getDuration(int m_id);

    private native int _setVolume(int m_id, int number);

    private native int _getVolume(int m_id);

    private native boolean _setIsLoop(int m_id, boolean isLoop);

    private native boolean _getIsLoop(int m_id);

    private native int _getPlayerType(int m_id);

    private native String _getPlayingSongServerIp(int m_id);

    private native int _getAudioStreamCount(int m_id, int decoderId);

    private native int _setAudioChannel(int m_id, int status, boolean isUpdateSoftware);

    private native boolean _selectAudioStream(int m_id, int decoderId, int Id);

    private native int _getAudioVolume(int m_id);

    private native int _setAudioVolume(int m_id, int volume);

    private native int _setToneByVol(int m_id, int nB);

    private native String _getPlayerInfoByJson(int m_id, String buffer);

    private native boolean _setAudioChannelMode(int m_id, int decoderId, int mode);

    private native int _setMute(int m_id, int bmute, boolean update);

    private native boolean _isMute(int m_id);

    public native static long _getBitrate(String strUrl);

    public static native void _setAudioPassThrough(boolean opt);

    /**
     * An empty interface; instances are only stored by setICurPlayerStatus.
     */
    public static interface PlayerStatus
    {
    }

    /**
     * Every listener in this class is called on the looper chosen in initPlayer, normally the
     * player's own HandlerThread rather than the main thread, so any UI work has to be posted to
     * the main thread.
     */
    public static interface PreparedListener
    {
        void onPrepared(KtvPlayer player);
    }

    public PreparedListener mOnPreparedListener;

    public static interface CompletionListener
    {
        void onCompletion(KtvPlayer player);
    }

    public CompletionListener mOnCompletionListener;

    public static interface SeekCompleteListener
    {
        void onSeekComplete(KtvPlayer player);
    }

    public SeekCompleteListener mOnSeekCompleteListener;

    public static interface VideoRunningListener
    {
        void onVideoRunning(KtvPlayer player);
    }

    public VideoRunningListener mOnVideoRunningLisener;

    public static interface VideoStoppedListener
    {
        void onVideoStopped(KtvPlayer player);
    }

    public VideoStoppedListener mOnVideoStoppedLisener;

    /**
     * Returning true stops the completion callback that otherwise follows MEDIA_ERROR and
     * MEDIA_AUDIO_COMPLETE.
     */
    public static interface ErrorListener
    {
        /**
         * @param mp
         * @param what  错误类型
         * @param extra 错误代码
         */
        boolean onError(KtvPlayer mp, int what, int extra);
    }

    public ErrorListener mOnErrorListener;

    public static interface AudioCompleteListener
    {
        void onAudioComplete(KtvPlayer player);
    }

    public AudioCompleteListener mOnAudioCompleteListener;

    /**
     * Each setter here and below replaces the single listener of its kind; passing null turns that
     * callback off.
     */
    public void setOnPreparedListener(PreparedListener l)
    {
        mOnPreparedListener = l;
    }

    public void setOnCompletionListener(CompletionListener l)
    {
        mOnCompletionListener = l;
    }

    public void setOnErrorListener(ErrorListener l)
    {
        mOnErrorListener = l;
    }

    public void setOnAudioCompleteListener(AudioCompleteListener l)
    {
        mOnAudioCompleteListener = l;
    }

    public void setOnSeekCompleteListener(SeekCompleteListener l)
    {
        mOnSeekCompleteListener = l;
    }

    public void setOnVideoRunningListener(VideoRunningListener l)
    {
        mOnVideoRunningLisener = l;
    }

    public void setOnVideoStoppedListener(VideoStoppedListener l)
    {
        mOnVideoStoppedLisener = l;
    }

    public Object getContext()
    {
        return mContext;
    }


    /**
     * Static, looked up by any player handle.
     */
    public static long getTotalTime(int id)
    {
        return _getTotalTime(id);
    }

    /**
     * Created in initPlayer with the player itself, so ktvPlayer and KtvPlayer.this are the same
     * object; the inner class reads the outer listener fields directly.
     */
    public class PlayerEventHandler extends Handler
    {

        public KtvPlayer ktvPlayer;
        /**
         * Set when MEDIA_VIDEO_RUNNING starts a climax seek, and cleared by the seek-complete
         * event that follows.
         */
        public boolean seekingToClimax = false;

        public PlayerEventHandler(KtvPlayer ktvPlayer, Looper looper)
        {
            super(looper);
            this.ktvPlayer = ktvPlayer;
        }

        /**
         * Logs every message except the per-buffer write-data ones, then dispatches on msg.what.
         */
        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what != MEDIA_AUDIOWRITEDATA)
            {
                Logger.info(TAG, "msg " + "(" + msg.what + "," + msg.arg1 + "," + msg.arg2 + ")");
            }
            switch (msg.what)
            {
                case MEDIA_PREPARED:
                    synchronized (KtvPlayer.this)
                    {
                        if (mOnPreparedListener != null)
                        {
                            mOnPreparedListener.onPrepared(ktvPlayer);
                        }
                        Logger.debug(TAG, "received onPrepared event!>>>>>>>>>>>>>>>>>>>>>>>");
                        return;
                    }
                case MEDIA_PLAYBACK_COMPLETE:
                    if (mOnCompletionListener != null)
                    {
                        mOnCompletionListener.onCompletion(ktvPlayer);
                    }
                    // Passes the completion message to each stream's pusher while holding the
                    // list's lock, as a synchronized list requires during iteration.
                    synchronized (aduioInfos)
                    {
                        if (aduioInfos.size() > 0)
                        {
                            for (AduioInfo aduioInfo : aduioInfos)
                            {
                                if (aduioInfo.pushMsgtoAudioTrackPlayerListener != null)
                                {
                                    aduioInfo.pushMsgtoAudioTrackPlayerListener.pushMsgtoAudioTrackPlayer(msg);
                                }
                            }

                        }
                    }
                    Logger.debug(TAG, "received onCompletion event!>>>>>>>>>>>>>>>>>>>>>>>");
                    return;
                case MEDIA_SEEK_COMPLETE:
                    Logger.debug(TAG, "received MEDIA_SEEK_COMPLETE event!>>>>>>>>>>>>>>>>>>>>>>>");
                    // The completion of the climax seek becomes onVideoRunning instead of
                    // onSeekComplete; other seeks report normally. Both the flag and a nonzero
                    // first point are required.
                    if (iClimaxPoint[0] != 0 && seekingToClimax)
                    {
                        seekingToClimax = false;
                        if (mOnVideoRunningLisener != null)
                        {
                            mOnVideoRunningLisener.onVideoRunning(ktvPlayer);
                        }
                    }
                    else
                    {
                        if (mOnSeekCompleteListener != null)
                        {
                            mOnSeekCompleteListener.onSeekComplete(ktvPlayer);
                        }
                    }
                    return;
                case MEDIA_VIDEO_RUNNING:
                    // For example, a stored point of 125000 seeks to 12.5. With 0 there is no seek
                    // and onVideoRunning fires at once.
                    float onjmp = (float) iClimaxPoint[0] / 10000;
                    if (iClimaxPoint[0] != 0)
                    {
                        Logger.debug(TAG, "seek !start : >>>>>>>>>>>>>>>>>>>>>>>" + onjmp);
                        seek(onjmp);
                        seekingToClimax = true;
                    }
                    else
                    {

                        if (mOnVideoRunningLisener != null)
                        {
                            mOnVideoRunningLisener.onVideoRunning(ktvPlayer);
                        }
                    }
                    return;
                case MEDIA_STOPPED:
                    if (mOnVideoStoppedLisener != null)
                    {
                        mOnVideoStoppedLisener.onVideoStopped(ktvPlayer);
                    }
                    return;
                case MEDIA_ERROR:
                    Logger.error(TAG, "Error (" + msg.arg1 + "," + msg.arg2 + ")");
                    // onError decides whether completion follows: only false, or no ErrorListener,
                    // lets CompletionListener run.
                    boolean error_was_handled = false;
                    if (mOnErrorListener != null)
                    {
                        error_was_handled = mOnErrorListener.onError(ktvPlayer, msg.arg1, msg.arg2);
                    }
                    if (mOnCompletionListener != null && !error_was_handled)
                    {
                        mOnCompletionListener.onCompletion(ktvPlayer);
                    }
                    return;
                case MEDIA_AUDIO_COMPLETE:
                    if (mOnAudioCompleteListener != null)
                    {
                        mOnAudioCompleteListener.onAudioComplete(ktvPlayer);
                    }
                    // After the audio-complete callback, the same arguments go through the error
                    // and completion path used by MEDIA_ERROR.
                    Logger.error(TAG, "Error (" + msg.arg1 + "," + msg.arg2 + ")");
                    boolean error_was_handle = false;
                    if (mOnErrorListener != null)
                    {
                        error_was_handle = mOnErrorListener.onError(ktvPlayer, msg.arg1, msg.arg2);
                    }
                    if (mOnCompletionListener != null && !error_was_handle)
                    {
                        mOnCompletionListener.onCompletion(ktvPlayer);
                    }
                    return;
                case MEDIA_AUDIOPREPARED:
                    // msg.obj carries the JSON text of the stream list.
                    getAudioInfobyJson((String) msg.obj);
                    return;
                case MEDIA_AUDIOWRITEDATA:
                    // arg1 is the stream index. With two entries, arg1 equal to 1 reaches the
                    // second pusher and adds the buffer length to wavsize; arg1 equal to 2 matches
                    // nothing and is not counted.
                    if (!aduioInfos.isEmpty())
                    {
                        for (int i = 0; i < aduioInfos.size(); i++)
                        {
                            if (i == msg.arg1)
                            {
                                byte[] buffer = (byte[]) msg.obj;
                                wavsize += buffer.length;
                                PushMsgtoAudioTrackPlayerListener listener = aduioInfos.get(i).pushMsgtoAudioTrackPlayerListener;
                                if (listener != null)
                                {
                                    listener.pushMsgtoAudioTrackPlayer(msg);
                                }
                            }
                        }
                    }
                    return;

                case MEDIA_AUDIOLYRICBUFFER:
                    // A null payload is stored too and clears the lyric; the log decodes with the
                    // default charset, not the GB18030 used by getLyricString.
                    audioLyric.setLyricBytes((byte[]) msg.obj);
                    if(audioLyric.getLyricBytes() != null)
                    {
                        Logger.info("MEDIA_AUDIOLYRICBUFFER  length "+audioLyric.getLyricBytes().length + "    " + new String(audioLyric.getLyricBytes()));
                    }
                    return;
                case MEDIA_NOP:
                    break;
                default:
                    Logger.error(TAG, "Unknown message type " + msg.what);
            }
        }
    }

    /**
     * Native code returns left, top, right and bottom as the first four ints; type is
     * HDMI_RANGE_TYPE or CVBS_RANGE_TYPE.
     */
    public static Rect getDisplayRange(int type)
    {
        Rect rect = new Rect();
        int[] range = _getDisplayRange(type);
        rect.set(range[0], range[1], range[2], range[3]);
        return rect;
    }

    public static int setDisplayRange(int type, Rect rect)
    {
        // Returns -1 for a null rect without calling native code.
        if (rect == null)
        {
            return -1;
        }
        return _setDisplayRange(type, rect.left, rect.top, rect.right, rect.bottom);
    }

    public static void setMyIP(String ip)
    {
        _setMyIP(ip);
    }

    public static int setHDMIMuted(int nType)
    {
        return _setHDMIMuted(nType);
    }

    /**
     * This and the other screen cast wrappers are static and return native code's result
     * unchanged.
     */
    public static int startScreenCast()
    {
        return _startScreenCast();
    }

    public static int startScreenCastTVToVga()
    {
        return _startScreenCastTVToVga();
    }

    public static int stopScreenCast()
    {
        return _stopScreenCast();
    }

    public static int stopScreenCastTVToVga()
    {
        return _stopScreenCastTVToVga();
    }

    public native static int _saveDisplayRange(int type);

    public native static int[] _getDisplayRange(int type);

    public native static void _setAudioDataNum(int id, int num);

    public native static int _setDisplayRange(int type, int left, int top, int right, int bottom);

    public native static void _setMyIP(String ip);

    public native static int _setHDMIMuted(int nType);

    public native static long _getTotalTime(int id);

    public native static int _startScreenCast();

    public native static int _stopScreenCast();

    public native static int _startScreenCastTVToVga();

    public native static int _stopScreenCastTVToVga();

    /**
     * Returns the live synchronized list, so callers iterating it must hold its lock.
     */
    public List<AduioInfo> getAduioInfos()
    {
        return aduioInfos;
    }

    public List<AduioInfo> aduioInfos;

    /**
     * Each constructor call stores its value plus one for the next constant. rotation_0 gets 0 and
     * stores 1; rotation_90 reads 1 and stores 2; rotation_180 gets 2 and rotation_270 gets 3.
     */
    public enum Rotation
    {
        rotation_0(0),
        rotation_90,
        rotation_180,
        rotation_270;

        public int rotation;

        public int getValue()
        {
            return rotation;
        }

        Rotation()
        {
            this(RotationStore.getStoredRotation());
        }

        Rotation(int rotation)
        {
            this.rotation = rotation;
            RotationStore.setStoredRotation(rotation + 1);
        }

        /* 保存下一个枚举值使用的角度 */
        public static class RotationStore
        {
            /**
             * Holds the value the next constant without an argument will take; after the enum has
             * loaded it is 4.
             */
            public static int storedRotation = 0;

            public static int getStoredRotation()
            {
                return storedRotation;
            }

            public static int setStoredRotation(int storedRotation)
            {
                RotationStore.storedRotation = storedRotation;
                return storedRotation;
            }
        }
    }
}
