/*
 * Shows the real-name certification form. An "auth" intent extra of 0 leaves every field and the
 * commit button enabled. Any other value disables them and fills the ID number, name and phone
 * from the server through getCertInfo. Tapping commit runs getData, which checks the ID number,
 * name and phone and sends them for certification. On success it broadcasts "refreshMineInfo",
 * sets result code 6666 and closes.
 */
package com.zentazo.ui.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentazo.BaseActivity;
import com.zentazo.R;
import com.zentazo.bean.ResponseBase;
import com.zentazo.bean.ResponseRealCertInfo;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;
import com.zentazo.util.ToastUtils;
import com.zentazo.util.Utils;
import com.zentazo.util.Validates;

import java.text.ParseException;

public class AuthActivity extends BaseActivity {


    @BindView(R.id.et_id_num)
    EditText etIdNum;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_bank)
    EditText etBank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        ButterKnife.bind(this);
        setTitle("实名认证");

        initView();
    }

    /**
     * This is the certification state passed by the caller; a missing extra also yields 0, the
     * uncertified case.
     */
    private int auth;

    @SuppressLint("NewApi")
    private void initView() {
        auth = getIntent().getIntExtra("auth", 0);
        Log.v(TAG, auth + "");
        // Only 0 gives the editable form; any non-zero value, not just 1, shows the read-only
        // certified view.
        if (auth == 0) {
            tvCommit.setBackground(mContext.getResources().getDrawable(R.drawable.background_radius_red_gradient));
            tvCommit.setText("认证");
            etIdNum.setEnabled(true);
            etName.setEnabled(true);
            tvCommit.setEnabled(true);
            etPhone.setEnabled(true);
            etBank.setEnabled(true);
        } else {
            tvCommit.setBackground(mContext.getResources().getDrawable(R.drawable.background_radius_red_light));
            tvCommit.setText("已认证");
            etIdNum.setEnabled(false);
            etName.setEnabled(false);
            tvCommit.setEnabled(false);
            etPhone.setEnabled(false);
            etBank.setEnabled(false);
            getCertInfo();
        }
    }

    @Override
    protected void getData() {
        // Values are trimmed, so input made only of spaces counts as empty.
        String cardNum = etIdNum.getText().toString().trim();
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String bank = etBank.getText().toString().trim();
        if (TextUtils.isEmpty(cardNum)) {
            ToastUtils.show(mContext, "请输入身份证号");
            return;
        } else {
            try {
                // Validates.isIDCard can throw ParseException, and that case is handled the same
                // way as a failed check.
                if (!Validates.isIDCard(cardNum)) {
                    ToastUtils.show(mContext, "身份证号不正确");
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                ToastUtils.show(mContext, "身份证号不正确");
                return;
            }
        }

        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(mContext, "请输入您的真实姓名");
            return;
        }
        // Phone is checked only for presence, with no format check.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(mContext, "请输入您的手机号");
            return;
        }


        HttpLoad.UserModule.certification(mContext, TAG, Utils.getUserToken(mContext), cardNum, name, phone, new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase response) {
                ToastUtils.show(mContext, response.msg);
                // Screens listening for "refreshMineInfo" are told to reload, and the caller
                // receives result code 6666 before this screen closes.
                sendBroadcast(new Intent("refreshMineInfo"));
                setResult(6666);
                finish();
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        getData();
    }

    private void getCertInfo() {

        HttpLoad.UserModule.getCertiInfo(mContext, TAG, Utils.getUserToken(mContext), new ResponseCallback<ResponseRealCertInfo>(mContext) {
            @Override
            public void onRequestSuccess(ResponseRealCertInfo response) {
                etIdNum.setText(response.data.idcard);
                etName.setText(response.data.realname);
                // An empty phone from the server hides the phone field instead of showing it
                // blank.
                if (!TextUtils.isEmpty(response.data.phone)) {
                    etPhone.setText(response.data.phone);
                    etPhone.setVisibility(View.VISIBLE);
                } else {
                    etPhone.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }
}
