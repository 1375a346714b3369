/*
 * Shows a paged list of sign-in coin records. loadPage asks a presenter, created on first use, for
 * the current page. The presenter answers through onSignInDetailLoaded or onSignInDetailFailed,
 * which fill the adapter, set the load-more state and advance pageInfo. The first page that has
 * records also gets a header with the available coin balance. An empty or failed first page is
 * replaced by a NetWorkView whose action resets paging and loads again. The adapter's load-more
 * listener calls loadPage for later pages, so initView must have built the adapter before any load
 * runs.
 */
package com.pelmezo.carplay.signin;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.base.framework.ui.BaseFragment;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.mine.R;
import com.pelmezo.data.api.entity.SignInDetailEntity;
import com.pelmezo.data.local.bean.PageInfo;
import com.pelmezo.ktv.AnimationType;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.DensityUtils;
import com.pelmezo.ktv.FragmentCallbacks;
import com.pelmezo.ktv.GridSpaceDecoration;
import com.pelmezo.ktv.ResourceUtil;
import com.pelmezo.ktv.ScreenUtils;
import com.pelmezo.ktv.SignInDetailAdapter;
import com.pelmezo.ktv.SignInDetailPresenter;
import com.pelmezo.ktv.SignInDetailView;
import com.pelmezo.ui.view.NetWorkView;

@Route(path = "/mine/SignInDetailFragment")
public class SignInDetailFragment extends BaseFragment implements FragmentCallbacks, SignInDetailView {

    public RecyclerView recyclerView;

    public SignInDetailAdapter adapter;

    /**
     * Tracks which page to request. loadPage, both presenter callbacks and the retry action share
     * it, and it advances only after a successful load.
     */
    public final PageInfo pageInfo = new PageInfo();

    public SignInDetailPresenter presenter;

    public TextView totalCoinText;

    public static SignInDetailFragment newInstance() {
        SignInDetailFragment fragment = new SignInDetailFragment();
        return fragment;
    }

    @Override
    public void loadData() {
        loadPage();
    }

    @Override
    public void initView(View rootView) {
        if(getActivity() instanceof CommonActivity){
            ((CommonActivity)getActivity()).hideFloatPicked();
            ((CommonActivity)getActivity()).getTitleView().setLogoVisible(false);
        }
        initRecyclerView(rootView);
        setupAdapter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is created on the first load, so it may still be null here.
        if (presenter != null) presenter.detachView();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_sign_in_detail;
    }

    public final void showTotalCoin(String totalCoin){
        final View view = getLayoutInflater().inflate(R.layout.item_mine_fragment_sign_in_detail_header, null);
        totalCoinText = (TextView) view.findViewById(R.id.tv_total_coin);
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 131.0F)));
        adapter.addHeaderView(view);
        SpannableString sp = new SpannableString("可用 " + totalCoin + "K币");
        // Colors only the number. The prefix "可用 " is three characters, so for totalCoin "120" the
        // text is "可用 120K币" and the span covers indices 3 to 6, which are the digits.
        sp.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(AppContext.getContext(), R.color.color_F0D290)), 3, 3+totalCoin.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalCoinText.setText(sp);
    }

    public void setupAdapter() {
        adapter = new SignInDetailAdapter();
        adapter.setAnimationEnable(true);
        recyclerView.setAdapter(adapter);

        adapter.getLoadMoreModule().setLoadMoreView(new AnimationType());
        // Reaching the end of the list calls loadPage, which requests pageInfo's current page.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadPage);
    }

    public void initRecyclerView(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_sign_in_detail);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // One column with a vertical gap of 50 dp in portrait or 80 dp in landscape, converted to
        // pixels.
        recyclerView.addItemDecoration(new GridSpaceDecoration(1, DensityUtils.dp2px(getContext(), ScreenUtils.getInstance().isPortrait(getContext())? 50.0F : 80.0F), 0, 0));
    }

    public final void loadPage() {
        // On page 1 the list shows a loading view until a callback sets the data or another empty
        // view.
        if (pageInfo.currentPage() == 1) {
            NetWorkView networkView = new NetWorkView(getContext());
            networkView.showLoadingWithTitle(getString(R.string.general_ui_network_loading));
            adapter.setEmptyView(networkView);
        }

        // Created and attached once on first use; later loads reuse it.
        if (presenter == null) {
            presenter = new SignInDetailPresenter();
            presenter.attachView(this);
        }
        presenter.requestSignInDetail(pageInfo.currentPage());
    }

    @Override
    public void onSignInDetailLoaded(SignInDetailEntity signInDetailEntity) {
        if (pageInfo.isFirstPage()) {
            if (signInDetailEntity.getData_list().size() == 0 || signInDetailEntity.getData_list().isEmpty()) {
                showEmptyOrError(true);
            }else {
                // The balance header is added only when the first page has records.
                showTotalCoin(String.valueOf(signInDetailEntity.getK_balance()));
                adapter.setList(signInDetailEntity.getData_list());
            }
        } else {
            adapter.addData(signInDetailEntity.getData_list());
        }
        // A page with fewer than 20 entries is taken as the last, so load-more stops; a full page
        // leaves it open. For example, 20 records keep it open and 7 end it.
        if(signInDetailEntity.getData_list().size() < 20)
            adapter.getLoadMoreModule().loadMoreEnd();
        else
            adapter.getLoadMoreModule().loadMoreComplete();
        // The counter moves on even for an empty first page; the retry action resets it.
        pageInfo.nextPage();
    }

    @Override
    public void onSignInDetailFailed(int i, String s) {
        // A failure on page 1 replaces the list with an error view. On later pages, code 1 ends
        // load-more instead of marking a failure that can be retried.
        if (pageInfo.currentPage() == 1) {
            showEmptyOrError(false);
        } else {
            if (i == 1) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.getLoadMoreModule().loadMoreFail();
            }


        }
    }

    public final void showEmptyOrError(boolean isEmpty) {
        // Clears the list first so that the adapter shows the error view below as its empty view.
        adapter.setNewData(null);
        NetWorkView networkView = new NetWorkView(getContext());
        networkView.showErrorWithAction(getString(isEmpty ? R.string.mine_activity_center_my_sign_in_null : R.string.general_ui_network_load_fail), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry starts over from the first page, so loadPage shows the loading view again.
                pageInfo.reset();
                loadPage();
            }
        });
        adapter.setEmptyView(networkView);
    }
}
