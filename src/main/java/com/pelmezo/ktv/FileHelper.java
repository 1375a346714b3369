/*
 * Wraps File existence checks, path-to-File creation and length lookups in instance methods.
 */
package com.pelmezo.ktv;

import java.io.File;

public class FileHelper {

  public boolean exists(File file) {
    return file.exists();
  }

  public File toFile(String filePath) {
    return new File(filePath);
  }

  public long getLength(File file) {
    return file.length();
  }
}
