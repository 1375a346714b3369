/*
 * Shows one calendar month per page and turns the horizontal ViewPager into a vertical one: touch
 * coordinates are swapped before the base class sees them, and MonthPageTransformer moves pages up
 * and down while fading them. setup must run first, because it stores the shared CalendarConfig,
 * sizes the pager and builds the adapter through initPager. The heights of the shown month and its
 * two neighbours are cached in pageHeight, prevMonthRows and nextMonthRows. onPageScrolled blends
 * the pager height between them during a drag, and onPageSelected recomputes them for the new
 * month. Selection lives in config.indexCalendar and config.selectedCalendar; setSelectedDate
 * writes them and refreshDays pushes them into every live MonthView.
 */
package monalisa.design.internal.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelmezo.ktv.CalendarConfig;
import com.pelmezo.ktv.CalendarUtil;
import com.pelmezo.ktv.YmdDate;

public final class MonaMonthViewPager extends ViewPager {

    /**
     * Shared with every MonthView and null until setup runs; nearly every method here reads it.
     */
    public CalendarConfig config;

    /**
     * Pixel heights from CalendarUtil.getMonthViewHeight for the shown month and the months before
     * and after it; despite their names, the last two hold heights, not row counts.
     */
    public int pageHeight, prevMonthRows, nextMonthRows;

    /**
     * Number of pages, set by initPager and returned by the adapter's getCount.
     */
    public int monthCount;

    /**
     * Re-measures each page, then recomputes the three cached heights for the month of
     * config.indexCalendar and applies pageHeight to the pager; unlike updateMonthHeights, it
     * computes per-month heights even in show mode 0.
     */
    public final void refreshLayoutHeight() {
        for (int i = 0; i < getChildCount(); i++) {
            MonthView rowView = (MonthView) getChildAt(i);
            rowView.updateItemHeight();
            rowView.requestLayout();
        }

        int year = config.indexCalendar.getYear();
        int month = config.indexCalendar.getMonth();

        // 更新显示高度
        pageHeight = CalendarUtil.getMonthViewHeight(year, month, config.getCalendarItemHeight(), config.getWeekStart(), config.getMonthViewShowMode());
        // Neighbours wrap across the year: for January 2024 the previous month is December 2023
        // and the next is February 2024, and the December branch below wraps forward to January of
        // the next year the same way.
        if (month == 1) {
            prevMonthRows = CalendarUtil.getMonthViewHeight(year - 1, 12, config.getCalendarItemHeight(), config.getWeekStart(), config.getMonthViewShowMode());
            nextMonthRows = CalendarUtil.getMonthViewHeight(year, 2, config.getCalendarItemHeight(), config.getWeekStart(), config.getMonthViewShowMode());
        } else {
            prevMonthRows = CalendarUtil.getMonthViewHeight(year, month - 1, config.getCalendarItemHeight(), config.getWeekStart(), config.getMonthViewShowMode());
            if (month == 12) {
                nextMonthRows = CalendarUtil.getMonthViewHeight(year + 1, 1, config.getCalendarItemHeight(), config.getWeekStart(), config.getMonthViewShowMode());
            } else {
                nextMonthRows = CalendarUtil.getMonthViewHeight(year, month + 1, config.getCalendarItemHeight(), config.getWeekStart(), config.getMonthViewShowMode());
            }
        }

        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        layoutParams.height = pageHeight;
        this.setLayoutParams(layoutParams);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The axis swap is its own inverse. The second call restores the original coordinates on
        // the same MotionEvent object after the base class has decided whether to intercept, so
        // children still receive unswapped events.
        ev = transformEvent(ev);
        boolean isIntercept = super.onInterceptTouchEvent(ev);
        ev = transformEvent(ev);
        return isIntercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Here the pager consumes the event itself, so it is left swapped.
        ev = transformEvent(ev);
        return super.onTouchEvent(ev);
    }

    /**
     * Swaps the axes and scales each by the other side's length, so vertical movement reads as
     * proportional horizontal movement. Example: on a 1000x500 view, a touch at (300, 250) becomes
     * (250/500*1000, 300/1000*500) = (500, 150). The event is changed in place and also returned.
     */
    public final MotionEvent transformEvent(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        //先将横纵坐标转换为相对坐标，在乘以宽高
        float newX = (event.getY() / height) * width;//旋转后的x,在竖直方向滑动时，x的大小应等于默认坐标系的y坐标
        float newY = (event.getX() / width) * height;//旋转后的y，在竖直方向滑动时，y的大小应等于默认坐标系的x坐标
        event.setLocation(newX, newY);
        return event;
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    // 跨越多页时不使用平滑滚动
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // A jump of more than one page, such as from page 5 to page 8, is never animated; a move
        // to an adjacent page keeps the caller's choice.
        smoothScroll = (Math.abs(getCurrentItem() - item) > 1) ? false : smoothScroll;
        super.setCurrentItem(item, smoothScroll);
    }

