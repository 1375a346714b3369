/*
 * Binds the list of picked songs: each row shows title, language and artist, tag icons, and either
 * a local marker or the download state. Row 0 is treated as the current song while the song-order
 * service reports playing, which changes its colors, hides its delete and progress views and shows
 * the playing tag. Download state comes from DownloadManager, active tasks first and then
 * completed ones; refreshSongItem redraws one row by song id.
 */
package com.pelmezo.ktv;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.data.local.constants.DirConstants;
import com.pelmezo.download.DownloadFileInfo;
import com.pelmezo.songorder.R;
import com.pelmezo.ui.view.circularprogressbar.CircularProgressBar;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 已点歌曲适配器
 */

public class PickedSongAdapter extends BaseAdapter<OrderedSong, BaseViewHolder> implements AdapterModule {

    public PickedSongAdapter() {
        super(R.layout.item_song_picked);
    }

    @Override
    public void convert(@NotNull final BaseViewHolder holder, OrderedSong model) {
        // Position and playing state are read on every bind, so a row's highlight changes only
        // when it is bound again.
        int pos = holder.getAdapterPosition();
        boolean isPlaying = ServiceManager.getSongOrderService().isPlaying();
        holder.setText(R.id.tv_song_name, model.getSongTitle());
        // Without a language name only the artist is shown; otherwise the text reads language  |
        // artist.
        holder.setText(R.id.tv_song_info, TextUtils.isEmpty(model.getSongLangName())
                ? model.getArtistName() : model.getSongLangName() + "  |  " + model.getArtistName());

        // 第一首且正在播放时使用选中颜色，否则使用未选中颜色
        if (pos == 0 && isPlaying) {
            ((TextView) holder.getView(R.id.tv_song_name)).setTextColor(ResourceUtil.getColor(getContext(), R.color.song_list_text_color_selected));
            ((TextView) holder.getView(R.id.tv_song_info)).setTextColor(ResourceUtil.getColor(getContext(), R.color.song_list_text_color_selected));
        } else {
            ((TextView) holder.getView(R.id.tv_song_name)).setTextColor(ResourceUtil.getColor(getContext(), R.color.song_list_text_color_unselected));
            ((TextView) holder.getView(R.id.tv_song_info)).setTextColor(ResourceUtil.getColor(getContext(), R.color.song_list_two_text_color));
        }

        // A blank path goes through bindDownloadState, which can still show the local tag if a
        // finished file is found.
        if (DateStringUtils.isBlank(model.getSongPath())) {
            setLocalTagVisible(holder, false);
            bindDownloadState(holder, model);
        } else {
            setLocalTagVisible(holder, true);
        }
        holder.setGone(R.id.iv_tag_playing, !(pos == 0 && isPlaying));
        holder.setGone(R.id.iv_score_tag, !ServiceManager.getScoreService().songScoreAble(model.getSongId()));
        holder.setGone(R.id.iv_vip_tag, !model.isVipSong());
        holder.setVisible(R.id.iv_lyric_tag, LyricParser.isVerbatimEnabled(model.getLyricSupport()));
        // The progress area is hidden for the playing row and for songs with a path, and shown
        // otherwise.
        if (pos == 0 && isPlaying) {
            holder.setGone(R.id.lay_progress, true);
        } else {
            holder.setGone(R.id.lay_progress, DateStringUtils.isNotBlank(model.getSongPath()));
        }
        // With playback on, rows 0 and 1 hide the pick icon; with it off, only row 0 does. For
        // example row 1 shows it only when nothing is playing.
        holder.setVisible(R.id.iv_picked_up_song, isPlaying ? pos > 1 : pos > 0);
        holder.setGone(R.id.iv_delete_song, pos == 0 && isPlaying);
    }

    /**
     * true shows the local tag and false hides it through setGone.
     */
    public final void setLocalTagVisible(BaseViewHolder holder, boolean isShow) {
        if (isShow) {
            holder.setGone(R.id.iv_tag_local, false);
        } else {
            holder.setGone(R.id.iv_tag_local, true);
        }
    }

