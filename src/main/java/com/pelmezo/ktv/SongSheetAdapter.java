/*
 * Binds each song-sheet entity to one list item: its name goes into tv_bottom and its image into
 * iv_title through ImageLoader. LoadMoreModule adds the adapter library's load-more paging.
 */
package com.pelmezo.ktv;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmezo.carplay.home.R;
import com.pelmezo.data.api.entity.HomeSongSheetEntity;

import org.jetbrains.annotations.NotNull;

public class SongSheetAdapter extends ItemAdapter<HomeSongSheetEntity, BaseViewHolder> implements LoadMoreModule {

    public SongSheetAdapter() {
        super(R.layout.home_item_song_sheet);
    }

    @Override
    public void bindItem(@NotNull BaseViewHolder holder, HomeSongSheetEntity entity) {
        holder.setText(R.id.tv_bottom, entity.getName());
        ImageView mIvTitle = holder.getView(R.id.iv_title);
        // The common background serves as both placeholder and error image; the image is
        // centre-cropped first, then given rounded corners with RoundCornerTransform(20).
        ImageLoader.displayWithPlaceholder(entity.getImg(), ResourceUtil.getDrawable(context(), R.drawable.home_item_common_bg), new RequestOptions().transform(new CenterCrop(), new RoundCornerTransform(20)), mIvTitle);
    }
}
