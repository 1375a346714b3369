package com.pelmezo.ktv;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmezo.data.api.entity.SignInEntity;
import com.pelmezo.ui.R;

import java.util.Collection;

/**
 * The activity centre's week of sign-ins: each day's date, its K-coins and whether it was signed.
 */
public class SignInWeekAdapter extends ItemAdapter<SignInEntity.DataListBean, BaseViewHolder> {

    public SignInWeekAdapter() {
        super(R.layout.mine_item_sign_in_day);
    }

    @Override
    public void bindItem(BaseViewHolder helper, SignInEntity.DataListBean item) {
        SignInDayBinder.bind(helper, item);
    }

    public void f(Collection<? extends SignInEntity.DataListBean> list) {
        addData(list);
    }

    public void Z(View emptyView) {
        setEmptyView(emptyView);
    }

    public void Y() {
        removeAllFooterView();
    }
}
