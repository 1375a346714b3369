/*
 * Returns the Player and the Sound object supplied by each class's getInstance method.
 */
package com.pelmezo.ktv;

public class ServiceFactory {
    public static Player createSecondary() {
        return CarKeyPlayerListenerImpl.getInstance();
    }

    public static Sound createPrimary() {
        return SoundManager.getInstance();
    }
}
