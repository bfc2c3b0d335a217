package com.zentazo.ui.good;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.zentazo.R;
import com.zentazo.bean.ResponseStore;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;

/**
 * A store's page: its header and its goods. Extras: "id" the store (String) and, when the caller
 * has it already, "responseStore". Without an id it shows the user's own store (company/myshop).
 */
public class MyShopActivity extends GoodsGridActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shop);
        setTitle("店铺");
        companyId = getIntent().getStringExtra("id");
        showGoods();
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

}
