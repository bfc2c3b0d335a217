/*
 * Lists goods in the item_jifen_goods layout with image, name, price and sales, showing the price
 * with the "棵树" unit instead of a currency sign.
 */
package com.zentazo.adapter;

import android.content.Context;

import com.android.volley.toolbox.NetworkImageView;
import com.zentazo.R;
import com.zentazo.bean.Goods;
import com.zentazo.net.HttpLoad;

import java.util.List;

public class JifenGoodsListAdapter extends CommonRecyclerAdapter<Goods, BaseViewHolder> {
    public JifenGoodsListAdapter(Context context, List<Goods> list) {
        super(context, list);
        layoutId = R.layout.item_jifen_goods;
    }


    @Override
    protected void bindTheData(BaseViewHolder holder, Goods data, int position) {

        NetworkImageView image = holder.getImageView(R.id.iv_goods);
        HttpLoad.getImage(context, data.image, -1,image);

        holder.setText(R.id.tv_name, data.name);
        holder.setText(R.id.tv_price, data.minPrice + "棵树");
        // Sales are turned into text by appending an empty string.
        holder.setText(R.id.tv_sale, data.sales + "");
    }
}
