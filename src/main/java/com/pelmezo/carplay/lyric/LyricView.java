/*
 * Draws lyric lines stacked around a fixed screen-centred baseline, enlarging the current line and
 * overpainting its sung part word by word, with countdown dots before a late first line.
 * updatePosition stores the playback time, picks the current line, scrolls an OverScroller toward
 * it and requests a redraw. onDraw then renders from songTime and currentIndex. Touch drags and
 * flings drive the same scroller, computeScroll applies its position with scrollTo, and while a
 * finger is down automatic scrolling to the current line is suppressed.
 */
package com.pelmezo.carplay.lyric;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.OverScroller;

import androidx.annotation.Nullable;

import com.pelmezo.carplay.mv.R;
import com.pelmezo.data.api.entity.LyricEntity;
import com.pelmezo.data.api.entity.LyricVerbatimEntity;
import com.pelmezo.ktv.DensityUtils;
import com.pelmezo.ktv.KtvLog;
import com.pelmezo.ktv.PlayerSurfaceManager;
import com.pelmezo.ktv.ResourceUtil;
import com.pelmezo.ktv.ScreenUtils;

import java.util.List;

public class LyricView extends View {

    private static final String TAG = "LyricView";
    //第一行歌词开始时间不小于此值时，显示前奏圆点
    private static final long DEFAULT_SONG_INTRO_DURATION = 5000;

    /**
     * -1 means no current line, so drawLyrics draws every line in the normal style until
     * updatePosition finds a match.
     */
    public int currentIndex = -1;
    public long songTime = 0L;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; scrollToIndex does nothing while it
     * is set, so auto-scroll does not fight the finger.
     */
    public boolean touching = false;
    public int normalTextSize;
    public int highTextSize;
    public int highSelectColor;
    public int normalColor;
    public int highlightColor;
    public List<LyricEntity> lyricEntities;
    public Paint textPaint;
    public Paint highlightPaint;
    public Paint dotPaint;
    public int lineSpacing = 0;
    public OverScroller scroller; // 滑动控制器
    public int lastTouchY; // 最后触摸位置
    public VelocityTracker velocityTracker;// 速度追踪器

    /**
     * Screen height rather than view height; getScreenCenterY combines it with getY() to centre
     * the lyrics on the screen.
     */
    public int screenHeight = 0;

