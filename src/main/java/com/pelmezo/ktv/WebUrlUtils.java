/*
 * Appends parameters to a URL as a query string and loads the result in a WebView.
 */
package com.pelmezo.ktv;

import android.net.Uri;
import android.webkit.WebView;

import java.util.Map;

public class WebUrlUtils {
    public static void loadUrlWithParams(WebView webView, String url, Map<String,String>params) {
        if (params != null && params.size() > 0) {
            for(String key : params.keySet()){
                // Only values are encoded, and keys go in as given. For example, url a/p with x=1
                // then y=b c gives a/p?x=1&y=b%20c, in the map's iteration order.
                String value = Uri.encode(params.get(key));
                if(url.contains("?")){
                    url = url + "&" + key + "=" + value;
                }else{
                    url = url + "?" + key + "=" + value;
                }
            }
            KtvLog.info("WebURLUtils","2url: " + url);
            webView.loadUrl(url);
        }else{
            webView.loadUrl(url);
        }
    }
}
