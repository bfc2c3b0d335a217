/*
 * Renders one row of the first-level category list through CommonAdapter's convert hook. A
 * selected category gets a white background, the pressed text color, a pink indicator line and no
 * separator. An unselected one gets a transparent background and line, the normal text color and a
 * visible separator.
 */
package com.zentazo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentazo.R;
import com.zentazo.bean.CategoryBean;

import java.util.List;

public class CategoryFirstListAdapter extends CommonAdapter<CategoryBean> {

    public CategoryFirstListAdapter(Context context, List<CategoryBean> datas) {
        super(context, datas);
        layoutId = R.layout.listview_item_first_category;
    }

    @Override
    public void convert(ViewHolder viewHolder, CategoryBean categoryBean, int position) {
        RelativeLayout rlItem = viewHolder.getView(R.id.item_first_category_layout);
        TextView name = viewHolder.getView(R.id.item_first_category_name);
        View line = viewHolder.getView(R.id.item_first_category_line);
        View separator = viewHolder.getView(R.id.item_first_category_separator);
        // Both branches set all four properties, so a reused row view never keeps the look of the
        // category it showed before.
        if (categoryBean.isSelected) {
            rlItem.setBackgroundColor(context.getResources().getColor(R.color.white));
            name.setTextColor(context.getResources().getColor(R.color.text_press));
            line.setBackgroundColor(context.getResources().getColor(R.color.pink));
            separator.setVisibility(View.GONE);
        } else {
            rlItem.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            name.setTextColor(context.getResources().getColor(R.color.text_normal));
            line.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            separator.setVisibility(View.VISIBLE);
        }
        // A null name shows as empty text rather than reaching setText as null.
        name.setText(categoryBean.name == null ? "" : categoryBean.name);
    }
}
