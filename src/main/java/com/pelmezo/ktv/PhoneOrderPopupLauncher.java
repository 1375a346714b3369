/*
 * Singleton that shows a popup from a context and a view; each showPopup call creates a separate
 * PopupView.
 */
package com.pelmezo.ktv;

import android.content.Context;
import android.view.View;

public class PhoneOrderPopupLauncher {

    public static class Holder {
        /**
         * Creation waits until Holder is first used and relies on class initialization for thread
         * safety.
         */
        public static final PhoneOrderPopupLauncher instance =
                new PhoneOrderPopupLauncher();

        public static PhoneOrderPopupLauncher getInstance() {
            return(instance);
        }
    }

    //-------------------------------------------------------------------------- Static
    public static PhoneOrderPopupLauncher getInstance() {
        return(Holder.getInstance());
    }

    //--------------------------------------------------------------- Default
    public PhoneOrderPopupLauncher() { }

    public void showPopup(Context context, View view) {
        // A null context or view is ignored without error.
        if (context==null || view==null) return;

        PopupView popupView =  new PopupView(context);
        popupView.show(view);
    }
}
