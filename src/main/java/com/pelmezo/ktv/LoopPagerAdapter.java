/*
 * Shows a list of items as an endless carousel. With looping on, it reports 300 copies of the list
 * and maps each page back to an item by modulo. After each update it jumps, without animation, off
 * the first or last page to positions given by the view pager set through setViewPager. Views come
 * from holders made by the provider, and each holder is cached on its view's tag.
 */
package com.pelmezo.ktv;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bigkoo.convenientbanner.R;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;

import java.util.List;

public class LoopPagerAdapter<T> extends PagerAdapter {

  public boolean isLoop = true;
  public Provider holderCreator;
  public List<T> items;
  public CBLoopViewPager viewPager;

  public LoopPagerAdapter(Provider holderCreator, List<T> items) {
    this.holderCreator = holderCreator;
    this.items = items;
  }

  public int getRealCount() {
    return items == null ? 0 : items.size();
  }

  public View getItemView(int position, View view, ViewGroup container) {
    Holder holder;
    if (view == null) {
      // A new view gets a fresh holder stored under the tag, so a view passed back in can recover
      // its holder and simply be rebound.
      holder = (Holder) holderCreator.get();
      view = holder.createView(container.getContext());
      view.setTag(R.id.cb_item_tag, holder);
    } else {
      holder = (Holder) view.getTag(R.id.cb_item_tag);
    }
    if (items != null && !items.isEmpty()) {
      holder.bindView(container.getContext(), position, items.get(position));
    }
    return view;
  }

  public void setLoopEnabled(boolean isLoop) {
    this.isLoop = isLoop;
  }

  public void setViewPager(CBLoopViewPager viewPager) {
    this.viewPager = viewPager;
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  public int getRealPosition(int position) {
    int realCount = getRealCount();
    // Example: with 4 items, page 9 maps to item 1; an empty list maps every page to 0.
    return realCount == 0 ? 0 : position % realCount;
  }

  @Override public void finishUpdate(ViewGroup container) {
    int position = viewPager.getCurrentItem();
    if (position == 0) {
      position = viewPager.getFristItem();
    } else if (position == getCount() - 1) {
      position = viewPager.getLastItem();
    }
    try {
      viewPager.setCurrentItem(position, false);
    } catch (IllegalStateException e) {
      //ignor exception
    }
  }

  @Override public int getCount() {
    // With looping on, 4 items give 1200 pages.
    return isLoop ? getRealCount() * 300 : getRealCount();
  }

  @Override public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override public Object instantiateItem(ViewGroup container, int position) {
    View view = getItemView(getRealPosition(position), null, container);
    container.addView(view);
    return view;
  }
}
