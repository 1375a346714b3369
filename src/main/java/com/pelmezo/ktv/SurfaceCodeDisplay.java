/*
 * Builds one bitmap from a background image and a generated QR code, delivers it to registered
 * callbacks on a dedicated handler thread, and clears it again after a display time. showCode
 * composes the image through Observable.zip; its observer posts message 2 with the result and
 * schedules message 1 after the display time, while stop() posts message 3. The handler works from
 * its own copy of the callback list, made by setCallbacks, so changes to the outer list reach it
 * only when addCallback or showCodeWithListener copies the list again.
 */
package com.pelmezo.ktv;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.ktv.thunderextension.tvlayer.operateqrcode.OperateCodeBean;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class SurfaceCodeDisplay {

    /**
     * Static switch read by addCallback; while it is false no callback is registered.
     */
    public static boolean supported;

    public CodeHandler handler;
    public CopyOnWriteArrayList<Callback> callbacks;

    public SurfaceCodeDisplay() {
        // handler is always null at this point, so each instance starts its own "surface_qr"
        // HandlerThread; getInstance keeps that to the single holder instance.
        if (handler == null) {
            HandlerThread qr_code_thread = new HandlerThread("surface_qr");
            qr_code_thread.start();
            handler = new CodeHandler(qr_code_thread.getLooper());
        }
    }

    public static class InstanceHolder {
        public static final SurfaceCodeDisplay instance = new SurfaceCodeDisplay();

        public static SurfaceCodeDisplay getInstance() {
            return instance;
        }
    }

    public static SurfaceCodeDisplay getInstance() {
        return InstanceHolder.getInstance();
    }

    public static void setSupported(boolean support) {
        SurfaceCodeDisplay.supported = support;
    }

    public interface Callback {
        /**
         * 二维码背景图变化
         */
        void onBitmapChanged(CodeBitmap b);
    }

    public static class CodeHandler extends Handler {

        /**
         * Replaced as a whole by setCallbacks; volatile so the handler thread sees a list assigned
         * from another thread.
         */
        public volatile ArrayList<SurfaceCodeDisplay.Callback> callbacks;
        public Listener listener;

        public CodeHandler(Looper looper) {
            super(looper);
        }

        public void setListener(Listener listener) {
            this.listener = listener;
        }

        public void setCallbacks(CopyOnWriteArrayList<SurfaceCodeDisplay.Callback> callbacks) {
            this.callbacks = new ArrayList<>(callbacks);
        }

        @Override
        public void handleMessage(Message msg) {
            // Message 1 clears the display: every callback gets an empty CodeBitmap with a null
            // bitmap and a zero rectangle, then the listener is told the showing is complete.
            if (msg.what == 1) {
                if (callbacks != null && callbacks.size() > 0) {
                    for (SurfaceCodeDisplay.Callback callback : callbacks) {
                        callback.onBitmapChanged(new CodeBitmap());
                    }
                }
                if (listener != null) {
                    Logger.info("SurfaceCodeDisplay", "handleMessage: onComplete");
                    listener.onComplete();
                }

            } else if (msg.what == 2) {
                CodeBitmap bitmap = (CodeBitmap) msg.obj;
                Logger.info("SurfaceCodeDisplay", "handleMessage: " + bitmap.bitmap + "..");
                // With no callbacks registered, the composed bitmap is recycled here because no
                // callback receives it.
                if (callbacks != null && callbacks.size() > 0) {
                    for (SurfaceCodeDisplay.Callback callback : callbacks) {
                        callback.onBitmapChanged(bitmap);
                    }
                }else {
                    bitmap.recycle();
                }
            } else if (msg.what == 3) {
                // Message 3 sends each callback an empty CodeBitmap and removes it from this copy,
                // so later messages reach no one until the list is copied in again; the outer list
                // keeps its entries.
                if (callbacks != null && callbacks.size() > 0) {
                    for (Iterator<SurfaceCodeDisplay.Callback> iterator = callbacks.iterator(); iterator.hasNext(); ) {
                        iterator.next().onBitmapChanged(new CodeBitmap());
                        iterator.remove();
                    }
                }
            }
        }
    }

    public static class CodeBitmap {
        public Bitmap bitmap;
        public int x;
        public int y;
        public int width;
        public int height;

        public CodeBitmap(Bitmap bitmap, int x, int y, int width, int height) {
            this.bitmap = bitmap;
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        /**
         * Frees the bitmap and zeroes the rectangle, the same state the no-argument constructor
         * leaves.
         */
        public void recycle() {
            if (this.bitmap != null) {
                this.bitmap.recycle();
                this.bitmap = null;
            }
            this.x = 0;
            this.y = 0;
            this.width = 0;
            this.height = 0;
        }

        public CodeBitmap() {
        }

        public Rect getRect() {
            // Right and bottom are exclusive ends: x 100, y 50, width 200, height 80 gives
            // Rect(100, 50, 300, 130).
            return new Rect(this.x, this.y, x + width, y + height);
        }
    }

    public interface Listener {
        void onComplete();
    }


    public final void showCode(OperateCodeBean codeBean) {
        int bg_x = codeBean.getBg_posx();
        int bg_y = codeBean.getBg_posy();
        // The bean's show time is in seconds and becomes milliseconds, so 5 gives a 5000 ms delay
        // before message 1.
        int showTime = codeBean.getShowTime() * 1000;
        Logger.info("SurfaceCodeDisplay", "parseCodeBean: " + showTime);
        // The QR position is the background position plus the QR offset: a background at (100, 50)
        // with offset (20, 30) puts the code at (120, 80).
        int qr_x = bg_x + codeBean.getQr_posx();
        int qr_y = bg_y + codeBean.getQr_posy();
        float scale = codeBean.scale;

        Observable.zip(Observable.create(new ObservableOnSubscribe<CodeBitmap>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<CodeBitmap> emitter) throws Exception {
                String bg_url = codeBean.getBg_url();
                Bitmap bg_bitmap = BitmapLoader.load(BitmapLoader.Scheme.FILE.wrap(bg_url), null);
                // The background size is its bitmap size times scale, so 400 by 300 at 0.5 gives
                // 200 by 150; x and y are not scaled.
                int width = (int) (bg_bitmap.getWidth() * scale);
                int height = (int) (bg_bitmap.getHeight() * scale);
                emitter.onNext(new CodeBitmap(bg_bitmap, bg_x, bg_y, width, height));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()),

                Observable.create(new ObservableOnSubscribe<CodeBitmap>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<CodeBitmap> emitter) throws Exception {
                        String qr_url = codeBean.getQr_url();
                        int width = codeBean.getQr_width();
                        // The QR bitmap is square, using the bean's QR width for both sides.
                        Bitmap qr_bitmap = (new QrCodeGenerator(qr_url, width, width, 0)).generate();
                        emitter.onNext(new CodeBitmap(qr_bitmap, qr_x, qr_y, width, width));
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io()),


                new BiFunction<CodeBitmap, CodeBitmap, CodeBitmap>() {
                    @NonNull
                    @Override
                    public CodeBitmap apply(@NonNull CodeBitmap bgBitmap, @NonNull CodeBitmap qrBitmap) {
                        RectF bg_src = new RectF(0, 0, bgBitmap.width, bgBitmap.height);
                        // Subtracting the background position turns the QR position back into its
                        // offset inside the composed bitmap, (20, 30) in the example above.
                        int disalpahX = qrBitmap.x - bgBitmap.x;
                        int disalpahY = qrBitmap.y - bgBitmap.y;
                        RectF qr_src = new RectF(disalpahX, disalpahY, disalpahX + qrBitmap.width, disalpahY + qrBitmap.height);

                        // The result has the scaled background size; the background is drawn
                        // stretched to fill it and the QR code is drawn on top at its own width,
                        // so the QR size does not follow scale.
                        Bitmap resultBitmap = Bitmap.createBitmap(bgBitmap.width, bgBitmap.height, Bitmap.Config.ARGB_8888);
                        resultBitmap.eraseColor(Color.TRANSPARENT);
                        Canvas canvas = new Canvas(resultBitmap);
                        canvas.drawBitmap(bgBitmap.bitmap, null, bg_src, null);
                        canvas.drawBitmap(qrBitmap.bitmap, null, qr_src, null);

                        int result_width = bgBitmap.width == 0 ? (int) (bgBitmap.bitmap.getWidth() * scale) : bgBitmap.width;
                        int result_height = bgBitmap.height == 0 ? (int) (bgBitmap.bitmap.getHeight() * scale) : bgBitmap.height;

                        CodeBitmap codeBitmap = new CodeBitmap(resultBitmap, bgBitmap.x, bgBitmap.y, result_width, result_height);

                        return codeBitmap;
                    }
                }).subscribeOn(Schedulers.io())
                .subscribe(new Observer<CodeBitmap>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.d("SurfaceCodeDisplay", "onSubscribe: ");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Logger.info("SurfaceCodeDisplay", "onError: ");
                        // A failure still schedules message 1, so the listener hears of completion
                        // after the show time even though nothing was shown.
                        handler.sendEmptyMessageDelayed(1, showTime);
                    }

                    @Override
                    public void onNext(@NonNull CodeBitmap codeBitmap) {
                        Message message = Message.obtain();
                        message.what = 2;
                        message.obj = codeBitmap;
                        Logger.info("SurfaceCodeDisplay", "onNext" + codeBitmap.bitmap.getWidth() + "..." + codeBitmap.bitmap.getHeight());
                        // The bitmap is posted first and the clear is queued after the show time,
                        // so both run in that order on the handler thread.
                        handler.sendMessage(message);
                        handler.sendEmptyMessageDelayed(1, showTime);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    public void showCodeWithListener(OperateCodeBean codeBean, Listener onCompleteListener) {
        showCode(codeBean);
        // The handler's copy is refreshed on each call, which also drops callbacks removed since
        // the last copy.
        if (callbacks != null) {
            handler.setCallbacks(callbacks);
        }
        handler.setListener(onCompleteListener);
    }

    public void removeCallback(Callback callback) {
        if (callbacks != null) {
            // Only the outer list changes; the handler keeps this callback until the list is
            // copied to it again.
            callbacks.remove(callback);
        }
    }

    public void stop() {
        Message stop = Message.obtain();

        // Clearing the listener and removing queued messages first stops an already posted bitmap
        // or scheduled completion from firing; message 3 then clears the display and empties the
        // handler's callback copy.
        handler.setListener(null);
        handler.removeCallbacksAndMessages(null);

        stop.what = 3;
        stop.obj = new CodeBitmap();
        handler.sendMessage(stop);
    }

    public void addCallback(Callback callback) {
        if (supported == true) {
            // The list is created on the first add, and every add copies the whole list into the
            // handler.
            if (callbacks == null) {
                callbacks = new CopyOnWriteArrayList<>();
            }
            callbacks.add(callback);
            Logger.info("SurfaceCodeDisplay", "setOnChangeBitmapCallBack: ");
            handler.setCallbacks(callbacks);
        } else {
            Logger.info("SurfaceCodeDisplay", "not support surface code");
        }

    }
}
