/*
 * Builds one download-statistics record for a finished song download and posts it as JSON to a
 * remote logging endpoint. The record combines details of the downloaded file, local settings,
 * device and app identity, and the current time. The request is queued asynchronously, and its
 * outcome is only written to the log. Nothing is sent when the storage root path is blank.
 */
package com.pelmezo.ktv;

import com.google.gson.Gson;
import com.pelmezo.data.local.constants.DirConstants;
import com.pelmezo.download.DownloadFileInfo;
import com.pelmezo.download.downloadUpload.DownloadUploadInfo;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DownloadRecordUploader {
  public static void uploadDownloadRecord(DownloadFileInfo downloadFileInfo, String outip,
      long queuenum) {
    DownloadUploadInfo downloadUploadInfo = new DownloadUploadInfo();
    downloadUploadInfo.song_no = downloadFileInfo.songID;
    downloadUploadInfo.song_name = downloadFileInfo.songTitle;
    // This check comes after song_no and song_name are filled in but before everything else, so a
    // blank root path just logs and returns without sending any request.
    if (DateStringUtils.isBlank(DirConstants.ROOT_PATH)) {
      KtvLog.log("DownloadUploadManager", "uploadDownloadRecord: nas skip");
      return;
    }
    downloadUploadInfo.song_size = FileUtils2.getFileSize(
        DirConstants.VIDEOS + File.separator + downloadFileInfo.getFileName());
    // A stored setting of 0 (the default when the key is absent) reports "480"; any other value,
    // e.g. 1 or 2, reports "1080".
    downloadUploadInfo.song_resolution = String.valueOf(
        PreferenceStore.getConfig()
            .getIntOrDefault("resolution_selected", 0) == 0 ? 480
            : 1080);

    downloadUploadInfo.client_id = String.valueOf(AppConfig.getClientId());
    downloadUploadInfo.start_time = downloadFileInfo.getStartTime();
    downloadUploadInfo.end_time = downloadFileInfo.getCompleteTime();

    // The same curDate instant feeds both day here and downfileaddtime below, while hour comes
    // from a separate Calendar read.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    Date curDate = new Date();
    String curTime = simpleDateFormat.format(curDate);

    downloadUploadInfo.day = curTime;
    downloadUploadInfo.hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    downloadUploadInfo.time = downloadFileInfo.getCompleteTime();
    downloadUploadInfo.uniqueno = downloadFileInfo.getSongSource().source;
    //extension 后缀
    downloadUploadInfo.extension = downloadFileInfo.getFileName()
        .substring(downloadFileInfo.getFileName().lastIndexOf(".") + 1);
    downloadUploadInfo.task_btime = downloadFileInfo.getStartTime();
    downloadUploadInfo.queuenum = queuenum;
    downloadUploadInfo.roomip = DeviceKeyProvider.getDeviceKey();
    //版本号
    downloadUploadInfo.version = "" + AppUtils.getVersionCode(AppContext.getContext());
    //添加本地缓存歌曲数量
    downloadUploadInfo.local_song = PreferenceStore.getConfig()
        .getInt("disk_song_numbr");
    //出口ip
    downloadUploadInfo.outip = outip;
    downloadUploadInfo.song_url = downloadFileInfo.getSong_url();
    downloadUploadInfo.downfileaddtime = new SimpleDateFormat(
        "yyyy-MM-dd HH:mm:ss").format(curDate);//加入下载文件的日期
    // Gson serializes the record's fields as they are set above, so unset fields are left at their
    // defaults.
    String json = new Gson().toJson(downloadUploadInfo);
    KtvLog.log("DownloadUploadManager", "uploadDownloadRecord: json: " + json);
    HttpClient client = ApiManager.getInstance().getHttpClient();
    HttpRequestBody body = HttpRequestBody.create(HttpMediaType.of("application/json; charset=utf-8"), json);
    ClientRequest.RequestBuilder builder = new ClientRequest.RequestBuilder();
    builder.setUrl("http://log.vendor.example/logs/vod_down");
    builder.setBody(body);
    ClientRequest clientRequest = builder.build();
    // The call is enqueued and this method returns before any response arrives; failures are only
    // logged and never retried, so a lost record is simply dropped.
    CallDispatcher.of(client).enqueue(clientRequest, new HttpCallback() {
      @Override
      public void onFailure(HttpRequest request, IOException e) {
        KtvLog.log("DownloadUploadManager", e.toString());
      }

      @Override
      public void onResponse(HttpRequest request, ClientResponse response) throws IOException {
        KtvLog.log("DownloadUploadManager", response.getBody().string());
      }
    });
  }
}
