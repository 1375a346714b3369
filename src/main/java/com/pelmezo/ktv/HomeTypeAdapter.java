package com.pelmezo.ktv;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmezo.data.api.entity.HomeInfoEntity;
import com.pelmezo.ui.R;

/**
 * Tiles of a home section of games: the image and the name.
 */
public class HomeTypeAdapter extends BaseAdapter<HomeInfoEntity.DisplayListBean.GameListBean, BaseViewHolder> {

    public HomeTypeAdapter() {
        super(R.layout.home_item_tile);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeInfoEntity.DisplayListBean.GameListBean item) {
        holder.setText(R.id.tv_name, item.getName());
        ImageView image = holder.getView(R.id.iv_image);
        Glide.with(image).load(item.getImg()).placeholder(R.drawable.home_item_common_bg)
                .error(R.drawable.home_item_common_bg).into(image);
    }
}
