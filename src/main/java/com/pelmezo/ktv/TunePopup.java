package com.pelmezo.ktv;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;


import com.pelmezo.carplay.video.SoundControlAtmosphereView;
import com.pelmezo.carplay.video.SoundControlAudioEffectView;
import com.pelmezo.carplay.video.SoundControlVolumeView;
import com.pelmezo.ui.view.SoundControlTabLayout;

import java.util.Arrays;
import java.util.List;

/**
 * The tuning panel of the MV page: tabs for the volume sliders, the atmosphere sounds and the mic
 * audio effects, shown in the middle of the screen and closed by a tap outside.
 */
public class TunePopup extends PopupWindow {
    public final SoundControlTabLayout tabLayout;
    public final List<View> pages;
    public final VolumeRefreshTicker ticker;

    public TunePopup(Context context) {
        super(context);
        pages = Arrays.asList(new SoundControlVolumeView(context), new SoundControlAtmosphereView(context),
                new SoundControlAudioEffectView(context));
        tabLayout = new SoundControlTabLayout(context, null);
        tabLayout.setData(new ViewListPagerAdapter(pages), Arrays.asList("音量", "气氛", "音效"));
        setContentView(tabLayout);
        setWidth(DensityUtils.dp2px(context, 720f));
        setHeight(DensityUtils.dp2px(context, 360f));
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#E6111827")));
        setOutsideTouchable(true);
        setFocusable(true);
        // The volume tab re-reads the mic levels while the panel shows.
        ticker = new VolumeRefreshTicker((SoundControlVolumeView) pages.get(0));
        setOnDismissListener(ticker::stop);
    }

    public void show(View root) {
        showAtLocation(root, Gravity.CENTER, 0, 0);
        ticker.start();
    }
}
