/*
 * Shows the sign-in activity page: the K-coin balance, a horizontal week of sign-in days, a rules
 * dialog and an entry to a month calendar. The rule entity comes from the fragment arguments in
 * onCreate. loadData attaches both presenters and calls handleRuleState, which maps the rule state
 * to a view; auto sign-in runs only for state 2. Sign-in results and errors both end in
 * loadSignInData, and a loaded result reaches updateSignInView. The last sign-in time and user id
 * are stored as JSON in preferences under sign_in_time.
 */
package com.pelmezo.carplay.signin;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.base.framework.ui.BaseFragment;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.mine.R;
import com.pelmezo.data.api.entity.SignInEntity;
import com.pelmezo.data.api.entity.SignInResponseEntity;
import com.pelmezo.data.api.entity.SignInRuleEntity;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.DateStringUtils;
import com.pelmezo.ktv.DateUtil;
import com.pelmezo.ktv.DensityUtils;
import com.pelmezo.ktv.EngineFactory;
import com.pelmezo.ktv.FragmentCallbacks;
import com.pelmezo.ktv.JsonUtils;
import com.pelmezo.ktv.LoadingCallback;
import com.pelmezo.ktv.PreferenceStore;
import com.pelmezo.ktv.RuleDialogBuilder;
import com.pelmezo.ktv.ScreenUtils;
import com.pelmezo.ktv.SignInCallback;
import com.pelmezo.ktv.SignInDataPresenter;
import com.pelmezo.ktv.SignInPresenter;
import com.pelmezo.ktv.SignInSuccessDialog;
import com.pelmezo.ktv.SignInWeekAdapter;
import com.pelmezo.ktv.ResourceUtil;
import com.pelmezo.ktv.ToastUtil;
import com.pelmezo.ktv.UserInfoManager;
import com.pelmezo.ui.view.NetWorkView;

import java.util.ArrayList;

