/*
 * Shows the user's header and a vertical list of score records, and opens a detail screen when a
 * record is tapped. initView finds the header views and builds the list and its adapter. loadData
 * then creates the presenter, binds user info into the header and asks for records by the user's
 * union id. The presenter answers through onScoreRecordLoaded or onScoreRecordError, which either
 * fill the adapter or swap its empty view for a failure state. The presenter is released in
 * onDestroy.
 */
package com.pelmezo.carplay.scoreRecord;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.base.framework.ui.BaseFragment;
import com.pelmezo.carplay.score.R;
import com.pelmezo.data.api.entity.ScoreRecordEntity;
import com.pelmezo.ktv.KtvLog;
import com.pelmezo.ktv.ScoreDetailLauncher;
import com.pelmezo.ktv.ScoreRecordAdapter;
import com.pelmezo.ktv.ScoreRecordPresenter;
import com.pelmezo.ktv.ScoreRecordView;
import com.pelmezo.ktv.UserInfoManager;
import com.pelmezo.ui.view.NetWorkView;

import java.util.List;

import skin.support.widget.SkinCompatTextView;

@Route(path = "/score/ScoreRecordFragment")
public class ScoreRecordFragment extends BaseFragment implements ScoreRecordView {

    public ScoreRecordAdapter adapter;
    public RecyclerView recyclerView;

    public ImageView headImage;
    public SkinCompatTextView nickName;
    public SkinCompatTextView vipTime;

    public ScoreRecordPresenter presenter;

    @Override
    public int getLayoutResId() {
        return R.layout.score_fragment_score_record;
    }

    @Override
    public void initView(View view) {
        headImage = view.findViewById(R.id.iv_head_image);
        nickName = view.findViewById(R.id.tv_nick_name);
        ImageView vip = view.findViewById(R.id.iv_vip);
        vipTime = view.findViewById(R.id.tv_vip_time);
        initRecyclerView(view);
        // initAdapter must run after initRecyclerView because it sets the adapter on recyclerView,
        // which would still be null otherwise.
        initAdapter();
    }

    @Override
    public void loadData() {
        // The presenter is only created here, so it stays null until loadData runs; onDestroy
        // checks for that.
        presenter = new ScoreRecordPresenter();
        presenter.attachView(this);
        UserInfoManager.getInstance().bindUserInfo(headImage, nickName, vipTime);
        presenter.loadRecords(UserInfoManager.getInstance().getUnionId2());
    }

    public void initRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.rv_score_record);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    public void initAdapter() {
        adapter = new ScoreRecordAdapter();
        adapter.setOnItemClickListener(((adapter, view, position) -> {
            ScoreDetailLauncher monkey = new ScoreDetailLauncher(context);
            // The lambda parameter named adapter hides the field, so this.adapter is needed to
            // fetch the tapped record for the launcher.
            monkey.setEntity(this.adapter.getItem(position));
            monkey.start();
        }));
        recyclerView.setAdapter(adapter);
        // 空布局设为加载中
        NetWorkView networkView = new NetWorkView(getContext());
        networkView.showLoadingWithTitle(getString(R.string.general_ui_network_loading));
        adapter.setEmptyView(networkView);
    }

    @Override
    public void onScoreRecordLoaded(List<ScoreRecordEntity> list) {
        if (list != null) {
            // Clearing then adding replaces the whole list rather than appending, so a reload does
            // not duplicate records.
            adapter.getData().clear();
            adapter.addData(list);
            adapter.notifyDataSetChanged();
        } else {
            // A null list counts as a failed load and shows an error with no retry action.
            NetWorkView networkView = new NetWorkView(getContext());
            networkView.showError(getString(R.string.general_ui_network_load_fail));
            adapter.setEmptyView(networkView);
        }
    }

    @Override
    public void onScoreRecordError() {
        KtvLog.log("ScoreRecordFragment", "onScoreRecordError");
        NetWorkView networkView = new NetWorkView(getContext());
        // The retry action reloads with the same union id and reports back through the same two
        // callbacks.
        networkView.showErrorWithAction(getString(R.string.score_no_score_record), (view -> {
            presenter.loadRecords(UserInfoManager.getInstance().getUnionId2());
        }));
        adapter.setEmptyView(networkView);
    }

    @Override
    public void onDestroy() {
        // Guards the case where the fragment is destroyed before loadData created a presenter.
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroy();
    }
}
