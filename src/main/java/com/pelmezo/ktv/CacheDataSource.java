/*
 * Streams an HTTP resource for playback through a local cache file. open() starts a DownloadWorker
 * thread that fetches the resource block by block into a file named after the URL and its ETag,
 * while read() and seek() serve data from that file through ResumableFileManager. The caller's
 * thread and the worker share cacheFile, the finished and stopped flags, and two queues: "seek"
 * and "close" commands go to the worker, and integer replies (0 for success, -1 for failure) come
 * back. open() must run before read() or seek(), because it creates the worker. Breakpoints saved
 * in cacheFile let a later open of the same URL and ETag continue an interrupted download, and the
 * listener is told when the file is complete.
 */
package com.pelmezo.ktv;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Pair;

import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.android.stb.util.model.DownloadBean;
import com.pelmezo.android.stb.util.string.StringUtil;
import com.pelmezo.player.playerjni.thunderapi.ThunderDecrypt;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class CacheDataSource implements MediaSource {

    /**
     * Fallback cache directory on external storage, used when the DownloadBean is null or names no
     * directory; the constructor creates whichever directory is chosen.
     */
    public static final String DEFAULT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.thunder/tmp/video";
    public HttpSource httpSource;
    /**
     * Shared by two threads: the caller's thread reads and seeks through it, and the worker thread
     * records progress and breakpoints in it.
     */
    public ResumableFileManager cacheFile;
    /**
     * Cache path set in open(): the URL's file name plus the ETag with its quotes removed, so each
     * ETag gets its own file; for example, song.mkv with ETag "v2" becomes song.mkv.v2 in the
     * download directory.
     */
    public String filePath;
    public String fileName;
    public DownloadBean downloadBean;
    public String downloadDir;

    public CacheListener listener = null;
    /**
     * Null until open() runs; read() and seek() dereference it without a check, so they need a
     * prior open().
     */
    public DownloadWorker worker = null;

    public CacheDataSource(DownloadBean downloadBean, CacheListener listener) {
        this.listener = listener;
        httpSource = new HttpSource();
        cacheFile = new ResumableFileManager();
        this.downloadBean = downloadBean;
        if (downloadBean != null && !TextUtils.isEmpty(downloadBean.downloadDir)) {
            downloadDir = downloadBean.downloadDir;
        } else {
            downloadDir = DEFAULT_DIR;
        }
        File dir = new File(downloadDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    @Override
    public int read(byte[] output, int start, int length) throws IOException {
        // Once the worker has stopped, reads report end of stream instead of waiting for data that
        // will not arrive; a finished download is never marked stopped, so it keeps reading from
        // the file.
        if (worker.stopped) {
            Logger.error("download is stopped! read return -1");
            return -1;
        } else {
            return cacheFile.readData(output, start, length);
        }
    }

    @Override
    public long seek(long skip) throws IOException {
        Logger.d("seek l:" + skip);
        int pos = (int) skip;
        // The cache file's own position moves first; the worker is consulted only to make sure the
        // data at that position gets downloaded.
        long ret = cacheFile.seekTo(pos);
        if (ret < 0) {
            Logger.error("file seek error! ret:" + ret);
            return -1;
        } else if (worker.finished) {
            return ret;
        } else if (worker.stopped) {
            Logger.error("download is stopped! seek return -1");
            return -1;
        } else {
            // The worker polls commands only between blocks, so this waits up to 10 seconds for the
            // block in progress to be written. Each seek command gets one reply: 0 when the worker has moved
            // or found the file complete, -1 on failure.
            worker.commandQueue.offer(new Pair<String, Integer>("seek", pos));
            Integer result = -1;
            try {
                result = worker.resultQueue.poll(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return -1;
            }
            if (result == null) {
                Logger.error("result is null, 10s timeout");
                return -1;
            } else if (result < 0) {
                return -1;
            } else {
                // On success the method returns the position from cacheFile.seekTo, not the
                // worker's reply.
                return ret;
            }
        }
    }

    @Override
    public void close() throws IOException {
        if (worker != null) {
            // The worker acts on this command, or on the stopped flag, only between blocks;
            // close() does not wait for it.
            worker.commandQueue.offer(new Pair<String, Integer>("close", 1));
            worker.stopped = true;
        }
        // cancelWait runs before closeFile, matching the worker, which calls cancelWait on every
        // path where it sets stopped.
        cacheFile.cancelWait();
        cacheFile.closeFile();
    }

    @Override
    public int open(String url) throws IOException {
        // A negative result from the HTTP source is returned unchanged, before any file or thread
        // is created.
        int ret = httpSource.open(url);
        if (ret < 0) {
            return ret;
        }
        fileName = StringUtil.getUrlFileName(url);
        String path = new File(downloadDir).getAbsolutePath() + "/" + fileName;
        filePath = path + "." + httpSource.getETag().replace("\"", "");
        // Fresh queues for each open; the worker first answers on resultQueue with 0 once the
        // cache file is open, or with -1, and afterwards sends one reply per seek command.
        LinkedBlockingQueue<Integer> resultQueue = new LinkedBlockingQueue<>();
        LinkedBlockingQueue<Pair<String, Integer>> commandQueue = new LinkedBlockingQueue<>();
        worker = new DownloadWorker(resultQueue, commandQueue);
        new Thread(worker).start();
        try {
            // Blocks until that first reply, so open() returns once the cache file is ready,
            // without waiting for the download.
            Integer result = resultQueue.take();
            if (result < 0) {
                return -1;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public long getSize() {
        // The cache file is 128 bytes longer than the HTTP resource, the same length the worker
        // passes to initFileInfo; cache positions sit 128 bytes past the matching HTTP offsets.
        return httpSource.getSize() + 128;
    }

    @Override
    public String getUri() {
        return null;
    }

    /**
     * Marks the cache complete, then notifies the listener, if any, with the path, the URL file
     * name and the cache length.
     */
    private void finishCacheFile() throws IOException {
        cacheFile.markComplete();
        if (listener != null) {
            listener.onCacheFileDownloaded(filePath, fileName, (int) cacheFile.getFileLength());
        }
    }

    /**
     * Runs on its own thread started by open(). While it runs it alone reads the HTTP source and
     * uses the ThunderDecrypt instance, and it reports progress only through cacheFile, the two
     * flags and resultQueue.
     */
    public class DownloadWorker implements Runnable {
        public LinkedBlockingQueue<Integer> resultQueue;
        public LinkedBlockingQueue<Pair<String, Integer>> commandQueue;
        /**
         * finished and stopped are read by read() and seek() on the caller's thread; close() also
         * sets stopped.
         */
        public boolean finished = false;
        public boolean stopped = false;

        public DownloadWorker(LinkedBlockingQueue<Integer> resultQueue, LinkedBlockingQueue<Pair<String, Integer>> commandQueue) {
            this.resultQueue = resultQueue;
            this.commandQueue = commandQueue;
        }

        public LinkedBlockingQueue<Pair<String, Integer>> getCommandQueue() {
            return commandQueue;
        }

        @Override
        public void run() {
            ThunderDecrypt thunderDecrypt = new ThunderDecrypt();
            try {
                File cache = new File(filePath);
                Logger.debug("filepath:" + filePath);
                // The file is created empty if absent so that openFile has something to open; an
                // existing file is left as is, which is what makes the resume branch below
                // possible.
                if (!cache.exists()) {
                    cache.createNewFile();
                }
                cacheFile.initFileInfo(filePath, (int) (httpSource.getSize() + 128));
                int ret = cacheFile.openFile();
                // Any nonzero result counts as failure and is reported to the open() call waiting
                // on resultQueue.
                if (ret != 0) {
                    stopped = true;
                    cacheFile.cancelWait();
                    resultQueue.offer(-1);
                    return;
                }
                resultQueue.offer(0);
                long fileLength = cacheFile.getFileLength();
                String path = cacheFile.getFilePath();
                Logger.debug("path:" + path);
                int headLen = 1024;
                final byte[] head = new byte[headLen];
                // m2 holds one download block of blockSize * 16 bytes; later HTTP reads fill it.
                int blockLen = ThunderDecrypt.blockSize * 16;
                final byte[] m2 = new byte[blockLen];
                // A cache shorter than the 1024-byte head is fetched with a single read and
                // written to the file directly, without ThunderDecrypt, then marked finished.
                if (fileLength < headLen) {
                    ret = httpSource.read(head, 0, headLen);
                    if (ret < 0) {
                        Logger.error("read data error!");
                        stopped = true;
                        cacheFile.cancelWait();
                    } else {
                        File file = new File(path);
                        RandomAccessFile ras = new RandomAccessFile(file, "rw");
                        ras.write(head, 0, ret);
                        ras.close();
                        finished = true;
                        finishCacheFile();
                    }
                    return;
                }
                int downloadPos = cacheFile.getDownloadPosition();
                Logger.debug("start download:" + path + ", to download pos:" + downloadPos);
                if (downloadPos == cacheFile.getFileLength()) {
                    // 已经下载完毕时调用会走到这里
                    finished = true;
                    finishCacheFile();
                    return;
                }
                // HTTP offset at which the data in m2 begins: 512 on a fresh start, because the
                // second half of the head is copied into m2. The loop advances it with each block
                // so that currentLength plus 128 equals the cache's download position.
                long currentLength = 512;
                int size = 0;
                if (downloadPos < headLen) {
                    // 正常流程走这里
                    size = httpSource.read(head, 0, headLen);
                    // initCrypt receives the whole 1024-byte head; only the bytes from 512 on are
                    // fed to the block loop. The resume branch below passes true as the third
                    // argument instead.
                    if (size >= headLen) {
                        thunderDecrypt.initCrypt(head, true, false, path);
                        thunderDecrypt.fflush();
                        Logger.debug("init head end");
                    } else {
                        // 此时有可能是网络异常, 服务器断开
                        throw new IOException("Read data failed! len:" + size + ", head.length:" + headLen);
                    }
                    // Progress starts at cache position 640, which pairs with currentLength 512
                    // under the 128-byte offset.
                    cacheFile.onDownloadProgress(640); //512 + 128
                    if (!cacheFile.saveBreakpoints()) {
                        stopped = true;
                        cacheFile.cancelWait();
                        resultQueue.offer(-1);
                        throw new IOException("Download saveBreakpoints failed!");
                    }
                    if (size < headLen) {
                        System.arraycopy(head, 512, m2, 0, size - 512);
                        ret = size - 512;
                    } else {
                        // With a full head, headRest is 512: those bytes start m2, and the HTTP
                        // read fills the rest up to blockLen; for example, a 4096-byte block would
                        // ask for 3584 more bytes.
                        int headRest = size - 512;
                        System.arraycopy(head, 512, m2, 0, headRest);
                        int readLen = httpSource.read(m2, headRest, blockLen - headRest);
                        if (readLen < 0) {
                            // 已经读至尾部
                            if (!thunderDecrypt.encrypt(m2, headRest)) {
                                stopped = true;
                                cacheFile.cancelWait();
                                resultQueue.offer(-1);
                                throw new IOException("Check auth failed! Stop download file cache!");
                            } else {
                                thunderDecrypt.release();
                                finished = true;
                                finishCacheFile();
                                return;
                            }
                        }
                        // Bytes now in m2: the head's leftover plus whatever this read returned.
                        ret = readLen + headRest;
                    }
                } else {
                    // 文件头已缓存, 从文件读取后继续下载
                    File file = new File(path);
                    RandomAccessFile ras = new RandomAccessFile(file, "rw");
                    // The first 1024 bytes of the cache are read back so that initCrypt can be
                    // rebuilt from what is stored there.
                    ras.read(head);
                    ras.close();
                    thunderDecrypt.initCrypt(head, true, true, path);
                    // ThunderDecrypt seeks by cache position while the HTTP source seeks 128 bytes
                    // earlier; for example, a breakpoint at 5128 resumes HTTP reading at offset
                    // 5000.
                    thunderDecrypt.seek(downloadPos);
                    Logger.debug("seek length:" + downloadPos);
                    currentLength = downloadPos - 128;
                    long seekRet = httpSource.seek(currentLength);
                    if (seekRet < 0) {
                        Logger.error("http seek error, ret:" + seekRet);
                        thunderDecrypt.release();
                        stopped = true;
                        cacheFile.cancelWait();
                        // open() has already received its reply, so this failure shows only
                        // through the stopped flag.
                        return;
                    }
                    cacheFile.updateDownloadRange(downloadPos);
                    ret = httpSource.read(m2, 0, blockLen);
                }
                // Rate cap handed to encryptRange: 6 MiB per second by default. A positive
                // speedLimitSecond in the bean can lower it but never raise it, and dividing by
                // 1000 turns the default 6291456 into 6291.
                long speedLimitSecond = 6 * 1024 * 1024;
                if (downloadBean != null && downloadBean.speedLimitSecond > 0) {
                    speedLimitSecond = Math.min(downloadBean.speedLimitSecond, 6 * 1024 * 1024);
                }
                int speedLimit = (int) (speedLimitSecond / 1000);
                Pair<String, Integer> command;
                long currentSize = 0;
                do {
                    // download and encrypt at same time.
                    if (!thunderDecrypt.encryptRange(m2, ret, speedLimit)) {
                        stopped = true;
                        cacheFile.cancelWait();
                        resultQueue.offer(-1);
                        throw new IOException("Check auth failed! Stop download file cache!!");
                    }
                    thunderDecrypt.fflush();
                    // Progress and currentLength grow by the same block length, which keeps the
                    // +128 relation that the check further down relies on.
                    cacheFile.onDownloadProgress(ret);
                    currentLength += ret;
                    // poll does not block; when no command is waiting, the loop instead checks
                    // that cache progress still matches the HTTP position.
                    command = commandQueue.poll();
                    if (command != null) {
                        switch (command.first) {
                            case "seek":
                                // Breakpoints are saved before leaving the current range so its
                                // progress is kept; a failed save stops the download and sends -1
                                // to the waiting seek.
                                if (cacheFile.saveBreakpoints()) {
                                    int needDownloadPos = command.second;
                                    // cacheFile turns the requested position into the one
                                    // downloading should continue from; a result equal to the file
                                    // length means nothing from there on is missing.
                                    int toDownloadPos = cacheFile.nextPosition(needDownloadPos);
                                    if (toDownloadPos == cacheFile.getFileLength()) {
                                        // 已下载完成
                                        thunderDecrypt.release();
                                        finishCacheFile();
                                        finished = true;
                                        resultQueue.offer(0);
                                        return;
                                    }
                                    Logger.debug("need seek len:" + needDownloadPos + ", real seek len:" + toDownloadPos);
                                    // The HTTP seek's return value becomes the new currentLength,
                                    // so a negative value both signals failure and is what the
                                    // failure branch logs.
                                    currentLength = httpSource.seek((long) (toDownloadPos - 128));
                                    if (currentLength < 0) {
                                        Logger.error("http seek error, ret:" + currentLength);
                                        thunderDecrypt.release();
                                        stopped = true;
                                        cacheFile.cancelWait();
                                        resultQueue.offer(-1);
                                        return;
                                    }
                                    thunderDecrypt.fflush();
                                    thunderDecrypt.seek(toDownloadPos);
                                    cacheFile.updateDownloadRange(toDownloadPos);
                                    // One 0 reply for each successful seek command, which the
                                    // waiting seek() receives.
                                    resultQueue.offer(0);
                                } else {
                                    stopped = true;
                                    cacheFile.cancelWait();
                                    resultQueue.offer(-1);
                                    throw new IOException("Download saveBreakpoints failed!");
                                }
                                break;
                            case "close":
                                Logger.error("http close");
                                thunderDecrypt.release();
                                // The save result is ignored here, since the worker exits on close
                                // either way.
                                cacheFile.saveBreakpoints();
                                stopped = true;
                                cacheFile.cancelWait();
                                resultQueue.offer(-1);
                                return;
                        }
                    } else {
                        downloadPos = cacheFile.getDownloadPosition();
                        if (downloadPos == cacheFile.getFileLength()) {
                            break;
                        }
                        // Contiguity check: for example, currentLength 5000 matches a download
                        // position of 5128, so reading continues without a seek.
                        if (downloadPos == currentLength + 128) {
                            // 当前下载进度与已下载的一致, 不需要seek
                            if (++currentSize % 8 == 0 && !cacheFile.saveBreakpoints()) {
                                stopped = true;
                                cacheFile.cancelWait();
                                resultQueue.offer(-1);
                                throw new IOException("Download saveBreakpoints failed!");
                            }
                        } else {
                            // 此时下载进度与已下载进度不一致, 需要重新seek
                            Logger.info("toDownloadPos:" + (cacheFile.getDownloadPosition() - 128) + ", currentLength:" + currentLength);
                            // After saving breakpoints, the HTTP source moves to 128 bytes before
                            // cacheFile's position and ThunderDecrypt moves to the position
                            // itself.
                            if (cacheFile.saveBreakpoints()) {
                                currentLength = httpSource.seek((long) (downloadPos - 128));
                                if (currentLength < 0) {
                                    Logger.error("http seek error, ret:" + currentLength);
                                    thunderDecrypt.release();
                                    stopped = true;
                                    cacheFile.cancelWait();
                                    resultQueue.offer(-1);
                                    return;
                                }
                                Logger.error("http seek end, pos:" + downloadPos);
                                thunderDecrypt.seek(downloadPos);
                                cacheFile.updateDownloadRange(downloadPos);
                            } else {
                                stopped = true;
                                cacheFile.cancelWait();
                                resultQueue.offer(-1);
                                throw new IOException("Download saveBreakpoints failed!");
                            }
                        }
                    }
                    ret = httpSource.read(m2, 0, blockLen);
                    // A negative read exactly at the HTTP end position means the range has run
                    // out; if the cache still has gaps, reading restarts at cacheFile's download
                    // position instead of ending the loop.
                    if (ret < 0 && httpSource.getCurrentPosition() == httpSource.getEndPosition()) {
                        // 已经读至尾部, 需要查询下次seek的具体位置
                        downloadPos = cacheFile.getDownloadPosition();
                        if (downloadPos == cacheFile.getFileLength()) {
                            break;
                        } else {
                            Logger.error("read to file end, return to first breakpoint, pos:" + downloadPos);
                            if (cacheFile.saveBreakpoints()) {
                                currentLength = httpSource.seek((long) (downloadPos - 128));
                                if (currentLength < 0) {
                                    Logger.error("http seek error, ret:" + currentLength);
                                    thunderDecrypt.release();
                                    stopped = true;
                                    cacheFile.cancelWait();
                                    resultQueue.offer(-1);
                                    return;
                                }
                                Logger.error("http seek end, pos:" + downloadPos);
                                thunderDecrypt.fflush();
                                thunderDecrypt.seek(downloadPos);
                                cacheFile.updateDownloadRange(downloadPos);
                                // The block read after wrapping becomes ret, so the loop condition
                                // tests it rather than the earlier negative result.
                                ret = httpSource.read(m2, 0, blockLen);
                            } else {
                                stopped = true;
                                cacheFile.cancelWait();
                                resultQueue.offer(-1);
                                throw new IOException("Download saveBreakpoints failed!");
                            }
                        }
                    }
                    // Picks up a stopped flag set by close() on the caller's thread, once per
                    // block.
                    if (stopped) {
                        thunderDecrypt.release();
                        cacheFile.cancelWait();
                        resultQueue.offer(-1);
                        return;
                    }
                } while (ret >= 0);
                // A negative read anywhere other than the end of a range, or a failed read after
                // wrapping, ends the loop with the file incomplete; the exception path then saves
                // breakpoints.
                if (cacheFile.getDownloadPosition() != cacheFile.getFileLength()) {
                    throw new IOException("Read data failed! ret:" + ret);
                }
                // Failures while finishing are reported as -1 here rather than passed to the outer
                // handler.
                try {
                    thunderDecrypt.release();
                    finishCacheFile();
                    finished = true;
                    resultQueue.offer(0);
                } catch (Exception e) {
                    e.printStackTrace();
                    stopped = true;
                    cacheFile.cancelWait();
                    resultQueue.offer(-1);
                }
                Logger.debug("onDownloaded:" + path);
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    thunderDecrypt.release();
                    cacheFile.saveBreakpoints();
                    stopped = true;
                    cacheFile.cancelWait();
                    resultQueue.offer(-1);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

}
