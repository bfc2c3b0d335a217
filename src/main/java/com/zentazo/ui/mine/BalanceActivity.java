/*
 * Shows one account's amount and its history log, chosen by the "title" extra, and offers a
 * convert or withdraw action for three of the titles. getData picks the log endpoint from the
 * title, and getBalanceList fills the list. getUserInfo loads the user record to learn the
 * certification state and the fee or rate text shown under the amount. The action button asks for
 * certification when auth is 0, opens TixianActivity for "余额", or posts a conversion for "种子" and
 * "树". Coming back from TixianActivity reloads both log and user info; coming back from
 * AuthActivity reloads only the user info.
 */
package com.zentazo.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zentazo.BaseActivity;
import com.zentazo.R;
import com.zentazo.adapter.BalanceAdapter;
import com.zentazo.bean.Balance;
import com.zentazo.bean.ResponseBalance;
import com.zentazo.bean.ResponseBase;
import com.zentazo.bean.ResponseUser;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;
import com.zentazo.util.ToastUtils;
import com.zentazo.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class BalanceActivity extends BaseActivity {

    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_tixian)
    TextView tvTixian;

    /**
     * This is the adapter's source list and is refilled on every log response.
     */
    private List<Balance> datas = new ArrayList<>();
    private BalanceAdapter adapter;
    @BindView(R.id.tv_name_sub)
    TextView tvNameSub;
    @BindView(R.id.tv_name_dongjie)
    TextView tvNameDongjie;
    @BindView(R.id.tv_dongjie_num)
    TextView tvDongjieNum;
    @BindView(R.id.line111)
    TextView tvLine;
    @BindView(R.id.tv_hint1)
    TextView tvHint1;
    private String title;
    private String hint;
    private String balance;
    /**
     * auth starts at 0 and changes only when getUserInfo succeeds, so a tap on the action button
     * before that shows the certification prompt.
     */
    private int auth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        ButterKnife.bind(this);
        initView();
        setSwipeLayout();
        // The log and the user info are requested separately, so their callbacks may arrive in
        // either order.
        getData();
        getUserInfo();
    }


    private void initView() {
        title = getIntent().getStringExtra("title");
        setTitle(title);
        tvNameSub.setText(title);
        balance = getIntent().getStringExtra("balance");
        // The same balance string is parsed later in getUserInfo to estimate the convertible cash
        // for "种子".
        tvBalance.setText("" + balance);
        // Only "余额", "种子" and "树" show the action button and hint. For "余额" the frozen row and the
        // second hint keep their layout defaults, and any other title hides the action button and
        // the frozen row.
        if (title.equals("余额") || title.equals("种子") || title.equals("树")) {
            tvTixian.setVisibility(View.VISIBLE);
            tvHint.setVisibility(View.VISIBLE);
            if (title.equals("种子")) {
                tvTixian.setText("转换现金");
                tvNameDongjie.setVisibility(View.GONE);
                tvDongjieNum.setVisibility(View.GONE);
                tvLine.setVisibility(View.GONE);
                tvHint1.setVisibility(View.VISIBLE);
            } else if (title.equals("树")) {
                tvTixian.setText("转换果实");
                tvNameDongjie.setVisibility(View.VISIBLE);
                tvDongjieNum.setVisibility(View.VISIBLE);
                tvLine.setVisibility(View.VISIBLE);
                // The frozen amount comes from the stored user info at start-up. getUserInfo later
                // saves a fresh copy but does not redisplay this value.
                tvDongjieNum.setText(Utils.getUserInfo(mContext).freeze_score);
            }

        } else {
            tvTixian.setVisibility(View.GONE);
            tvNameDongjie.setVisibility(View.GONE);
            tvDongjieNum.setVisibility(View.GONE);

        }
    }

    @Override
    public void back(View v) {
        super.back(v);
        // Result code 6666 is set for the caller when leaving through the back control.
        setResult(6666);
    }

    @Override
    protected void getData() {

        // A title outside the four known ones leaves url as null, and it is passed on unchanged.
        String url = null;
        if ("余额".equals(title)) {
            url = "https://shop.example/app/api/user/moneyLog";
        } else if ("果实".equals(title)) {
            url = "https://shop.example/app/api/user/bountyLog";
        } else if ("种子".equals(title)) {
            url = "https://shop.example/app/api/user/voucherLog";
        } else if ("树".equals(title)) {
            url = "https://shop.example/app/api/user/scoreLog";
        }

        getBalanceList(url);
    }

    private void getBalanceList(String url) {
        HttpLoad.UserModule.getBalanceList(mContext, TAG, Utils.getUserToken(mContext), url, String.valueOf(pagination.currentPage), String.valueOf(pagination.pageSize), new ResponseCallback<ResponseBalance>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBalance response) {
                // The old rows are cleared before the null check, so a refresh that returns no
                // data empties the list.
                if (isRefresh) {
                    datas.clear();
                }
                if (response.data != null) {
                    // The number of rows this page returned is stored in
                    // pagination.currentPageNum, for example 20 for a full page of size 20.
                    pagination.currentPageNum = response.data.size();
                    datas.addAll(response.data);
                    if (adapter == null) {
                        adapter = new BalanceAdapter(mContext, datas);
                        listView.setLayoutManager(new LinearLayoutManager(mContext));
                        listView.setAdapter(adapter);
                    } else {
                        adapter.setDatas(datas);
                    }
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }

    @OnClick(R.id.tv_tixian)
    public void onViewClicked() {
        // Certification is checked first for every title, before the title decides the action.
        if (auth == 0) {
            new MaterialDialog.Builder(mContext)
                    .title(R.string.tip)
                    .content("您还未进行实名认证，去认证？")
                    .positiveText("确定")
                    .negativeText("取消")
                    .canceledOnTouchOutside(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Request code 6666 brings the user back through onActivityResult,
                            // which then refreshes auth via getUserInfo.
                            startActivityForResult(new Intent(mContext, AuthActivity.class), 6666);
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        }
                    }).show();
        } else if (title.equals("余额")) {
            Intent intent = new Intent(mContext, TixianActivity.class);
            // The displayed balance and the fee hint are passed to TixianActivity as text. Request
            // code 555 makes onActivityResult reload both the log and the user info.
            intent.putExtra("balance", tvBalance.getText().toString());
            intent.putExtra("hint", tvHint.getText().toString());
            startActivityForResult(intent, 555);
        } else if (title.equals("种子")) {
            switchToCash(title);
        } else if (title.equals("树")) {
            switchToCash(title);
        }
    }


    /**
     * Both conversions share one call and differ only in the endpoint. On success the server
     * message is shown, but neither the amount nor the log is reloaded.
     */
    private void switchToCash(String type) {
        String url = null;
        if (type.equals("树")) {
            url = "https://shop.example/app/api/user/scoreToBounty";
        } else if (type.equals("种子")) {
            url = "https://shop.example/app/api/user/voucherToMoney";
        }
        HttpLoad.UserModule.switchToCash(mContext, TAG, Utils.getUserToken(mContext), url, new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase response) {
                ToastUtils.show(mContext, response.msg);
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatch uses the request code alone, so these reloads also run when the started screen
        // was cancelled.
        if (requestCode == 555) {
            isRefresh = true;
            getData();
            getUserInfo();
        } else if (requestCode == 6666) {
            getUserInfo();
        }
    }

    private void getUserInfo() {
        HttpLoad.UserModule.getUserInfo(mContext, getClass().getSimpleName(), Utils.getUserToken(mContext), String.valueOf(Utils.getUserID(mContext)), new ResponseCallback<ResponseUser>(mContext) {
            @Override
            public void onRequestSuccess(ResponseUser response) {
                if (response.data != null) {
                    Utils.saveUserInfo(mContext, response.data);

                    auth = response.data.auth;

                    if ("种子".equals(title)) {
                        // zhong2money_fee is a fraction shown as a percentage, so 0.05 is
                        // displayed as 5.0%.
                        tvHint.setText("温馨提示：需要扣除" + (Double.parseDouble(response.data.zhong2money_fee) * 100) + "%的转换手续费");
                        // The estimate is the balance times the zhong2money rate, formatted to two
                        // decimals, so a balance of 100 at rate 0.9 shows 90.00.
                        tvHint1.setText("可转化现金"+String.format("%.2f",Double.parseDouble(balance)*Double.parseDouble(response.data.zhong2money))+"元");
                    } else if ("树".equals(title)) {
                        // tree2guo is shown as received, as the number of fruits one tree converts
                        // into.
                        tvHint.setText("温馨提示：1棵树可以转化" + response.data.tree2guo + "个果实");
                    } else if ("余额".equals(title)) {
                        // handingfee is likewise a fraction, so 0.01 is displayed as 1.0%.
                        tvHint.setText("温馨提示：需要扣除" + (Double.parseDouble(response.data.handingfee) * 100) + "%的提现手续费");
                    }
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {
                canclePD();
            }
        });
    }
}
