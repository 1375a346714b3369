// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves: its log switch,
// off unless turned on.
package me.jessyan.autosize.utils;

public class AutoSizeLog {

    public static boolean debug;

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean value) {
        debug = value;
    }
}
