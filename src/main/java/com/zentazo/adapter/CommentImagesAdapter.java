/*
 * Fills each cell of a comment's image grid by loading the cell's URL string into its image view.
 */
package com.zentazo.adapter;

import android.content.Context;

import com.android.volley.toolbox.NetworkImageView;
import com.zentazo.R;
import com.zentazo.net.HttpLoad;

import java.util.List;

public class CommentImagesAdapter extends CommonRecyclerAdapter<String,BaseViewHolder> {
    public CommentImagesAdapter(Context context, List<String> datas) {
        super(context, datas);
        layoutId = R.layout.item_comment_images;
    }

    @Override
    protected void bindTheData(BaseViewHolder baseViewHolder, String url, int position) {
        NetworkImageView ivImage =  baseViewHolder.getImageView(R.id.image);
        HttpLoad.getImage(context, url, ivImage);
    }
}
