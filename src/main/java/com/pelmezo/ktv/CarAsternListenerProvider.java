/*
 * Returns the CarAsternManager singleton, typed as a CarAsternListener.
 */
package com.pelmezo.ktv;

public class CarAsternListenerProvider {

    public static CarAsternListener create() {
        return CarAsternManager.getInstance();
    }
}
