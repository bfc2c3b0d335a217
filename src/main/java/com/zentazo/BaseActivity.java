package com.zentazo;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zentazo.bean.Pagination;
import com.zentazo.widget.CustomProgress;

/**
 * Base for the app's screens: the title bar, one shared loading dialog, and the paging state with
 * the pull-to-refresh wiring. Subclasses bind their own views and load data in getData().
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected String TAG = this.getClass().getSimpleName();
    protected Context mContext;
    protected RecyclerView listView;
    protected Pagination pagination;
    // true until a load-more: a plain reload (getData() after a change) replaces the list
    protected boolean isRefresh = true;
    CustomProgress progressDialog;

    /**
     * Called on refresh and on load-more, after pagination.currentPage has been set for the wanted
     * page.
     */
    protected abstract void getData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initPageInfo();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ImmersionBar.with(this).barColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
        // The title bar's back button, where the layout has one, goes through back().
        View back = findViewById(R.id.back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    back(v);
                }
            });
        }
    }

    public void back(View v) {
        finish();
    }

    // the layout must contain tv_title
    public void setTitle(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    public void setImageResource(int res) {
        ImageView ivRight = (ImageView) findViewById(R.id.iv_right);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(res);
    }

    // the layout must contain swipe_refresh and recyclerView
    protected void setSwipeLayout() {
        SmartRefreshLayout swipeLayout = (SmartRefreshLayout) findViewById(R.id.swipe_refresh);
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                pagination.currentPage = 1;
                getData();
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            }
        });
        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                if (pagination.isLastPage()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                pagination.currentPage++;
                getData();
                refreshLayout.finishLoadMore();
            }
        });
        listView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    protected void initPageInfo() {
        pagination = new Pagination();
        pagination.currentPage = 1;
        pagination.pageSize = 20;
    }

    public void showPD() {
        if (progressDialog == null) {
            progressDialog = CustomProgress.show(this, "载入中", true, null);
        } else if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void canclePD() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
