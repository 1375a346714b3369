/*
 * Serves a local file as a MediaSource through a read-only RandomAccessFile. open must succeed
 * before read or seek. close drops the handle, so open can be called again on the same object.
 */
package com.pelmezo.ktv;

import com.pelmezo.android.stb.util.log.Logger;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileMediaIo implements MediaSource {

    public RandomAccessFile file;

    @Override
    public int read(byte[] buf, int offset, int size) throws IOException {
        return file.read(buf, offset, size);
    }

    @Override
    public void close() throws IOException {
        if (file != null) {
            file.close();
            file = null;
        }
    }

    @Override
    public long getSize() {
        long ret = 0;

        try {
            // A null handle before open throws inside this try, so getSize reports 0 both then and
            // when the length cannot be read.
            ret = file.length();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    @Override
    public int open(String dataSource) throws IOException {
        String fileName = dataSource;
        File file = new File(fileName);
        // A missing path gives -1 without throwing; other open failures surface as IOException
        // from RandomAccessFile.
        if (!file.exists()) {
            Logger.debug("FileMediaIO", "open: " + fileName + " error is not exists");
            return -1;
        }

        this.file = new RandomAccessFile(new File(fileName), "r");

        return 0;
    }

    @Override
    public long seek(long offset) throws IOException {
        file.seek(offset);

        // Returns the resulting pointer; seeking past the end is allowed and does not grow a
        // read-only file.
        return file.getFilePointer();
    }

    @Override
    public String getName() {
        return "FileMediaIO";
    }
}
