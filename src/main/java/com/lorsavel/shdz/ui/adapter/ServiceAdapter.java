package com.lorsavel.shdz.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.bean.ExtraService;

/**
 * Uses the same ExtraService bean as the address adapter but shows only the service name.
 */
public class ServiceAdapter extends BaseQuickAdapter<ExtraService, BaseViewHolder> {
    public ServiceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ExtraService item) {
        holder.setText(R.id.service_item, item.getServiceName());
    }
}
