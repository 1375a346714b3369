package com.pelmezo.ktv;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;

import androidx.annotation.StringRes;

public class ToastUtil {

    // 記錄目前的 ToastBuilder 狀態
    public static ToastBuilder currentToast = null;


    public static void showToastRes(Context context,
                            @StringRes int stringRes) {
        // context must not be null, since the text is resolved from it here.
        showToastFull(context, context.getString(stringRes), Gravity.CENTER, 0, 0);
    }

    // y向偏移由參數指定
    public static void showToastOffset(Context context,
                                       int y,
                                       String text) {
        showToastFull(context, text, Gravity.CENTER, 0, y);
    }

    // y向偏移0
    public static void showToastText(Context context, String text) {
        showToastFull(context, text, Gravity.CENTER, 0, 0);
    }

    public static void showToastFull(Context context,
                                         String text,
                                         int gravity,
                                         int xOffset,
                                         int yOffset) {


        postToast(context,  text, gravity, xOffset, yOffset);
    }



    // 交給執行器顯示；已顯示時只更新內容，2秒後清除
    public static void postToast(Context context,

                                  String text,
                                  int gravity,
                                  int xOffset,
                                  int yOffset) {

        // Runs on the main thread (a toast needs a Looper); only one toast exists at a time, and
        // calls while it is up change its text and position instead of showing another.
        ExecutorHelper.getUiExecutor().execute(() -> {

            if (currentToast == null) {
                currentToast = new ToastBuilder(context);

                currentToast.setText(text);
                currentToast.setGravity(gravity);
                currentToast.setXOffset(xOffset);
                currentToast.setYOffset(yOffset);

                currentToast.show();

                // The reset fires 2000 ms after the first show; later updates do not extend it.
                new Handler(Looper.myLooper()).postDelayed(() -> currentToast = null, 2000);
            } else {
                // 已顯示時更新內容和位置
                currentToast.setText(text);
                currentToast.setGravity(gravity);
                currentToast.setXOffset(xOffset);
                currentToast.setYOffset(yOffset);
            }
        });
    }
}
