/*
 * Settings screen whose five rows share one click handler that switches on the view id. About and
 * version each make a request and show the answer in a dialog or toast. Dialling and logging out
 * first pass through confirm, a two-button dialog. versionName is read once in onCreate and later
 * compared with the server's latest version.
 */
package com.zentazo.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zentazo.BaseActivity;
import com.zentazo.LoginActivity;
import com.zentazo.MainActivity;
import com.zentazo.R;
import com.zentazo.bean.AboutUs;
import com.zentazo.bean.ResponseVision;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;
import com.zentazo.util.CacheUtils;
import com.zentazo.util.ToastUtils;
import com.zentazo.util.Utils;

/**
 * 设置: about us, version check, clear cache, call the service line and log out.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Number passed to Utils.dial from the service row.
     */
    private static final String SERVICE_PHONE = "10000000000";
    /**
     * Stays empty if the package lookup fails. The label then shows just "v".
     */
    private String versionName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitle("设置");
        try {
            // getPackageInfo throws if the package name is not found. That is caught, and the
            // empty default is kept.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            // stays empty
        }
        ((TextView) findViewById(R.id.tv_version)).setText("v" + versionName);
        // Each of the five rows uses this activity as its listener. onClick tells them apart by
        // id.
        for (int id : new int[]{R.id.tv_about, R.id.rl_version, R.id.tv_clear_cache, R.id.tv_service, R.id.tv_logout}) {
            findViewById(id).setOnClickListener(this);
        }
        // Set only once here. The row does not reappear if the user logs in while this screen is
        // open.
        findViewById(R.id.tv_logout).setVisibility(Utils.isLoginUser(mContext) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void getData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_about:
                HttpLoad.UserModule.aboutUs(mContext, TAG, new ResponseCallback<AboutUs>(mContext) {
                    @Override
                    public void onRequestSuccess(AboutUs response) {
                        // A missing data field or content gives an empty dialog instead of a
                        // crash.
                        String content = response.data == null || response.data.content == null ? "" : response.data.content;
                        new MaterialDialog.Builder(mContext).title("关于我们").content(Html.fromHtml(content))
                                .positiveText("确定").show();
                    }

                    @Override
                    public void onReuquestFailed(ErrorBase errorBase) {
                    }
                });
                break;
            case R.id.rl_version:
                HttpLoad.UserModule.getVision(mContext, TAG, new ResponseCallback<ResponseVision>(mContext) {
                    @Override
                    public void onRequestSuccess(ResponseVision response) {
                        // A missing data field counts the same as an empty value.
                        String latest = response.data == null ? null : response.data.value;
                        // Plain string equality: the app is up to date only when the server value
                        // matches exactly. For example, 1.2 against 1.2.0 reports a new version,
                        // and so does any other differing value.
                        if (TextUtils.isEmpty(latest) || latest.equals(versionName)) {
                            ToastUtils.show(mContext, "当前已是最新版本");
                        } else {
                            ToastUtils.show(mContext, "发现新版本：v" + latest);
                        }
                    }

                    @Override
                    public void onReuquestFailed(ErrorBase errorBase) {
                    }
                });
                break;
            case R.id.tv_clear_cache:
                CacheUtils.clearCache();
                ToastUtils.show(mContext, "缓存已清除");
                break;
            case R.id.tv_service:
                confirm("您确定要拨打客服电话吗？", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The dial intent opens the dialer with the number filled in, so the user
                        // still presses call.
                        Utils.dial(mContext, SERVICE_PHONE);
                    }
                });
                break;
            case R.id.tv_logout:
                confirm("您确定要退出登录吗？", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Clears the whole "user" preference file, not just the login keys.
                        Utils.cleanUserInfo(mContext);
                        // Back to a fresh start screen, with the login screen above it.
                        Intent main = new Intent(mContext, MainActivity.class);
                        // Clears any activities above an existing main screen so the user lands on
                        // a fresh one.
                        main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Main is started first and login is placed on top, so backing out of
                        // login lands on main.
                        startActivities(new Intent[]{main, new Intent(mContext, LoginActivity.class)});
                        finish();
                    }
                });
                break;
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside it. Cancel just closes it, and only the
     * positive button runs onPositive.
     */
    private void confirm(String content, MaterialDialog.SingleButtonCallback onPositive) {
        new MaterialDialog.Builder(mContext)
                .title(R.string.tip)
                .content(content)
                .positiveText("确定")
                .negativeText("取消")
                .canceledOnTouchOutside(false)
                .onPositive(onPositive)
                .show();
    }
}
