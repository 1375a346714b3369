/*
 * Wraps a MediaSource and returns its bytes either as stored or through a StreamDecryptor. The
 * choice is made when open reads a 640-byte head and offers it to decryptor.decryptChunk. read
 * dispatches to readPlain or readEncryptedHead. The encrypted path reads whole
 * ThunderDecrypt.blockSize blocks via readEncrypted and keeps a partly served block in
 * decryptBuffer behind bufferStream. seek aligns offsets to blocks and refills that buffer,
 * optionally shifted into a sub-range set by rangeFractions. open must succeed before reading or
 * seeking, and close drops all state.
 */
package com.pelmezo.ktv;

import android.util.Log;

import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.player.playerjni.thunderapi.ThunderDecrypt;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public class DecryptMediaIo implements MediaSource {

    /**
     * Set to null by close or a failed open; after that reads, getSize and seekEncrypted return 0
     * and getPath returns null.
     */
    public MediaSource source;
    public StreamDecryptor decryptor = null;

    /**
     * The first 640 source bytes read by open; headBytesConsumed counts how many of them have been
     * handed out or skipped.
     */
    public byte[] headBuffer = null;
    /**
     * Holds one block of output. Its unread bytes always sit at the tail, so bufferStream, whose
     * mark is 0, can reset and skip to them, and available() equals what is left to serve.
     */
    public byte[] decryptBuffer = null;
    public ByteArrayInputStream bufferStream = null;
    public int rangeFractions[] = null;
    public long mBeginPos = 0;
    public long mEndPos = 0;
    public long mFileSize = 0;

    public AtomicInteger headBytesConsumed = new AtomicInteger(0);


    public DecryptMediaIo(MediaSource source,int rangeFractions[]) {
        this.source = source;
        if ( rangeFractions != null ) this.rangeFractions = rangeFractions.clone();
        mBeginPos = 0;
        mEndPos = 0;
    }


    @Override
    public String getPath() {
        if (source == null) return null;
        return source.getPath();
    }

    private boolean isEncrypted() {
        return null != decryptor;
    }


    @Override
    public void close() throws IOException {
        Log.d("DecryptMediaIO", "close:");
        headBuffer = null;
        decryptBuffer = null;
        bufferStream = null;

        if (null != source) {
            source.close();
            source = null;
        }

        if (null != decryptor) {
            decryptor.release();
            decryptor = null;
        }

    }

    /**
     * Reads exactly len bytes from the source and hands them to decryptor.feed. len must be a
     * multiple of blockSize, else 0 is returned. A short source read returns its count without
     * feeding, and feed returning 0 makes the result 0.
     */
    public int readEncrypted(byte[] buffer, int offset, int len) throws IOException {

        if (source == null) return 0;

        if (len % ThunderDecrypt.blockSize != 0) {
            Log.d("DecryptMediaIO", "readAndEncrypted: len%ThunderDecrypt.BUFFER_SIZE != 0");
            return 0;
        }

        int ret;

        if (len != (ret = source.read(buffer, offset, len)))
            return ret;

        if (0 == decryptor.feed(buffer, offset, len)) {
            Log.e("DecryptMediaIO", "decrypt: error" + len);
            return 0;
        }


        return len;

    }


    /**
     * Serves unread head bytes first, then continues from the source. With 640 head bytes left and
     * len 1000, it copies 640, asks the source for 360, and returns 640 plus that count, or 640 if
     * the source gives -1.
     */
    public int readPlain(byte[] buffer, int offset, int len) throws IOException {
        int ret;

        if (source == null) {
            return 0;
        }

        if (headBuffer == null) {
            return source.read(buffer, offset, len);
        } else {
            int remainingHeadBytes = headBuffer.length - headBytesConsumed.get();
            if (remainingHeadBytes > 0) {
                int headBytesToCopy = Math.min(len, remainingHeadBytes);
                System.arraycopy(headBuffer, headBytesConsumed.getAndAdd(headBytesToCopy), buffer, offset, headBytesToCopy);
                if (headBytesToCopy == len) {
                    return len;
                } else {
                    ret = source.read(buffer, offset + headBytesToCopy, len - headBytesToCopy);
                    ret = headBytesToCopy + Math.max(ret, 0);
                }
            } else {
                ret = source.read(buffer, offset, len);
            }

            return ret;
        }
    }

    @Override
    public long getSize() {
        if (source == null) return 0;
        long fileLen;
        if (mBeginPos > 0 ) {
            fileLen = mEndPos - mBeginPos;
        } else {
            fileLen = source.getSize();
        }

        if (isEncrypted()) {
            return fileLen - (decryptor.isStopped()?headBytesConsumed.get():512);
        } else {
            return fileLen;
        }

    }

    @Override
    public int open(String path) throws IOException {

        int ret = 0;
        headBytesConsumed.set(0);
        if (null == source) {
            ret = -1;
            return ret;
        }

        if ((ret = source.open(path)) < 0) {
            Log.d("DecryptMediaIO", "open: error " + ret);
            return ret;
        }

        mFileSize = source.getSize();
        if ( null != rangeFractions ) {
            // With rangeFractions[0] at 2500 and [3] at 7500 on a 1,000,000-byte source, mBeginPos
            // is 250000 and mEndPos is 750000. A zero begin leaves range mode off, so the array
            // needs at least four elements.
            mBeginPos = (long)(source.getSize() * (rangeFractions[0] / 10000.0));
            mEndPos = (long)(source.getSize() * (rangeFractions[3] /10000.0));
        }

        headBuffer = new byte[640];
        // On a short head the source is closed and dropped, so every later call sees a null
        // source.
        if (source.read(headBuffer, 0, 640) != headBuffer.length) {
            headBuffer = null;
            source.close();
            source = null;
            Log.d("DecryptMediaIO", "open: " + getPath() + " length < 640,open error");
            ret = -2;
        } else {
            if (null != decryptor) {
                decryptor.release();
            }
            decryptor = new StreamDecryptor();

            //明文直接返回
            if (!decryptor.decryptChunk(headBuffer, headBytesConsumed)) {
                // When decryptChunk returns false the decryptor is dropped, so read uses readPlain
                // and the head bytes are served unchanged.
                decryptor.release();
                decryptor = null;
            } else {
                decryptBuffer = new byte[ThunderDecrypt.blockSize];
                bufferStream = new ByteArrayInputStream(decryptBuffer);
                flushHead();
            }
        }

        if (mBeginPos > 0 ) {
            seek(0);
        }

        Log.d("DecryptMediaIO", " isEncrypted  " + isEncrypted());

        return ret;
    }

    /**
     * When head bytes remain and the decryptor reports decrypted, the whole head is marked used,
     * bufferStream is emptied and the source is moved to 512. Otherwise the leftover head bytes go
     * to the tail of decryptBuffer; for example, 40 left land in its last 40 slots, and
     * bufferStream skips everything before them.
     */
    private void flushHead() throws IOException {


        int remaining;
        if ((remaining = headBuffer.length - headBytesConsumed.get()) > 0) {
            if (decryptor.isDecrypted()) {
                headBytesConsumed.set(headBuffer.length);
                bufferStream.skip(bufferStream.available());
                source.seek(512);
            } else {
                bufferStream.reset();
                System.arraycopy(headBuffer, headBytesConsumed.get(), decryptBuffer, decryptBuffer.length - remaining, remaining);
                bufferStream.skip(decryptBuffer.length - remaining);
            }
        } else {
            bufferStream.skip(bufferStream.available());
        }

    }

    @Override
    public long seek(long l) throws IOException {

        long ret = 0;
        if ( mBeginPos > 0 ) {
            long target = Math.min(mBeginPos + l, mEndPos);
            Logger.info("l = " + target + " mBeginPos = " + mBeginPos + " mEndPos = " + mEndPos + " mFileSize = " + mFileSize);
            ret = seekEncrypted(target);
            if ( ret == target ) ret = l;
            else ret = -1;
        } else {
            ret = seekEncrypted(l);
        }

        return ret;
    }

    /**
     * Maps a logical offset to a block-aligned source position, then refills decryptBuffer with
     * that block and skips into it. Offsets that fall inside the unread head are served from the
     * head instead.
     */
    public long seekEncrypted(long l) throws IOException {

        long seekRet;
        int seekHeadOffset;


        if (source == null) return 0;
        Log.d("DecryptMediaIO", "seek:l " + l);
        if (isEncrypted()) {
            int seekOffset;
            int remaining = headBuffer.length - headBytesConsumed.get();



            if (remaining > 0 ) {
                if (l < remaining) {
                    // The head is put back into bufferStream and l bytes are skipped in it. The
                    // source is set to 640 and the decryptor to 0, so reading continues after the
                    // head.
                    flushHead();
                    bufferStream.skip(l);
                    source.seek(640);
                    Logger.debug("DecryptMediaIO", "seek:l " + l + " ret = " + l);
                    decryptor.seek(0);
                    return l;
                } else {
                    // For example, remaining 100 and l = 100 + 2*blockSize + 5 give seekOffset 5
                    // and seekRet 2*blockSize.
                    seekOffset = (int) ((l - remaining) % ThunderDecrypt.blockSize);
                    seekRet = (l - remaining - seekOffset);
                }
            } else {
                seekOffset = (int) (l % ThunderDecrypt.blockSize);
                seekRet = (l - seekOffset);
            }


            //seekRet 需要向前偏移，找到正确的起始位置
            seekHeadOffset = decryptor.isStopped()?640:512;
            long seekTarget = seekHeadOffset + seekRet;
            long setRet;
            // A source that cannot reach the target makes the whole seek report 0.
            if ((setRet = source.seek(seekTarget)) != seekTarget) {
                Logger.error("DecryptMediaIO", "seek: error target is:" + seekTarget + " ,setRet = " + setRet + ",ispacked:" + decryptor.isStopped() + ", seekHeadOffset:" + seekHeadOffset);
                return 0;
            }

            decryptor.seek(seekRet);
            resyncHead(seekOffset);
            // Adds back what was split off, so the result is l when head bytes remained and also
            // when remaining is zero.
            seekRet = seekRet + seekOffset + remaining;
        } else {
            seekRet = source.seek(l);
            // A plain stream drops the cached head, because after a seek it no longer matches the
            // read position.
            headBuffer = null;
        }


        Logger.debug("DecryptMediaIO", "seek:l " + l + " ret = " + seekRet);
        return seekRet;
    }

    /**
     * Reads the block at the new position into decryptBuffer and skips seekOffset bytes, so the
     * next read starts at the exact offset.
     */
    private void resyncHead(long seekOffset) throws IOException {
        bufferStream.reset();
        readEncrypted(decryptBuffer, 0, decryptBuffer.length);
        bufferStream.skip(seekOffset);
    }

    /**
     * Serves bytes left in bufferStream first, then whole blocks straight into the caller's
     * buffer, then one extra block into decryptBuffer for the tail, keeping the rest of that block
     * for later calls.
     */
    public int readEncryptedHead(byte[] buffer, int offset, int len) throws IOException {


        int ret = 0;
        int ret2 = 0;
        int toReadLen = 0;
        if (source == null) return 0;

        if (bufferStream.available() > 0) {
            if (len == (ret = bufferStream.read(buffer, offset, len)))
                return len;
        }

        toReadLen = len - ret;
        if (toReadLen / ThunderDecrypt.blockSize > 0) {
            toReadLen = (toReadLen / ThunderDecrypt.blockSize) * (ThunderDecrypt.blockSize);
            ret2 = readEncrypted(buffer, offset + ret, toReadLen);
            ret = ret > 0 ? ret + Math.max(ret2, 0) : ret2;
            if (ret == len) {
                return ret;
            }
        }

        if (ret < 0) {
            return ret;
        }

        toReadLen = len - ret;
        if (toReadLen > decryptBuffer.length) {
            toReadLen = decryptBuffer.length;
        }

        ret2 = readEncrypted(decryptBuffer, 0, decryptBuffer.length);
        if (ret2 <= 0) {
            if (ret > 0) return ret;
            else
                return ret2;
        }

        // A short block is moved to the tail, so the rule that decryptBuffer keeps its unread
        // bytes at the tail still holds.
        if (ret2 < decryptBuffer.length) {
            //还原顺序
            System.arraycopy(decryptBuffer, 0, decryptBuffer, decryptBuffer.length - ret2, ret2);
            bufferStream.reset();
            bufferStream.skip(decryptBuffer.length - ret2);
        } else {
            bufferStream.reset();
        }

        ret += bufferStream.read(buffer, offset + ret, toReadLen);


        return ret;
    }

    @Override
    public int read(byte[] bytes, int offset, int len) throws IOException {
        return isEncrypted() ? readEncryptedHead(bytes, offset, len) : readPlain(bytes, offset, len);
    }

    public DecryptMediaIo(MediaSource source) {
        this.source = source;
        mBeginPos = 0;
        mEndPos = 0;
    }

}
