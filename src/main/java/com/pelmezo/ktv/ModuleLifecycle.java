/*
 * Init and destroy hooks a module implements, each given a Context and allowed to throw anything.
 */
package com.pelmezo.ktv;

import android.content.Context;

public interface ModuleLifecycle {

    void init(Context context) throws Throwable;

    void destroy(Context context) throws Throwable;

}
