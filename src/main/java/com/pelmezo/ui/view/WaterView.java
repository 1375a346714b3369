/*
 * Draws the stored text four times as a semi-transparent outlined watermark, rotated 20 degrees
 * counter-clockwise about the view's center.
 */
package com.pelmezo.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * 水印文字设置View
 */

public class WaterView extends View {

    public String text;


    public WaterView(Context context, String text) {
        super(context);
        this.text = text;
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        // A new paint is set up on every draw: stroke style with width 1 gives hollow letters, at
        // a fixed 46 px size and alpha 191 out of 255.
        Paint p = new Paint();
        //设置颜色和透明度
        p.setColor(Color.argb(191,200,215,200));
        //设置字体尺寸
        p.setTextSize(46);
        p.setStyle(Paint.Style.STROKE);
        //设置字体的描边(设置空心字的显示)尺寸
        p.setStrokeWidth(1);
        /*
         * 将画布以中心点为轴逆时针旋转20度
         */
        canvas.rotate(-20,getWidth()/2.0f,getHeight()/2.0f);

        // The four anchors use x at a quarter and two thirds of the width, y at half and a quarter
        // of the height; for a 600x400 view that is x 150 or 400, y 200 or 100.
        canvas.drawText(""+ text, getWidth() / 4.0f, getHeight() / 2.0f, p);
        canvas.drawText(""+ text, getWidth() / 1.5f, getHeight() / 2.0f, p);
        canvas.drawText(""+ text, getWidth() / 1.5f, getHeight() / 4.0f, p);
        canvas.drawText(""+ text, getWidth() / 4.0f, getHeight() / 4.0f, p);

        super.onDraw(canvas);
        // restore undoes the save made at the start, dropping the rotation.
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec,heightMeasureSpec);
    }

    public void setWater_name(String text){
        this.text=text;
    }
}
