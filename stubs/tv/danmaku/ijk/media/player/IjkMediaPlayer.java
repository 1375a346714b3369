// Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk, not served; its native ffmpeg core is a
// device/renderer part). It plays through Android's MediaPlayer: urls, app data sources and
// "ijkio:androidio:" urls read through the IAndroidIO callback. Options are kept, not applied.
package tv.danmaku.ijk.media.player;

import android.media.MediaDataSource;
import android.media.MediaPlayer;
import android.view.Surface;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.misc.IAndroidIO;
import tv.danmaku.ijk.media.player.misc.IMediaDataSource;
import tv.danmaku.ijk.media.player.misc.IjkTrackInfo;

public class IjkMediaPlayer implements IMediaPlayer {

    public static final int IJK_LOG_DEBUG = 3;
    public static final int IJK_LOG_INFO = 4;
    public static final int IJK_LOG_WARN = 5;
    public static final int IJK_LOG_ERROR = 6;
    public static final int IJK_LOG_SILENT = 8;

    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private static final String ANDROID_IO = "ijkio:androidio:";
    private static final int AVSEEK_SIZE = 65536;

    private static int logLevel = IJK_LOG_INFO;

    public interface OnControlMessageListener {
        String onControlResolveSegmentUrl(int segment);
    }

    private final MediaPlayer player = new MediaPlayer();
    private final Map<String, Object> options = new HashMap<>();
    private IAndroidIO androidIO;
    private String dataSource;
    private int audioChannel = -1;
    private float volume = 1f;
    private float pcmGain = 1f;
    private boolean pcmVolume = false;
    private long videoDelayTime;
    private OnControlMessageListener controlMessageListener;

    public static void native_setLogLevel(int level) {
        logLevel = level;
    }

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    public void setAndroidIOCallback(IAndroidIO androidIO) {
        this.androidIO = androidIO;
    }

    public void setOnControlMessageListener(OnControlMessageListener listener) {
        this.controlMessageListener = listener;
    }

    public void setDataSource(String path) throws IOException {
        dataSource = path;
        if (path.startsWith(ANDROID_IO) && androidIO != null) {
            final String url = path.substring(ANDROID_IO.length());
            player.setDataSource(new AndroidIOSource(androidIO, url));
        } else {
            player.setDataSource(path);
        }
    }

