/*
 * Prepares a player for a media source, optionally probing candidate URLs first and keeping the
 * first one that reports a positive length. initialize takes a request id from requestCounter, and
 * the probes run on the RxJava io scheduler. Once the media URL, and the background video URL when
 * there is one, have each been found, the shared allObserver binds listeners, sets the data source
 * and starts asynchronous preparation. stop and each new initialize bump the counter, so results
 * of older requests are dropped.
 */
package com.pelmezo.ktv;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.pelmezo.android.stb.util.http.HttpDownloadHelper;
import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.android.stb.util.model.KeyValuePair;
import com.pelmezo.ktv.thunderijkplayer.mediaplayer.ThunderMediaPlayer;
import com.pelmezo.ktv.thunderstream.MediaUrl;

import io.reactivex.annotations.NonNull;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class PlayerWrapper extends BaseThunderPlayer {
    public String tag = PlayerWrapper.class.getSimpleName();
    /**
     * Shared by all probes to fetch the length of each candidate URL.
     */
    public HttpDownloadHelper downloadHelper = new HttpDownloadHelper(2, 1);

    /**
     * Request generation counter. Its lock also serializes stop with the preparation step in
     * onNext.
     */
    public final AtomicLong requestCounter = new AtomicLong(0);

    public PlayerWrapper(ThunderMediaPlayer player) {
        super(player);
    }

    @Override
    public String getName() {
        return tag;
    }

    @Override
    public void reset() {
        // 添加同步锁
        synchronized (mediaPlayer) {
            // The mediaPlayer lock keeps stop and the state change together relative to the
            // surface setters, which use the same lock.
            iThunderPlayer.stop();
            mediaPlayer.setCurMediaPlayState(mediaPlayer.getMediaPlayStateIdle());
        }
    }

    @Override
    public void setSecondSurface(Surface surface, SurfaceHolder holder) {
        synchronized (mediaPlayer) {
            Logger.info("setSecondSurface preparing");
            iThunderPlayer.setSecondSurface(surface, holder);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        synchronized (mediaPlayer) {
            iThunderPlayer.setSurface(surface);
        }
    }

    @Override
    public void stop() {
        synchronized (requestCounter) {
            // Bumping the counter under the lock that onNext holds means any probe result arriving
            // afterwards no longer matches its request id and cannot start playback.
            requestCounter.incrementAndGet();
            mediaPlayer.getMediaPlayStateStarted().stop();
        }
    }

    @Override
    public void initialize() {
        // Captured by every callback below to tell whether this request is still the latest one.
        final long requestId = requestCounter.incrementAndGet();
        final MediaSourceInfo source = iThunderPlayer.mediaSource;
        if (source.needCheckUrls()) {
            Logger.debug("check urls start");
            // Number of successful probes needed before preparing: 1 for the media URL alone,
            // raised to 2 before any subscription when a background video also needs a URL.
            final AtomicInteger expectCount = new AtomicInteger(1);
            Observer<KeyValuePair<String, Long>> allObserver = new Observer<KeyValuePair<String, Long>>() {
                // Example with background video: the first success makes count 1, which is below
                // 2, so nothing happens; the second makes it 2 and preparation starts.
                public AtomicInteger count = new AtomicInteger(0);
                // Ensures at most one error notification per request from this observer.
                public boolean done = false;

                @Override
                public void onSubscribe(@NonNull Disposable d) {
                }

                @Override
                public void onNext(@NonNull KeyValuePair<String, Long> result) {
                    synchronized (requestCounter) {
                        // 判断请求是否有效
                        if (requestId != requestCounter.get()) {
                            return;
                        }
                        if (count.incrementAndGet() >= expectCount.get()) {
                            bindPlayerListeners();
                            iThunderPlayer.setDataSource(source);
                            iThunderPlayer.prepareAsync();
                            // Records the host of the chosen URL only after preparation has
                            // started.
                            applyServerIp(source);
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    e.printStackTrace();
                    // 判断请求是否有效
                    if (requestId != requestCounter.get()) {
                        return;
                    }
                    if (!done) {
                        done = true;
                        mediaPlayer.notifyError(-32202, -102);
                    }
                }

                @Override
                public void onComplete() {
                }
            };
            if (source.hasBgVideo()) {
                expectCount.set(2);
                fetchAvailableUrls(source.getBgVideoUrls()).subscribe(new Observer<KeyValuePair<String, Long>>() {
                    public Disposable disposable;
                    public boolean found = false;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull KeyValuePair<String, Long> result) {
                        String url = result.getKey();
                        long length = result.getValue();
                        Logger.debug("url:" + result.getKey() + ", length " + length);
                        // A length of zero or less counts as unavailable, and probing continues
                        // with the remaining URLs.
                        if (length > 0) {
                            try {
                                found = true;
                                source.setBgVideoUrl(url);
                                // Disposing stops further probe results, so only the first
                                // available URL is applied.
                                disposable.dispose();
                                allObserver.onNext(result);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                allObserver.onError(ex);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        allObserver.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // Also covers an empty candidate list, which completes without delivering
                        // any result.
                        if (!found) {
                            allObserver.onError(new Throwable("Cannot find available BG Video Url"));
                        }
                    }
                });
            }

            fetchAvailableUrls(source.getMediaUrls()).subscribe(new Observer<KeyValuePair<String, Long>>() {
                public Disposable disposable;
                public boolean found = false;

                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    disposable = d;
                }

                @Override
                public void onNext(@NonNull KeyValuePair<String, Long> result) {
                    String url = result.getKey();
                    long length = result.getValue();
                    Logger.debug("url:" + result.getKey() + ", length " + length);
                    if (length > 0) {
                        try {
                            found = true;
                            source.setMediaUrl(url);
                            disposable.dispose();
                            allObserver.onNext(result);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            allObserver.onError(ex);
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    allObserver.onError(e);
                }

                @Override
                public void onComplete() {
                    if (!found) {
                        allObserver.onError(new Throwable("Cannot find available Media Url"));
                    }
                }
            });

            // Logged right after subscribing, while the probes are still running on the io
            // scheduler.
            Logger.debug("check urls end");
        } else {
            Logger.debug("check urls  start-------false-------");
            // Without URL checking, preparation happens synchronously on the calling thread;
            // reInitUrl runs first when getMediaUrl().getSource() is null.
            bindPlayerListeners();
            if (source.getMediaUrl().getSource() == null) {
                Logger.info("############### reInit url" + source.getMediaUrl().getUrl());
                source.reInitUrl();
            }
            iThunderPlayer.setDataSource(source);
            iThunderPlayer.prepareAsync();
        }
    }

    /**
     * Each listener maps a player event onto mediaPlayer: prepared and completed set the matching
     * states, an error stops playback and reports its what code, and buffering, seek and info
     * events are passed on.
     */
    public void bindPlayerListeners() {
        iThunderPlayer.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared(ThunderPlayerWrapper mp) {
                mediaPlayer.setCurMediaPlayState(mediaPlayer.getMediaPlayStatePrepared());
            }
        });

        iThunderPlayer.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion(ThunderPlayerWrapper mp) {
                mediaPlayer.setCurMediaPlayState(mediaPlayer.getMediaPlayStateCompleted());
            }
        });

        iThunderPlayer.setOnErrorListener(new OnErrorListener() {
            @Override
            public boolean onError(ThunderPlayerWrapper mp, int what, int extra) {
                mediaPlayer.stop();
                mediaPlayer.notifyError(-32202, what);
                return true;
            }
        });

        iThunderPlayer.setOnSeekCompleteListener(new OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(ThunderPlayerWrapper mp) {
                mediaPlayer.notifySeekComplete();
            }
        });

        iThunderPlayer.setOnBufferingUpdateListener(new OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(ThunderPlayerWrapper mp, int percent) {
                mediaPlayer.notifyBufferUpdate(percent);

            }
        });

        iThunderPlayer.setOnInfoListener(new OnInfoListener() {
            @Override
            public void onInfo(ThunderPlayerWrapper mp, int arg1, int arg2) {
                // Rendering start is reported as running before the raw info is forwarded.
                if (arg1 == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    mediaPlayer.notifyRunning();
                }
                mediaPlayer.notifyOnInfo(arg1, arg2);
            }
        });
    }

    /**
     * Picks the background video URL when there is one, otherwise the media URL, and stores its
     * host as the current server address. Empty URLs and URLs starting with "/" are skipped, and a
     * URL that cannot be parsed is only printed.
     */
    private void applyServerIp(MediaSourceInfo mediaSource) {
        if (null == mediaSource) {
            return;
        }

        MediaUrl mediaUrl = null;
        if (mediaSource.hasBgVideo()) {
            mediaUrl = mediaSource.getBgVideoMediaUrl();
        } else {
            mediaUrl = mediaSource.getMediaUrl();
        }

        if (mediaUrl != null && !TextUtils.isEmpty(mediaUrl.getUrl()) && !mediaUrl.getUrl().startsWith("/")) {
            try {
                URL url = new URL(mediaUrl.getUrl());
                this.mediaPlayer.setCurrentSourceServerIp(url.getHost());
                Logger.debug(tag, "url.getHost() is " + url.getHost());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Runs the generator on the io scheduler and maps each emitted URL through checker, merging
     * the length results as they arrive.
     */
    private Observable<KeyValuePair<String, Long>> fetchUrls(ObservableOnSubscribe<String> generator, Function<String, ObservableSource<KeyValuePair<String, Long>>> checker) {
        return Observable
                .create(generator)
                .subscribeOn(Schedulers.io())
                .flatMap(checker);
    }

    /**
     * On an error, the stream is resubscribed while fewer than total URLs have been handed to
     * checker, and the generator skips those, so each retry covers only unprobed URLs. Example:
     * with 3 URLs and 1 checked, a failure retries the other 2; with all 3 checked, the error is
     * passed on.
     */
    private Observable<KeyValuePair<String, Long>> fetchUrlsWithRetry(final HashMap<String, Boolean> checked, final int total, final ObservableOnSubscribe<String> generator, final Function<String, ObservableSource<KeyValuePair<String, Long>>> checker) {
        Function<Throwable, ObservableSource<? extends KeyValuePair<String, Long>>> retryFunction = new Function<Throwable, ObservableSource<? extends KeyValuePair<String, Long>>>() {
            @Override
            public ObservableSource<? extends KeyValuePair<String, Long>> apply(@NonNull Throwable throwable) {
                if (checked.size() < total) {
                    return fetchUrls(generator, checker).onErrorResumeNext(this);
                }
                return Observable.error(throwable);
            }
        };

        return fetchUrls(generator, checker).onErrorResumeNext(retryFunction);
    }

    private Observable<KeyValuePair<String, Long>> fetchAvailableUrls(final ArrayList<String> urls) {
        // Shared by the generator and checker across retries; it records each URL already handed
        // to checker.
        final HashMap<String, Boolean> checked = new HashMap<>();
        final ObservableOnSubscribe<String> generator = new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) {
                for (String url : urls) {
                    if (checked.get(url) == null) {
                        emitter.onNext(url);
                    }
                }
                emitter.onComplete();
            }
        };
        final Function<String, ObservableSource<KeyValuePair<String, Long>>> checker = new Function<String, ObservableSource<KeyValuePair<String, Long>>>() {
            @Override
            public ObservableSource<KeyValuePair<String, Long>> apply(@NonNull String url) {
                checked.put(url, true);
                return downloadHelper.getFileLength(url);
            }
        };
        return fetchUrlsWithRetry(checked, urls.size(), generator, checker);
    }
}
