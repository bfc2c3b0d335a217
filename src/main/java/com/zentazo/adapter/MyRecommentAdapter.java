/*
 * Binds each referred user to a row: avatar, nickname, masked phone, join date and a real-name
 * label.
 */
package com.zentazo.adapter;

import android.content.Context;

import com.zentazo.R;
import com.zentazo.bean.ReferrerBean;
import com.zentazo.net.HttpLoad;
import com.zentazo.util.DateUtil;
import com.zentazo.util.Utils;

import java.util.List;

/**
 * Referred users: avatar, nickname, masked phone, join date and the real-name state.
 */
public class MyRecommentAdapter extends CommonRecyclerAdapter<ReferrerBean, BaseViewHolder> {

    public MyRecommentAdapter(Context context, List<ReferrerBean> list) {
        super(context, list);
        layoutId = R.layout.item_my_recomment;
    }

    /**
     * Only passes the new list on to setData.
     */
    public void setDatas(List<ReferrerBean> list) {
        setData(list);
    }

    @Override
    protected void bindTheData(BaseViewHolder holder, ReferrerBean bean, int position) {
        HttpLoad.getImage(context, bean.avatar, -1, holder.getImageView(R.id.iv_head));
        holder.setText(R.id.tv_name, bean.nickname);
        holder.setText(R.id.tv_phone, Utils.hidePhoneNum(bean.mobile));
        // createtime is formatted with a null pattern, so DateUtil chooses the format.
        holder.setText(R.id.tv_time, DateUtil.timeStamp2Date(bean.createtime, null));
        // An auth of 1 shows as verified; any other value, 0 included, shows as not verified.
        holder.setText(R.id.tv_auth, bean.auth == 1 ? "已实名" : "未实名");
    }
}
