/*
 * Keeps the lyric noise-filter rules current. It asks a rules service for the rules file's
 * download URL. If the cached local file's name matches the URL's file name, that file is reused;
 * otherwise the file is downloaded into the app cache. Either way, LyricNoiseFilter is then
 * pointed at the resulting path. The local path is remembered in the lyricRule shared preferences
 * under NOSIEFILE, so a later load can skip the download. A single instance holds the service,
 * download helper, rule directory and preferences; the preferences only exist after
 * loadLyricsNewRules receives a Context.
 */
package com.pelmezo.ktv.player.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pelmezo.android.stb.util.http.HttpDownloadHelper;
import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.android.stb.util.model.KeyValuePair;
import com.pelmezo.android.stb.util.string.StringUtil;
import io.reactivex.disposables.Disposable;
import com.pelmezo.ktv.Function;
import com.pelmezo.ktv.LyricNoiseFilter;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import com.pelmezo.ktv.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class LyricsHelper {
    public LyricsHttpService service;

    public HttpDownloadHelper<LyricsHttpService> httpDownloadHelper = null;
    public String ruleDir = null;
    public static final String BASE_URL = "http://lyrics-rules.example";
    public static final String NOSIEFILE = "noiseFile";
    public android.content.SharedPreferences sp = null;

    public static class LazyHolder {
        public static final LyricsHelper INSTANCE = new LyricsHelper();
    }

    public static LyricsHelper getInstance() {
        return LyricsHelper.LazyHolder.INSTANCE;
    }

    private LyricsHelper() {
        init();
    }

    private void init() {
        // These query values go to HttpDownloadHelper together with BASE_URL, and the service used
        // below is taken from that helper.
        HashMap<String, String> params = new HashMap<>();
        params.put("op", "getallmusicfile");
        params.put("depot", "0");
        params.put("musictype", "24");
        params.put("linkzip", "0");
        httpDownloadHelper = new HttpDownloadHelper<>(BASE_URL, LyricsHttpService.class, params);
        service = httpDownloadHelper.getService();
    }


    private boolean isFileExist(String filePath) {
        File file = new File(filePath);
        return file.exists();
    }

    /**
     * 判断url中的文件名称是否与本地文件名称相同
     */
    private boolean isUrlAndFileSameName(String url, File file) {
        // Compares the URL's file name with the local file's name; an empty URL gives false.
        String nameInLocal = StringUtil.getUrlFileName(url);
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return nameInLocal.equals(file.getName());
    }

    public void loadLyricsNewRules(Context context) {
        // If the service or context is missing, the method logs and returns, and no error reaches
        // the caller.
        if (service == null) {
            Logger.error("load rules failed!! LyricsHttpService is null!");
            return;
        }
        if (context == null) {
            Logger.error("Error! context is null!!");
            return;
        }
        if (TextUtils.isEmpty(ruleDir)) {
            // The rule directory is fixed on the first call and reused afterwards.
            ruleDir = context.getCacheDir().getAbsolutePath() + "/lyrics/rule";
            context.getSharedPreferences("lyricRule", Context.MODE_PRIVATE);
        }
        if (sp == null) {
            sp = context.getSharedPreferences("lyricRule", Context.MODE_PRIVATE);
        }
        // The request is subscribed on the io scheduler. flatMap turns the reply into a (URL,
        // local path) pair, taken either at once from the cache or from the download. No observeOn
        // is applied, so the callbacks are not moved back to the caller's thread.
        service.loadRules().subscribeOn(Schedulers.io()).flatMap(new Function<LyricRuleInfo, ObservableSource<KeyValuePair<String, String>>>() {
            @Override
            public ObservableSource<KeyValuePair<String, String>> apply(LyricRuleInfo lyricRuleInfo) throws Exception {
                if (lyricRuleInfo == null) {
                    throw new Exception("load lyrics rule info failed! lyricRuleInfo is null");
                }
                // The reply must carry msg "OK" and a non-empty result, which is used as the
                // download URL. Anything else fails the stream into onError, which only prints the
                // error.
                if (!"OK".equals(lyricRuleInfo.msg) || TextUtils.isEmpty(lyricRuleInfo.result)) {
                    throw new Exception("lyrics rule info state error! " + lyricRuleInfo.toString());
                }
                String downloadUrl = lyricRuleInfo.result;
                String localRulePath = sp.getString(NOSIEFILE, "");
                File localFile = new File(localRulePath);
                // Reuse needs the stored file to exist and its name to equal the URL's file name;
                // a stored .../rule/a.dat with a URL ending in /a.dat skips the download.
                if (localFile.exists() && isUrlAndFileSameName(downloadUrl, localFile)) {
                    return Observable.just(new KeyValuePair<>(downloadUrl, localFile.getAbsolutePath()));
                }
                return httpDownloadHelper.downloadFile(ruleDir, downloadUrl);
            }
        }).subscribe(new Observer<KeyValuePair<String, String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(KeyValuePair<String, String> pair) {
                // An empty path means the download failed; the stored path and the filter are left
                // unchanged.
                if (TextUtils.isEmpty(pair.getValue())) {
                    Logger.error("Download url failed:" + pair.getKey());
                    return;
                }
                String localRulePath = sp.getString(NOSIEFILE, "");
                File localFile = new File(localRulePath);
                File newFile = new File(pair.getValue());
                // When the path has changed, the old file is deleted and the preferences are wiped
                // before the new path is saved, so only one rules file is tracked. commit writes
                // synchronously.
                if (!(localFile.getAbsolutePath()).equals(newFile.getAbsolutePath())) {
                    if (localFile.exists()) {
                        localFile.delete();
                    }
                    android.content.SharedPreferences.Editor editor = sp.edit();
                    editor.clear();
                    editor.putString(NOSIEFILE, newFile.getAbsolutePath());
                    editor.commit();
                }
                // Runs for both a reused file and a freshly downloaded one, so every successful
                // load sets the filter.
                LyricNoiseFilter.setRulePath(newFile.getAbsolutePath());
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Points the filter at a file the caller supplies, without touching the stored preference.
     */
    public void setLocalLyricsRulePath(String path) {
        LyricNoiseFilter.setRulePath(path);
    }
}
