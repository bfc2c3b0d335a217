package com.zentazo.ui.good;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.zentazo.BaseActivity;
import com.zentazo.R;
import com.zentazo.adapter.CommonRecyclerAdapter;
import com.zentazo.adapter.GoodsListAdapter;
import com.zentazo.bean.Goods;
import com.zentazo.bean.ResponseGoodsList;
import com.zentazo.bean.ResponseStore;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A store's page: its header and its goods. Extras: "id" the store (String) and, when the caller
 * has it already, "responseStore". Without an id it shows the user's own store (company/myshop).
 */
public class MyShopActivity extends BaseActivity {

    private List<Goods> goodsList = new ArrayList<>();
    private GoodsListAdapter adapter;
    private String companyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shop);
        setTitle("店铺");
        companyId = getIntent().getStringExtra("id");
        setSwipeLayout();
        adapter = new GoodsListAdapter(mContext, goodsList);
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

        ResponseStore store = (ResponseStore) getIntent().getSerializableExtra("responseStore");
        if (store != null && store.data != null) {
            showStore(store);
        } else {
            getStore();
        }
    }

    private void getStore() {
        ResponseCallback<ResponseStore> callback = new ResponseCallback<ResponseStore>(mContext) {
            @Override
            public void onRequestSuccess(ResponseStore response) {
                if (response.data != null) showStore(response);
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        };
        if (TextUtils.isEmpty(companyId)) {
            HttpLoad.StoreModule.getMyCompanyInfo(mContext, TAG, callback);
        } else {
            HttpLoad.StoreModule.getCompanyInfo(mContext, TAG, companyId, callback);
        }
    }

    /**
     * Fills the header and, now that the store id is known, loads the first page of its goods.
     */
    private void showStore(ResponseStore store) {
        ResponseStore.StoreBean data = store.data;
        companyId = String.valueOf(data.id);
        if (!TextUtils.isEmpty(data.title)) setTitle(data.title);
        HttpLoad.getImage(mContext, data.image, (NetworkImageView) findViewById(R.id.iv_store_image));
        ((TextView) findViewById(R.id.tv_store_name)).setText(data.title);
        ((TextView) findViewById(R.id.tv_phone)).setText(data.mobile);
        ((TextView) findViewById(R.id.tv_address)).setText(data.address);
        getData();
    }

    @Override
    protected void getData() {
        HttpLoad.ProductModule.getGoodsList(mContext, TAG, String.valueOf(pagination.currentPage),
                String.valueOf(pagination.pageSize), "", "", companyId, "", "",
                new ResponseCallback<ResponseGoodsList>(mContext) {
                    @Override
                    public void onRequestSuccess(ResponseGoodsList response) {
                        if (isRefresh) {
                            goodsList.clear();
                        }
                        if (response.data != null) {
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
