/*
 * Callback that receives the date chosen in a calendar dialog.
 */
package monalisa.design.widget;

import java.sql.Date;

public interface ICalendarDialogListener {
    void onCalendarSelected(Date date);
}
