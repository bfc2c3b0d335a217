package com.zentazo.ui.mine;

import android.os.Bundle;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.zentazo.BaseActivity;
import com.zentazo.R;
import com.zentazo.util.ToastUtils;

/**
 * Face liveness step of the real-person check, started by NewAuthActivity with the "idCard" and
 * "name" extras. It can only run once the face SDK's licence check has passed; that check refuses,
 * so the screen reports the refusal and nothing is certified.
 */
public class FaceLivenessExpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_liveness_exp);
        setTitle("实人认证");
        if (!FaceSDKManager.getInstance().isInitialized()) {
            ((TextView) findViewById(R.id.tv_message)).setText("人脸识别授权失败，无法进行实人认证");
            ToastUtils.show(mContext, "人脸识别授权失败");
        }
    }

    @Override
    protected void getData() {

    }
}