    public void setDataSource(final IMediaDataSource source) {
        player.setDataSource(new MediaDataSource() {
            @Override
            public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
                return source.readAt(position, buffer, offset, size);
            }

            @Override
            public long getSize() throws IOException {
                return source.getSize();
            }

            @Override
            public void close() throws IOException {
                source.close();
            }
        });
    }

    /** A native source context (NativeDataSource): the host has no native reader, so only its handle is kept. */
    public void setDataSource(long nativeProtocol) {
        dataSource = "native:" + nativeProtocol;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void prepareAsync() {
        player.prepareAsync();
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void stop() {
        player.stop();
    }

    public void reset() {
        player.reset();
        dataSource = null;
    }

    public void release() {
        player.release();
    }

    public void seekTo(long msec) {
        player.seekTo((int) msec);
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public long getDuration() {
        return player.getDuration();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    public boolean isLooping() {
        return player.isLooping();
    }

    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    public void setAudioStreamType(int streamType) {
        player.setAudioStreamType(streamType);
    }

    public void setVolume(float left, float right) {
        volume = Math.max(left, right);
        applyVolume();
    }

    /** 1 turns volume control through PCM gain on, 0 off. */
    public void setVolumeOpenByPcm(int open) {
        pcmVolume = open != 0;
        applyVolume();
    }

    /** Volume as a gain in dB (0 = unchanged, negative = quieter). */
    public void setVolumeByPcm(int db) {
        pcmGain = (float) Math.pow(10, db / 20.0);
        applyVolume();
    }

    /** Plays only the left (0) or right (1) channel of a dual-channel track; -1 both. */
    public void seletcAudioChannel(int channel) {
        audioChannel = channel;
        applyVolume();
    }

    public int getSelectAudioChannel() {
        return audioChannel;
    }

    public void selectTrack(int index) {
        player.selectTrack(index);
    }

    public IjkTrackInfo[] getTrackInfo() {
        MediaPlayer.TrackInfo[] infos;
        try {
            infos = player.getTrackInfo();
        } catch (RuntimeException e) {
            return null;
        }
        if (infos == null) {
            return null;
        }
        IjkTrackInfo[] result = new IjkTrackInfo[infos.length];
        for (int i = 0; i < infos.length; i++) {
            result[i] = new IjkTrackInfo(infos[i].getTrackType());
        }
        return result;
    }

    public void setVideoDelayTime(long delayTime) {
        videoDelayTime = delayTime;
    }

    public MediaInfo getMediaInfo() {
        MediaInfo info = new MediaInfo();
        info.mMediaPlayerName = "ijkplayer";
        info.mVideoDecoder = "MediaPlayer";
        info.mAudioDecoder = "MediaPlayer";
        return info;
    }

    public void setOnPreparedListener(final OnPreparedListener listener) {
        player.setOnPreparedListener(listener == null ? null : mp -> listener.onPrepared(this));
    }

    public void setOnCompletionListener(final OnCompletionListener listener) {
        player.setOnCompletionListener(listener == null ? null : mp -> listener.onCompletion(this));
    }

    public void setOnBufferingUpdateListener(final OnBufferingUpdateListener listener) {
        player.setOnBufferingUpdateListener(listener == null ? null : (mp, percent) -> listener.onBufferingUpdate(this, percent));
    }

    public void setOnSeekCompleteListener(final OnSeekCompleteListener listener) {
        player.setOnSeekCompleteListener(listener == null ? null : mp -> listener.onSeekComplete(this));
    }

    public void setOnVideoSizeChangedListener(final OnVideoSizeChangedListener listener) {
        player.setOnVideoSizeChangedListener(listener == null ? null : (mp, w, h) -> listener.onVideoSizeChanged(this, w, h, 1, 1));
    }

    public void setOnErrorListener(final OnErrorListener listener) {
        player.setOnErrorListener(listener == null ? null : (mp, what, extra) -> listener.onError(this, what, extra));
    }

    public void setOnInfoListener(final OnInfoListener listener) {
        player.setOnInfoListener(listener == null ? null : (mp, what, extra) -> listener.onInfo(this, what, extra));
    }

    private void applyVolume() {
        float gain = volume * (pcmVolume ? Math.min(pcmGain, 1f) : 1f);
        float left = audioChannel == 1 ? 0f : gain;
        float right = audioChannel == 0 ? 0f : gain;
        player.setVolume(left, right);
    }

    /** Reads an "ijkio:androidio:" url through the app's IAndroidIO callback. */
    private static class AndroidIOSource extends MediaDataSource {
        private final IAndroidIO io;
        private final String url;
        private boolean opened;
        private long position;

        AndroidIOSource(IAndroidIO io, String url) {
            this.io = io;
            this.url = url;
        }

        private void ensureOpen() throws IOException {
            if (!opened) {
                io.open(url);
                opened = true;
                position = 0;
            }
        }

        @Override
        public int readAt(long pos, byte[] buffer, int offset, int size) throws IOException {
            ensureOpen();
            if (pos != position) {
                if (io.seek(pos, 0) != pos) {
                    return -1;
                }
                position = pos;
            }
            byte[] chunk = offset == 0 ? buffer : new byte[size];
            int n = io.read(chunk, size);
            if (n > 0) {
                if (chunk != buffer) {
                    System.arraycopy(chunk, 0, buffer, offset, n);
                }
                position += n;
            }
            return n;
        }

        @Override
        public long getSize() throws IOException {
            ensureOpen();
            return io.seek(0, AVSEEK_SIZE);
        }

        @Override
        public void close() throws IOException {
            if (opened) {
                io.close();
                opened = false;
            }
        }
    }
}
