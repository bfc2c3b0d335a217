/*
 * Binds each theme goods row with its image, its name, its minimum price prefixed with ¥ and its
 * sales count.
 */
package com.zentazo.adapter;

import android.content.Context;

import com.android.volley.toolbox.NetworkImageView;
import com.zentazo.R;
import com.zentazo.bean.Goods;
import com.zentazo.net.HttpLoad;

import java.util.List;

public class GoodsListAdapter extends CommonRecyclerAdapter<Goods, BaseViewHolder> {

    public GoodsListAdapter(Context context, List<Goods> datas) {
        super(context, datas);
        layoutId = R.layout.item_theme_goods;
    }

    @Override
    protected  void bindTheData(BaseViewHolder baseViewHolder, Goods goods, int position) {
        NetworkImageView iv_goods = baseViewHolder.getImageView(R.id.iv_goods);
        HttpLoad.getImage(context, goods.image, -1, iv_goods);
        baseViewHolder.setText(R.id.tv_name,goods.name);
        baseViewHolder.setText(R.id.tv_price,"¥"+goods.minPrice);
        // Concatenation turns sales into its string form, e.g. 35 shows as 35.
        baseViewHolder.setText(R.id.tv_sale,""+goods.sales);
    }


}
