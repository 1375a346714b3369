/*
 * Shows a dialog with two year/month/day picker rows, one for a start date and one for an end
 * date, and keeps both dates inside optional limits and in order. A change on any start picker
 * runs startPickerListener, and a change on any end picker runs endPickerListener. Each listener
 * rebuilds that row's day list, re-reads all six pickers through calculateSelectedData, and then
 * pulls the changed date back within the limits or raises the end to the start. The setters write
 * accepted dates back into the pickers, so the fields and the picker rows stay in step.
 */
package monalisa.design.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.pelmezo.ktv.PickerDialog;

import java.sql.Date;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import monalisa.design.R;

public class MonaDoubleDatePickerDialog extends PickerDialog {

    public final View contentView;
    
    /**
     * The start pickers share startPickerListener and the end pickers share endPickerListener, as
     * wired in the constructor.
     */
    public final MonaPicker startYearPicker;
    public final MonaPicker startMonthPicker;
    public final MonaPicker startDayPicker;
    public final MonaPicker endYearPicker;
    public final MonaPicker endMonthPicker;
    public final MonaPicker endDayPicker;
    
    /**
     * Both dates are null until calculateSelectedData, setStartDate or setEndDate assigns them.
     */
    public Date startDate;
    public Date endDate;
    
    /**
     * A null limit means that side has no bound; the setters store each limit cut to midnight.
     */
    public Date startDateLimit;
    public Date endDateLimit;

