/*
 * Shows a single picker through the PickerDialog base class. The picker layout is inflated once in
 * the constructor, and that view is passed to the base show method. The chosen item's text is
 * parsed to an int when calculateSelectedData runs and cached for getSelectedItemData.
 */
package monalisa.design.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelmezo.ktv.PickerDialog;

import java.util.List;

import monalisa.design.R;

public class MonaSinglePickerDialog extends PickerDialog {

    public final View pickerView;
    public MonaPicker picker;
    public int selectedData;

    public MonaSinglePickerDialog(@NonNull Context context) {
        super(context);
        pickerView = LayoutInflater.from(getContext()).inflate(R.layout.mona_timer_picker, null);
        picker = pickerView.findViewById(R.id.mona_picker);
    }

    @Override
    public void calculateSelectedData() {
        // Integer.valueOf throws NumberFormatException if the selected text is not a whole number,
        // so setData must supply numeric strings.
        selectedData = Integer.valueOf(picker.getSelectedItemData());
    }

    public int getSelectedItemData() {
        return selectedData;
    }

    public void setData(List<String> dataList) {
        picker.setStringList(dataList);
    }

    public void setSelectedItemPosition(int itemPosition) {
        if (picker != null) {
            picker.setSelectedItemPosition(itemPosition);
        }
    }

    public void show() {
        super.show(pickerView);
    }
}
