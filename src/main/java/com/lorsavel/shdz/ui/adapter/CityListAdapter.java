/*
 * Lays out City.CityListBean rows in two styles chosen by whether the item has a code. Items
 * without a code become short grey rows with indented text, and items with a code become taller
 * white rows with a divider.
 */
package com.lorsavel.shdz.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.bean.City;

public class CityListAdapter extends BaseQuickAdapter<City.CityListBean, BaseViewHolder> {

    public CityListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, City.CityListBean item) {
        // An empty or null code selects the grey row style.
        if (TextUtils.isEmpty(item.getCode())) {
            holder.setText(R.id.city_name, "     " + item.getName());
            // setGone with false keeps view1 and view2 visible in this style, and the other branch
            // hides them with true.
            holder.setGone(R.id.view1, false);
            holder.setGone(R.id.view2, false);
            TextView textView = holder.getView(R.id.city_name);
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            // Layout heights are raw pixels, so the grey row is 50 px and the city row is 100 px
            // on any screen density.
            layoutParams.height = 50;
            textView.setLayoutParams(layoutParams);
            textView.setBackgroundColor(Color.parseColor("#dddddd"));
            holder.getView(R.id.line).setVisibility(View.GONE);
        } else {
            holder.setText(R.id.city_name, item.getName());
            holder.setGone(R.id.view1, true);
            holder.setGone(R.id.view2, true);
            TextView textView = holder.getView(R.id.city_name);
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            layoutParams.height = 100;
            textView.setLayoutParams(layoutParams);
            textView.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.getView(R.id.line).setVisibility(View.VISIBLE);
        }
    }
}
