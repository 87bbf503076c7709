package com.lorsavel.shdz.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.bean.ServiceAddress;

/**
 * Shows the contact and service of a ServiceAddress. The caller's layout must contain all four of
 * these view ids.
 */
public class ExtraServiceAddressAdapter extends BaseQuickAdapter<ServiceAddress, BaseViewHolder> {
    public ExtraServiceAddressAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ServiceAddress item) {
        holder.setText(R.id.name, item.getContactName());
        holder.setText(R.id.phone, item.getContactMobile());
        holder.setText(R.id.address, item.getContactAddress());
        holder.setText(R.id.service_type, item.getServiceName());
    }
}
