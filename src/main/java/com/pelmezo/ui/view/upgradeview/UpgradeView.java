/*
 * Draws a rising bar chart of VIP levels, with a gradient-filled rounded column per level, the
 * level label under it, its number above it, and a dashed curve ending in an arrowhead. init runs
 * in a fixed order: read attributes, build paints from them, then install eight default levels
 * through setVIPLevel. Layout is not cached, because every onDraw calls buildCurvePath, which
 * writes x, y and baseY into each VipLevel from the current width and height before anything is
 * drawn. drawArrow and rotatePoint turn the curve's end into a small filled triangle.
 */
package com.pelmezo.ui.view.upgradeview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.pelmezo.ktv.ScreenUtils;
import com.pelmezo.ktv.VipLevel;
import com.pelmezo.ui.R;

import java.util.ArrayList;
import java.util.List;

public class UpgradeView extends View {

    /**
     * Replaced by setVIPLevel; the VipLevel objects are changed by buildCurvePath on every draw,
     * including any list a caller passes in.
     */
    public List<VipLevel> vipLevels;
    public int columnWidth;//柱子的宽度
    public float topTextSize;//上字的大小
    public float bottomTextSize;//下字的大小
    public float topMargin;//柱子上字和柱子的间距
    public float bottomMargin;//柱子下字和柱子的间距
    public float lineMargin;//柱子顶端和虚线顶端点的间距
    public float verticalStep;//每一个柱子的高度，均等分
    public int topTextColor;//上字的颜色
    public int bottomTextColor;
    public int lineWidth;//虚线的宽度
    public boolean antiAlias;
    public TextPaint topTextPaint;
    public TextPaint bottomTextPaint;
    public Paint fillPaint;
    public Paint linePaint;
    public Paint arrowPaint;
    public Path curvePath;
    /**
     * Reused scratch rectangle; onDraw fills it per column only to take centerX for the value
     * text.
     */
    public Rect bounds;
    public Context context;

    public UpgradeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Baseline shared by all column bottoms: it leaves bottomTextSize plus bottomMargin at the
     * bottom of the view, where the labels are drawn on the view's bottom edge.
     */
    private int getLineBottom() {
        return this.getHeight() - (int) bottomTextSize - (int) bottomMargin;
    }

    // 旋转点
    public double[] rotatePoint(int width, int height, double theta, boolean msg, double distance) {
        // Rotates the vector (width, height) by theta radians. When msg is true it scales the
        // result to the given length; otherwise it returns (0, 0).
        double[] res = new double[2];
        double vx = Math.cos(theta) * width - Math.sin(theta) * height;
        double vy = Math.sin(theta) * width + Math.cos(theta) * height;
        if (msg) {
            // The length must be non-zero, so the vector passed in needs a non-zero length.
            double ac = Math.sqrt(vx * vx + vy * vy);
            res[0] = vx / ac * distance;
            res[1] = vy / ac * distance;
        }
        return res;
    }


    /**
     * 带翅膀的箭头
     */
    public void drawArrow(Canvas canvas, int sx, int sy, int ex, int ey) {
        // 箭头长度
        double H = 14;
        // 箭头高度
        double L = 6.5;
        int x3 = 0;
        int y3 = 0;
        int x4 = 0;
        int y4 = 0;
        // 箭头翅膀的角度
        double awrad = Math.atan(L / H);
        // 箭头的长度
        double arrow_length = Math.sqrt(H * H + L * L);
        // The direction runs from start to end. Each wing is that direction turned by
        // ±atan(6.5/14) ≈ 0.435 rad and scaled to √(14²+6.5²) ≈ 15.44 px. Subtracting it from the
        // tip gives the two back corners.
        double[] arrXY_1 = rotatePoint(ex - sx, ey - sy, awrad, true, arrow_length);
        double[] arrXY_2 = rotatePoint(ex - sx, ey - sy, -awrad, true, arrow_length);
        double x_3 = ex - arrXY_1[0];
        double y_3 = ey - arrXY_1[1];
        double x_4 = ex - arrXY_2[0];
        double y_4 = ey - arrXY_2[1];
        // intValue truncates toward zero, so the corners can shift by up to one pixel.
        x3 = (new Double(x_3)).intValue();
        y3 = (new Double(y_3)).intValue();
        x4 = (new Double(x_4)).intValue();
        y4 = (new Double(y_4)).intValue();
        Path triangle = new Path();
        // 画线
        triangle.moveTo(ex, ey);
        triangle.lineTo(x3, y3);
        triangle.lineTo(x4, y4);
        triangle.close();
        canvas.drawPath(triangle, arrowPaint);
    }

    public final void init(Context context, AttributeSet attrs) {
        // Must be stored first, because loadAttributes reads it.
        this.context = context;
        loadAttributes(attrs);
        initPaints();
        initVipLevels();
        setVIPLevel(vipLevels);
    }

