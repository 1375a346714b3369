/*
 * Base for fragments hosted by CommonActivity. onCreateView inflates the view and registers the
 * fragment with CallbackRegistry under its simple class name; onViewCreated records the host and
 * calls initView. Each resume schedules lazyLoad 400 ms later, and a pause cancels it. lazyLoad
 * runs onLazyLoad and loadData the first time, or every time when shouldReloadOnShow is true.
 * isLoaded is cleared in onDestroyView so a rebuilt view loads again, and
 * FragmentLifecycleDispatcher is told of attach, view creation, posting and view destruction.
 */
package com.pelmezo.base.framework.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelmezo.base.R;
import com.pelmezo.ktv.AndroidSchedulers;
import com.pelmezo.ktv.CallbackListener;
import com.pelmezo.ktv.CallbackRegistry;
import com.pelmezo.ktv.FragmentLifecycleDispatcher;
import com.pelmezo.ktv.KeyboardUtils;
import com.pelmezo.ktv.LifecycleTarget;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import com.pelmezo.ktv.ScreenUtils;
import com.pelmezo.ktv.Schedulers;
import com.pelmezo.ktv.SkinSupportable;

import java.util.concurrent.TimeUnit;

public abstract class BaseFragment<T> extends Fragment implements View.OnClickListener, CallbackListener,
        SkinSupportable, LifecycleTarget {

    public View rootView;

    public CommonActivity commonActivity;

    /**
     * Set by lazyLoad and cleared in onDestroyView; it keeps one view from loading twice.
     */
    public boolean isLoaded;

    public Context context;

    private Disposable lazyLoadDisposable;
    @Override
    public void onClick(View v) {
    }

    @Override
    public String getClassName() {
        return this.getClass ().toString ();
    }

    @Override
    public String getTagName() {
        // Used as the key for CallbackRegistry, so all instances of one class share the same key.
        return this.getClass().getSimpleName();
    }

    /**
     * Returns whether the back press was consumed; CommonActivity stops at the first fragment that
     * returns true.
     */
    public boolean handleBackPressed() {
        return false;
    }

    public void onNewIntent(Intent intent) {
    }

    @Override
    public void notifyMvTagChanged() {
    }

    public void onPageShown() {
    }

    @Override
    public boolean isFragmentVisible() {
        return false;
    }

    public void setData(T data) {
    }

    @Override
    public String getPageId() {
        return "181";
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    @Override
    public void onPause2() {
    }

    @Override
    public void registerEventBus() {
        FragmentLifecycleDispatcher.getInstance().register(this);
    }

    /**
     * 判断屏幕方向，横屏显示5列，竖屏显示3列
     */
    public int getSpanCount() {
        return ScreenUtils.getInstance().isPortrait(getContext()) ? 3 : 5;
    }

    public int getBackgroundColorRes() {
        return R.color.colorWindowBackground;
    }

    @Override
    public void unregisterEventBus() {
        FragmentLifecycleDispatcher.getInstance().unregister(this);
    }

    public abstract int getLayoutResId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        FragmentLifecycleDispatcher.getInstance().onAttach(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the view to the container
        // itself.
        rootView = inflater.inflate(getLayoutResId(), container, false);
        if (rootView != null) {
            // The callback is queued on the view, so the dispatcher hears of it after onCreateView
            // has returned.
            rootView.post(() -> FragmentLifecycleDispatcher.getInstance().onViewPosted(this));
        }
        // 注册回调
        CallbackRegistry.getInstance().register(getTagName(), this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that the next view created for this fragment runs lazyLoad again.
        isLoaded = false;
        // 取消注册回调
        CallbackRegistry.getInstance().unregister(getTagName());
        FragmentLifecycleDispatcher.getInstance().onDestroyView(this);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * 返回 true 时，每次显示都会重新加载数据
     * @return true：要刷新； false：不刷新。 默认为 false
     */
    public boolean shouldReloadOnShow() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The subscription is kept so that the pending lazyLoad is cancelled when the fragment
        // pauses; it is started again on the next resume.
        lazyLoadDisposable = Observable.timer(400, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(aLong -> lazyLoad());
    }

    @Override
    public void onPause() {
        if (lazyLoadDisposable != null) {
            lazyLoadDisposable.dispose();
            lazyLoadDisposable = null;
        }
        super.onPause();
    }

    public void onLazyLoad() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A View keeps only one click listener, so the lambda set below replaces this one and
        // clicks on the root hide the keyboard.
        view.setOnClickListener(this);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            this.context = activity;
            // The host is cast to CommonActivity, so this fragment must be hosted by one.
            this.commonActivity = (CommonActivity) activity;
        }
        view.setOnClickListener(v -> KeyboardUtils.hideKeyboardFromFocus(getActivity()));
        view.setBackgroundResource(getBackgroundColorRes());
        initView(view);
        FragmentLifecycleDispatcher.getInstance().onViewCreated(this);
    }

    public final void lazyLoad() {
        // Loads on the first call, or on every resume when shouldReloadOnShow is true; isLoaded is
        // set before loadData runs.
        if (!isLoaded || shouldReloadOnShow()) {
            isLoaded = true;
            onLazyLoad();
            loadData();
        }
    }

    public abstract void loadData();

    public abstract void initView(View view);
}
