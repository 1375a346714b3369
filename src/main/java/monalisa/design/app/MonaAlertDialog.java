/*
 * An alert dialog whose content is built and run by an AlertController: the dialog resolves its
 * theme, creates the controller from its window, forwards setters, key events and view setup to
 * it, and after showing sizes its window to a fixed width with a capped height. The nested Builder
 * records every option in an AlertController.AlertParams and, in create, applies them to a new
 * dialog's controller before copying the cancel, dismiss and key listeners onto the dialog itself.
 */
package monalisa.design.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListAdapter;
import android.widget.ListView;

import monalisa.design.R;
import monalisa.design.internal.app.AlertController;
import monalisa.design.utils.ResourceId;

public class MonaAlertDialog extends Dialog implements DialogInterface {

    public static final int LAYOUT_HINT_NONE = 0;
    public static final int LAYOUT_HINT_SIDE = 1;

    /**
     * Legacy theme codes; resolveDialogTheme checks them before anything else and maps all five to
     * the Mona holo alert style, so these small integers are never used as style ids.
     */
    @Deprecated
    public static final int THEME_TRADITIONAL = 1;

    @Deprecated
    public static final int THEME_HOLO_DARK = 2;

    @Deprecated
    public static final int THEME_HOLO_LIGHT = 3;

    @Deprecated
    public static final int THEME_DEVICE_DEFAULT_DARK = 4;

    @Deprecated
    public static final int THEME_DEVICE_DEFAULT_LIGHT = 5;

    /**
     * Made in the constructor from this dialog's window; content setters, button lookups, key
     * handling and onCreate all go through it, and Builder.create fills it from the stored params.
     */
    public AlertController alertController;

