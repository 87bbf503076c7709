package com.lorsavel.shdz.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.bean.ServiceAddress;

/**
 * Uses the same ServiceAddress bean as the address adapter but shows only the service name.
 */
public class ServiceAdapter extends BaseQuickAdapter<ServiceAddress, BaseViewHolder> {
    public ServiceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ServiceAddress item) {
        holder.setText(R.id.service_item, item.getServiceName());
    }
}
