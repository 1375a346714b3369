package monalisa.design.internal.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelmezo.ktv.CalendarConfig;
import com.pelmezo.ktv.YmdDate;

/**
 * Week bar over a vertical month pager, both set up from the shared CalendarConfig, which must
 * hold its range (initRange) before this view is inflated. Opens on the month of the selected
 * day.
 */
public class MonaCalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(YmdDate calendar);

        void onCalendarSelect(YmdDate calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(YmdDate calendar);

        void onCalendarInterceptClick(YmdDate calendar, boolean isClick);
    }

    public final CalendarConfig config;
    public final WeekBar weekBar;
    public final MonaMonthViewPager monthPager;
    private final CalendarConfig.OnCalendarChangeListener calendarChangeListener;

    public MonaCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        config = CalendarConfig.getInstance();
        if (config.selectedCalendar == null) {
            // Inflated before any dialog set a range: open on today.
            config.initRange(null, null, null);
        }
        config.selectListener = null;
        config.monthChangeListener = null;
        config.interceptListener = null;
        calendarChangeListener = new CalendarConfig.OnCalendarChangeListener() {
            @Override
            public void onCalendarChanged(YmdDate calendar, boolean isClick) {
                if (isClick) {
                    monthPager.refreshDays();
                }
            }
        };
        config.calendarChangeListener = calendarChangeListener;

        weekBar = new WeekBar(context);
        addView(weekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        weekBar.setup(config);
        weekBar.updateWeekLabels(config.getWeekStart());

        monthPager = new MonaMonthViewPager(context, null);
        addView(monthPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.getCalendarItemHeight() * 6));
        monthPager.setup(config);
        YmdDate selected = config.selectedCalendar;
        monthPager.setSelectedDate(selected.getYear(), selected.getMonth(), selected.getDay(), false, true);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        config.selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        config.monthChangeListener = listener;
    }

    /** Also redraws the pages, since the listener decides which days are disabled. */
    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        config.interceptListener = listener;
        monthPager.refreshDays();
    }

    /** Year of the month shown. */
    public int getCurYear() {
        return config.indexCalendar.getYear();
    }

    /** Month (1 to 12) shown. */
    public int getCurMonth() {
        return config.indexCalendar.getMonth();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        config.calendarChangeListener = calendarChangeListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (config.calendarChangeListener == calendarChangeListener) {
            config.calendarChangeListener = null;
        }
    }
}
