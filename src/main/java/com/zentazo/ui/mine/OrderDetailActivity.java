/*
 * Shows one order's details in two stages. The Order passed in the "order" extra immediately fills
 * the number, timestamps, payment method and paid amounts. getOrderDetail, keyed by the order id,
 * then fills the total price, status text, shipping address and goods list. The goods list reuses
 * one adapter across loads.
 */
package com.zentazo.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentazo.BaseActivity;
import com.zentazo.R;
import com.zentazo.adapter.GoodBuyAdapter;
import com.zentazo.bean.AddressBean;
import com.zentazo.bean.GoodsDetail;
import com.zentazo.bean.Order;
import com.zentazo.bean.ResponseOrderDetail;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;
import com.zentazo.util.DateUtil;
import com.zentazo.util.SystemUtils;
import com.zentazo.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详细
 */
public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.tv_order_num) TextView tvOrderNum;//订单号
    @BindView(R.id.tv_create_time) TextView tvCreateTime;//下单时间
    @BindView(R.id.tv_pay_time) TextView tvPayTime;//付款时间
    @BindView(R.id.tv_cash_type) TextView tvCashType;//付款方式
    @BindView(R.id.tv_cash) TextView tvCash;//现金
    @BindView(R.id.rl) RelativeLayout rl;
    @BindView(R.id.rl_cash) RelativeLayout rlCash;
    @BindView(R.id.rl_balance)
    RelativeLayout rlBalance;
    @BindView(R.id.tv_balance)
    TextView tvBalance;//余额
    @BindView(R.id.tv_name) TextView tvName;//收货人
    @BindView(R.id.tv_phone) TextView tvPhone;//收货电话
    @BindView(R.id.tv_address) TextView tvAddress;//收货地址
    @BindView(R.id.tv_total_price_xiao) TextView tvTotalPriceXiao;//商品总价
    @BindView(R.id.tv_status) TextView tvStatus;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    private GoodBuyAdapter adapter;
    private List<GoodsDetail> goodsDetailList = new ArrayList<>();
    private Order order;
    private GoodsDetail bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        setTitle("订单详情");
        initView();
    }

    private void initView(){
        // The extra must be present, because every following line dereferences order.
        order= (Order) getIntent().getSerializableExtra("order");

        tvOrderNum.setText("订单编号：" + order.order_no);
        tvCreateTime.setText("下单时间：" + DateUtil.timeStamp2Date(order.createtime,null));
        tvPayTime.setText("付款时间：" + DateUtil.timeStamp2Date(order.pay_time, null));

        // equals is called on pay_type itself, so it must be non-null. A value other than the
        // three listed leaves the label as laid out.
        if(order.pay_type.equals("alipay")){
            tvCashType.setText("支付宝：");
        }else if(order.pay_type.equals("wechat")){
            tvCashType.setText("微信：");
        }else if(order.pay_type.equals("money")){
            tvCashType.setText("余额：");
        }

        // The full pay_price is shown as the cash amount first; the split-payment case below
        // overwrites it.
        tvCash.setText("- \u00a5" + order.pay_price);

        // When unionpay is "1", voucher_price appears on the balance row. The cash row then shows
        // SystemUtils.sub applied to the parsed pay_price and voucher_price, so both strings must
        // parse as doubles.
        if(!TextUtils.isEmpty(order.unionpay) && order.unionpay.equals("1")){
            rlBalance.setVisibility(View.VISIBLE);
            tvBalance.setText("- \u00a5" + order.voucher_price);
            double cash = SystemUtils.sub(Double.parseDouble(order.pay_price), Double.parseDouble(order.voucher_price));
            tvCash.setText("- \u00a5" + cash);
        }

        getData();
    }

    @Override
    protected void getData() {
        // Sends the order id with the user token. The failure callback is empty, leaving only the
        // fields set in initView.
        HttpLoad.OrderModule.getOrderDetail(mContext, TAG, Utils.getUserToken(mContext), String.valueOf(order.id), new ResponseCallback<ResponseOrderDetail>(mContext) {
            @Override
            public void onRequestSuccess(ResponseOrderDetail response) {
                tvTotalPriceXiao.setText("\u00a5" + response.data.total_price);
                tvStatus.setText(response.data.pay_status_text);

                AddressBean address = response.data.address;
                tvName.setText(address.name);
                tvPhone.setText(address.phone);
                // Joins province, city, region and detail with no separator between them.
                tvAddress.setText(address.province + address.city + address.region + address.detail);

                // The adapter is built on the first success and reused through setData afterwards.
                if(adapter == null) {
                    adapter = new GoodBuyAdapter(mContext, response.data.goods);
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    recyclerView.setAdapter(adapter);
                }else{
                    adapter.setData(response.data.goods);
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }
}
