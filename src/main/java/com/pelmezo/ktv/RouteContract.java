package com.pelmezo.ktv;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * The screens as activities (RouteNavigator).
 */
public interface RouteContract extends Navigator {

    void openMember(FragmentActivity activity, Bundle bundle);

    void openSinger(FragmentActivity activity, Bundle bundle);

    @Override
    default void openSingerPage(FragmentActivity activity, Bundle bundle) {
        openSinger(activity, bundle);
    }
}
