/*
 * Creates the WebView provider through reflection on the framework's WebViewFactory and stores it
 * in the static sProviderInstance field, so later WebView use finds a provider already set. It
 * does nothing when the field already holds a provider or when the API level is below 22. The
 * provider class comes from getFactoryClass on API 22 and from getProviderClass above that. It is
 * built from a new WebViewDelegate, by a constructor before API 26 or by a static factory method
 * from API 26 on. Any Throwable is caught and logged, and a failure leaves the field unchanged.
 */
package com.pelmezo.ktv;

import android.os.Build;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class WebViewProviderHook {

    public static String tag = "ProviderInstanceUtil";

    public static void hookWebViewProvider() {

        int sdkInt = Build.VERSION.SDK_INT;

        try {
            Class<?> factoryClass = Class.forName("android.webkit.WebViewFactory");

            Field field = factoryClass.getDeclaredField("sProviderInstance");
            field.setAccessible(true);

            Object sProviderInstance = field.get(null);
            if (sProviderInstance != null) {
                Log.i(tag, "sProviderInstance isn't null");
                return;
            }

            Method getProviderClassMethod = null;
            if (sdkInt > 22) {
                // 23及以上版本
                getProviderClassMethod = factoryClass.getDeclaredMethod("getProviderClass");
            } else if (sdkInt == 22) {
                // 22版本
                getProviderClassMethod = factoryClass.getDeclaredMethod("getFactoryClass");
            } else {
                Log.i(tag, "Don't need to Hook WebView");
                return;
            }

            getProviderClassMethod.setAccessible(true);
            Class<?> factoryProviderClass = (Class<?>) getProviderClassMethod.invoke(factoryClass);
            Class<?> delegateClass = Class.forName("android.webkit.WebViewDelegate");
            Constructor<?> delegateConstructor = delegateClass.getDeclaredConstructor();
            delegateConstructor.setAccessible(true);

            if (sdkInt < 26) {// 低于Android O版本

                Constructor<?> providerConstructor = factoryProviderClass.getConstructor(delegateClass);
                if (providerConstructor != null) {
                    providerConstructor.setAccessible(true);
                    sProviderInstance = providerConstructor.newInstance(delegateConstructor.newInstance());
                }
            } else {

                Field chromiumMethodName = factoryClass.getDeclaredField("CHROMIUM_WEBVIEW_FACTORY_METHOD");
                chromiumMethodName.setAccessible(true);

                String chromiumMethodNameStr = (String) chromiumMethodName.get(null);
                if (chromiumMethodNameStr == null) {
                    // Falls back to "create" when the constant reads as null.
                    chromiumMethodNameStr = "create";
                }

                Method staticFactory = factoryProviderClass.getMethod(chromiumMethodNameStr, delegateClass);
                if (staticFactory != null) {
                    sProviderInstance = staticFactory.invoke(null, delegateConstructor.newInstance());
                }
            }

            // A provider is written into the static field only when one was built; otherwise the
            // field keeps its null.
            if (sProviderInstance != null) {
                field.set("sProviderInstance", sProviderInstance);
                Log.i(tag, "Hook success!");
            } else {
                Log.i(tag, "Hook failed!");
            }

        } catch (Throwable e) {
            // Reflection failures, such as a field or method that this release lacks, end up here
            // and are only logged.
            Log.w(tag, e);
        }
    }
}
