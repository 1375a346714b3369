package com.pelmezo.ktv;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * The right button of the settings page's developer dialog: opens the developer settings.
 */
public class ConfigRightButtonListener implements DialogInterface.OnClickListener {
    public final Fragment fragment;

    public ConfigRightButtonListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EngineFactory.create().openConfig(fragment.getActivity(), new Bundle());
    }
}
