package com.pelmezo.ktv;

import android.app.Dialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialogs that are showing (CommonDialog adds itself when shown and leaves when dismissed),
 * so that a screen closing can dismiss them all.
 */
public class DialogHelper {

    public static final DialogHelper INSTANCE = new DialogHelper();

    public static DialogHelper getInstance() {
        return INSTANCE;
    }

    public final List<Dialog> dialogs = new ArrayList<>();

    public synchronized void add(Dialog dialog) {
        if (!dialogs.contains(dialog)) {
            dialogs.add(dialog);
        }
    }

    public synchronized void remove(Dialog dialog) {
        dialogs.remove(dialog);
    }

    public synchronized int getCount() {
        return dialogs.size();
    }

    public void dismissAll() {
        List<Dialog> copy;
        synchronized (this) {
            copy = new ArrayList<>(dialogs);
            dialogs.clear();
        }
        for (Dialog dialog : copy) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
