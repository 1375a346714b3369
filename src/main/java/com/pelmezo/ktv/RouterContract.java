package com.pelmezo.ktv;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * The screens as fragments of the current activity (FragmentRouter).
 */
public interface RouterContract extends Navigator {

    void openMemberCenter(FragmentActivity activity, Bundle bundle);

    void openStarContent(FragmentActivity activity, Bundle bundle);

    @Override
    default void openSingerPage(FragmentActivity activity, Bundle bundle) {
        openStarContent(activity, bundle);
    }
}
