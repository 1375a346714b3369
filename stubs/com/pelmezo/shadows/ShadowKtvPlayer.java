// Host-side stand-in (Robolectric shadow) for the native HiSilicon KTV player (a device): every call is accepted and answers 0/false/empty, so the Java player runs; it never decodes or posts events.
package com.pelmezo.shadows;

import com.pelmezo.ktv.thunderjni.media.KtvPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(KtvPlayer.class)
public class ShadowKtvPlayer {

    @Implementation
    protected int _setDataSourceFile(int id, byte[] filePath, int databasevolume, int nOriginalChannel, int nAccompannyChannel, int nEncryption, String strKey, byte[] data, byte[] strEncryRuleKey, boolean bCheckMD5Sign) {
        return 0;
    }

    @Implementation
    protected int _setDataSourceFileStream(int id, byte[] path) {
        return 0;
    }

    @Implementation
    protected static void _native_init() {
    }

    @Implementation
    protected int PlayerCreate(Object weak_this, int type, int decoderID) {
        return 0;
    }

    @Implementation
    protected void PlayerDestroy(int id) {
    }

    @Implementation
    protected int _setTVWindow(int m_id, int x, int y, int w, int h, boolean visable, int zOrder, int rotation) {
        return 0;
    }

    @Implementation
    protected int _setTVWindowZOrder(int m_id, int zOrder) {
        return 0;
    }

    @Implementation
    protected int _setVGAWindow(int m_id, int x, int y, int w, int h, boolean visable, int zOrder, int rotation) {
        return 0;
    }

    @Implementation
    protected int _setVGAWindowZOrder(int m_id, int zOrder) {
        return 0;
    }

    @Implementation
    protected boolean _setVideoDecoderID(int m_id, int iDecoderID) {
        return false;
    }

    @Implementation
    protected int _setDataSource(int m_id, int bcPort, byte[] bcIp) {
        return 0;
    }

    @Implementation
    protected int _setDataSource(int m_id, byte[] urls, boolean relativePath) {
        return 0;
    }

    @Implementation
    protected int _setDataSourceNet(int m_id, int group, byte[] urls, int sourceType) {
        return 0;
    }

    @Implementation
    protected int _setDataSource(int m_id, byte[] urls, int nSourceType, int nServerNum, int nChannelID, int[] climaxpoint) {
        return 0;
    }

    @Implementation
    protected int _setDataSource(int m_id, byte[] urls, int nSourceType, int nServerNum, int nChannelID, boolean flag, int[] climaxpoint) {
        return 0;
    }

    @Implementation
    protected int _setDataSource(int m_id, int group, int iMediaId, String videoId, int[] climaxpoint) {
        return 0;
    }

    @Implementation
    protected int _setDataSourceFile(int m_id, byte[] path) {
        return 0;
    }

    @Implementation
    protected int _setDataSourceAudio(int m_id, int iPort, byte[] strIP) {
        return 0;
    }

    @Implementation
    protected int _setDataSourceAudio(int m_id, byte[] path, boolean bPcm) {
        return 0;
    }

    @Implementation
    protected int _setDataSourceCamera(int m_id, int iType) {
        return 0;
    }

    @Implementation
    protected int _setDataSourceUrls(int m_id, byte[][] urls, int[] climaxpoint) {
        return 0;
    }

    @Implementation
    protected int _prepare(int m_id) {
        return 0;
    }

    @Implementation
    protected int _prepareAsync(int m_id) {
        return 0;
    }

    @Implementation
    protected int _start(int m_id) {
        return 0;
    }

    @Implementation
    protected int _stop(int m_id) {
        return 0;
    }

    @Implementation
    protected int _resume(int m_id) {
        return 0;
    }

    @Implementation
    protected boolean _pause(int m_id) {
        return false;
    }

    @Implementation
    protected int _seek(int m_id, float msec) {
        return 0;
    }

    @Implementation
    protected boolean _isVideoRunning(int m_id) {
        return false;
    }

    @Implementation
    protected boolean _isPlaying(int m_id) {
        return false;
    }

    @Implementation
    protected boolean _isPaused(int m_id) {
        return false;
    }

    @Implementation
    protected int _reset(int m_id) {
        return 0;
    }

    @Implementation
    protected long _getCurPosition(int m_id) {
        return 0;
    }

    @Implementation
    protected long _getDuration(int m_id) {
        return 0;
    }

    @Implementation
    protected int _setVolume(int m_id, int number) {
        return 0;
    }

    @Implementation
    protected int _getVolume(int m_id) {
        return 0;
    }

    @Implementation
    protected boolean _setIsLoop(int m_id, boolean isLoop) {
        return false;
    }

    @Implementation
    protected boolean _getIsLoop(int m_id) {
        return false;
    }

    @Implementation
    protected int _getPlayerType(int m_id) {
        return 0;
    }

    @Implementation
    protected String _getPlayingSongServerIp(int m_id) {
        return null;
    }

    @Implementation
    protected int _getAudioStreamCount(int m_id, int decoderId) {
        return 0;
    }

    @Implementation
    protected int _setAudioChannel(int m_id, int status, boolean isUpdateSoftware) {
        return 0;
    }

    @Implementation
    protected boolean _selectAudioStream(int m_id, int decoderId, int Id) {
        return false;
    }

    @Implementation
    protected int _getAudioVolume(int m_id) {
        return 0;
    }

    @Implementation
    protected int _setAudioVolume(int m_id, int volume) {
        return 0;
    }

    @Implementation
    protected int _setToneByVol(int m_id, int nB) {
        return 0;
    }

    @Implementation
    protected String _getPlayerInfoByJson(int m_id, String buffer) {
        return null;
    }

    @Implementation
    protected boolean _setAudioChannelMode(int m_id, int decoderId, int mode) {
        return false;
    }

    @Implementation
    protected int _setMute(int m_id, int bmute, boolean update) {
        return 0;
    }

    @Implementation
    protected boolean _isMute(int m_id) {
        return false;
    }

    @Implementation
    protected static long _getBitrate(String strUrl) {
        return 0;
    }

    @Implementation
    protected static void _setAudioPassThrough(boolean opt) {
    }

    @Implementation
    protected static int _saveDisplayRange(int type) {
        return 0;
    }

    @Implementation
    protected static int[] _getDisplayRange(int type) {
        return null;
    }

    @Implementation
    protected static void _setAudioDataNum(int id, int num) {
    }

    @Implementation
    protected static int _setDisplayRange(int type, int left, int top, int right, int bottom) {
        return 0;
    }

    @Implementation
    protected static void _setMyIP(String ip) {
    }

    @Implementation
    protected static int _setHDMIMuted(int nType) {
        return 0;
    }

    @Implementation
    protected static long _getTotalTime(int id) {
        return 0;
    }

    @Implementation
    protected static int _startScreenCast() {
        return 0;
    }

    @Implementation
    protected static int _stopScreenCast() {
        return 0;
    }

    @Implementation
    protected static int _startScreenCastTVToVga() {
        return 0;
    }

    @Implementation
    protected static int _stopScreenCastTVToVga() {
        return 0;
    }
}
