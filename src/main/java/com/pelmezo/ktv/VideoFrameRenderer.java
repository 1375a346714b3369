package com.pelmezo.ktv;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the video frame (an external OES texture with its SurfaceTexture transform) over the
 * viewport, scaled by (scaleX, scaleY) around the centre, then the bitmap overlays on top.
 */
public class VideoFrameRenderer {
    private static final String VERTEX = "attribute vec2 aPos;attribute vec4 aTex;uniform mat4 uTexMatrix;"
            + "uniform vec2 uScale;varying vec2 vTex;"
            + "void main(){gl_Position=vec4(aPos*uScale,0.0,1.0);vTex=(uTexMatrix*aTex).xy;}";
    private static final String FRAGMENT = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;varying vec2 vTex;uniform samplerExternalOES uTex;"
            + "void main(){gl_FragColor=texture2D(uTex,vTex);}";
    private static final float[] POS = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEX = {0f, 0f, 0f, 1f, 1f, 0f, 0f, 1f, 0f, 1f, 0f, 1f, 1f, 1f, 0f, 1f};

    private int program;
    private float scaleX = 1f;
    private float scaleY = 1f;
    private final List<BitmapOverlay> filters = new ArrayList<>();

    /** Builds the GL program on the current context. */
    public void createProgram() {
        program = GlUtil.program(VERTEX, FRAGMENT);
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public synchronized void addOverlay(BitmapOverlay filter) {
        filters.add(filter);
    }

    public void draw(int textureId, float[] transformMatrix) {
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTex"), 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, transformMatrix, 0);
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "uScale"), scaleX, scaleY);
        int pos = GLES20.glGetAttribLocation(program, "aPos");
        GLES20.glEnableVertexAttribArray(pos);
        GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 0, BitmapOverlay.buffer(POS));
        int tex = GLES20.glGetAttribLocation(program, "aTex");
        GLES20.glEnableVertexAttribArray(tex);
        GLES20.glVertexAttribPointer(tex, 4, GLES20.GL_FLOAT, false, 0, BitmapOverlay.buffer(TEX));
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        List<BitmapOverlay> overlays;
        synchronized (this) {
            overlays = new ArrayList<>(filters);
        }
        for (BitmapOverlay filter : overlays) {
            filter.draw();
        }
    }
}
