package monalisa.design.utils;

/**
 * Tells a resource id (0xPPTTEEEE, package and type bytes set) from a plain number.
 */
public final class ResourceId {

    private ResourceId() {
    }

    public static boolean isValid(int resId) {
        return resId != -1 && (resId & 0xff000000) != 0 && (resId & 0x00ff0000) != 0;
    }
}
