/*
 * Lists the songs queued in the song order service and lets the user delete or pin a song, or tap
 * a row to bring it forward. The adapter holds a copy of the service's ordered songs, and the
 * public refresh and move methods rebuild or patch it when the queue changes. After the first
 * load, the distinct song ids go to VipSongIdsRequester. onVipSongIdsLoaded then corrects each
 * song's VIP flag, saves changed songs through runInBackground and reloads the list. The requester
 * is disposed when the view leaves the window.
 */
package com.pelmezo.carplay.picksong;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.data.api.entity.VipSongIdsEntity;
import com.pelmezo.ktv.DensityUtils;
import com.pelmezo.ktv.DownloadQueueInfo;
import com.pelmezo.ktv.DownloadRecordDao;
import com.pelmezo.ktv.GridSpaceDecoration;
import com.pelmezo.ktv.KtvLog;
import com.pelmezo.ktv.OrderedSong;
import io.reactivex.Observable;
import com.pelmezo.ktv.PickedSongAdapter;
import com.pelmezo.ktv.PlayHelper;
import com.pelmezo.ktv.AppConfig;
import com.pelmezo.ktv.AppContext;
import io.reactivex.functions.Consumer;
import com.pelmezo.ktv.Schedulers;
import com.pelmezo.ktv.SongConverter;
import com.pelmezo.ktv.ToastUtil;
import com.pelmezo.ktv.UserInfoManager;
import com.pelmezo.ktv.VipSongIdsRequester;
import com.pelmezo.ktv.VipSongListener;
import com.pelmezo.songorder.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PickedSongView extends BasePickedSingedView implements VipSongListener {
    public PickedSongAdapter adapter;
    public VipSongIdsRequester presenter;

    public PickedSongView(Context context) {
        super(context);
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
        // Change animations are turned off so the per-row refreshes from progress and song events
        // redraw in place without a cross-fade. The cast relies on the item animator being a
        // SimpleItemAnimator.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
    }

    /**
     * Duplicate ids collapse in the HashSet, so songs with ids 5, 7, 5 yield two entries, and the
     * array order does not follow the list.
     */
    public final Object[] collectSongIds(List<OrderedSong> songs) {
        Set<Object> set = new HashSet<>();
        for (int i = 0; i < songs.size(); i++) {
            set.add(songs.get(i).getSongId());
        }
        return set.toArray();
    }

    @Override
    public void setupAdapter() {
        adapter = new PickedSongAdapter();
        adapter.addChildClickViewIds(R.id.iv_picked_up_song, R.id.iv_delete_song);
        adapter.setOnItemChildClickListener((adapter, view, pos) -> {
            OrderedSong orderedSong = this.adapter.getItem(pos);
            // Delete first passes the song id as a string to isRemoveAuditionRecord, then removes
            // the queue entry by its own id. Pin moves that entry to the top.
            if (view.getId() == R.id.iv_delete_song) {
                ServiceManager.getSongOrderService().isRemoveAuditionRecord(orderedSong.getSongId() + "");
                ServiceManager.getSongOrderService().remove(orderedSong.getId());
            } else if (view.getId() == R.id.iv_picked_up_song) {
                ServiceManager.getSongOrderService().moveToTop(orderedSong.getId());
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            OrderedSong orderedSong = this.adapter.getItem(position);
            // The click does nothing when the VIP gate refuses the song, or when the login check
            // stops it.
            if (AppConfig.isVipEnabled() && PlayHelper.isRefusedByVip(SongConverter.modelToSong(orderedSong))) {
                return;
            }
            if (UserInfoManager.getInstance().getSession().checkSongPermission(SongConverter.modelToSong(orderedSong))) {
                return;
            }
            // The first row is ignored, and a song whose record still needs downloading logs and
            // shows a toast instead of moving.
            if (position == 0) return;
            if (DownloadQueueInfo.getInstance().getRecordDao().needsDownload(orderedSong)) {
                KtvLog.log("PickedSongView", "mSongAdapter onItemClick " + orderedSong.getSongTitle() + "[" + orderedSong.getSongId() + "] is not downloaded");
                ToastUtil.showToastRes(getContext(), R.string.tips_pickedsong_click);
                return;
            } else {
                // The entry moves to the top with the false flag, then the service skips with
                // next() if something is playing, or calls resumeService() otherwise.
                ServiceManager.getSongOrderService().moveToTop(orderedSong.getId(), false);
                if (ServiceManager.getSongOrderService().isPlaying()) {
                    ServiceManager.getSongOrderService().next();
                } else {
                    ServiceManager.getSongOrderService().resumeService();
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadInitialData() {
        // The list is copied so the adapter never holds the service's list. The VIP request starts
        // only when there is at least one song, so presenter stays null for an empty queue.
        List<OrderedSong> orderedSongs = new ArrayList<>(ServiceManager.getSongOrderService().getOrderedSongs());
        if (orderedSongs.size() > 0) {
            adapter.setNewData(orderedSongs);
        } else {
            adapter.setEmptyView(createEmptyView(context, "暂无歌曲，快去点歌吧"));
        }
        if (orderedSongs.isEmpty()) {
            return;
        }
        presenter = new VipSongIdsRequester();
        presenter.attachView(this);
        presenter.loadVipSongIds(collectSongIds(orderedSongs));
    }

    @Override
    public void onDetachedFromWindow() {
        // presenter is null when the queue was empty at load, hence the check.
        if (presenter != null) {
            presenter.dispose();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Only p1 is read, as an index into the service queue. An out-of-range index, such as -1 or
     * the queue size, replaces the whole list; a valid one refreshes the row for that song's id.
     */
    public void refreshItemAt(int p0, int p1) {
        List<OrderedSong> orderedSongs = ServiceManager.getSongOrderService().getOrderedSongs();
        if (p1 < 0 || p1 >= orderedSongs.size()) {
            adapter.setNewData(orderedSongs);
        } else {
            OrderedSong song = orderedSongs.get(p1);
            adapter.refreshSongItem(String.valueOf(song.getSongId()));
        }
    }

    /**
     * Both arguments are ignored; the list is rebuilt from a fresh copy of the queue.
     */
    public void refreshAll(int p, int n) {
        List<OrderedSong> orderedSongs = new ArrayList<>(ServiceManager.getSongOrderService().getOrderedSongs());
        adapter.setNewData(orderedSongs);
    }

    /**
     * An in-range from moves the adapter's own item to index to. An out-of-range from resyncs from
     * the service instead. Either way, every row is redrawn.
     */
    public void moveSong(int from, int to) {
        List<OrderedSong> data = adapter.getData();
        if (from >= 0 && from < data.size()) {
            OrderedSong item = data.get(from);
            adapter.removeItem(item);
            adapter.addData(to, item);
        } else {
            List<OrderedSong> orderedSongs = new ArrayList<>(ServiceManager.getSongOrderService().getOrderedSongs());
            adapter.setNewData(orderedSongs);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The argument is ignored; this matches refreshAll.
     */
    public void refreshList(int p) {
        List<OrderedSong> orderedSongs = new ArrayList<>(ServiceManager.getSongOrderService().getOrderedSongs());
        adapter.setNewData(orderedSongs);
    }

    @Override
    public void onVipSongIdsLoaded(VipSongIdsEntity entity) {
        // The loop walks a copy of the queue and flips the flag on the song objects it refers to,
        // saving only songs that changed. Example: with VIP ids ["12"], a non-VIP song 12 becomes
        // VIP and a VIP song 30 loses the flag, so needUpdate is true and the list reloads.
        boolean needUpdate = false;
        for (OrderedSong song : new ArrayList<>(ServiceManager.getSongOrderService().getOrderedSongs())) {
            KtvLog.log("PickedSongView", song.toString());
            if (entity.getVipSongIdList().contains(String.valueOf(song.getSongId()))) {
                if (!song.isVipSong()) {
                    song.setVipSong(true);
                    // 在IO线程执行存储操作
                    runInBackground(idStr -> {
                        DownloadRecordDao.getInstance(getContext()).save(song);
                    });
                    needUpdate = true;
                }
            } else {
                if (song.isVipSong()) {
                    song.setVipSong(false);
                    runInBackground(idStr -> {
                        DownloadRecordDao.getInstance(getContext()).save(song);
                    });
                    needUpdate = true;
                }
            }
        }
        KtvLog.log("PickedSongView", "needUpdate:" + needUpdate);
        if (needUpdate) {
            List<OrderedSong> orderedSongs = new ArrayList<>(ServiceManager.getSongOrderService().getOrderedSongs());
            if (orderedSongs.size() > 0) {
                adapter.setNewData(orderedSongs);
            } else {
                adapter.setEmptyView(createEmptyView(context, "暂无歌曲，快去点歌吧"));
            }
        }
    }

    /**
     * Both redraw the row whose song id matches s; the other arguments are not used.
     */
    public void onSongProgress(String s, float v) {
        adapter.refreshSongItem(s);
    }

    public void onSongEvent(String s, int i, int i1, Bundle bundle) {
        adapter.refreshSongItem(s);
    }

    @Override
    public void onError(int p, String p1) {

    }

    @SuppressLint("CheckResult")
    public final void runInBackground(Consumer<String> action) {
        Observable.just("")
                .observeOn(Schedulers.io())
                .subscribe(action);
    }
}
