/*
 * Lists sung songs read from SingedSongManager, with a button to play a song and one to delete it,
 * and a row tap that also plays it. Reads and writes run in Observables on Schedulers.io() and
 * deliver back on AndroidSchedulers.mainThread(). After the first load, the distinct song ids go
 * to VipSongIdsRequester. onVipSongIdsLoaded corrects VIP flags through the manager, and if any
 * changed, reloadSongs refreshes the list. The requester is disposed when the view leaves the
 * window.
 */
package com.pelmezo.carplay.picksong;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelmezo.data.api.entity.Song;
import com.pelmezo.data.api.entity.VipSongIdsEntity;
import com.pelmezo.ktv.AndroidSchedulers;
import com.pelmezo.ktv.BaseAdapter;
import com.pelmezo.ktv.DensityUtils;
import com.pelmezo.ktv.GridSpaceDecoration;
import com.pelmezo.ktv.KtvLog;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import com.pelmezo.ktv.OrderedSong;
import com.pelmezo.ktv.PlayHelper;
import com.pelmezo.ktv.SingedSongAdapter;
import com.pelmezo.ktv.SingedSongManager;
import com.pelmezo.ktv.Schedulers;
import com.pelmezo.ktv.SongConverter;
import com.pelmezo.ktv.VipSongIdsRequester;
import com.pelmezo.ktv.VipSongListener;
import com.pelmezo.songorder.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SingedSongView extends BasePickedSingedView implements VipSongListener {
    public SingedSongAdapter adapter;
    public VipSongIdsRequester presenter;
    public SingedSongManager songManager;

    public SingedSongView(Context context) {
        super(context);
    }

    private View getErrorView() {
        return createEmptyView(context, "您还未唱歌，点歌欢唱吧");
    }

    @Override
    public void initRecyclerView(Context context) {
        super.initRecyclerView(context);
        // 设置间距（如果还没添加）
        if (recyclerView.getItemDecorationCount() <= 0) {
            recyclerView.addItemDecoration(
                    new GridSpaceDecoration(DensityUtils.dpToPx(getContext(), 25))
            );
        }
    }

    @SuppressLint("CheckResult")
    public void reloadSongs() {
        // An empty result leaves whatever the adapter already shows; only a non-empty list
        // replaces the rows.
        Observable.create((ObservableOnSubscribe<List<OrderedSong>>) emitter -> {
                    emitter.onNext(songManager.getSongs());
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(songs -> {
                    if (songs.size() > 0) {
                        adapter.setNewData(songs);
                    }
                });
    }

    /**
     * Returns each distinct song id once, in no particular order.
     */
    public final Object[] collectSongIds(List<OrderedSong> songs) {
        Set<Object> set = new HashSet<>();
        for (int i = 0; i < songs.size(); i++) {
            set.add(songs.get(i).getSongId());
        }
        return set.toArray();
    }

    @SuppressLint("CheckResult")
    public final void deleteSong(@NonNull BaseAdapter adapter, int pos, OrderedSong orderedSong) {
        // The row is cleared at once, before the manager removes the song. The count emitted after
        // removal decides the empty view, so deleting the last song shows it. Here adapter is the
        // click callback's adapter, not the field.
        adapter.clearItemAt(pos);
        Observable
                .create((ObservableOnSubscribe<Integer>) s -> {
                    songManager.removeSong(orderedSong);
                    s.onNext(songManager.getSongs().size());
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.intValue() == 0) {
                        adapter.setEmptyView(getErrorView());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadInitialData() {
        // songManager must be set before anything else, because reloadSongs, deleteSong and
        // onVipSongIdsLoaded all read it.
        songManager = SingedSongManager.getInstance(context);
        Observable.create((ObservableOnSubscribe<List<OrderedSong>>) emitter -> {
                    emitter.onNext(songManager.getSongs());
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(songs -> {
                    if (songs.size() > 0) {
                        adapter.setNewData(songs);
                    } else {
                        adapter.setEmptyView(getErrorView());
                    }
                    if (songs.isEmpty()) {
                        return;
                    }
                    // The requester is created inside the main-thread callback and only for a
                    // non-empty list. presenter therefore stays null until songs arrive, and stays
                    // null for an empty history.
                    presenter = new VipSongIdsRequester();
                    presenter.attachView(SingedSongView.this);
                    presenter.loadVipSongIds(collectSongIds(songs));
                });

    }

    @Override
    public void onError(int p, String p1) {

    }

    @SuppressLint("CheckResult")
    @Override
    public void onVipSongIdsLoaded(VipSongIdsEntity entity) {
        // The comparison and the updateSong writes run on the io scheduler, and only the boolean
        // result crosses back. reloadSongs then reads the songs again rather than reusing these
        // objects.
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
                    boolean needUpdate = false;
                    for (OrderedSong song : songManager.getSongs()) {
                        KtvLog.log("SingedSongView", song.toString());
                        if (entity.getVipSongIdList().contains(String.valueOf(song.getSongId()))) {
                            if (!song.isVipSong()) {
                                song.setVipSong(true);
                                songManager.updateSong(song);
                                needUpdate = true;
                            }
                        } else {
                            if (song.isVipSong()) {
                                song.setVipSong(false);
                                songManager.updateSong(song);
                                needUpdate = true;
                            }
                        }
                    }
                    KtvLog.log("SingedSongView", "needUpdate:" + needUpdate);
                    emitter.onNext(needUpdate);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if ((boolean) result) {
                        reloadSongs();
                    }
                });
    }

    @Override
    public void onDetachedFromWindow() {
        if (presenter != null) {
            presenter.dispose();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void setupAdapter() {
        adapter = new SingedSongAdapter();
        adapter.addChildClickViewIds(R.id.iv_picked_up_song, R.id.iv_delete_song);
        // The pin button plays with flag true and the delete button removes the row; a plain row
        // tap plays with flag false. Both first convert the stored item with
        // SongConverter.modelToSong.
        adapter.setOnItemChildClickListener((p1, view, pos) -> {
            Song song = SongConverter.modelToSong(adapter.getItem(pos));
            if (view.getId() == R.id.iv_picked_up_song) {
                PlayHelper.play(song, true);
            } else if (view.getId() == R.id.iv_delete_song) {    // 删除
                deleteSong((BaseAdapter) p1, pos, adapter.getItem(pos));
            }
        });
        adapter.setOnItemClickListener((p1, view, pos) -> {
            Song song = SongConverter.modelToSong(adapter.getItem(pos));
            PlayHelper.play(song, false);
        });

        recyclerView.setAdapter(adapter);
    }

    public void refreshAdapter() {
        // Redraws all rows without reloading from the manager.
        adapter.notifyDataSetChanged();
    }
}
