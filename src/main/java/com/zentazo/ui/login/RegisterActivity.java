/*
 * Registers a new account by phone number, SMS code and password. Requesting a code, with the
 * purpose "register", requires a valid number, a network connection and the agreement checkbox;
 * when the server accepts, a 60-second countdown locks the button. Submitting checks the phone,
 * code and two matching passwords, calls the register endpoint, and on success opens LoginActivity
 * with the phone number. Tapping the agreement row opens the agreement page in WebviewActivity. As
 * a location listener, the screen keeps the city from any non-null location it receives.
 */
package com.zentazo.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.zentazo.BaseActivity;
import com.zentazo.LoginActivity;
import com.zentazo.MyApp;
import com.zentazo.R;
import com.zentazo.WebviewActivity;
import com.zentazo.bean.ResponseBase;
import com.zentazo.listener.MyLocationListener;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;
import com.zentazo.util.ToastUtils;
import com.zentazo.util.Utils;

public class RegisterActivity extends BaseActivity implements MyLocationListener {

    private CountDownTimer timer;

    @BindView(R.id.et_register_phone)
    EditText etRegisterPhone;
    @BindView(R.id.et_register_password)
    EditText etRegisterPassword;
    @BindView(R.id.et_repeat_password)
    EditText etRepeatPassword;
    @BindView(R.id.et_register_yzm)
    EditText etRegisterYzm;
    @BindView(R.id.checkBox1)
    CheckBox checkBox1;
    @BindView(R.id.ll_agreement)
    LinearLayout llAgreement;
    @BindView(R.id.btn_register_get_yzm)
    TextView btnGetYzm;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_id_num)
    EditText etIdNum;
    @BindView(R.id.et_name)
    EditText etName;

    /**
     * Starts empty and changes only when getLocation receives a non-null location.
     */
    private String cityName = "";
    private String idCardNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initView();
        setTitle("注册");
    }

    /**
     * Starts a lookup only when the app holds no location yet; the client is initialized before
     * starting, and this activity receives the result.
     */
    private void startLocation() {
        if (MyApp.getInstance().getLocation() == null) {
            MyApp.getInstance().initLocation();
            MyApp.getInstance().startLocation(this);
        }
    }

    private void initView() {
        // Same 60 s, one-second countdown as the password reset screen: e.g. 59400 ms left shows
        // "59s", and onFinish makes the button usable again.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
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

    /**
     * 发送短信验证码
     */
    private void getSecurityCode() {
        String cellphone = etRegisterPhone.getText().toString();
        if (TextUtils.isEmpty(cellphone)) {
            ToastUtils.show(this, "请输入手机号码");
            return;
        }
        if (!Utils.isPhoneNumber(cellphone)) {
            ToastUtils.show(this, "请输入正确的手机号码");
            return;
        }
        if (!Utils.isNetworkConnected(mContext)) {
            ToastUtils.show(this, "网络异常！");
            return;
        }
        // The agreement is checked only before a code is sent; register() does not check it again.
        if (!checkBox1.isChecked()) {
            ToastUtils.show(mContext, "请同意用户注册协议！");
            return;
        }
        showPD();
        // The "register" purpose tells the server which kind of code to send, unlike "resetpwd" on
        // the reset screen.
        HttpLoad.UserModule.getMessageCode(mContext, TAG, cellphone, "register",
                new ResponseCallback<ResponseBase>(mContext) {
                    @Override
                    public void onRequestSuccess(ResponseBase responseObject) {
                        canclePD();
                        // The countdown starts only after the server accepts, so a failed send
                        // leaves the button clickable.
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

    private void register() {
        // Final because the success callback passes it to LoginActivity.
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
        // Reached only when both passwords are non-empty; psw2 is the one sent.
        if (!psw2.equals(psw1)) {
            ToastUtils.show(mContext, "两次输入的密码不一致");
            return;
        }

        showPD();
        HttpLoad.UserModule.register(mContext, TAG, cellphone, psw2, securyCode, "",
                new ResponseCallback<ResponseBase>(mContext) {
                    @Override
                    public void onRequestSuccess(ResponseBase responseObject) {
                        ToastUtils.show(mContext, "注册成功！");
                        canclePD();

                        // This screen neither clears user info nor calls finish, but CLEAR_TOP
                        // still removes it if a LoginActivity sits below it in the task.
                        Intent in = new Intent(mContext, LoginActivity.class);
                        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Passes IS_FINISH as false and the phone number under the shared
                        // PARAM_CELL key.
                        in.putExtra(LoginActivity.IS_FINISH, false);
                        in.putExtra(BaseLoginActivity.PARAM_CELL, cellphone);
                        mContext.startActivity(in);
                    }

                    @Override
                    public void onReuquestFailed(ErrorBase errorBase) {
                        canclePD();
                        ToastUtils.show(mContext, errorBase.message);
                    }
                });
    }

    @OnClick({R.id.btn_register_get_yzm, R.id.tv_commit,R.id.ll_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_register_get_yzm:
                getSecurityCode();
                break;

            case R.id.tv_commit:
                register();
                break;
            // Opens the agreement page with an empty "image" extra; the title and url go in the
            // other two extras.
            case R.id.ll_agreement:
                Intent in=new Intent(mContext, WebviewActivity.class);
                in.putExtra("url", "http://shop.example/xieyi.html");
                in.putExtra("title","用户服务协议、隐私政策");
                in.putExtra("image","");
                mContext.startActivity(in);
                break;
        }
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

    @Override
    public void getLocation(AMapLocation aMapLocation) {
        // A null location is ignored, so the last known city is kept.
        if (aMapLocation != null){
            cityName = aMapLocation.getCity();
        }
    }
}