    public LyricView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context, attrs);
    }

    /**
     * Example: 10 lines, text 20 px, spacing 30 px gives 50 * 10 - 30 = 470, the upper limit for
     * flings and for the spring-back after a drag.
     */
    private int getLyricTotalHeight() {
        if (lyricEntities == null || lyricEntities.size() == 0) {
            return 0;
        }
        //行数乘以单行高度，再减去一个行间距
        return (lineSpacing + normalTextSize) * lyricEntities.size() - lineSpacing;
    }

    /**
     * 获取歌词坐标
     */
    private int getScreenCenterY() {
        // Example: screenHeight 1080, highTextSize 25, spacing 30 gives offset 85 and startY 497;
        // subtracting the view's own Y turns that screen position into view coordinates.
        int offset = lineSpacing * 2 + highTextSize;
        int startY = (screenHeight - offset) / 2;
        return (int) (startY - getY());
    }

    /**
     * The early return only checks the first line's start. A later line can become current up to
     * 2000 ms before its own start; its first word's elapsed time is then negative, so the width
     * falls below 1 and drawHighlightBitmap clamps it to its minimum.
     */
    public final void drawKaraokeLine(Canvas canvas, LyricEntity line) {
        if (songTime < lyricEntities.get(0).getStartTime()) {
            return;
        }
        float lineWidth = highlightPaint.measureText(line.getContent());
        StringBuilder temp = new StringBuilder();
        long lastTime = line.getStartTime();
        for (LyricVerbatimEntity word : line.getVerbatim()) {
            // Word times are durations added onto the line start. Example: start 10000, words of
            // 400 ms, songTime 10600. The first word is done at 10400, and half the second word's
            // width is added. If songTime is past every word, every word is drawn after the loop.
            if (lastTime + word.getTime() > songTime) {
                //计算已经唱了多长时间
                //取最后一个字匹配，结束
                float pre = highlightPaint.measureText(temp.toString());
                // Highlight width is the finished words plus the sung fraction of the current
                // word. Example: 200 of 400 ms elapsed on a 40 px word adds 20 px to pre.
                float wordWidth = highlightPaint.measureText(word.getWord());
                long currentWordTime = songTime - lastTime;
                float realWord = currentWordTime * 1f / word.getTime() * wordWidth;
                float highLightWith = pre + realWord;
                drawHighlightBitmap(canvas, line, highLightWith, lineWidth);
                return;
            }
            // Ending exactly on a word boundary includes that whole word.
            if (lastTime + word.getTime() == songTime) {
                //取最后一个字匹配，结束
                temp.append(word.getWord());
                float highLightWith = highlightPaint.measureText(temp.toString());
                drawHighlightBitmap(canvas, line, highLightWith, lineWidth);
                return;
            }
            //全部累加
            temp.append(word.getWord());
            lastTime += word.getTime();
        }
        // Reached only when songTime is past every word, so the whole line is highlighted.
        drawHighlightBitmap(canvas, line, highlightPaint.measureText(temp.toString()), lineWidth);
    }

    /**
     * The bitmap is as wide as the shorter dots string and is drawn at the left edge of the full
     * centred row, so only the leading dots are repainted in highSelectColor. The baseline is at
     * highTextSize - 5dp inside the bitmap and the bitmap top is at cur - highTextSize + 5dp, so
     * the text lands exactly on the row's baseline, cur.
     */
    public final void drawDotsLabel(Canvas canvas, float dotWith, String dots) {
        float halfWidth = dotPaint.measureText(dots);
        dotPaint.setColor(highSelectColor);
        Bitmap bitmap = Bitmap.createBitmap((int) halfWidth, highTextSize + lineSpacing,
                Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bitmap);
        float start = (getWidth() - dotWith) / 2f;
        int cur = getScreenCenterY();
        bitmapCanvas.drawText(dots, 0, highTextSize - DensityUtils.dp2px(getContext(), 5.0f), dotPaint);
        canvas.drawBitmap(bitmap, start, cur - highTextSize + DensityUtils.dp2px(getContext(), 5.0f), dotPaint);
    }

    /**
     * Drawing the whole line into a bitmap only as wide as the highlight clips it to the sung
     * part, with 5 dp to spare and at least 1 px. cur equals the yOffset that drawLyrics reaches
     * at currentIndex, so after the same 5 dp offsets cancel out, the overlay's baseline matches
     * the plain line's baseline.
     */
    public final void drawHighlightBitmap(Canvas canvas, LyricEntity line, float highLightWith, float lineWidth) {
        Bitmap bitmap = Bitmap.createBitmap(
                (int) (highLightWith < 1.0f ? 1.0f : highLightWith) + DensityUtils.dp2px(getContext(), 5.0f),
                highTextSize + lineSpacing,
                Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bitmap);
        float start = (getWidth() - lineWidth) / 2;
        int cur = currentIndex * (normalTextSize + lineSpacing) + highTextSize + lineSpacing;
        bitmapCanvas.drawText(line.getContent(), 0,
                highTextSize - DensityUtils.dp2px(getContext(), 5.0f), highlightPaint);
        canvas.drawBitmap(bitmap, start, cur - highTextSize + DensityUtils.dp2px(getContext(), 5.0f) + getScreenCenterY(), highlightPaint);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Each frame scrolls and invalidates, and the redraw calls computeScroll again until the
        // scroller finishes.
        if (scroller.computeScrollOffset()) {
            // 更新当前滑动位置
            scrollTo(0, scroller.getCurrY());
            invalidateSafely();
        }
    }

    /**
     * Example: startTime 8000, songTime 7200 gives -800: the dots use highlightColor and the "•• "
     * overlay is drawn. Below -1500 the dots stay in normalColor with no overlay. The overlay
     * grows from one dot to three every 500 ms, and once the first line starts nothing is drawn.
     */
    public final void drawIntroDots(Canvas canvas, long startTime) {
        long startSongTime = songTime - startTime;
        //第一行歌词开始较晚时，在其之前显示圆点
        if (startTime >= DEFAULT_SONG_INTRO_DURATION) {
            if (startSongTime <= 0) {
                //前置部分 开始处理显示逻辑
                KtvLog.log(TAG, "startTime  = " + startTime + " startSongTime = " + startSongTime);
                if (startSongTime <= -1500) {
                    dotPaint.setColor(normalColor);
                } else {
                    dotPaint.setColor(highlightColor);
                }
                float mDotHalfWidth = dotPaint.measureText("•••");
                canvas.drawText("•••", (getWidth() - mDotHalfWidth) / 2, getScreenCenterY(), dotPaint);
                //显示小黑点
                if (startSongTime >= -500) {
                    drawDotsLabel(canvas, mDotHalfWidth, "••• ");
                }
                //显示小黑点
                else if (startSongTime >= -1000) {
                    drawDotsLabel(canvas, mDotHalfWidth, "•• ");
                }
                //显示小黑点
                else if (startSongTime >= -1500) {
                    drawDotsLabel(canvas, mDotHalfWidth, "• ");
                }
            }
        }
    }

    /**
     * yOffset adds each line's own height plus spacing before drawing it, so lines are stacked
     * from getScreenCenterY in content coordinates. The current line reaches the centre only
     * through the scroll offset set by scrollToIndex.
     */
    public final void drawLyrics(Canvas canvas, List<LyricEntity> lyricEntities, Paint linePaint) {
        float yOffset = 0; // 起始偏移量
        for (int i = 0; i < lyricEntities.size(); i++) {
            LyricEntity line = lyricEntities.get(i);
            if (currentIndex == i) {
                //高亮
                linePaint.setTextSize(highTextSize);
                linePaint.setColor(highlightColor);
                yOffset += highTextSize + lineSpacing;
                float currentLineWidth = linePaint.measureText(line.getContent());
                canvas.drawText(line.getContent(), (getWidth() - currentLineWidth) / 2, getScreenCenterY() + yOffset,
                        linePaint);
                drawKaraokeLine(canvas, lyricEntities.get(i));
            } else {
                //正常歌词
                linePaint.setTextSize(normalTextSize);
                linePaint.setColor(normalColor);
                yOffset += normalTextSize + lineSpacing;
                float currentLineWidth = linePaint.measureText(line.getContent());
                canvas.drawText(line.getContent(), (getWidth() - currentLineWidth) / 2, getScreenCenterY() + yOffset,
                        linePaint);
            }
        }
    }

    public final int getLineOffset(int line) {
        return (normalTextSize + lineSpacing) * line;
    }

    public final void initPaints(Context context, AttributeSet attrs) {
        // readAttributes recycles this TypedArray after reading it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LyricView);
        readAttributes(context, typedArray);
        // 初始化滑动控制器
        scroller = new OverScroller(context, new LinearInterpolator());
        textPaint = new Paint();
        textPaint.setTextSize(normalTextSize);
        textPaint.setAntiAlias(true);
        highlightPaint = new Paint();
        highlightPaint.setTextSize(highTextSize);
        highlightPaint.setTypeface(Typeface.DEFAULT_BOLD);
        highlightPaint.setColor(highSelectColor);
        highlightPaint.setAntiAlias(true);
        dotPaint = new Paint();
        // The dots are drawn 1.3 times larger than highlighted text.
        dotPaint.setTextSize(highTextSize * 1.3f);
        highlightPaint.setFakeBoldText(true);
        highlightPaint.setAntiAlias(true);
        // Called directly so that screenHeight is filled before the first draw.
        onScreenStateChanged(SCREEN_STATE_OFF);
    }

    public final void readAttributes(Context context, TypedArray typedArray) {
        // Without XML attributes the defaults are 20 dp text, 25 dp highlighted text and 30 dp
        // spacing.
        normalTextSize = typedArray.getDimensionPixelSize(R.styleable.LyricView_lyricTextSize,
                DensityUtils.dp2px(context, 20.0f));
        highTextSize = typedArray.getDimensionPixelSize(R.styleable.LyricView_lyricHighTextSize,
                DensityUtils.dp2px(context, 25.0f));
        highSelectColor = typedArray.getColor(R.styleable.LyricView_lyricHighSelectTextColor,
                ResourceUtil.getColor(context, R.color.color_EEEEEE));
        normalColor = typedArray.getColor(R.styleable.LyricView_lyricTextColor,
                ResourceUtil.getColor(context, R.color.color_FFFFFF));
        highlightColor = typedArray.getColor(R.styleable.LyricView_lyricHighTextColor,
                ResourceUtil.getColor(context, R.color.color_000000));
        lineSpacing = typedArray.getDimensionPixelOffset(R.styleable.LyricView_lyricLineSpec,
                DensityUtils.dp2px(context, 30.0f));
        typedArray.recycle();
    }

    /**
     * invalidate works only on the main thread, and postInvalidate queues the redraw from any
     * other thread, so position updates may arrive off the UI thread.
     */
    public final synchronized void invalidateSafely() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    /**
     * songTime is stored even when there are no lyrics, so a later setLyricData draws with the
     * latest time. If no line's window matches, as in a gap between lines, currentIndex keeps its
     * previous value.
     */
    public void updatePosition(long currentTime) {
        this.songTime = currentTime;
        if (lyricEntities == null || lyricEntities.size() == 0) {
            return;
        }
        for (int i = 0; i < lyricEntities.size(); i++) {
            LyricEntity line = lyricEntities.get(i);
            // Example: a line from 10000 to 14000 is current for 8000 up to 13999, which gives a
            // 2000 ms lead for scrolling.
            if (currentTime >= line.getStartTime() - 2000 && currentTime < line.getEndTime()) {
                // scrollToIndex is called before currentIndex changes, because it compares the
                // requested index with currentIndex to skip repeat scrolls.
                scrollToIndex(i);
                currentIndex = i;
                invalidateSafely();
                break;
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (lyricEntities == null || lyricEntities.size() == 0) {
            return;
        }
        long startTime = lyricEntities.get(0).getStartTime();
        // The dots are drawn first so that the lyric lines paint over them.
        drawIntroDots(canvas, startTime);
        drawLyrics(canvas, lyricEntities, textPaint);
    }

    /**
     * 处理滑动事件
     *
     * @param event
     */
    public final void trackVelocity(MotionEvent event) {
        // Obtained lazily for each gesture and released on ACTION_UP or ACTION_CANCEL.
        if (null == velocityTracker) {
            // 使用obtain获取VelocityTracker
            velocityTracker = VelocityTracker.obtain();
        }
        // 添加事件
        velocityTracker.addMovement(event);
    }

    public final synchronized void releaseVelocityTracker() {
        if (null != velocityTracker) {
            // 清除状态
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * currentIndex is reset to -1 and touching to false before scrollToIndex(0), so neither check
     * blocks the scroll to the top; it is still skipped while the scroller is busy.
     */
    public void reset() {
        lyricEntities = null;
        currentIndex = -1;
        songTime = 0;
        touching = false;
        scrollToIndex(0);
        invalidateSafely();
    }

    public final void scrollToIndex(int index) {
        // An unfinished scroller also blocks new requests, so a line change during a 500 ms
        // animation or a fling is skipped until a later update.
        if (index == currentIndex || touching || !this.scroller.isFinished()) {
            return;
        }

        Log.i(TAG, "scrollToIndex = " + getLineOffset(index));
        // 滑动到指定位置
        int dy = getLineOffset(index) - this.scroller.getCurrY();
        // While playing, a zero duration makes the scroll complete on the next computeScroll; when
        // paused, it animates over 500 ms.
        if (PlayerSurfaceManager.getInstance().isPlaying()) {
            this.scroller.startScroll(0, this.scroller.getCurrY(), 0, dy, 0);
        } else {
            this.scroller.startScroll(0, this.scroller.getCurrY(), 0, dy, 500);
        }
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        // Element 1 of the returned size is used as the height.
        screenHeight = ScreenUtils.getInstance().getScreenSize(getContext())[1];
        super.onScreenStateChanged(screenState);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int touchY = (int) event.getY();
        trackVelocity(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                KtvLog.log(TAG, "ACTION_DOWN");
                touching = true;
                lastTouchY = (int) event.getY();
                // Stopping a running auto-scroll or fling lets the finger take over from the
                // current position.
                if (!this.scroller.isFinished()) {
                    this.scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                KtvLog.log(TAG, "ACTION_CANCEL");
                touching = false;
                Log.i(TAG, "scrollY = " + getScrollY());
                // 1秒时间内运动的像素
                velocityTracker.computeCurrentVelocity(1000, 4000);
                // y方向的速度
                int velocityY = (int) velocityTracker.getYVelocity();
                //快速滑动
                if (Math.abs(velocityTracker.getYVelocity()) > 2000) {
                    //这里取反
                    Log.i(TAG, "fling velocityY = " + (-velocityY) + "  miniVelocity = 2000" + "max");
                    // The velocity is negated because scroll Y grows as the finger moves up; the
                    // fling is clamped between 0 and the total lyric height.
                    this.scroller.fling(0, getScrollY(), 0, -velocityY, 0, 0, 0,
                            getLyricTotalHeight());
                    invalidateSafely();
                } else {
                    // A slow release beyond the bottom springs back to the total height, and one
                    // above the top springs back to 0.
                    if (getScrollY() > 0 && getScrollY() > getLyricTotalHeight()) {
                        this.scroller.startScroll(0, this.scroller.getCurrY(), 0,
                                getLyricTotalHeight() - getScrollY());
                        lastTouchY = 0;
                        invalidateSafely();
                    } else if (getScrollY() < 0) {
                        this.scroller.startScroll(0, this.scroller.getCurrY(), 0, Math.abs(getScrollY()));
                        invalidateSafely();
                    }
                }

                releaseVelocityTracker();
                break;
            case MotionEvent.ACTION_MOVE:
                KtvLog.log(TAG, "ACTION_DOWN");
                // moveY is positive when the finger moves up. At either edge, movement further
                // past it is cut to one fifth; for example, dragging down 50 px at the top scrolls
                // 10 px.
                float moveY = lastTouchY - touchY;
                if ((getScrollY() <= 0 && moveY <= 0) ||
                        (getScrollY() >= getLyricTotalHeight() && moveY >= 0)) {
                    moveY = moveY / 5;
                }
                // Starting from getFinalY adds each move onto the previous target instead of the
                // in-progress position, so quick successive moves are not lost.
                this.scroller.startScroll(0, this.scroller.getFinalY(), 0, ((int) (moveY)));
                invalidateSafely();
                lastTouchY = touchY;
                break;
            default:
                // Unhandled actions are not consumed.
                return false;
        }
        return true;
    }

    /**
     * 设置歌词数据
     *
     * @param lyricEntities LyricEntity
     */
    public void setLyricData(List<LyricEntity> lyricEntities) {
        // currentIndex and the scroll position are kept, so callers switching songs call reset
        // first.
        this.lyricEntities = lyricEntities;
        invalidateSafely();
    }
}
