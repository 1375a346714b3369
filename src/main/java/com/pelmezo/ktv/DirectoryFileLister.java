/*
 * Lists the entries of a directory path as File objects in ascending order of last-modified time,
 * returning null when the path is empty, missing, a plain file, or cannot be listed.
 */
package com.pelmezo.ktv;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DirectoryFileLister implements FileListSource{
    @Override
    public List<File> listFilesSortedByModified(String directory) {
        if (StringUtil.isEmpty(directory)) return null;
        File dir = new File(directory);
        if (!dir.exists() || dir.isFile()) return null;
        File[] files = dir.listFiles();
        // listFiles returns null on an I/O error, so a directory that exists but cannot be read
        // also yields null.
        if (files == null) return null;
        ArrayList<File> targets = new ArrayList<>(Arrays.asList(files));
        //按修改时间升序排序
        Collections.sort(targets, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                if(o1 == null && o2 == null) return 0;
                if(o1 == null) return -1;
                if(o2 == null) return 1;
                return Long.compare(o1.lastModified(), o2.lastModified());
            }
        });
        return targets;
    }
}