    /**
     * Makes the given date both the index and the selected date, then pages to its month and marks
     * the date on that page if the page already exists. It then notifies calendarChangeListener
     * with false and finally repaints all live pages through refreshDays.
     */
    public void setSelectedDate(int year, int month, int day, boolean isAnimator, boolean isSelected) {
        YmdDate calendar = new YmdDate();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        // The hidden flag is set exactly when the new date equals config.getCurrentDay().
        calendar.setHidden(calendar.equals(config.getCurrentDay()));
        config.indexCalendar = calendar;
        config.selectedCalendar = calendar;
        // Page index of the month, the inverse of the mapping in instantiateItem. Example: with
        // minimum year 2020 and minimum month 1, March 2021 gives (2021 - 2020) * 12 + 3 - 1 = 14.
        int position = (calendar.getYear() - config.getMinYear()) * 12 + calendar.getMonth() - config.getMinYearMonth();
        this.setCurrentItem(position, isAnimator);
        // instantiateItem tags each page with its Integer position; a page the adapter has not
        // created yet gives null.
        MonthView view = (MonthView) findViewWithTag(position);
        if (view != null) {
            view.setSelectedCalendar(config.indexCalendar);
            view.invalidate();
        }

        if (config.calendarChangeListener != null) {
            config.calendarChangeListener.onCalendarChanged(calendar, false);
        }
        this.refreshDays();
    }

    public void refreshDays() {
        for (int i = 0; i < getChildCount(); i++) {
            MonthView baseDaysLayout = (MonthView) getChildAt(i);
            baseDaysLayout.setSelectedCalendar(config.selectedCalendar);
            baseDaysLayout.invalidate();
        }
    }

    /**
     * config must be stored before updateMonthHeights, which reads it. The first size comes from
     * the month of config.getCurrentDay, not from any selected date, and is written to the
     * existing layout params before the adapter is attached.
     */
    public void setup(CalendarConfig config) {
        this.config = config;
        this.setOverScrollMode(OVER_SCROLL_NEVER);//防止过度滑动
        // Passing true draws pages in reverse order, and MonthPageTransformer supplies the
        // vertical movement.
        setPageTransformer(true, new MonthPageTransformer());
        int[] ymd = {this.config.getCurrentDay().getYear(), this.config.getCurrentDay().getMonth()};
        updateMonthHeights(ymd[0], ymd[1]);
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        layoutParams.height = pageHeight;
        this.setLayoutParams(layoutParams);
        initPager();
    }

    public static void refreshMonthHeights(MonaMonthViewPager pager, int year, int month) {
        pager.updateMonthHeights(year, month);
    }

    /**
     * In show mode 0 every month is six rows tall, so item height 50 gives pageHeight 300. That
     * branch writes the height directly onto the current layout params and leaves the neighbour
     * heights untouched; onPageScrolled returns early in that mode and never reads them. In other
     * modes only the three cached fields change, and the pager is not resized here.
     */
    public final void updateMonthHeights(int year, int month) {
        if (config.getMonthViewShowMode() == 0) {
            pageHeight = config.getCalendarItemHeight() * 6;
            this.getLayoutParams().height = pageHeight;
        } else {
            pageHeight = CalendarUtil.getMonthViewHeight(year, month, config.getCalendarItemHeight(), config.getWeekStart(), config.getMonthViewShowMode());

            if (month == 1) {
                prevMonthRows = CalendarUtil.getMonthViewHeight(year - 1, 12, config.getCalendarItemHeight(), config.getWeekStart(), config.getMonthViewShowMode());
                nextMonthRows = CalendarUtil.getMonthViewHeight(year, 2, config.getCalendarItemHeight(), config.getWeekStart(), config.getMonthViewShowMode());

            } else {
                prevMonthRows = CalendarUtil.getMonthViewHeight(year, month - 1, config.getCalendarItemHeight(), config.getWeekStart(), config.getMonthViewShowMode());
                if (month == 12) {
                    nextMonthRows = CalendarUtil.getMonthViewHeight(year + 1, 1, config.getCalendarItemHeight(), config.getWeekStart(), config.getMonthViewShowMode());
                } else {
                    nextMonthRows = CalendarUtil.getMonthViewHeight(year, month + 1, config.getCalendarItemHeight(), config.getWeekStart(), config.getMonthViewShowMode());
                }
            }
        }
    }

