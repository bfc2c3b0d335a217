/*
 * Pays an entered amount to one offline store through Alipay or WeChat Pay. The store id comes
 * from the "id" intent extra; it is used to show the store name and is sent with the payment
 * request. Two check boxes act as a radio pair that keeps payType in sync. On submit, payType
 * decides which server call fetches the payment parameters, and those parameters go to the payment
 * methods inherited from PaymentMethodBaseActivity. The activity stays registered on EventBus from
 * onCreate to onDestroy, so a WeChat success event can close it.
 */
package com.zentazo.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentazo.LoginActivity;
import com.zentazo.PaymentMethodBaseActivity;
import com.zentazo.R;
import com.zentazo.bean.EventEntity;
import com.zentazo.bean.ResponseAliPayInfo;
import com.zentazo.bean.ResponseStore;
import com.zentazo.bean.ResponseWxPayInfo;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;
import com.zentazo.util.ToastUtils;
import com.zentazo.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 线下付款
 */
public class OfflinePayActivity extends PaymentMethodBaseActivity {


    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.zhifubao_pay_rb)
    CheckBox cbZhifubao;
    @BindView(R.id.weixin_pay_rb)
    CheckBox cbWeixin;


    /**
     * Must match the box that starts checked; it starts as Alipay because initView checks
     * cbZhifubao.
     */
    private String payType = "alipay";

    /**
     * Zero when no id extra was passed; in that case no store name is fetched.
     */
    private int storeId;
    private String storeName;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_pay);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        storeId = getIntent().getIntExtra("id", 0);
        if (storeId != 0) {
            getCompanyInfo();
        }
        // Checked before any listener is attached, so this sets the default without running the
        // Alipay listener.
        cbZhifubao.setChecked(true);
        cbZhifubao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only a box that becomes checked acts: it sets payType and clears the other box;
                // unchecking a box by itself leaves payType unchanged.
                if (b) {
                    payType = "alipay";
                    cbZhifubao.setChecked(true);
                    cbWeixin.setChecked(false);
                }
            }
        });

        cbWeixin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    payType = "wechat";
                    cbWeixin.setChecked(true);
                    cbZhifubao.setChecked(false);
                }
            }
        });

    }


    @Override
    protected void getData() {

    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        // A guest is sent to login, and nothing is submitted.
        if (!Utils.isLoginUser(mContext)) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        // The amount is sent exactly as typed; only a completely empty field is rejected here.
        if (TextUtils.isEmpty(etMoney.getText().toString())) {
            ToastUtils.show(mContext, "请输入付款金额！");
            return;
        }
        if ("alipay".equals(payType)) {
            getAliPayInfo();
        } else if ("wechat".equals(payType)) {
            getWxPayInfo();

        }

    }
    private void getAliPayInfo() {
        // Sends the user token, payType, the raw amount text and the store id as a string; with
        // storeId 0 the request carries "0".
        HttpLoad.ProductModule.offlineAliPay(mContext, TAG, Utils.getUserToken(mContext), payType,etMoney.getText().toString(), String.valueOf(storeId), new ResponseCallback<ResponseAliPayInfo>(mContext) {
            @Override
            public void onRequestSuccess(ResponseAliPayInfo bean) {
                if(bean.data!=null){

                    // Only a response with data starts the Alipay flow; a response without data,
                    // or a failed request, ends silently here.
                    pay(payType,bean.data);
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBean) {

            }
        });
    }

    private void getWxPayInfo() {
        HttpLoad.ProductModule.offlineWxPay(mContext, TAG, Utils.getUserToken(mContext), payType,etMoney.getText().toString(),  String.valueOf(storeId), new ResponseCallback<ResponseWxPayInfo>(mContext) {
            @Override
            public void onRequestSuccess(ResponseWxPayInfo bean) {
                if(bean.data!=null){

                    // Hands the WeChat parameters to the inherited wxPay; this screen closes
                    // later, when a "type_wx_pay_success" event arrives.
                    wxPay(bean.data);
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBean) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    //微信支付回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventEntity eventEntity) {
        // Delivered on the main thread, so finish runs on the UI thread; all other event types are
        // ignored.
        switch (eventEntity.getType()) {
            case "type_wx_pay_success":
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void payCompleted(boolean isSuccess) {

    }

    private void getCompanyInfo() {
        // Fills in the store name from the server; if the body has no data, the label keeps its
        // layout text.
        HttpLoad.StoreModule.getCompanyInfo(mContext, TAG, String.valueOf(storeId), new ResponseCallback<ResponseStore>(mContext) {
            @Override
            public void onRequestSuccess(ResponseStore bean) {
                if (bean.data != null) {
                    tvStoreName.setText(bean.data.title);
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBean) {

            }
        });
    }

}
