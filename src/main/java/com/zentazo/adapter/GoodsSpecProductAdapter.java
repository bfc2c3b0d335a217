/*
 * Lists the product variants of a goods spec, one item_goods_spec_product row each, with the
 * variant's network image, SKU text, price, sales and stock; the constructor picks the layout and
 * bindTheData fills each row.
 */
package com.zentazo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.zentazo.R;
import com.zentazo.bean.ResponseSpec;
import com.zentazo.net.HttpLoad;

import java.util.List;

public class GoodsSpecProductAdapter extends CommonRecyclerAdapter<ResponseSpec.DataBean, BaseViewHolder> {
    public GoodsSpecProductAdapter(Context context, List<ResponseSpec.DataBean> list) {
        super(context, list);
        layoutId = R.layout.item_goods_spec_product;
    }

    @Override
    protected void bindTheData(BaseViewHolder holder, ResponseSpec.DataBean dataBean, int position) {
        NetworkImageView image = holder.getImageView(R.id.iv_goods);
        HttpLoad.getImage(context, dataBean.specImage, -1,image);

        holder.setText(R.id.tv_name, dataBean.specSku);
        // Price gets a yuan sign and sales and stock get their labels, so a variant priced 12.5
        // with 30 sold shows "¥12.5" and "销量：30".
        holder.setText(R.id.tv_price, "¥" + dataBean.goodsPrice);
        holder.setText(R.id.tv_sale, "销量："+dataBean.goodsSales);
        holder.setText(R.id.tv_time, "库存："+dataBean.stockNum);

        TextView editText = holder.getText(R.id.tv_edit);
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
