/*
 * Holds the route path constants shared by navigation code and route targets, plus the paths that
 * ServiceManager resolves into provider services. Most screens come in pairs, a fragment path and
 * an activity path under the same first segment, and ARouter takes that segment as the route
 * group. Each value must equal the target's route annotation as an exact string, so a value
 * changed here without changing its target breaks navigation to that target.
 */
package com.pelmezo.arouter;

import androidx.annotation.Keep;

/**
 * Keep stops code shrinking from stripping the class and its fields.
 */
@Keep
public class RouterPaths {
    // item1
    public static final String MINE_FRAGMENT = "/mine/MineFragment";
    /**
     * The /mine group also holds the personal-center screens and MINE_SERVICE listed below.
     */
    public static final String MINE_ACTIVITY = "/mine/MineFragmentActivity";
    // item2
    public static final String PASS_LIST_FRAGMENT = "/pass/PassListFragment";
    /**
     * The pass screens for the list, the video and the rank list each have a fragment path and an
     * activity path.
     */
    public static final String PASS_LIST_ACTIVITY = "/pass/PassListFragmentActivity";
    public static final String PASS_MV_FRAGMENT = "/pass/PassMvFragment";
    public static final String PASS_MV_ACTIVITY = "/pass/PassMvFragmentActivity";
    public static final String PASS_RANK_LIST_FRAGMENT = "/pass/PassRankListFragment";
    public static final String PASS_RANK_LIST_ACTIVITY = "/pass/PassRankListFragmentActivity";
    // item3
    public static final String HOME_FRAGMENT = "/home/HomeFragment";
    public static final String HOME_ACTIVITY = "/home/HomeFragmentActivity";
    /**
     * This second home screen pair shares the /home group with HOME_SERVICE.
     */
    public static final String HOME_SONG_SHEET_FRAGMENT = "/home/HomeSongSheetFragment";
    public static final String HOME_SONG_SHEET_ACTIVITY = "/home/HomeSongSheetFragmentActivity";
    // item4
    public static final String MV_FRAGMENT = "/mv/MvFragment";
    public static final String MV_ACTIVITY = "/mv/MvFragmentActivity";
    /**
     * This fragment path has no activity counterpart, and neither does STAR_CONTENT_FRAGMENT
     * below.
     */
    public static final String MV_BYTD_FRAGMENT = "/mv/MvBydFragment";
    // item5
    public static final String SINGER_FRAGMENT = "/singer/SingerFragment";
    public static final String SINGER_ACTIVITY = "/singer/SingerFragmentActivity";
    public static final String STAR_CONTENT_FRAGMENT = "/singer/StarContentFragment";
    // item6
    public static final String SONG_FRAGMENT = "/song/SongFragment";
    public static final String SONG_ACTIVITY = "/song/SongFragmentActivity";
    // item7
    public static final String SEARCH_FRAGMENT = "/search/SearchFragment";
    public static final String SEARCH_ACTIVITY = "/search/SearchFragmentActivity";
    // item8
    public static final String CLASSIFY_FRAGMENT = "/classify/ClassifyFragment";
    public static final String CLASSIFY_ACTIVITY = "/classify/ClassifyFragmentActivity";
    // 会员中心
    public static final String MEMBER_CENTER_FRAGMENT = "/vip/MemberCenter";
    /**
     * The fragment path ends in MemberCenter while the activity path ends in
     * MemberFragmentActivity, so these two values do not follow one naming pattern.
     */
    public static final String MEMBER_CENTER_ACTIVITY = "/vip/MemberFragmentActivity";
    //会员充值
    public static final String VIP_BUY_FRAGMENT = "/vip/VipBuyFragment";
    /**
     * The member center, purchase, exchange and trading-record routes all sit in the /vip group.
     */
    public static final String VIP_BUY_ACTIVITY = "/vip/VipBuyFragmentActivity";
    //VIP兑换页面
    public static final String VIP_EXCHANGE_FRAGMENT = "/vip/VipExchangeFragment";
    public static final String VIP_EXCHANGE_ACTIVITY = "/vip/VipExchangeFragmentActivity";
    //开通记录
    public static final String VIP_TRADING_RECORD_FRAGMENT = "/vip/TradingRecordFragment";
    public static final String VIP_TRADING_RECORD_ACTIVITY = "/vip/TradingRecordFragmentActivity";
    //web
    public static final String WEB_FRAGMENT = "/web/WebViewFragment";
    public static final String WEB_ACTIVITY = "/web/WebViewActivity";

