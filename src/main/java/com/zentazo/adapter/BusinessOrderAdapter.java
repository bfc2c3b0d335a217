/*
 * Shows a list of orders in a RecyclerView and lets the user act on them. Each row shows the order
 * number, status, price and total piece count, and nests its own RecyclerView of goods through
 * OrderItemAdapter, created on a holder's first bind and only refilled afterwards. The type field
 * decides whether the pay button starts payment (1) or confirms receipt (3). Payment goes through
 * a method-choice dialog and a HttpLoad request for Alipay or WeChat parameters. Results go to the
 * listener, which is typed as OrderBuyAdapter's listener: payment data, or refreshData after a
 * receipt or cancel succeeds.
 */
package com.zentazo.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.zentazo.bean.ResponseWxPayInfo;
import com.zentazo.bean.WXPayParment;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;
import com.zentazo.util.ToastUtils;
import com.zentazo.util.Utils;

import java.util.List;

public class BusinessOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Order> datas;
    /**
     * Receives payment data and refresh requests; every callback checks it for null, so requests
     * still run with no listener set and their results go nowhere.
     */
    private OrderBuyAdapter.OnItemButtonClickListener listener;
    //1:待支付  3:待收货
    private int type;
    public void setOnItemButtonClickListener(OrderBuyAdapter.OnItemButtonClickListener listener) {
        this.listener = listener;
    }
    /**
     * The list is kept by reference, not copied; type uses the codes in the comment above.
     */
    public BusinessOrderAdapter(Context context, List<Order> datas,int type) {
        this.context = context;
        this.datas = datas;
        this.type = type;
    }

    /**
     * Replaces both the list and the mode and redraws every row; click handlers read type when
     * tapped, so rows act on the new mode at once.
     */
    public void setDatas(List<Order> datas,int type) {
        this.datas = datas;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's layout attributes from item_order_buy are not
        // applied and the row takes RecyclerView's default layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_buy, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns MyViewHolder.
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // The order number gets the prefix 订单编号： (order number), e.g. order_no A1001 shows
        // 订单编号：A1001.
        viewHolder.tvOrderNum.setText("订单编号：" + datas.get(position).order_no);
        viewHolder.tvStatus.setText(datas.get(position).pay_status_text);
        // Only the first goods item decides how the price reads, so each order needs at least one
        // goods item or get(0) throws. Goods type "20" hides the RMB sign and appends 棵树, e.g.
        // pay_price 50 shows 50棵树; any other or null type shows the bare price beside the RMB
        // sign.
        if(datas.get(position).goods.get(0).goods_type!=null&&
                datas.get(position).goods.get(0).goods_type.equals("20")){
            viewHolder.tvRmb.setVisibility(View.GONE);
            viewHolder.tvTotalPrice.setText(datas.get(position).pay_price+"棵树");
        }else{
            viewHolder.tvRmb.setVisibility(View.VISIBLE);
            viewHolder.tvTotalPrice.setText(datas.get(position).pay_price);
        }
        // The number of pieces of all the order's goods, e.g. 2 + 1 shows 共3件商品.
        int num = 0;
        // Each count is parsed as a double and truncated, so "2.0" adds 2 and "1.9" adds 1; a
        // non-numeric count throws NumberFormatException.
        for (Goods goods : datas.get(position).goods) num += (int) Double.parseDouble(goods.total_num);
        viewHolder.tvTotalNum.setText("共" + num + "件商品");
        // A holder's nested adapter is null only on its first bind; recycled holders keep theirs
        // and just receive the new goods list.
        if (viewHolder.adapter == null) {
            viewHolder.init(datas.get(position).goods);
        } else {
            viewHolder.update(datas.get(position).goods);
        }
        // Every branch hides the bottom bar; type 3 also hides the delete button and relabels the
        // pay button 确认收货 (confirm receipt).
        if (type == 1) {
            viewHolder.llBottom.setVisibility(View.GONE);
        }else  if(type == 3){
            viewHolder.llBottom.setVisibility(View.GONE);
            viewHolder.tvDelete.setVisibility(View.GONE);
            viewHolder.tvPay.setText("确认收货");
        }else{
            viewHolder.llBottom.setVisibility(View.GONE);
        }
        // Takes position from this bind but reads type at tap time; any type other than 1 or 3
        // makes the tap do nothing.
        viewHolder.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    pay(position);
                }else if (type == 3) {
                    finishOrder(position);
                }
            }
        });

        viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Cancels the order at this row's position whatever the type.
              delOrder(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    /**
     * 确认收货
     * @param position
     */
    private void finishOrder(int position) {
        // Sends the order id as text together with the user's token, under the same request tag
        // that every request in this class uses.
        HttpLoad.OrderModule.finishOrder(context,
                "OrderBuyActivity",
                Utils.getUserToken(context), datas.get(position).id+"",new ResponseCallback<ResponseBase>(context) {

                    @Override
                    public void onRequestSuccess(ResponseBase response) {
                        // Shows the server's message and asks the listener to reload, so the list
                        // only changes through refreshData; a failed request leaves it as it is.
                        ToastUtils.show(context, response.msg);
                        if (listener != null) {
                            listener.refreshData();
                        }
                    }

                    @Override
                    public void onReuquestFailed(ErrorBase errorBase) {

                    }
                });
    }

    /**
     * 删除订单
     * @param position
     */
    private void delOrder(int position) {
        // Bound to the delete button but calls cancelOrder; on success it behaves like
        // finishOrder, showing the server's message and then calling refreshData.
        HttpLoad.OrderModule.cancelOrder(context,
                "OrderBuyActivity",
                Utils.getUserToken(context), datas.get(position).id+"",new ResponseCallback<ResponseBase>(context) {

                    @Override
                    public void onRequestSuccess(ResponseBase response) {
                        ToastUtils.show(context, response.msg);
                        if (listener != null) {
                            listener.refreshData();
                        }
                    }

                    @Override
                    public void onReuquestFailed(ErrorBase errorBase) {

                    }
                });
    }

    /**
     * 支付
     * @param position
     */
    private void pay(final int position) {
        // Offers the methods listed in R.array.pay_type, with the first one preselected.
        new MaterialDialog.Builder(context)
                .title("请选择支付方式")
                .items(R.array.pay_type)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View v, int which, CharSequence text) {
                        // Index 0 means Alipay and any other index means WeChat; both requests are
                        // keyed by the order's user_pay_log rather than its id.
                        if (which == 0) {
                            //支付宝
                            getAlipayInfo(datas.get(position).user_pay_log+"");

                        } else {
                            //微信支付
                            getWxPayInfo(datas.get(position).user_pay_log+"");
                        }
                        // Returning true accepts the selection.
                        return true;
                    }
                })
                .positiveText(R.string.confirm)
                .show();
    }
    /**
     * 获取微信支付参数
     */
    private void getWxPayInfo(String id) {
        // Asks for WeChat payment parameters for the given pay log id; only a non-null data object
        // reaches the listener, paired with the "wechat" label.
        HttpLoad.OrderModule.getWxpayInfo(context,
                "OrderBuyActivity",
                Utils.getUserToken(context), id,
                "wechat",false, new ResponseCallback<ResponseWxPayInfo>(context) {

                    @Override
                    public void onRequestSuccess(ResponseWxPayInfo responseWxPayInfo) {

                        if (responseWxPayInfo.data != null) {
                            if (listener != null) {
                                listener.onWxPayLitener(
                                        "wechat",
                                        responseWxPayInfo.data
                                );

                            }
                        }
                    }

                    @Override
                    public void onReuquestFailed(ErrorBase errorMsg) {

                    }


                });
    }

    /**
     * 获取阿里支付参数
     */
    private void getAlipayInfo(String id) {
        // Same flow for Alipay: a non-null data string is handed to onPayButtonListener with the
        // "alipay" label.
        HttpLoad.OrderModule.getAlipayInfo(context,
                "OrderBuyActivity",
                Utils.getUserToken(context), id,
                "alipay",false, new ResponseCallback<ResponseAliPayInfo>(context) {

                    @Override
                    public void onRequestSuccess(ResponseAliPayInfo responseAliPayInfo) {
                        if (responseAliPayInfo.data != null) {
                            if (listener != null) {
                                listener.onPayButtonListener(
                                        "alipay",
                                        responseAliPayInfo.data
                                );

                            }
                        }
                    }

                    @Override
                    public void onReuquestFailed(ErrorBase errorMsg) {

                    }


                });
    }

    /**
     * Callbacks a host of the order list implements: payment info as a string, WeChat parameters
     * as an object, and a request to reload the list.
     */
    public interface OnItemButtonClickListener {
        void onPayButtonListener(String payType, String payInfo);

        void onWxPayLitener(String payType, WXPayParment payParment);

        void refreshData();
    }

    /**
     * An inner class so that init can reach the adapter's context; ButterKnife.bind in the
     * constructor fills the annotated fields through the generated binding, so they are set before
     * any bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_num) TextView tvOrderNum;
        @BindView(R.id.tv_status) TextView tvStatus;
        @BindView(R.id.rl_head_layout) RelativeLayout rlHeadLayout;
        @BindView(R.id.listView) RecyclerView listView;
        @BindView(R.id.tv_total_num) TextView tvTotalNum;
        @BindView(R.id.tv_rmb) TextView tvRmb;
        @BindView(R.id.tv_total_price) TextView tvTotalPrice;
        @BindView(R.id.ll_bottom_layout) RelativeLayout llBottomLayout;
        @BindView(R.id.tv_delete) TextView tvDelete;
        @BindView(R.id.tv_pay) TextView tvPay;
        @BindView(R.id.ll_bottom) LinearLayout llBottom;
        @BindView(R.id.view_bottom)
        View viewBottom;
        /**
         * Nested goods adapter; it stays null until init, and update relies on it being set.
         */
        OrderItemAdapter adapter;
        List<Goods> items;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Must run once before update: it creates the nested adapter and gives listView a vertical
         * LinearLayoutManager, without which a RecyclerView lays out nothing.
         */
        public void init(List<Goods> items) {
            this.items = items;
            adapter = new OrderItemAdapter(context, items);
            listView.setLayoutManager(new LinearLayoutManager(context));
            listView.setAdapter(adapter);
        }

        /**
         * Swaps in the new goods through the existing adapter instead of building a new one.
         */
        public void update(List<Goods> items) {
            this.items = items;
            adapter.setDatas(items);
        }
    }
}
