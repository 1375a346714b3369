package com.pelmezo.ktv;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmezo.data.api.entity.SignInEntity;
import com.pelmezo.ui.R;

/**
 * The month calendar of sign-ins, seven days a row; the leading placeholders (sign status -1)
 * stay blank.
 */
public class SignInCalendarAdapter extends ItemAdapter<SignInEntity.DataListBean, BaseViewHolder> {

    public SignInCalendarAdapter() {
        super(R.layout.mine_item_sign_in_day);
    }

    @Override
    public void bindItem(BaseViewHolder helper, SignInEntity.DataListBean item) {
        SignInDayBinder.bind(helper, item);
    }
}
