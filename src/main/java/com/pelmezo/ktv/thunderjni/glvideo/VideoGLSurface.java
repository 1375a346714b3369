/*
 * Wraps a native GL video renderer. startGL creates the native context once, keeps its handle in
 * contextHandle and initialises it with a video URI and size. renderFrame then draws with that
 * handle.
 */
package com.pelmezo.ktv.thunderjni.glvideo;

public class VideoGLSurface {
    public  int contextHandle=0;

    public static native void native_init();
    public final native int create();

    public void startGL(String videoUri,int width,int height) {
        if (contextHandle == 0) {
            contextHandle = create();
        }
        initGL(contextHandle,videoUri,width,height);
    }
    public final native int initGL(int context,String videoUri,int width,int height);

    public void renderFrame() {
        render(contextHandle);
    }
    public final native void render(int context);
}