    public final void loadAttributes(AttributeSet attrs) {
        Resources resources = getResources();
        // Dimensions are in pixels. Text sizes use getDimension for float precision, colours
        // default to black, and anti-aliasing defaults to on.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UpgradeView);
        topMargin = typedArray.getDimensionPixelSize(R.styleable.UpgradeView_uv_top_margin, resources.getDimensionPixelSize(R.dimen.general_ui_uv_margin));
        bottomMargin = typedArray.getDimensionPixelSize(R.styleable.UpgradeView_uv_bottom_margin, resources.getDimensionPixelSize(R.dimen.general_ui_uv_margin));
        lineMargin = typedArray.getDimensionPixelSize(R.styleable.UpgradeView_uv_line_margin, resources.getDimensionPixelSize(R.dimen.general_ui_uv_margin_line));
        columnWidth = typedArray.getDimensionPixelSize(R.styleable.UpgradeView_uv_column_width, resources.getDimensionPixelSize(R.dimen.general_ui_uv_width));
        lineWidth = typedArray.getDimensionPixelSize(R.styleable.UpgradeView_uv_line_width, resources.getDimensionPixelSize(R.dimen.general_ui_uv_line_width));
        topTextSize = typedArray.getDimension(R.styleable.UpgradeView_uv_top_textSize, resources.getDimensionPixelSize(R.dimen.general_ui_uv_top_text_size));
        bottomTextSize = typedArray.getDimension(R.styleable.UpgradeView_uv_bottom_textSize, resources.getDimensionPixelSize(R.dimen.general_ui_uv_bottom_text_size));
        topTextColor = typedArray.getColor(R.styleable.UpgradeView_uv_top_textColor, Color.BLACK);
        bottomTextColor = typedArray.getColor(R.styleable.UpgradeView_uv_bottom_textColor, Color.BLACK);
        antiAlias = typedArray.getBoolean(R.styleable.UpgradeView_uv_antiAlias, true);
        typedArray.recycle();
    }

    /**
     * Each level gets a threshold number and a label. From 600 on, each threshold is three times
     * the one before (600, 1800, 5400, … 437400).
     */
    public final void initVipLevels() {
        vipLevels = new ArrayList<>();
        vipLevels.add(new VipLevel(0, "VIP1"));
        vipLevels.add(new VipLevel(600, "VIP2"));
        vipLevels.add(new VipLevel(1800, "VIP3"));
        vipLevels.add(new VipLevel(5400, "VIP4"));
        vipLevels.add(new VipLevel(16200, "VIP5"));
        vipLevels.add(new VipLevel(48600, "VIP6"));
        vipLevels.add(new VipLevel(145800, "VIP7"));
        vipLevels.add(new VipLevel(437400, "VIP8"));
    }

    public final void initPaints() {
        topTextPaint = new TextPaint();
        topTextPaint.setAntiAlias(antiAlias);
        topTextPaint.setTextSize(topTextSize);
        topTextPaint.setColor(topTextColor);
        // Centred alignment makes the x passed to drawText the text's midpoint, so labels sit over
        // the column centre.
        topTextPaint.setTextAlign(Paint.Align.CENTER);

        bottomTextPaint = new TextPaint();
        bottomTextPaint.setAntiAlias(antiAlias);
        bottomTextPaint.setTextSize(bottomTextSize);
        bottomTextPaint.setColor(bottomTextColor);
        bottomTextPaint.setTextAlign(Paint.Align.CENTER);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(antiAlias);
        fillPaint.setStyle(Paint.Style.FILL);

        bounds = new Rect();

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(antiAlias);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(topTextColor);
        // Dashes of 8 px followed by gaps of 8 px, starting at phase 0.
        PathEffect effects = new DashPathEffect(new float[]{8, 8}, 0);
        linePaint.setPathEffect(effects);
        curvePath = new Path();
        curvePath.reset();

        arrowPaint = new Paint();
        arrowPaint.setAntiAlias(antiAlias);
        arrowPaint.setStyle(Paint.Style.FILL);
        // Same colour as the dashed line, so the arrowhead looks like part of the curve.
        arrowPaint.setColor(topTextColor);
    }

    public final void setLineShader(float startX, float startY, float endX, float endY) {
        // A new vertical gradient for each column, from its top to the shared baseline. CLAMP
        // holds the end colours outside that span.
        LinearGradient yGradient = new LinearGradient(startX, startY, endX, endY,
                getResources().getColor(R.color.vip_experience_line_start_color),
                getResources().getColor(R.color.vip_experience_line_end_color),
                Shader.TileMode.CLAMP);
        fillPaint.setShader(yGradient);
    }

