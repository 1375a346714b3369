/*
 * Shows a web page in a WebView. The arguments carry the URL under "web_url": initView finds and
 * configures the views, onLazyLoad copies the URL into url, and loadData adds query parameters
 * before loading. The WebView stays GONE until its client sees onPageFinished, and an SSL error
 * cancels the load. A tap on the navigation bar opens a page through EngineFactory.
 */
package com.pelmezo.carplay.web;

import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.base.framework.ui.BaseFragment;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.mine.R;
import com.pelmezo.ktv.AppConfig;
import com.pelmezo.ktv.AppConfigManager;
import com.pelmezo.ktv.DensityUtils;
import com.pelmezo.ktv.EngineFactory;
import com.pelmezo.ktv.FragmentCallbacks;
import com.pelmezo.ktv.Marker;
import com.pelmezo.ktv.ScreenUtils;
import com.pelmezo.ktv.WebUrlUtils;

import java.util.HashMap;

@Route(path = "/web/WebViewFragment")
public class WebViewFragment extends BaseFragment implements Marker, FragmentCallbacks {

    /**
     * Starts empty, and onLazyLoad overwrites it only when arguments exist. Bundle.getString
     * returns null if "web_url" is absent.
     */
    public String url = "";
    public WebView webView;
    public View monaNavigationBar;

    /**
     * The bundle, including its "web_url" entry, becomes the fragment's arguments, which
     * onLazyLoad reads later.
     */
    public static WebViewFragment newInstance(Bundle bundle) {
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 获取WebView 组件
     *
     * @param webViewFragment {@link WebViewFragment}
     * @return {@link WebView}
     */
    public static WebView getWebView(WebViewFragment webViewFragment) {
        // Returns the field itself, so it is null until initView has run.
        return webViewFragment.webView;
    }

    /**
     * Needs webView to be set already; initView calls it last, after findViewById.
     */
    public final void initWebSettings() {
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        settings.setDefaultTextEncodingName("utf-8");// 设置编码格式
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Shows the view that initView hid once a load finishes, so nothing appears before
                // the first page completes.
                getWebView(WebViewFragment.this).setVisibility(View.VISIBLE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不加载页面
                handler.cancel();
            }
        });
        // 屏蔽长按
        webView.setOnLongClickListener(v -> {
            // Returning true consumes the long press, so the WebView's default long-press handling
            // does not run.
            return true;
        });
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("web_url");
        }
    }

    @Override
    public void loadData() {
        HashMap<String, String> loadParams = new HashMap<>();
        // The brand and version parameters are added only for the one model code compared here;
        // other models send skin and, in portrait, direction.
        if ("600103".equals(AppConfig.getModelCode())) {
            loadParams.put("fromBrand", "byd"); // 品牌
            loadParams.put("version", "han5G-4-0");
        }
        loadParams.put("skin", AppConfigManager.getInstance().getConfig().getH5SkinName()); // 皮肤
        if (ScreenUtils.getInstance().isPortrait(getContext())) {
            loadParams.put("direction", "verticle");
        }
        // The map goes with the URL to WebUrlUtils.loadUrlWithParams. For example, a portrait
        // screen on another model sends only skin and direction.
        WebUrlUtils.loadUrlWithParams(webView, url, loadParams);
    }

    @Override
    public void initView(View view) {
        // The title and float views are changed only when the host is a CommonActivity; other
        // hosts skip this step.
        if (getActivity() instanceof CommonActivity) {
            ((CommonActivity) getActivity()).getTitleView().setLogoVisible(false);
            ((CommonActivity) getActivity()).getTitleView().setMenuVisible(false);
            ((CommonActivity) getActivity()).hideFloatPicked();
        }
        webView = view.findViewById(R.id.webView);
        webView.setVisibility(View.GONE);
        monaNavigationBar = view.findViewById(R.id.left_monaNavigation_bar);
        monaNavigationBar.setOnClickListener(this);
        // The cast needs the bar's parent to be a ConstraintLayout; any other parent throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) monaNavigationBar.getLayoutParams();
        // Start and end margins are 50 dp in portrait and 80 dp otherwise, converted to pixels
        // through DensityUtils.
        int margin = DensityUtils.dp2px(context, ScreenUtils.getInstance().isPortrait(context) ? 50 : 80);
        layoutParams.setMarginStart(margin);
        layoutParams.setMarginEnd(margin);
        initWebSettings();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_monaNavigation_bar) {
            EngineFactory.create().openPage(getActivity());
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.mine_fragment_webview;
    }
}
