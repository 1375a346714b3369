/*
 * Binds each exchange record to the item_vip_exchange_record layout, filling in its code, its time
 * and its day count.
 */
package com.pelmezo.ktv;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmezo.carplay.mine.R;
import com.pelmezo.data.api.entity.ExchangeRecordEntity;

import org.jetbrains.annotations.NotNull;

public class ExchangeRecordAdapter extends BaseAdapter<ExchangeRecordEntity, BaseViewHolder> {

    public ExchangeRecordAdapter() {
        super(R.layout.item_vip_exchange_record);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, ExchangeRecordEntity entity) {
        holder.setText(R.id.tv_exchange_code, entity.getExchangeCode());
        holder.setText(R.id.tv_exchange_time, entity.getExchangeTime());
        // The day count goes through %s before the 天 suffix, so a value of 30 shows as 30天.
        holder.setText(R.id.tv_exchange_days, String.format("%s天", entity.getExchangeDays()));
    }
}
