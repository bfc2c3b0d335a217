/*
 * Shows the merchant's own orders under five status tabs, below four buttons that open the store's
 * goods, publishing, shop and payment-code screens. Selecting a tab stores that tab's status
 * number, restarts paging at page 1 and reloads. getData requests one page for the current status
 * and either replaces or extends orderList depending on the inherited isRefresh flag.
 */
package com.zentazo.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.zentazo.BaseActivity;
import com.zentazo.R;
import com.zentazo.adapter.BusinessOrderAdapter;
import com.zentazo.bean.Order;
import com.zentazo.bean.ResponseOrder;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;
import com.zentazo.ui.good.MyShopActivity;
import com.zentazo.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家管理: entries to the store's goods, publishing, the shop page and the payment QR code, above
 * the store's orders by status (the same status numbers as the buyer's order list).
 */
public class BusinessManageActivity extends BaseActivity implements View.OnClickListener {

    private static final String[] TITLES = {"全部", "待付款", "待配送", "待收货", "已收货"};
    /**
     * STATUS is index-aligned with TITLES, so tab i requests STATUS[i]. For example, tab 2 "待配送"
     * asks for status 2.
     */
    private static final int[] STATUS = {6, 1, 2, 3, 4};
    /**
     * The first tab is selected by default, so the list starts with status 6, "全部".
     */
    private int status = STATUS[0];
    private List<Order> orderList = new ArrayList<>();
    private BusinessOrderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_manage);
        setTitle("商家管理");
        for (int id : new int[]{R.id.tv_goods_manage, R.id.tv_publish_goods, R.id.tv_my_shop, R.id.tv_qr_code}) {
            findViewById(id).setOnClickListener(this);
        }
        setSwipeLayout();
        // The adapter receives the status along with the list and gets both again on every load.
        adapter = new BusinessOrderAdapter(mContext, orderList, status);
        listView.setLayoutManager(new LinearLayoutManager(mContext));
        listView.setAdapter(adapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tablayout);
        for (String title : TITLES) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                status = STATUS[tab.getPosition()];
                // Forcing a refresh at page 1 makes the next response replace the old tab's orders
                // instead of being appended to them.
                isRefresh = true;
                pagination.currentPage = 1;
                getData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_goods_manage:
                startActivity(new Intent(mContext, GoodsMangeActivity.class));
                break;
            case R.id.tv_publish_goods:
                startActivity(new Intent(mContext, PublishGoodsActivity.class));
                break;
            case R.id.tv_my_shop:
                startActivity(new Intent(mContext, MyShopActivity.class));
                break;
            case R.id.tv_qr_code:
                startActivity(new Intent(mContext, BusinessQrCodeActivity.class));
                break;
        }
    }

    @Override
    protected void getData() {
        HttpLoad.OrderModule.getMyBusinessOrderList(mContext, TAG, Utils.getUserToken(mContext), String.valueOf(status),
                String.valueOf(pagination.currentPage), String.valueOf(pagination.pageSize), new ResponseCallback<ResponseOrder>(mContext) {
                    @Override
                    public void onRequestSuccess(ResponseOrder response) {
                        // Only a refresh clears the list. Any other load appends the new page
                        // after the rows already shown.
                        if (isRefresh) {
                            orderList.clear();
                        }
                        if (response.data != null) {
                            orderList.addAll(response.data);
                        }
                        // The page's size is stored so paging code can judge whether another page
                        // may exist. A missing data list counts as 0.
                        pagination.currentPageNum = response.data == null ? 0 : response.data.size();
                        adapter.setDatas(orderList, status);
                    }

                    @Override
                    public void onReuquestFailed(ErrorBase errorBase) {
                    }
                });
    }
}
