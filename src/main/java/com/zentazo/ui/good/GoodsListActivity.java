package com.zentazo.ui.good;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.EditText;

import com.zentazo.BaseActivity;
import com.zentazo.R;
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
 * Goods of one category, or found by keyword. Extras: "id" the category (an int from the
 * category grid, "" from the home search box, which shows the search row) and "name" the title.
 * A tap opens GoodDetailActivity with "goodsId".
 */
public class GoodsListActivity extends BaseActivity {

    private List<Goods> goodsList = new ArrayList<>();
    private GoodsListAdapter adapter;
    private EditText etSearch;
    private String categoryId;
    private String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        Object id = getIntent().getExtras() == null ? null : getIntent().getExtras().get("id");
        categoryId = id == null ? "" : id.toString();
        String name = getIntent().getStringExtra("name");
        setTitle(name == null ? "" : name);
        etSearch = (EditText) findViewById(R.id.et_search);
        findViewById(R.id.ll_search_bar).setVisibility(categoryId.isEmpty() ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new keyword reloads from page 1.
                keyword = etSearch.getText().toString().trim();
                isRefresh = true;
                pagination.currentPage = 1;
                getData();
            }
        });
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
        getData();
    }

    @Override
    protected void getData() {
        HttpLoad.ProductModule.getGoodsList(mContext, TAG, String.valueOf(pagination.currentPage),
                String.valueOf(pagination.pageSize), categoryId, "", "", keyword, "",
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
