/*
 * Shows a list of purchase orders as cards, each holding its goods in a nested list and action
 * buttons chosen by the type passed in (1 pay or cancel, 2 refund via the same cancel call, 3
 * confirm receipt, 4 review). Card buttons call the order module over HTTP or open activities, and
 * a successful cancel or confirm asks the listener to refresh. Paying opens a bottom popup whose
 * checkboxes pick Alipay, WeChat, balance, or Alipay/WeChat combined with balance, while a
 * user-info request fills in the balance ratio that the combined price uses. Alipay and WeChat
 * details go back through OnItemButtonClickListener. Balance payment asks for a password in a
 * dialog and finishes the hosting OrderBuyActivity on success, so context must be that activity.
 */
package com.zentazo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zentazo.R;
import com.zentazo.bean.Goods;
import com.zentazo.bean.Order;
import com.zentazo.bean.ResponseAliPayInfo;
import com.zentazo.bean.ResponseBase;
import com.zentazo.bean.ResponseUser;
import com.zentazo.bean.ResponseWxPayInfo;
import com.zentazo.bean.WXPayParment;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;
import com.zentazo.ui.mine.AddCommentActivity;
import com.zentazo.ui.mine.ModifyPayPwdActivity;
import com.zentazo.ui.mine.OrderBuyActivity;
import com.zentazo.util.SystemUtils;
import com.zentazo.util.ToastUtils;
import com.zentazo.util.Utils;
import com.zentazo.widget.PayPwdEditText;

import java.util.List;

