package com.pelmezo.ktv;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

/**
 * The left button of the settings page's developer dialog: it only closes the dialog (the dialog
 * closes itself after any button).
 */
public class ConfigLeftButtonListener implements DialogInterface.OnClickListener {
    public final Fragment fragment;

    public ConfigLeftButtonListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
