/*
 * Plain holder for one log entry and its metadata.
 */
package com.pelmezo.ktv;

public class LogRecord {
  public String tag;
  public String message;
  public String filePath;
  public String extra;
  // 日志类型，uplog 为上传日志
  public String type;
  public Long   timestamp;

  public boolean isNotUpload(){
    // type must be non-null, or this throws.
    return !type.equals("uplog");
  }
}
