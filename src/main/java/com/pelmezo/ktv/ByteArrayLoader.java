/*
 * Lets Glide load images from in-memory byte arrays. buildLoadData pairs a cache key for the array
 * with a ByteArrayFetcher, and the fetcher's loadData runs the decoder on the bytes and hands the
 * result straight to the callback. The same decoder object passes from a factory into the loader
 * and then into every fetcher that loader builds, and its getDataClass tells Glide which data type
 * to expect. ByteArrayStreamFactory and ByteArrayBufferFactory are the two ways to register it,
 * producing InputStream or ByteBuffer data respectively.
 */
package com.pelmezo.ktv;

import androidx.annotation.NonNull;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.signature.ObjectKey;

/**
 * Loads data from byte[]s.
 *
 * @param <Data> The type of data that will be decoded from the byte array.
 */
public class ByteArrayLoader<Data> implements ModelLoader<byte[], Data> {

    /**
     * Strategy that turns raw bytes into the data type Glide decodes next; getDataClass must name
     * the same type that decode returns.
     */
    public interface ByteArrayDecoder<Data> { //字节数组解码器
        Class<Data> getDataClass();

        Data decode(byte[] bytes);
    }

    public final ByteArrayDecoder<Data> decoder;

    public ByteArrayLoader(ByteArrayDecoder<Data> decoder) {
        this.decoder = decoder; //使用的数据解码器InputStream, ByteBuffer
    }

    //构造加载数据
    @Override
    public LoadData<Data> buildLoadData(@NonNull byte[] model, int width, int height, @NonNull Options options) {
        // ObjectKey compares its model with equals, which for a byte[] is identity, so two arrays
        // with equal contents get separate cache keys. Width, height and options play no part in
        // the key or the fetch.
        return new LoadData<>(new ObjectKey(model), new ByteArrayFetcher<>(model, decoder));
    }

    @Override
    public boolean handles(@NonNull byte[] model) {
        // Accepts every byte array, so Glide never skips this loader for a byte[] model.
        return true;
    }

    /**
     * Builds a loader whose data is an InputStream over the array; multiFactory is not used
     * because no other loader is delegated to.
     */
    public static class ByteArrayStreamFactory implements ModelLoaderFactory<byte[], InputStream> {

        @NonNull
        @Override
        public ModelLoader<byte[], InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ByteArrayLoader<>(new ByteArrayDecoder<InputStream>() {
                @Override
                public Class<InputStream> getDataClass() {
                    return InputStream.class; //获取数据的Class  在ByteArrayFetcher数据获取器中使用
                }

                @Override
                public InputStream decode(byte[] data) { //字节数组解码成InputStream
                    // ByteArrayInputStream reads the given array in place rather than copying it.
                    return new ByteArrayInputStream(data);
                }
            });
        }
    }

    public static class ByteArrayBufferFactory implements ModelLoaderFactory<byte[], ByteBuffer> {

        @NonNull
        @Override
        public ModelLoader<byte[], ByteBuffer> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ByteArrayLoader<>(new ByteArrayDecoder<ByteBuffer>() {
                @Override
                public Class<ByteBuffer> getDataClass() {
                    // ByteBuffer.wrap shares the array, so the buffer's position 0 is the first
                    // byte of the model.
                    return ByteBuffer.class;
                }

                @Override
                public ByteBuffer decode(byte[] data) { //字节构成字节缓冲-Buffer
                    return ByteBuffer.wrap(data);
                }
            });
        }
    }

    /**
     * Holds one model's bytes and the decoder chosen by its factory, and does all of its work
     * inside loadData.
     */
    public static class ByteArrayFetcher<Data> implements DataFetcher<Data> {
        public final byte[] bytes;
        public final ByteArrayDecoder<Data> decoder;

        public ByteArrayFetcher(byte[] bytes, ByteArrayDecoder<Data> decoder) {
            this.bytes = bytes; //存在的是字节数组
            this.decoder = decoder; //不同的解码器, byte[]-->InputStream, byte[]-->ByteBuffer
        }

        @NonNull
        @Override
        public Class<Data> getDataClass() {
            return decoder.getDataClass();
        }

        /**
         * Nothing is opened, so there is nothing to release.
         */
        @Override
        public void cleanup() {
            // Do nothing.
        }

        /**
         * Decoding finishes synchronously inside loadData, so there is no pending work to abort.
         */
        @Override
        public void cancel() {
            // Do nothing.
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // LOCAL marks the bytes as coming from the device rather than from a remote source.
            return DataSource.LOCAL;  //数据来源---本地
        }

        //加载数据
        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Data> callback) {
            // Runs on whatever thread Glide calls loadData on; the callback only ever receives
            // onDataReady, and any exception from decode escapes to the caller.
            callback.onDataReady(decoder.decode(bytes)); //解码后交给回调
        }
    }
}