    public final void initPager() {
        // Counts months from the minimum year-month to the maximum, inclusive. Example: March 2020
        // to May 2021 gives (2021 - 2020) * 12 - 3 + 1 + 5 = 15 pages.
        monthCount = (config.getMaxYear() - config.getMinYear()) * 12 - config.getMinYearMonth() + 1 + config.getMaxYearMonth();
        setAdapter(new MonthPagerAdapter());
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (config.getMonthViewShowMode() == 0) return;
                int height;
                // position is the page before the scroll point, so when it is below the current
                // item the drag heads toward the previous month. Example: with prevMonthRows 360,
                // pageHeight 300, position one less than current and offset 0.25, the height is
                // 360 * 0.75 + 300 * 0.25 = 345.
                if (position < getCurrentItem()) {//右滑
                    height = (int) (prevMonthRows * (1 - positionOffset) + pageHeight * positionOffset);
                } else {//左滑
                    height = (int) (pageHeight * (1 - positionOffset) + nextMonthRows * positionOffset);
                }
                ViewGroup.LayoutParams layoutParams = MonaMonthViewPager.this.getLayoutParams();
                layoutParams.height = height;
                MonaMonthViewPager.this.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // After a page settles, its date is mapped from the position and the listener
                // hears the new year and month. The page's highlighted cell is recomputed from
                // config.indexCalendar, and the cached heights move to the new month so the next
                // drag blends from it.
                YmdDate calendar = CalendarUtil.getCalendarFromPosition(position, config);
                if (config.monthChangeListener != null) {
                    config.monthChangeListener.onMonthChange(calendar.getYear(), calendar.getMonth());
                }
                MonthView monthView = (MonthView) findViewWithTag(position);
                if (monthView != null) {
                    monthView.currentItem = monthView.getSelectedIndex(config.indexCalendar);
                    monthView.invalidate();
                }
                refreshMonthHeights(MonaMonthViewPager.this, calendar.getYear(), calendar.getMonth());
            }
        });
    }

    public final class MonthPagerAdapter extends PagerAdapter {
        public int getCount() {
            return monthCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inverse of the position formula: with minimum year 2020 and minimum month 1,
            // position 14 gives year 2020 + 14 / 12 = 2021 and month 14 % 12 + 1 = 3.
            int year = config.getMinYear() + (position + config.getMinYearMonth() - 1) / 12;
            int month = (position + config.getMinYearMonth() - 1) % 12 + 1;

            MonthView monthView = new MonthView(getContext());
            monthView.setup(config);
            monthView.setTag(position);
            monthView.initMonthWithDate(year, month);

            // New pages start with the current selection, so they match the pages refreshed by
            // refreshDays.
            monthView.setSelectedCalendar(config.selectedCalendar);

            container.addView(monthView);
            return monthView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((MonthView) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key returned by instantiateItem is the MonthView itself, so the view and the key
            // are the same object.
            return view.equals(object);
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    }

    /**
     * 进行动画
     */
    public class MonthPageTransformer implements ViewPager.PageTransformer {
        /**
         * position is 0 for the shown page and -1 or 1 for a neighbour. Alpha falls linearly to 0
         * toward either side and is 0 outside that range. translationX cancels the pager's own
         * sideways offset, while translationY moves the page by the same fraction of its height.
         * Example: at 0.5 a page is half transparent and shifted down by half its height, with no
         * net horizontal shift.
         */
        @Override
        public void transformPage(View page, float position) {
            float alpha = 0;
            if (0 <= position && position <= 1) {
                alpha = 1 - position;
            } else if (-1 < position && position < 0) {
                alpha = position + 1;
            }
            page.setAlpha(alpha);
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(position * page.getHeight());
        }
    }

    public MonaMonthViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * These static accessors expose the pager's fields to code that holds the pager.
     */
    public static CalendarConfig getConfig(MonaMonthViewPager pager) {
        return pager.config;
    }

    public static int getPrevMonthRows(MonaMonthViewPager pager) {
        return pager.prevMonthRows;
    }

    public static int getPageHeight(MonaMonthViewPager pager) {
        return pager.pageHeight;
    }

    public static int getNextMonthRows(MonaMonthViewPager pager) {
        return pager.nextMonthRows;
    }

    public static int getMonthCount(MonaMonthViewPager pager) {
        return pager.monthCount;
    }
}
