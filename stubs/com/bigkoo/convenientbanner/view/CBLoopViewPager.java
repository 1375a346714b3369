// Stand-in for the ConvenientBanner library's looping ViewPager (not served by any registry): a
// ViewPager whose adapter is the app's LoopPagerAdapter; it tells which page of a middle loop
// stands for the first and the last item, so that the banner can turn pages without end.
package com.bigkoo.convenientbanner.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.pelmezo.ktv.LoopPagerAdapter;

public class CBLoopViewPager extends ViewPager {

    public CBLoopViewPager(Context context) {
        super(context);
    }

    public CBLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LoopPagerAdapter getAdapter() {
        return (LoopPagerAdapter) super.getAdapter();
    }

    /** The page that shows the first item, one whole loop away from the start. */
    public int getFristItem() {
        LoopPagerAdapter adapter = getAdapter();
        return adapter != null && adapter.isLoop ? adapter.getRealCount() : 0;
    }

    /** The page that shows the last item, in the same loop as getFristItem. */
    public int getLastItem() {
        LoopPagerAdapter adapter = getAdapter();
        if (adapter == null) {
            return 0;
        }
        return adapter.isLoop ? adapter.getRealCount() * 2 - 1 : adapter.getRealCount() - 1;
    }
}