    /**
     * Clears the time of day in the default time zone, so 14:30:05.250 on a day becomes
     * 00:00:00.000 on that day and compares equal to a picker date for the same day.
     */
    public final Date truncateToDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return new Date(calendar.getTimeInMillis());
    }
    
    public final MonaPicker.OnItemSelectedListener startPickerListener = new MonaPicker.OnItemSelectedListener(){
        @Override
        public void onItemSelected(MonaPicker monaPicker, String data, int index){
            // The day list is rebuilt for the chosen year and month before the dates are read, so
            // the day row matches the month, e.g. 30 entries after month 4 is picked.
            int currentYear = Integer.valueOf(startYearPicker.getSelectedItemData());
            int currentMonth = Integer.valueOf(startMonthPicker.getSelectedItemData());
            updateDaysInMonth(currentYear, currentMonth, startDayPicker);
            calculateSelectedData();
            
            // The start is checked against startDateLimit first, then endDateLimit; only a start
            // that is already in bounds can push the end date. calculateSelectedData has just set
            // both dates, so endDate is not null here.
            if (startDateLimit != null && startDateLimit.after(startDate)) {
                setStartDate(startDateLimit);
            } else if (endDateLimit != null && endDateLimit.before(startDate)) {
                setStartDate(endDateLimit);
            } else {
                long timeStart = startDate.getTime();
                long timeEnd = endDate.getTime();
                // A start later than the end drags the end to the same day; setEndDate can still
                // refuse that day if it breaks a limit.
                if(timeStart > timeEnd){
                    setEndDate(startDate);
                }
            }
        }
    };
    
    public final MonaPicker.OnItemSelectedListener endPickerListener = new MonaPicker.OnItemSelectedListener(){
        @Override
        public void onItemSelected(MonaPicker monaPicker, String data, int index){
            int currentYear = Integer.valueOf(endYearPicker.getSelectedItemData());
            int currentMonth = Integer.valueOf(endMonthPicker.getSelectedItemData());
            updateDaysInMonth(currentYear, currentMonth, endDayPicker);
            calculateSelectedData();
            
            // The end row is checked only against endDateLimit. An end before the start is
            // replaced by the start date, and the start is left as it is.
            if (endDateLimit != null && endDateLimit.before(endDate)) {
                setEndDate(endDateLimit);
            } else {
                long timeStart = startDate.getTime();
                long timeEnd = endDate.getTime();
                if (timeStart > timeEnd){
                    setEndDate(startDate);
                }
            }
        }
    };
    
    public MonaDoubleDatePickerDialog(Context context) {
        super(context);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.mona_double_date_picker, null);
        startYearPicker = (MonaPicker) contentView.findViewById(R.id.mona_picker_year);
        startYearPicker.setOnItemSelectedListener(startPickerListener);
        
        startMonthPicker = (MonaPicker) contentView.findViewById(R.id.mona_picker_month);
        startMonthPicker.setOnItemSelectedListener(startPickerListener);
        
        startDayPicker = (MonaPicker) contentView.findViewById(R.id.mona_picker_day);
        startDayPicker.setOnItemSelectedListener(startPickerListener);
        
        endYearPicker = (MonaPicker) contentView.findViewById(R.id.mona_picker_end_year);
        endYearPicker.setOnItemSelectedListener(endPickerListener);
        
        endMonthPicker = (MonaPicker) contentView.findViewById(R.id.mona_picker_end_month);
        endMonthPicker.setOnItemSelectedListener(endPickerListener);
        
        endDayPicker = (MonaPicker) contentView.findViewById(R.id.mona_picker_end_day);
        endDayPicker.setOnItemSelectedListener(endPickerListener);
    }

    @Override
    public void calculateSelectedData(){
        // Pickers hold full years and one-based months, but this Date constructor takes year minus
        // 1900 and a zero-based month: year 2024, month 3, day 15 becomes new Date(124, 2, 15),
        // which is midnight on 15 March 2024 local time.
        int selectedYear = Integer.valueOf(startYearPicker.getSelectedItemData());
        int selectedMonth = Integer.valueOf(startMonthPicker.getSelectedItemData());
        int selectedDay = Integer.valueOf(startDayPicker.getSelectedItemData());
        startDate = new Date(selectedYear-1900, selectedMonth-1, selectedDay);

        selectedYear = Integer.valueOf(endYearPicker.getSelectedItemData());
        selectedMonth = Integer.valueOf(endMonthPicker.getSelectedItemData());
        selectedDay = Integer.valueOf(endDayPicker.getSelectedItemData());
        endDate = new Date(selectedYear-1900, selectedMonth-1, selectedDay);
    }
    
    public final void updateDaysInMonth(int year, int month, MonaPicker dayPicker){
        int daysInMonth = 31;
        if (Arrays.asList(4, 6, 9, 11).contains(month)) {
            daysInMonth = 30;
        } else if (month == 2) {
            // Gregorian rule: 2024 gives 29 days, 1900 gives 28 because it is divisible by 100 but
            // not by 400, and 2000 gives 29 because it is divisible by 400.
            boolean isLeapYear = (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
            daysInMonth = isLeapYear ? 29 : 28;
        }
        
        dayPicker.setData(1, daysInMonth); //Whenever month or year changes, the days need to be updated
    }

    /**
     * Reverses the conversion in calculateSelectedData, using getYear()+1900 and getMonth()+1 to
     * get the strings the pickers hold; a null picker is skipped on its own.
     */
    public final void setStartDatePickers(Date date){        
        if(startYearPicker != null){
            startYearPicker.setSelectedItem(String.valueOf(date.getYear()+1900));
        }
        if(startMonthPicker != null){
            startMonthPicker.setSelectedItem(String.valueOf(date.getMonth()+1));
        }
        if(startDayPicker != null){
            startDayPicker.setSelectedItem(String.valueOf(date.getDate()));
        }
    }
    
    public Date getEndDate(){
        return endDate;
    }
    
    public Date getStartDate(){
        return startDate;
    }

    public final void setEndDatePickers(Date date){

        if(endYearPicker != null){
            endYearPicker.setSelectedItem(String.valueOf(date.getYear()+1900));
        }
        if(endMonthPicker != null){
            endMonthPicker.setSelectedItem(String.valueOf(date.getMonth()+1));
        }
        if(endDayPicker != null){
            endDayPicker.setSelectedItem(String.valueOf(date.getDate()));
        }
    }

    /**
     * Only the two year rows receive lists here; the day rows are refilled by updateDaysInMonth.
     */
    public void setData(List<String> startData, List<String> endData) {
        startYearPicker.setStringList(startData);
        endYearPicker.setStringList(endData);
    }
    
    /**
     * A null date, or one strictly outside either limit, is ignored silently, so endDate and the
     * pickers stay unchanged; a date equal to a limit is accepted.
     */
    public void setEndDate(Date date) {
        if (date == null) {
            return;
        }
        // Ensure the end date is not after the end date limit
        if (endDateLimit != null && date.after(endDateLimit)) {
            return;
        }
        // Ensure the end date is not before the start date limit
        if (startDateLimit != null && date.before(startDateLimit)) {
            return;
        }
        this.endDate = date;
        setEndDatePickers(date);
    }

    /**
     * Moves the end pickers to the limit when there is no end date yet or the current one is
     * later. endDate itself is assigned only by setEndDate or calculateSelectedData. A null
     * argument keeps the old limit.
     */
    public void setEndDateLimit(Date endDateLimit) {
        if (endDateLimit == null) {
            return;
        }
        this.endDateLimit = truncateToDay(endDateLimit);
        if (this.endDate == null || this.endDateLimit.before(this.endDate)) {
            this.setEndDatePickers(this.endDateLimit);
        }
    }

    public void setStartDate(Date date) {
        if (date == null) {
            return;
        }
        // Ensure the start date is not before the start date limit
        if (startDateLimit != null && date.before(startDateLimit)) {
            return; // Do not set if it violates the start date limit
        }
        // Ensure the start date is not after the end date limit
        if (endDateLimit != null && date.after(endDateLimit)) {
            return; // Do not set if it violates the end date limit
        }
        this.startDate = date;
        setStartDatePickers(date);
    }

    public void setStartDateLimit(Date startDateLimit){
        if(startDateLimit == null){
            return;
        }
        this.startDateLimit = truncateToDay(startDateLimit);

        // Mirrors setEndDateLimit: the start pickers jump to the limit when there is no start date
        // or the current one is earlier.
        if(this.startDate == null || this.startDateLimit.after(this.startDate)){
            this.setStartDatePickers(this.startDateLimit);
        }
    }

    public void show(){
        super.show(contentView);
        // The dialog is read only after super.show(contentView), and its window width is then set
        // to a fixed 1205 pixels.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = 1205;
        getDialog().getWindow().setAttributes(layoutParams);
    }
}
