/*
 * Shows VIP exchange records in one list with no paging. loadData attaches ExchangeRecordPresenter
 * and requests the records once. onRecordsLoaded replaces the adapter's list, while onLoadError
 * reveals the empty view instead.
 */
package com.pelmezo.carplay.pay;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmezo.base.framework.ui.BaseFragment;
import com.pelmezo.carplay.mine.R;
import com.pelmezo.data.api.entity.ExchangeRecordEntity;
import com.pelmezo.ktv.ExchangeRecordAdapter;
import com.pelmezo.ktv.ExchangeRecordPresenter;
import com.pelmezo.ktv.ExchangeRecordView;

import java.util.List;

public class VipExchangeRecordFragment extends BaseFragment implements ExchangeRecordView {

    public ExchangeRecordPresenter presenter;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public ExchangeRecordAdapter adapter;

    @Override
    public void initView(View rootView) {
        emptyView = rootView.findViewById(R.id.tv_empty);
        initRecyclerView(rootView);
        initAdapter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_vip_exchange_record;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is created in loadData, so it may still be null here; release is tied to
        // the view's lifetime, not the fragment's.
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    public void loadData() {
        presenter = new ExchangeRecordPresenter();
        presenter.attach(this);
        loadRecords();
    }

    public final void loadRecords() {
        presenter.loadExchangeRecords();
    }

    public void initRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    public void initAdapter() {
        adapter = new ExchangeRecordAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRecordsLoaded(List<ExchangeRecordEntity> recordList) {
        // Each result replaces the whole list. An empty result leaves the list empty without
        // showing emptyView, which only onLoadError reveals.
        adapter.setList(recordList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadError(int i, String s) {
        // The error code and message are not shown; only the empty view appears.
        emptyView.setVisibility(View.VISIBLE);
    }
}
