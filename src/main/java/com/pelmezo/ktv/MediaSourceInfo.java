package com.pelmezo.ktv;

import com.pelmezo.android.stb.util.model.DownloadBean;
import com.pelmezo.ktv.thunderstream.MediaUrl;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * What a player is asked to play: the main media url, an optional extra one (background video or
 * second track), its source type, and for a network song the download parameters. When built from
 * candidate url lists, the urls are checked first (needCheckUrls) and the available ones set.
 * <p>
 * Types: 0 video file, 1/2/6 streamed through a data source (2 from an InputStream), 4 played by
 * url, 7 cloud song (its real url is fetched first), 8 network.
 */
public class MediaSourceInfo {

    public int type;
    /** How HybridPlayer opens it; the source type. */
    public int openType;
    public MediaUrl mainSource;
    public MediaUrl extraSource;
    public ArrayList<String> mediaUrls = new ArrayList<>();
    public ArrayList<String> bgVideoUrls = new ArrayList<>();
    public int[] trackIndexes;
    public DownloadBean downloadBean;
    public CacheDownload cacheDownloader;
    private CacheListener cacheListener;

    public MediaSourceInfo(String url, int type) {
        this.type = type;
        this.openType = type;
        this.mainSource = new MediaUrl(url);
    }

    public MediaSourceInfo(String url, int type, InputStream input) {
        this.type = type;
        this.openType = type;
        this.mainSource = new MediaUrl(url, input);
    }

    public MediaSourceInfo(List<String> urls, List<String> bgUrls, int type) {
        this.type = type;
        this.openType = type;
        if (urls != null) {
            mediaUrls.addAll(urls);
        }
        if (bgUrls != null) {
            bgVideoUrls.addAll(bgUrls);
        }
    }

    public String getUrl() {
        return mainSource == null ? null : mainSource.getUrl();
    }

    public MediaUrl getMainSource() {
        return mainSource;
    }

    public MediaUrl getExtraSource() {
        return extraSource;
    }

    /** Rebuilds the main url's reader, e.g. after it was closed. */
    public void initSource() {
        if (mainSource != null && mainSource.stream == null) {
            rebuildMainSource();
        }
    }

    /** Builds the main url's reader again. */
    public void reInitUrl() {
        if (mainSource != null) {
            rebuildMainSource();
        }
    }

    private void rebuildMainSource() {
        if (cacheDownloader != null && cacheDownloader.url == mainSource) {
            mainSource = new MediaUrl(mainSource.getUrl(), true, downloadBean, cacheListener);
            cacheDownloader = new CacheDownload(mainSource);
        } else {
            mainSource = new MediaUrl(mainSource.getUrl());
        }
    }

    public boolean needCheckUrls() {
        return (mainSource == null && !mediaUrls.isEmpty())
                || (extraSource == null && !bgVideoUrls.isEmpty());
    }

    public boolean hasBgVideo() {
        return !bgVideoUrls.isEmpty() || extraSource != null;
    }

    public ArrayList<String> getMediaUrls() {
        return mediaUrls;
    }

    public ArrayList<String> getBgVideoUrls() {
        return bgVideoUrls;
    }

    public void setMediaUrl(String url) {
        mainSource = new MediaUrl(url);
    }

    public void setBgVideoUrl(String url) {
        extraSource = new MediaUrl(url);
    }

    public MediaUrl getMediaUrl() {
        return mainSource;
    }

    public MediaUrl getBgVideoMediaUrl() {
        return extraSource;
    }

    /** The background video's reader, null without one. */
    public MediaSource getBgVideo() {
        return extraSource == null ? null : extraSource.getSource();
    }

    public void setUrl(String url) {
        mainSource = new MediaUrl(url);
    }

    public void setTrackIndexes(int[] trackIndexes) {
        this.trackIndexes = trackIndexes;
    }

    public DownloadBean getDownloadBean() {
        return downloadBean;
    }

    /** Plays the url while caching it to the bean's download dir; listener hears when it is cached. */
    public void setCacheDownload(String url, DownloadBean bean, CacheListener listener) {
        downloadBean = bean;
        cacheListener = listener;
        mainSource = new MediaUrl(url, true, bean, listener);
        cacheDownloader = new CacheDownload(mainSource);
    }

    public CacheDownload getCacheDownloader() {
        return cacheDownloader;
    }

    /** The caching download of a played url; cancel stops it. */
    public static class CacheDownload {
        public final MediaUrl url;

        public CacheDownload(MediaUrl url) {
            this.url = url;
        }

        public void cancel() {
            MediaSource source = url.getSource();
            if (source == null) {
                return;
            }
            try {
                source.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
