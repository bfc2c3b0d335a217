package com.zentazo;

import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zentazo.bean.WXPayParment;
import com.zentazo.ui.mine.OrderBuyActivity;
import com.zentazo.util.ToastUtils;

import java.util.Map;

/**
 * Base for screens that pay through Alipay or WeChat Pay. Every answer is toasted and handed to
 * payCompleted; the checkout form of pay then leaves for the order list.
 */
public abstract class PaymentMethodBaseActivity extends BaseActivity {

    /**
     * Called on the main thread with the pay SDK's answer.
     */
    public abstract void payCompleted(boolean isSuccessful);

    /**
     * Alipay with the order string the server signed (payType is "alipay").
     */
    public void pay(String payType, String orderInfo) {
        aliPay(orderInfo, false);
    }

    /**
     * Alipay from the checkout (type 1 = Alipay) for order orderName of goods goodsId. Paid or not,
     * the checkout is done: the order list opens on paid orders ("待配送") or on unpaid ones
     * ("待付款"), where the order can be paid again.
     */
    public void pay(int type, String orderName, String goodsId, String orderInfo) {
        aliPay(orderInfo, true);
    }

    private void aliPay(final String orderInfo, final boolean fromCheckout) {
        // payV2 blocks until the pay SDK answers, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(PaymentMethodBaseActivity.this).payV2(orderInfo, true);
                // "9000" is the only paid status; every other one means unpaid.
                final boolean paid = "9000".equals(result.get("resultStatus"));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onPayResult(paid, fromCheckout);
                    }
                });
            }
        }).start();
    }

    /**
     * WeChat Pay with the parameters the server prepared. An accepted request is answered later by
     * the WeChat result screen; a refused one counts as unpaid here.
     */
    public void wxPay(WXPayParment parment) {
        PayReq req = new PayReq();
        req.appId = parment.appid;
        req.partnerId = parment.partnerid;
        req.prepayId = parment.prepayid;
        req.packageValue = parment.packageStr;
        req.nonceStr = parment.noncestr;
        req.timeStamp = parment.timestamp;
        req.sign = parment.sign;
        if (!WXAPIFactory.createWXAPI(this, parment.appid).sendReq(req)) {
            onPayResult(false, false);
        }
    }

    private void onPayResult(boolean paid, boolean fromCheckout) {
        ToastUtils.show(mContext, paid ? "支付成功" : "支付失败");
        payCompleted(paid);
        if (fromCheckout) {
            // OrderBuyActivity tab 2 is "待配送", tab 1 "待付款".
            startActivity(new Intent(mContext, OrderBuyActivity.class).putExtra("type", paid ? 2 : 1));
            finish();
        }
    }
}
