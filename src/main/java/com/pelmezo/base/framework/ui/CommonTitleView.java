/*
 * Builds a title bar by inflating one of two layouts, chosen by AppConfig.useSecondTitleLayout(),
 * into this FrameLayout and keeping references to its logo, back button, search box, title text,
 * MV tag image and full-screen-MV button. Callers shape the bar through the visibility setters and
 * attach behaviour through the listener setters. The back button forwards its clicks to whichever
 * ActivityCallback is stored when the click happens. Both constructors run initViews, so the view
 * lookups are done before any setter can be called.
 */
package com.pelmezo.base.framework.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.pelmezo.ktv.ActivityCallback;
import com.pelmezo.ktv.AppConfig;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.AppUtils;
import com.pelmezo.ui.R;
import com.pelmezo.ui.view.SearchView;

public class CommonTitleView extends FrameLayout {

    public View logoView;
    public SearchView searchView;
    public View backButton;
    public View rootView;
    public ImageView mv_tag;
    public TextView tv_title;
    public View ll_full_screen_mv;

    /**
     * Read at click time, so it may be set or replaced at any point after construction; while it
     * is null, back clicks do nothing.
     */
    public ActivityCallback commonTitleClickListener;

    public CommonTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Returns false here, so setLogoVisible hides the exit button in every case unless a subclass
     * overrides this.
     */
    public boolean isExitAppEnabled() {
        return false;
    }

    public final void initViews() {
        // With attachToRoot true, inflate returns this view itself, so rootView is the
        // CommonTitleView and setRootVisible hides the whole bar. Both layouts must contain
        // btn_back and iv_exit_app, because the lookups for those two are used without a null
        // check.
        rootView = LayoutInflater.from(getContext()).inflate(AppConfig.useSecondTitleLayout() ? R.layout.general_ui_layout_common_title_2 : R.layout.general_ui_layout_common_title, this, true);
        searchView = rootView.findViewById(R.id.search_view);
        logoView = rootView.findViewById(R.id.iv_logo);
        ll_full_screen_mv = rootView.findViewById(R.id.ll_full_screen_mv);
        mv_tag = rootView.findViewById(R.id.iv_mv_tag);
        tv_title = rootView.findViewById(R.id.tv_title);

        backButton = rootView.findViewById(R.id.btn_back);
        backButton.setOnClickListener(view -> {
            if (commonTitleClickListener != null) {
                // The top activity is cast to FragmentActivity, so this assumes the foreground
                // activity is one.
                commonTitleClickListener.onBack((FragmentActivity) AppContext.getTopActivity());
            }
        });
        rootView.findViewById(R.id.iv_exit_app).setOnClickListener((view) -> AppUtils.notifyFeatureThenKill(AppContext.getContext()));
    }

    public void resetSearch(){
        searchView.clearText();
    }

    public void setRootVisible(boolean visible) {
        rootView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Get MV Tag
     */
    public ImageView getIv_mv_tag() {
        return this.mv_tag;
    }

    public SearchView getSearchView() {
        return searchView;
    }

    /**
     * Show mv
     */
    public void setBtnMvClickListener(OnClickListener listener) {
        ll_full_screen_mv.setOnClickListener(listener);
    }

    /**
     * Move Back
     */
    public void setCommonTitleClick(ActivityCallback onCommonTitleClickListener) {
        this.commonTitleClickListener = onCommonTitleClickListener;
    }

    public void setLogoVisible(boolean visible) {
        // Logo mode and back mode are exclusive: true shows the logo and hides back, and false
        // does the reverse. The exit button needs both true here and isExitAppEnabled().
        rootView.findViewById(R.id.iv_exit_app).setVisibility((visible && isExitAppEnabled()) ? VISIBLE : GONE);
        logoView.setVisibility(visible ? VISIBLE : GONE);
        backButton.setVisibility(visible ? GONE : VISIBLE);
    }

    public void setOnSearchListener(SearchView.SearchListener listener) {
        this.searchView.setOnSearchListener(listener);
    }

    public void setSearchClickListener(OnClickListener listener){
        searchView.setOnClickListener(listener);
    }

    public void setSearchViewEditable(boolean enable) {
        this.searchView.setEditable(enable);
        this.searchView.setEditFocus(enable);
    }

    /**
     * The menu: the search box and the full-screen-MV button.
     */
    public void setMenuVisible(boolean visible) {
        searchView.setVisibility(visible ? VISIBLE : GONE);
        ll_full_screen_mv.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * The right end: the full-screen-MV button.
     */
    public void setRightVisible(boolean visible) {
        // Shares ll_full_screen_mv with setMenuVisible, so whichever of the two runs last decides
        // that button's visibility.
        ll_full_screen_mv.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBackVisible(boolean visible) {
        backButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitleVisible(boolean visible) {
        tv_title.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitleVisibility(boolean visible) {
        setTitleVisible(visible);
    }

    public void setTitleText(String title) {
        if (tv_title != null) {
            tv_title.setText(title);
        }
    }
}
