/*
 * Runs the real-name verification screen. The "auth" extra picks the mode: 0 gives an editable
 * ID-number and name form with an active commit button. Any other value locks the form and fills
 * it from the stored certificate fetched from the server. On commit the inputs are checked, camera
 * and storage permissions are requested, and the face SDK config is set. FaceLivenessExpActivity
 * is then started with the ID number and name as extras. The SDK is initialized in initView,
 * before setFaceConfig reads the manager's config.
 */
package com.zentazo.ui.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.zentazo.BaseActivity;
import com.zentazo.MyApp;
import com.zentazo.R;
import com.zentazo.bean.ResponseRealCertInfo;
import com.zentazo.net.Constant;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;
import com.zentazo.util.ToastUtils;
import com.zentazo.util.Utils;
import com.zentazo.util.Validates;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.functions.Consumer;

import java.text.ParseException;

public class NewAuthActivity extends BaseActivity {

    @BindView(R.id.et_id_num)
    EditText etIdNum;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    private int auth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_auth);
        ButterKnife.bind(this);
        setTitle("实人认证");
        initView();
    }

    @SuppressLint("NewApi")
    private void initView() {
        // Initializes the face SDK on every creation. setFaceConfig later reads and writes this
        // same manager's config, so this must run before any commit.
        FaceSDKManager.getInstance().initialize(this, Constant.licenseID, Constant.licenseFileName);
        auth = getIntent().getIntExtra("auth", 0);
        // 0 means not yet verified
        if(auth == 0){
            tvCommit.setBackground(mContext.getResources().getDrawable(R.drawable.background_radius_red_gradient));
            tvCommit.setText("认证");
            etIdNum.setEnabled(true);
            etName.setEnabled(true);
            tvCommit.setEnabled(true);
        }else{
            // Any non-zero auth counts as verified. Both inputs and the button are disabled, so
            // onViewClicked cannot be triggered, and the saved values are fetched to fill the
            // locked fields.
            tvCommit.setBackground(mContext.getResources().getDrawable(R.drawable.background_radius_red_light));
            tvCommit.setText("已认证");
            etIdNum.setEnabled(false);
            etName.setEnabled(false);
            tvCommit.setEnabled(false);
            getCertInfo();
        }
    }

    @Override
    protected void getData() {

    }

    /**
     * Fetches the certificate with the user token and writes idcard and realname into the disabled
     * fields. The failure callback does nothing, so on error the fields keep whatever they held.
     */
    private void getCertInfo(){
        HttpLoad.UserModule.getCertiInfo(mContext, TAG, Utils.getUserToken(mContext), new ResponseCallback<ResponseRealCertInfo>(mContext) {
            @Override
            public void onRequestSuccess(ResponseRealCertInfo responseRealCertInfo) {
                etIdNum.setText(responseRealCertInfo.data.idcard);
                etName.setText(responseRealCertInfo.data.realname);
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }

    private void setFaceConfig() {
        // Edits the manager's current config in place and writes it back. It runs only after
        // permissions are granted, right before the liveness screen starts, so that screen uses
        // these settings.
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        // 设置活体动作
        config.setLivenessTypeList(MyApp.livenessList);
        // 设置动作活体是否随机
        config.setLivenessRandom(MyApp.isLivenessRandom);
        config.setBlurnessValue(0.5f);
        config.setBrightnessValue(40f);
        config.setCropFaceValue(400);
        config.setHeadPitchValue(10);
        config.setHeadRollValue(10);
        config.setHeadYawValue(10);
        config.setMinFaceSize(200);
        config.setNotFaceValue(0.6f);
        config.setOcclusionValue(0.5f);
        config.setCheckFaceQuality(true);
        // 人脸解码线程数
        config.setFaceDecodeNumberOfThreads(2);
        FaceSDKManager.getInstance().setFaceConfig(config);
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        // Both inputs are trimmed, so an entry of only spaces is treated as empty.
        final String idCard = etIdNum.getText().toString().trim();
        final String name = etName.getText().toString().trim();

        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.show(mContext, "请输入身份证号");
            return;
        }

        // A ParseException from Validates.isIDCard is reported to the user the same way as an
        // invalid number.
        try {
            if (!Validates.isIDCard(idCard)) {
                ToastUtils.show(mContext, "身份证号不正确");
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            ToastUtils.show(mContext, "身份证号不正确");
            return;
        }

        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(mContext, "请输入您的真实姓名");
            return;
        }

        // The cast requires mContext to be this activity instance.
        RxPermissions rxPermissions = new RxPermissions(((NewAuthActivity)mContext));
        rxPermissions.setLogging(true);
        rxPermissions.request("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                // One Boolean covers both requested permissions. If they are not granted, no
                // config is set, nothing is started, and the user is asked to enable camera access
                // in settings.
                if (granted) {
                    setFaceConfig();
                    Intent intent = new Intent(NewAuthActivity.this, FaceLivenessExpActivity.class);
                    intent.putExtra("idCard", idCard);
                    intent.putExtra("name", name);
                    startActivity(intent);
                } else{
                    ToastUtils.show(mContext, "您没有授权使用相机权限，请在设置中打开授权");
                }
            }
        });
    }
}
