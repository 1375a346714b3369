package com.pelmezo.ktv;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * A bitmap (e.g. the operate code) drawn over the video, at a rect given in fractions of the
 * surface (0..1, top-left origin). setBitmap hands in a new bitmap from any thread; it is uploaded
 * on the next draw.
 */
public class BitmapOverlay {
    private static final String VERTEX = "attribute vec2 aPos;attribute vec2 aTex;varying vec2 vTex;"
            + "void main(){gl_Position=vec4(aPos,0.0,1.0);vTex=aTex;}";
    private static final String FRAGMENT = "precision mediump float;varying vec2 vTex;uniform sampler2D uTex;"
            + "void main(){gl_FragColor=texture2D(uTex,vTex);}";
    private static final float[] TEX = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

    private Bitmap pending;
    private RectF pendingRect;
    private boolean changed;
    private RectF rect;
    private int program;
    private int texture;

    public synchronized void setBitmap(Bitmap bitmap, RectF rect) {
        pending = bitmap;
        pendingRect = rect;
        changed = true;
    }

    /** Draws the overlay on the current GL context. */
    void draw() {
        Bitmap bitmap;
        synchronized (this) {
            bitmap = changed ? pending : null;
            if (changed) {
                rect = pendingRect;
                changed = false;
            }
        }
        if (program == 0) {
            program = GlUtil.program(VERTEX, FRAGMENT);
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            texture = ids[0];
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        }
        if (rect == null || pending == null) {
            return;
        }
        float l = rect.left * 2 - 1, r = rect.right * 2 - 1;
        float t = 1 - rect.top * 2, b = 1 - rect.bottom * 2;
        float[] pos = {l, b, r, b, l, t, r, t};
        GLES20.glUseProgram(program);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTex"), 0);
        attrib("aPos", pos);
        attrib("aTex", TEX);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    private void attrib(String name, float[] data) {
        int loc = GLES20.glGetAttribLocation(program, name);
        GLES20.glEnableVertexAttribArray(loc);
        GLES20.glVertexAttribPointer(loc, 2, GLES20.GL_FLOAT, false, 0, buffer(data));
    }

    static FloatBuffer buffer(float[] data) {
        FloatBuffer fb = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        fb.put(data).position(0);
        return fb;
    }
}
