package com.pelmezo.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.pelmezo.ktv.thunderextension.tvlayer.operateqrcode.OperateCodeBean;
import com.pelmezo.ktv.thunderextension.tvlayer.operateqrcode.OperateCodeEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OperateCodeControllerTest {

    /**
     * A fetched operate code (as FETCH_DONE hands it on) tells the VGA listener its switch time,
     * draws its QR code over the TV video, and when its show time ends the codes are fetched anew.
     */
    @Test
    public void fetchedCodeIsDrawnOnTvLayerThenFetchedAnew() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OperateCodeController.setTvMode(false);
        OperateCodeController.setScreenRect(0, 0, 1280, 720);
        CommandDispatcher.getInstance().init(app, new PromptComponentRegistry(), new DefaultCallbacks());
        LinkedBlockingQueue<String> vga = new LinkedBlockingQueue<>();
        OperateCodeManager manager = OperateCodeManager.getInstance();
        manager.setContext(app);
        manager.setEnabled(true);
        manager.setVgaChangeListener((touch, ms) -> vga.add(touch + "/" + ms));
        OperateCodeController controller = manager.player;
        controller.stopDisplay();
        waitFor(() -> controller.state == OperateCodeController.OPERATE_CODE_HIDE);

        File bg = File.createTempFile("code_bg", ".png");
        try (FileOutputStream out = new FileOutputStream(bg)) {
            Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        OperateCodeBean bean = new OperateCodeBean();
        bean.bg_url = bg.getAbsolutePath();
        bean.qr_url = "http://127.0.0.1:8192/order";
        bean.qr_posx = 20;
        bean.qr_posy = 10;
        bean.qr_width = 120;
        bean.showTime = 1;
        OperateCodeEntity entity = new OperateCodeEntity();
        entity.errcode = 200;
        entity.switch_interval = 30;
        entity.touch = "on";
        entity.list = new ArrayList<>();
        entity.list.add(bean);
        Bundle data = new Bundle();
        data.putSerializable("operateCode", entity);
        controller.sendMessageWithData(OperateCodeController.MSG_TYPE_FETCH_DONE, data);

        assertEquals("on/30000", vga.poll(5, TimeUnit.SECONDS));
        waitFor(() -> controller.state == OperateCodeController.OPERATE_CODE_SHOWING);
        assertEquals(bean.qr_url, controller.qrUrl);
        waitFor(() -> CommandDispatcher.getInstance().tvDisplay != null
                && CommandDispatcher.getInstance().tvDisplay.getView("WX_QRCODE") != null);
        View view = CommandDispatcher.getInstance().tvDisplay.getView("WX_QRCODE");
        // the QR code (black and white modules) stands at the bean's QR offset
        waitFor(() -> qrDrawnAt(view, 20, 140, 60));
        Bitmap shot = draw(view);
        assertEquals(0, shot.getPixel(200, 200));

        // show time over: the hide listener frees the state and, the list being empty, fetches
        // anew from the QR service (here a loopback server that answers an error)
        LinkedBlockingQueue<String> asked = new LinkedBlockingQueue<>();
        HttpServer qrService = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        qrService.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().toString());
            byte[] body = "{\"errcode\":500}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        qrService.start();
        System.setProperty(ApiConfig.SERVER_PROPERTY, "http://127.0.0.1:" + qrService.getAddress().getPort() + "/");
        manager.setEnabled(false);
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            String request = asked.poll(10, TimeUnit.SECONDS);
            assertNotNull(request);
            assertTrue(request, request.startsWith("/stb1/qr/oem/v2?") && request.contains("oemtype="));
            waitFor(() -> controller.state == OperateCodeController.OPERATE_CODE_HIDE && controller.entity == null);
        } finally {
            System.clearProperty(ApiConfig.SERVER_PROPERTY);
            qrService.stop(0);
        }
        controller.stopDisplay();
    }

    /** The VGA listener may come before the player's context: the context set later reaches the controller. */
    @Test
    public void contextSetAfterTheListenerReachesTheController() {
        OperateCodeManager manager = new OperateCodeManager();
        manager.setVgaChangeListener((touch, ms) -> { });
        manager.setContext(RuntimeEnvironment.getApplication());
        assertTrue(manager.player.buildRequestUrl().contains("pkn="));
    }

    /** Bean positions in the 1280x720 design map onto the video rect by the smaller scale; an empty rect is ignored. */
    @Test
    public void beanIsScaledOntoTheVideoRect() {
        OperateCodeController.setScreenRect(100, 50, 1920, 1200);
        OperateCodeController.setScreenRect(0, 0, 0, 720);
        OperateCodeBean bean = new OperateCodeBean();
        bean.bg_posx = 100;
        bean.bg_posy = 40;
        bean.qr_posx = 20;
        bean.qr_width = 120;
        OperateCodeController.scaleBean(bean);
        assertEquals(1.5f, bean.scale, 0f);
        assertEquals(250, bean.bg_posx);
        assertEquals(110, bean.bg_posy);
        assertEquals(30, bean.qr_posx);
        assertEquals(180, bean.qr_width);
        OperateCodeController.setScreenRect(0, 0, 1280, 720);
    }

    private static Bitmap draw(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
        Bitmap shot = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot;
    }

    private static boolean qrDrawnAt(View view, int from, int to, int y) {
        Bitmap shot = draw(view);
        boolean black = false, white = false;
        for (int x = from; x < to; x++) {
            black |= shot.getPixel(x, y) == Color.BLACK;
            white |= shot.getPixel(x, y) == Color.WHITE;
        }
        return black && white;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
