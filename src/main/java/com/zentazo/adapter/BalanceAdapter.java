/*
 * Shows balance records as rows of memo, formatted time and a signed amount. onBindViewHolder
 * shows the first non-null of bounty, voucher, money and score. It colours that value by its sign:
 * textColorMain for a leading minus and red otherwise. setDatas swaps the list and redraws every
 * row.
 */
package com.zentazo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentazo.R;
import com.zentazo.bean.Balance;
import com.zentazo.util.DateUtil;

import java.util.List;

public class BalanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Stored as passed; getItemCount reads its size, so it must not be null.
     */
    private List<Balance> datas;
    private LayoutInflater inflater;
    private int screenWidth;
    private int type;



    public BalanceAdapter(Context context, List<Balance> datas){
        this.context = context;
        this.datas = datas;
    }

    public void setDatas(List<Balance> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout_ attributes on the root of item_balance are
        // not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_balance, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;

        myViewHolder.tvMemo.setText(datas.get(position).memo);
        // createtime goes to DateUtil.timeStamp2Date with null as the second argument; how it is
        // formatted is up to that helper.
        myViewHolder.tvTime.setText(DateUtil.timeStamp2Date(datas.get(position).createtime, null));
        // Only one amount is shown, checked in the order bounty, voucher, money, score. For
        // example, if bounty is null and voucher is "-5", tvMoney shows "-5" in textColorMain; if
        // only money is set and it is "20", it shows "20" in red. If all four are null, tvMoney
        // keeps whatever it last showed.
        if (datas.get(position).bounty != null) {
            // The sign test reads the first character with substring(0, 1), so a value with no
            // characters throws here; the same holds for the three branches below.
            if (datas.get(position).bounty.substring(0, 1).equals("-")) {
                myViewHolder.tvMoney.setTextColor(context.getResources().getColor(R.color.textColorMain));
                myViewHolder.tvMoney.setText(datas.get(position).bounty);
            } else {
                myViewHolder.tvMoney.setTextColor(context.getResources().getColor(R.color.red));
                myViewHolder.tvMoney.setText(datas.get(position).bounty);
            }

        } else if (datas.get(position).voucher != null) {
            if (datas.get(position).voucher.substring(0, 1).equals("-")) {
                myViewHolder.tvMoney.setTextColor(context.getResources().getColor(R.color.textColorMain));
                myViewHolder.tvMoney.setText(datas.get(position).voucher);
            } else {
                myViewHolder.tvMoney.setTextColor(context.getResources().getColor(R.color.red));
                myViewHolder.tvMoney.setText(datas.get(position).voucher);
            }

        } else if (datas.get(position).money != null) {
            if (datas.get(position).money.substring(0, 1).equals("-")) {
                myViewHolder.tvMoney.setTextColor(context.getResources().getColor(R.color.textColorMain));
                myViewHolder.tvMoney.setText(datas.get(position).money);
            } else {
                myViewHolder.tvMoney.setTextColor(context.getResources().getColor(R.color.red));
                myViewHolder.tvMoney.setText(datas.get(position).money);
            }

        } else if (datas.get(position).score != null) {
            if (datas.get(position).score.substring(0, 1).equals("-")) {
                myViewHolder.tvMoney.setTextColor(context.getResources().getColor(R.color.textColorMain));
                myViewHolder.tvMoney.setText(datas.get(position).score);
            } else {
                myViewHolder.tvMoney.setTextColor(context.getResources().getColor(R.color.red));
                myViewHolder.tvMoney.setText(datas.get(position).score);
            }

        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_memo)
        TextView tvMemo;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_money)
        TextView tvMoney;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