public class OrderBuyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Order> datas;
    /**
     * Selects the card buttons and tvPay's action in onBindViewHolder. setDatas replaces it
     * together with the list.
     */
    private int type;
    /**
     * Must be set before a touch reaches a card's goods list, because onTouch calls it without a
     * null check. The network callbacks do check it.
     */
    private OnItemButtonClickListener listener;
    /**
     * tvZuheHint and tvBalance point at the views of the most recent popup, so the user-info
     * callback writes into whichever popup pay() built last.
     */
    TextView tvZuheHint;
    TextView tvBalance;
    /**
     * Filled by getUserInfo(). ziyingBalance feeds the combined-payment price, while otherBalance
     * only appears in the hint text.
     */
    private double ziyingBalance;
    private double otherBalance;
    /**
     * Replaced on every pay() call. The cancel button dismisses the popup through this field.
     */
    private PopupWindow popBottomPayLayout;
    /**
     * This class only ever sets payType, never clears it, so it keeps the last method checked
     * across popups and orders; the commit button therefore reads the checkboxes to pick a method.
     */
    int payType; // 1 ：支付宝   2：微信   3：余额

    private PayPwdEditText payPwdEditText;
    /**
     * Last password entered in the balance dialog, passed straight to getBalancePay.
     */
    private String payPsw;
    private TextView forgetPayPwdTextview;

    public void setOnItemButtonClickListener(OnItemButtonClickListener itemButtonClickListener) {
        this.listener = itemButtonClickListener;
    }

    public OrderBuyAdapter(Context context, List<Order> datas, int type) {
        this.context = context;
        this.datas = datas;
        this.type = type;
    }

    /**
     * Swaps the list and the type together and redraws every card, because the buttons of each
     * card depend on both.
     */
    public void setDatas(List<Order> datas, int type) {
        this.datas = datas;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_order_buy, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder mh = (MyViewHolder) holder;
        // Every order must have at least one goods entry, since goods.get(0) below reads the first
        // item to decide the price format.
        mh.tvOrderNum.setText("订单编号：" + datas.get(position).order_no);
        mh.tvStatus.setText(datas.get(position).order_status_text);
        // When the first item has goods_type "20", the RMB sign is hidden and the price gets the
        // 棵树 suffix, e.g. pay_price "30" shows 30棵树. Any other or null type shows the sign and the
        // bare price.
        if (datas.get(position).goods.get(0).goods_type != null && datas.get(position).goods.get(0).goods_type.equals("20")) {
            mh.tvRmb.setVisibility(View.GONE);
            mh.tvTotalPrice.setText(datas.get(position).pay_price + "棵树");
        } else {
            mh.tvRmb.setVisibility(View.VISIBLE);
            mh.tvTotalPrice.setText(datas.get(position).pay_price);
        }

        // The number of pieces of all the order's goods, e.g. 2 + 1 shows 共3件商品.
        int num = 0;
        // total_num is parsed as a double and truncated per item, so "1.5" counts as 1 and a
        // non-numeric value throws.
        for (Goods goods : datas.get(position).goods) num += (int) Double.parseDouble(goods.total_num);
        mh.tvTotalNum.setText("共" + num + "件商品");
        // A holder gets its nested adapter the first time it is bound. Recycled holders reuse that
        // adapter and only swap its goods.
        if (mh.adapter == null) {
            mh.init(datas.get(position).goods);
        } else {
            mh.update(datas.get(position).goods);
        }
        // Each type selects which of the two bottom buttons are shown. Any type outside 1–4 hides
        // the whole bottom bar.
        if (type == 1) {
            mh.llBottom.setVisibility(View.VISIBLE);
            mh.tvDelete.setVisibility(View.VISIBLE);
            mh.tvDelete.setText("取消订单");
            mh.tvPay.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            mh.llBottom.setVisibility(View.VISIBLE);
            mh.tvDelete.setVisibility(View.VISIBLE);
            mh.tvDelete.setText("申请退款");
            mh.tvPay.setVisibility(View.GONE);
        } else if (type == 3) {
            mh.llBottom.setVisibility(View.VISIBLE);
            mh.tvDelete.setVisibility(View.GONE);
            mh.tvPay.setVisibility(View.VISIBLE);
            mh.tvPay.setText("确认收货");
        } else if (type == 4) {
            mh.llBottom.setVisibility(View.VISIBLE);
            mh.tvDelete.setVisibility(View.GONE);
            mh.tvPay.setVisibility(View.VISIBLE);
            mh.tvPay.setText("去评价");
        } else {
            mh.llBottom.setVisibility(View.GONE);
        }

        // Runs after the type block to settle tvPay's text. For type 4, pingjia_status "20" shows
        // 已评价 and "10" shows 去评价. Any other case except type 3 ends as 立即支付, which also covers
        // type 4 with a different status. pingjia_status must be non-null when type is 4.
        if (type == 4 && datas.get(position).pingjia_status.equals("20")) {
            mh.tvPay.setText("已评价");
        } else if (type == 4 && datas.get(position).pingjia_status.equals("10")) {
            mh.tvPay.setText("去评价");
        } else if (type != 3) {
            mh.tvPay.setText("立即支付");
        }

        // 支付 / 确认收货 / 评价
        mh.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the bound position and is replaced on every bind, so a
                // recycled card always acts on its current order. For type 4, only status "10"
                // opens the review screen, passing the whole order as a Serializable extra.
                if (type == 1) {
                    pay(position);
                } else if (type == 3) {
                    finishOrder(position);
                } else if (type == 4 && datas.get(position).pingjia_status.equals("10")) {
                    Intent intent = new Intent(context, AddCommentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("order", datas.get(position));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
        // 取消订单
        mh.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bound for every type, but only visible for types 1 and 2, which show it as 取消订单
                // or 申请退款. Both labels trigger the same cancel request.
                delOrder(position);
            }
        });


        mh.listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // ACTION_UP reports the card as clicked and then falls through to the break.
                // Returning false lets the nested RecyclerView still handle the touch, such as
                // scrolling.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        listener.onItemClickListener(position);
                    case MotionEvent.ACTION_DOWN:
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    // 完成订单
    private void finishOrder(int position) {
        // Sends the order id as a string. On success it toasts the server message and asks the
        // listener to reload. The failure callback does nothing here.
        HttpLoad.OrderModule.finishOrder(context, "OrderBuyActivity", Utils.getUserToken(context), String.valueOf(datas.get(position).id), new ResponseCallback<ResponseBase>(context) {
            @Override
            public void onRequestSuccess(ResponseBase responseBase) {
                ToastUtils.show(context, responseBase.msg);
                if (listener != null) {
                    listener.refreshData();
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }

    // 取消订单
    private void delOrder(int position) {
        // Same flow as finishOrder but against the cancel endpoint. This path serves both the
        // cancel and refund labels.
        HttpLoad.OrderModule.cancelOrder(context, "OrderBuyActivity", Utils.getUserToken(context), String.valueOf(datas.get(position).id), new ResponseCallback<ResponseBase>(context) {
            @Override
            public void onRequestSuccess(ResponseBase responseBase) {
                ToastUtils.show(context, responseBase.msg);
                if (listener != null) {
                    listener.refreshData();
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }

    // 支付
    private void pay(int position) {
        // Starts the balance request before the popup exists, but tvBalance and tvZuheHint are
        // assigned further down in this same call. The callback can only arrive afterwards, on the
        // main thread, so those fields point at this popup by then.
        getUserInfo();
        View popBottomPayView = LayoutInflater.from(context).inflate(R.layout.pop_bottom_pay_layout, null);
        popBottomPayLayout = new PopupWindow(popBottomPayView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable, focusable and outside-touchable together let a tap outside or the
        // back key dismiss the popup. The dismiss listener then restores the window alpha.
        popBottomPayLayout.setBackgroundDrawable(new BitmapDrawable());
        popBottomPayLayout.setFocusable(true);
        popBottomPayLayout.setOutsideTouchable(true);
        popBottomPayLayout.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        TextView tvPrice = (TextView) popBottomPayView.findViewById(R.id.tv_price);
        TextView tvCancel = (TextView) popBottomPayView.findViewById(R.id.tv_cancel);
        CheckBox cbZfb = (CheckBox) popBottomPayView.findViewById(R.id.zhifubao_pay_rb);
        CheckBox cbWx = (CheckBox) popBottomPayView.findViewById(R.id.weixin_pay_rb);
        CheckBox cbBalance = (CheckBox) popBottomPayView.findViewById(R.id.balance_pay_rb);
        TextView tvCommit = (TextView) popBottomPayView.findViewById(R.id.tv_commit);

        tvZuheHint = (TextView) popBottomPayView.findViewById(R.id.tv_zuhe_hint);
        tvBalance = (TextView) popBottomPayView.findViewById(R.id.tv_balance);

        // Starts at the full pay_price. The checkbox listeners below rewrite it as the choices
        // change.
        tvPrice.setText(datas.get(position).pay_price);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBottomPayLayout.dismiss();
            }
        });

        //动画效果
        popBottomPayLayout.setAnimationStyle(R.style.popupWindowStyle);
        // tvCommit is only used as the anchor whose window the popup attaches to, pinned to the
        // bottom edge.
        popBottomPayLayout.showAtLocation(tvCommit, Gravity.BOTTOM, 0, 0);
        //设置背景透明度
        backgroundAlpha(0.6f);

        // Checking Alipay unchecks WeChat, so the two are exclusive, while balance stays
        // independent. Unchecking WeChat fires its own listener, which resets the price to full.
        // That is why this listener writes the price after that call.
        cbZfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    payType = 1;
                    cbZfb.setChecked(true);
                    cbWx.setChecked(false);
                    if (cbBalance.isChecked()) {
                        // The combined price is pay_price reduced by SystemUtils.mul(price,
                        // ziyingBalance). The hint text labels ziyingBalance as the balance-use
                        // ratio for self-run shops.
                        double price = Double.parseDouble(datas.get(position).pay_price);
                        double proportionMoney = SystemUtils.mul(price, ziyingBalance);
                        double subMoney = SystemUtils.sub(price, proportionMoney);
                        tvPrice.setText(subMoney + "");
                    } else {
                        tvPrice.setText(datas.get(position).pay_price);
                    }
                } else {
                    // Unchecking any box restores the full price, even if the other boxes stay
                    // checked.
                    tvPrice.setText(datas.get(position).pay_price);
                }
            }
        });

        // Mirror of the Alipay listener: checking WeChat unchecks Alipay, whose listener resets
        // the price before this one sets it.
        cbWx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    payType = 2;
                    cbZfb.setChecked(false);
                    cbWx.setChecked(true);
                    if (cbBalance.isChecked()) {
                        double price = Double.parseDouble(datas.get(position).pay_price);
                        double proportionMoney = SystemUtils.mul(price, ziyingBalance);
                        double subMoney = SystemUtils.sub(price, proportionMoney);
                        tvPrice.setText(subMoney + "");
                    } else {
                        tvPrice.setText(datas.get(position).pay_price);
                    }
                } else {
                    tvPrice.setText(datas.get(position).pay_price);
                }
            }
        });

        // Balance does not uncheck anything. It discounts the price only when Alipay or WeChat is
        // already checked, and shows the full price when used alone.
        cbBalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    payType = 3;
                    if (cbZfb.isChecked() || cbWx.isChecked()) {
                        // 支付宝、微信、余额组合支付，对支付宝金额进行从余额里面划扣
                        double price = Double.parseDouble(datas.get(position).pay_price);
                        double proportionMoney = SystemUtils.mul(price, ziyingBalance);
                        double subMoney = SystemUtils.sub(price, proportionMoney);
                        tvPrice.setText(subMoney + "");
                    } else {
                        tvPrice.setText(datas.get(position).pay_price);
                    }
                } else {
                    tvPrice.setText(datas.get(position).pay_price);
                }
            }
        });

        // The checkboxes pick the method. With none checked the tap pays nothing, and only shows
        // the balance toast if balance was the last box checked. user_pay_log is sent as the
        // payment record id on every path.
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                START  正常支付+组合支付+余额支付
                if ((cbZfb.isChecked() && cbBalance.isChecked()) || (cbWx.isChecked() && cbBalance.isChecked())) {
                    // 组合支付
                    if (cbZfb.isChecked()) {
                        // 支付宝+余额
                        getAlipayInfo(String.valueOf(datas.get(position).user_pay_log), true);
                    } else if (cbWx.isChecked()) {
                        // 微信+余额
                        getWxPayInfo(String.valueOf(datas.get(position).user_pay_log), true);
                    }
                } else if (cbBalance.isChecked() && !cbZfb.isChecked() && !cbWx.isChecked()) {
                    // Balance on its own goes to the password dialog and is sent as a non-combined
                    // payment.
                    popBalancePay(String.valueOf(datas.get(position).user_pay_log), false);
                } else {
                    // Reached when balance is unchecked.
                    if (cbZfb.isChecked()) {
                        // 支付宝支付
                        getAlipayInfo(String.valueOf(datas.get(position).user_pay_log), false);
                    } else if (cbWx.isChecked()) {
                        // 微信支付
                        getWxPayInfo(String.valueOf(datas.get(position).user_pay_log), false);
                    } else if (payType == 3) {
                        // 余额支付
                        ToastUtils.show(context, "暂不支持单独的余额支付！");
                    }
                }