    /**
     * Chooses the style in three steps: any of the five legacy codes, e.g. 3, becomes
     * Mona_Theme_Holo_Dialog_Alert; otherwise an id that ResourceId.isValid accepts comes back
     * unchanged; otherwise the monaAlertDialogTheme attribute is looked up in the context's theme,
     * following references since resolveRefs is true, and its resource id is returned.
     */
    public static int resolveDialogTheme(Context context, int resId) {
        if (resId == THEME_TRADITIONAL || resId == THEME_HOLO_DARK || resId == THEME_HOLO_LIGHT || resId == THEME_DEVICE_DEFAULT_DARK || resId == THEME_DEVICE_DEFAULT_LIGHT) {
            return R.style.Mona_Theme_Holo_Dialog_Alert;
        } else if (ResourceId.isValid(resId)) {
            return resId;
        } else {
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.monaAlertDialogTheme, outValue, true);
            return outValue.resourceId;
        }
    }

    public MonaAlertDialog(Context context) {
        // Theme 0 leaves the choice to resolveDialogTheme.
        this(context, 0);
    }

    public MonaAlertDialog(Context context, int themeResId) {
        this(context, themeResId, true);
    }

    public MonaAlertDialog(Context context, int themeResId, boolean createContextWrapper) {
        // The theme is resolved inside the super call, the only place it can reach the Dialog
        // constructor; the controller comes after because it needs getWindow(), which the Dialog
        // constructor sets up.
        super(context, resolveDialogTheme(context, themeResId));
        this.alertController = AlertController.create(getContext(), this, getWindow());
    }

    /**
     * Uses the default theme, then applies the cancel flag and listener through the standard
     * Dialog setters.
     */
    public MonaAlertDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        this(context, 0);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
    }

    /**
     * Gives the window a fixed width from mona_alert_dialog_width and a height capped at
     * mona_alert_dialog_max_height. It measures the decor view, so it has to run after
     * super.show(), which builds the content on the first show; both show methods call it in that
     * order.
     */
    public final void applyWindowLayout(boolean center) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        int maxHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.mona_alert_dialog_max_height);
        int width = getContext().getResources().getDimensionPixelOffset(R.dimen.mona_alert_dialog_width);
        View contentView = getWindow().getDecorView();
        // UNSPECIFIED in both directions gives the content's natural size rather than one limited
        // by the screen.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int measuredHeight = contentView.getMeasuredHeight();
        // With a 600 px cap, content measuring 800 px gets height 600, while 400 px content gets
        // WRAP_CONTENT.
        params.height = measuredHeight > maxHeight ? maxHeight : WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = width;
        if (center) {
            // FLAG_LAYOUT_IN_SCREEN lays the window out against the whole screen rather than
            // inside the system decorations.
            params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        }
        getWindow().setAttributes(params);
    }

    public Button getButton(int whichButton) {
        return this.alertController.getButton(whichButton);
    }

    public ListView getListView() {
        return this.alertController.getListView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The controller builds its views only after Dialog's own onCreate, which runs on the
        // first show.
        super.onCreate(savedInstanceState);
        this.alertController.setupView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The controller sees each key first; when it returns true the event is consumed and
        // Dialog's default handling, such as for the back key, is skipped.
        if (this.alertController.handleKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (this.alertController.handleKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * The listener and Message overloads pass null for the other callback, so each call sets one
     * kind of click action.
     */
    public void setButton(int whichButton, CharSequence text, OnClickListener listener) {
        this.alertController.setButton(whichButton, text, listener, null);
    }

    public void setButton(int whichButton, CharSequence text, Message msg) {
        this.alertController.setButton(whichButton, text, null, msg);
    }

    /**
     * The deprecated setButton, setButton2 and setButton3 forms map to the positive, negative and
     * neutral buttons in that order.
     */
    @Deprecated
    public void setButton(CharSequence text, OnClickListener listener) {
        setButton(DialogInterface.BUTTON_POSITIVE, text, listener);
    }

    @Deprecated
    public void setButton(CharSequence text, Message msg) {
        setButton(DialogInterface.BUTTON_POSITIVE, text, msg);
    }

    @Deprecated
    public void setButton2(CharSequence text, OnClickListener listener) {
        setButton(DialogInterface.BUTTON_NEGATIVE, text, listener);
    }

    @Deprecated
    public void setButton2(CharSequence text, Message msg) {
        setButton(DialogInterface.BUTTON_NEGATIVE, text, msg);
    }

    @Deprecated
    public void setButton3(CharSequence text, OnClickListener listener) {
        setButton(DialogInterface.BUTTON_NEUTRAL, text, listener);
    }

    @Deprecated
    public void setButton3(CharSequence text, Message msg) {
        setButton(DialogInterface.BUTTON_NEUTRAL, text, msg);
    }

    public void setCustomTitle(View customTitleView) {
        this.alertController.setCustomTitle(customTitleView);
    }

    public void setIcon(int resId) {
        this.alertController.setIcon(resId);
    }

    public void setIcon(Drawable icon) {
        this.alertController.setIcon(icon);
    }

    /**
     * Resolves the attribute in the dialog's theme to a resource id and uses it as in
     * setIcon(int).
     */
    public void setIconAttribute(int attrId) {
        TypedValue out = new TypedValue();
        getContext().getTheme().resolveAttribute(attrId, out, true);
        this.alertController.setIcon(out.resourceId);
    }

    public void setInverseBackgroundForced(boolean forceInverseBackground) {
        this.alertController.setInverseBackgroundForced(forceInverseBackground);
    }

    public void setMessage(CharSequence message) {
        this.alertController.setMessage(message);
    }

    @Override // android.app.Dialog
    public void setTitle(CharSequence title) {
        // Calls super so the window title is set too, then updates the controller's title view.
        super.setTitle(title);
        this.alertController.setTitle(title);
    }

    public void setView(View view) {
        this.alertController.setView(view);
    }

    public void setView(View view, int viewSpacingLeft, int viewSpacingTop, int viewSpacingRight, int viewSpacingBottom) {
        this.alertController.setView(view, viewSpacingLeft, viewSpacingTop, viewSpacingRight, viewSpacingBottom);
    }

    @Override // android.app.Dialog
    public void show() {
        super.show();
        applyWindowLayout(false);
    }

    /**
     * Same as show, except the window is laid out against the full screen.
     */
    public void showCenterInScreen() {
        super.show();
        applyWindowLayout(true);
    }

    /**
     * Collects options in P without touching any dialog; create builds a new dialog on every call,
     * so one Builder can produce several dialogs from the same params.
     */
    public static class Builder {
        public final AlertController.AlertParams P;

        public Builder(Context context) {
            // Theme 0 is resolved here, then passed through resolveDialogTheme again by the
            // two-argument constructor.
            this(context, resolveDialogTheme(context, 0));
        }

        public Builder(Context context, int themeResId) {
            // Wrapping the context in the resolved theme means anything inflated or styled through
            // P.context later uses the dialog style.
            this.P = new AlertController.AlertParams(new ContextThemeWrapper(context, resolveDialogTheme(context, themeResId)));
        }

        public MonaAlertDialog create() {
            // P.context already carries the resolved theme; theme 0 goes through
            // resolveDialogTheme once more in the constructor.
            MonaAlertDialog dialog = new MonaAlertDialog(this.P.context, 0, false);
            // The controller is filled before the dialog is shown, so setupView in onCreate builds
            // from these params.
            this.P.applyTo(dialog.alertController);
            dialog.setCancelable(this.P.cancelable);
            // Cancelable dialogs also cancel on an outside touch; with cancelable false this step
            // is skipped.
            if (this.P.cancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            // Cancel and dismiss listeners are set even when null, while the key listener below is
            // set only when present.
            dialog.setOnCancelListener(this.P.onCancelListener);
            dialog.setOnDismissListener(this.P.onDismissListener);
            if (this.P.onKeyListener != null) {
                dialog.setOnKeyListener(this.P.onKeyListener);
            }
            return dialog;
        }

        public Builder enableCloseButton(boolean enable) {
            this.P.closeButtonEnabled = enable;
            return this;
        }

        public Context getContext() {
            return this.P.context;
        }

        /**
         * setAdapter, setCursor, setItems and every single-choice setter write P.onClickListener,
         * so whichever of them runs last supplies the listener.
         */
        public Builder setAdapter(ListAdapter adapter, OnClickListener listener) {
            this.P.adapter = adapter;
            this.P.onClickListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.P.cancelable = cancelable;
            return this;
        }

        public Builder setCheckBox(CharSequence text, CompoundButton.OnCheckedChangeListener listener) {
            this.P.checkBoxText = text;
            this.P.checkBoxListener = listener;
            return this;
        }

        public Builder setCheckBox(int resId, CompoundButton.OnCheckedChangeListener listener) {
            // The text is read from the themed context at call time.
            return setCheckBox(this.P.context.getText(resId), listener);
        }

        public Builder setCheckBoxChecked(boolean checked) {
            this.P.checkBoxChecked = checked;
            return this;
        }

        public Builder setCloseButtonListener(View.OnClickListener listener) {
            this.P.closeButtonListener = listener;
            return this;
        }

        /**
         * labelColumn names the cursor column whose text labels each row.
         */
        public Builder setCursor(Cursor cursor, OnClickListener listener, String labelColumn) {
            this.P.cursor = cursor;
            this.P.labelColumn = labelColumn;
            this.P.onClickListener = listener;
            return this;
        }

        public Builder setCustomTitle(View customTitleView) {
            this.P.customTitleView = customTitleView;
            return this;
        }

        public Builder setIcon(int iconId) {
            this.P.iconId = iconId;
            return this;
        }

        public Builder setIcon(Drawable icon) {
            this.P.icon = icon;
            return this;
        }

        /**
         * Resolved against the builder's themed context, so the dialog theme decides the icon.
         */
        public Builder setIconAttribute(int attrId) {
            TypedValue out = new TypedValue();
            this.P.context.getTheme().resolveAttribute(attrId, out, true);
            this.P.iconId = out.resourceId;
            return this;
        }

        @Deprecated
        public Builder setInverseBackgroundForced(boolean useInverseBackground) {
            this.P.inverseBackgroundForced = useInverseBackground;
            return this;
        }

        public Builder setItems(int itemsId, OnClickListener listener) {
            this.P.items = this.P.context.getResources().getTextArray(itemsId);
            this.P.onClickListener = listener;
            return this;
        }

        public Builder setItems(CharSequence[] items, OnClickListener listener) {
            this.P.items = items;
            this.P.onClickListener = listener;
            return this;
        }

        public Builder setMessage(int messageId) {
            this.P.message = this.P.context.getText(messageId);
            return this;
        }

        /**
         * The gravity is stored alongside the message for the controller to apply.
         */
        public Builder setMessage(int messageId, int gravity) {
            this.P.message = this.P.context.getText(messageId);
            this.P.messageGravity = gravity;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.P.message = message;
            return this;
        }

        public Builder setMessage(CharSequence message, int gravity) {
            this.P.message = message;
            this.P.messageGravity = gravity;
            return this;
        }

        /**
         * Multi-choice setters store onCheckboxClickListener rather than onClickListener and keep
         * the caller's checkedItems array itself, not a copy.
         */
        public Builder setMultiChoiceItems(int itemsId, boolean[] checkedItems, OnMultiChoiceClickListener listener) {
            this.P.items = this.P.context.getResources().getTextArray(itemsId);
            this.P.onCheckboxClickListener = listener;
            this.P.checkedItems = checkedItems;
            this.P.isMultiChoice = true;
            return this;
        }

        /**
         * isCheckedColumn names the cursor column holding each row's checked state.
         */
        public Builder setMultiChoiceItems(Cursor cursor, String isCheckedColumn, String labelColumn, OnMultiChoiceClickListener listener) {
            this.P.cursor = cursor;
            this.P.onCheckboxClickListener = listener;
            this.P.isCheckedColumn = isCheckedColumn;
            this.P.labelColumn = labelColumn;
            this.P.isMultiChoice = true;
            return this;
        }

        public Builder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems, OnMultiChoiceClickListener listener) {
            this.P.items = items;
            this.P.onCheckboxClickListener = listener;
            this.P.checkedItems = checkedItems;
            this.P.isMultiChoice = true;
            return this;
        }

        /**
         * Resource-id button setters turn the id into text straight away through P.context.
         */
        public Builder setNegativeButton(int textId, OnClickListener listener) {
            this.P.negativeButtonText = this.P.context.getText(textId);
            this.P.negativeButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, OnClickListener listener) {
            this.P.negativeButtonText = text;
            this.P.negativeButtonListener = listener;
            return this;
        }

        public Builder setNeutralButton(int textId, OnClickListener listener) {
            this.P.neutralButtonText = this.P.context.getText(textId);
            this.P.neutralButtonListener = listener;
            return this;
        }

        public Builder setNeutralButton(CharSequence text, OnClickListener listener) {
            this.P.neutralButtonText = text;
            this.P.neutralButtonListener = listener;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            this.P.onCancelListener = onCancelListener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            this.P.onDismissListener = onDismissListener;
            return this;
        }

        public Builder setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
            this.P.onItemSelectedListener = listener;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
            this.P.onKeyListener = onKeyListener;
            return this;
        }

        public Builder setPositiveButton(int textId, OnClickListener listener) {
            this.P.positiveButtonText = this.P.context.getText(textId);
            this.P.positiveButtonListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, OnClickListener listener) {
            this.P.positiveButtonText = text;
            this.P.positiveButtonListener = listener;
            return this;
        }

        public Builder setRecycleOnMeasureEnabled(boolean enabled) {
            this.P.recycleOnMeasure = enabled;
            return this;
        }

        /**
         * checkedItem is the index preselected in the single-choice list.
         */
        public Builder setSingleChoiceItems(int itemsId, int checkedItem, OnClickListener listener) {
            this.P.items = this.P.context.getResources().getTextArray(itemsId);
            this.P.onClickListener = listener;
            this.P.checkedItem = checkedItem;
            this.P.isSingleChoice = true;
            return this;
        }

        public Builder setSingleChoiceItems(Cursor cursor, int checkedItem, String labelColumn, OnClickListener listener) {
            this.P.cursor = cursor;
            this.P.onClickListener = listener;
            this.P.checkedItem = checkedItem;
            this.P.labelColumn = labelColumn;
            this.P.isSingleChoice = true;
            return this;
        }

        public Builder setSingleChoiceItems(ListAdapter adapter, int checkedItem, OnClickListener listener) {
            this.P.adapter = adapter;
            this.P.onClickListener = listener;
            this.P.checkedItem = checkedItem;
            this.P.isSingleChoice = true;
            return this;
        }

        public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, OnClickListener listener) {
            this.P.items = items;
            this.P.onClickListener = listener;
            this.P.checkedItem = checkedItem;
            this.P.isSingleChoice = true;
            return this;
        }

        public Builder setTitle(int titleId) {
            this.P.title = this.P.context.getText(titleId);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.P.title = title;
            return this;
        }

        /**
         * Each setView form resets the other content fields, layout id to 0, view to null and
         * spacing off, so the last call decides which content view is used.
         */
        public Builder setView(int layoutResId) {
            this.P.view = null;
            this.P.viewLayoutResId = layoutResId;
            this.P.viewSpacingSpecified = false;
            return this;
        }

        public Builder setView(View view) {
            this.P.view = view;
            this.P.viewLayoutResId = 0;
            this.P.viewSpacingSpecified = false;
            return this;
        }

        @Deprecated
        public Builder setView(View view, int viewSpacingLeft, int viewSpacingTop, int viewSpacingRight, int viewSpacingBottom) {
            // Only this form marks the four spacing values as specified.
            this.P.view = view;
            this.P.viewLayoutResId = 0;
            this.P.viewSpacingSpecified = true;
            this.P.viewSpacingLeft = viewSpacingLeft;
            this.P.viewSpacingTop = viewSpacingTop;
            this.P.viewSpacingRight = viewSpacingRight;
            this.P.viewSpacingBottom = viewSpacingBottom;
            return this;
        }

        public MonaAlertDialog show() {
            // Shorthand for create followed by show, returning the shown dialog.
            MonaAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
