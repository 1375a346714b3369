/*
 * Opens app screens through path-based routing. Each open method passes a fixed route path and the
 * caller's Bundle to navigate, which builds an AppRouter request with the bundle and starts it
 * from the given activity. goBack is the only method that does not route, since it uses the
 * activity's own back handling. Paths are grouped by a leading segment such as /mine, /vip, /pass
 * or /home, and getInstance returns the one shared navigator.
 */
package com.pelmezo.ktv;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class RouteNavigator implements RouteContract {

    /**
     * Lazy holder: the single navigator is built when getInstance first touches this class. It has
     * no fields, so all callers share one stateless object.
     */
    public static class InstanceHolder {
        public static final RouteNavigator instance = new RouteNavigator();

        public static RouteNavigator get() {
            return instance;
        }
    }

    public static RouteNavigator getInstance() {
        return InstanceHolder.get();
    }

    @Override
    public void openActivitiesCenter(FragmentActivity fragmentActivity, Bundle bundle) {
        navigate(fragmentActivity, "/mine/ActivitiesCenterFragmentActivity", bundle);
    }
     @Override
     public void openBadge(FragmentActivity fragmentActivity, Bundle bundle) {
         navigate(fragmentActivity, "/mine/BadgeFragmentActivity", bundle);
     }

    @Override
    public void openBindPhone(FragmentActivity fragmentActivity, Bundle bundle) {
        navigate(fragmentActivity, "/mine/BindPhoneFragmentActivity", bundle);
    }

    @Override
    public void openMilestone(FragmentActivity fragmentActivity, Bundle bundle) {
        navigate(fragmentActivity, "/mine/MilestoneFragmentActivity", bundle);
    }

    @Override
    public void openAccountLevel(FragmentActivity fragmentActivity, Bundle bundle) {
        navigate(fragmentActivity, "/mine/AccountLevelFragmentActivity", bundle);
    }


    @Override
    public void openSetting(FragmentActivity fragmentActivity, Bundle bundle) {
        navigate(fragmentActivity, "/mine/SettingFragmentActivity", bundle);
    }

    /**
     * The route string is used verbatim, and its target name lacks the FragmentActivity suffix
     * that most routes here carry; the same is true of the score and web routes.
     */
    @Override
    public void openSignInForMonth(FragmentActivity fragmentActivity, Bundle bundle) {
        navigate(fragmentActivity, "/mine/SignInForMonthActivity", bundle);
    }

    @Override
    public void openSignInDetail(FragmentActivity fragmentActivity, Bundle bundle) {
        navigate(fragmentActivity, "/mine/SignInDetailFragmentActivity", bundle);
    }

    @Override
    public void openConfig(FragmentActivity fragmentActivity, Bundle bundle) {
        navigate(fragmentActivity, "/mine/ConfigFragmentActivity", bundle);
    }

    @Override
    public void openMine(FragmentActivity fragmentActivity, Bundle bundle) {
        navigate(fragmentActivity, "/mine/MineFragmentActivity", bundle);
    }

    /**
     * A null activity is ignored. Otherwise the activity's own back handling runs, which may pop a
     * fragment rather than finish the activity.
     */
    @Override
    public void goBack(FragmentActivity activity) {
        if (null == activity)
            return;
        activity.onBackPressed();
    }

    @Override
    public void openMember(FragmentActivity activity, Bundle bundle) {
        navigate(activity, "/vip/MemberFragmentActivity", bundle);
    }

    /**
     * This route sits under the /mine group, unlike openMember, openTradingRecord and the other
     * VIP screens, which use /vip.
     */
    @Override
    public void openMemberLevel(FragmentActivity activity, Bundle bundle) {
        navigate(activity, "/mine/MEMBERLevelFragmentActivity", bundle);
    }

    @Override
    public void openTradingRecord(FragmentActivity activity, Bundle bundle) {
        navigate(activity, "/vip/TradingRecordFragmentActivity", bundle);
    }

    @Override
    public void openVipBuy(FragmentActivity activity, Bundle bundle) {
        navigate(activity, "/vip/VipBuyFragmentActivity", bundle);
    }

    @Override
    public void openVipExchange(FragmentActivity activity, Bundle bundle) {
        navigate(activity, "/vip/VipExchangeFragmentActivity", bundle);
    }

    @Override
    public void openPassList(FragmentActivity activity, Bundle bundle) {
        navigate(activity, "/pass/PassListFragmentActivity", bundle);
    }

    @Override
    public void openPassMv(FragmentActivity activity, Bundle bundle) {
        navigate(activity, "/pass/PassMvFragmentActivity", bundle);
    }

    @Override
    public void openPassRankList(FragmentActivity activity, Bundle bundle) {
        navigate(activity, "/pass/PassRankListFragmentActivity", bundle);
    }
   @Override
    public void openScoreRecord(FragmentActivity activity, Bundle bundle) {
        navigate(activity, "/score/ScoreRecordActivity", bundle);
    }
    @Override
    public void openSong(FragmentActivity activity, Bundle bundle) {
        navigate(activity, "/song/SongFragmentActivity", bundle);
    }

    @Override
    public void openWebView(FragmentActivity fragmentActivity, Bundle bundle) {
        navigate(fragmentActivity, "/web/WebViewActivity", bundle);
    }

    @Override
    public void openMv(FragmentActivity fragmentActivity, Bundle bundle) {
        navigate(fragmentActivity, "/mv/MvFragmentActivity", bundle);
    }

    @Override
    public void openClassify(FragmentActivity fragmentActivity, Bundle bundle) {
        navigate(fragmentActivity, "/classify/ClassifyFragmentActivity", bundle);
    }

    @Override
    public void openSearch(FragmentActivity fragmentActivity, Bundle bundle) {
        navigate(fragmentActivity, "/search/SearchFragmentActivity", bundle);
    }

    @Override
    public void openSinger(FragmentActivity fragmentActivity, Bundle bundle) {
        navigate(fragmentActivity, "/singer/SingerFragmentActivity", bundle);
    }

    @Override
    public void openHome(FragmentActivity activity, Bundle bundle) {
        navigate(activity, "/home/HomeFragmentActivity", bundle);
    }

    @Override
    public void openHomeSongSheet(FragmentActivity activity, Bundle bundle) {
        navigate(activity, "/home/HomeSongSheetFragmentActivity", bundle);
    }

    /**
     * Every open method goes through here: it builds the request for path, attaches bundle and
     * navigates with activity as the launching context, so this is the single place that controls
     * how routes are launched.
     */
    public void navigate(FragmentActivity activity, String path, Bundle bundle) {
        AppRouter.getInstance().build(path).with(bundle).navigation(activity);
    }

}
