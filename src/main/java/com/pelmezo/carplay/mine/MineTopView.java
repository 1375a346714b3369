/*
 * Header block of the mine page, inflated from one layout, holding the liked-songs tile, the
 * often-sung tile and the settings tile. It sets the two tile titles and places the three tiles by
 * screen orientation and by whether history is shown. MineFragment reaches the tiles through the
 * getters.
 */
package com.pelmezo.carplay.mine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelmezo.ktv.AppConfig;
import com.pelmezo.ktv.ScreenUtils;

public class MineTopView extends FrameLayout {

    public MineTopContentView likeView;
    public MineTopContentView oftenView;
    public MineTopContentSettingView settingView;

    public MineTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mine_fragment_mine_content, this, true);
        likeView = view.findViewById(R.id.mine_top_left);
        oftenView = view.findViewById(R.id.mine_top_middle);
        settingView = view.findViewById(R.id.mine_top_right);
        likeView.setTitle(getContext().getText(R.string.mine_mine_i_like));
        oftenView.setTitle(getContext().getText(R.string.mine_mine_i_often_sing));

        // The casts need the tiles to sit in a RelativeLayout. Landscape with history: often-sung
        // centred, settings at the end. Landscape without history: settings centred and the liked
        // tile removed. Portrait with history moves the often-sung tile to the end; portrait
        // without history only hides the liked tile.
        RelativeLayout.LayoutParams oftenLp = (RelativeLayout.LayoutParams) oftenView.getLayoutParams();
        RelativeLayout.LayoutParams settingLp = (RelativeLayout.LayoutParams) settingView.getLayoutParams();
        if (!ScreenUtils.getInstance().isPortrait(getContext())) {
            if (AppConfig.isShowHistory()) {
                oftenLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                settingLp.addRule(RelativeLayout.ALIGN_PARENT_END);
            } else {
                settingLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                likeView.setVisibility(View.GONE);
            }
            oftenView.setLayoutParams(oftenLp);
            settingView.setLayoutParams(settingLp);
        } else {
            if (AppConfig.isShowHistory()) {
                oftenLp.addRule(RelativeLayout.ALIGN_PARENT_END);
            } else {
                likeView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Left returns the liked tile; Right returns the often-sung tile, which has the middle id.
     */
    public MineTopContentView getMineTopContentViewLeft() {
        return likeView;
    }

    public MineTopContentView getMineTopContentViewRight() {
        return oftenView;
    }

    public MineTopContentSettingView getMineTopContentSettingView() {
        return settingView;
    }
}
