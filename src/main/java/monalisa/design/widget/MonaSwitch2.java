/*
 * Wraps a platform Switch in a frame and can lay a loading view, inflated once from a ViewStub,
 * over its track. Checked and enabled states are kept in fields, forwarded to the inner Switch,
 * and each check change is passed on to the listener. showLoading records the flag and, through a
 * Handler on the main looper, schedules updateLoadingView 250 ms later. Each further call or check
 * change restarts that wait, so only the last request in the window is applied. updateLoadingView
 * then picks the track background from the checked state and style, and sizes the loading view and
 * its progress bar to the Switch.
 */
package monalisa.design.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.Nullable;

import monalisa.design.R;
import monalisa.design.app.MonaProgressBar;

/**
 * 仅仅是 Switch 扩展，可展示 loading
 */

public class MonaSwitch2 extends FrameLayout {

    /**
     * 0 selects the large track and thumb and 1 the small ones; read from attributes with a
     * default of 0.
     */
    public int switchStyle;
    public Switch switchView;
    /**
     * Copy of the Switch's checked state, returned by isChecked.
     */
    public boolean checkedState;
    public ViewStub loadingStub;
    public OnCheckedChangeListener checkedListener;
    /**
     * Backs the overridden isEnabled.
     */
    public boolean enabledState;
    public View loadingView;
    /**
     * Created on the first showLoading call; until then check changes schedule nothing.
     */
    public Handler handler;
    public MonaProgressBar progressBar;
    /**
     * Requested loading state, applied by updateLoadingView when the delayed message arrives.
     */
    public boolean loading;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
    }


    public MonaSwitch2(Context context) {
        this(context, null);
    }

    public MonaSwitch2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonaSwitch2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public MonaSwitch2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context, attrs, defStyleAttr);
    }

    private int getLoadingX() {
        if (switchView == null) {
            return 0;
        }
        // The progress bar sits in the right half when checked and in the left half otherwise: a
        // 100-pixel switch gives 50 or 0.
        int width = switchView.isChecked() ? getSwitchWidth() / 2 : 0;
        return width;
    }

    private int getSwitchHeight() {
        if (switchView == null) {
            return 0;
        }
        // Width and height are 0 before the Switch is laid out.
        return switchView.getHeight();
    }

    private int getSwitchWidth() {
        if (switchView == null) {
            return 0;
        }
        return switchView.getWidth();
    }

    /**
     * 延迟 0.25 秒 刷新 loading 显示
     */
    public final void scheduleLoadingHide() {
        if (handler == null) {
            return;
        }
        // Removing pending messages first means repeated calls leave a single message, due 250 ms
        // after the last call. Its handler refreshes the loading view whether it is being shown or
        // hidden.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(0, 250);
    }

    public final void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(context, R.layout.mona_switch2, this);
        loadingStub = (ViewStub) findViewById(R.id.vs_view_loading);
        switchView = (Switch) findViewById(R.id.mona_switch);

        // The inner Switch's listener forwards each change and also reschedules the loading
        // refresh, so the track background follows the new state.
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                scheduleLoadingHide();
                // The state is stored before the callback, so a listener that calls isChecked()
                // sees the new value.
                checkedState = isChecked;
                if (checkedListener != null) {
                    checkedListener.onCheckedChanged(buttonView, isChecked);
                }
            }
        });

        // Read after the listener is set, so setChecked here goes through it; the outer listener
        // is still null at that point.
        readAttributes(context, attrs, defStyleAttr);
    }

    public final void applySwitchSize() {
        // Style 1 uses the small dimensions and drawables; any other value uses the large ones.
        if (switchStyle == 1) {
            switchView.setSwitchMinWidth(getResources().getDimensionPixelSize(R.dimen.mona_switch_track_width));
            switchView.setWidth(getResources().getDimensionPixelSize(R.dimen.mona_switch_track_width));
            switchView.setHeight(getResources().getDimensionPixelSize(R.dimen.mona_switch_thumb_size));
            switchView.setThumbResource(R.drawable.mona_switch_thumb);
            switchView.setTrackResource(R.drawable.mona_switch_track);
        } else {
            switchView.setSwitchMinWidth(getResources().getDimensionPixelSize(R.dimen.mona_switch_track_width_large));
            switchView.setWidth(getResources().getDimensionPixelSize(R.dimen.mona_switch_track_width_large));
            switchView.setHeight(getResources().getDimensionPixelSize(R.dimen.mona_switch_thumb_size_large));
            switchView.setThumbResource(R.drawable.mona_switch_thumb_large);
            switchView.setTrackResource(R.drawable.mona_switch_track_large);
        }

        //把 SWitch 自带的 ON OFF 关闭
        switchView.setShowText(false);
        //改状态后 对 loading 参数进行 更新
        updateLoadingView();
    }

    /**
     * 读取配置
     */
    public final void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MonaSwitch2,
                defStyleAttr, 0);
        // applySwitchSize runs straight after the style is read, before enabled and checked are
        // applied.
        switchStyle = a.getInt(R.styleable.MonaSwitch2_monaSwitch2Style, 0);
        applySwitchSize();
        enabledState = a.getBoolean(R.styleable.MonaSwitch2_android_enabled, true);
        setEnabled(enabledState);

        // Checked defaults to true when the attribute is absent.
        checkedState = a.getBoolean(R.styleable.MonaSwitch2_android_checked, true);
        setChecked(checkedState);
        a.recycle();
    }

    public boolean isChecked() {
        return checkedState;
    }

    @Override
    public boolean isEnabled() {
        // Returns the stored field rather than the View flag; setEnabled keeps the two in step.
        return enabledState;
    }

    /**
     * 对 loading 参数进行 更新
     */
    public final void updateLoadingView() {
        if (switchView == null) {
            return;
        }
        if (loading) {
            //先判断 progressBar 已经 init ，否则总是 inflate 会报错
            if (loadingView == null || progressBar == null) {
                loadingView = loadingStub.inflate();
                // Setting a click listener makes the loading view clickable, so taps that land on
                // it are consumed.
                loadingView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                progressBar = (MonaProgressBar) loadingView.findViewById(R.id.progressbar);
            }
            // Track background follows the checked state and the style: style 0 takes the large
            // drawables, others the small ones.
            if (isChecked()) {
                if (switchStyle == 0) {
                    loadingView.setBackgroundResource(R.drawable.mona_switch_open_track_large);
                } else {
                    loadingView.setBackgroundResource(R.drawable.mona_switch_open_track);
                }
            } else {
                if (switchStyle == 0) {
                    loadingView.setBackgroundResource(R.drawable.mona_switch_close_track_large);
                } else {
                    loadingView.setBackgroundResource(R.drawable.mona_switch_close_track);
                }
            }

            // Sizing comes before placing the progress bar; both read the Switch's current width
            // and height.
            sizeLoadingView();
            layoutLoadingView();
            loadingView.setVisibility(View.VISIBLE);
        } else {
            // Hiding applies only once the loading view has been inflated.
            if (loadingView != null && progressBar != null) {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 动态调整 loading 大小
     */
    public final void sizeLoadingView() {
        if (loadingView == null) {
            return;
        }
        LayoutParams layoutParams = (LayoutParams) loadingView.getLayoutParams();
        // Covers the Switch exactly; before layout this gives 0 by 0.
        layoutParams.width = getSwitchWidth();
        layoutParams.height = getSwitchHeight();
        loadingView.setLayoutParams(layoutParams);
    }

    /**
     * 调整进度条 位置
     */
    public final void layoutLoadingView() {
        if (progressBar != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) progressBar.getLayoutParams();
            // Square progress bar, 23 pixels in style 1 and 36 otherwise, centred in one half of
            // the track. For a 100 by 50 switch in style 1, checked, the start margin is 50 + (50
            // - 23) / 2 = 63, the end margin 13, and top and bottom (50 - 23) / 2 = 13.
            layoutParams.height = switchStyle == 1 ? 23 : 36;
            layoutParams.width = layoutParams.height;
            layoutParams.setMarginStart(getLoadingX() + (getSwitchWidth() / 2 - layoutParams.width) / 2);
            layoutParams.setMarginEnd((getSwitchWidth() / 2 - layoutParams.width) / 2);
            layoutParams.topMargin = layoutParams.bottomMargin = (getSwitchHeight() - layoutParams.height) / 2;

            progressBar.setLayoutParams(layoutParams);
        }
    }

    public void setChecked(boolean checked) {
        // The field is updated before the Switch, so the forwarded callback and isChecked agree;
        // CompoundButton notifies only when the state actually changes.
        this.checkedState = checked;
        if (switchView != null) {
            switchView.setChecked(checked);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabledState = enabled;
        super.setEnabled(enabled);
        if (switchView != null) {
            switchView.setEnabled(enabled);
        }
    }

    /**
     * Registers a callback for changes of the checked state of this {@link MonaSwitch2}.
     *
     * @param checkedListener callback to execute on state change.
     */
    public void setOnCheckedChangedListener(OnCheckedChangeListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    public void setSwitchStyle(int style) {
        this.switchStyle = style;
        // Resizes the Switch immediately and updates the loading view for the new style.
        applySwitchSize();
    }

    /**
     * 是否展示 loading
     */
    public void showLoading(boolean loading) {
        // Creates the main-looper handler on first use, so the view update always runs on the main
        // thread once the delayed message fires.
        this.loading = loading;
        if (handler == null) {
            /**
             * 所有的 UI 操作 都要在 主线程
             */
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    updateLoadingView();
                }
            };
        }
        scheduleLoadingHide();
    }
}
