package com.pelmezo.ktv;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmezo.data.api.entity.SignInEntity;
import com.pelmezo.ui.R;

/**
 * Draws one day of the sign-in week or month (mine_item_sign_in_day): the day of its date
 * ("yyyy-MM-dd"), its K-coins, and the signed mark; a placeholder (sign status -1) shows nothing.
 */
final class SignInDayBinder {
    private SignInDayBinder() {
    }

    static void bind(BaseViewHolder helper, SignInEntity.DataListBean item) {
        boolean placeholder = item.getSignStatus() == -1;
        helper.itemView.setVisibility(placeholder ? View.INVISIBLE : View.VISIBLE);
        if (placeholder) {
            return;
        }
        String date = item.getDateTime() == null ? "" : item.getDateTime();
        helper.setText(R.id.tv_sign_day, date.length() >= 10 ? date.substring(5, 10) : date);
        helper.setText(R.id.tv_sign_coin, "+" + item.getNum());
        helper.itemView.setActivated(item.getSignStatus() == 1);
    }
}
