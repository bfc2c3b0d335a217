/*
 * Runs checkout for goods passed in the intent. On open it creates a server order, as a cart
 * purchase when isFrom is "shopCart" or else as a single order for the first item. On success it
 * loads that order's details to show prices and items. In parallel it loads the user's addresses
 * to pick the default and the balance ratios used to show a combined price. The commit button
 * needs an address and the payId and orderId set by order creation, and hands off to the inherited
 * pay or wxPay, or to a password dialog for balance payment.
 */
package com.zentazo.ui.good;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zentazo.PaymentMethodBaseActivity;
import com.zentazo.R;
import com.zentazo.adapter.GoodBuyAdapter;
import com.zentazo.bean.AddressBean;
import com.zentazo.bean.Goods;
import com.zentazo.bean.GoodsDetail;
import com.zentazo.bean.Order;
import com.zentazo.bean.ResponseAddressList;
import com.zentazo.bean.ResponseAliPayInfo;
import com.zentazo.bean.ResponseBase;
import com.zentazo.bean.ResponseCartBuy;
import com.zentazo.bean.ResponseOrderDetail;
import com.zentazo.bean.ResponseOrderDetails;
import com.zentazo.bean.ResponseOrderId;
import com.zentazo.bean.ResponseUser;
import com.zentazo.bean.ResponseWxPayInfo;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;
import com.zentazo.ui.mine.AddressManageActivity;
import com.zentazo.ui.mine.ModifyPayPwdActivity;
import com.zentazo.util.SystemUtils;
import com.zentazo.util.ToastUtils;
import com.zentazo.util.Utils;
import com.zentazo.widget.PayPwdEditText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsBuyActivity extends PaymentMethodBaseActivity {

    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.ll_empty_address)
    RelativeLayout llEmptyAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_voucher)
    LinearLayout rlVoucher;
    @BindView(R.id.tv_voucher)
    TextView tvVoucher;
    @BindView(R.id.tv_express_price)
    TextView tvExpressPrice;
    @BindView(R.id.ll_zfb)
    LinearLayout llzfb;
    @BindView(R.id.ll_wx)
    LinearLayout llwx;
    @BindView(R.id.ll_balance)
    RelativeLayout llBalance;
    @BindView(R.id.zhifubao_pay_rb)
    CheckBox cbZhifubao;
    @BindView(R.id.weixin_pay_rb)
    CheckBox cbWeixin;
    @BindView(R.id.balance_pay_rb)
    CheckBox cbBalance;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_zuhe_hint)
    TextView tvZuheHint;
    @BindView(R.id.tv_total_price_xiao)
    TextView tvTotalPriceXiao;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    private GoodsDetail bean;
    private AddressBean addressBean;
    /**
     * 1 = Alipay, 2 = WeChat, 3 = balance. Set by whichever box was checked last; unchecking
     * balance gives it back to WeChat if checked, else Alipay.
     */
    private int payType = 1;
    /**
     * Pay price of the created order as a string, set by getData. It stays null until the order
     * details arrive, so the check box listeners skip their price maths before then.
     */
    private String totalAmount;
    /**
     * Set only by creatOrder. In the cart path it is a JSON object mapping indexes "0", "1", … to
     * order ids; in the single path it is the server's order_id. It stays null if creation fails.
     */
    private String orderId;
    /**
     * Set only by creatOrder, always as a JSON object keyed "0", "1", …, so the payment requests
     * get the same shape from both purchase paths.
     */
    private String payId;
    /**
     * Last password typed in the balance dialog; it is passed straight on to getBalancePay.
     */
    private String payPsw;
    private TextView forgetPayPwdTextview;//忘记密码
    private PayPwdEditText payPwdEditText;//密码输入框
    private GoodBuyAdapter adapter;

    /**
     * The two request codes share the same result handling; the second one also swaps the
     * empty-address panel for the filled one.
     */
    private static final int REQUEST_CODE_ADDRESS_BUY = 555;
    private static final int REQUEST_CODE_ADDRESS_BUY_FORMSHOPCART = 666;
    /**
     * Replaced in initView by the "goodsList" intent extra. The first element supplies the type,
     * goods_id and goods_spec_id used elsewhere, so the list must hold at least one item.
     */
    private List<GoodsDetail> goodsDetailList = new ArrayList<>();
    private int goodsSpecId = 155;
    /**
     * Holds the "isFrom" extra; the value "shopCart" picks the cart endpoints in creatOrder and
     * getData.
     */
    private String isFrom;
    /**
     * Ratio from getUserInfo, used when the first item's type is "3"; otherBalance is used for any
     * other type. Both are 0 until the user info arrives.
     */
    private double ziyingBalance;
    private double otherBalance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_buy);
        ButterKnife.bind(this);
        // initView must run first: it reads the goods list and isFrom that creatOrder and the
        // listeners rely on, and it starts order creation. The address and user requests below run
        // alongside it.
        initView();
        getAddressList();
        getUserInfo();

    }

    private void getAddressList() {
        // Finds the address marked isdefault "1" and shows it. If several are marked, the last one
        // wins. If none is marked, addressBean stays null and commit is refused until one is
        // chosen.
        HttpLoad.UserModule.getAddressList(mContext, TAG, Utils.getUserToken(mContext), String.valueOf(Utils.getUserID(mContext)), new ResponseCallback<ResponseAddressList>(mContext) {
            @Override
            public void onRequestSuccess(ResponseAddressList responseBase) {
                if (responseBase.data.list != null && responseBase.data.list.size() > 0) {//判断收货地址为是否为空
                    List<AddressBean> addressList = new ArrayList<>();
                    addressList.addAll(responseBase.data.list);
                    for (int i = 0; i < addressList.size(); i++) {
                        if (addressList.get(i).isdefault.equals("1")) {//寻找默认地址
                            rlAddress.setVisibility(View.VISIBLE);
                            llEmptyAddress.setVisibility(View.GONE);
                            addressBean = addressList.get(i);
                            tvName.setText(addressBean.name);
                            tvPhone.setText(addressBean.phone);
                            // The full address is province, city, region and detail joined without
                            // separators.
                            tvAddress.setText(addressBean.Area.province + addressBean.Area.city + addressBean.Area.region + addressBean.detail);
                        }
                    }
                } else {
                   // No addresses at all: the dialog below cannot be dismissed by touching
                   // outside. Confirming opens address management under the code that also reveals
                   // the address panel on return; cancelling closes checkout.
                   rlAddress.setVisibility(View.GONE);
                   llEmptyAddress.setVisibility(View.VISIBLE);
                    //设置为空的时候弹出窗体
                    new MaterialDialog.Builder(mContext).title(R.string.tip).content("您还没有收货地址，请去设置？")
                            .positiveText("确定").negativeText("取消").canceledOnTouchOutside(false).onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            Intent intent = new Intent(mContext, AddressManageActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_ADDRESS_BUY_FORMSHOPCART);
                        }
                    }).onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            finish();
                        }
                    }).show();
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }

    private void initView() {
        // The cast assumes the extra is a List of GoodsDetail; a missing or empty list makes the
        // two log lines below throw.
        goodsDetailList = (List<GoodsDetail>) getIntent().getSerializableExtra("goodsList");
        Log.v("goodsDetailList",goodsDetailList.toString());
        Log.v("goodsDetailList",goodsDetailList.get(0).type);

        if (getIntent().getStringExtra("isFrom")!=null){
            isFrom = getIntent().getStringExtra("isFrom");
        }

        // Alipay is preselected before its listener is attached, so this first check fires no
        // callback and payType keeps its initial 1.
        cbZhifubao.setChecked(true);
        cbZhifubao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    payType = 1;
                    // Unchecking WeChat here fires WeChat's listener with false, which resets the
                    // shown price. This listener's price update runs after that call, so its value
                    // is the one left on screen.
                    cbZhifubao.setChecked(true);
                    cbWeixin.setChecked(false);
                    // A price is computed only when balance is also checked and the order total is
                    // known; otherwise the plain totalAmount is shown.
                    if (cbBalance.isChecked() && !TextUtils.isEmpty(totalAmount)) {
                        double total = Double.parseDouble(totalAmount);
                        double zuhe;
                        // Only the first item's type picks the ratio. Example: with total 100 and
                        // a ratio of 0.3, the shown amount is SystemUtils.sub(100,
                        // SystemUtils.mul(100, 0.3)).
                        if (goodsDetailList.get(0).type.equals("3")){
                            zuhe = SystemUtils.sub(total, SystemUtils.mul(total, ziyingBalance));
                        }else {
                            zuhe = SystemUtils.sub(total, SystemUtils.mul(total, otherBalance));
                        }
                        // Shown without the "¥" prefix that getData puts on the same view.
                        tvTotalPrice.setText(zuhe + "");
                    } else {
                        tvTotalPrice.setText(totalAmount);
                    }
                } else {
                    // When Alipay is unchecked, payType is left as it was; only the shown price
                    // reverts.
                    tvTotalPrice.setText(totalAmount);
                }
            }
        });

        cbWeixin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Mirrors the Alipay listener with payType 2, so the two external methods stay
                // mutually exclusive while balance can be combined with either.
                if (b) {
                    payType = 2;
                    cbWeixin.setChecked(true);
                    cbZhifubao.setChecked(false);
                    if (cbBalance.isChecked() && !TextUtils.isEmpty(totalAmount)) {
                        double total = Double.parseDouble(totalAmount);
                        double zuhe;
                        if (goodsDetailList.get(0).type.equals("3")){
                           zuhe = SystemUtils.sub(total, SystemUtils.mul(total, ziyingBalance));
                        }else {
                           zuhe = SystemUtils.sub(total, SystemUtils.mul(total, otherBalance));
                        }
                        tvTotalPrice.setText(zuhe + "");
                    } else {
                        tvTotalPrice.setText(totalAmount);
                    }
                } else {
                    tvTotalPrice.setText(totalAmount);
                }
            }
        });

        cbBalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {//判断余额复选框，如果选择默认的余额支付
                // Balance alone shows the full amount; balance with Alipay or WeChat shows the
                // combined amount computed from the same ratio as in the other listeners.
                if (b) {
                    payType = 3;
                    if (!TextUtils.isEmpty(totalAmount)) {
                        if (cbZhifubao.isChecked() || cbWeixin.isChecked()) {
                            double total = Double.parseDouble(totalAmount);
                            double zuhe;
                            if (goodsDetailList.get(0).type.equals("3")){
                                zuhe = SystemUtils.sub(total, SystemUtils.mul(total, ziyingBalance));//运算是否组合支付
                            }else {
                                zuhe = SystemUtils.sub(total, SystemUtils.mul(total, otherBalance));//运算是否组合支付
                            }
                            tvTotalPrice.setText(zuhe + "");
                        } else {
                            tvTotalPrice.setText(totalAmount);
                        }
                    }
                } else {
                    // Unchecking balance hands payType back to whichever external box is checked,
                    // and to Alipay when neither is.
                    payType = cbWeixin.isChecked() ? 2 : 1;
                    tvTotalPrice.setText(totalAmount);
                }
            }
        });
        // Order creation starts here, after the listeners are set, and its success leads to
        // getData.
        creatOrder();

    }

    @Override
    protected void getData() {//获取订单详情

        /**
         *判断是否是从购物车跳入，则调的接口不一样
         **/
        if (isFrom!=null && isFrom.equals("shopCart")){
            llBalance.setVisibility(View.GONE);
            tvZuheHint.setVisibility(View.GONE);
            HttpLoad.OrderModule.getOrderDetails(mContext, TAG, Utils.getUserToken(mContext), orderId, new ResponseCallback<ResponseOrderDetails>(mContext) {
                @Override
                public void onRequestSuccess(ResponseOrderDetails responseBase) {
                    List<Order> orderList = responseBase.data.orderList;
                    double good_price = 0;
                    double pay_price = 0;
                    double express_price = 0;
                    double voucher_price = 0;
                    // Cleared before summing so a repeated getData does not duplicate items.
                    orderGoodsList.clear();
                    for (int i = 0; i < orderList.size(); i++) {
                        // Each price string must parse as a double. Example: orders with pay_price
                        // "10" and "5.5" give pay_price 15.5, shown as "¥15.5", and totalAmount
                        // "15.5".
                        good_price += Double.parseDouble(orderList.get(i).total_price);
                        pay_price += Double.parseDouble(orderList.get(i).pay_price);
                        express_price += Double.parseDouble(orderList.get(i).express_price);
                        voucher_price += Double.parseDouble(orderList.get(i).voucher_price);
                        orderGoodsList.addAll(orderList.get(i).goods);
                    }
                    tvTotalPriceXiao.setText("¥" + good_price);//设置支付金额
                    tvTotalPrice.setText("¥" + pay_price);
                    totalAmount = String.valueOf(pay_price);
                    tvExpressPrice.setText("¥" + express_price);
                    // The adapter and layout manager are created once; later calls only push new
                    // data.
                    if (adapter == null) {
                        adapter = new GoodBuyAdapter(mContext, orderGoodsList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.setData(orderGoodsList);
                    }

                }

                @Override
                public void onReuquestFailed(ErrorBase errorBase) {

                }
            });
        }else {
            HttpLoad.OrderModule.getOrderDetail(mContext, TAG, Utils.getUserToken(mContext), orderId, new ResponseCallback<ResponseOrderDetail>(mContext) {
                @Override
                public void onRequestSuccess(ResponseOrderDetail responseBase) {
                    // The single-order path copies the server's price strings as they are, so
                    // totalAmount holds exactly what the server sent.
                    tvTotalPriceXiao.setText("¥" + responseBase.data.total_price);
                    tvTotalPrice.setText("¥" + responseBase.data.pay_price);
                    totalAmount = responseBase.data.pay_price;
                    tvExpressPrice.setText("¥" + responseBase.data.express_price);
                    if (adapter == null) {
                        adapter = new GoodBuyAdapter(mContext, responseBase.data.goods);
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.setData(responseBase.data.goods);
                    }
                }

                @Override
                public void onReuquestFailed(ErrorBase errorBase) {

                }
            });
        }
    }

    /**
     * Goods collected from all cart orders for the adapter; it is reused across getData calls.
     */
    List<Goods> orderGoodsList = new ArrayList<>();

    @OnClick({R.id.btn_commit, R.id.ll_zfb, R.id.ll_wx, R.id.rl_address, R.id.ll_empty_address})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_balance:
                payType = 3;
                break;
            case R.id.btn_commit://支付方式判断
                // Commit is refused without an address, whether it came from the default lookup or
                // from address management.
                if (addressBean == null) {
                    ToastUtils.show(mContext, "请先选择收货地址！");
                    return;
                }
                // Balance together with an external method sends is_zuhe true. Alipay is tried
                // first, and each branch returns so the payType switch below is skipped.
                if ((cbZhifubao.isChecked() && cbBalance.isChecked()) || (cbWeixin.isChecked() && cbBalance.isChecked())) {
                    if (cbZhifubao.isChecked()) {
                        getAlipayInfo(payId, orderId, true);
                        return;
                    }
                    if (cbWeixin.isChecked()) {
                        getWxPayInfo(payId, orderId, true);
                        return;
                    }
                } else if (cbBalance.isChecked() &&!cbZhifubao.isChecked() && !cbWeixin.isChecked()) {
                    popBalancePay(payId, orderId, false);
                    return;
                }
                // Reached when balance is not checked. payType then decides, even if neither
                // external box is checked at that moment.
                if (payType == 1) {
                    getAlipayInfo(payId, orderId, false);
                    //支付宝支付
                } else if (payType == 2) {
                    //微信支付
                    getWxPayInfo(payId, orderId, false);
                } else if (payType == 3) {
                    //余额支付
                    popBalancePay(payId, orderId, false);
                }
                break;
            case R.id.ll_zfb:
                // Tapping a whole row checks its box, which also fires that box's listener and
                // updates the price.
                payType = 1;
                cbZhifubao.setChecked(true);
                cbWeixin.setChecked(false);
                break;
            case R.id.ll_wx:
                payType = 2;
                cbWeixin.setChecked(true);
                cbZhifubao.setChecked(false);
                break;
            case R.id.rl_address:
                startActivityForResult(new Intent(mContext, AddressManageActivity.class), REQUEST_CODE_ADDRESS_BUY);
                break;
            case R.id.ll_empty_address://当为空时跳转
                startActivityForResult(new Intent(mContext, AddressManageActivity.class), REQUEST_CODE_ADDRESS_BUY_FORMSHOPCART);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {//更改地址处理
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ADDRESS_BUY) {
            if (data != null) {
                // The returned Intent must carry an AddressBean under "bean". A null Intent, for
                // example when the user backs out, keeps the current address.
                addressBean = (AddressBean) data.getExtras().getSerializable("bean");
                tvName.setText(addressBean.name);
                tvPhone.setText(addressBean.phone);
                tvAddress.setText(addressBean.Area.province + addressBean.Area.city + addressBean.Area.region + addressBean.detail);
                // Also marks the chosen address as default on the server, so the next address
                // lookup picks it.
                setDefaultAddress(addressBean.address_id);
            }
        }else if (requestCode == REQUEST_CODE_ADDRESS_BUY_FORMSHOPCART){
            if (data!=null){
                llEmptyAddress.setVisibility(View.GONE);
                rlAddress.setVisibility(View.VISIBLE);
                addressBean = (AddressBean) data.getExtras().getSerializable("bean");
                tvName.setText(addressBean.name);
                tvPhone.setText(addressBean.phone);
                tvAddress.setText(addressBean.Area.province + addressBean.Area.city + addressBean.Area.region + addressBean.detail);
                setDefaultAddress(addressBean.address_id);
            }
        }
        // The order made at the start stays (it ships to the default address as it is when
        // paid); a new one is made only when there is none yet, e.g. after its creation failed.
        if (orderId == null) creatOrder();
    }

    private void setDefaultAddress(int address_id) {
        // Runs without waiting: the result is ignored and failures are silent.
        HttpLoad.UserModule.setDefaultAddress(mContext, TAG, Utils.getUserToken(mContext), String.valueOf(address_id), new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase responseBase) {

            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }

    private void creatOrder() {//创建定单
        // Cart purchase: cart ids are sent as a JSON object keyed by list index, for example ids
        // 12 and 34 become "0" → 12 and "1" → 34.
        if (isFrom!=null && isFrom.equals("shopCart")){
            JSONObject jsonList = new JSONObject();
            try {
                for (int i = 0; i < goodsDetailList.size(); i++) {
                    jsonList.put(i + "", goodsDetailList.get(i).cart_id);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpLoad.ProductModule.cartBuy(mContext, TAG, Utils.getUserToken(mContext), jsonList.toString(), new ResponseCallback<ResponseCartBuy>(mContext) {
                @Override
                public void onRequestSuccess(ResponseCartBuy responseCartBuy) {
                    if (responseCartBuy.data != null) {
                        // The server's two lists are turned into JSON objects of the same keyed
                        // shape and stored as payId and orderId before getData reads orderId.
                        List<Integer> user_pay_log_id = responseCartBuy.data.user_pay_log_id;
                        List<Integer> order_ids = responseCartBuy.data.order_ids;
                        JSONObject jsonPayId = new JSONObject();
                        try {
                            for (int i = 0; i < user_pay_log_id.size(); i++) {
                                jsonPayId.put(i + "", user_pay_log_id.get(i));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        payId = jsonPayId.toString();
                        JSONObject jsonOrderId = new JSONObject();
                        try {
                            for (int i = 0; i < order_ids.size(); i++) {
                                jsonOrderId.put(i + "", order_ids.get(i));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        orderId = jsonOrderId.toString();
                        getData();
                    }
                }

                @Override
                public void onReuquestFailed(ErrorBase errorBase) {

                }
            });
        }else {
            // Single purchase sends only the first item's goods_id and goods_spec_id with a fixed
            // "1". A response without data leaves payId and orderId null.
            HttpLoad.OrderModule.creatOrder(mContext, TAG, Utils.getUserToken(mContext), String.valueOf(goodsDetailList.get(0).goods_id), "1",  goodsDetailList.get(0).goods_spec_id+"", "https://shop.example/api/order/create", new ResponseCallback<ResponseOrderId>(mContext) {

                @Override
                public void onRequestSuccess(ResponseOrderId responseBase) {
                    if (responseBase.data != null) {
                        JSONObject jsonPayId = new JSONObject();
                        try {
                            // The single pay log id is wrapped under key "0" so payId has the cart
                            // path's shape.
                            jsonPayId.put("0", responseBase.data.user_pay_log);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        payId = jsonPayId.toString();
                        orderId = responseBase.data.order_id;
                        // getData runs only after orderId is set, because both detail requests
                        // send it.
                        getData();
                    }
                }

                @Override
                public void onReuquestFailed(ErrorBase errorBase) {

                }
            });
        }
    }

    /**
     * orderName receives the order id string; on success it goes with the first item's goods_id
     * and the returned data to the inherited pay, using method 1.
     */
    private void getAlipayInfo(String payId, String orderName, boolean is_zuhe) {//获取支付的信息
        HttpLoad.OrderModule.getAlipayInfo(mContext, TAG, Utils.getUserToken(mContext), payId, "alipay", is_zuhe, new ResponseCallback<ResponseAliPayInfo>(mContext) {
            @Override
            public void onRequestSuccess(ResponseAliPayInfo responseBase) {
                if (responseBase.data != null) {
                    pay(1, orderName, String.valueOf(goodsDetailList.get(0).goods_id), responseBase.data);
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }

    private void getWxPayInfo(String payId, String orderName, boolean is_zuhe) {//获取支付的信息
        // On success the returned data goes to the inherited wxPay. A response without data does
        // nothing.
        HttpLoad.OrderModule.getWxpayInfo(mContext, TAG, Utils.getUserToken(mContext), payId, "wechat", is_zuhe, new ResponseCallback<ResponseWxPayInfo>(mContext) {
            @Override
            public void onRequestSuccess(ResponseWxPayInfo responseBase) {
                if (responseBase.data != null) {
                    wxPay(responseBase.data);
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }

    private void popBalancePay(final String payId, final String orderName, final boolean is_zuhe) {//弹出输入支付密码的对话框
        // The dialog is built from a custom layout, and both views are looked up in it before it
        // is shown.
        MaterialDialog dialog = new MaterialDialog.Builder(mContext).title(R.string.input_takecash_pwd).customView(R.layout.input_dialog_layout, true).build();
        payPwdEditText = (PayPwdEditText) dialog.getCustomView().findViewById(R.id.ppet);
        forgetPayPwdTextview = (TextView) dialog.getCustomView().findViewById(R.id.forget_pay_pwd_tv);
        payPwdEditText.initStyle(R.drawable.bg_pwd_edit_num, 6, 0.33f, R.color.colorLineSep,
                R.color.textColorMain, 20);
        // Entering the full password dismisses the dialog and sends the payment at once; there is
        // no separate confirm button.
        payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String password) {
                dialog.dismiss();
                payPsw = password;
                getBalancePay(payId, orderName, is_zuhe, payPsw);
            }
        });
        dialog.show();
        // Focus is posted for later so it is requested after dialog.show() has put the input on
        // screen, not while the dialog is still being built.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                payPwdEditText.setFocus();//设置先获取焦点
            }
        }, 100);
        // Opens password change on top of checkout; the dialog is not dismissed.
        forgetPayPwdTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ModifyPayPwdActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    private void getBalancePay(String payId, String orderName, boolean is_zuhe, String payPsw) {//余额支付
        // Balance payment uses the method string "money". On success it shows the server's message
        // and closes checkout.
        HttpLoad.OrderModule.balancePay(mContext, TAG, Utils.getUserToken(mContext), payId, "money", is_zuhe, payPsw, new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase responseBase) {
                if (responseBase != null) {
                    ToastUtils.show(mContext, responseBase.msg);
                    finish();
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }

    @Override
    public void payCompleted(boolean isSuccess) {

    }

    private void getUserInfo() {
        HttpLoad.UserModule.getUserInfo(mContext, getClass().getSimpleName(), Utils.getUserToken(mContext), String.valueOf(Utils.getUserID(mContext)), new ResponseCallback<ResponseUser>(mContext) {
            @Override
            public void onRequestSuccess(ResponseUser responseBase) {
                if (responseBase.data != null) {
                    // Both ratio strings must parse as doubles. They feed the combined price in
                    // the check box listeners and the hint text below.
                    ziyingBalance = Double.parseDouble(responseBase.data.ziying_balance);
                    otherBalance = Double.parseDouble(responseBase.data.other_balance);
                    tvBalance.setText("余额：¥ " + responseBase.data.money);
                    tvZuheHint.setText("注：使用组合支付余额使用比例自营店商品为：" + ziyingBalance+"；" + "非自营店商品为：" + otherBalance + "");
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {
                // Failure only hides the progress indicator; the ratios stay 0 and the balance
                // text is not set.
                canclePD();
            }
        });
    }
}
