package com.pelmezo.ktv;

/**
 * @ClassName: AppLog
 * @Description: 日志记录类
 */
public class AppLog {

  /**
   * Public and reassignable; each call uses whatever logger is assigned at that moment.
   */
  public static AppLogger logger = new DefaultLogger();

  /**
   * @Title: logInfo
   * @Description: 记录信息日志
   */
  public static void logInfo(String msg) {
    logger.info(msg);
  }

  /**
   * @Title: logError
   * @Description: 记录错误日志
   */
  public static void logError(String msg, Throwable e) {
    logger.error(msg, e);
  }

  /**
   * @Title: logDebug
   * @Description: 记录调试日志
   */
  public static void logDebug(String msg) {
    logger.debug(msg);
  }

  public static void logWarning(String msg, Throwable e) {
    logger.warning(msg, e);
  }
}