@Route(path = "/mine/ActivitiesCenterFragment")
public class ActivitiesCenterFragment extends BaseFragment
        implements FragmentCallbacks, View.OnClickListener, SignInCallback, LoadingCallback {
    public LinearLayout calendarRightLayout;
    public LinearLayout kCoinLayout;
    public TextView integrationView;
    public TextView subContentView;
    public ImageView calendarNextImage;
    public SignInWeekAdapter adapter;
    public RecyclerView recyclerView;

    public SignInPresenter signInPresenter;
    public SignInDataPresenter dataPresenter;

    /**
     * Appended to each time a month-cycle result loads, and passed to the calendar screen as a
     * parcelable list.
     */
    public final ArrayList<SignInEntity.DataListBean> monthDataList = new ArrayList<>();

    public SignInRuleEntity ruleEntity;
    /**
     * Stays true until a month-cycle result arrives; while true the calendar arrow is hidden and
     * calendar clicks are ignored.
     */
    public boolean monthEntryHidden = true;
    /**
     * Values used: 1 not started (also used when no rule exists), 2 running, 3 and 4 ended panels.
     */
    public int signState;

    public static ActivitiesCenterFragment newInstance(Bundle bundle) {
        ActivitiesCenterFragment fragment = new ActivitiesCenterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadData() {
        dataPresenter = new SignInDataPresenter();
        dataPresenter.attachView(this);
        signInPresenter = new SignInPresenter();
        signInPresenter.attachView(this);
        handleRuleState(ruleEntity);
    }

    /**
     * Sets the balance and shows the toolbar for every state, but only states 2, 3 and 4 change
     * the detail panels; states 3 and 4 differ only in the bottom tip text.
     */
    public final void updateSignInView(SignInEntity signInEntity) {
        integrationView.setText(signInEntity.getkBalance());
        View llToolBar = rootView.findViewById(R.id.ll_toolbar);
        llToolBar.setVisibility(View.VISIBLE);
        if (signState == 2) {
            rootView.findViewById(R.id.ns_sign_in_detail).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.ll_sign_in_end).setVisibility(View.GONE);
            String signDay = signInEntity.getTaskDays();
            String signCoin = signInEntity.getCycleTotalCoin();
            String string = String.format(getString(R.string.mine_activity_center_my_sign_sub_tip_running),
                    signDay, signCoin);

            SpannableString spannableString = new SpannableString(string);
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(
                    ResourceUtil.getColor(AppContext.getAppContext(), R.color.activities_k_koin_sub_color));
            // Span offsets are fixed character indices into the formatted text. For signDay "3"
            // and signCoin "20", the spans cover [8,9) and [15,17). setSpan throws if the
            // formatted text is shorter than an end index.
            spannableString.setSpan(foregroundColorSpan1, 8, 8 + signDay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(
                    ResourceUtil.getColor(AppContext.getAppContext(), R.color.activities_k_koin_sub_color));
            spannableString.setSpan(foregroundColorSpan2, 14 + signDay.length(), 14 + signDay.length() + signCoin.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            subContentView.setText(spannableString);

            calendarNextImage.setVisibility(monthEntryHidden ? View.GONE : View.VISIBLE);
            adapter.removeFooters();
            adapter.addItems(signInEntity.getWeekDataList());
        } else if (signState == 3) {
            String signDay = signInEntity.getSignDays();
            rootView.findViewById(R.id.ns_sign_in_detail).setVisibility(View.GONE);
            rootView.findViewById(R.id.ll_sign_in_end).setVisibility(View.VISIBLE);
            TextView signTip = rootView.findViewById(R.id.sign_in_bottom_tip);
            signTip.setText(getText(R.string.mine_activity_center_my_sign_bottom_tip_end));
            String string = String.format(getString(R.string.mine_activity_center_my_sign_sub_tip_end),
                    signDay);

            SpannableString spannableString = new SpannableString(string);
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(
                    ResourceUtil.getColor(AppContext.getAppContext(), R.color.activities_k_koin_sub_color));
            // Highlights signDay starting at index 6; for signDay "12" that is [6,8).
            spannableString.setSpan(foregroundColorSpan1, 6, 6 + signDay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            subContentView.setText(spannableString);
        }  else if (signState == 4) {
            String signDay = signInEntity.getSignDays();
            rootView.findViewById(R.id.ns_sign_in_detail).setVisibility(View.GONE);
            rootView.findViewById(R.id.ll_sign_in_end).setVisibility(View.VISIBLE);
            TextView signTip = rootView.findViewById(R.id.sign_in_bottom_tip);
            signTip.setText(getText(R.string.mine_activity_center_my_sign_bottom_tip_next_activity_un_start));
            String string = String.format(getString(R.string.mine_activity_center_my_sign_sub_tip_end),
                    signDay);

            SpannableString spannableString = new SpannableString(string);
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(
                    ResourceUtil.getColor(AppContext.getAppContext(), R.color.activities_k_koin_sub_color));
            spannableString.setSpan(foregroundColorSpan1, 6, 6 + signDay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            subContentView.setText(spannableString);
        }
    }

    @Override
    public void initView(View view) {
        // The floating picker and title logo are hidden only when the host is a CommonActivity.
        if (getActivity() instanceof CommonActivity) {
            ((CommonActivity) getActivity()).hideFloatPicked();
            ((CommonActivity) getActivity()).getTitleView().setLogoVisible(false);
        }
        calendarRightLayout = view.findViewById(R.id.ll_calendar_right);
        integrationView = view.findViewById(R.id.tv_integration);
        subContentView = view.findViewById(R.id.tv_sub_content);
        kCoinLayout = view.findViewById(R.id.ll_my_k_coin);
        calendarNextImage = view.findViewById(R.id.img_calendar_next);
        view.findViewById(R.id.ll_calendar_next).setOnClickListener(this);
        calendarNextImage.setOnClickListener(this);
        calendarRightLayout.setOnClickListener(this);
        kCoinLayout.setOnClickListener(this);
        initRecyclerView(view);
        initAdapter();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int viewId = view.getId();
        // 积分规则
        if (viewId == R.id.ll_calendar_right) {
            // With no rule, the dialog falls back to built-in default values.
            if (ruleEntity == null) {
                showRuleDialog(true, null);
            } else {
                showRuleDialog(false, ruleEntity);
            }
        } else if (viewId == R.id.ll_my_k_coin) {
            EngineFactory.create().openMyKCoin(getActivity(), new Bundle());
        }   else if (viewId == R.id.ll_calendar_next || viewId == R.id.img_calendar_next) {
            if (monthEntryHidden) {
                return;
            }
            // The calendar opens only after month data has arrived, so early clicks do nothing.
            if (monthDataList.isEmpty()) {
                return;
            }
            Bundle bundle = new Bundle();
            // These keys must match the ones the calendar screen reads; the same rule key is read
            // back in onCreate here.
            bundle.putParcelableArrayList("activities_monthDataList", monthDataList);
            bundle.putParcelable("activities_rule", ruleEntity);
            EngineFactory.create().openSignInCalendar(getActivity(), bundle);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            ruleEntity = getArguments().getParcelable("activities_rule");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null checks cover a view destroyed before loadData created the presenters.
        if (dataPresenter != null) {
            dataPresenter.detachView();
        }
        if (signInPresenter != null) {
            signInPresenter.detachView();
        }
    }

    /**
     * Uses rootView, signInPresenter and, through loadSignInData, adapter and dataPresenter, so
     * initView and presenter creation must come first.
     */
    public final void handleRuleState(SignInRuleEntity entity) {
        if (entity == null) {
            signState = 1;
        } else {
            signState = entity.getState();
        }
        if (signState == 1) {
            rootView.findViewById(R.id.ll_container).setVisibility(View.GONE);
            rootView.findViewById(R.id.ll_sign_in_un_start).setVisibility(View.VISIBLE);
        } else if (signState == 2) {
            // A same-user record stamped today skips the network sign-in and only loads data.
            if (!isSignedInToday()) {
                signInPresenter.requestSignIn();
            } else {
                loadSignInData(signState);
            }
        } else if (signState == 3 || signState == 4) {
            loadSignInData(signState);
        }
    }

    /**
     * Returns false when nothing is stored, the JSON doesn't parse, the stored user differs from
     * the current union id (case-insensitive), or the timestamp is not today.
     */
    public final boolean isSignedInToday() {
        String signInTime = PreferenceStore.getConfig().getString("sign_in_time");
        if (DateStringUtils.isEmpty(signInTime)) {
            return false;
        }
        SignInRecord record = JsonUtils.fromJson(signInTime, SignInRecord.class);
        if (record == null) {
            return false;
        }
        if (!UserInfoManager.getInstance().getUnionId2().equalsIgnoreCase(record.userId)) {
            return false;
        }
        return DateUtil.isToday(record.timestamp);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_activities_center;
    }

    public void initRecyclerView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_sign_in);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void initAdapter() {
        adapter = new SignInWeekAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows a loading view as the adapter's empty view, then requests data. The cycleType argument
     * receives the current signState.
     */
    public final void loadSignInData(int cycleType) {
        NetWorkView loadingView = new NetWorkView(getContext());
        loadingView.showLoadingWithTitle(getString(R.string.general_ui_network_loading));
        adapter.showEmptyView(loadingView);
        dataPresenter.requestSignInInfo(cycleType);
    }


    @Override
    public void onLoadError(int code, String message) {
        NetWorkView errorView = new NetWorkView(getContext());
        // The retry action reloads using signState as it is when tapped.
        errorView.showErrorWithAction(getString(R.string.general_ui_network_load_fail), v -> loadSignInData(signState));
        adapter.showEmptyView(errorView);
    }

    @Override
    public void onSignInInfoLoaded(SignInEntity result) {
        // Cycle type 2 is the month cycle, as in showRuleDialog's mapping; only it enables the
        // calendar entry.
        if (result.getCycleType() == 2) {
            monthEntryHidden = false;
            monthDataList.addAll(result.getMonthDataList());
        }
        updateSignInView(result);
    }

    @Override
    public void onSignInResult(SignInResponseEntity response) {
        // Status 1 (new sign-in) and status 2 (already signed) both save the time, so the next
        // visit today skips auto sign-in. Any other status saves nothing, and every status reloads
        // the data.
        if (response.getSignStatus() == 1) {
            saveSignInTime();
            SignInSuccessDialog successDialog = new SignInSuccessDialog(getContext());
            successDialog.setContent("+" + response.getkSore(), "签到成功", String.valueOf(response.getkSore()));
            successDialog.show();
        } else if (response.getSignStatus() == 2) {
            saveSignInTime();
            ToastUtil.showToastText(getContext(), "您今天已经签到啦~");
        }
        loadSignInData(signState);
    }

    @Override
    public void onSignInError(int code, String message) {
        // The data still loads after a failed sign-in, so the page is filled in either way.
        loadSignInData(signState);
        ToastUtil.showToastText(getContext(), "签到失败:" + message);
    }

    /**
     * Serialised as JSON under sign_in_time, and read back by isSignedInToday.
     */
    public static class SignInRecord {
        public long timestamp;
        public String userId;
    }

    public final void saveSignInTime() {
        SignInRecord record = new SignInRecord();
        record.timestamp = System.currentTimeMillis();
        record.userId = UserInfoManager.getInstance().getUnionId2();
        PreferenceStore.getConfig().putString2("sign_in_time", JsonUtils.toJson(record));
    }


    /**
     * The cycle word is week for type 1, month for type 2 and empty otherwise. Sizes are dp
     * converted to pixels: width 1000, height 590 in portrait or 700 otherwise.
     */
    public final void showRuleDialog(boolean isCommonRule, SignInRuleEntity ruleEntity) {
        String rule;
        int cycleDays;
        int extraScore;
        if (isCommonRule) {
            rule = "";
            cycleDays = 5;
            extraScore = 4;
        } else {
            int ruleType = ruleEntity.getCycleType();
            if (ruleType == 1) {
                rule = "周";
            } else if (ruleType == 2) {
                rule = "月";
            } else {
                rule = "";
            }
            cycleDays = ruleEntity.getTaskDays();
            extraScore = ruleEntity.getExtraScore();
        }

        RuleDialogBuilder builder = new RuleDialogBuilder(context);
        builder.setTitle("规则");
        builder.setMessage(
                String.format(getString(R.string.mine_activity_center_my_kcoin_rule_content_2_1),
                        rule,
                        cycleDays + "",
                        extraScore + ""));

        builder.setSize(DensityUtils.dp2px(context, 1000),
                DensityUtils.dp2px(context, ScreenUtils.getInstance().isPortrait(context) ? 590 : 700));
        builder.setPadding(
                DensityUtils.dp2px(context, 350),
                DensityUtils.dp2px(context, 30),
                DensityUtils.dp2px(context, 350),
                DensityUtils.dp2px(context, 50));
        builder.setPositiveButton("我知道了", (dialog, which) -> {
        });
        builder.show();
    }
}
