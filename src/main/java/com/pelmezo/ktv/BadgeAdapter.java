package com.pelmezo.ktv;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmezo.data.api.entity.MileStoneEntity;
import com.pelmezo.ui.R;

/**
 * The badge page's grid: each badge's image and name, dimmed while not got, and a mark on the one
 * worn.
 */
public class BadgeAdapter extends ItemAdapter<MileStoneEntity.BadgesBean.BadgesBeanItem, BaseViewHolder> {

    public BadgeAdapter() {
        super(R.layout.mine_item_badge);
    }

    @Override
    public void bindItem(BaseViewHolder helper, MileStoneEntity.BadgesBean.BadgesBeanItem item) {
        helper.setText(R.id.tv_badge_name, item.getName());
        helper.setVisible(R.id.tv_badge_wearing, item.isWearing());
        ImageView image = helper.getView(R.id.iv_badge);
        image.setAlpha(item.getIsGet() == 1 ? 1f : 0.4f);
        ImageLoader.displayWithResPlaceholder(item.getImg(), R.drawable.mine_item_common_bg, null, image);
    }
}
