/*
 * Opens app screens as fragments. Each open method hands a route path, and usually its bundle, to
 * AppRouter to build a Fragment, and FragmentNavigator then places it in lay_content_container of
 * the given activity. Most methods go through navigateTo, which reads "fragment_boot_mode" to
 * choose between doing nothing when the screen is on top, popping back to it, or adding it.
 * openHome replaces rather than adds, and openPassMv checks the top fragment by class name itself.
 * One instance is shared through getInstance.
 */
package com.pelmezo.ktv;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelmezo.componentcommonreal.R;

public class FragmentRouter implements RouterContract {

    //内部类单例模式
    public static class SingletonHolder {
        /**
         * Created when this holder class is first used, which happens on the first getInstance
         * call.
         */
        public static final FragmentRouter INSTANCE = new FragmentRouter();

        public static FragmentRouter get() {
            return INSTANCE;
        }
    }

    static public FragmentRouter getInstance() {
        return SingletonHolder.get();
    }


    @Override
    public void openMilestone(FragmentActivity activity, Bundle bundle) {
        // Like most open methods here, this passes the caller's bundle through unchanged, so the
        // caller picks the boot mode.
        navigateTo(activity, "/mine/MilestoneFragment", bundle);
    }

    @Override
    public void openSignInDetail(FragmentActivity activity, Bundle bundle) {
        navigateTo(activity, "/mine/SignInDetailFragment", bundle);
    }

    /**
     * The bundle may be null, which is treated like a missing "fragment_boot_mode". A
     * missing key means "default", and any unrecognised value also falls through to add.
     */
    public void navigateTo(FragmentActivity activity, String routePath, Bundle bundle) {
        //判断Fragment处于的bootMode
        Fragment fragment = (Fragment) AppRouter.getInstance()
                .build(routePath)
                .with(bundle)
                .navigation();

        // A null bundle counts as "default". The fragment is built before this check and is only
        // used for comparison in the single_top and single_task cases.
        String bootMode = bundle == null ? "default" : bundle.getString("fragment_boot_mode", "default");
        KtvLog.log("UiJump", "bootMode = " + bootMode);
        //判断是否已经处于栈顶
        if (bootMode.equals("single_top")
                && FragmentNavigator.getInstance().isTopFragment(activity, fragment)) {
            KtvLog.log("UiJump", "Fragment已经处于栈顶了");
            // Nothing is added, but listeners in CallbackRegistry still get a start notice keyed
            // by the fragment's simple class name.
            CallbackRegistry.getInstance().notifyListenerStart(fragment.getClass().getSimpleName());
            return;
        }

        //判断是否已经处于栈内
        if (bootMode.equals("single_task")
                && FragmentNavigator.getInstance().isInBackStack(activity, fragment)) {

            // Pops as many back-stack entries as getStackDepthOf reports; for example, 2 gives two
            // popBackStack calls, which the FragmentManager queues rather than runs at once.
            int stackDepth = FragmentNavigator.getInstance().getStackDepthOf(activity, fragment);
            for (int i = 0; i < stackDepth; i++) {
                activity.getSupportFragmentManager().popBackStack();
            }
            // This sends the same start notice as the single_top case, right after the pops are
            // queued.
            CallbackRegistry.getInstance().notifyListenerStart(fragment.getClass().getSimpleName());
            return;
        }

        //处于默认模式
        FragmentNavigator.getInstance().add(activity, R.id.lay_content_container, fragment);
    }

    @Override
    public void openPassRankList(FragmentActivity activity, Bundle bundle) {
        navigateTo(activity,"/pass/PassRankListFragment", bundle);
    }

    @Override
    public void openAccountLevel(FragmentActivity activity, Bundle bundle) {
        navigateTo(activity,"/mine/AccountLevelFragment", bundle);
    }

    @Override
    public void openTradingRecord(FragmentActivity activity, Bundle bundle) {
        navigateTo(activity,"/vip/TradingRecordFragment", bundle);
    }

    @Override
    public void openPassMv(FragmentActivity activity, Bundle bundle) {
        // The bundle is not passed to the route here, so its arguments and boot mode are ignored.
        Fragment fragment = (Fragment) AppRouter.getInstance()
                .build("/pass/PassMvFragment")
                .navigation();

        // When getTopFragment returns null, the new fragment is added.
        Fragment topFragment = FragmentNavigator.getInstance().getTopFragment(activity);
        //判断是否已经处于栈顶
        if (topFragment != null && fragment.getClass().getName().equals(topFragment.getClass().getName())) {
            KtvLog.log("UiJump", "Fragment已经处于栈顶了");
            return;
        }
        //处于默认模式
        FragmentNavigator.getInstance().add(activity, R.id.lay_content_container, fragment);
    }

