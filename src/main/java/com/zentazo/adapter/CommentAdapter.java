/*
 * Binds each comment row: the avatar, phone number, rating, time and text, plus a nested
 * four-column grid of the comment's images. The images string is split on commas into one URL per
 * cell, so "a.jpg,b.jpg" gives two cells.
 */
package com.zentazo.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.zentazo.R;
import com.zentazo.bean.Comment;
import com.zentazo.net.HttpLoad;

import java.util.Arrays;
import java.util.List;

public class CommentAdapter extends CommonRecyclerAdapter<Comment, BaseViewHolder> {
    /**
     * The images adapter of the row bound last. Each row's grid has its own, created on the row's
     * first bind and afterwards only given new data.
     */
    public CommentImagesAdapter commentImagesAdapter;

    public CommentAdapter(Context context, List<Comment> datas) {
        super(context, datas);
        layoutId = R.layout.item_comment;
    }

    @Override
    protected void bindTheData(BaseViewHolder baseViewHolder, Comment comment, int position) {


        NetworkImageView ivImage = baseViewHolder.getImageView(R.id.iv_image);
        HttpLoad.getImage(context, comment.avatar, ivImage);

        TextView tvPhone = baseViewHolder.getText(R.id.tv_phone);
        RatingBar ratingBar = baseViewHolder.getRateingBar(R.id.rating_bar);
        TextView tvTime = baseViewHolder.getText(R.id.tv_time);
        TextView tvContent = baseViewHolder.getText(R.id.tv_content);
        RecyclerView rvImages = baseViewHolder.getRecyclerView(R.id.rv_comment_images);

        tvPhone.setText(comment.mobile);
        ratingBar.setRating(comment.score);
        tvTime.setText(comment.create_time);
        tvContent.setText(comment.content);
        // The grid's adapter is read back from the RecyclerView, so a recycled row reuses its
        // images adapter and only a fresh row builds one.
        commentImagesAdapter = (CommentImagesAdapter) rvImages.getAdapter();
        if (commentImagesAdapter == null) {
            commentImagesAdapter = new CommentImagesAdapter(context, Arrays.asList(comment.images.split(",")));
            rvImages.setAdapter(commentImagesAdapter);
            // Four columns, so for example six images fill one full row and two cells of a second
            // row.
            rvImages.setLayoutManager(new GridLayoutManager(context, 4));
        } else {
            // Replacing the list redraws the grid with this comment's images instead of those of
            // the comment the row showed before.
            commentImagesAdapter.setData(Arrays.asList(comment.images.split(",")));
        }


    }
}
