/*
 * Fetches song download information and, when the device supports downloading, runs the ranged
 * download and reports its outcome to a logging service. download checks the request and hands it
 * to ThunderAuth; onDownloadData takes the raw download-info reply, parses it and either passes
 * the info to an IDownloadInfoListener or calls startDownload. startDownload wraps the caller's
 * listener so that uploadDownloadInfo runs before each success or failure is forwarded.
 * FeatureSupport.supportsDownload picks the mode in both download and onDownloadData, and the two
 * must agree on the listener type passed.
 */
package com.pelmezo.ktv.player.mediaplayer.video;

import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pelmezo.android.stb.util.download.DownloadController;
import com.pelmezo.android.stb.util.download.IDownloadController;
import com.pelmezo.android.stb.util.helper.NetworkUtil;
import com.pelmezo.android.stb.util.http.HttpManager;
import com.pelmezo.android.stb.util.interfaces.DownloadListener;
import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.android.stb.util.model.DownloadBean;
import com.pelmezo.android.stb.util.string.StringUtil;
import com.pelmezo.ktv.ClientResponse;
import com.pelmezo.ktv.common.biz.bean.ThunderResponse;
import com.pelmezo.ktv.JsonMapper;
import com.pelmezo.ktv.FeatureSupport;
import com.pelmezo.ktv.RangeDownloader;
import com.pelmezo.ktv.player.download.IDownloadInfoListener;
import com.pelmezo.ktv.player.utils.JackSonUtils;
import com.pelmezo.ktv.thunderijkplayer.mediaplayer.download.DownloadInfo;
import com.pelmezo.ktv.ClientRequest;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public class SongDownloader {

    @SuppressWarnings("unused")
    private static final String videoTmpPath = Environment.getExternalStorageDirectory().getAbsolutePath() +
            "/.thunder/tmp/video";
    private static JsonMapper jsonMapper = new JsonMapper();
    /**
     * Shared across all downloads so each bean gets a distinct id, starting at 1.
     */
    private static AtomicLong downloadIdCounter = new AtomicLong(0);

    private RangeDownloader downloadManager = new RangeDownloader();

    /**
     * Synchronized so id assignment and controller creation do not interleave between threads.
     */
    private synchronized DownloadController createController(@NonNull DownloadBean bean) {
        bean.id = downloadIdCounter.incrementAndGet();
        DownloadController controller = new DownloadController(bean);
        return controller;
    }

    private SongDownloader() {

    }


    private static class SongDownloaderHolder {
        private static SongDownloader instance = new SongDownloader();
    }

    public static SongDownloader getInstance() {
        return SongDownloaderHolder.instance;
    }


    /**
     * Returns null when downloading is unsupported, because then only download information is
     * reported. The listener type must match the mode: a plain DownloadListener in download mode,
     * an IDownloadInfoListener otherwise, or an exception is thrown.
     */
    public IDownloadController download(String url, DownloadBean bean, final DownloadListener listener) throws Exception {
        if (bean == null) {
            throw new Exception("bean is null!Please input correct bean");
        }
        DownloadController controller = null;
        // Download mode also needs downloadDir, since a controller and a real download task are
        // built.
        if (FeatureSupport.supportsDownload()) {   //创建下载控制器
            if (listener instanceof IDownloadInfoListener) {
                throw new Exception("Please pass in the correct callback parameters !!!");
            }
            if (TextUtils.isEmpty(bean.songName)) {
                throw new Exception(" Please input real song name !!!");
            }
            if (TextUtils.isEmpty(bean.downloadDir)) {
                throw new Exception("downloadDir is empty, Please set!");
            }
            controller = createController(bean);
        } else {        //只回调下载信息，不创建下载任务
            if (!(listener instanceof IDownloadInfoListener)) {
                throw new Exception("Please pass in the correct callback parameters !!!");
            }
            if (TextUtils.isEmpty(bean.songName)) {
                throw new Exception(" Please input real song name !!!");
            }
        }
        // The callback is told only about early failures: in download mode a false result or
        // non-200 code goes to onFail, and in info mode the info is handed over whatever the
        // result.
        ThunderAuth.getInstance().download(this, listener, url, bean, true, new DownloadCallback() {
            @Override
            public void onResult(boolean result, DownloadInfo info) {

                if (!FeatureSupport.supportsDownload()) {
                    if (listener instanceof IDownloadInfoListener) {
                        ((IDownloadInfoListener) listener).getDownloadInfo(info);
                    }
                } else {
                    if (!result || info.code != 200
                    ) {
                        listener.onFail(bean.songNo, ThunderResponse.ThunderResponseCode.RESPONSE_TYPE_LOCAL,
                                info.code, info.msg);
                    }
                }

            }

        });
        return controller;
    }


    /**
     * The listener comes back as an untyped Object and is cast; args is the bean as JSON and data
     * is the reply body.
     */
    public void onDownloadData(byte[] data, String args, ThunderResponse response, Object o, String songInfo) {
        DownloadListener listener = (DownloadListener) o;
        // trim also strips trailing NUL bytes, so a zero-filled buffer with no text counts as
        // empty below.
        String info = new String(data).trim();
        DownloadBean bean;
        try {
            // If args cannot be parsed there is no song number yet, so the failure is reported
            // with an empty id and code -30001.
            bean = jsonMapper.fromJson(args, DownloadBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onFail("", ThunderResponse.ThunderResponseCode.RESPONSE_TYPE_LOCAL, -30001,
                    e.getMessage());
            return;
        }
        String id = bean.songNo;
        // Both a non-empty body and a LOCAL_OK status are needed; otherwise the response's own
        // type, code and message are passed straight to onFail.
        if (!TextUtils.isEmpty(info) && ThunderResponse.ThunderResponseCode.compareThunderResponse(response,
                ThunderResponse.ThunderResponseCode.LOCAL_OK)) {
            try {
                DownloadInfo infoDto = jsonMapper.fromJson(info, DownloadInfo.class);
                if (infoDto.getCode() == 200) {
                    // A body code of 200 is rewritten to 0 before the info object reaches any
                    // listener.
                    infoDto.setCode(0);
                    Logger.debug("id:" + bean.id);
                    // An empty url with code 200 still fails, as a service error with code -10001.
                    if (!TextUtils.isEmpty(infoDto.url)) {      //获取下载地址正常，开始下载
                        // In info-only mode the parsed info ends the flow here and no download
                        // starts.
                        if (!FeatureSupport.supportsDownload()) {
                            if (listener instanceof IDownloadInfoListener) {
                                ((IDownloadInfoListener) listener).getDownloadInfo(infoDto);
                            }
                            return;
                        }
                        // Skips the task if a stop was requested for this bean id before the
                        // download began.
                        if (DownloadController.needStop(bean.id)) { // stop before task start.
                            return;
                        }
                        startDownload(infoDto, songInfo, bean, listener);
                    } else {
                        listener.onFail(id, ThunderResponse.ThunderResponseCode.RESPONSE_TYPE_SERVICE,
                                -10001,
                                infoDto.getMsg());

                    }
                } else {
                    // A non-200 body code is reported as a service failure with the code and
                    // message from the body.
                    listener.onFail(id, ThunderResponse.ThunderResponseCode.RESPONSE_TYPE_SERVICE,
                            infoDto.getCode(), infoDto.getMsg());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any parse or download-start exception becomes a local failure with code -30002.
                listener.onFail(id, ThunderResponse.ThunderResponseCode.RESPONSE_TYPE_LOCAL,
                        -30002,
                        e.getMessage());
            }
        } else {
            Logger.error("get download info error" + response.toString());
            listener.onFail(id, response.getResponseType(), response.getResponseCode(), response.getResponseMsg());
        }

    }


    /**
     * Progress and start events pass straight through; completion and failure first send the
     * report, then reach the caller.
     */
    private void startDownload(final DownloadInfo info, final String songInfo, DownloadBean bean, final DownloadListener listener) {
        final String url = info.url;
        final String songName = bean.songName;
        downloadManager.startDownload(url, bean, new DownloadListener() {
            @Override
            public void onProgress(String id, int progress) {
                listener.onProgress(id, progress);
            }

            @Override
            public void onDownloaded(String id, String path, String msg, int status) {
                uploadDownloadInfo(info, songInfo, songName);
                listener.onDownloaded(id, path, msg, status);
            }

            @Override
            public void onFail(String id, int type, int status, String msg) {
                uploadDownloadInfo(info, songInfo, songName);
                listener.onFail(id, type, status, msg);
            }

            @Override
            public void onStart(String id) {
                listener.onStart(id);
            }
        });

    }


    /**
     * Builds and posts one report per finished or failed download. musicno and resolution default
     * to "0000000" and "480" and are replaced only by non-empty fields of a JSON object in
     * songInfo; a parse error keeps the defaults.
     */
    private void uploadDownloadInfo(DownloadInfo info, final String songInfo, String realSongName) {
        Logger.debug("uploadDownloadInfo doPost songInfo = " + songInfo);
        String musicno = "0000000";
        String resolution = "480";
        if (StringUtil.isNotNull(songInfo)) {
            try {
                JsonNode json = JackSonUtils.parseObject(songInfo);
                if (json.isObject()) {

                    if (json.has("musicno")) {
                        String tmp = json.get("musicno").asText();
                        if (StringUtil.isNotNull(tmp)) {
                            musicno = tmp;
                        }
                    }

                    if (json.has("resolution")) {
                        String tmp = json.get("resolution").asText();
                        if (StringUtil.isNotNull(tmp)) {
                            resolution = tmp;
                        }
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        String clientId = ThunderAuth.getInstance().getAppId();
        // Only the date is formatted, so start_time, day, task_btime and downfileaddtime all carry
        // yyyy-MM-dd; the time of day goes separately into hour and time, for example 14:05 gives
        // hour 14 and time 5.
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        // LinkedHashMap keeps the insertion order, so the JSON keys are written in the order they
        // are put here.
        final LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("appid", FactoryMediaPlayer.getInstance().getUploadId());
        params.put("song_no", musicno);
        params.put("song_name", "" + realSongName);
        params.put("song_url", "" + info.getUrl());
        params.put("song_size", 1000000);
        params.put("song_type", 0);
        params.put("down_trigger", 2);
        params.put("down_type", 0);
        params.put("song_resolution", resolution);
        params.put("client_id", "" + clientId);
        params.put("start_time", "" + dateFormat1.format(Calendar.getInstance().getTime()));
        params.put("end_time", 0);
        params.put("day", "" + dateFormat1.format(Calendar.getInstance().getTime()));
        params.put("hour", Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        params.put("time", Calendar.getInstance().get(Calendar.MINUTE));
        params.put("uniqueno", "JMK");
        params.put("extension", "ts");
        params.put("isp2p", 0);
        params.put("task_btime", "" + dateFormat1.format(Calendar.getInstance().getTime()));

        params.put("queuenum", 0);
        params.put("roomip", "" + NetworkUtil.getHardwareAddress());
        params.put("downfileaddtime", "" + dateFormat1.format(Calendar.getInstance().getTime()));
        params.put("outip", "" + NetworkUtil.getEth0Address());
        params.put("version", "4.0.2.06141410");
        params.put("local_song", 0);
        params.put("local_web_song", 0);
        params.put("local_web_box", 0);
        params.put("box_mac", "" + NetworkUtil.getHardwareAddress());

        String data = JackSonUtils.writeValueAsString(params);
        try {
            // The response body is only logged, and an IO failure in the callback is ignored, so
            // reporting never affects the download result.
            HttpManager.doPost("http://log.vendor.example/logs/vod_down", data, new HttpManager.IResponseCallListener() {
                @Override
                public void onResponse(ClientResponse response) throws IOException {
                    Logger.info("report download result = " + (response.body() != null ?
                            response.body().string() : " null "));
                }

                @Override
                public void onFailure(ClientRequest call, IOException e) {

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Gives the outcome of ThunderAuth's download-info request; info carries the code, message and
     * url.
     */
    public interface DownloadCallback {
        void onResult(boolean result, DownloadInfo info);
    }

}