    @Override
    public void openConfig(FragmentActivity activity, Bundle bundle) {
        navigateTo(activity, "/mine/ConfigFragment", bundle);
    }

    @Override
    public void openBadge(FragmentActivity activity, Bundle bundle) {
        navigateTo(activity, "/mine/BadgeFragment", bundle);
    }

    @Override
    public void openHomeSongSheet(FragmentActivity activity, Bundle bundle) {
        navigateTo(activity, "/home/HomeSongSheetFragment", bundle);
    }

    @Override
    public void openSignInForMonth(FragmentActivity activity, Bundle bundle) {
        navigateTo(activity, "/mine/SignInForMonthFragment", bundle);
    }

    @Override
    public void openActivitiesCenter(FragmentActivity activity, Bundle bundle) {
        navigateTo(activity, "/mine/ActivitiesCenterFragment", bundle);
    }

    @Override
    public void openScoreRecord(FragmentActivity activity, Bundle bundle) {
        navigateTo(activity, "/score/ScoreRecordFragment", bundle);
    }

    @Override
    public void openMv(FragmentActivity activity, Bundle bundle) {
        // A null bundle is replaced so the boot mode can be set. Any boot mode the caller set is
        // overwritten.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // putString writes into the caller's own Bundle when one was passed, so the caller sees
        // the changed boot mode afterwards.
        bundle.putString("fragment_boot_mode", "single_top");
        navigateTo(activity, "/mv/MvFragment", bundle);
    }

    @Override
    public void openStarContent(FragmentActivity activity, Bundle bundle) {
        navigateTo(activity, "/singer/StarContentFragment", bundle);
    }

    @Override
    public void openWebView(FragmentActivity activity, Bundle bundle) {
        navigateTo(activity, "/web/WebViewFragment", bundle);
    }

    @Override
    public void openSearch(FragmentActivity activity, Bundle bundle) {
        if ( bundle == null ) {
            bundle = new Bundle();
        }
        // single_task makes navigateTo pop back to a search screen already in the back stack
        // instead of stacking another; this also changes a caller-supplied bundle.
        bundle.putString("fragment_boot_mode","single_task");
        navigateTo(activity, "/search/SearchFragment", bundle);
    }

    @Override
    public void openMemberCenter(FragmentActivity activity, Bundle bundle) {
        navigateTo(activity,"/vip/MemberCenter",bundle);
    }




    @Override
    public void openHome(FragmentActivity activity, Bundle bundle) {
        // Replace swaps the container's content instead of adding, and no boot mode is checked.
        Fragment fragment = (Fragment) AppRouter.getInstance().build("/home/HomeFragment").with(bundle).navigation();

        FragmentNavigator.getInstance().replace(activity, R.id.lay_content_container, fragment);
    }

    @Override
    public void openBindPhone(FragmentActivity activity, Bundle bundle) {
        navigateTo(activity, "/mine/BindPhoneFragment", bundle);
    }

    @Override
    public void openSetting(FragmentActivity activity, Bundle bundle) {
        navigateTo(activity, "/mine/SettingFragment", bundle);
    }

    @Override
    public void openMine(FragmentActivity activity, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        // With single_top, a second openMine while this screen is on top adds nothing.
        bundle.putString("fragment_boot_mode", "single_top");
        navigateTo(activity, "/mine/MineFragment", bundle);
    }

    @Override
    public void goBack(FragmentActivity activity) {
        // Leaves the outcome to the activity's own back handling, including any override it
        // defines.
        activity.onBackPressed();
    }

    @Override
    public void openPassList(FragmentActivity context, Bundle bundle) {
        navigateTo(context,"/pass/PassListFragment", bundle);
    }

    @Override
    public void openClassify(FragmentActivity activity, Bundle bundle) {
        navigateTo(activity,"/classify/ClassifyFragment", bundle);
    }

    @Override
    public void openVipExchange(FragmentActivity context, Bundle bundle) {
        navigateTo(context,"/vip/VipExchangeFragment", bundle);
    }


    @Override
    public void openSong(FragmentActivity activity, Bundle bundle) {
        navigateTo(activity,"/song/SongFragment", bundle);
    }


    @Override
    public void openMemberLevel(FragmentActivity activity, Bundle bundle) {
        navigateTo(activity,"/mine/MemberLevelFragment",bundle);
    }

    @Override
    public void openVipBuy(FragmentActivity activity, Bundle bundle) {
        navigateTo(activity,"/vip/VipBuyFragment",bundle);
    }

}
