package com.pelmezo.ktv;

import android.content.Context;
import android.view.Gravity;

import com.pelmezo.componentcommonreal.R;

/**
 * Shown after a new daily sign-in: the K-coins got ("+2") as the title line and the result text.
 */
public class SignInSuccessDialog extends CommonDialog {

    public SignInSuccessDialog(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    /** score: the K-coins as shown ("+2"); title: the result; coins: the K-coins got. */
    public void setContent(String score, String title, String coins) {
        setTitle(score);
        setMessage(title + " +" + coins + "K币");
        setPositiveButton(getContext().getString(R.string.make_sure), null);
    }
}
