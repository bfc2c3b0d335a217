/*
 * Shows one goods item's comments as a paged list: onCreate reads the goods id, wires the adapter
 * to commentList and loads the first page through getData. Paging state, the refresh flag and the
 * list view come from BaseActivity.
 */
package com.zentazo.ui.good;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.zentazo.BaseActivity;
import com.zentazo.R;
import com.zentazo.adapter.CommentAdapter;
import com.zentazo.bean.Comment;
import com.zentazo.bean.ResponseComment;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;
import com.zentazo.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * All comments of one goods (int extra "goodsId"), page by page.
 */
public class CommentActivity extends BaseActivity {

    private List<Comment> commentList = new ArrayList<>();
    private CommentAdapter adapter;
    private int goodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        setTitle("商品评价");
        // A missing extra gives 0, which is then sent as the goods id.
        goodsId = getIntent().getIntExtra("goodsId", 0);
        setSwipeLayout();
        adapter = new CommentAdapter(mContext, commentList);
        listView.setLayoutManager(new LinearLayoutManager(mContext));
        listView.setAdapter(adapter);
        getData();
    }

    @Override
    protected void getData() {
        HttpLoad.OrderModule.getCommentList(mContext, TAG, Utils.getUserToken(mContext), String.valueOf(goodsId),
                String.valueOf(pagination.currentPage), String.valueOf(pagination.pageSize),
                new ResponseCallback<ResponseComment>(mContext) {
                    @Override
                    public void onRequestSuccess(ResponseComment response) {
                        // A refresh drops the pages already shown before adding the new one; a
                        // failed request clears nothing, so the old comments stay.
                        if (isRefresh) {
                            commentList.clear();
                        }
                        if (response.data != null) {
                            // Pagination.isLastPage compares this count with pageSize: with a
                            // pageSize of 10, a page of 7 marks the end. A null data leaves the
                            // previous count in place.
                            pagination.currentPageNum = response.data.size();
                            commentList.addAll(response.data);
                        }
                        adapter.setData(commentList);
                    }

                    @Override
                    public void onReuquestFailed(ErrorBase errorBase) {

                    }
                });
    }
}
