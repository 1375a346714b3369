package com.pelmezo.ktv;

import android.content.Context;
import android.view.View;

/**
 * Holder-based singleton, but the public constructor still allows other instances.
 */
public class PopupManager2 {

    public static class Holder {
        public static final PopupManager2 instance =
                new PopupManager2();

        public static PopupManager2 getInstance() {
            return(instance);
        }
    }

    //-------------------------------------------------------------------------- Static
    public static PopupManager2 getInstance() {
        return(Holder.getInstance());
    }

    //--------------------------------------------------------------- Default
    public PopupManager2() { }

    public void showPopup(Context context, View view) {
        // A null context or view is ignored; every call builds a new PopupView.
        if (context==null || view==null) return;

        PopupView popupView =  new PopupView(context);
        popupView.show(view);
    }
}