    //首页Service
    public static final String HOME_SERVICE = "/home/service";
    //歌曲下载Service：
    public static final String DOWNLOAD_SERVICE = "/download/service";
    //积分
    public static final String SCORE_SERVICE = "/score/service";
    //点歌
    public static final String SONG_ORDER_SERVICE = "/song_order/service";

    /**
     * ServiceManager resolves MINE_SERVICE and PASS_SERVICE, like the services above, and casts
     * them to IMineService and IPassService.
     */
    public static final String MINE_SERVICE = "/mine/service";

    public static final String PASS_SERVICE = "/pass/service";

    //个人中心
    //配置
    public static final String CONFIG_FRAGMENT = "/mine/ConfigFragment";
    public static final String CONFIG_ACTIVITY = "/mine/ConfigFragmentActivity";
    //账户等级
    public static final String ACCOUNT_LEVEL_FRAGMENT = "/mine/AccountLevelFragment";
    public static final String ACCOUNT_LEVEL_ACTIVITY = "/mine/AccountLevelFragmentActivity";
    //会员等级
    public static final String MEMBER_LEVEL_FRAGMENT = "/mine/MemberLevelFragment";
    /**
     * The value is spelled MEMBERLevel, not MemberLevel, and routes compare case-sensitively, so
     * callers should use this constant rather than retype the path.
     */
    public static final String MEMBER_LEVEL_ACTIVITY = "/mine/MEMBERLevelFragmentActivity";
    //系统设置
    public static final String SETTING_FRAGMENT = "/mine/SettingFragment";
    public static final String SETTING_ACTIVITY = "/mine/SettingFragmentActivity";
    //	绑定
    public static final String BIND_PHONE_FRAGMENT = "/mine/BindPhoneFragment";
    public static final String BIND_PHONE_ACTIVITY = "/mine/BindPhoneFragmentActivity";
    //勋章
    public static final String BADGE_FRAGMENT = "/mine/BadgeFragment";
    public static final String BADGE_ACTIVITY = "/mine/BadgeFragmentActivity";
    //里程碑
    public static final String MILESTONE_FRAGMENT = "/mine/MilestoneFragment";
    public static final String MILESTONE_ACTIVITY = "/mine/MilestoneFragmentActivity";
    //活动中心
    public static final String ACTIVITIES_CENTER_FRAGMENT = "/mine/ActivitiesCenterFragment";
    public static final String ACTIVITIES_CENTER_ACTIVITY = "/mine/ActivitiesCenterFragmentActivity";
    //签到
    public static final String SIGN_IN_DETAIL_FRAGMENT = "/mine/SignInDetailFragment";
    public static final String SIGN_IN_DETAIL_ACTIVITY = "/mine/SignInDetailFragmentActivity";
    //签到月
    public static final String SIGN_IN_FOR_MONTH_Fragment = "/mine/SignInForMonthFragment";
    public static final String SIGN_IN_FOR_MONTH_ACTIVITY = "/mine/SignInForMonthActivity";
    /**
     * The score record routes use the /score group, which they share with SCORE_SERVICE, even
     * though they are listed among the /mine screens.
     */
    public static final String SCORE_RECORD_FRAGMENT = "/score/ScoreRecordFragment";
    public static final String SCORE_RECORD_ACTIVITY = "/score/ScoreRecordActivity";


    /**
     * ServiceManager.getVideoService resolves this path, and its last segment is video_service
     * rather than the service used by the others.
     */
    public static final String VIDEO_SERVICE = "/video/video_service";
}
