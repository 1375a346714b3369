package com.pelmezo.ktv;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmezo.data.api.entity.HomeInfoEntity;
import com.pelmezo.ui.R;

/**
 * The home page's shortcut grid: each shortcut's image with its Chinese and English names.
 */
public class HomeTopAdapter extends BaseAdapter<HomeInfoEntity.HomeTopCommonBean, BaseViewHolder> {

    public HomeTopAdapter() {
        super(R.layout.home_item_top);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeInfoEntity.HomeTopCommonBean item) {
        holder.setText(R.id.tv_name_zh, item.getName_cn());
        holder.setText(R.id.tv_name_en, item.getName_en());
        ImageView image = holder.getView(R.id.iv_top_image);
        Glide.with(image).load(item.getImg()).placeholder(R.drawable.home_item_common_bg)
                .error(R.drawable.home_item_common_bg).into(image);
    }
}