    public final void buildCurvePath() {
        // Splits the height left above the baseline, after top margin, line margin and value text,
        // into one step per level. For example, with a 270 px baseline and 10 + 10 + 20 px of top
        // space, 8 levels give 230 / 8 = 28.75 px. An empty list ends in an integer division by
        // zero on the next line.
        verticalStep = (getLineBottom() - topMargin - lineMargin - topTextSize) / vipLevels.size();
        int horizontal_step = getWidth() / vipLevels.size();
        for (int i = 0; i < vipLevels.size(); i++) {
            // Integer division: with an 800 px width and 8 levels the step is 100, and x = 100·i +
            // 33.
            vipLevels.get(i).setX(horizontal_step * i + horizontal_step / 3);
            if (i == 0) {
                // Column i's top is i steps above the baseline, less half a column width, so even
                // the first column has height columnWidth/2 for its rounded end.
                vipLevels.get(i).setY((getLineBottom() - i * verticalStep) - columnWidth / 2);
                vipLevels.get(i).setBaseY((getLineBottom() - i * verticalStep) - columnWidth / 2);
            } else {
                vipLevels.get(i).setY((getLineBottom() - i * verticalStep) - columnWidth / 2);
                vipLevels.get(i).setBaseY((getLineBottom() - i * verticalStep)  - columnWidth / 2);
            }
        }

        // Rounds half up: 8 levels give index 4 and 7 give 4. At least two levels are needed for
        // this to be a valid index.
        int middlePos = Math.round((vipLevels.size() / 2f));
        curvePath.reset();
        // The curve starts above the first column's value text at that column's centre. The first
        // control point equals the start, so the curve leaves it smoothly. It bends toward the
        // middle column and ends above the last column's right edge.
        curvePath.moveTo(vipLevels.get(0).getX() + columnWidth / 2, vipLevels.get(0).getY() - topMargin - lineMargin - topTextSize);
        curvePath.cubicTo(vipLevels.get(0).getX() + columnWidth / 2, vipLevels.get(0).getY() - topMargin - lineMargin - topTextSize,
                vipLevels.get(middlePos).getX(), vipLevels.get(middlePos).getY() - lineMargin,
                vipLevels.get(vipLevels.size() - 1).getX() + columnWidth, vipLevels.get(vipLevels.size() - 1).getY() - lineMargin - topMargin - topTextSize);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onDraw(Canvas canvas) {
        // Layout is recomputed on every draw, so size changes and a new level list need no extra
        // handling.
        buildCurvePath();
        for (VipLevel vipLevel : vipLevels) {
            setLineShader(vipLevel.getX(), vipLevel.getY(),
                    vipLevel.getX(), getLineBottom());
            bounds.set((int) vipLevel.getX(), (int) vipLevel.getY(),
                    (int) (vipLevel.getX() + columnWidth), getLineBottom());
            // The float overload of drawRoundRect needs API 21, hence the annotation. A radius of
            // half the column width rounds the top into a semicircle.
            canvas.drawRoundRect(vipLevel.getX(), vipLevel.getY(),
                    vipLevel.getX() + columnWidth, getLineBottom(), columnWidth / 2, columnWidth / 2, fillPaint);

            // Baseline at the view's bottom edge, inside the space getLineBottom reserves.
            canvas.drawText(vipLevel.getName(), vipLevel.getX() + columnWidth / 2f, getHeight(), bottomTextPaint);
            canvas.drawText(vipLevel.getValue() + "", bounds.centerX(), vipLevel.getY()
                    - topMargin, topTextPaint);
        }
        canvas.drawPath(curvePath, linePaint);

        // The same point where the curve ends.
        int endY = (int) (vipLevels.get(vipLevels.size() - 1).getY() - lineMargin - topMargin - topTextSize);
        //竖屏和横屏时小箭头的纵向偏移不同
        if (ScreenUtils.getInstance().isPortrait(getContext())) {
            endY = endY - 5;
        } else {
            endY = endY - 3;
        }
        int endX = (int) (vipLevels.get(vipLevels.size() - 1).getX() + columnWidth);
        int startY = (int) (vipLevels.get(vipLevels.size() - 1).getY() - lineMargin - topMargin - topTextSize);
        // The tip sits 10 px right of the curve's end and 5 px (portrait) or 3 px (landscape)
        // higher, giving direction (10, -5) or (10, -3) for drawArrow.
        int startX = (int) (vipLevels.get(vipLevels.size() - 1).getX() + columnWidth) + 10;
        drawArrow(canvas, endX, startY, startX, endY);
    }

    /**
     * Takes the caller's list itself and schedules a redraw; the next onDraw overwrites its
     * coordinates.
     */
    public void setVIPLevel(List<VipLevel> vipLevels) {
        this.vipLevels = vipLevels;
        invalidate();

    }

}
