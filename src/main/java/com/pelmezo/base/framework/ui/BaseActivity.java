/*
 * Base for the app's activities. onCreate registers the activity in ActivityStack, drops the title
 * bar, sets resize input mode in single-activity mode, and inflates the subclass layout. It then
 * calls initData before initViews, so subclasses can look up views in initData. Hardware keys are
 * handled centrally in onKeyDown, skin support comes from the replaced delegate, and onDestroy
 * closes shared dialogs and popups before the activity goes.
 */
package com.pelmezo.base.framework.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;

import com.pelmezo.analyze.eventtrack.EventTrackModule;
import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.base.R;
import com.pelmezo.ktv.ActivityStack;
import com.pelmezo.ktv.AppConfig;
import com.pelmezo.ktv.BaseTag;
import com.pelmezo.ktv.DialogHelper;
import com.pelmezo.ktv.FragmentNavigator;
import com.pelmezo.ktv.Logger;
import com.pelmezo.ktv.MicManager;
import com.pelmezo.ktv.MicVolumeManager;
import com.pelmezo.ktv.PopupManager;
import com.pelmezo.ktv.SkinSupportable;
import com.pelmezo.ktv.SoundManager;
import com.pelmezo.ktv.VolumeReporter;
import com.pelmezo.ktv.VolumeSyncHelper;

import me.jessyan.autosize.AutoSizeCompat;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, SkinSupportable {
    public final String tag = "BaseActivity";

    @Override
    public void finish() {
        super.finish();
        // 退场动画
        overridePendingTransition(0, R.anim.activity_exit_anim);
    }

    @Override
    public AppCompatDelegate getDelegate() {
        return SkinAppCompatDelegateImpl.get(this, this);
    }

    @Override
    public Resources getResources() {
        // Density adjustment runs only on the main thread; other threads get the resources
        // unchanged.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this comes before
        // the layout is inflated.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // 添加到activity栈
        ActivityStack.getInstance().push(this);
        if (AppConfig.isSingleActivityMode()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        // A layout id of 0 or less skips setContentView, leaving the subclass to set its own
        // content.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }

        initData();
        initViews();
    }


    // 抽象的初始化view
    public abstract void initViews();

    // 抽象的初始化数据
    public abstract void initData();

    // 抽象的获取布局的id
    public abstract int getLayoutId();

    @Override
    public void onDestroy() {
        // Dialogs and popups are dismissed before super.onDestroy so that none outlives this
        // window.
        DialogHelper.getInstance().dismissAll();
        PopupManager.getInstance().dismissAll();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.info(tag, "onKeyDown keyCode:" + keyCode);
        switch (keyCode) {
            // This key shows the mic volume, syncs it, and reports the current mic and echo
            // levels.
            case KeyEvent.KEYCODE_UNKNOWN:
                MicVolumeManager.getInstance().showVolume(this);
                VolumeSyncHelper.getInstance().sync();
                VolumeReporter.getInstance().setMicVolume(MicManager.getInstance().getMicVolume());
                VolumeReporter.getInstance().setEchoVolume(MicManager.getInstance().getEchoVolume());
                break;
            case KeyEvent.KEYCODE_F12:    // 切歌
                // The skip key is ignored while the song order service reports isInPass.
                if (ServiceManager.getSongOrderService().isInPass()) {
                    break;
                }
                EventTrackModule.getInstance().setNextSongTag(1);
                SoundManager.getInstance().execute(4);
                break;
            case KeyEvent.KEYCODE_BACK:
                // Outside single-activity mode this case falls through to default, and the key
                // reaches super.
                if (AppConfig.isSingleActivityMode()) {
                    BaseFragment baseFragment = (BaseFragment) FragmentNavigator.getInstance().getTopFragment(this);
                    // A BaseTag top fragment gets the press, and false is returned whatever
                    // handleBackPressed answers; any other fragment falls back to the default
                    // handling.
                    if (baseFragment instanceof BaseTag) {
                        baseFragment.handleBackPressed();
                        return false;
                    } else {
                        return super.onKeyDown(keyCode, event);
                    }
                }
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void notifyMvTagChanged() {}
}
