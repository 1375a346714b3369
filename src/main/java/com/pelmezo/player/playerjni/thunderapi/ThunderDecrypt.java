/*
 * Wraps a native cipher object reached through handle; the static block loads the native library
 * before any native call. initCrypt sets it up from a header buffer, and seek, setPosition and
 * setSegPosition move its position. crypt and encryptRange process data in place. checkDecrypt
 * probes a header to find where decryptable data begins, and the synchronized methods serialize
 * use of the handle.
 */
package com.pelmezo.player.playerjni.thunderapi;

import com.pelmezo.ktv.NativeLibLoader;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class ThunderDecrypt {

    static {
        // A load failure is only printed; the first native call then throws UnsatisfiedLinkError.
        try {
            NativeLibLoader.load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Zero after release; checkDecrypt then returns false.
     */
    public long handle = 0;
    /**
     * Static, so a change applies to every instance's size check in crypt.
     */
    public static int blockSize = 8192;

    public ThunderDecrypt() {
        handle = nativeNewDecrypt();
    }

    public static void setCpuOptimize(boolean flag) {
        nativeSetCPUOptimize(flag);
    }

    public int initCrypt(byte[] data, boolean bOnlyDecrypt, boolean crypt, String pwd) {
        return nativeInitCrypt(handle, data, bOnlyDecrypt, crypt, pwd);
    }

    public void setSegPosition(int position) {
        nativeSetSegPosition(handle, position);
    }


    public boolean fflush() {
        return nativeFFlush(handle);
    }

    public boolean seek(long offset) {
        return nativeSeek(handle, offset);
    }

    public synchronized boolean encrypt(byte[] data, int size) {
        return nativeEncrypt(handle, data, size, 0);
    }

    public synchronized boolean crypt(byte[] data, int offset, int size) {

        if (data == null) {
            return false;
        }

        // This form avoids the int overflow of offset + size; with a 16384-byte array and size
        // 8192, offset 8192 passes and 8193 fails.
        if (size > data.length || offset > data.length - size) {
            return false;
        }

        // Only whole 8192-byte blocks are accepted; a size of 0 passes this check.
        if (size % blockSize != 0) {
            return false;
        }

        return nativeCrypt(handle, data, offset, size);
    }

    /**
     * Needs at least 640 bytes, so the 128-byte test is already covered by the 640-byte one. It
     * reports through the two out-parameters where decryption may start and whether the init
     * result was nonzero.
     */
    public synchronized boolean checkDecrypt(byte[] data, AtomicInteger dataDecryptStart, AtomicBoolean dataChanged) {

        if (data == null || data.length < 128) return false;

        if (data.length < 640) return false;

        if (handle == 0) {
            return false;
        }
        int ret = nativeInitCrypt(handle, data, false, false, null);

        dataChanged.set(ret != 0);

        // If the init returns 0, the whole buffer is checked, and the start is 512 on success or 0
        // otherwise.
        if (ret == 0) {
            boolean checkFinish = nativeCheckDecrypt(handle, data);
            if (checkFinish) {
                dataDecryptStart.set(512);
            } else {
                dataDecryptStart.set(0);
            }
            return checkFinish;
        } else {
            // Otherwise bytes 128 to 639 (512 bytes) are checked by themselves; the start is 640
            // on success, or 128 on failure.
            byte[] temp = new byte[640 - 128];
            System.arraycopy(data, 128, temp, 0, 512);
            boolean checkFinish = nativeCheckDecrypt(handle, temp);
            if (checkFinish) {
                dataDecryptStart.set(640);
                return true;
            }
            //从128位的位置可以开始解密
            dataDecryptStart.set(128);
            return false;
        }
    }

    /**
     * Synchronized with the other locked methods, so a crypt or check already running ends before
     * the handle is freed.
     */
    public synchronized void release() {
        nativeDelDecrypt(handle);
        handle = 0;
    }

    public void setPosition(long infoSeekPosition) {
        nativeSetPosition(handle, infoSeekPosition);
    }

    public synchronized boolean encryptRange(byte[] data, int offset, int size) {
        return nativeEncrypt(handle, data, offset, size);
    }

    public final native int nativeInitCrypt(long handle, byte[] data, boolean b, boolean crypt, String pwd);

    public final native boolean nativeSetSegPosition(long handle, int position);

    public static native void nativeSetCPUOptimize(boolean flag);

    public final native long nativeNewDecrypt();

    public final native boolean nativeFFlush(long handle);

    public final native boolean nativeSeek(long handle, long offset);

    public final native boolean nativeEncrypt(long handle, byte[] data, int offset, int size);

    public final native boolean nativeCrypt(long handle, byte[] data, int offset, int size);

    public final native boolean nativeCheckDecrypt(long handle, byte[] data);

    public final native void nativeDelDecrypt(long handle);

    public final native boolean nativeSetPosition(long handle, long infoSeekPosition);

}
