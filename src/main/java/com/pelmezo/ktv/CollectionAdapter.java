package com.pelmezo.ktv;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmezo.data.api.entity.CollectionEntity;
import com.pelmezo.ui.R;

import java.util.List;

/**
 * The personal centre's grid of collected song sheets: the sheet's cover and name, in the song
 * sheet tile of the home page.
 */
public class CollectionAdapter extends ItemAdapter<CollectionEntity, BaseViewHolder> implements LoadMoreModule {

    public CollectionAdapter() {
        super(R.layout.item_home_song_sheet);
    }

    @Override
    public void bindItem(BaseViewHolder helper, CollectionEntity item) {
        helper.setText(R.id.tv_bottom, item.getSongListName());
        ImageView cover = helper.getView(R.id.iv_title);
        ImageLoader.displayWithPlaceholder(item.getSongListImg(),
                ResourceUtil.getDrawable(context(), R.drawable.home_item_common_bg), new RequestOptions(), cover);
    }

    /** Turns the list's loading of the next page on reaching its end on or off. */
    public void setAutoLoadEnabled(boolean enabled) {
        getLoadMoreModule().setAutoLoadMore(enabled);
    }

    /** Empties the list. */
    public void clear() {
        setList(null);
    }

    public void addAll(List<CollectionEntity> list) {
        addData(list);
    }
}
