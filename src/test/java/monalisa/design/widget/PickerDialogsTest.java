package monalisa.design.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.pelmezo.ktv.CalendarConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.sql.Date;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import monalisa.design.internal.calendar.MonaCalendarView;
import monalisa.design.internal.calendar.MonaMonthViewPager;
import monalisa.design.internal.calendar.MonthView;

@RunWith(RobolectricTestRunner.class)
public class PickerDialogsTest {

    private Activity activity;
    private final List<String> events = new ArrayList<>();
    private final IPickerDialogListener listener = new IPickerDialogListener() {
        @Override
        public void onConfirmed() {
            events.add("confirmed");
        }

        @Override
        public void onCanceled() {
            events.add("canceled");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void singlePickerReturnsPickedNumberOnCancelToo() {
        MonaSinglePickerDialog dialog = new MonaSinglePickerDialog(activity);
        dialog.setData(Arrays.asList("10", "20", "30"));
        dialog.setPickerDialogListener(listener);
        dialog.show();
        dialog.picker.settleTo(2);
        idle(300);
        dialog.getDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        assertEquals(30, dialog.getSelectedItemData());
        assertEquals(Arrays.asList("canceled"), events);
        assertFalse(dialog.getDialog().isShowing());
    }

    @Test
    public void timePickerConfirmsPickedTimeIn24hAnd12hPm() {
        MonaTimePickerDialog dialog24 = new MonaTimePickerDialog(activity, true);
        dialog24.setPickerDialogListener(listener);
        dialog24.show();
        dialog24.hourPicker.setSelectedItemPosition(21);
        dialog24.minutePicker.setSelectedItemPosition(5);
        dialog24.getDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(21, dialog24.getSelectedTime().getHours());
        assertEquals(5, dialog24.getSelectedTime().getMinutes());

        MonaTimePickerDialog dialog12 = new MonaTimePickerDialog(activity, false);
        dialog12.show();
        dialog12.amPmPicker.setSelectedItemPosition(1);
        dialog12.hourPicker.setSelectedItemPosition(3);
        dialog12.minutePicker.setSelectedItemPosition(30);
        dialog12.getDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(15, dialog12.getSelectedTime().getHours());
        assertEquals(Arrays.asList("confirmed"), events);
    }

    @Test
    public void doubleDatePickerPullsEndUpToStartAndKeepsLimits() {
        MonaDoubleDatePickerDialog dialog = new MonaDoubleDatePickerDialog(activity);
        List<String> years = Arrays.asList("2023", "2024", "2025");
        dialog.setData(years, years);
        dialog.setStartDateLimit(Date.valueOf("2023-03-01"));
        dialog.setStartDate(Date.valueOf("2024-01-10"));
        dialog.setEndDate(Date.valueOf("2024-02-20"));
        dialog.setStartDate(Date.valueOf("2022-05-05"));
        dialog.show();
        assertEquals(Date.valueOf("2024-01-10"), dialog.getStartDate());

        // The user turns the start month to May: the end (February) is pulled up to the start.
        dialog.startMonthPicker.settleTo(4);
        idle(300);
        assertEquals(Date.valueOf("2024-05-10"), dialog.getStartDate());
        assertEquals(Date.valueOf("2024-05-10"), dialog.getEndDate());

        // February of a leap year offers 29 days.
        dialog.startMonthPicker.settleTo(1);
        idle(300);
        assertEquals(29, dialog.startDayPicker.items.size());
    }

    @Test
    public void calendarPickerReturnsClickedDayButNotDisabledOne() {
        final List<Date> picked = new ArrayList<>();
        MonaCalendarPickerDialog dialog = new MonaCalendarPickerDialog(activity);
        dialog.setRange(Date.valueOf("2024-01-01"), Date.valueOf("2024-12-31"), Date.valueOf("2024-06-12"));
        dialog.setDisabledDateList(new ArrayList<>(Arrays.asList(Date.valueOf("2024-06-14"))));
        dialog.setCalendarDialogListener(picked::add);
        dialog.show();
        idle(50);

        MonaCalendarView calendarView = dialog.getDialog().findViewById(monalisa.design.R.id.calendarView);
        assertEquals(2024, calendarView.getCurYear());
        assertEquals(6, calendarView.getCurMonth());
        MonaMonthViewPager pager = calendarView.monthPager;
        MonthView june = (MonthView) pager.findViewWithTag(pager.getCurrentItem());
        int offset = june.getSelectedIndex(CalendarConfig.getInstance().selectedCalendar) - 11;

        june.onDayClick(offset + 13);
        assertTrue(picked.isEmpty());

        june.onDayClick(offset + 19);
        assertEquals(Arrays.asList(Date.valueOf("2024-06-20")), picked);
        assertTrue(dialog.getDialog().isShowing());
        idle(600);
        assertFalse(dialog.getDialog().isShowing());
    }

    @Test
    public void alertDialogShowsMessageAndButtons() {
        final List<Integer> clicks = new ArrayList<>();
        monalisa.design.app.MonaAlertDialog dialog = new monalisa.design.app.MonaAlertDialog.Builder(activity)
                .setTitle("标题")
                .setMessage("内容")
                .setPositiveButton("好", (d, which) -> clicks.add(which))
                .show();

        android.widget.TextView message = dialog.findViewById(monalisa.design.R.id.message);
        assertEquals("内容", message.getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(monalisa.design.R.id.topPanel).getVisibility());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Arrays.asList(DialogInterface.BUTTON_POSITIVE), clicks);
        assertFalse(dialog.isShowing());
    }
}
