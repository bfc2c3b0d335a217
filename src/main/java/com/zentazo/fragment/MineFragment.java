/*
 * Builds the signed-in user's profile page and sends each tap on it to the matching screen.
 * onCreateView binds the views, loads the user record (getData) and the order counts
 * (getOrderNum), and registers a receiver so other screens can ask for either reload by broadcast.
 * getData fills the header and the four balance figures. It also stores the online and offline
 * store records, which the click handler later reads to choose between opening a screen and
 * showing a toast. Changing the avatar is a chain of calls: a head tap opens the picker,
 * onActivityResult hands the pick to refreshImage, the upload reports to onUpLoadSuccess, and
 * modifyAvatar saves the URL and reloads the page. onDestroyView undoes the binding and the
 * receiver registration made in onCreateView.
 */
package com.zentazo.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zentazo.R;
import com.zentazo.bean.ResponseBase;
import com.zentazo.bean.ResponseOrderNum;
import com.zentazo.bean.ResponseStore;
import com.zentazo.bean.ResponseUser;
import com.zentazo.bean.UserBean;
import com.zentazo.listener.UpLoadImage2OssListener;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;
import com.zentazo.ui.mine.AddressManageActivity;
import com.zentazo.ui.mine.AuthActivity;
import com.zentazo.ui.mine.BalanceActivity;
import com.zentazo.ui.mine.BusinessJoinActivity;
import com.zentazo.ui.mine.BusinessManageActivity;
import com.zentazo.ui.mine.BusinessQrCodeActivity;
import com.zentazo.ui.mine.FeedBackActivity;
import com.zentazo.ui.mine.MyRecommentActivity;
import com.zentazo.ui.mine.OrderBuyActivity;
import com.zentazo.ui.mine.QrCodeActivity;
import com.zentazo.ui.mine.SettingActivity;
import com.zentazo.util.ImageLoader;
import com.zentazo.util.SharedPreUtils;
import com.zentazo.util.SystemUtils;
import com.zentazo.util.ToastUtils;
import com.zentazo.util.UpLoadImageUtils;
import com.zentazo.util.Utils;
import com.zentazo.widget.CircleImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements UpLoadImage2OssListener so that the avatar upload started in refreshImage reports
 * back to onUpLoadSuccess in this fragment.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, UpLoadImage2OssListener {


    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_recomend_phone)
    TextView tvRecomendPhone;
    @BindView(R.id.tv_business)
    TextView tvBusiness;
    @BindView(R.id.tv_business_offline)
    TextView tvBusinessOffline;
    @BindView(R.id.tv_shareholder)
    TextView tvShareholder;
    @BindView(R.id.tv_dyj)
    TextView tvDyj;
    @BindView(R.id.tv_jlj)
    TextView tvJlj;
    @BindView(R.id.tv_jifen)
    TextView tvJiFen;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_dfk)
    TextView tvDfk;
    @BindView(R.id.tv_dps)
    TextView tvDps;
    @BindView(R.id.tv_dsh)
    TextView tvDsh;
    @BindView(R.id.tv_dpj)
    TextView tvDpj;
    @BindView(R.id.rl_sjgl)
    RelativeLayout rlSjgl;
    private Context mContext;
    private Unbinder unbinder;
    /**
     * One code tags both the picker request and the upload request, so onActivityResult and
     * onUpLoadSuccess can each recognise the avatar flow by it.
     */
    private static final int REQUEST_AVATAR = 28689;
    public static final String EXIT_CURRENT_USER = "exit_current_user";
    /**
     * Created on the first head tap. refreshImage clears and refills it without a null check,
     * which works because the picker can only be opened after it exists.
     */
    private List<LocalMedia> avatarList;
    private String idCardFront;//  身份证正面

    /**
     * Last user record from getData. It stays null until a request succeeds, and it is the object
     * serialized into the store-join screen.
     */
    UserBean datas;
    /**
     * Copied from each user response. A value of 0 makes the store-join tap show the verification
     * prompt instead of the join screen.
     */
    public int auth;
    public String token;
    public int userId;
    /**
     * Set by getData from the company entries with type 1 (online) and type 2 (offline). A null
     * value means no store of that kind has been seen. A later response without that type leaves
     * any earlier value in place.
     */
    private ResponseStore.StoreBean onlineStore;
    private ResponseStore.StoreBean offlineStore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The hosting activity is kept as the context for requests, toasts, starting screens and
        // registering the receiver.
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        setBackVisiablehide(view);
        setTitle(view, "个人中心");
        setImageResource(view, R.mipmap.icon_setting);
        getData();
        getOrderNum();
        // Both actions go to the same receiver, and onReceive tells them apart by the action
        // string.
        mContext.registerReceiver(refreshReceiver, new IntentFilter("refreshMineInfo"));
        mContext.registerReceiver(refreshReceiver, new IntentFilter("refreshOrderNum"));
        return view;
    }

    /** The header reloads on refreshMineInfo, the order counts on refreshOrderNum. */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("refreshMineInfo".equals(intent.getAction())) getData();
            else getOrderNum();
        }
    };

    private void initView() {
        token = Utils.getUserToken(mContext);
        userId = Utils.getUserID(mContext);

    }

    @Override
    public void getData() {
        // Without a network connection no request is made and the views keep whatever they last
        // showed.
        if (Utils.isNetworkConnected(mContext)) {
            HttpLoad.UserModule.getUserInfo(mContext, getClass().getSimpleName(), Utils.getUserToken(mContext), "", new ResponseCallback<ResponseUser>(mContext) {
                @Override
                public void onRequestSuccess(ResponseUser response) {
                    // No user in the answer: the page stays as it is.
                    if (response.data == null) return;
                    datas = response.data;
                    Utils.saveUserInfo(mContext, response.data);
                    auth = response.data.auth;
                    HttpLoad.getImage(mContext, datas.avatar, ivHead);
                    // The name line shows the phone number saved in preferences under
                    // "user_phone", not a field from this response.
                    tvName.setText(SharedPreUtils.getString(mContext, "user_phone"));
                    if (!TextUtils.isEmpty(response.data.baba)) {
                        // The referrer's number goes through hidePhoneNum before display. An empty
                        // referrer leaves only the label.
                        tvRecomendPhone.setText("推荐人:" + Utils.hidePhoneNum(response.data.baba));
                    } else {
                        tvRecomendPhone.setText("推荐人:");
                    }
                    // No company entries label the user as personal ("个人"). Otherwise each entry
                    // is sorted by type, and entries of any type other than 1 or 2 are skipped.
                    if (response.data.company == null || response.data.company.size() == 0) {
                        tvBusiness.setText("个人");
                    } else {
                        for (ResponseStore.StoreBean bean : response.data.company
                                ) {
                            if (bean.type == 1) {
                                tvBusiness.setVisibility(View.VISIBLE);
                                onlineStore = bean;
                            } else if (bean.type == 2) {
                                tvBusinessOffline.setVisibility(View.VISIBLE);
                                offlineStore = bean;
                            }
                        }
                    }
                    // The shareholder badge is only ever made visible here, and only when type is
                    // exactly "1".
                    if (!TextUtils.isEmpty(response.data.type) && response.data.type.equals("1")) {
                        tvShareholder.setVisibility(View.VISIBLE);
                    }
                    // These four texts are read back by go2BalanceActivity, so the balance screen
                    // opens with the figure last shown here.
                    tvDyj.setText(response.data.bounty);
                    tvJlj.setText(response.data.voucher);
                    tvJiFen.setText(response.data.score);
                    tvBalance.setText(response.data.money);
                }

                @Override
                public void onReuquestFailed(ErrorBase errorBase) {
                    canclePD();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * One handler serves every listed view and branches on the view id. The share button has its
     * own handler at the end of the class.
     */
    @OnClick({R.id.rl_hysj, R.id.rl_sjgl, R.id.rl_smrz, R.id.rl_sjrz, R.id.rl_wdtj, R.id.rl_wdsc, R.id.rl_shdz,
            R.id.ll_jifen, R.id.ll_jiangli, R.id.ll_diyong, R.id.rl_lxkf, R.id.rl_jyfk, R.id.iv_right, R.id.tv_dfk,
            R.id.tv_dps, R.id.tv_dsh, R.id.tv_dpj, R.id.ll_balance, R.id.iv_head, R.id.rl_sjgl_offline})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                if (avatarList == null) {
                    avatarList = new ArrayList<>();
                }
                selectPic(avatarList, REQUEST_AVATAR);
                break;
            case R.id.iv_right:
                getActivity().startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.rl_jyfk:
                mContext.startActivity(new Intent(mContext, FeedBackActivity.class));
                break;
            case R.id.rl_lxkf:
                // Asks for confirmation before SystemUtils.dial is called. The negative callback
                // does nothing.
                new MaterialDialog.Builder(mContext)
                        .title(R.string.tip)
                        .content("您确定要拨打客服电话吗？")
                        .positiveText("确定")
                        .negativeText("取消")
                        .canceledOnTouchOutside(false)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                SystemUtils.dial(mContext, "10000000000");
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                            }
                        }).show();
                break;
            case R.id.rl_shdz:
                mContext.startActivity(new Intent(mContext, AddressManageActivity.class));
                break;
            // Each entry passes its own title together with the text of its figure. For example,
            // tapping ll_jiangli sends the title "种子" and the current text of tvJlj.
            case R.id.ll_balance:
                go2BalanceActivity("余额", tvBalance.getText().toString());
                break;
            case R.id.ll_jiangli:
                go2BalanceActivity("种子", tvJlj.getText().toString());
                break;
            case R.id.ll_diyong:
                go2BalanceActivity("果实", tvDyj.getText().toString());
                break;
            case R.id.ll_jifen:
                go2BalanceActivity("树", tvJiFen.getText().toString());
                break;
            // The four order tabs open OrderBuyActivity with types 1 to 4. These follow the label
            // order set in getOrderNum: unpaid, awaiting delivery, awaiting receipt, awaiting
            // review.
            case R.id.tv_dfk:
                Intent dfk = new Intent(mContext, OrderBuyActivity.class);
                dfk.putExtra("type", 1);
                mContext.startActivity(dfk);
                break;
            case R.id.tv_dps:
                Intent dps = new Intent(mContext, OrderBuyActivity.class);
                dps.putExtra("type", 2);
                mContext.startActivity(dps);
                break;
            case R.id.tv_dsh:
                Intent dsh = new Intent(mContext, OrderBuyActivity.class);
                dsh.putExtra("type", 3);
                mContext.startActivity(dsh);
                break;
            case R.id.tv_dpj:
                Intent dpj = new Intent(mContext, OrderBuyActivity.class);
                dpj.putExtra("type", 4);
                mContext.startActivity(dpj);
                break;
            case R.id.rl_sjgl:
                // Management opens only when a store exists and its status equals "营业中". Any other
                // status is shown to the user in a toast instead.
                if (onlineStore != null) {
                    if (onlineStore.status.equals("营业中")) {
                        mContext.startActivity(new Intent(mContext, BusinessManageActivity.class));
                    } else {
                        ToastUtils.show(mContext, "线上商家状态：" + onlineStore.status);
                    }
                } else {
                    ToastUtils.show(mContext, "您还不是线上商家，请去商家入驻中申请");
                }
                break;
            case R.id.rl_sjgl_offline:
                // Same status rule as the online store, but this branch opens the QR code screen
                // and passes the store's id.
                if (offlineStore != null) {
                    if (offlineStore.status.equals("营业中")) {
                        Intent intent = new Intent(mContext, BusinessQrCodeActivity.class);
                        intent.putExtra("storeId", offlineStore.id);
                        mContext.startActivity(intent);
                    } else {
                        ToastUtils.show(mContext, "线下商家状态：" + offlineStore.status);
                    }
                } else {
                    ToastUtils.show(mContext, "您还未申请线下商家，请去商家入驻中申请");
                }
                break;
            case R.id.rl_sjrz:
                // Unverified users get a dialog that leads to AuthActivity. Verified users with
                // both store types get a toast. Everyone else opens the join screen with the
                // current user record.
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
                                    mContext.startActivity(new Intent(mContext, AuthActivity.class));
                                }
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                }
                            }).show();
                } else {
                    if (onlineStore != null && offlineStore != null) {
                        ToastUtils.show(mContext, "您已申请过线上、线下商家！");
                    } else {
                        Intent intent = new Intent(mContext, BusinessJoinActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("datas", datas);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.rl_smrz:
                // Passes the current auth value so the verification screen knows the user's state.
                Intent intent = new Intent(mContext, AuthActivity.class);
                intent.putExtra("auth", auth);
                mContext.startActivity(intent);
                break;
            case R.id.rl_wdtj:
                //我的推荐
                startActivity(new Intent(mContext, MyRecommentActivity.class));
                break;
        }
    }

    /*
     * 跳转余额
     */
    private void go2BalanceActivity(String title, String num) {
        // Request code 6666 is the one onActivityResult answers by reloading the user data.
        Intent intent = new Intent(mContext, BalanceActivity.class);
        intent.putExtra("balance", num);
        intent.putExtra("title", title);
        startActivityForResult(intent, 6666);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v(TAG, resultCode + "");
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from a balance screen reloads the page whatever the result code. The avatar
        // branch acts only on RESULT_OK, so cancelling the picker changes nothing.
        if (requestCode == 6666) {
            getData();
        } else if (requestCode == REQUEST_AVATAR && resultCode == Activity.RESULT_OK) {
            refreshImage(PictureSelector.obtainMultipleResult(data), requestCode);//头像
        }
    }

    public void getOrderNum() {
        // Unlike getData, this request is sent without a network check. The failure callback
        // leaves the previous counts showing.
        HttpLoad.OrderModule.getOrderNum(mContext, TAG, Utils.getUserToken(mContext), new ResponseCallback<ResponseOrderNum>(mContext) {
            @Override
            public void onRequestSuccess(ResponseOrderNum response) {
                // Each label embeds its count in full-width parentheses. For example, noPayNum 3
                // gives "待付款（3）".
                tvDfk.setText("待付款（" + response.data.noPayNum + "）");
                tvDps.setText("待配送（" + response.data.noFreightNum + "）");
                tvDsh.setText("待收货（" + response.data.noReceiptNum + "）");
                tvDpj.setText("待评价（" + response.data.completeNum + "）");
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the views and removes the receiver, undoing what onCreateView set up.
        unbinder.unbind();
        mContext.unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Becoming visible again sets isRefresh and reloads both the user data and the order
        // counts. Hiding the page triggers no reload.
        if (!hidden) {
            isRefresh = true;
            getData();
            getOrderNum();
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * The requestCode argument is passed to forResult. The number of images picked is fixed at
     * exactly one by maxSelectNum(1) and minSelectNum(1).
     */
    private void selectPic(List<LocalMedia> selectList, int requestCode) {
        // The picker is launched from the hosting activity and returns its selection under the
        // given request code.
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)//主题样式(不设置为默认样式)
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(160, 160)// int glide加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .isGif(false)// 是否显示gif图片
                .openClickSound(false)// 是否开启点击声音
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(requestCode);//结果回调onActivityResult code
    }

    /**
     * 刷新图片列表
     */
    public void refreshImage(List<LocalMedia> selectList, int requestCode) {
        // Replaces the kept selection with the new pick and uploads the path of its first item to
        // the "personal" target. It tags the upload with REQUEST_AVATAR so onUpLoadSuccess accepts
        // it.
        if (requestCode == REQUEST_AVATAR) {
            avatarList.clear();
            avatarList.addAll(selectList);
            UpLoadImageUtils.uploadImg(mContext, "personal", this, avatarList.get(0).getPath(), REQUEST_AVATAR);
        }
    }


    private void modifyAvatar() {
        // An empty upload URL stops here with a retry message, so the server is never sent a blank
        // avatar.
        if (TextUtils.isEmpty(avatarUrl)) {
            ToastUtils.show(mContext, "上传头像失败，请重新上传！");
            return;
        }
        HttpLoad.UserModule.modifyUserAvatar(getActivity(), TAG, Utils.getUserToken(mContext), avatarUrl, new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase responseBase) {
                // Shows the server's message and reloads the user data, so the header switches to
                // the avatar the server now reports.
                ToastUtils.show(mContext, responseBase.msg);
                getData();
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }

    /**
     * Written only by onUpLoadSuccess and read by modifyAvatar.
     */
    private String avatarUrl;

    @Override
    public void onUpLoadSuccess(String url, int requestCode) {
        // A fragment no longer in its activity has no header to show the new avatar in.
        if (requestCode == REQUEST_AVATAR && getActivity() != null) {
            avatarUrl = url;

            // The view update and the follow-up request are posted to the UI thread because this
            // listener call may arrive off it. avatarUrl is assigned before posting so modifyAvatar()
            // reads the new URL.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ImageLoader.load(mContext, avatarUrl, ivHead, R.color.color_f6);
                    modifyAvatar();
                }
            });
        }
    }

    @OnClick(R.id.tv_share)
    public void onViewClicked() {
        mContext.startActivity(new Intent(mContext, QrCodeActivity.class));
    }
}
