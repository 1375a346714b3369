package com.pelmezo.ktv;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;


import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.carplay.picksong.AudioRecordView;
import com.pelmezo.carplay.picksong.PickedSongView;
import com.pelmezo.carplay.picksong.SingedSongView;
import com.pelmezo.feature.pickSong.SongListChangedListener;
import com.pelmezo.songorder.R;
import com.pelmezo.ui.view.SingedOrderedTabLayout;

import java.util.Arrays;
import java.util.List;

/**
 * The picked-songs popup: tabs of the queue (picked), the already-sung list and the recordings.
 * While it shows, the picked list and its count follow the queue and the downloads.
 */
public class PickedPopup extends PopupWindow implements SongListChangedListener, DownloadManager.DownloadListener2 {
    public final SingedOrderedTabLayout tabs;
    public final PickedSongView pickedView;
    public final SingedSongView singedView;
    public final AudioRecordView recordView;

    public PickedPopup(Context context) {
        super(context);
        tabs = (SingedOrderedTabLayout) LayoutInflater.from(context).inflate(R.layout.popup_picked, null);
        pickedView = new PickedSongView(context);
        singedView = new SingedSongView(context);
        recordView = new AudioRecordView(context);
        final List<View> pages = Arrays.asList(pickedView, singedView, recordView);
        tabs.setData(new ViewListPagerAdapter(pages), Arrays.asList(context.getString(R.string.queue_tab_picked), context.getString(R.string.queue_tab_singed),
                context.getString(R.string.queue_tab_records)));
        setContentView(tabs);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xE6101820));
        setOnDismissListener(() -> {
            ServiceManager.getSongOrderService().removeSongListChangedListener(this);
            DownloadManager.getInstance().removeListener(this);
        });
    }

    private void listen() {
        ServiceManager.getSongOrderService().addSongListChangedListener(this);
        DownloadManager.getInstance().addListener(this);
        updateCount();
    }

    private void updateCount() {
        int count = ServiceManager.getSongOrderService().getOrderedSongCount();
        tabs.updateTabs(0, count);
        tabs.setPickedSongData(count);
    }

    public void show(View anchor) {
        listen();
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    /** Below the anchor, moved by x and y, height pixels high (the whole height when 0 or less). */
    public void show(View anchor, int x, int y, int height) {
        listen();
        if (height > 0) {
            setHeight(height);
        } else {
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }
        showAsDropDown(anchor, x, y);
    }

    @Override
    public void onOrderedSongAdded(int position, int count) {
        pickedView.refreshAll(position, count);
        updateCount();
    }

    @Override
    public void onOrderedSongRemoved(int position, int count) {
        pickedView.refreshAll(position, count);
        updateCount();
    }

    @Override
    public void onOrderedSongMoved(int fromPosition, int toPosition) {
        pickedView.moveSong(fromPosition, toPosition);
    }

    @Override
    public void onOrderedSongCountChanged(int position, int count) {
        updateCount();
    }

    @Override
    public void onDownloadComplete(int position) {
        pickedView.refreshItemAt(position, position);
    }

    @Override
    public void onProgress(String songID, float newProgress) {
        pickedView.onSongProgress(songID, newProgress);
    }

    @Override
    public void onStateChanged(String songID, int oldState, int newState, Bundle bundle) {
        pickedView.onSongEvent(songID, oldState, newState, bundle);
    }

    @Override
    public void onTaskRemoved(String songID) {
        pickedView.onSongEvent(songID, 0, 0, null);
    }

    @Override
    public void onSpeedChanged(String titleSongID, String format) {
    }
}
