/*
 * Static, level-gated wrapper over Android's Log. setLogLevel turns one numeric level into
 * per-severity flags, and each logging method checks those flags before writing. Messages without
 * an explicit tag get a tag and a method prefix built from the call stack. All state is shared and
 * static. Until setLogLevel or setDebugEnable is called, every flag is false, so nothing is
 * logged.
 */
package com.pelmezo.android.stb.util.log;

import android.util.Log;

public class Logger {
    public static final String LOG_TAG_NAME = "thunderPlayer:";
    public static boolean enable_debug;
    public static boolean error;
    public static boolean warning;
    public static boolean info_able;
    public static boolean debug_able;
    public static boolean verbose;

    public static int logLevel;

    public static void setDebugEnable(boolean isDebugable) {
        enable_debug = isDebugable;
    }

    public static void setLogLevel(int levelStatus) {
        // 0:不输出日志 >=1:Error、>=2:Warning、>=3:Info 、>=4:Debug 、>=5:Verbose
        logLevel = levelStatus;

        // enable_debug is reset here too, so a later setLogLevel overrides setDebugEnable.
        // setDebugEnable alone enables nothing while the per-level flags are false.
        enable_debug = (levelStatus > 0) ? true : false;

        error = (levelStatus >= 1) ? true : false;
        warning = (levelStatus >= 2) ? true : false;
        info_able = (levelStatus >= 3) ? true : false;
        debug_able = (levelStatus >= 4) ? true : false;
        verbose = (levelStatus >= 5) ? true : false;
    }

    public static int getLogLevel() {
        return logLevel;
    }

    /**
     * error and warn check only their level flag. info, debug and verbose also need enable_debug.
     */
    public static void error(String msg) {
        if (error) {
            MessageInfo mesInfo = createMessage(msg);
            Log.e(mesInfo.className, mesInfo.message);
        }
    }

    public static void verbose(String msg) {
        if (enable_debug && verbose) {
            MessageInfo mesInfo = createMessage(msg);
            Log.v(mesInfo.className, mesInfo.message);
        }
    }

    public static void warn(String msg) {
        if (warning) {
            MessageInfo mesInfo = createMessage(msg);
            Log.w(mesInfo.className, mesInfo.message);
        }
    }

    public static void error(Throwable tr) {
        if (error) {
            MessageInfo mesInfo = createMessage("");
            Log.e(mesInfo.className, mesInfo.message, tr);
        }
    }

    public static void error(String msg, Throwable tr) {
        if (error) {
            MessageInfo mesInfo = createMessage(msg);
            Log.e(mesInfo.className, mesInfo.message, tr);
        }
    }

    public static void debug(String msg) {
        if (enable_debug && debug_able) {
            MessageInfo mesInfo = createMessage(msg);
            Log.d(mesInfo.className, mesInfo.message);
        }
    }

    /**
     * Same gate as debug, but the prefix also covers the two frames above the caller, as built by
     * createDebugMessage.
     */
    public static void d(String msg) {
        if (enable_debug && debug_able) {
            MessageInfo mesInfo = createDebugMessage(msg);
            Log.d(mesInfo.className, mesInfo.message);
        }
    }

    public static void info(String msg) {
        if (enable_debug && info_able) {
            MessageInfo mesInfo = createMessage(msg);
            Log.i(mesInfo.className, mesInfo.message);
        }
    }

    /**
     * The tagged variants log msg unchanged under LOG_TAG_NAME plus tag. Only warn(tag, msg) still
     * adds the caller's method prefix.
     */
    public static void error(String tag, String msg) {
        if (error) {
            Log.e(LOG_TAG_NAME + tag, msg);
        }
    }

    public static void verbose(String tag, String msg) {
        if (enable_debug && verbose) {
            Log.v(LOG_TAG_NAME + tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (warning) {
            MessageInfo mesInfo = createMessage(msg);
            Log.w(LOG_TAG_NAME + tag, mesInfo.message);
        }
    }

    public static void info(String tag, String msg) {
        if (enable_debug && info_able) {
            Log.i(LOG_TAG_NAME + tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (enable_debug && debug_able) {
            Log.d(LOG_TAG_NAME + tag, msg);
        }
    }

    public static MessageInfo createMessage(String msg) {
        // Frame [0] is this method and [1] is the Logger method that called it, so [2] is the
        // user's code. Calling createMessage from elsewhere shifts the frame. Example:
        // Logger.info("x") from com.a.Foo.bar logs tag "thunderPlayer:Foo" and message "bar():x".
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String clsName = caller.getClassName();
        // A name with no dot gives lastIndexOf -1, so substring(0) keeps the whole name.
        return new MessageInfo(LOG_TAG_NAME + clsName.substring(clsName.lastIndexOf(".") + 1),
                caller.getMethodName(), msg);
    }

    public static MessageInfo createDebugMessage(String msg) {
        Throwable tr = new Throwable();
        StackTraceElement[] elements = tr.getStackTrace();
        StackTraceElement caller = elements[2];
        String clsName = caller.getClassName();
        clsName = clsName.substring(clsName.lastIndexOf(".") + 1);

        StringBuilder methodName = new StringBuilder();
        // Frames 3 and 4 are the caller's callers, and the length checks avoid an index error on
        // short stacks. Example: Foo.a calls Bar.b, which calls Baz.c, which calls Logger.d("x").
        // The tag is "Bar/Baz", with no LOG_TAG_NAME prefix, and the message is "a/b/c():x".
        if (elements.length >= 5) {
            methodName.append(elements[4].getMethodName() + "/");
        }
        if (elements.length >= 4) {
            clsName = elements[3].getClassName().substring(elements[3].getClassName().lastIndexOf(".") + 1) + "/" + clsName;
            methodName.append(elements[3].getMethodName() + "/");
        }
        methodName.append(caller.getMethodName());

        return new MessageInfo(clsName, methodName.toString(), msg);
    }

    public static class MessageInfo {
        public String className;
        public String methodName;
        public String message;

        public MessageInfo(String className, String methodName, String msg) {
            this.className = className;
            // The logging calls here write message, which already carries the method name.
            this.methodName = methodName + "()";
            this.message = this.methodName + ":" + msg;
        }
    }
}
