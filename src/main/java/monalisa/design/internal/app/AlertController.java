package monalisa.design.internal.app;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.pelmezo.ktv.CustomAlertController;

import monalisa.design.R;

/**
 * Holds the views and state of a MonaAlertDialog: title row (icon, title, close button), message
 * or list, custom view, check box and up to three buttons, laid out from mona_alert_dialog.
 */
public class AlertController {

    public final Context context;
    public final DialogInterface dialogInterface;
    public final Window window;

    public CharSequence title;
    public CharSequence message;
    public int messageGravity = -1;
    public View customTitleView;
    public View customView;
    public int viewSpacingLeft, viewSpacingTop, viewSpacingRight, viewSpacingBottom;
    public boolean viewSpacingSpecified;
    public int iconId;
    public Drawable icon;
    public boolean inverseBackgroundForced;
    public boolean closeButtonEnabled;
    public View.OnClickListener closeButtonListener;
    public ListView listView;
    public CharSequence checkBoxText;
    public boolean checkBoxChecked;
    public CompoundButton.OnCheckedChangeListener checkBoxListener;

    public ScrollView mScrollView;
    public TextView mMessageView;
    public TextView mTitleView;

    public final CharSequence[] buttonTexts = new CharSequence[3];
    public final DialogInterface.OnClickListener[] buttonListeners = new DialogInterface.OnClickListener[3];
    public final Message[] buttonMessages = new Message[3];
    public final Button[] buttons = new Button[3];

    /**
     * Every dialog of the kit gets the controller that lays a custom view over the whole body
     * when there is no message.
     */
    public static AlertController create(Context context, DialogInterface di, Window window) {
        return new CustomAlertController(context, di, window);
    }

    public AlertController(Context context, DialogInterface di, Window window) {
        this.context = context;
        this.dialogInterface = di;
        this.window = window;
    }

