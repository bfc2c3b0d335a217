/*
 * Binds each goods item of an order being bought: image, name, price with a ¥ prefix, spec text
 * and quantity. For example, goods_price 12.50 and total_num 2 show ¥12.50 and x2.
 */
package com.zentazo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.zentazo.R;
import com.zentazo.bean.Goods;
import com.zentazo.net.HttpLoad;

import java.util.List;

public class GoodBuyAdapter extends CommonRecyclerAdapter<Goods, BaseViewHolder> {

    /**
     * The same list object given to the superclass at construction; the inherited setData replaces
     * only the superclass field, so this one keeps the original list.
     */
    private List<Goods> datas;
    private double total = 0;
    private OnChangeListener listener;


    public GoodBuyAdapter(Context context, List<Goods> datas) {
        super(context, datas);
        layoutId = R.layout.item_goods_buy;
        this.datas = datas;
    }

    @Override
    protected void bindTheData(BaseViewHolder baseViewHolder, Goods goods, final int position) {
        NetworkImageView networkImageview = baseViewHolder.getImageView(R.id.networkImageview);
        TextView tvName = baseViewHolder.getText(R.id.tv_name);
        TextView tvPrice = baseViewHolder.getText(R.id.tv_price);
        TextView tvCount = baseViewHolder.getText(R.id.tv_count);
        TextView tvGuiGe = baseViewHolder.getText(R.id.tv_goods_guige);
        // An empty or null spec clears the text, so a reused row does not show the previous item's
        // spec.
        if (!TextUtils.isEmpty(goods.goods_attr)) {
            tvGuiGe.setText(goods.goods_attr);
        } else {
            tvGuiGe.setText("");
        }

        HttpLoad.getImage(context, goods.image, -1, networkImageview);
        tvName.setText(goods.name);
        tvPrice.setText("¥" + goods.goods_price);
        tvCount.setText("x"+goods.total_num);
    }

    /**
     * Callback for reporting a total price as text.
     */
    public interface OnChangeListener {
        void onTotalPriceChanged(String text);
    }
}
