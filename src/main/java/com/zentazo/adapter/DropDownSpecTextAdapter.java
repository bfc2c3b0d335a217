/*
 * Lists specification options as plain text rows, each showing the option's specSku string.
 */
package com.zentazo.adapter;

import android.content.Context;

import com.zentazo.R;
import com.zentazo.bean.ResponseSpec;

import java.util.List;

public class DropDownSpecTextAdapter extends CommonRecyclerAdapter<ResponseSpec.DataBean, BaseViewHolder> {

    public DropDownSpecTextAdapter(Context context, List<ResponseSpec.DataBean> datas) {
        super(context, datas);
        layoutId = R.layout.item_text;
    }

    @Override
    protected void bindTheData(BaseViewHolder baseViewHolder, ResponseSpec.DataBean dataBean, int position) {
        // Only specSku reaches the row; no other field of the option is shown.
        baseViewHolder.setText(R.id.textview,dataBean.specSku);
    }
}
