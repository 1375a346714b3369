package com.pelmezo.ktv;

import java.io.File;
import java.util.List;

/**
 * Lists the files of a directory.
 */
public interface FileListSource {

    List<File> listFilesSortedByModified(String directory);
}
