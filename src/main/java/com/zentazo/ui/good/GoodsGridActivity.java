/*
 * Base class for screens that list goods in two columns. A subclass sets the filter fields, calls
 * showGoods() once to attach the adapter, then calls getData() to fetch a page. Each request sends
 * the current page, the page size and the filters. The result replaces the list on refresh or is
 * appended to it, and the adapter is refreshed from the same list.
 */
package com.zentazo.ui.good;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.zentazo.BaseActivity;
import com.zentazo.adapter.CommonRecyclerAdapter;
import com.zentazo.adapter.GoodsListAdapter;
import com.zentazo.bean.Goods;
import com.zentazo.bean.ResponseGoodsList;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods of a category, keyword or store (goods/lists), paged in two columns; a tap opens
 * GoodDetailActivity with "goodsId".
 */
abstract class GoodsGridActivity extends BaseActivity {

    /**
     * Shared with the adapter and with the click handler, which indexes it by row position.
     */
    private List<Goods> goodsList = new ArrayList<>();
    private GoodsListAdapter adapter;
    /**
     * Filters sent with every request; empty means unfiltered. Subclasses fill them in before
     * calling getData().
     */
    String categoryId = "", companyId = "", keyword = "";

    /** Binds the layout's swipe_refresh and recyclerView to the goods. */
    void showGoods() {
        setSwipeLayout();
        adapter = new GoodsListAdapter(mContext, goodsList);
        // Set before the adapter makes its rows: the listener is taken when a row is created.
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, GoodDetailActivity.class);
                intent.putExtra("goodsId", goodsList.get(position).id);
                startActivity(intent);
            }
        });
        listView.setLayoutManager(new GridLayoutManager(mContext, 2));
        listView.setAdapter(adapter);
    }

    @Override
    protected void getData() {
        HttpLoad.ProductModule.getGoodsList(mContext, TAG, String.valueOf(pagination.currentPage),
                String.valueOf(pagination.pageSize), categoryId, "", companyId, keyword, "",
                new ResponseCallback<ResponseGoodsList>(mContext) {
                    @Override
                    public void onRequestSuccess(ResponseGoodsList response) {
                        // On refresh the old rows are cleared first; otherwise the new page is
                        // appended, so 10 rows plus 10 more give 20.
                        if (isRefresh) {
                            goodsList.clear();
                        }
                        if (response.data != null) {
                            // Records the size of the page just received, for example 7 when only
                            // 7 items of a 10-item page came back.
                            pagination.currentPageNum = response.data.size();
                            goodsList.addAll(response.data);
                        }
                        adapter.setData(goodsList);
                    }

                    @Override
                    public void onReuquestFailed(ErrorBase errorBase) {

                    }
                });
    }
}
