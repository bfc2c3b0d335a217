/*
 * Shows spec entries as rows of the item_add_spec layout, with the spec name in one text view and
 * its value in the other; the constructor picks the layout and bindTheData fills each row.
 */
package com.zentazo.adapter;

import android.content.Context;

import com.zentazo.R;
import com.zentazo.bean.ResponseSpec;

import java.util.List;

public class GoodsSpecAdapter extends CommonRecyclerAdapter<ResponseSpec.DataBean, BaseViewHolder> {
    public GoodsSpecAdapter(Context context, List<ResponseSpec.DataBean> list) {
        super(context, list);
        layoutId = R.layout.item_add_spec;
    }

    @Override
    protected void bindTheData(BaseViewHolder holder, ResponseSpec.DataBean dataBean, int position) {
        holder.setText(R.id.tv_spec_classfy, dataBean.specName);
        holder.setText(R.id.tv_spec_name, dataBean.specValue);
    }
}
