package com.pelmezo.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ApngDrawableTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes("ISO-8859-1");
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }

    private static byte[] pixels(int argb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 4; y++) {
            raw.write(0);
            for (int x = 0; x < 4; x++) {
                raw.write(Color.red(argb));
                raw.write(Color.green(argb));
                raw.write(Color.blue(argb));
                raw.write(Color.alpha(argb));
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw.toByteArray());
        }
        return z.toByteArray();
    }

    private static byte[] frameControl(int seq) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(b);
        d.writeInt(seq);
        d.writeInt(4);
        d.writeInt(4);
        d.writeInt(0);
        d.writeInt(0);
        d.writeShort(10);
        d.writeShort(100);
        d.writeByte(0);
        d.writeByte(0);
        return b.toByteArray();
    }

    /** A 4x4 image, red then green, 100 ms each, played once. */
    private File writeApng(boolean animated) throws IOException {
        File file = tmp.newFile(animated ? "anim.png" : "still.png");
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.write(PngChunkStream.SIGNATURE);
            chunk(out, "IHDR", new byte[]{0, 0, 0, 4, 0, 0, 0, 4, 8, 6, 0, 0, 0});
            if (animated) {
                chunk(out, "acTL", new byte[]{0, 0, 0, 2, 0, 0, 0, 1});
                chunk(out, "fcTL", frameControl(0));
            }
            chunk(out, "IDAT", pixels(Color.RED));
            if (animated) {
                chunk(out, "fcTL", frameControl(1));
                byte[] data = pixels(Color.GREEN);
                byte[] fdat = new byte[data.length + 4];
                fdat[3] = 2;
                System.arraycopy(data, 0, fdat, 4, data.length);
                chunk(out, "fdAT", fdat);
            }
            chunk(out, "IEND", new byte[0]);
        }
        return file;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void framesDecodeWithTheirOwnPixels() throws Exception {
        ApngReader reader = new ApngReader(writeApng(true));
        reader.read();
        assertEquals(2, reader.getFrameCount());
        assertEquals(1, reader.numPlays);
        assertEquals(100, reader.frames.get(1).delayMs);
        assertEquals(Color.RED, reader.decodeFrame(0).getPixel(1, 1));
        assertEquals(Color.GREEN, reader.decodeFrame(1).getPixel(2, 2));
    }

    // Legacy graphics: the drawable reads its size with BitmapFactory.decodeFile, which native
    // graphics on Java 17 can run only with java.io opened to Robolectric.
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void playsTheFramesInTurnAndStartsAgainAfterTheLastLoop() throws Exception {
        AppContext.init((Application) RuntimeEnvironment.getApplication());
        File file = writeApng(true);
        assertTrue(ApngDrawable.isValidApng(file));

        ApngDrawable drawable = new ApngDrawable(null, Uri.fromFile(file), ImageView.ScaleType.FIT_XY);
        assertEquals(4, drawable.imageWidth);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, drawable.frameLoader.frameCount);
        assertEquals(0, drawable.frameIndex);
        assertNotNull(drawable.currentFrame);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
        assertEquals(0, drawable.frameIndex);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, drawable.frameIndex);

        // the single loop is over: the drawable finishes, then restarts from the first frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, drawable.frameIndex);
        assertFalse(drawable.isFinished());
    }

    @Test
    public void aStillPngOrABrokenFileIsNoAnimation() throws Exception {
        assertFalse(ApngDrawable.isValidApng(writeApng(false)));
        File broken = tmp.newFile("broken.png");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write(new byte[]{1, 2, 3});
        }
        assertFalse(ApngDrawable.isValidApng(broken));
    }
}
