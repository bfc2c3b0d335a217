package com.zentazo.ui.good;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zentazo.R;

/**
 * Goods of one category, or found by keyword. Extras: "id" the category (an int from the
 * category grid, "" from the home search box, which shows the search row) and "name" the title.
 */
public class GoodsListActivity extends GoodsGridActivity {

    private EditText etSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        categoryId = String.valueOf(getIntent().getExtras().get("id"));
        setTitle(getIntent().getStringExtra("name"));
        etSearch = (EditText) findViewById(R.id.et_search);
        findViewById(R.id.ll_search_bar).setVisibility(categoryId.isEmpty() ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyword = etSearch.getText().toString().trim();
                isRefresh = true;
                pagination.currentPage = 1;
                getData();
            }
        });
        showGoods();
        getData();
    }
}
