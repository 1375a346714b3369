/*
 * Callback pair reporting whether a picker dialog was confirmed or canceled.
 */
package monalisa.design.widget;

public interface IPickerDialogListener {
    void onConfirmed();
    void onCanceled();
}
