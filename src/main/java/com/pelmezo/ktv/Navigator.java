package com.pelmezo.ktv;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Opens the app's screens: EngineFactory hands out RouteNavigator (one activity a screen) or
 * FragmentRouter (single-activity mode, one fragment a screen). The names the screens call map onto
 * the screens' routes here; the singer screen differs between the two and each contract maps it.
 * As the title bar's ActivityCallback, its back button goes back.
 */
public interface Navigator extends ActivityCallback {

    void openAccountLevel(FragmentActivity activity, Bundle bundle);

    void openActivitiesCenter(FragmentActivity activity, Bundle bundle);

    void openBadge(FragmentActivity activity, Bundle bundle);

    void openBindPhone(FragmentActivity activity, Bundle bundle);

    void openClassify(FragmentActivity activity, Bundle bundle);

    void openConfig(FragmentActivity activity, Bundle bundle);

    void openHome(FragmentActivity activity, Bundle bundle);

    void openHomeSongSheet(FragmentActivity activity, Bundle bundle);

    void openMemberLevel(FragmentActivity activity, Bundle bundle);

    void openMilestone(FragmentActivity activity, Bundle bundle);

    void openMine(FragmentActivity activity, Bundle bundle);

    void openMv(FragmentActivity activity, Bundle bundle);

    void openPassList(FragmentActivity activity, Bundle bundle);

    void openPassMv(FragmentActivity activity, Bundle bundle);

    void openPassRankList(FragmentActivity activity, Bundle bundle);

    void openScoreRecord(FragmentActivity activity, Bundle bundle);

    void openSearch(FragmentActivity activity, Bundle bundle);

    void openSetting(FragmentActivity activity, Bundle bundle);

    void openSignInDetail(FragmentActivity activity, Bundle bundle);

    void openSignInForMonth(FragmentActivity activity, Bundle bundle);

    void openSong(FragmentActivity activity, Bundle bundle);

    void openTradingRecord(FragmentActivity activity, Bundle bundle);

    void openVipBuy(FragmentActivity activity, Bundle bundle);

    void openVipExchange(FragmentActivity activity, Bundle bundle);

    void openWebView(FragmentActivity activity, Bundle bundle);

    void goBack(FragmentActivity activity);

    void openSingerPage(FragmentActivity activity, Bundle bundle);

    @Override
    default void onBack(FragmentActivity activity) {
        goBack(activity);
    }

    default void openSortPage(FragmentActivity activity, Bundle bundle) {
        openClassify(activity, bundle);
    }

    default void openSongSheetCategory(FragmentActivity activity, Bundle bundle) {
        openHomeSongSheet(activity, bundle);
    }

    default void openSongSheetDetail(FragmentActivity activity, Bundle bundle) {
        openSong(activity, bundle);
    }

    default void openSongListPage(FragmentActivity activity, Bundle bundle) {
        openSong(activity, bundle);
    }

    default void openPage(FragmentActivity activity, Bundle bundle) {
        openSong(activity, bundle);
    }

    default void startSingerDetail(FragmentActivity activity, Bundle bundle) {
        openSong(activity, bundle);
    }

    default void openMinePage(FragmentActivity activity, Bundle bundle) {
        openMine(activity, bundle);
    }

    default void openLocalMinePage(FragmentActivity activity, Bundle bundle) {
        openMine(activity, bundle);
    }

    default void openSearchPage(FragmentActivity activity, Bundle bundle) {
        openSearch(activity, bundle);
    }

    default void openFullScreenMv(FragmentActivity activity, Bundle bundle) {
        openMv(activity, bundle);
    }

    default void openWeb(FragmentActivity activity, Bundle bundle) {
        openWebView(activity, bundle);
    }

    default void openBadgeList(FragmentActivity activity, Bundle bundle) {
        openBadge(activity, bundle);
    }

    default void openActivityCenter(FragmentActivity activity, Bundle bundle) {
        openActivitiesCenter(activity, bundle);
    }

    default void openSignInCalendar(FragmentActivity activity, Bundle bundle) {
        openSignInForMonth(activity, bundle);
    }

    default void openMyKCoin(FragmentActivity activity, Bundle bundle) {
        openSignInDetail(activity, bundle);
    }

    default void openVipPurchase(FragmentActivity activity, Bundle bundle) {
        openVipBuy(activity, bundle);
    }

    default void openExchangeVip(FragmentActivity activity, Bundle bundle) {
        openVipExchange(activity, bundle);
    }

    default void openPassPage(FragmentActivity activity, Bundle bundle) {
        openPassList(activity, bundle);
    }

    default void exitMv(FragmentActivity activity) {
        goBack(activity);
    }

    default void closePassPage(FragmentActivity activity) {
        goBack(activity);
    }

    default void exitPass(FragmentActivity activity) {
        goBack(activity);
    }

    default void finishPage(FragmentActivity activity) {
        goBack(activity);
    }

    default void openPage(FragmentActivity activity) {
        goBack(activity);
    }
}
