/*
 * Lists award winners. Each row shows a prize tier and a phone number from a
 * ResponseAwardList.DataBean; CommonRecyclerAdapter runs the list and this class only fills rows.
 */
package com.zentazo.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zentazo.R;
import com.zentazo.bean.ResponseAwardList;

import java.util.List;

public class AwardListAdapter extends CommonRecyclerAdapter<ResponseAwardList.DataBean, BaseViewHolder> {

    public AwardListAdapter(Context context, List<ResponseAwardList.DataBean> objects) {
        super(context, objects);
        layoutId = R.layout.item_award_list;
    }

    @Override
    protected void bindTheData(BaseViewHolder holder, ResponseAwardList.DataBean dataBean, int position) {
        TextView tv_num = holder.getText(R.id.tv_num);
        TextView tv_phone = holder.getText(R.id.tv_phone);

        // A status of "1", "2" or "3" maps to the first, second or third prize label; any other
        // status leaves tv_num's current text in place.
        if (dataBean.status.equals("1")) {
            tv_num.setText("一等奖");
        } else if (dataBean.status.equals("2")) {
            tv_num.setText("二等奖");
        } else if (dataBean.status.equals("3")) {
            tv_num.setText("三等奖");
        }
        tv_phone.setText(dataBean.phone);
    }
}
