/*
 * Puts each string item into the hospital_name text view of the layout given to the constructor.
 */
package com.lorsavel.shdz.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorsavel.shdz.R;

public class CitySectionsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CitySectionsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.hospital_name, item);
    }
}
