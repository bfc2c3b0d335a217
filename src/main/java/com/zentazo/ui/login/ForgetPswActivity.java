/*
 * Resets a password through an SMS code. The user first asks for a code, sent with the purpose
 * "resetpwd" once the phone number passes its checks; when the server accepts, a 60-second
 * countdown locks the button. Submitting checks the phone, code and two matching passwords, then
 * calls the reset endpoint; on success it returns to LoginActivity with the phone number, clears
 * stored user info and closes this screen. The one timer is built in initView during onCreate and
 * is used both by the send flow and by onDestroy.
 */
package com.zentazo.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentazo.BaseActivity;
import com.zentazo.LoginActivity;
import com.zentazo.R;
import com.zentazo.bean.ResponseBase;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;
import com.zentazo.util.ToastUtils;
import com.zentazo.util.Utils;

public class ForgetPswActivity extends BaseActivity {

    private CountDownTimer timer;

    /**
     * These fields are filled by ButterKnife.bind in onCreate and must not be private, because the
     * binding class assigns them directly.
     */
    @BindView(R.id.et_register_phone)
    EditText etRegisterPhone;
    @BindView(R.id.et_register_password)
    EditText etRegisterPassword;
    @BindView(R.id.et_repeat_password)
    EditText etRepeatPassword;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.btn_register_get_yzm)
    TextView btnGetYzm;
    @BindView(R.id.et_register_yzm)
    EditText etRegisterYzm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psw);
        // Must come after setContentView, since the views are looked up in the window's current
        // layout.
        ButterKnife.bind(this);
        setTitle("忘记密码");
        initView();
    }

    private void initView() {
        // Runs 60 s with a tick each second; the label is whole seconds left, e.g. 59400 ms shows
        // "59s" because the division truncates.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The button stays unclickable while counting down; onFinish restores its label
                // and makes it clickable and enabled again.
                btnGetYzm.setClickable(false);
                btnGetYzm.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                btnGetYzm.setText("获取验证码");
                btnGetYzm.setClickable(true);
                btnGetYzm.setEnabled(true);
            }
        };
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A running countdown would keep ticking into this screen's views.
        timer.cancel();
    }

    @OnClick({R.id.btn_register_get_yzm, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_register_get_yzm:
                getSecurityCode();
                break;

            case R.id.tv_commit:
                repeatPsw();
                break;
        }
    }

    /**
     * 发送短信验证码
     */
    private void getSecurityCode() {
        // Checks run in order and stop at the first failure, each with its own toast: empty
        // number, bad number format, then no network.
        String cellphone = etRegisterPhone.getText().toString();
        if (TextUtils.isEmpty(cellphone)) {
            ToastUtils.show(this, "请输入手机号码");
            return;
        }
        if (!Utils.isPhoneNumber(cellphone)) {
            ToastUtils.show(this, "请输入正确的手机号码");
            return;
        }
        // Only the code request checks the network; the reset submit does not.
        if (!Utils.isNetworkConnected(mContext)) {
            ToastUtils.show(this, "网络异常！");
            return;
        }

        showPD();
        HttpLoad.UserModule.getMessageCode(mContext, TAG, cellphone, "resetpwd",
                new ResponseCallback<ResponseBase>(mContext) {
                    @Override
                    public void onRequestSuccess(ResponseBase responseObject) {
                        canclePD();
                        // The countdown starts only after the server accepts, so a failed send
                        // leaves the button usable right away.
                        timer.start();
                        ToastUtils.show(mContext, "短信验证码已发送，请注意查收");
                    }

                    @Override
                    public void onReuquestFailed(ErrorBase errorBase) {
                        canclePD();
                        ToastUtils.show(mContext, errorBase.message);
                    }
                });
    }

    /**
     * 重置密码
     */
    private void repeatPsw() {
        // Final because the success callback puts it into the intent for LoginActivity.
        final String cellphone = etRegisterPhone.getText().toString();
        String securyCode = etRegisterYzm.getText().toString();
        String psw1 = etRegisterPassword.getText().toString();
        String psw2 = etRepeatPassword.getText().toString();

        if (TextUtils.isEmpty(cellphone)) {
            ToastUtils.show(mContext, "请输入手机号码");
            return;
        }
        if (!Utils.isPhoneNumber(cellphone)) {
            ToastUtils.show(mContext, "请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(securyCode)) {
            ToastUtils.show(mContext, "请填写短信验证码");
            return;
        }
        if (TextUtils.isEmpty(psw1)) {
            ToastUtils.show(mContext, "请输入密码");
            return;
        }
        if (TextUtils.isEmpty(psw2)) {
            ToastUtils.show(mContext, "请再次输入密码");
            return;
        }
        // Reached only when both passwords are non-empty; the second one is sent, and it equals
        // the first.
        if (!psw2.equals(psw1)) {
            ToastUtils.show(mContext, "两次输入的密码不一致");
            return;
        }

        showPD();
        HttpLoad.UserModule.forgetPsw(mContext, TAG, cellphone, psw2, securyCode,
                new ResponseCallback<ResponseBase>(mContext) {
                    @Override
                    public void onRequestSuccess(ResponseBase responseObject) {
                        ToastUtils.show(mContext, "密码重置成功！");
                        canclePD();

                        Intent in = new Intent(mContext, LoginActivity.class);
                        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Passes IS_FINISH as false and the phone number, under the shared
                        // PARAM_CELL key, to LoginActivity.
                        in.putExtra(LoginActivity.IS_FINISH, false);
                        in.putExtra(BaseLoginActivity.PARAM_CELL, cellphone);
                        mContext.startActivity(in);

                        // Stored user info is wiped after a reset, so no earlier login stays
                        // saved.
                        Utils.cleanUserInfo(mContext);
                        // Closes this screen so Back does not return to the reset form.
                        finish();
                    }

                    @Override
                    public void onReuquestFailed(ErrorBase errorBase) {
                        canclePD();
                        ToastUtils.show(mContext, errorBase.message);
                    }
                });
    }
}
