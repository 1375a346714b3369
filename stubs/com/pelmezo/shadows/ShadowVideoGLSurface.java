// Host-side stand-in (Robolectric shadow) for the native GL video surface renderer of the box: nothing is rendered on the host.
package com.pelmezo.shadows;

import com.pelmezo.ktv.thunderjni.glvideo.VideoGLSurface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(VideoGLSurface.class)
public class ShadowVideoGLSurface {

    @Implementation
    protected static void native_init() {
    }

    @Implementation
    protected int create() {
        return 0;
    }

    @Implementation
    protected int initGL(int context,String videoUri,int width,int height) {
        return 0;
    }

    @Implementation
    protected void render(int context) {
    }
}
