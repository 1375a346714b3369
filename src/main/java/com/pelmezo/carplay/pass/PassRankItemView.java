/*
 * A single leaderboard row: it inflates a title layout into itself, then fills in the rank, score,
 * nickname and a circular avatar from a CuScoreBean.
 */
package com.pelmezo.carplay.pass;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.pelmezo.carplay.mv.R;
import com.pelmezo.data.api.entity.PassRankInfoEntity;
import com.pelmezo.ktv.ImageLoader;
import com.pelmezo.ktv.ResourceUtil;

public class PassRankItemView extends FrameLayout {


    public TextView levelText;
    public TextView valueText;
    public TextView nameText;
    public ImageView headImage;

    /**
     * Every constructor chains to the three-argument one, so the layout is inflated whichever
     * constructor is used.
     */
    public PassRankItemView(@NonNull Context context) {
        this(context, null);
    }

    public PassRankItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PassRankItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        // With attachToRoot set to true, inflate returns this view itself, so the lookups below
        // search its newly added children.
        View rankTitleView = LayoutInflater.from(getContext())
                .inflate(R.layout.pass_item_rank_title_layout, this, true);
        levelText = rankTitleView.findViewById(R.id.pass_rank_item_level_tv);
        valueText = rankTitleView.findViewById(R.id.pass_rank_item_value_tv);
        nameText = rankTitleView.findViewById(R.id.pass_rank_item_name_tv);
        headImage = rankTitleView.findViewById(R.id.pass_rank_item_pic_img);

    }

    /**
     * bean must be non-null. The rank is shown one-based and padded to two digits, so rank 0
     * shows "01" and rank 9 shows "10". A rank of -1 is first formatted as "00" and
     * then replaced by the unranked label.
     */
    public void bindData(PassRankInfoEntity.CuScoreBean bean) {
        // Ranks of 10 and above are not padded; for example, rank 10 shows 11 and rank 98 shows
        // 99.
        if (bean.getRank() < 10) {
            levelText.setText(String.format("%02d", bean.getRank() + 1));
        } else {
            levelText.setText(String.valueOf(bean.getRank() + 1));
        }
        // This check runs after the number is set, so it overrides the text only for -1; any other
        // negative rank keeps its numeric text, so rank -5 shows -4.
        if (bean.getRank() == -1) {
            levelText.setText("未上榜 ");
        }
        valueText.setText(String.valueOf(bean.getScore()));
        nameText.setText(bean.getNickname());
        // The avatar is circle-cropped, with the common singer background drawable as its
        // placeholder.
        ImageLoader.displayWithPlaceholder(
                bean.getHeadImg(),
                ResourceUtil.getDrawable(getContext(), R.drawable.general_ui_singer_common_bg),
                RequestOptions.bitmapTransform(new CircleCrop()),
                headImage
        );
    }


}
