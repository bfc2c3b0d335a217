/*
 * Sets a six-digit payment password, checked by an SMS code. The phone field is prefilled from
 * stored user data. The code button checks the number and the network, asks the server for a
 * "resetpwd" code, and starts a 60-second countdown on success. Each password widget reports its
 * finished entry into its own string field. Commit checks both entries and the code before getData
 * sends the second entry, the code and the user token, then shows the server message and closes
 * the screen.
 */
package com.zentazo.ui.mine;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentazo.BaseActivity;
import com.zentazo.R;
import com.zentazo.bean.ResponseBase;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;
import com.zentazo.util.ScreenUtil;
import com.zentazo.util.ToastUtils;
import com.zentazo.util.Utils;
import com.zentazo.widget.PayPwdEditText;

public class ModifyPayPwdActivity extends BaseActivity {


    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.ppe_pwd)
    PayPwdEditText ppePwd;
    @BindView(R.id.ppe_pwd2)
    PayPwdEditText ppePwd2;
    @BindView(R.id.btn_register_get_yzm)
    TextView btnGetYzm;
    /**
     * Created in initView, started only after a code request succeeds, cancelled in onDestroy.
     */
    private CountDownTimer timer;
    /**
     * Hold the last entry each widget reported as finished; they stay empty until then.
     */
    private String pwdString1 = "";
    private String pwdString2 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pay_pwd);
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        setTitle("设置提现密码");
        etPhone.setText(Utils.getUserPhone(mContext));

        // Runs 60000 ms and ticks every 1000 ms. The label shows whole seconds left, e.g. 45500 ms
        // left shows "45s".
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Set on every tick so the button takes no taps, and cannot request another code,
                // while counting.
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

        ppePwd.initStyle(R.drawable.bg_pwd_edit_num, 6, 0.33f, R.color.colorLineSep, R.color.textColorMain, 20);
        ppePwd2.initStyle(R.drawable.bg_pwd_edit_num, 6, 0.33f, R.color.colorLineSep, R.color.textColorMain, 20);
        ViewGroup.LayoutParams lp = ppePwd.getLayoutParams();
        // Height is the screen width less twice the horizontal margin, split six ways; e.g. 1080
        // px wide with a 48 px margin gives (1080 - 96) / 6 = 164 px.
        lp.height=(ScreenUtil.getScreenWidth(mContext)-(int)(getResources().getDimension(R.dimen.activity_horizontal_margin)*2))/6;
        ppePwd.setLayoutParams(lp);

        ViewGroup.LayoutParams lp2 = ppePwd2.getLayoutParams();
        lp2.height=(ScreenUtil.getScreenWidth(mContext)-(int)(getResources().getDimension(R.dimen.activity_horizontal_margin)*2))/6;
        ppePwd2.setLayoutParams(lp2);

        ppePwd.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String password) {
                pwdString1 = password;
            }
        });
        ppePwd2.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String password) {
                pwdString2 = password;
            }
        });
    }


    /**
     * Repeats the code check so it also stops on an empty code when called outside the commit
     * path. Only pwdString2 is sent; commit has already checked that both entries are equal.
     */
    @Override
    protected void getData() {

        String yzm = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(yzm)){
            ToastUtils.show(mContext,"请输入验证码");
            return;
        }
        HttpLoad.UserModule.setTransactionpwd(mContext,TAG, Utils.getUserToken(mContext), pwdString2, yzm, new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase response) {
                ToastUtils.show(mContext,response.msg);
                finish();
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {
            }
        });

    }


    @OnClick({R.id.btn_register_get_yzm, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_register_get_yzm:
                getSecurityCode();
                break;
            case R.id.tv_commit:

                // Checks run in order: both entries present, both six characters long, both the
                // same, then a non-empty code.
                if (TextUtils.isEmpty(pwdString1) || TextUtils.isEmpty(pwdString2)) {
                    ToastUtils.show(mContext, "请输入密码！");
                    return;
                }
                if (pwdString1.length() != 6 || pwdString2.length() != 6) {
                    ToastUtils.show(mContext, "请输入6位数字密码！");
                    return;

                }
                if (!pwdString1.equals(pwdString2)) {
                    ToastUtils.show(mContext, "两次输入的密码不一致！");
                    return;
                }
                String yzm = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(yzm)){
                    ToastUtils.show(mContext,"请输入验证码！");
                    return;
                }
                getData();


                break;
        }
    }
    /**
     * Checks run in order: empty number, number format, then network. The progress dialog only
     * shows once all three pass.
     */
    private void getSecurityCode() {
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, "请输入手机号码");
            return;
        }

        if (!Utils.isPhoneNumber(phone)) {
            ToastUtils.show(this, "请输入正确的手机号码");
            return;
        }

        if (!Utils.isNetworkConnected(mContext)) {
            ToastUtils.show(this, "网络异常！");
            return;
        }
        showPD();
        HttpLoad.UserModule.getMessageCode(mContext,TAG,phone,"resetpwd",new ResponseCallback<ResponseBase>(mContext) {

            @Override
            public void onRequestSuccess(ResponseBase response) {
                canclePD();
                // The countdown starts only once the server accepts, so a failed request leaves
                // the button usable straight away.
                timer.start();
                ToastUtils.show(mContext,"短信验证码已发送，请注意查收");
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {
                canclePD();
                ToastUtils.show(mContext,error.message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A running countdown would keep ticking into this screen's views.
        timer.cancel();
    }
}
