/*
 * Binds account history rows of two kinds: rows whose isFirst() is true become grey summary
 * headers showing totals, and all other rows show one dated entry with a signed, coloured amount.
 * The totals shown depend on the role returned by UserDataUtils.isUser().
 */
package com.lorsavel.shdz.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorsavel.common.util.TimeUtil;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.bean.AccountDetail;
import com.lorsavel.shdz.utils.UserDataUtils;

public class AccountDetailAdapter extends BaseQuickAdapter<AccountDetail, BaseViewHolder> {
    public AccountDetailAdapter() {
        super(R.layout.account_detail_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountDetail item) {
        helper.setText(R.id.info, item.getTradeName());
        // Holders are reused between header and entry rows, so both branches set the same text
        // colours, visibility and background; leaving one out would let a previous row's look show
        // through.
        if (item.isFirst()) {
            ((TextView) helper.getView(R.id.info)).setTextColor(Color.parseColor("#333333"));
            ((TextView) helper.getView(R.id.date)).setTextColor(Color.parseColor("#333333"));
            // Users see spending (支出) and recharge (充值) totals, and other roles see income (收入)
            // and withdrawal (提现) totals.
            if (UserDataUtils.isUser()) {
                helper.setText(R.id.date, "支出：" + item.getExpendAmount() + "       充值： " + item.getRechargeAmount());
            } else {
                helper.setText(R.id.date, "收入：" + item.getIncomeAmount() + "       提现： " + item.getWithdrawAmount());

            }
            // Headers carry no single amount, so the sign and amount views are hidden here and
            // shown again in the entry branch.
            helper.getView(R.id.pay).setVisibility(View.GONE);
            helper.getView(R.id.pay_add_or_sub).setVisibility(View.GONE);
            helper.itemView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        } else {
            ((TextView) helper.getView(R.id.info)).setTextColor(Color.parseColor("#ff353434"));
            ((TextView) helper.getView(R.id.date)).setTextColor(Color.parseColor("#999999"));
            helper.setText(R.id.date, TimeUtil.getTime(item.getCreateTime(), TimeUtil.DEFAULT_DATE_FORMAT_WITHOUT_SECOND));
            helper.getView(R.id.pay_add_or_sub).setVisibility(View.VISIBLE);
            helper.getView(R.id.pay).setVisibility(View.VISIBLE);
            // Type 2 gives "- " in dark grey, type 1 gives "+" in green, and any other type gives
            // no sign but still uses green.
            helper.setText(R.id.pay_add_or_sub, item.getType() == 2 ? "- " : (item.getType() == 1 ? "+" : ""));
            helper.setTextColor(R.id.pay_add_or_sub, item.getType() == 2 ? Color.parseColor("#333333") : Color.parseColor("#2EAE88"));
            helper.setTextColor(R.id.pay, item.getType() == 2 ? Color.parseColor("#333333") : Color.parseColor("#2EAE88"));
            helper.setText(R.id.pay, item.getAmount() + "");
            helper.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        }

    }
}
