/*
 * Wraps a native data source handle. The constructor creates it, attaches a new NativeDecrypt
 * context and a file path, then registers the Java object in sourceMap under that handle. Native
 * code requests deletion by calling postMessageFromNative with what 1 and the pointer. A shared
 * background thread then frees the native object, removes the map entry and releases the decrypt
 * context.
 */
package com.pelmezo.ktv.thunderijkplayer.jni;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Keep;

import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.player.playerjni.thunderapi.NativeDecrypt;

import java.util.HashMap;

@Keep
public class NativeDataSource {
    /**
     * Guarded by synchronizing on the map itself. It keeps a strong reference to each live
     * instance until its delete message is handled.
     */
    public static HashMap<Long, NativeDataSource> sourceMap = new HashMap<>();

    static {
        // A single looper thread, started when the class loads, handles every deletion one at a
        // time.
        HandlerThread handlerThread = new HandlerThread("NativeDataSource");
        handlerThread.start();
        handler = new DeleteHandler(handlerThread.getLooper());
    }
    public long nativeDataSourcePtr;
    public NativeDecrypt decrypt;

    public NativeDataSource(String path)
    {
        nativeDataSourcePtr = nativeCreateDataSource();
        decrypt = new NativeDecrypt();

        nativeSetDecryptContext(nativeDataSourcePtr, decrypt.getHandle());
        nativeSetFilePath(nativeDataSourcePtr, path);

        // If a delete for this pointer is handled before this put, the remove there finds nothing
        // and this decrypt context is never released by the handler.
        synchronized (sourceMap) {
            sourceMap.put(nativeDataSourcePtr, this);
        }
        Logger.debug("new NativeDataSource:" + nativeDataSourcePtr+",sourceMap.size:"+sourceMap.size());
    }

    public static DeleteHandler handler;

    public static void postMessageFromNative(int what, long ptr)
    {
        // The pointer is boxed into a Long in msg.obj, and handleMessage unboxes it.
        Message msg = handler.obtainMessage(what);
        msg.obj = ptr;
        handler.sendMessage(msg);
    }

    public static class DeleteHandler extends Handler
    {
        public DeleteHandler(Looper looper)
        {
            super(looper);
        }
        @Override
        public void handleMessage(Message msg)
        {
            // Only what == 1 is handled; any other code is dropped without effect.
            if(msg.what == 1) {
                long ptr = (long) msg.obj;
                Logger.debug("before delete NativeDataSource");
                // The native object is freed first. The map removal is locked because constructors
                // on other threads may be adding entries at the same time.
                nativeDeleteDataSource(ptr);
                NativeDataSource source;
                synchronized (sourceMap) {
                    source = sourceMap.remove(ptr);
                }
                // A pointer that was never registered or was already removed gives null, and
                // nothing further is released.
                if (source != null) {
                    source.release();
                }
                Logger.debug("delete NativeDataSource:" + ptr+",sourceMap.size:"+ sourceMap.size());
            }
        }
    }

    /**
     * Setting decrypt to null after release means any later use of this field on the instance
     * fails with a NullPointerException.
     */
    private void release() {
        decrypt.release();
        decrypt = null;
    }

    public long getDataSourceProtocol()
    {
        // Asks native code for the protocol pointer of the handle stored in this instance.
        return nativeGetDataSourceProtocolPtr(nativeDataSourcePtr);
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    public static native long nativeCreateDataSource();
    public static native void nativeDeleteDataSource(long nativeDataSourcePtr);
    public static native void nativeSetDecryptContext(long nativeDataSourcePtr, long decryptCtx);
    public static native void nativeSetFilePath(long nativeDataSourcePtr, String path);
    public static native long nativeGetDataSourceProtocolPtr(long nativeDataSourcePtr);
}
