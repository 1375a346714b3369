package com.pelmezo.ktv;

import androidx.annotation.NonNull;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Loads data from byte[]s.
 *
 * @param <Data> The type of data that will be decoded from the byte array.
 */
public class ByteArrayLoader<Data> implements qk<byte[], Data> {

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
    public qk.a<Data> b(@NonNull byte[] model, int width, int height, @NonNull fh options) {
        return new qk.a<>(new np(model), new ByteArrayFetcher<>(model, decoder));
    }

    @Override
    public boolean a(@NonNull byte[] model) {
        return true;
    }

    public static class ByteArrayStreamFactory implements rk<byte[], InputStream> {

        @NonNull
        @Override
        public qk<byte[], InputStream> b(@NonNull uk multiFactory) {
            return new ByteArrayLoader<>(new ByteArrayDecoder<InputStream>() {
                @Override
                public Class<InputStream> getDataClass() {
                    return InputStream.class; //获取数据的Class  在ByteArrayFetcher数据获取器中使用
                }

                @Override
                public InputStream decode(byte[] data) { //字节数组解码成InputStream
                    return new ByteArrayInputStream(data);
                }
            });
        }
    }

    public static class ByteArrayBufferFactory implements rk<byte[], ByteBuffer> {

        @NonNull
        @Override
        public qk<byte[], ByteBuffer> b(@NonNull uk multiFactory) {
            return new ByteArrayLoader<>(new ByteArrayDecoder<ByteBuffer>() {
                @Override
                public Class<ByteBuffer> getDataClass() {
                    return ByteBuffer.class;
                }

                @Override
                public ByteBuffer decode(byte[] data) { //字节构成字节缓冲-Buffer
                    return ByteBuffer.wrap(data);
                }
            });
        }
    }

    public static class ByteArrayFetcher<Data> implements nh<Data> {
        public final byte[] bytes;
        public final ByteArrayDecoder<Data> decoder;

        public ByteArrayFetcher(byte[] bytes, ByteArrayDecoder<Data> decoder) {
            this.bytes = bytes; //存在的是字节数组
            this.decoder = decoder; //不同的解码器, byte[]-->InputStream, byte[]-->ByteBuffer
        }

        @NonNull
        @Override
        public Class<Data> a() {
            return decoder.getDataClass();
        }

        @Override
        public void b() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @NonNull
        @Override
        public wg getDataSource() {
            return wg.LOCAL;  //数据来源---本地
        }

        //加载数据
        @Override
        public void d(@NonNull kg priority, @NonNull nh.a<? super Data> callback) {
            callback.e(decoder.decode(bytes)); //解码后交给回调
        }
    }
}
