package com.pelmezo.ktv;

import android.view.Surface;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * EGL set-up of one GL thread: a GLES 2 context (sharing textures with a given context) made
 * current on a window surface, or on a 1x1 pbuffer when there is no surface.
 */
public class EglHelper {
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    private static final int EGL_OPENGL_ES2_BIT = 4;

    public EGL10 egl;
    public EGLDisplay display = EGL10.EGL_NO_DISPLAY;
    public EGLContext context = EGL10.EGL_NO_CONTEXT;
    public EGLSurface eglSurface = EGL10.EGL_NO_SURFACE;

    /** Creates the context (shared with shareContext when given) and makes it current. */
    public void setUp(Surface surface, EGLContext shareContext) {
        egl = (EGL10) EGLContext.getEGL();
        display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        egl.eglInitialize(display, new int[2]);
        int[] attribs = {
                EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_WINDOW_BIT | EGL10.EGL_PBUFFER_BIT,
                EGL10.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        egl.eglChooseConfig(display, attribs, configs, 1, new int[1]);
        context = egl.eglCreateContext(display, configs[0],
                shareContext == null ? EGL10.EGL_NO_CONTEXT : shareContext,
                new int[]{EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE});
        if (surface != null) {
            eglSurface = egl.eglCreateWindowSurface(display, configs[0], surface, null);
        } else {
            eglSurface = egl.eglCreatePbufferSurface(display, configs[0],
                    new int[]{EGL10.EGL_WIDTH, 1, EGL10.EGL_HEIGHT, 1, EGL10.EGL_NONE});
        }
        egl.eglMakeCurrent(display, eglSurface, eglSurface, context);
    }

    public EGLContext getContext() {
        return context;
    }

    /** Shows the frame drawn on this thread's surface. */
    public void swapBuffers() {
        egl.eglSwapBuffers(display, eglSurface);
    }

    /** Releases the surface and context. */
    public void release() {
        if (egl == null || display == EGL10.EGL_NO_DISPLAY) {
            return;
        }
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        if (eglSurface != EGL10.EGL_NO_SURFACE) {
            egl.eglDestroySurface(display, eglSurface);
        }
        if (context != EGL10.EGL_NO_CONTEXT) {
            egl.eglDestroyContext(display, context);
        }
        eglSurface = EGL10.EGL_NO_SURFACE;
        context = EGL10.EGL_NO_CONTEXT;
        display = EGL10.EGL_NO_DISPLAY;
    }
}
