/*
 * Recycler adapter that binds each SingerEntity to the singer item layout and shows its head image
 * and name; the view-type and view-holder overrides only delegate to the base adapter.
 */
package com.pelmezo.ktv;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmezo.carplay.song.R;
import com.pelmezo.data.api.entity.SingerEntity;

import org.jetbrains.annotations.NotNull;

public class SingerAdapter extends BaseAdapter<SingerEntity, BaseViewHolder> implements AdapterModule {

    @Override
    public int getDefItemViewType(int viewType) {
        return super.getDefItemViewType(viewType);
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateDefViewHolder(@NotNull ViewGroup viewGroup, int i) {
        return super.onCreateDefViewHolder(viewGroup,i);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, SingerEntity singerEntity) {
        ImageView normal = baseViewHolder.getView(R.id.iv_singer_head);
        // Uses getSingerhead and falls back to getSingerheader only when the first is null; the
        // common singer background drawable is passed as placeholder while the image loads.
        final String imgUrl = singerEntity.getSingerhead()==null ? singerEntity.getSingerheader() : singerEntity.getSingerhead();
        ImageLoader.displayWithPlaceholder(
                imgUrl,
                ResourceUtil.getDrawable(getContext(), R.drawable.general_ui_singer_common_bg),
                new ImageOptionsBuilder().build(),
                normal);
        baseViewHolder.setText(R.id.item_singer_name,singerEntity.getSinger());

    }

    public SingerAdapter() { super(R.layout.singer_item_singer); }
}
