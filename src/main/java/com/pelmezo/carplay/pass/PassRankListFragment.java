/*
 * Shows the pass leaderboard with the current user's row pinned as a footer. loadData attaches a
 * PassRankPresenter and requests the ranks. onRankInfoLoaded fills the adapter with the listed
 * scores and appends a newly built PassRankItemView for the user's own score. onRankInfoFailed
 * shows an error view whose action retries.
 */
package com.pelmezo.carplay.pass;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.base.framework.ui.BaseFragment;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.mv.R;
import com.pelmezo.data.api.entity.PassRankInfoEntity;
import com.pelmezo.ktv.EngineFactory;
import com.pelmezo.ktv.FragmentCallbacks;
import com.pelmezo.ktv.Marker;
import com.pelmezo.ktv.PassRankAdapter;
import com.pelmezo.ktv.PassRankPresenter;
import com.pelmezo.ktv.PassRankView;
import com.pelmezo.ui.view.NetWorkView;

@Route(path = "/pass/PassRankListFragment")
public class PassRankListFragment extends BaseFragment implements FragmentCallbacks, Marker, PassRankView {

    /**
     * userView is replaced by a new instance on every successful load.
     */
    public RecyclerView recyclerView;
    public PassRankPresenter presenter;
    public PassRankItemView userView;
    public PassRankAdapter adapter;

    public static PassRankListFragment newInstance() {
        PassRankListFragment fragment = new PassRankListFragment();
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pass_fragment_rank_list_layout;
    }


    @Override
    public void loadData() {
        presenter = new PassRankPresenter();
        presenter.attachView(this);
        requestRankList();

    }

    @Override
    public void initView(View view) {
        if (getActivity() instanceof CommonActivity) {
            ((CommonActivity) getActivity()).getTitleView().setLogoVisible(false);
            ((CommonActivity) getActivity()).getTitleView().setTitleVisible(false);
            ((CommonActivity) getActivity()).hideFloatPicked();
        }
        // setupRecyclerView must run first: it assigns recyclerView, which setupAdapter then uses.
        setupRecyclerView(view);
        view.findViewById(R.id.btn_back).setOnClickListener(this);
        setupAdapter();
    }


    public void setupAdapter() {
        adapter = new PassRankAdapter();
        // The footer is set to show even when the list is empty, and a loading view fills the
        // empty slot until a result arrives.
        adapter.showFooterWithEmpty(true);
        NetWorkView loadingView = new NetWorkView(getContext());
        loadingView.showLoadingWithTitle(getString(R.string.general_ui_network_loading));
        adapter.showEmptyView(loadingView);
        recyclerView.setAdapter(adapter);
    }

    public void setupRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.pass_rank_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.btn_back) {
            EngineFactory.create().goBack(getActivity());
        }
    }


    public final void requestRankList() {
        presenter.execute();
    }

    @Override
    public void onRankInfoLoaded(PassRankInfoEntity entity) {
        // Footers are removed before a new one is added, so a retry or repeated load leaves a
        // single user row instead of stacking them.
        adapter.removeFooters();
        adapter.items().clear();
        adapter.addItems(entity.getUScores());
        addCurrentUserView();
        // Binding happens after the footer is added; getCurScore must return non-null, because
        // bindData reads it without a check.
        userView.bindData(entity.getCurScore());
    }

    @Override
    public void onRankInfoFailed(int code, String message) {
        NetWorkView errorView = new NetWorkView(getContext());
        // Each failure builds a new error view whose action reruns the presenter through
        // requestRankList.
        errorView.showErrorWithAction(getString(R.string.general_ui_network_load_fail), v -> {
            requestRankList();
        });
        adapter.showEmptyView(errorView);
    }

    public final void addCurrentUserView() {
        userView = new PassRankItemView(requireContext());
        applyFullWidthParams(userView);
        adapter.addFooter(userView);
    }

    public final void applyFullWidthParams(View view) {
        // ConstraintLayout params give the footer row the full width and the height of its
        // content.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
    }

}
