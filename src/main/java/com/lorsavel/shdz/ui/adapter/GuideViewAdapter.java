/*
 * Shows a list of drawable resource ids as images, for example one page of a guide per id, using
 * the list passed to the constructor.
 */
package com.lorsavel.shdz.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorsavel.shdz.R;

import java.util.List;

public class GuideViewAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public GuideViewAdapter(int layoutResId, @Nullable List<Integer> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        // Each item must be a valid drawable resource id, because it is passed straight to
        // setImageResource.
        holder.setImageResource(R.id.guide_img, item);
    }
}
