/*
 * Renders a second-level category row: the selected category gets a white background and the
 * pressed text color, and any other gets a transparent background and the normal text color.
 */
package com.zentazo.adapter;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentazo.R;
import com.zentazo.bean.CategoryBean;

import java.util.List;

public class CategoryTwoAdapter extends CommonAdapter<CategoryBean> {

    public CategoryTwoAdapter(Context context, List<CategoryBean> datas) {
        super(context, datas);
        layoutId = R.layout.listview_item_two_category;
    }

    @Override
    public void convert(ViewHolder viewHolder, CategoryBean categoryBean, int position) {
        // Looks up views by the first-category ids, so listview_item_two_category must define
        // those ids.
        RelativeLayout rlItem = viewHolder.getView(R.id.item_first_category_layout);
        TextView name = viewHolder.getView(R.id.item_first_category_name);
        // Both branches set the background and the color, so reused rows do not carry a stale
        // selection.
        if (categoryBean.isSelected) {
            rlItem.setBackgroundColor(context.getResources().getColor(R.color.white));
            name.setTextColor(context.getResources().getColor(R.color.text_press));
        } else {
            rlItem.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            name.setTextColor(context.getResources().getColor(R.color.text_normal));
        }
        name.setText(categoryBean.name == null ? "" : categoryBean.name);
    }
}
