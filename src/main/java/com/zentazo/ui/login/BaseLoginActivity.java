/*
 * Signs a user in with a phone number and password, stores the user data the server returns, and
 * goes back to LoginActivity. login shows a progress dialog, calls the login endpoint, and on
 * success wipes the stored user info before saving the token and user info, then opens
 * LoginActivity with CLEAR_TOP.
 */
package com.zentazo.ui.login;

import android.content.Intent;
import android.os.Bundle;

import com.zentazo.BaseActivity;
import com.zentazo.LoginActivity;
import com.zentazo.bean.LoginResult;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;
import com.zentazo.util.Utils;

public class BaseLoginActivity extends BaseActivity {

    public static final String IS_LOGIN = "is_login";
    /**
     * Intent extra key used by the register and password-reset screens to pass the phone number to
     * LoginActivity.
     */
    public static final String PARAM_CELL = "param_cell";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getData() {

    }

    protected void login(String cell, String password) {
        showPD();
        HttpLoad.UserModule.login(this, TAG, cell, password,
                new ResponseCallback<LoginResult>(this) {
                    @Override
                    public void onRequestSuccess(final LoginResult responseObject) {
                        canclePD();
                        // Clearing first means nothing from an earlier account stays stored next
                        // to the new data.
                        Utils.cleanUserInfo(mContext);
                        Utils.saveUserToken(mContext, responseObject.data.userinfo);
                        Utils.saveUserInfo(mContext, responseObject.data.userinfo);
                        toOriginalPage();
                    }

                    @Override
                    public void onReuquestFailed(ErrorBase errorBase) {
                        // A failed login only closes the dialog; no message is shown here.
                        canclePD();
                    }
                });
    }

    private void toOriginalPage() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        // CLEAR_TOP finishes every activity above an existing LoginActivity in the task and brings
        // it forward.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }
}
