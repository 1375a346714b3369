/*
 * Fills one list row per purchase record from the record layout, setting its description, time and
 * price text. The LoadMoreModule marker lets the list library page in more rows.
 */
package com.pelmezo.ktv;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmezo.carplay.mine.R;
import com.pelmezo.data.api.entity.BuyRecordEntity;

import org.jetbrains.annotations.NotNull;

public class BuyRecordAdapter extends ItemAdapter<BuyRecordEntity, BaseViewHolder> implements LoadMoreModule {

    public BuyRecordAdapter() {
        super(R.layout.item_vip_buy_record);
    }

    @Override
    public void bindItem(@NotNull BaseViewHolder helper, BuyRecordEntity item) {
        helper.setText(R.id.tv_desc, item.getDescribe()); //Vip购买记录
        helper.setText(R.id.tv_time, item.getTime());
        // A price of 30 is shown as "30元".
        helper.setText(R.id.tv_price, String.format("%s元", item.getPrice()));
    }
}
