/*
 * A time picker dialog with hour and minute wheels, plus a morning/afternoon wheel in 12-hour
 * mode, with the mode chosen by the constructor flag. The wheels start at the current time or at a
 * time passed to setSelectedTime. calculateSelectedData turns the selections into a java.sql.Time,
 * and show hands the inflated view to the base dialog.
 */
package monalisa.design.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.pelmezo.ktv.PickerDialog;

import java.sql.Time;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import monalisa.design.R;

/**
 * 时间选择对话框。
 */
public class MonaTimePickerDialog extends PickerDialog {

  public MonaPicker hourPicker;
  public MonaPicker minutePicker;
  public MonaPicker amPmPicker;

  public View pickerView;

  public Time selectedTime;

  public boolean is24Hour;

  public MonaTimePickerDialog(Context context, boolean is24) {
    super(context);
    is24Hour = is24;
    initViews();
  }

  public final void initViews() {
    if(is24Hour) {
      pickerView = LayoutInflater.from(getContext()).inflate(R.layout.mona_time_picker_24h, null);
    } else {
      pickerView = LayoutInflater.from(getContext()).inflate(R.layout.mona_time_picker_12h, null);
      amPmPicker = pickerView.findViewById(R.id.mona_picker_ampm);

      // Index 0 is morning and index 1 is afternoon, matching the values of Calendar.AM and
      // Calendar.PM.
      List<String> amPmList = new ArrayList<>();
      amPmList.add("上午");
      amPmList.add("下午");

      amPmPicker.setStringList(amPmList);
    }

    hourPicker = pickerView.findViewById(R.id.mona_picker_hour);
    minutePicker = pickerView.findViewById(R.id.mona_picker_minute);

    updatePickers(Calendar.getInstance());
  }

  /**
   * The wheel positions are the calendar values themselves: at 15:07 in 12-hour mode, AM_PM is 1,
   * HOUR is 3 and MINUTE is 7.
   */
  public final void updatePickers(Calendar calendar) {
    if(is24Hour) {
      hourPicker.setSelectedItemPosition(calendar.get(Calendar.HOUR_OF_DAY));
    } else {
      amPmPicker.setSelectedItemPosition(calendar.get(Calendar.AM_PM));

      hourPicker.setSelectedItemPosition(calendar.get(Calendar.HOUR));
    }

    minutePicker.setSelectedItemPosition(calendar.get(Calendar.MINUTE));
  }

  @Override
  public void calculateSelectedData() {
    // Parses the wheels' shown text, so each item must be a number string.
    int minute = Integer.valueOf(minutePicker.getSelectedItemData());

    int hour = Integer.valueOf(hourPicker.getSelectedItemData());

    if(!is24Hour) {
      if(amPmPicker.getSelectedItemPosition() == 1) {
        // Afternoon shifts the hour to its 24-hour value, so 3 becomes 15.
        hour += 12;
      }
    }

    selectedTime = new Time(hour, minute, 0);
  }

  public boolean getIs24Hour() {
    return is24Hour;
  }

  public Time getSelectedTime() {
    return selectedTime;
  }

  public void setSelectedTime(Time time) {
    // A null time is ignored, and the wheels stay as they were.
    if(time == null) return;

    selectedTime = time;

    Calendar calendar = Calendar.getInstance();
    // The millisecond value is read in the default time zone of Calendar.getInstance().
    calendar.setTimeInMillis(time.getTime());

    updatePickers(calendar);
  }

  public void show() {
    super.show(pickerView);
  }
}
