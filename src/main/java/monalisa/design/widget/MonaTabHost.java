/*
 * TabHost variant that supplies its own layout at setup time, moves the views declared inside it
 * in XML into the tab content frame, and animates an indicator view to follow the current tab.
 * Each setCurrentTab call first lets TabHost switch and then slides the indicator from the
 * previously tracked tab's center to the new one's. createTabView builds an icon-over-label tab
 * view whose label color follows the selected state.
 */
package monalisa.design.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import monalisa.design.R;

public class MonaTabHost extends TabHost {
    private int selectedIndex = 0;
    private final int selectedTabDrawable;
    private int tabWidth = getResources().getDimensionPixelSize(R.dimen.mona_tab_widget_width);
    private int tabHeight = getResources().getDimensionPixelSize(R.dimen.mona_tab_widget_tab_height);

    private ColorStateList createTabTextColors() {
        int[] colors = {
                getContext().getColor(R.color.mona_button_text_color_pressed),
                getContext().getColor(R.color.mona_alert_dialog_title_text_color)
        };
        // ColorStateList picks the first matching state set, so the selected entry must come
        // before the empty catch-all.
        int[][] states = {new int[]{android.R.attr.state_selected}, new int[]{}};
        return new ColorStateList(states, colors);
    }

    @Override
    public void setCurrentTab(int index) {
        super.setCurrentTab(index);
        // Runs after TabHost has switched, even when the index is unchanged; in that case the
        // start and end positions match and the indicator stays put.
        moveIndicator(index);
    }

    public MonaTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MonaTabHost);
        selectedTabDrawable = typedArray.getResourceId(R.styleable.MonaTabHost_selectedTabDrawable, R.drawable.mona_tab_host_tab_background_selected);
        typedArray.recycle();
    }

    private View indicatorView;

    // Slides the selection indicator vertically from the current tab to the given one.
    private void moveIndicator(int index) {
        // Offsets are measured from the indicator's layout top, because the animation never moves
        // its layout position. For example, with tabs 100 tall at tops 0 and 100 and an indicator
        // 40 tall at top 30, startY is 30 (a delta of 0) and endY is 130 (a delta of 100).
        int startY = getTabWidget().getChildAt(selectedIndex).getTop() + getTabWidget().getChildAt(selectedIndex).getHeight() / 2 - indicatorView.getHeight() / 2;
        int endMid = getTabWidget().getChildAt(index).getTop() + getTabWidget().getChildAt(index).getHeight() / 2;
        int endY = endMid - indicatorView.getHeight() / 2;
        TranslateAnimation animation = new TranslateAnimation(0, 0, startY - indicatorView.getTop(), endY - indicatorView.getTop());
        animation.setDuration(200);
        // Holds the indicator at its end offset after the 200 ms slide. The next call recomputes
        // its start from selectedIndex, which matches this end offset.
        animation.setFillAfter(true);
        indicatorView.startAnimation(animation);
        selectedIndex = index;
        Log.i("fs", "endMid  " + endMid + "  startLeft  " + startY + "  endLeft" + (endY - indicatorView.getTop()));
    }

    @Override
    public void setup() {
        // Inflating first is required, because TabHost.setup looks up the tab widget and content
        // frame by id in this hierarchy and fails without them.
        LayoutInflater.from(getContext()).inflate(R.layout.mona_tab_host_layout, this, true);
        super.setup();
        indicatorView = findViewById(R.id.tab_top_select);
        indicatorView.setBackgroundResource(selectedTabDrawable);
        FrameLayout tabContentView = getTabContentView();
        // Children are collected before any removal, since removing inside the index loop would
        // shift later children past i. Only the inflated root stays; every other child moves into
        // the content frame.
        List<View> remove = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view == null || view.getId() == R.id.mona_tab_host) {
                continue;
            }
            remove.add(view);
        }
        for (View view : remove) {
            removeView(view);
            tabContentView.addView(view);
        }
    }

    public View createTabView(String label, int icon) {
        LinearLayout frameLayout = new LinearLayout(getContext());
        // Each tab is a fixed tabWidth by tabHeight cell, with the icon 40 px from its top and the
        // label 14 px below the icon, both centered horizontally.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(tabWidth, tabHeight);
        layoutParams.gravity = Gravity.CENTER;
        frameLayout.setLayoutParams(layoutParams);
        frameLayout.setOrientation(LinearLayout.VERTICAL);

        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(icon);
        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        imageLayoutParams.setMargins(0, 40, 0, 0);
        frameLayout.addView(imageView, imageLayoutParams);

        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        textLayoutParams.setMargins(0, 14, 0, 0);
        textView.setSingleLine(true);
        textView.setText(label);
        // The label changes color when the parent cell is marked selected, because a ViewGroup
        // passes its selected state on to its children.
        textView.setTextColor(createTabTextColors());
        textView.setTextSize(24);
        frameLayout.addView(textView, textLayoutParams);
        return frameLayout;
    }
}