    /** BUTTON_POSITIVE (-1), BUTTON_NEGATIVE (-2), BUTTON_NEUTRAL (-3) to slots 0, 1, 2. */
    private static int slot(int whichButton) {
        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                return 0;
            case DialogInterface.BUTTON_NEGATIVE:
                return 1;
            case DialogInterface.BUTTON_NEUTRAL:
                return 2;
            default:
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    public void setupView() {
        window.setContentView(R.layout.mona_alert_dialog);
        ViewGroup topPanel = window.findViewById(R.id.topPanel);
        ViewGroup contentPanel = window.findViewById(R.id.content_panel);
        ViewGroup customPanel = window.findViewById(R.id.customPanel);
        ViewGroup buttonPanel = window.findViewById(R.id.buttonPanel);

        setupTopPanel(topPanel);
        setupContent(contentPanel);
        if (mMessageView != null && messageGravity != -1) {
            mMessageView.setGravity(messageGravity);
        }
        if (listView != null) {
            contentPanel.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            contentPanel.setVisibility(View.VISIBLE);
        }
        setupCustomPanel(customPanel);
        setupButtonPanel(buttonPanel);
    }

    public void setupTopPanel(ViewGroup topPanel) {
        if (customTitleView != null) {
            topPanel.removeAllViews();
            topPanel.addView(customTitleView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return;
        }
        ImageView iconView = topPanel.findViewById(R.id.mona_alert_icon);
        mTitleView = topPanel.findViewById(R.id.mona_alert_title);
        View closeView = topPanel.findViewById(R.id.mona_alert_close);
        mTitleView.setText(title);
        if (icon != null) {
            iconView.setImageDrawable(icon);
        } else if (iconId != 0) {
            iconView.setImageResource(iconId);
        } else {
            iconView.setVisibility(View.GONE);
        }
        closeView.setVisibility(closeButtonEnabled ? View.VISIBLE : View.GONE);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeButtonListener != null) {
                    closeButtonListener.onClick(v);
                }
                dialogInterface.dismiss();
            }
        });
        if (TextUtils.isEmpty(title) && iconView.getVisibility() == View.GONE && !closeButtonEnabled) {
            topPanel.setVisibility(View.GONE);
        }
    }

    public void setupContent(ViewGroup contentPanel) {
        mScrollView = window.findViewById(R.id.scrollView);
        mMessageView = contentPanel.findViewById(R.id.message);
        if (message != null) {
            mMessageView.setText(message);
        } else {
            mMessageView.setVisibility(View.GONE);
            contentPanel.setVisibility(View.GONE);
        }
    }

    public void setupCustomPanel(ViewGroup customPanel) {
        if (customView != null && customView.getParent() == null) {
            customPanel.addView(customView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (viewSpacingSpecified) {
                customPanel.setPadding(viewSpacingLeft, viewSpacingTop, viewSpacingRight, viewSpacingBottom);
            }
        } else {
            customPanel.setVisibility(View.GONE);
        }
        if (checkBoxText != null) {
            CheckBox checkBox = new CheckBox(context);
            checkBox.setText(checkBoxText);
            checkBox.setChecked(checkBoxChecked);
            checkBox.setOnCheckedChangeListener(checkBoxListener);
            customPanel.addView(checkBox);
            customPanel.setVisibility(View.VISIBLE);
        }
    }

    public void setupButtonPanel(ViewGroup buttonPanel) {
        int[] ids = {android.R.id.button1, android.R.id.button2, android.R.id.button3};
        final int[] which = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
        boolean any = false;
        for (int i = 0; i < 3; i++) {
            Button button = buttonPanel.findViewById(ids[i]);
            buttons[i] = button;
            if (TextUtils.isEmpty(buttonTexts[i])) {
                button.setVisibility(View.GONE);
                continue;
            }
            any = true;
            button.setText(buttonTexts[i]);
            final int index = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buttonListeners[index] != null) {
                        buttonListeners[index].onClick(dialogInterface, which[index]);
                    } else if (buttonMessages[index] != null) {
                        Message.obtain(buttonMessages[index]).sendToTarget();
                    }
                    dialogInterface.dismiss();
                }
            });
        }
        if (!any) {
            buttonPanel.setVisibility(View.GONE);
        }
    }

    public Button getButton(int whichButton) {
        return buttons[slot(whichButton)];
    }

    public ListView getListView() {
        return listView;
    }

    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        return mScrollView != null && mScrollView.executeKeyEvent(event);
    }

    public boolean handleKeyUp(int keyCode, KeyEvent event) {
        return mScrollView != null && mScrollView.executeKeyEvent(event);
    }

    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener, Message msg) {
        int i = slot(whichButton);
        buttonTexts[i] = text;
        buttonListeners[i] = listener;
        buttonMessages[i] = msg;
        if (buttons[i] != null) {
            buttons[i].setText(text);
            buttons[i].setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    public void setCustomTitle(View customTitleView) {
        this.customTitleView = customTitleView;
    }

    public void setIcon(int resId) {
        this.icon = null;
        this.iconId = resId;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
        this.iconId = 0;
    }

    public void setInverseBackgroundForced(boolean forceInverseBackground) {
        this.inverseBackgroundForced = forceInverseBackground;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
        if (mMessageView != null) {
            mMessageView.setText(message);
        }
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    public void setView(View view) {
        this.customView = view;
        this.viewSpacingSpecified = false;
    }

    public void setView(View view, int viewSpacingLeft, int viewSpacingTop, int viewSpacingRight, int viewSpacingBottom) {
        this.customView = view;
        this.viewSpacingSpecified = true;
        this.viewSpacingLeft = viewSpacingLeft;
        this.viewSpacingTop = viewSpacingTop;
        this.viewSpacingRight = viewSpacingRight;
        this.viewSpacingBottom = viewSpacingBottom;
    }

    /**
     * What MonaAlertDialog.Builder collects; applyTo hands it to a controller.
     */
    public static class AlertParams {
        public final Context context;
        public CharSequence title;
        public View customTitleView;
        public int iconId;
        public Drawable icon;
        public CharSequence message;
        public int messageGravity = -1;
        public CharSequence positiveButtonText;
        public DialogInterface.OnClickListener positiveButtonListener;
        public CharSequence negativeButtonText;
        public DialogInterface.OnClickListener negativeButtonListener;
        public CharSequence neutralButtonText;
        public DialogInterface.OnClickListener neutralButtonListener;
        public boolean cancelable = true;
        public DialogInterface.OnCancelListener onCancelListener;
        public DialogInterface.OnDismissListener onDismissListener;
        public DialogInterface.OnKeyListener onKeyListener;
        public CharSequence[] items;
        public ListAdapter adapter;
        public DialogInterface.OnClickListener onClickListener;
        public DialogInterface.OnMultiChoiceClickListener onCheckboxClickListener;
        public AdapterView.OnItemSelectedListener onItemSelectedListener;
        public boolean[] checkedItems;
        public boolean isMultiChoice;
        public boolean isSingleChoice;
        public int checkedItem = -1;
        public Cursor cursor;
        public String labelColumn;
        public String isCheckedColumn;
        public View view;
        public int viewLayoutResId;
        public boolean viewSpacingSpecified;
        public int viewSpacingLeft, viewSpacingTop, viewSpacingRight, viewSpacingBottom;
        public boolean inverseBackgroundForced;
        public boolean recycleOnMeasure = true;
        public boolean closeButtonEnabled;
        public View.OnClickListener closeButtonListener;
        public CharSequence checkBoxText;
        public boolean checkBoxChecked;
        public CompoundButton.OnCheckedChangeListener checkBoxListener;

        public AlertParams(Context context) {
            this.context = context;
        }

        public void applyTo(AlertController controller) {
            if (customTitleView != null) {
                controller.setCustomTitle(customTitleView);
            } else {
                controller.setTitle(title);
                if (icon != null) {
                    controller.setIcon(icon);
                } else if (iconId != 0) {
                    controller.setIcon(iconId);
                }
            }
            controller.setMessage(message);
            controller.messageGravity = messageGravity;
            if (positiveButtonText != null) {
                controller.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText, positiveButtonListener, null);
            }
            if (negativeButtonText != null) {
                controller.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText, negativeButtonListener, null);
            }
            if (neutralButtonText != null) {
                controller.setButton(DialogInterface.BUTTON_NEUTRAL, neutralButtonText, neutralButtonListener, null);
            }
            controller.setInverseBackgroundForced(inverseBackgroundForced);
            controller.closeButtonEnabled = closeButtonEnabled;
            controller.closeButtonListener = closeButtonListener;
            controller.checkBoxText = checkBoxText;
            controller.checkBoxChecked = checkBoxChecked;
            controller.checkBoxListener = checkBoxListener;
            if (items != null || cursor != null || adapter != null) {
                controller.listView = createListView(controller);
            }
            View customView = view;
            if (customView == null && viewLayoutResId != 0) {
                customView = LayoutInflater.from(context).inflate(viewLayoutResId, null);
            }
            if (customView != null) {
                if (viewSpacingSpecified) {
                    controller.setView(customView, viewSpacingLeft, viewSpacingTop, viewSpacingRight, viewSpacingBottom);
                } else {
                    controller.setView(customView);
                }
            }
        }

        private ListView createListView(final AlertController controller) {
            final ListView listView = new ListView(context);
            ListAdapter listAdapter;
            int itemLayout = isMultiChoice ? android.R.layout.simple_list_item_multiple_choice
                    : isSingleChoice ? android.R.layout.simple_list_item_single_choice
                    : android.R.layout.simple_list_item_1;
            if (adapter != null) {
                listAdapter = adapter;
            } else if (cursor != null) {
                listAdapter = new SimpleCursorAdapter(context, itemLayout, cursor,
                        new String[]{labelColumn}, new int[]{android.R.id.text1}, 0);
            } else {
                listAdapter = new ArrayAdapter<>(context, itemLayout, android.R.id.text1, items);
            }
            listView.setAdapter(listAdapter);
            if (isMultiChoice) {
                listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                if (checkedItems != null) {
                    for (int i = 0; i < checkedItems.length; i++) {
                        listView.setItemChecked(i, checkedItems[i]);
                    }
                } else if (cursor != null && isCheckedColumn != null && cursor.moveToFirst()) {
                    int column = cursor.getColumnIndexOrThrow(isCheckedColumn);
                    do {
                        listView.setItemChecked(cursor.getPosition(), cursor.getInt(column) == 1);
                    } while (cursor.moveToNext());
                }
            } else if (isSingleChoice) {
                listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                if (checkedItem > -1) {
                    listView.setItemChecked(checkedItem, true);
                }
            }
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    if (isMultiChoice) {
                        boolean checked = listView.isItemChecked(position);
                        if (checkedItems != null) {
                            checkedItems[position] = checked;
                        }
                        if (onCheckboxClickListener != null) {
                            onCheckboxClickListener.onClick(controller.dialogInterface, position, checked);
                        }
                        return;
                    }
                    if (onClickListener != null) {
                        onClickListener.onClick(controller.dialogInterface, position);
                    }
                    if (!isSingleChoice) {
                        controller.dialogInterface.dismiss();
                    }
                }
            });
            if (onItemSelectedListener != null) {
                listView.setOnItemSelectedListener(onItemSelectedListener);
            }
            return listView;
        }
    }
}
