/*
 * Lists VIP purchase records page by page. loadData attaches BuyRecordPresenter and requests the
 * current page from pageInfo. Results come back in onRecordsLoaded, which fills or extends the
 * adapter, tells the load-more module whether more pages remain and advances pageInfo. Reaching
 * the end of the list triggers loadRecords again for the next page.
 */
package com.pelmezo.carplay.pay;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmezo.base.framework.ui.BaseFragment;
import com.pelmezo.carplay.mine.R;
import com.pelmezo.data.api.entity.BuyRecordEntity;
import com.pelmezo.data.local.bean.PageInfo;
import com.pelmezo.ktv.AnimationType;
import com.pelmezo.ktv.BuyRecordAdapter;
import com.pelmezo.ktv.BuyRecordPresenter;
import com.pelmezo.ktv.BuyRecordView;

import java.util.List;

public class VipBuyRecordFragment extends BaseFragment implements BuyRecordView {

    public BuyRecordPresenter presenter;
    public RecyclerView recordList;
    /**
     * Paging cursor shared by both paths: loadRecords reads currentPage, and only onRecordsLoaded
     * advances it, so a failed load leaves it on the same page.
     */
    public final PageInfo pageInfo = new PageInfo();
    public TextView emptyView;
    public BuyRecordAdapter adapter;

    @Override
    public void initView(View rootView) {
        emptyView = rootView.findViewById(R.id.tv_empty);
        initRecyclerView(rootView);
        initAdapter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_vip_buy_record;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released when the view is destroyed; presenter is null if loadData never ran.
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    public void loadData() {
        presenter = new BuyRecordPresenter();
        presenter.attach(this);
        loadRecords();
    }

    public final void loadRecords() {
        presenter.loadBuyRecords(pageInfo.currentPage());
    }

    public void initRecyclerView(View view) {
        recordList = view.findViewById(R.id.recyclerView);
        recordList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    public void initAdapter() {
        adapter = new BuyRecordAdapter();
        adapter.getLoadMoreModule().setLoadMoreView(new AnimationType());
        // Each load-more request asks for pageInfo's current page, which the previous
        // onRecordsLoaded has already advanced.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadRecords());
        recordList.setAdapter(adapter);
    }

    @Override
    public void onRecordsLoaded(List<BuyRecordEntity> recordList) {
        // The first page replaces the list, and later pages are appended to it.
        if (pageInfo.isFirstPage()) {
            adapter.setList(recordList);
        } else {
            adapter.addData(recordList);
        }
        // A page with fewer than 20 records ends loading. For example, 20 records and then 7 mean
        // two requests and no third. A page of exactly 20 keeps load-more open even if the next
        // page turns out empty.
        if (recordList.size() < 20) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        pageInfo.nextPage();
    }

    @Override
    public void onLoadError(int errCode, String errMsg) {
        emptyView.setVisibility(View.VISIBLE);
    }
}
