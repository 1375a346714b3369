package com.pelmezo.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.core.util.Pools;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCacheLoadTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final List<Object> ready = new ArrayList<>();
    private final List<Exception> failed = new ArrayList<>();

    private DataCacheGenerator generator(DiskCache cache, CacheKey sourceKey, CacheKey signature) {
        ModelLoaderRegistry registry = new ModelLoaderRegistry(new Pools.SimplePool<List<Throwable>>(4));
        registry.register(java.io.File.class, ByteBuffer.class, new ByteBufferFileLoader.ByteBufferFileLoaderFactory());
        DecodeHelper<Bitmap> helper = new DecodeHelper<>(Collections.singletonList(sourceKey), signature, cache, registry,
                64, 64, new com.bumptech.glide.load.Options(), Priority.NORMAL, Collections.singletonList(ByteBuffer.class));
        return new DataCacheGenerator(helper, new DataFetcherGenerator.FetcherCallback() {
            @Override
            public void onDataFetcherReady(Key key, Object data, DataFetcher<?> fetcher, DataSource source, Key attempted) {
                assertEquals(DataSource.DATA_DISK_CACHE, source);
                ready.add(data);
            }

            @Override
            public void onDataFetcherFailed(Key key, Exception e, DataFetcher<?> fetcher, DataSource source) {
                failed.add(e);
            }
        });
    }

    @Test
    public void coverCachedOnDiskLoadsIntoAnImageView() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DiskCache cache = DiskLruCacheWrapper.create(tmp.newFolder("image_cache"), 1 << 20);
        CacheKey url = new AppVersionKey("http://127.0.0.1/cover/1.png");
        CacheKey signature = AppVersionSignature.getSignature(context);

        Bitmap cover = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        cover.eraseColor(Color.BLUE);
        Encoder<Bitmap> pngEncoder = (bitmap, file, options) -> {
            try (FileOutputStream out = new FileOutputStream(file)) {
                return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                return false;
            }
        };
        cache.put(new DataCacheKey(url, signature), new DataCacheWriter<>(pngEncoder, cover, new Options()));

        assertTrue(generator(cache, url, signature).startNext());
        assertEquals(1, ready.size());
        ByteBuffer data = (ByteBuffer) ready.get(0);
        byte[] bytes = new byte[data.remaining()];
        data.get(bytes);
        ImageView view = new ImageView(context);
        view.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertNotNull(shown);
        assertEquals(8, shown.getWidth());
        assertEquals(Color.BLUE, shown.getPixel(3, 3));

        // another app version does not see the cached file
        ready.clear();
        assertFalse(generator(cache, url, new AppVersionKey("other-version")).startNext());
        assertTrue(ready.isEmpty());
        assertTrue(failed.isEmpty());
    }
}