//              END  正常支付+组合支付+余额支付
            }
        });
    }

    /**
     * Dims or restores the whole activity window; 0.6 is used while the popup is shown and 1 on
     * dismiss. It casts context to OrderBuyActivity and so needs that host.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((OrderBuyActivity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((OrderBuyActivity) context).getWindow().setAttributes(lp);
    }

    // 获取支付宝支付信息
    private void getAlipayInfo(String user_pay_log, boolean isZuhePay) {
        // Requests Alipay order info for the payment record, flagged as combined or not. A
        // non-null data string is forwarded to the listener with the type "alipay". An empty
        // response or a failure does nothing.
        HttpLoad.OrderModule.getAlipayInfo(context, "OrderBuyActivity", Utils.getUserToken(context), user_pay_log, "alipay", isZuhePay, new ResponseCallback<ResponseAliPayInfo>(context) {
            @Override
            public void onRequestSuccess(ResponseAliPayInfo responseAlipayInfo) {
                if (responseAlipayInfo.data != null) {
                    if (listener != null)
                        listener.onPayButtonListener("alipay", responseAlipayInfo.data);
                }

            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }

    // 获取微信支付信息
    private void getWxPayInfo(String user_pay_log, boolean isZuhePay) {
        // Same as getAlipayInfo but for WeChat. The WXPayParment data is handed to onWxPayLitener
        // with the type "wechat".
        HttpLoad.OrderModule.getWxpayInfo(context, "OrderBuyActivity", Utils.getUserToken(context), user_pay_log, "wechat", isZuhePay, new ResponseCallback<ResponseWxPayInfo>(context) {
            @Override
            public void onRequestSuccess(ResponseWxPayInfo responseWxPayInfo) {
                if (responseWxPayInfo.data != null) {
                    if (listener != null)
                        listener.onWxPayLitener("wechat", responseWxPayInfo.data);
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }


    // 余额支付
    private void popBalancePay(String user_pay_log, boolean isZuhePay) {
        // The dialog is built before its custom view is read, since getCustomView() returns the
        // layout inflated by build().
        final MaterialDialog inputDialog = new
                MaterialDialog.Builder(context)
                .title(R.string.input_takecash_pwd)
                .customView(R.layout.input_dialog_layout, true)
                .build();
        payPwdEditText = (PayPwdEditText) inputDialog.getCustomView().findViewById(R.id.ppet);
        forgetPayPwdTextview = (TextView) inputDialog.getCustomView().findViewById(R.id.forget_pay_pwd_tv);

        payPwdEditText.initStyle(R.drawable.bg_pwd_edit_num, 6, 0.33f, R.color
                .colorLineSep, R.color.textColorMain, 20);
        // The password is sent only once the field reports it finished. The dialog is dismissed
        // first, and the password is stored in payPsw.
        payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String password) {
                inputDialog.dismiss();
                payPsw = password;
                getBalancePay(user_pay_log, isZuhePay, payPsw);

            }
        });
        inputDialog.show();
        // Requests focus 100 ms after show() so it happens once the dialog is on screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                payPwdEditText.setFocus();
            }
        }, 100);
        forgetPayPwdTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ModifyPayPwdActivity.class);
                context.startActivity(intent);
            }
        });
    }

    // 余额支付
    private void getBalancePay(String user_pay_log, boolean isZuhePay, String payPwd) {
        // Pays from the balance using the password. On success it toasts the message and finishes
        // the hosting OrderBuyActivity, without asking the listener to refresh.
        HttpLoad.OrderModule.balancePay(context, "OrderBuyActivity", Utils.getUserToken(context), user_pay_log, "money", isZuhePay, payPwd, new ResponseCallback<ResponseBase>(context) {
            @Override
            public void onRequestSuccess(ResponseBase responseBase) {
                if (responseBase != null) {
                    ToastUtils.show(context, responseBase.msg);
                    ((OrderBuyActivity) context).finish();
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }

    // 获取用户信息（主要获取余额）
    private void getUserInfo() {
        // Fetches the current user's balances. parseDouble throws if either ratio string is null
        // or not a number. The money field is shown as text without being parsed.
        HttpLoad.UserModule.getUserInfo(context, this.getClass().getSimpleName(), Utils.getUserToken(context), String.valueOf(Utils.getUserID(context)), new ResponseCallback<ResponseUser>(context) {
            @Override
            public void onRequestSuccess(ResponseUser responseUser) {
                if (responseUser.data != null) {
                    ziyingBalance = Double.parseDouble(responseUser.data.ziying_balance);
                    otherBalance = Double.parseDouble(responseUser.data.other_balance);

                    tvBalance.setText("余额：¥ " + responseUser.data.money);
                    tvZuheHint.setText("注：使用组合支付余额使用比例自营店商品为：" + ziyingBalance + "；非自营店商品为：" + otherBalance);
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });

    }

    /**
     * Non-static, so it can read the adapter's context when building the nested goods list.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Created once per holder by init() and reused through update() across rebinds.
         */
        OrderItemAdapter adapter;
        List<Goods> items;
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.rl_head_layout)
        RelativeLayout rlHeadLayout;
        @BindView(R.id.listView)
        RecyclerView listView;
        @BindView(R.id.tv_total_num)
        TextView tvTotalNum;
        @BindView(R.id.tv_rmb)
        TextView tvRmb;
        @BindView(R.id.tv_total_price)
        TextView tvTotalPrice;
        @BindView(R.id.ll_bottom_layout)
        RelativeLayout llBottomLayout;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.tv_pay)
        TextView tvPay;
        @BindView(R.id.ll_bottom)
        LinearLayout llBottom;
        @BindView(R.id.view_bottom)
        View viewBottom;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Runs the generated binding, which fills every @BindView field below from itemView.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Must run before update(), because update() calls setDatas on the adapter that init()
         * creates.
         */
        public void init(List<Goods> items) {
            this.items = items;
            adapter = new OrderItemAdapter(context, items);
            listView.setLayoutManager(new LinearLayoutManager(context));
            listView.setAdapter(adapter);
        }

        public void update(List<Goods> items) {
            this.items = items;
            adapter.setDatas(items);
        }

    }

    /**
     * Implemented by the host screen. It receives taps on a card's goods list, payment details to
     * launch the Alipay or WeChat payment, and refresh requests after a cancel or a confirmed
     * receipt.
     */
    public interface OnItemButtonClickListener {
        void onItemClickListener(int position);

        void onPayButtonListener(String type, String data);  // 支付宝支付

        void onWxPayLitener(String type, WXPayParment data);  // 微信支付

        void refreshData();
    }
}
