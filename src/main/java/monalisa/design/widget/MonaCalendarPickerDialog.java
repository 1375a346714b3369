/*
 * Wraps a calendar view in an alert dialog for picking one date. Callers set the range, selected
 * date, disabled dates and listener, then call show(), which passes the range to the
 * CalendarConfig instance, inflates the layout, wires the selection, month change and intercept
 * callbacks, and sizes the dialog window. Picking a day stores it, reports it to the listener and
 * closes the dialog half a second later.
 */
package monalisa.design.widget;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmezo.ktv.CalendarConfig;
import com.pelmezo.ktv.YmdDate;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;

import monalisa.design.R;
import monalisa.design.app.MonaAlertDialog;
import monalisa.design.internal.calendar.MonaCalendarView;

public class MonaCalendarPickerDialog {
    public Context context;
    /**
     * Current dialog; replaced on each show() and null until the first one.
     */
    public MonaAlertDialog dialog;
    public Date rangeStart;
    public Date rangeEnd;
    public Date selectedDate;
    /**
     * Year/month/day entries checked by the intercept callback to block days.
     */
    public ArrayList<YmdDate> disabledDates;
    public ICalendarDialogListener calendarDialogListener;

    public MonaCalendarPickerDialog(Context context) {
        this.context = context;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public MonaAlertDialog getDialog() {
        return dialog;
    }

    public void setCalendarDialogListener(ICalendarDialogListener listener) {
        this.calendarDialogListener = listener;
    }

    public void setDisabledDateList(ArrayList<Date> dateList) {
        // A null or empty list returns early, leaving any earlier disabled dates in place.
        if (dateList == null || dateList.size() == 0) {
            return;
        }

        ArrayList<YmdDate> tempDisabledDates = new ArrayList<YmdDate>();
        // Calendar splits each date into fields using the default time zone.
        Calendar calendar = Calendar.getInstance();
        int year;
        int month;
        int day;
        for (Date date : dateList) {
            calendar.setTime(date);
            year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so March gives 2 and is stored as 3.
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DATE);
            tempDisabledDates.add(new YmdDate(year, month, day));
        }
        // Assigned only once the whole list has been converted.
        disabledDates = tempDisabledDates;
    }

    /**
     * Only stores the values; they take effect at the next show().
     */
    public void setRange(Date rangeStart, Date rangeEnd, Date selectedDate) {
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.selectedDate = selectedDate;
    }

    public void show() {
        if (context == null) {
            return;
        }

        // Closes a dialog from an earlier show() before building a new one.
        if (dialog != null) {
            dialog.dismiss();
        }

        // 初始化日历，初始化选中日期
        CalendarConfig.getInstance().initRange(rangeStart, rangeEnd, selectedDate);
        View calendarView = LayoutInflater.from(context).inflate(R.layout.mona_calendar_layout, null);
        final TextView yearText = (TextView) calendarView.findViewById(R.id.tv_calendar_title_year);
        final TextView monthText = (TextView) calendarView.findViewById(R.id.tv_calendar_title_month);
        final MonaCalendarView monaCalendarView = (MonaCalendarView) calendarView.findViewById(R.id.calendarView);

        // set calendar view
        monaCalendarView.setOnCalendarSelectListener(new MonaCalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(YmdDate calendar) {

            }

            @Override
            public void onCalendarSelect(YmdDate calendar, boolean isClick) {
                selectedDate = calendar.toSqlDate();
                if (calendarDialogListener != null) {
                    calendarDialogListener.onCalendarSelected(selectedDate);
                }
                // Handler() binds to the calling thread's looper; dismiss() runs 500 ms later and
                // closes whichever dialog is current at that time.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 500);
            }
        });

        // 监听月份变化
        monaCalendarView.setOnMonthChangeListener(new MonaCalendarView.OnMonthChangeListener() {

            @Override
            public void onMonthChange(int year, int month) {
                yearText.setText("" + year);
                monthText.setText("" + month);
            }
        });

        // 禁用日期
        monaCalendarView.setOnCalendarInterceptListener(new MonaCalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(YmdDate calendar) {
                // Returning true blocks the day; each day is checked with equals against the whole
                // list.
                if (disabledDates == null || disabledDates.size() == 0) {
                    return false;
                }

                for (YmdDate date : disabledDates) {
                    if (calendar.equals(date)) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onCalendarInterceptClick(YmdDate calendar, boolean isClick) {

            }
        });

        // Fills the title from the view's current year and month before any month change fires.
        yearText.setText("" + monaCalendarView.getCurYear());
        monthText.setText("" + monaCalendarView.getCurMonth());

        // 显示
        dialog = new MonaAlertDialog.Builder(context, R.style.Mona_Theme_Main)
                .setView(calendarView)
                .create();
        dialog.show();
        // Looked up after show(), once the dialog's views exist; the top and bottom padding are
        // raw pixel values, 48 and 30.
        LinearLayout llParent = (LinearLayout) dialog.findViewById(R.id.parentPanel);
        llParent.setPadding(llParent.getPaddingLeft(),48,llParent.getPaddingRight(),30);
        // Window width and height come from dimension resources and are applied after show().
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        int dialogWidth = context.getResources().getDimensionPixelSize(R.dimen.mona_calendar_width);
        int dialogHeight = context.getResources().getDimensionPixelSize(R.dimen.mona_calendar_height);

        lp.width = dialogWidth;
        lp.height = dialogHeight;
        dialog.getWindow().setAttributes(lp);
    }
}