    /**
     * Each bind first clears the tap listener, clickability and percent text, because a recycled
     * row may still carry them from an earlier song.
     */
    public final void bindDownloadState(final BaseViewHolder holder, final OrderedSong model) {
        DownloadFileInfo taskInfo = DownloadManager.getInstance().findTask(String.valueOf(model.getSongId()));
        holder.setVisible(R.id.tv_down_progress, false);
        holder.getView(R.id.lay_progress).setOnClickListener(null);
        holder.getView(R.id.lay_progress).setClickable(false);
        if (taskInfo != null) {
            // Progress starts at 0 and is set again only in state 4, where both the bar and the
            // percent text show the task's progress.
            CircularProgressBar progressBar = holder.getView(R.id.cp_load_percent);
            progressBar.setProgress(0.0F);
            switch (taskInfo.getState()) {
                case 1:
                    holder.setText(R.id.tv_down_state, "等待");
                    break;
                case 3:
                    holder.setText(R.id.tv_down_state, "开始下载");
                    break;
                case 4:
                    holder.setText(R.id.tv_down_state, "正在下载");
                    holder.setVisible(R.id.tv_down_progress, true);
                    // Formatted with no decimals and a percent sign, so 42.6 shows as 43%.
                    holder.setText(R.id.tv_down_progress, String.format("%.0f%%", taskInfo.getProgress()));
                    progressBar.setProgress(taskInfo.getProgress());
                    break;
                case 6:
                    holder.setText(R.id.tv_down_state, "下载失败");
                    // Only state 6 makes the row tappable: the tap does nothing when
                    // checkSongPermission returns true and otherwise retries the failed task by
                    // song id.
                    holder.getView(R.id.lay_progress).setOnClickListener(view -> {
                        if (UserInfoManager.getInstance().getSession().checkSongPermission(SongConverter.modelToSong(model))) {
                            return;
                        }

                        DownloadManager.getInstance().retryErrorTask(String.valueOf(model.getSongId()));
                    });
                    break;
                case 8:
                    holder.setText(R.id.tv_down_state, "下载失败");
                    break;
                case 5:
                    holder.setText(R.id.tv_down_state, "完成");
                    break;
            }
        } else {
            // With no active task, a completed task counts as finished only if its .ts file exists
            // under DirConstants.VIDEOS, named by songID; for song 123 the path is VIDEOS followed
            // by /123.ts.
            DownloadFileInfo finishedTaskInfo = DownloadManager.getInstance().findCompletedTask("" + model.getSongId());
            if (finishedTaskInfo != null
                    && FileUtils2.fileExists(new StringBuffer(DirConstants.VIDEOS).append("/").append(finishedTaskInfo.songID).append(".ts").toString())) {
                holder.setText(R.id.tv_down_state, "完成");
                ((CircularProgressBar) holder.getView(R.id.cp_load_percent)).setProgress(100.0F);
                setLocalTagVisible(holder, true);
            } else {
                setLocalTagVisible(holder, false);
                // Otherwise the label depends on the session: logged in shows waiting, logged out
                // shows download failed.
                holder.setText(R.id.tv_down_state,
                        UserInfoManager.getInstance().getSession().isLoggedIn() ? "等待" : "下载失败");
                ((CircularProgressBar) holder.getView(R.id.cp_load_percent)).setProgress(0.0F);
                holder.setVisible(R.id.tv_down_progress, false);
            }
        }
    }

    /**
     * Converts the id to int and notifies only the first row whose song id matches; if none match,
     * nothing is redrawn.
     */
    public void refreshSongItem(String songID) {
        List<OrderedSong> songList = getData();
        int songId = DateStringUtils.toInt(songID);
        int count = songList.size();
        for (int i = 0; i < count; i++) {
            if (songId == songList.get(i).getSongId()) {
                notifyItemChanged(i);
                break;
            }
        }
    }
}
