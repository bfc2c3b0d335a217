/*
 * Fills the home screen's category menu: each HomeCategory becomes a square tile with its image,
 * loaded by Glide, and its name.
 */
package com.zentazo.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zentazo.R;
import com.zentazo.bean.HomeCategory;

import java.util.List;

public class HomeCategoryAdapter  extends CommonRecyclerAdapter<HomeCategory, BaseViewHolder> {

    public HomeCategoryAdapter(Context context, List<HomeCategory> list) {
        super(context, list);
        layoutId = R.layout.gridview_home_menu_item;
    }

    @Override
    protected void bindTheData(BaseViewHolder holder, HomeCategory dataBean, int position) {
        LinearLayout gridViewItem = holder.getll_Layout(R.id.gridview_item);
        // Width and height are both a fifth of screenWidth, so five square tiles fit across; on a
        // 1080 px screen each tile is 216 px.
        gridViewItem.getLayoutParams().width = (screenWidth / 5);
        gridViewItem.getLayoutParams().height = (screenWidth / 5);

        ImageView menuItemImage = holder.getIv(R.id.menu_item_image);
        TextView menuItemTV = holder.getText(R.id.menu_item_tv);

        Glide.with(context).load(dataBean.image).into(menuItemImage);
        menuItemTV.setText(dataBean.name);
    }
}
