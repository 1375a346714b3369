package com.pelmezo.ktv;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelmezo.carplay.home.R;
import com.pelmezo.data.api.entity.HomeBannerEntity;

/**
 * One page of the home banner: the banner's image, the common placeholder until it loads.
 */
public class HomeBannerHolder implements Holder<HomeBannerEntity> {
    public ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setId(R.id.banner_image);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void bindView(Context context, int position, HomeBannerEntity data) {
        Glide.with(context).load(data.getImgUrl()).placeholder(R.drawable.home_item_common_bg)
                .error(R.drawable.home_item_common_bg).into(imageView);
    }
}
