package com.pelmezo.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.pelmezo.ktv.thunderextension.tvlayer.entity.command.GeneralDrawCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GeneralLayersManagerTest {

    /** A TV display command: the QR section is drawn on the prompt layer, and hiding it clears the layer. */
    @Test
    public void showDrawsSectionOnPromptLayerAndHideRemovesIt() {
        Application app = RuntimeEnvironment.getApplication();
        LayerDisplay tv = new LayerDisplay(app, new PromptComponentRegistry(), true);
        GeneralLayersManager layers = new GeneralLayersManager(app);
        layers.handle(tv);
        View view = tv.getView("WX_QRCODE");
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);

        layers.handle(GeneralDrawCommand.builder("WX_QRCODE").show()
                .newSection("qr")
                .addColor(0, 0, 300, 40, Color.RED)
                .addQrCode(50, 50, 200, 0, "http://127.0.0.1:8192/order")
                .build());

        Bitmap shot = draw(view);
        assertEquals(Color.RED, shot.getPixel(10, 10));
        // a QR code holds both black modules and white ones
        boolean black = false, white = false;
        for (int x = 50; x < 250; x++) {
            int p = shot.getPixel(x, 120);
            black |= p == Color.BLACK;
            white |= p == Color.WHITE;
        }
        assertTrue(black && white);

        layers.handle(GeneralDrawCommand.builder("WX_QRCODE").hide().newSection("qr").build());
        assertEquals(0, draw(view).getPixel(10, 10));
    }

    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
