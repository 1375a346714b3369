/*
 * One header tile of the mine page, with a title and up to three song cover images, used for the
 * liked and often-sung lists. MineTopView sets its title once. MineFragment calls bindSongs with
 * each new list, or with null on error, and the tile keeps its own copy of the list and the type.
 * A tap builds a TrackRecord from that stored type and the first cover and opens the matching song
 * list page.
 */
package com.pelmezo.carplay.mine;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.request.RequestOptions;
import com.pelmezo.data.api.entity.Song;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.ClickGuard;
import com.pelmezo.ktv.EngineFactory;
import com.pelmezo.ktv.ImageLoader;
import com.pelmezo.ktv.ResourceUtil;
import com.pelmezo.ktv.ScreenUtils;
import com.pelmezo.ktv.TrackRecord;
import com.pelmezo.ktv.RoundCornerTransform;

import java.util.ArrayList;
import java.util.List;

public class MineTopContentView extends FrameLayout implements View.OnClickListener {

    public TextView titleView;
    public ImageView imageOne;
    public ImageView imageTwo;
    public ImageView imageThree;
    public ConstraintLayout rootLayout;

    /**
     * The tile's own copy of the last bound songs; never null after initView, and onClick reads
     * its first cover.
     */
    public List<Song> songs;
    /**
     * 2 means liked songs and any other value often-sung. It is 0 until bindSongs first runs, so a
     * tap before binding opens the often-sung page.
     */
    public int type;

    public MineTopContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineTopContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mine_fragment_mine_top, this, true);
        titleView = view.findViewById(R.id.tv_title);
        imageOne = view.findViewById(R.id.img_one);
        imageTwo = view.findViewById(R.id.img_two);
        imageThree = view.findViewById(R.id.img_three);
        rootLayout = view.findViewById(R.id.ll_root);
        rootLayout.setOnClickListener(this);

        songs = new ArrayList<>();
    }

    // type 2: liked songs, otherwise often-sung songs
    public void bindSongs(int type, List<Song> data) {
        this.type = type;
        // The songs are copied into the tile's own list, so later changes to the caller's list do
        // not affect it.
        songs.clear();
        if (data != null && !data.isEmpty()) {
            songs.addAll(data);
        }
        int cornerLarge;
        int cornerSmall;
        String imageUrlLarge;
        String imageUrlTopRight;
        String imageUrlBottomRight;

        // Corner radii for RoundCornerTransform: in portrait the large image gets 12 and the two
        // small ones 17; in landscape 14 and 20.
        if (ScreenUtils.getInstance().isPortrait(getContext())) {
            cornerLarge = 12;
            cornerSmall = 17;
        } else {
            cornerLarge = 14;
            cornerSmall = 20;
        }
        // Covers come from the first three songs, and slots without a song get a null URL. With
        // two songs, imageOne shows song 0, imageTwo shows song 1, and imageThree gets no URL.
        if (data != null && !data.isEmpty()) {
            if (data.size() >= 3) {
                imageUrlLarge = data.get(0).getImg();
                imageUrlTopRight = data.get(1).getImg();
                imageUrlBottomRight = data.get(2).getImg();
            } else if (data.size() == 2) {
                imageUrlLarge = data.get(0).getImg();
                imageUrlTopRight = data.get(1).getImg();
                imageUrlBottomRight = null;
            } else{
                imageUrlLarge = data.get(0).getImg();
                imageUrlTopRight = null;
                imageUrlBottomRight = null;
            }
        } else {
            imageUrlLarge = null;
            imageUrlTopRight = null;
            imageUrlBottomRight = null;
        }
        // All three slots are reloaded on every bind, including those with a null URL, with the
        // common background as placeholder.
        ImageLoader.displayWithPlaceholder(imageUrlLarge, ResourceUtil.getDrawable(getContext(), R.drawable.mine_item_common_bg),
                RequestOptions.bitmapTransform(new RoundCornerTransform(cornerLarge)), imageOne);
        ImageLoader.displayWithPlaceholder(imageUrlTopRight, ResourceUtil.getDrawable(getContext(), R.drawable.mine_item_common_bg),
                RequestOptions.bitmapTransform(new RoundCornerTransform(cornerSmall)), imageTwo);
        ImageLoader.displayWithPlaceholder(imageUrlBottomRight, ResourceUtil.getDrawable(getContext(), R.drawable.mine_item_common_bg),
                RequestOptions.bitmapTransform(new RoundCornerTransform(cornerSmall)), imageThree);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_root) {
            if (ClickGuard.isFastClick(view.getId())) {
                return;
            }
            String title;
            int trackType;
            String imageUrl = null;
            // Liked songs open as kind 4 and often-sung songs as kind 5, each titled with its own
            // string.
            if (type == 2) {
                title = getContext().getString(R.string.mine_mine_i_like);
                trackType = 4;
            } else {
                title = getContext().getString(R.string.mine_mine_i_often_sing);
                trackType = 5;
            }
            // The page cover is the first stored song's image, or null when the list is empty.
            if (!songs.isEmpty()) {
                imageUrl = songs.get(0).getImg();
            }

            // 创建TrackRecord对象
            TrackRecord trackRecord = new TrackRecord(title);
            trackRecord.setSubtitle(imageUrl);
            trackRecord.setKind(trackType);
            trackRecord.setTitle(title);

            // 构建Bundle参数
            Bundle arguments = new Bundle();
            // Same SERIALIZABLE key as the collection click in MineFragment.
            arguments.putSerializable("SERIALIZABLE", trackRecord);

            // 通过EngineFactory打开目标页面
            EngineFactory.create().openPage((FragmentActivity) AppContext.getTopActivity(), arguments);
        }
    }

    /**
     * Called once by MineTopView when the tile is inflated.
     */
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }
}
