/*
 * Lists regions by name and shows in a highlight colour the one whose name matches the picked
 * text, with all others in a dark colour. setData changes that text and redraws the list.
 */
package com.zentazo.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zentazo.R;
import com.zentazo.bean.Region;

import java.util.List;

public class SelectAddressAdapter  extends CommonAdapter<Region> {

    private List<Region> list;
    private String clickContent = "";   //被点击的选项，用来调整颜色

    public SelectAddressAdapter(Context context, List<Region> list) {
        super(context,  list);
        layoutId = R.layout.item_select_address;
        this.list=list;
    }

    public void setData(String content) {
        clickContent = content;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder,final Region item,int position) {
        TextView tv = holder.getView(R.id.tv_address);
        tv.setText(item.name);
        // The match is by exact name, so every region sharing the picked name is highlighted.
        if (item.name.equals(clickContent)) {
            tv.setTextColor(0xffef6160);
        }else{
            tv.setTextColor(0xff333333);
        }
    }
}
