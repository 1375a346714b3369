/*
 * Binds home-screen song-sheet entries to list rows: each row shows the entry's name and loads its
 * cover image with a placeholder, center-cropped and then rounded. The row layout is picked once,
 * when the adapter is built, from AppConfig.isNewLayout().
 */
package com.pelmezo.ktv;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmezo.carplay.home.R;
import com.pelmezo.data.api.entity.HomeInfoEntity;

import org.jetbrains.annotations.NotNull;

public class HomeSongSheetAdapter extends ItemAdapter<HomeInfoEntity.DisplayListBean.SongSheetListBean, BaseViewHolder> implements LoadMoreModule {

    public HomeSongSheetAdapter() {
        // The flag is read only here, so changing it later does not alter the layout of an
        // existing adapter.
        super(AppConfig.isNewLayout() ? R.layout.item_home_song_sheet : R.layout.item_home_song_sheet_old); //布局
    }

    @Override
    public void bindItem(@NotNull BaseViewHolder helper, HomeInfoEntity.DisplayListBean.SongSheetListBean item) {
        helper.setText(R.id.tv_bottom, item.getName()); //直接将值配置到View

        ImageView iv_title = helper.getView(R.id.iv_title);  //图片View
        // Transforms apply in the order given, so the rounding with argument 20 is done on the
        // already cropped image; the home_item_common_bg drawable shows until the image arrives.
        ImageLoader.displayWithPlaceholder(
                item.getImg(),
                ResourceUtil.getDrawable(context(), R.drawable.home_item_common_bg),
                new RequestOptions().transform(new CenterCrop(), new RoundCornerTransform(20)),
                iv_title);
    }
}
