/*
 * Collects feedback text and posts it with the stored user token. The commit button calls getData,
 * which checks login first, then non-empty input, then opens a progress dialog that both callbacks
 * close. On success the screen closes; on failure it stays open with the text still entered, ready
 * to send again.
 */
package com.zentazo.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zentazo.BaseActivity;
import com.zentazo.LoginActivity;
import com.zentazo.R;
import com.zentazo.bean.ResponseBase;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;
import com.zentazo.util.ToastUtils;
import com.zentazo.util.Utils;

/**
 * 意见反馈: sends the entered text and closes on success.
 */
public class FeedBackActivity extends BaseActivity {

    private EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        setTitle("意见反馈");
        etContent = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
    }

    @Override
    protected void getData() {
        // Trimming makes text that is only spaces or line breaks count as empty.
        String content = etContent.getText().toString().trim();
        // Login is checked before the text. A logged-out user is sent to the login screen even
        // with an empty box, and this screen stays open underneath.
        if (!Utils.isLoginUser(mContext)) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(mContext, "请输入反馈内容");
            return;
        }
        showPD();
        HttpLoad.UserModule.feedBack(mContext, TAG, Utils.getUserToken(mContext), content, new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase response) {
                canclePD();
                ToastUtils.show(mContext, "提交成功，感谢您的反馈！");
                finish();
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {
                // Only the dialog is closed here, so the user can tap commit again without
                // retyping.
                canclePD();
            }
        });
    }
}
