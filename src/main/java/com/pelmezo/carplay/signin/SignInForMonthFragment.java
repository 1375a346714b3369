/*
 * Shows a month of sign-in days in a seven-column calendar grid, plus a rules dialog. All data
 * arrives in the fragment arguments. onCreate reads the day list and the rule, then pads the front
 * of the list with placeholder cells so the first day falls in its weekday column. initView then
 * builds the grid and adapter from that padded list, and loadData fetches nothing. Tapping the
 * tips text opens the rules dialog, filled from the rule or from built-in defaults when there is
 * none.
 */
package com.pelmezo.carplay.signin;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.base.framework.ui.BaseFragment;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.mine.R;
import com.pelmezo.data.api.entity.SignInEntity;
import com.pelmezo.data.api.entity.SignInRuleEntity;
import com.pelmezo.ktv.CalendarSpaceDecoration;
import com.pelmezo.ktv.DensityUtils;
import com.pelmezo.ktv.FragmentCallbacks;
import com.pelmezo.ktv.RuleDialogBuilder;
import com.pelmezo.ktv.ScreenUtils;
import com.pelmezo.ktv.SignInCalendarAdapter;

import java.util.ArrayList;

@Route(path = "/mine/SignInForMonthFragment")
public class SignInForMonthFragment extends BaseFragment implements FragmentCallbacks, View.OnClickListener{
    /**
     * onCreate replaces this with the list from the arguments. The adapter and the spacing
     * decoration both receive this list.
     */
    public ArrayList<SignInEntity.DataListBean> dataList = new ArrayList<>();

    public SignInCalendarAdapter adapter;

    public RecyclerView recyclerView;

    /**
     * Null when the arguments hold no rule; onClick then shows the dialog with default values.
     */
    public SignInRuleEntity rule;

    @Override
    public void loadData() {

    }

    public static SignInForMonthFragment newInstance(Bundle args) {
        SignInForMonthFragment fragment = new SignInForMonthFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View rootView) {
        if(getActivity() instanceof CommonActivity){
            ((CommonActivity)getActivity()).hideFloatPicked();
            ((CommonActivity)getActivity()).getTitleView().setLogoVisible(false);
        }
        rootView.findViewById(R.id.tv_calendar_tips).setOnClickListener(this);
        initRecyclerView(rootView);
        setupAdapter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.mine_fragment_sign_in_for_month;
    }

    public void setupAdapter() {
        adapter = new SignInCalendarAdapter();
        recyclerView.setAdapter(adapter);
        // Adds the list after it has been padded, placeholders included.
        adapter.addData(dataList);
    }


    public void initRecyclerView(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_sign_in_for_month);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),7);
        recyclerView.setLayoutManager(layoutManager);
        // Seven columns with a spacing value of 80 dp in portrait or 100 dp in landscape,
        // converted to pixels. The decoration also receives the day list itself.
        CalendarSpaceDecoration spaceDecoration = new CalendarSpaceDecoration(DensityUtils.dp2px(getContext(), ScreenUtils.getInstance().isPortrait(getContext()) ? 80.0F : 100.0F), 7, 0, 4, dataList);
        recyclerView.addItemDecoration(spaceDecoration);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_calendar_tips) {
            if(rule == null){
                showRuleDialog(true, null);
            }else {
                showRuleDialog(false, rule);
            }
        }
    }

    public final void showRuleDialog(boolean isEmpty, SignInRuleEntity rule) {
        String cycleType = "";
        // Defaults used when no rule is available: 5 task days and an extra reward of 4.
        int taskDays = 5;
        int extra_reward = 4;
        if(!isEmpty){
            // Cycle type 1 shows 周 (week) and 2 shows 月 (month); any other value leaves the cycle
            // text empty.
            if(rule.getCycleType() == 1){
                cycleType = "周";
            }else if(rule.getCycleType() == 2){
                cycleType = "月";
            }else {
                cycleType = "";
            }
            taskDays = rule.getTaskDays();
            extra_reward = rule.getExtraScore();
        }
        // The format string receives the cycle text, the day count and the reward as strings, in
        // that order. With no rule it gets an empty cycle text, "5" and "4".
        String content = String.format(getString(R.string.mine_activity_center_my_kcoin_rule_content_2_1), cycleType,  taskDays + "", extra_reward + "");
        RuleDialogBuilder builder = new RuleDialogBuilder(context);
        builder.setTitle("规则");
        builder.setContent(content);
        // Width is 1000 dp; height is 590 dp in portrait or 700 dp in landscape.
        builder.setSize(DensityUtils.dp2px(context, 1000.0F), DensityUtils.dp2px(context, ScreenUtils.getInstance().isPortrait(context) ? 590.0F : 700.0F));
        builder.setPadding(DensityUtils.dp2px(context, 350.0F), DensityUtils.dp2px(context, 30.0F), DensityUtils.dp2px(context, 350.0F), DensityUtils.dp2px(context, 50.0F));
        // The button only closes the dialog.
        builder.setPositiveButton("我知道了", (dialog, which) -> { });
        builder.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before the view is built, so the list is already padded when initRecyclerView
        // and setupAdapter use it.
        if(getArguments() != null){
            dataList = getArguments().getParcelableArrayList("activities_monthDataList");
            rule = (SignInRuleEntity) getArguments().getParcelable("activities_rule");
            fillPlaceholders(dataList);
        }
    }

    /**
     * Each placeholder has signStatus -1, num 0 and dateTime "0", and its daysType is its own
     * index, so an emptyNum of 3 yields daysType 0, 1 and 2. A count of zero or less returns an
     * empty list.
     */
    public final ArrayList<SignInEntity.DataListBean> createPlaceholders(int emptyNum) {
        ArrayList<SignInEntity.DataListBean> placeholders = new ArrayList<>();
        for (int i = 0; i < emptyNum; i++) {
            SignInEntity.DataListBean placeholder = new SignInEntity.DataListBean();
            placeholder.setSignStatus(-1);
            placeholder.setDaysType(i);
            placeholder.setNum(0);
            placeholder.setDateTime("0");
            placeholders.add(placeholder);
        }
        return placeholders;
    }


    public final void fillPlaceholders(ArrayList<SignInEntity.DataListBean> dataList) {
        // A null or empty list is left as it is; otherwise the given list is changed in place.
        if (dataList != null && !dataList.isEmpty()) {
            SignInEntity.DataListBean firstData = dataList.get(0);
            // The first day's daysType gives the number of leading cells to fill. For example, if
            // it is 3, three placeholders go in front and the first real day lands at position 3,
            // the fourth column of the seven-column grid.
            int index = firstData.getDaysType();

            ArrayList<SignInEntity.DataListBean> placeholders = createPlaceholders(index);
            dataList.addAll(0, placeholders);
        }
    }

}
