/*
 * Binds goods to item_theme_goods cards showing image, name, lowest price and sales, plus a
 * red-packet badge when the goods carries a bounty.
 */
package com.zentazo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.toolbox.NetworkImageView;
import com.zentazo.R;
import com.zentazo.bean.Goods;
import com.zentazo.net.HttpLoad;

import java.util.List;

public class HomeGoodsAdapter extends CommonRecyclerAdapter<Goods, BaseViewHolder> {
    public HomeGoodsAdapter(Context context, List<Goods> list) {
        super(context, list);
        layoutId = R.layout.item_theme_goods;
    }

    @Override
    protected void bindTheData(BaseViewHolder holder, Goods goods, int position) {
        ImageView redPakage = holder.getIv(R.id.iv_red_pakage);
        // The bounty is compared as text, so only exactly "0.00" hides the badge; "0" or "0.0"
        // would still show it.
        if(goods.bounty.equals("0.00")){
            redPakage.setVisibility(View.GONE);
        }else {
            redPakage.setVisibility(View.VISIBLE);
        }


        NetworkImageView image = holder.getImageView(R.id.iv_goods);
        HttpLoad.getImage(context, goods.image, -1,image);

        holder.setText(R.id.tv_name, goods.name);
        holder.setText(R.id.tv_price, "¥" + goods.minPrice);
        // Appending an empty string turns the sales value into text for setText.
        holder.setText(R.id.tv_sale, goods.sales + "");
    }
}
