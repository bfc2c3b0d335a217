/*
 * Binds each recharge Balance record to a row of item_voucher_record; list handling is inherited
 * from CommonRecyclerAdapter.
 */
package com.zentazo.adapter;

import android.content.Context;

import com.zentazo.R;
import com.zentazo.bean.Balance;
import com.zentazo.util.DateUtil;

import java.util.List;

/**
 * Recharge records: memo, time and the amount paid.
 */
public class VoucherRecordAdapter extends CommonRecyclerAdapter<Balance, BaseViewHolder> {

    public VoucherRecordAdapter(Context context, List<Balance> list) {
        super(context, list);
        layoutId = R.layout.item_voucher_record;
    }

    public void setDatas(List<Balance> list) {
        setData(list);
    }

    @Override
    protected void bindTheData(BaseViewHolder holder, Balance bean, int position) {
        holder.setText(R.id.tv_memo, bean.memo);
        // createtime holds unix seconds as a string; DateUtil turns it into display text, with
        // null passed as the format argument.
        holder.setText(R.id.tv_time, DateUtil.timeStamp2Date(bean.createtime, null));
        holder.setText(R.id.tv_money, bean.money);
    }
}
