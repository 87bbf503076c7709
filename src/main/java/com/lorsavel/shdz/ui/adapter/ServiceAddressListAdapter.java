/*
 * Lists service addresses, and each row shows one of two states. A complete item shows its contact
 * and service details, and an incomplete one shows only an add-address prompt; the delete and edit
 * buttons are reported to the caller's child click listener.
 */
package com.lorsavel.shdz.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.bean.ServiceAddress;

public class ServiceAddressListAdapter extends BaseQuickAdapter<ServiceAddress, BaseViewHolder> {
    public ServiceAddressListAdapter(int layoutResId) {
        super(layoutResId);
        // Taps on delete and edit go to the adapter's child click listener, not its item click
        // listener.
        addChildClickViewIds(R.id.delete, R.id.edit);
    }

    @Override
    protected void convert(BaseViewHolder holder, ServiceAddress item) {
        // Each branch sets visibility for both address_layout and add_address, so a reused holder
        // never shows both.
        if (item.isComplete()) {
            holder.getView(R.id.address_layout).setVisibility(View.VISIBLE);
            holder.getView(R.id.add_address).setVisibility(View.GONE);
            holder.setText(R.id.contactName, item.getContactName());
            holder.setText(R.id.contactMobile, item.getContactMobile());
            holder.setText(R.id.contactAddress, item.getContactAddress());
            holder.setText(R.id.service_name, item.getServiceName());
            holder.setText(R.id.service_price, "¥" + item.getServicePrice());
        } else {
            holder.getView(R.id.address_layout).setVisibility(View.GONE);
            holder.getView(R.id.add_address).setVisibility(View.VISIBLE);
            // The prompt reads "添加<service name>地址+", meaning add an address for that service.
            holder.setText(R.id.add_address, "添加" + item.getServiceName() + "地址+");
        }
    }
}
