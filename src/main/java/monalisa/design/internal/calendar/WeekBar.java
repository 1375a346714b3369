/*
 * Header row of weekday labels, inflated from a layout whose children are all cast to TextView.
 * setup applies the config's text size, colour, background and side padding, updateWeekLabels
 * rotates the labels to the week start, and onMeasure fixes the height.
 */
package monalisa.design.internal.calendar;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmezo.ktv.CalendarConfig;

import monalisa.design.R;
import monalisa.design.utils.DensityUtil;

public class WeekBar extends LinearLayout {

    public CalendarConfig config;

    public WeekBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.mona_calendar_week_bar, this, true);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always forced exactly, whatever the parent asks: from the config after
        // setup, and 40 dp before it.
        int height = config != null ? config.getWeekBarHeight() : DensityUtil.dip2px(getContext(), 40);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 修改星期数组的顺序
     *
     * @param weekStart 周开始
     */
    public void updateWeekLabels(int weekStart) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            String text = getWeekDayName(i, weekStart);
            textView.setText(text);
        }
    }

    /**
     * 获取对应星期对应列表的下标值，显示对应的星期
     *
     * @param position 下标值（星期）
     * @param weekStart 星期排序
     * @return 排列后获取的星期数组对应位置的值
     */
    public final String getWeekDayName(int position, int weekStart) {
        // weekStart 1 uses the array order as is. A weekStart of 2 shifts left by one, so column 0
        // shows entry 1 and column 6 wraps to entry 0. Any other value shifts right, so column 0
        // shows entry 6 and column i shows entry i - 1.
        String[] weeks = getContext().getResources().getStringArray(R.array.mona_calendar_week_array);
        // 重新排版——把位置和默认星期对应上
        if (weekStart == 1) {
            return weeks[position];
        } else if (weekStart == 2) {
            position = position == 6 ? 0 : position + 1;
            return weeks[position];
        } else {
            position = position == 0 ? 6 : position - 1;
            return weeks[position];
        }
    }

    /**
     * 初始化，设置主题（颜色，背景，文字，高度）
     */
    public void setup(CalendarConfig config) {
        // Storing config also changes the height onMeasure uses on the next measure pass; the
        // labels are not reordered here.
        this.config = config;
        setTextSize(config.getWeekTextSize());
        setTextColor(config.getWeekTextColor());
        setBackgroundColor(config.getWeekBackground());
        setPadding(config.getCalendarPadding(), 0, config.getCalendarPadding(), 0);
    }

    /**
     * The size is applied in pixel units, so the configured size must already be in pixels.
     */
    public void setTextSize(int textSize) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    public void setTextColor(int textColor) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(textColor);
        }
    }
}
