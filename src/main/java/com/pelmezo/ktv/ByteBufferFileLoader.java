/*
 * Lets Glide load File models as ByteBuffers. The factory builds the loader, and the loader pairs
 * each file with a key and a fetcher. Glide later calls the fetcher's loadData, which reads the
 * whole file and passes either the buffer or the IOException to the callback. Each fetcher keeps
 * only its own file, so loads share no state.
 */
package com.pelmezo.ktv;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.ByteBufferUtil;

/**
 * A {@link ModelLoader} that obtains {@link ByteBuffer ByteBuffers} for {@link File Files}.
 */
public class ByteBufferFileLoader implements ModelLoader<File, ByteBuffer> {

    @Override
    public LoadData<ByteBuffer> buildLoadData(@NonNull File file, int width, int height,
                                              @NonNull Options options) {
        // The cache key is built from the file alone, so requests for different sizes or options
        // of the same file get the same key.
        return new LoadData<ByteBuffer>(new AppVersionKey(file), new ByteBufferFetcher(file));
    }

    @Override
    public boolean handles(@NonNull File file) {
        // Every File is accepted, so this loader is offered for all File models that reach it.
        return true;
    }

    public static final class ByteBufferFetcher implements DataFetcher<ByteBuffer> {
        public final File file;

        public ByteBufferFetcher(File file) {
            this.file = file;
        }

        @Override
        public void loadData(@NonNull Priority priority,
                             @NonNull DataCallback<? super ByteBuffer> callback) {
            ByteBuffer result;
            try {
                // The read finishes before loadData returns, so the callback is called on the
                // thread Glide used for loadData.
                result = ByteBufferUtil.fromFile(file);
            } catch (IOException e) {
                if (Log.isLoggable("ByteBufferFileLoader", Log.DEBUG)) {
                    Log.d("ByteBufferFileLoader", "Failed to obtain ByteBuffer for file", e);
                }
                callback.onLoadFailed(e);
                // Returning here keeps onDataReady from also being called, so the callback hears
                // exactly one outcome.
                return;
            }

            callback.onDataReady(result);
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        /**
         * Nothing is left to interrupt, because loadData has already finished by the time it
         * returns.
         */
        @Override
        public void cancel() {
            // Do nothing.
        }

        @NonNull
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }

    /**
     * Factory for loading {@link ByteBuffer ByteBuffers} from {@link File Files}.
     */
    public static class ByteBufferFileLoaderFactory implements ModelLoaderFactory<File, ByteBuffer> {
        @NonNull
        @Override
        public ModelLoader<File, ByteBuffer> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ByteBufferFileLoader();
        }

    }
}
