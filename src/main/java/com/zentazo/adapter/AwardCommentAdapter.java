/*
 * Renders award comments. Each row shows the avatar, phone, time and text from a
 * ResponseAwardComment.DataBean, plus a nested four-column grid of that comment's images.
 * CommonRecyclerAdapter handles the list itself; this class supplies the row layout through
 * layoutId and fills each row in bindTheData.
 */
package com.zentazo.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.zentazo.R;
import com.zentazo.bean.ResponseAwardComment;
import com.zentazo.net.HttpLoad;

import java.util.Arrays;
import java.util.List;

public class AwardCommentAdapter extends CommonRecyclerAdapter<ResponseAwardComment.DataBean, BaseViewHolder> {

    public AwardCommentAdapter(Context context, List<ResponseAwardComment.DataBean> objects) {
        super(context, objects);
        layoutId = R.layout.item_award_comment;
    }

    /**
     * Holds the images adapter of the most recently created row only; it does not track any
     * particular row.
     */
    public CommentImagesAdapter commentImagesAdapter;

    @Override
    protected void bindTheData(BaseViewHolder holder, ResponseAwardComment.DataBean dataBean, int position) {
        NetworkImageView iv_image = holder.getImageView(R.id.iv_image);
        // The avatar is loaded by HttpLoad straight into the row's NetworkImageView.
        HttpLoad.getImage(context, dataBean.avatar, iv_image);
        TextView tv_phone = holder.getText(R.id.tv_phone);
        TextView tv_time = holder.getText(R.id.tv_time);
        TextView tv_content = holder.getText(R.id.tv_content);
        RecyclerView rv_comment_images = holder.getRecyclerView(R.id.rv_comment_images);

        tv_phone.setText(dataBean.mobile);
        tv_time.setText(dataBean.createTime);
        tv_content.setText(dataBean.content);
        // each row keeps its own images adapter
        if (rv_comment_images.getAdapter() == null) {
            // img holds comma-separated entries; for example, "a.jpg,b.jpg" gives a two-item list.
            // When a reused row already has an adapter, only its data is replaced.
            commentImagesAdapter = new CommentImagesAdapter(context, Arrays.asList(dataBean.img.split(",")));
            rv_comment_images.setAdapter(commentImagesAdapter);
            rv_comment_images.setLayoutManager(new GridLayoutManager(context, 4));
        } else {
            ((CommentImagesAdapter) rv_comment_images.getAdapter()).setData(Arrays.asList(dataBean.img.split(",")));
        }
    }
}
