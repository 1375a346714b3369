/*
 * Binds one home-screen section: a half-transparent title plus a nested grid of the item's game
 * list. Each bind rebuilds the grid's layout manager and adapter before filling it. Tapping a game
 * passes a fast-click guard, then opens the pass page, asks for login, or shows a toast, depending
 * on the login switch and session.
 */
package com.pelmezo.ktv;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmezo.carplay.home.R;
import com.pelmezo.data.api.entity.HomeInfoEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HomeTypeProvider extends BaseProviderAdapter<HomeInfoEntity.DisplayListBean> {

    /**
     * Replaced on every convert call, so it holds only the last bound row's adapter.
     */
    public HomeTypeAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.item_home_type;
    }

    @Override
    public int getMaxCount() {
        return 4;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, HomeInfoEntity.DisplayListBean item) {
        BaseViewHolder holder = helper;
        helper.setGone(R.id.iv_tag, true);
        holder.setText(R.id.tv_item_title, item.getName());
        holder.getView(R.id.tv_item_title).setAlpha(0.5f);
        RecyclerView recycleView = holder.getView(R.id.recycleView);
        // Layout manager and adapter are attached before setList, so the data lands in the adapter
        // of this row's own grid.
        setupLayoutManager(recycleView);
        initAdapter(recycleView);
        List<HomeInfoEntity.DisplayListBean.GameListBean> data = item.getGameList();
        adapter.setList(data);
    }

    public final int getSpanCount() {
        // Columns are 3 in portrait and 5 otherwise; both the layout manager and the spacing
        // decoration use this count.
        return ScreenUtils.getInstance().isPortrait(getContext()) ? 3 : 5;
    }

    public final void initAdapter(RecyclerView recyclerView) {
        adapter = new HomeTypeAdapter();
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            // Taps that the guard reports as too fast for this view id are ignored.
            if (ClickGuard.isFastClick(view.getId())) {
                return;
            }
            if (AppConfig.isLoginEnabled()) {
                if (UserInfoManager.getInstance().getSession().isLoggedIn()) {
                    EngineFactory.create().openPassPage((FragmentActivity) AppContext.getCurrentActivity(),new Bundle());
                } else {
                    UserInfoManager.getInstance().getSession().showLoginDialog(recyclerView.getContext());
                }
            } else {
                ToastUtil.showToastText(view.getContext(), "登录功能开启后开放~");
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void setupLayoutManager(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), getSpanCount()));
        // The decoration is added only when none exists, so a recycled row does not stack spacing,
        // while the layout manager is replaced every time.
        if (recyclerView.getItemDecorationCount() <= 0) {
            recyclerView.addItemDecoration(new GridSpaceDecoration(getSpanCount(), DensityUtils.dp2px(getContext(), ScreenUtils.getInstance().isPortrait(getContext()) ? 240F : 260F)));
        }
    }

}
