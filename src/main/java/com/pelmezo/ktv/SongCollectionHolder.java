/*
 * Runs the collect button inside one song-list item. The constructor finds the button views and
 * listens for clicks. A click goes through onLikeClicked to the remove or add handler, and the
 * caller later reports the outcome through onOperationSuccess or onOperationFailed. Those calls
 * update the song list or the button, or show an error toast. The type argument chooses the target
 * throughout: 1 means a song's liked flag, and any other value means the sheet's collection state
 * held in isCollected.
 */
package com.pelmezo.ktv;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmezo.carplay.song.R;
import com.pelmezo.data.api.entity.Song;

import java.util.List;

/**
 * details:点歌列表 单个item中收藏的holder
 */
public class SongCollectionHolder implements View.OnClickListener {

    public final CollectionAddHandler unlikeHandler;
    /**
     * Only updateCollectionView sets this, and only while the user is logged in. onLikeClicked
     * reads it for every type other than 1.
     */
    public boolean isCollected;
    /** Whether the list shows the liked songs. */
    public boolean likedList;
    public final View collectionLayout;
    public final TextView collectionText;
    public final ImageView collectionIcon;
    public final CollectionRemoveHandler likeHandler;
    public final TrackingParams trackingParams;
    public final View itemView;

    /**
     * Supplies the adapter whose song list onOperationSuccess edits in place.
     */
    public interface SongAdapterProvider{
        /**
         *  获取歌曲列表的适配器
         */
        SongAdapter getAdapter();
    }

    public SongCollectionHolder(View itemView, CollectionAddHandler unlikeHandler, CollectionRemoveHandler likeHandler, TrackingParams trackingParams) {
        this.likeHandler = likeHandler;
        this.unlikeHandler = unlikeHandler;
        this.trackingParams = trackingParams;
        this.itemView = itemView;
        collectionLayout = (View) itemView.findViewById(R.id.song_item_ll_collection);
        collectionText = (TextView) itemView.findViewById(R.id.song_item_collection_tv);
        collectionIcon = (ImageView) itemView.findViewById(R.id.song_item_collection_img);
        collectionLayout.setOnClickListener(this);
    }

    /**
     * isLiked is the state before the operation, so it is negated when stored.
     */
    public void onOperationSuccess(int type,int currentId,boolean isLiked,SongAdapterProvider contextProvider){
        //歌曲喜欢状态更新
        if (type == 1) {
            List<Song> data = contextProvider.getAdapter().getSongList();
            int pos = 0;
            for (int i = 0; i < data.size(); i++) {
                // Every song with the matching id is flipped, and pos keeps the last match. For
                // example, with ids [5, 8, 8] and currentId 8, both later songs change and row 2
                // is refreshed.
                if (data.get(i).getSongId() == currentId) {
                    data.get(i).setLiKed(!isLiked);
                    pos = i;
                }
            }
            // If no song matches, pos stays 0 and the first row is refreshed anyway.
            refreshItem(pos, contextProvider.getAdapter());
        } else {
            //歌单收藏状态更新
            updateCollectionView(!isLiked);
        }
    }

    public void onLikeClicked(int type,Song song){
        // When checkSongPermission returns true, the click does nothing: no handler runs and
        // nothing is reported.
        if (UserInfoManager.getInstance().getSession().checkSongPermission(null)) {
            return;
        }
        // doNegate is the current state, so true sends the item to the remove handler and false to
        // the add handler.
        boolean doNegate = type == 1 ? song.isLiKed() : isCollected;
        if (doNegate) {
            //取消喜欢 取消收藏
            likeHandler.handle(type, song, trackingParams);
        } else {
            //添加喜欢 添加收藏
            unlikeHandler.handle(type, song, trackingParams);
            // The event is reported only on add. Type 1 sends "131" with the song's id, title and
            // artist; other types send "132" with 0 and empty strings, so the song is never read
            // there.
            String action = type == 1 ? "131" : "132";
            EventTrackReporter.reportSongSelect(action, type == 1 ? song.getSongId() : 0, type == 1 ? song.getTitle() : "",
                    type == 1 ? song.getArtistName() : "", trackingParams.getPage(), trackingParams.getModule());
        }
    }

    public void setLikedList(boolean likedList) {
        this.likedList = likedList;
    }

    /**
     * notifyItemChanged rebinds only this row, not the whole list.
     */
    public final void refreshItem(int changePos, SongAdapter adapter) {
        adapter.notifyItemChanged(changePos);
    }

    /**
     * 设置收藏入口的可见性
     */
    public void setCollectVisible(boolean isCtrlSongStatus){
        // Outside sheet mode the entry is always hidden. In sheet mode it shows only when both the
        // caller's flag and the collect setting are true.
        if (AppConfig.isSongSheetMode()) {
            //可点播 并且开启收藏 -》可见
            collectionLayout.setVisibility((isCtrlSongStatus && AppConfig.isCollectEnabled()) ? View.VISIBLE : View.GONE);
        } else {
            //设置item隐藏
            collectionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * On delete, type 1 picks the like message and any other type the collection message. On
     * add, type picks song or sheet, and 40000 means already collected.
     */
    public void onOperationFailed(boolean delete,int resultCode,int type){
        if (delete) {
            if (type == 1) {
                ToastUtil.showToastText(itemView.getContext(), "删除喜欢失败");
            } else {
                ToastUtil.showToastText(itemView.getContext(), "删除收藏失败");
            }
        } else {
            if (type == 1) {
                if (resultCode == 40000) {
                    ToastUtil.showToastText(itemView.getContext(), "歌曲已经收藏过了~");
                } else {
                    ToastUtil.showToastText(itemView.getContext(), "添加喜欢失败");
                }
            } else {
                if (resultCode == 40000) {
                    ToastUtil.showToastText(itemView.getContext(), "歌单已经收藏过了~");
                } else {
                    ToastUtil.showToastText(itemView.getContext(), "添加收藏失败");
                }
            }
        }
    }

    /**
     * 设置收藏按钮状态
     *
     * @param isCollected true-已收藏。false-未收藏
     */
    public void updateCollectionView(boolean isCollected) {
        // When logged out, neither the view nor isCollected changes, so a later click still
        // decides from the old value.
        if (UserInfoManager.getInstance().getSession().isLoggedIn()) {
            this.isCollected = isCollected;
            if (isCollected) {
                collectionText.setText(collectionText.getContext().getText(R.string.song_list_collected));
                Drawable collectionDrawable = ResourceUtil.getDrawable(collectionIcon.getContext(), R.drawable.icon_collect);
                collectionIcon.setImageDrawable(collectionDrawable);
            } else {
                collectionText.setText(collectionText.getContext().getText(R.string.song_list_collection));
                Drawable collectionDrawable = ResourceUtil.getDrawable(collectionIcon.getContext(), R.drawable.icon_uncollect);
                collectionIcon.setImageDrawable(collectionDrawable);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks always pass type 0 and a null song, so they act on the sheet's collection state
        // and never on a song.
        if (v.getId() == R.id.song_item_ll_collection) {
            onLikeClicked(0,null);
        }
    }

}
