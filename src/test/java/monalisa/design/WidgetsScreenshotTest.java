package monalisa.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelmezo.ui.view.LoadingView;
import com.pelmezo.ui.view.QrCodeView;
import com.pelmezo.ui.view.SkinBackgroundView;
import com.pelmezo.ui.view.VerificationCodeView;
import com.pelmezo.ui.view.volume.VolumeView;
import com.pelmezo.ui.view.SearchView;
import com.pelmezo.ui.view.upgradeview.UpgradeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import monalisa.design.app.MonaProgressBar;
import monalisa.design.internal.calendar.MonaCalendarView;
import monalisa.design.widget.search.MonaSearchView;
import monalisa.design.widget.MonaButton;
import monalisa.design.widget.MonaNavigationBar;
import monalisa.design.widget.MonaNotificationButton;
import monalisa.design.widget.MonaPicker;
import monalisa.design.widget.MonaSwitch;
import monalisa.design.widget.MonaSwitch2;
import monalisa.design.widget.MonaTextImageButton;

/**
 * Builds the kit's widgets from attribute sets, as a layout would, draws them into one picture
 * (target/screenshots/widgets.png) and checks that what the attributes ask for shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsScreenshotTest {

    @Test
    public void widgetsReadTheirAttributesAndDraw() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(Color.parseColor("#FF1A1C22"));

        AttributeSet buttonAttrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.monaButtonColor, "#FF00AA00")
                .addAttribute(android.R.attr.text, "确定").build();
        MonaButton button = new MonaButton(activity, buttonAttrs);
        MonaNotificationButton notification = new MonaNotificationButton(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.monaNotificationButtonShowCircle, "true")
                .addAttribute(R.attr.monaNotificationButtonCircleSize, "10px")
                .addAttribute(R.attr.monaNotificationButtonCircleBgColor, "#FFFF0000").build());
        notification.setText("消息");
        MonaTextImageButton textImageButton = new MonaTextImageButton(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, "播放").build());
        MonaSwitch monaSwitch = new MonaSwitch(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.monaSelectPos, "1").build());
        monaSwitch.onFinishInflate();
        MonaSwitch2 switch2 = new MonaSwitch2(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.checked, "false")
                .addAttribute(R.attr.monaSwitch2Style, "1").build());
        MonaPicker picker = new MonaPicker(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.monaPickerMin, "1")
                .addAttribute(R.attr.monaPickerMax, "12").build());
        picker.setSelectedItemPosition(5);
        MonaNavigationBar navigationBar = new MonaNavigationBar(activity, null);
        navigationBar.onFinishInflate();
        MonaProgressBar progressBar = new MonaProgressBar(activity);
        QrCodeView qrCodeView = new QrCodeView(activity, null);
        qrCodeView.showError(monalisa.design.R.drawable.mona_switch_background_r24, 0, "加载失败，点击重试");
        SearchView searchView = new SearchView(activity, null);
        UpgradeView upgradeView = new UpgradeView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.uv_column_width, "30px").build());

        SkinBackgroundView skinBackground = new SkinBackgroundView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.sbv_backgroundColor, "@color/mona_tab_bar_tab_background_color")
                .addAttribute(R.attr.sbv_backgroundCornersRadius, "16px").build());
        VolumeView volumeView = new VolumeView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.vv_background_color, "#FF333333")
                .addAttribute(R.attr.vv_progress_color, "#FFFFC233").build());
        volumeView.setMax(100);
        volumeView.setValue(50);
        LoadingView loadingView = new LoadingView(activity, null);
        loadingView.showProgressWithTitle("加载中");
        VerificationCodeView codeView = new VerificationCodeView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.v_hint, "请输入验证码").build());
        MonaSearchView monaSearchView = new MonaSearchView(activity, null);
        MonaCalendarView calendarView = new MonaCalendarView(activity, null);

        View[] views = {button, notification, textImageButton, monaSwitch, switch2, picker, navigationBar,
                progressBar, qrCodeView, searchView, upgradeView};
        for (View view : views) {
            column.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        LinearLayout second = new LinearLayout(activity);
        second.setOrientation(LinearLayout.VERTICAL);
        second.setBackgroundColor(Color.parseColor("#FF1A1C22"));
        for (View view : new View[]{skinBackground, volumeView, loadingView, codeView, monaSearchView, calendarView}) {
            second.addView(view, new LinearLayout.LayoutParams(700, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        skinBackground.getLayoutParams().height = 80;
        volumeView.getLayoutParams().width = 60;
        volumeView.getLayoutParams().height = 200;
        loadingView.getLayoutParams().height = 200;
        LinearLayout screen = new LinearLayout(activity);
        screen.addView(column, new LinearLayout.LayoutParams(800, ViewGroup.LayoutParams.MATCH_PARENT));
        screen.addView(second, new LinearLayout.LayoutParams(800, ViewGroup.LayoutParams.MATCH_PARENT));
        picker.getLayoutParams().height = 320;
        progressBar.getLayoutParams().width = progressBar.getLayoutParams().height = 64;
        qrCodeView.getLayoutParams().width = qrCodeView.getLayoutParams().height = 200;
        searchView.getLayoutParams().width = 600;
        upgradeView.getLayoutParams().width = 700;
        upgradeView.getLayoutParams().height = 300;
        activity.setContentView(screen);
        screen.measure(View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1600, 1600);
        Bitmap bitmap = Bitmap.createBitmap(1600, 1600, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "widgets.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        assertEquals(Color.parseColor("#FF00AA00"), bitmap.getPixel(button.getLeft() + 4, button.getTop() + button.getHeight() / 2));
        int dotX = notification.getLeft() + notification.getWidth() - 10 - 22;
        assertEquals(Color.RED, bitmap.getPixel(dotX, notification.getTop() + 10 + 22));
        assertEquals(1, monaSwitch.getSelectPos());
        assertFalse(switch2.isChecked());
        assertEquals("6", picker.getSelectedItemData());
        assertTrue(navigationBar.findViewById(R.id.mona_navigation_bar_back).getWidth() > 0);
        assertEquals(View.VISIBLE, qrCodeView.bottomText.getVisibility());
        assertEquals(activity.getColor(R.color.mona_tab_bar_tab_background_color),
                bitmap.getPixel(800 + 350, skinBackground.getTop() + 40));
        assertEquals(Color.parseColor("#FFFFC233"), bitmap.getPixel(800 + 30, volumeView.getBottom() - 20));
        assertEquals(Color.parseColor("#FF333333"), bitmap.getPixel(800 + 30, volumeView.getTop() + 20));
        assertEquals("请输入验证码", codeView.editText.getHint().toString());
    }
}
