package com.pelmezo.ktv;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmezo.data.api.entity.MileStoneEntity;
import com.pelmezo.ui.R;

/**
 * The milestone page's row of badges: each badge's small image, dimmed while not got.
 */
public class BadgeItemAdapter extends ItemAdapter<MileStoneEntity.BadgesBean.BadgesBeanItem, BaseViewHolder> {

    public BadgeItemAdapter() {
        super(R.layout.mine_item_badge_small);
    }

    @Override
    public void bindItem(BaseViewHolder helper, MileStoneEntity.BadgesBean.BadgesBeanItem item) {
        ImageView image = helper.getView(R.id.iv_badge);
        image.setAlpha(item.getIsGet() == 1 ? 1f : 0.4f);
        ImageLoader.displayWithResPlaceholder(item.getSmallImage(), R.drawable.mine_item_common_bg, null, image);
    }
}
