package com.pelmezo.ktv;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmezo.ui.R;

/**
 * The member centre's row of VIP images (the user info's {@code vip_imgs} urls).
 */
public class VipImageAdapter extends ItemAdapter<String, BaseViewHolder> {

    public VipImageAdapter() {
        super(R.layout.mine_item_vip_image);
    }

    @Override
    public void bindItem(BaseViewHolder helper, String url) {
        ImageView image = helper.getView(R.id.iv_vip_image);
        ImageLoader.displayWithResPlaceholder(url, R.drawable.mine_item_common_bg, null, image);
    }
}
