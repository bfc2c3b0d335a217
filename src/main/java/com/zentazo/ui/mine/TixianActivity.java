/*
 * Shows a balance and hint passed in as intent extras, lets the user pick one of two checkboxes
 * and enter an amount and an account, then submits them through HttpLoad.UserModule.tixian. The
 * confirm click runs tixian(), which checks the input and opens a password dialog. The dialog's
 * finish listener stores the password in transactionpwd and calls commit(). On success the screen
 * shows the server's message, sets result code 555 and finishes; one specific failure message
 * opens ModifyPayPwdActivity instead. ButterKnife must bind the views in onCreate before initView
 * reads them.
 */
package com.zentazo.ui.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zentazo.BaseActivity;
import com.zentazo.R;
import com.zentazo.bean.ResponseBase;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;
import com.zentazo.util.ToastUtils;
import com.zentazo.util.Utils;
import com.zentazo.widget.PayPwdEditText;

/**
 * 提现功能
 */

public class TixianActivity extends BaseActivity {
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.et_tixian_money)
    EditText etTixianMoney;
    @BindView(R.id.et_zfb_account)
    EditText etZfbAccount;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    /**
     * Looked up again from each new dialog in tixian(), so it refers to the widget of the most
     * recently opened dialog.
     */
    private PayPwdEditText payPwdEditText;
    private TextView forgetPayPwdTextview;
    private String balance;
    private String transactionpwd;
    /**
     * Set to 1 when cbZhifubao becomes checked and 2 when cbWeixin does; it starts at 1 to match
     * cbZhifubao being checked in initView.
     */
    private int payType = 1;//支付方式
    @BindView(R.id.weixin_pay_rb)
    CheckBox cbWeixin;
    @BindView(R.id.zhifubao_pay_rb)
    CheckBox cbZhifubao;

    @Override
    protected void getData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian);
        // Binding has to come before initView, which dereferences the @BindView fields and would
        // find them null otherwise.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        balance = getIntent().getStringExtra("balance");
        // If the extra is absent, balance is null and string concatenation displays the text
        // "null".
        tvBalance.setText("可提现金额：" + balance);
        tvHint.setText(getIntent().getStringExtra("hint"));
        // Checked before any listener is attached, so no callback runs and payType keeps its
        // initial value of 1.
        cbZhifubao.setChecked(true);
        cbZhifubao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The two listeners make the boxes act as a radio pair: checking one unchecks the
                // other, whose listener then sees false and does nothing, so the calls don't
                // recurse; setChecked(true) on an already-checked box fires no callback.
                if (isChecked) {
                    payType = 1;
                    cbZhifubao.setChecked(true);
                    cbWeixin.setChecked(false);
                }
            }
        });
        cbWeixin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payType = 2;
                    cbWeixin.setChecked(true);
                    cbZhifubao.setChecked(false);
                }
            }
        });
    }

    @OnClick(R.id.tv_comfirm)
    public void onViewClicked() {
        tixian();
    }

    @SuppressLint("CutPasteId")
    private void tixian() {
        String money = etTixianMoney.getText().toString();
        String zhifubaoAccount = etZfbAccount.getText().toString();
        if (TextUtils.isEmpty(money)) {
            ToastUtils.show(mContext, "请输入提现金额！");
            return;
        }
        // The account is accepted only if Utils classifies it as an email or a phone number;
        // anything else shows a toast and opens no dialog.
        if (Utils.isEmail(zhifubaoAccount) || Utils.isPhoneNumber(zhifubaoAccount)) {
            MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                    .title(R.string.input_takecash_pwd)
                    .customView(R.layout.input_dialog_lyaout, true)
                    .build();
            payPwdEditText = (PayPwdEditText) dialog.getCustomView().findViewById(R.id.ppet);
            forgetPayPwdTextview = (TextView) dialog.getCustomView().findViewById(R.id.forget_pay_pwd_tv);
            payPwdEditText.initStyle(R.drawable.bg_pwd_edit_num, 6,
                    0.33f, R.color.colorLineSep, R.color.textColorMain, 20);
            //密码输入完成监听
            payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
                @Override
                public void onFinish(String number) {
                    // Closes the dialog, then keeps the entered password and submits it with the
                    // account text captured when the dialog was opened.
                    dialog.dismiss();
                    transactionpwd = number;
                    commit(zhifubaoAccount, transactionpwd);
                }
            });
            dialog.show();
            // Posted 100 ms later on this thread's looper, so setFocus runs after show() has
            // returned and the dialog's window exists.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    payPwdEditText.setFocus();
                }
            }, 100);
            forgetPayPwdTextview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ModifyPayPwdActivity.class);
                    mContext.startActivity(intent);
                }
            });
        } else {
            ToastUtils.show(mContext, "请输入正确的支付宝账号！");
        }
    }

    private void commit(String zhifubaoAccount, String transactionpwd) {
        // Reads the amount field again at submit time and sends the fixed channel string "alipay"
        // along with the token, amount, account and password.
        HttpLoad.UserModule.tixian(mContext, TAG, Utils.getUserToken(mContext), etTixianMoney.getText().toString(), zhifubaoAccount,
                "alipay", transactionpwd, new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase responseBase) {
                ToastUtils.show(mContext, responseBase.msg);
                setResult(555);
                finish();
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {
                // Only this exact server message leads to the password screen; no other failure is
                // handled in this method.
                if (error.message.equals("请先设置交易密码!")) {
                    Intent intent = new Intent(mContext, ModifyPayPwdActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
