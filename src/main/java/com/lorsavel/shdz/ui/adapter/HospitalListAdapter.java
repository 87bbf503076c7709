/*
 * Shows only each Hospital's name, in the hospital_name view of the layout the caller supplies.
 */
package com.lorsavel.shdz.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.bean.Hospital;

public class HospitalListAdapter extends BaseQuickAdapter<Hospital, BaseViewHolder> {
    public HospitalListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, Hospital item) {
        holder.setText(R.id.hospital_name, item.getName());
    }
}
