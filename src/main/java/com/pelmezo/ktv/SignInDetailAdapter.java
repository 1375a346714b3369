package com.pelmezo.ktv;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmezo.data.api.entity.SignInDetailEntity;
import com.pelmezo.ui.R;

/**
 * The K-coin log, paged: each entry's name, time and K-coins.
 */
public class SignInDetailAdapter extends ItemAdapter<SignInDetailEntity.SignInData, BaseViewHolder> implements LoadMoreModule {

    public SignInDetailAdapter() {
        super(R.layout.mine_item_sign_in_detail);
    }

    @Override
    public void bindItem(BaseViewHolder helper, SignInDetailEntity.SignInData item) {
        helper.setText(R.id.tv_sign_name, item.getName());
        helper.setText(R.id.tv_sign_time, item.getCreateTime());
        helper.setText(R.id.tv_sign_coin, (item.getNum() >= 0 ? "+" : "") + item.getNum());
    }
}
