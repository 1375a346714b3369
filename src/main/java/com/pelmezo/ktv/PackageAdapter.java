package com.pelmezo.ktv;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmezo.carplay.mine.R;
import com.pelmezo.data.api.entity.PackageEntity;

import java.util.List;

/**
 * The VIP packages: title and fee of each, the checked one marked.
 */
public class PackageAdapter extends BaseAdapter<PackageEntity, BaseViewHolder> {

    public PackageAdapter() {
        super(R.layout.item_vip_package);
    }

    public void setData(List<PackageEntity> packages) {
        setList(packages);
    }

    @Override
    protected void convert(BaseViewHolder holder, PackageEntity item) {
        holder.setText(R.id.tv_package_title, item.getTitle());
        holder.setText(R.id.tv_package_fee, getContext().getString(R.string.mine_vip_pay_fee, item.getFee()));
        holder.itemView.setSelected(item.isCheck());
    }
}
