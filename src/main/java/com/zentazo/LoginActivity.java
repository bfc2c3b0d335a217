package com.zentazo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zentazo.ui.login.BaseLoginActivity;
import com.zentazo.ui.login.ForgetPswActivity;
import com.zentazo.ui.login.RegisterActivity;
import com.zentazo.util.ToastUtils;
import com.zentazo.util.Utils;

/**
 * Phone and password login. Screens that need a user start it (some for a result); after a login
 * BaseLoginActivity brings it back with CLEAR_TOP, and it closes with RESULT_OK so the user is
 * back on the page that asked. Needs launchMode singleTop so that return arrives in onNewIntent.
 */
public class LoginActivity extends BaseLoginActivity implements View.OnClickListener {

    /**
     * Extra key. Register and password reset send false with the phone under PARAM_CELL: the
     * screen stays open with the phone filled in. Without it, the return means a login succeeded.
     */
    public static final String IS_FINISH = "is_finish";

    private EditText etPhone;
    private EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitle("登录");
        etPhone = (EditText) findViewById(R.id.et_phone);
        etPassword = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.tv_login).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_forget_psw).setOnClickListener(this);
        fillPhone(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.getBooleanExtra(IS_FINISH, true)) {
            sendBroadcast(new Intent("refreshMineInfo")); // Mine shows the new user
            sendBroadcast(new Intent("refreshOrderNum"));
            setResult(RESULT_OK);
            finish();
        } else {
            fillPhone(intent);
        }
    }

    private void fillPhone(Intent intent) {
        String cell = intent.getStringExtra(PARAM_CELL);
        if (!TextUtils.isEmpty(cell)) {
            etPhone.setText(cell);
            etPassword.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                String cell = etPhone.getText().toString().trim();
                String password = etPassword.getText().toString();
                if (!Utils.isPhoneNumber(cell)) {
                    ToastUtils.show(mContext, TextUtils.isEmpty(cell) ? "请输入手机号码" : "请输入正确的手机号码");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.show(mContext, "请输入密码");
                    return;
                }
                login(cell, password);
                break;
            case R.id.tv_register:
                startActivity(new Intent(mContext, RegisterActivity.class));
                break;
            case R.id.tv_forget_psw:
                startActivity(new Intent(mContext, ForgetPswActivity.class));
                break;
        }
    }
}
