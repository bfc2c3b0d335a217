/*
 * Lists the logged-in user's own goods in a vertical RecyclerView, using listView inherited from
 * BaseActivity. The same goodsList instance is shared with the adapter from onCreate on. Each load
 * clears it and refills it from the server's full answer. Loading runs in onResume, so the list
 * refreshes on first show and on every return to this screen.
 */
package com.zentazo.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.zentazo.BaseActivity;
import com.zentazo.R;
import com.zentazo.adapter.MyGoodsAdapter;
import com.zentazo.bean.Goods;
import com.zentazo.bean.ResponseGoodsList;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;
import com.zentazo.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品管理: the store's own goods. The list comes whole (no paging), so every load replaces it.
 */
public class GoodsMangeActivity extends BaseActivity {

    /**
     * Owned by this activity and given to the adapter. It is changed in place and never replaced.
     */
    private List<Goods> goodsList = new ArrayList<>();
    private MyGoodsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_mange);
        setTitle("商品管理");
        setSwipeLayout();
        adapter = new MyGoodsAdapter(mContext, goodsList);
        listView.setLayoutManager(new LinearLayoutManager(mContext));
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate picks up changes made on screens opened from this
        // list.
        getData();
    }

    @Override
    protected void getData() {
        HttpLoad.ProductModule.getMyGoodsList(mContext, TAG, Utils.getUserToken(mContext), new ResponseCallback<ResponseGoodsList>(mContext) {
            @Override
            public void onRequestSuccess(ResponseGoodsList response) {
                // Clearing before adding keeps a reload from duplicating rows. A null data field
                // leaves the list empty.
                goodsList.clear();
                if (response.data != null) {
                    goodsList.addAll(response.data);
                }
                adapter.setData(goodsList);
            }

            // On failure the rows from the previous load stay visible.
            @Override
            public void onReuquestFailed(ErrorBase errorBase) {
            }
        });
    }
}
