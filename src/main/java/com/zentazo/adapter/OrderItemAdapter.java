/*
 * Shows the goods of one order as a list, one row per Goods entry. Each row gets the goods image
 * loaded over the network, plus its name, attribute text, price and count. The adapter holds the
 * list it was given, and setDatas swaps in another list and asks the list view to redraw every
 * row. Row views are bound to holder fields by ButterKnife when each holder is made.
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

import com.android.volley.toolbox.NetworkImageView;
import com.zentazo.R;
import com.zentazo.bean.Goods;
import com.zentazo.net.HttpLoad;

import java.util.List;

public class OrderItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private List<Goods> datas;

    public OrderItemAdapter(Context context, List<Goods> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Stores the passed list reference, so later changes made to that list show up on the next
     * redraw.
     */
    public void setDatas(List<Goods> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_inner_order, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder myHolder = ((MyViewHolder) holder);
        // Every field is read from datas by position, so position must be below datas.size(),
        // which is the count getItemCount reports.
        HttpLoad.getImage(context, datas.get(position).image, myHolder.ivIcon);
        myHolder.tvName.setText(datas.get(position).name);
        // The price gets a "¥" prefix and the count an "x" prefix, so a goods_price of 12.5 shows
        // as "¥12.5".
        myHolder.tvPrice.setText(("¥" + datas.get(position).goods_price));
        myHolder.tvCount.setText("x" + datas.get(position).total_num);
        myHolder.tvGuige.setText(datas.get(position).goods_attr);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        NetworkImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_guige)
        TextView tvGuige;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_count)
        TextView tvCount;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
