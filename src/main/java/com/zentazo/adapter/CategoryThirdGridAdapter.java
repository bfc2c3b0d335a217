/*
 * Fills each cell of the third-level category grid with a square icon, loaded from the category's
 * image URL, and the category name, which shows empty when null.
 */
package com.zentazo.adapter;

import android.content.Context;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.zentazo.R;
import com.zentazo.bean.CategoryBean;
import com.zentazo.net.HttpLoad;
import com.zentazo.util.ScreenUtil;

import java.util.List;

public class CategoryThirdGridAdapter extends CommonAdapter<CategoryBean> {

    /**
     * Read once at construction; each icon is a quarter of this width on both sides, e.g. a 1080
     * px screen gives 270 by 270.
     */
    public int screenWidth;

    public CategoryThirdGridAdapter(Context context, List<CategoryBean> datas) {
        super(context, datas);
        layoutId = R.layout.gridview_item_third_category;
        screenWidth = ScreenUtil.getScreenWidth(context);
    }

    @Override
    public void convert(ViewHolder viewHolder, CategoryBean categoryBean, int position) {
        NetworkImageView icon = viewHolder.getView(R.id.item_third_category_icon);
        // Both sides are set on every bind, so recycled cells stay square whatever layout params
        // they had before.
        icon.getLayoutParams().width = screenWidth / 4;
        icon.getLayoutParams().height = screenWidth / 4;
        TextView name = viewHolder.getView(R.id.item_third_category_name);
        HttpLoad.getImage(context, categoryBean.image, icon);
        name.setText(categoryBean.name == null ? "" : categoryBean.name);
    }
}
