/*
 * Draws a scrolling pitch track at about 30 frames per second. Reference tones appear as faint
 * bars, tones the presenter reports as correct appear as blue bars, and a two-layer ball marks the
 * current pitch height. startScore loads the tones, derives the duration and pitch range, and
 * turns drawing on. Each onDraw pulls the playback position from the presenter, draws, reschedules
 * itself unless paused, and ends the session through stopScore once the position passes the
 * duration. maxPitch, minPitch and pitchRange are static, so all instances share the last computed
 * range.
 */
package com.pelmezo.carplay.score.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelmezo.carplay.score.compute.LyricToneData;
import com.pelmezo.ktv.IScoreView;
import com.pelmezo.ktv.KtvLog;
import com.pelmezo.ktv.Presenter;
import com.pelmezo.ktv.ScoreGradeManager;
import com.pelmezo.ktv.ScorePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScoreView extends View implements IScoreView {
    private static final String TAG = "ScoreView";
    public ScorePresenter presenter;
    public final RectF rect = new RectF();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static volatile int maxPitch;
    public static volatile int minPitch;
    public static volatile int pitchRange;
    public volatile List<LyricToneData> lyricTones;
    public volatile boolean isDrawing;

    public boolean paused;  // 暂停刷新且不结束评分

    public int curSingWordIndex;

    public long curPosition;
    public volatile long duration;
    public volatile double score;

    public float pitchScale;
    public float noteRadius;
    // 注意y坐标是从上到下逐渐增大，而人类是从下到上逐渐增大。在计算y坐标轴时要注意
    // 音符球相对于View的位置
    public volatile float pitchY;
    public int displayId = -1;

    public ScoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        new Paint();
        initScore();
    }

    /**
     * Seeds score from ScoreGradeManager and sets 16 y units per normalized pitch step, the factor
     * pitchToY uses.
     */
    public final void initScore() {
        score = ScoreGradeManager.getInstance().getScore();
        pitchScale = 16.0f;
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void resume() {
        paused = false;
        // onDraw stops rescheduling while paused, so resuming has to request a frame to restart
        // the loop.
        postInvalidate();
    }

    @Override
    public void stop() {
        stopScore("stopScore");
    }

    @Override
    public void showScoreGrade(double score) {
        KtvLog.info(TAG, "showScoreGrade" + score);

        // Only a positive score replaces the stored one; zero or negative values are just logged.
        if (score > 0) {
            this.score = score;
        }
    }


    /**
     * Needs lyricTones to hold at least one pitch of 76 or less, since Collections.max and min
     * throw on an empty list.
     */
    public final void computePitchRange() {
        if (lyricTones == null) {
            KtvLog.error(TAG, " lyricTones is null ");
            return;
        }

        List<Integer> pitchList = collectPitches(lyricTones);

        // 1. 获取歌曲整体的最高和最低
        maxPitch = Collections.max(pitchList);
        minPitch = Collections.min(pitchList);

        pitchScale = 16;
    }

    /**
     * 获取总的时长
     */
    public long getDuration() {
        // Takes the end time of the second-to-last tone plus 1000 ms, so an end of 180000 gives
        // 181000; with no tones loaded it returns 0.
        long duration = 0L;
        if (lyricTones != null) {
            duration = lyricTones.get(lyricTones.size() - 2).getEndTime() + 1000;
        }
        return duration;
    }

    @Override
    public void setPitchY(float y) {
        this.pitchY = y;
    }

    /***
     * 开始评分**/
    @Override
    public void startScore(List<LyricToneData> lyricTones) {
        // lyricTones must be assigned before getDuration and computePitchRange, which read it, and
        // pitchRange can only be set after computePitchRange fills max and min.
        isDrawing = true;
        KtvLog.info(TAG, "start score");
        this.lyricTones = lyricTones;
        this.duration = getDuration();
        computePitchRange();
        // Ceiling of the pitch span divided by five: with min 50 and max 70 the span is 21, so (21
        // + 4) / 5 = 5.
        pitchRange = (maxPitch - minPitch + 1 + 4) / 5;
    }

    public final void drawNoteCircles(Canvas canvas) {
        // 绘制半透明外圈球
        drawNoteCircle(canvas, 1);

        // 绘制白色前景球，中心
        drawNoteCircle(canvas, 2);
    }

    public final void drawNoteCircle(Canvas canvas, int type) {
        if (type == 1) {
            // 绘制半透明外圈球
            paint.setColor(0x40ffffff);
            noteRadius = 8;
        } else if (type == 2) {
            // 绘制白色前景球，中心
            paint.setColor(0x80ffffff);
            noteRadius = 6;
        } else {
            return;
        }
        // The ball sits 56 px left of centre; its height is pitchY, set by setPitchY or reset in
        // onMeasure to 16 px above the bottom.
        canvas.drawCircle((getMeasuredWidth() / 2 - 56), pitchY, noteRadius, paint);
    }

    // 绘制唱过的歌词
    public final void drawLyricTones(Canvas canvas) {
        // Relies on drawCurrentTones having run first in the same frame, since that updates the
        // curPosition used below.
        List<LyricToneData> correctWords = presenter.getCorrectWords();
        if (correctWords == null) {
            return;
        }
        for (int i = 0; i < correctWords.size(); i++) {
            LyricToneData lyricToneData = correctWords.get(i);

            long startTime = lyricToneData.getStartTime();
            long endTime = lyricToneData.getEndTime();
            int pitch = lyricToneData.getPitch();

            // A 4000 ms window spans the full width with curPosition at the centre. With width
            // 800, a tone starting 1000 ms ahead maps to 1000 * 800 / 4000 + 400 = 600. This is
            // long arithmetic with integer division, done before conversion to float.
            float startX = (startTime - curPosition) * getMeasuredWidth() / 4000 + getMeasuredWidth() / 2;
            float endX = (endTime - curPosition) * getMeasuredWidth() / 4000 + getMeasuredWidth() / 2;

            float pitchY = pitchToY(normalizePitch(pitch));
            // 过滤掉左侧过远及超出音高范围的歌词
            if (endX > -2000 && (pitch <= maxPitch) && (pitch >= minPitch)) {
                paint.setColor(0xff475bf3);
                drawToneBar(canvas, startX, endX, pitchY, paint);
            }
        }
    }

    public final void drawCurrentTones(Canvas canvas) {
        curPosition = presenter.getCurPosition();
        int curWordIndex = findCurrentWordIndex();
        if (curWordIndex != -1) {
            if (lyricTones != null) {
                int i = curWordIndex;
                // Draws from the cursor onward and stops after the first tone whose end reaches
                // the right edge, so tones further ahead are never visited.
                for (; i < lyricTones.size(); i++) {
                    LyricToneData curToneData = lyricTones.get(i);
                    long startTime = curToneData.getStartTime();
                    long endTime = curToneData.getEndTime();
                    int pitch = curToneData.getPitch();

                    float startX = (startTime - curPosition) * getMeasuredWidth() / 4000 + getMeasuredWidth() / 2;
                    float endX = (endTime - curPosition) * getMeasuredWidth() / 4000 + getMeasuredWidth() / 2;
                    float pitchY = pitchToY(normalizePitch(pitch));

                    // 过滤掉左侧过远及超出音高范围的歌词
                    if (startX > -2000 && (pitch <= maxPitch) && (pitch >= minPitch)) {
                        paint.setColor(0x19ffffff); //白色的半透明背景
                        drawToneBar(canvas, startX, endX, pitchY, paint);
                    }
                    // 超过最右侧不画
                    if (endX >= getMeasuredWidth()) {
                        break;
                    }
                }
            } else {
                KtvLog.info(TAG, "curWordIndex == " + curWordIndex + " mLyricTones " + lyricTones + " mCurPosition " + curPosition);
            }
        } else {
            KtvLog.info(TAG, "curWordIndex == " + curWordIndex + " mCurPosition " + curPosition);
        }
    }

    public int getDisplayID() {
        return this.displayId;
    }

    public void setDisplayID(int displayId) {
        this.displayId = displayId;
    }


    /**
     * Pitches above 76 are left out, so they do not affect the max, the min or the range.
     */
    public final List<Integer> collectPitches(List<LyricToneData> lyricTones) {
        List<Integer> pitchList = new ArrayList<>();
        if (lyricTones != null) {
            for (int i = 0; i < lyricTones.size(); i++) {
                int pitch = lyricTones.get(i).getPitch();
                if (pitch <= 76) {
                    pitchList.add(pitch);
                }
            }
        }
        return pitchList;
    }

    /**
     * Cursor search for the first tone not yet ended at position minus 5000 ms; the index only
     * moves forward. Once every tone has ended it returns -1. Position 0 always returns -1.
     */
    public final int findCurrentWordIndex() {
        while (true) {
            if (curPosition != 0) {
                if (lyricTones == null) {
                    KtvLog.info(TAG, "mLyricTones: " + lyricTones);
                    break;
                }
                if (curSingWordIndex >= lyricTones.size()) {
                    KtvLog.info(TAG, "mCurSingWordIndex > mLyricTones.size() " + curSingWordIndex);
                    return -1;
                }
                LyricToneData lyricToneData = lyricTones.get(curSingWordIndex);

                long startTime = lyricToneData.getStartTime();
                long endTime = lyricToneData.getEndTime();

                // A tone stays current for 5000 ms after it ends. At position 12000, a tone ending
                // at 6000 is skipped because 7000 > 6000, while one ending at 8000 is returned.
                if (curPosition - 5000 <= endTime) {
                    return curSingWordIndex;
                }

                curSingWordIndex++;
            } else {
                break;
            }
        }
        return -1;
    }

    public final void drawToneBar(Canvas canvas, float x1, float x2, float y, Paint paint) {
        // The bar runs from x1 + 8 to x2 and extends 8 units down from y, with corners of radius
        // 8.
        float r = 8;
        float dx = 8;

        rect.left = x1 + dx;
        rect.right = x2;
        rect.top = y;
        rect.bottom = y + r;

        canvas.drawRoundRect(rect, 8, 8, paint);
    }


    public final void checkFinish() {
        long curPosition = presenter.getCurPosition();
        // Past the duration, the score is zeroed and stopScore clears isDrawing, so the next
        // onDraw returns early and the frame loop ends.
        if (curPosition > duration) {
            KtvLog.info(TAG, " curPosition , " + curPosition + " mDuration : " + duration);
            if (score != 0) {
                score = 0;
                KtvLog.info(TAG, " mScore: " + score);
            }
            stopScore("checkScoreFinish");
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!isDrawing) {
            KtvLog.info(TAG, "onDraw()-> mIsDrawing = false");
            return;
        }
        long begin = SystemClock.uptimeMillis();
        try {
            // Order matters because drawCurrentTones refreshes curPosition for the later steps;
            // exceptions are printed so the next frame still gets scheduled.
            drawCurrentTones(canvas);
            drawLyricTones(canvas);
            drawNoteCircles(canvas);

            checkFinish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        int duration = (int) (SystemClock.uptimeMillis() - begin);
        // Targets 33 ms per frame: a draw taking 10 ms schedules the next frame 23 ms later.
        int interval = 1000 / 30 - duration;
        if (!paused) {
            postInvalidateDelayed(interval);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        pitchY = getMeasuredHeight() - 16;
    }

    public final int pitchToY(int pitch) {
        float oneKeyH = pitchScale;
        // With pitchScale 16 this is 116 - 16 * pitch, so a normalized pitch of 3 lands at y 68
        // and higher pitches sit higher on screen.
        return (int) (80 - pitch * oneKeyH + 32 + (oneKeyH - 8) / 2);
    }

    public final int normalizePitch(int pitch) {
        // Integer division runs before Math.round, so the result is already truncated: pitch 60
        // with min 50 and range 5 gives (10 + 5) / 5 = 3. A zero range is divided by 1 instead.
        return Math.round((pitch - minPitch + pitchRange) / (pitchRange == 0 ? 1 : pitchRange));
    }

    /**
     * Resets the cursor, timing and score and drops the tone list, so a new startScore call is
     * needed before anything is drawn again.
     */
    public final void stopScore(String methodName) {
        KtvLog.info(TAG, "release stop score " + methodName);
        isDrawing = false;
        paused = false;
        duration = 0L;
        score = 0;
        curSingWordIndex = 0;
        curPosition = 0L;
        lyricTones = null;
    }

    /**
     * The cast requires a ScorePresenter; onDraw takes the position and the correct words from it,
     * so it must be set before drawing starts.
     */
    public void setPresenter(Presenter<IScoreView> presenter) {
        this.presenter = (ScorePresenter) presenter;
    }
}
