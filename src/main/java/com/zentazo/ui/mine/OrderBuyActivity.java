/*
 * Lists the user's orders under seven status tabs, loading each with getMyOrderList and a type
 * derived from the selected tab. Tab positions 1 to 5 are sent as they are, position 0 is sent as
 * 6, and position 6 as 15. Results accumulate in orderlist. The adapter is built from that list on
 * the first success and updated with setDatas afterwards. Its callbacks send payments to the
 * inherited pay and wxPay, reload after an order changes, and open OrderDetailActivity with the
 * tapped order. isRefresh, pagination and listView come from the base class.
 */
package com.zentazo.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.zentazo.PaymentMethodBaseActivity;
import com.zentazo.R;
import com.zentazo.adapter.OrderBuyAdapter;
import com.zentazo.bean.Goods;
import com.zentazo.bean.Order;
import com.zentazo.bean.ResponseOrder;
import com.zentazo.bean.WXPayParment;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;
import com.zentazo.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderBuyActivity extends PaymentMethodBaseActivity {
    private static final String TAG=OrderBuyActivity.class.getSimpleName();
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    protected String status="0";
    private OrderBuyAdapter adapter;
    private View emptyView;
    private int type=1;
    private List<Goods> datas = new ArrayList<Goods>();
    private List<Order> orderlist = new ArrayList<>();
    private String statusString="待付款";
    private Gson gson;

    private RequestQueue requestQueue;
    private StringRequest stringRequest;

    private RadioGroup rGroup;
    private RadioButton rbDfk;

    /**
     * Tab labels in display order; a tab's index is what onTabSelected turns into the request
     * type.
     */
    public String[] titleName = {"全   部","待付款", "待配送", "待收货", "已收货", "已取消", "退  款"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_buy);
        ButterKnife.bind(this);
        setSwipeLayout();
        initView();
    }

    private void initView() {
        setTitle("我的订单");
        // The extra is used directly as a tab index below, so it must be 0 to 6. The default 1
        // selects the second tab. The request then sends that tab's type, as a tap on it would.
        type = getIntent().getIntExtra("type", 1);

        for (String s : Arrays.asList(titleName)) {
            tabLayout.addTab(tabLayout.newTab().setText(s));
        }
        tabLayout.getTabAt(type).select();
        // Applies the same index-to-type mapping as onTabSelected. For example, an extra of 0
        // selects 全   部 and requests type 6, and an extra of 6 selects 退  款 and requests 15.
        type = type == 0 ? 6 : type == 6 ? 15 : type;
        // The listener is attached after select(), so the initial selection does not fire
        // onTabSelected. Only the explicit getData call below loads the first page.
        tabLayout.setOnTabSelectedListener(new MyOnTabSelectedListener());
        getData();
    }

    @Override
    protected void getData() {
        HttpLoad.OrderModule.getMyOrderList(mContext, TAG, Utils.getUserToken(mContext), String.valueOf(type), new ResponseCallback<ResponseOrder>(mContext) {
            @Override
            public void onRequestSuccess(ResponseOrder responseOrder) {
                // After a tab switch the old orders are dropped first. Otherwise the response is
                // appended to the orders already shown.
                if(isRefresh){
                    orderlist.clear();
                }
                orderlist.addAll(responseOrder.data);
                if(adapter == null) {
                    // The adapter is created once with the type current at that moment. Later
                    // loads pass the current type through setDatas instead.
                    adapter = new OrderBuyAdapter(mContext, orderlist, type);
                    listView.setLayoutManager(new LinearLayoutManager(mContext));
                    listView.setAdapter(adapter);
                    adapter.setOnItemButtonClickListener(new OrderBuyAdapter.OnItemButtonClickListener() {
                        @Override
                        public void onPayButtonListener(String payType, String orderNo) {
                            pay(payType,orderNo);
                        }

                        @Override
                        public void onWxPayLitener(String orderNo, WXPayParment parment) {
                            wxPay(parment);
                        }

                        @Override
                        public void refreshData() {
                            // Reloads the current tab after an order changes and broadcasts
                            // refreshOrderNum, so receivers of that action can update.
                            getData();
                            sendBroadcast(new Intent("refreshOrderNum"));
                        }

                        @Override
                        public void onItemClickListener(int position) {
                            Intent intent = new Intent(mContext, OrderDetailActivity.class);
                            Bundle bundle = new Bundle();
                            // position indexes orderlist, the list the adapter was built from. The
                            // Order goes out as a Serializable under "order", which
                            // OrderDetailActivity reads in initView.
                            bundle.putSerializable("order", orderlist.get(position));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                }else{
                    adapter.setDatas(orderlist,type);
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }

    @Override
    public void payCompleted(boolean isSuccessful) {

    }

    class MyOnTabSelectedListener implements TabLayout.OnTabSelectedListener {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int position = tab.getPosition();
            if (position == 0) {
                type = 6;
            } else if(position == 6){
                type = 15;
            }else {
                type = tab.getPosition();
            }
            // Marks a refresh and resets to page 1, so the new tab's results replace the list
            // instead of being appended to it.
            isRefresh=true;
            pagination.currentPage = 1;
            getData();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }

    }
}
