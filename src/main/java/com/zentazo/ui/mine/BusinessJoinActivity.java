/*
 * Collects a merchant application (business type, an optional category, name and ID fields, a
 * phone number and several document images) and posts it with the user's token. Each image slot is
 * keyed by one request code: a tap opens the picker, or a preview once a picture is held.
 * onActivityResult hands the pick to refreshImage, which saves a compressed local copy and starts
 * an upload tagged with that code. onUpLoadSuccess then stores the returned URL and shows the
 * image with its delete control. getLocation fills the coordinates and address in the background,
 * and join checks all of this state before sending it.
 */
package com.zentazo.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.zentazo.BaseActivity;
import com.zentazo.MyApp;
import com.zentazo.R;
import com.zentazo.bean.CompanyCategory;
import com.zentazo.bean.ResponseBase;
import com.zentazo.bean.ResponseCompanyCategory;
import com.zentazo.bean.ResponseStore;
import com.zentazo.bean.UserBean;
import com.zentazo.listener.MyLocationListener;
import com.zentazo.listener.UpLoadImage2OssListener;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;
import com.zentazo.util.ImageLoader;
import com.zentazo.util.ImageUtils;
import com.zentazo.util.ToastUtils;
import com.zentazo.util.UpLoadImageUtils;
import com.zentazo.util.Utils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own location listener (getLocation) and upload listener (onUpLoadSuccess), so both
 * startLocation and every uploadImg call pass this activity as the callback target.
 */
public class BusinessJoinActivity extends BaseActivity implements MyLocationListener, UpLoadImage2OssListener {
    /**
     * These views are injected by ButterKnife.bind in onCreate and stay null until that call, so
     * no code may touch them earlier.
     */
    @BindView(R.id.tv_business_type)
    TextView tvBusinessType;
    @BindView(R.id.et_business_name)
    EditText etBusinessName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_card_no)
    EditText etCardNo;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_card_zheng)
    ImageView ivCardZheng;
    @BindView(R.id.iv_del_card_zheng)
    ImageView ivDelCardZheng;
    @BindView(R.id.ll_del_card_zheng)
    LinearLayout llDelCardZheng;
    @BindView(R.id.iv_card_fan)
    ImageView ivCardFan;
    @BindView(R.id.ll_del_card_fan)
    LinearLayout llDelCardFan;
    @BindView(R.id.iv_card_shouchi)
    ImageView ivCardShouchi;
    @BindView(R.id.ll_del_shouchi)
    LinearLayout llDelShouchi;
    @BindView(R.id.iv_qita)
    ImageView ivQita;
    @BindView(R.id.ll_del_qita)
    LinearLayout llDelQita;
    @BindView(R.id.rl_offline_business_category)
    RelativeLayout rlOfflineBusinessCategory;
    @BindView(R.id.tv_offline_business_category)
    TextView tvOfflineBusinessCategory;
    @BindView(R.id.view_offline_bussiness_catetory)
    View viewOfflineBussinessCatetory;
    @BindView(R.id.iv_business_jion_xieyi)
    ImageView ivBusinessJionXieyi;
    @BindView(R.id.ll_del_xieyi)
    LinearLayout llDelBusinessXieyi;
    @BindView(R.id.iv_weituo_xieyi)
    ImageView ivWeituoXieyi;
    @BindView(R.id.ll_del_weituo_xieyi)
    LinearLayout llDelWeituoXieyi;
    @BindView(R.id.ll_del_zhizhao)
    LinearLayout llDelZhizhao;
    @BindView(R.id.iv_zhizhao)
    ImageView ivZhizhao;
    @BindView(R.id.iv_store_image)
    ImageView ivStoreImage;


    /**
     * Each code names one image slot and travels through the picker result, refreshImage, the
     * upload call and onUpLoadSuccess, so the values must stay distinct from each other and from
     * any other result code this activity receives.
     */
    private static final int REQUEST_CARD_FRONT = 1793;
    private static final int REQUEST_CARD_BACK = 1794;
    private static final int REQUEST_SHOU_CHI = 1795;
    private static final int REQUEST_ZHIZHAO = 1796;
    private static final int REQUEST_BUSINESS_AGREEMENT = 1797;
    private static final int REQUEST_WEITUO_AGREEMENT = 1798;
    private static final int REQUEST_QITA = 1799;

    /**
     * Stays 0 until a type is chosen in popTypeSelect, which sets 1 or 2 from the chosen text.
     * join rejects 0, sends the value as a string, and asks for a location only when it is 2.
     */
    private int businessType;
    /**
     * Local paths of the compressed copies that refreshImage saves for the four required document
     * slots.
     */
    private String idCardFront, idCardBack, idCardShouChi, idZhizhao;
    /**
     * Server URLs set only in onUpLoadSuccess; they are null until then and set back to null by
     * the delete controls.
     */
    private String cardFrontImg, cardBackImg, cardShouChiImg, zhizhaoImg;
    /**
     * The coordinates and address are filled only by a successful fix in getLocation and keep
     * their last good values when a later fix fails. categoryId is set by the category dialog and
     * goes to the server as "" when none was picked.
     */
    private String lng = "", lat = "", categoryId = "", address = "";
    /**
     * Same pairing as above (saved local copy, uploaded URL), but initialised to "". join sends
     * the two agreement URLs without checking them, so they may go out empty.
     */
    private String businessAgreement = "", businessAgrementImg = "";
    private String weituoAgreement = "", weituoAgreementImg = "";
    private String qita = "", qitaImg = "";
    /**
     * Each list holds at most one pick, since the picker allows exactly one image. selectPic reads
     * its size: empty opens the gallery, non-empty opens a preview of the held picture. The lists
     * are created on demand in onViewClicked.
     */
    private List<LocalMedia> idCardFrontList;
    private List<LocalMedia> idCardBackList;
    private List<LocalMedia> idShouChiList;
    private List<LocalMedia> idZhiZhaoList;
    private List<LocalMedia> BusinessAgreementList;
    private List<LocalMedia> WeituoList;
    private List<LocalMedia> QitaList;
    /**
     * Options for the type dialog; it is cleared and rebuilt on every tap of the type row.
     */
    List<String> stringsList = new ArrayList<>();

    /**
     * These two lists are kept parallel by index, so a position chosen in the name dialog maps
     * straight to the matching category id.
     */
    private List<CompanyCategory> categoryList = new ArrayList<>();
    private List<String> categoryName = new ArrayList<>();

    /**
     * Set in initView from the user's existing stores (type 1 online, type 2 offline; with
     * duplicates the last one wins) and used only to decide which types the type dialog offers.
     */
    private ResponseStore.StoreBean onlineStore;
    private ResponseStore.StoreBean offlineStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the bound views would not be found.
        setContentView(R.layout.activity_business_join);
        ButterKnife.bind(this);
        setTitle("商家入驻");
        // Location starts before initView reads the intent. Its callback only writes string
        // fields, never views, so this order is harmless.
        startLocation();
        initView();
    }

    UserBean datas;

    /**
     * Requires the launching intent to carry a serialised UserBean under "datas". Without extras,
     * getExtras() returns null and this line throws.
     */
    private void initView() {
        datas = (UserBean) getIntent().getExtras().getSerializable("datas");
        if (datas.company != null) {
            for (ResponseStore.StoreBean storeBean : datas.company) {
                if (storeBean.type == 1) {
                    onlineStore = storeBean;
                } else if (storeBean.type == 2) {
                    offlineStore = storeBean;
                }
            }
        }
    }

    /**
     * Empty: the only remote read on this screen, the category list, is fetched each time the
     * category row is tapped.
     */
    @Override
    protected void getData() {

    }

    /**
     * Initialises the app-wide location client only when no fix is cached, which is also the case
     * after getLocation clears a failed fix. Either way this activity is registered to receive the
     * next fix.
     */
    private void startLocation() {
        if (MyApp.getInstance().getLocation() == null) {
            MyApp.getInstance().initLocation();
            MyApp.getInstance().startLocation(this);
            Log.v(TAG, "定位开启");
        } else {
            MyApp.getInstance().startLocation(this);
        }
    }

    /**
     * One handler serves every registered control: image slot taps, their delete controls, the
     * type and category selectors, and the submit button.
     */
    @OnClick({R.id.tv_business_type, R.id.iv_card_zheng, R.id.iv_card_fan, R.id.iv_card_shouchi, R.id.iv_zhizhao,
            R.id.iv_business_jion_xieyi, R.id.iv_weituo_xieyi, R.id.iv_qita, R.id.tv_join, R.id.iv_del_card_zheng,
            R.id.ll_del_card_fan, R.id.ll_del_shouchi, R.id.ll_del_zhizhao, R.id.ll_del_xieyi, R.id.ll_del_weituo_xieyi,
            R.id.ll_del_qita, R.id.tv_offline_business_category, R.id.iv_store_image, R.id.ll_del_store_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_card_zheng:
                // Lists are created on first tap, and again while the slot has no uploaded URL, so
                // a pick whose upload failed can be replaced. The delete cases below assume the
                // list already exists, which holds because delete controls are shown only in
                // onUpLoadSuccess, after a pick.
                if (idCardFrontList == null || TextUtils.isEmpty(cardFrontImg)) {
                    idCardFrontList = new ArrayList<>();
                }
                selectPic(idCardFrontList, REQUEST_CARD_FRONT);
                break;
            case R.id.iv_card_fan:
                if (idCardBackList == null || TextUtils.isEmpty(cardBackImg)) {
                    // The remaining slot cases follow the same create-then-pick pattern as the
                    // first one, each with its own list, URL field and request code.
                    idCardBackList = new ArrayList<>();
                }
                selectPic(idCardBackList, REQUEST_CARD_BACK);
                break;
            case R.id.iv_card_shouchi:
                if (idShouChiList == null || TextUtils.isEmpty(cardShouChiImg)) {
                    idShouChiList = new ArrayList<>();
                }
                selectPic(idShouChiList, REQUEST_SHOU_CHI);
                break;
            case R.id.iv_zhizhao:
                if (idZhiZhaoList == null || TextUtils.isEmpty(zhizhaoImg)) {
                    idZhiZhaoList = new ArrayList<>();
                }
                selectPic(idZhiZhaoList, REQUEST_ZHIZHAO);
                break;
            case R.id.iv_business_jion_xieyi:
                if (BusinessAgreementList == null || TextUtils.isEmpty(businessAgrementImg)) {
                    BusinessAgreementList = new ArrayList<>();
                }
                selectPic(BusinessAgreementList, REQUEST_BUSINESS_AGREEMENT);
                break;
            case R.id.iv_weituo_xieyi:
                if (WeituoList == null || TextUtils.isEmpty(weituoAgreementImg)) {
                    WeituoList = new ArrayList<>();
                }
                selectPic(WeituoList, REQUEST_WEITUO_AGREEMENT);
                break;
            case R.id.iv_store_image:
                if (QitaList == null || TextUtils.isEmpty(qitaImg)) {
                    QitaList = new ArrayList<>();
                }
                selectPic(QitaList, REQUEST_QITA);
                break;
            // Clearing the list makes the next tap open the gallery again, and resetting the URL
            // makes join refuse to submit until a new upload succeeds. Some slots reset to null
            // and others to ""; TextUtils.isEmpty treats both as empty.
            case R.id.ll_del_zhizhao:
                idZhiZhaoList.clear();
                zhizhaoImg = null;
                ivZhizhao.setImageResource(R.mipmap.icon_add_picture);
                llDelZhizhao.setVisibility(View.GONE);
                break;
            case R.id.ll_del_xieyi:
                BusinessAgreementList.clear();
                businessAgrementImg = "";
                ivBusinessJionXieyi.setImageResource(R.mipmap.icon_add_picture);
                llDelBusinessXieyi.setVisibility(View.GONE);
                break;
            case R.id.ll_del_weituo_xieyi:
                WeituoList.clear();
                weituoAgreementImg = "";
                ivWeituoXieyi.setImageResource(R.mipmap.icon_add_picture);
                llDelWeituoXieyi.setVisibility(View.GONE);
                break;
            case R.id.iv_del_card_zheng:
                idCardFrontList.clear();
                cardFrontImg = null;
                ivCardZheng.setImageResource(R.mipmap.icon_add_picture);
                llDelCardZheng.setVisibility(View.GONE);
                break;
            case R.id.ll_del_card_fan:
                idCardBackList.clear();
                cardBackImg = null;
                ivCardFan.setImageResource(R.mipmap.icon_add_picture);
                llDelCardFan.setVisibility(View.GONE);
                break;
            case R.id.ll_del_shouchi:
                idShouChiList.clear();
                cardShouChiImg = null;
                ivCardShouchi.setImageResource(R.mipmap.icon_add_picture);
                llDelShouchi.setVisibility(View.GONE);
                break;
            case R.id.ll_del_qita: // the store image's delete control, shown in onUpLoadSuccess
            case R.id.ll_del_store_image:
                QitaList.clear();
                qitaImg = "";
                ivStoreImage.setImageResource(R.mipmap.icon_add_picture);
                llDelQita.setVisibility(View.GONE);
                break;

            // Offers only the types the user lacks. With no stores, both are listed. With an
            // online store, only offline is listed, and this also covers the case where both
            // stores exist. With only an offline store, only online is listed. For example, online
            // set and offline null gives the single item "线下商家".
            case R.id.tv_business_type:
                stringsList.clear();
                if (onlineStore == null && offlineStore == null) {
                    stringsList.add("线上商家");
                    stringsList.add("线下商家");
                } else {
                    if (onlineStore != null) {
                        stringsList.add("线下商家");
                    } else {
                        if (offlineStore != null) {
                            stringsList.add("线上商家");
                        }
                    }
                }
                popTypeSelect(stringsList);
                break;
            case R.id.tv_offline_business_category:
                // The category dialog appears only after the network request returns, not at once
                // on the tap.
                popOffilineBusinessCategorySelect();
                break;
            case R.id.tv_join:
                join();
                break;
        }
    }

    /**
     * An empty list opens the gallery for one compressed image, and the result comes back through
     * onActivityResult with the given request code. A non-empty list previews its first item
     * instead, so replacing a picture means deleting it first. The cast requires mContext to be
     * this activity.
     */
    private void selectPic(List<LocalMedia> mediaList, int requestCode) {
        if (mediaList.size() == 0) {
            PictureSelector.create((BusinessJoinActivity) mContext)
                    .openGallery(PictureMimeType.ofImage())//全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(R.style.picture_default_style)//主题样式配置
                    .maxSelectNum(1)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.SINGLE)// 单选
                    .previewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(1, 1)// int 裁剪比例
                    .isGif(false)// 是否显示gif图片
                    .openClickSound(false)// 是否开启点击声音
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(requestCode);//结果回调onActivityResult code
        } else {
            PictureSelector.create((BusinessJoinActivity) mContext).externalPicturePreview(0, mediaList);//查看大图
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed pick goes on. A cancelled picker leaves the slot's list, URL and image
        // unchanged.
        if (resultCode == RESULT_OK) {
            refreshImage(PictureSelector.obtainMultipleResult(data), requestCode);
        }
    }

    /**
     * Each case replaces the slot's list with the pick and indexes the first item, so data must
     * not be empty. It then saves a compressed copy built from getCompressPath() and uploads from
     * getPath(), tagging the upload with the same request code so onUpLoadSuccess can route the
     * URL back. Unknown codes are ignored.
     */
    public void refreshImage(List<LocalMedia> data, int requestCode) {
        switch (requestCode) {
            case REQUEST_CARD_FRONT:
                idCardFrontList.clear();
                idCardFrontList.addAll(data);
                //压缩本地的图片 保存本地文件路径
                idCardFront = ImageUtils.saveBitmap(ImageUtils.getBitmapFromUri(mContext.getContentResolver(), ImageUtils.getImageStreamFromExternal(idCardFrontList.get(0).getCompressPath())));

                UpLoadImageUtils.uploadImg(mContext, "business", this, idCardFrontList.get(0).getPath(), REQUEST_CARD_FRONT);
                break;
            case REQUEST_CARD_BACK:
                idCardBackList.clear();
                idCardBackList.addAll(data);
                //压缩本地的图片 保存本地文件路径
                idCardBack = ImageUtils.saveBitmap(ImageUtils.getBitmapFromUri(mContext.getContentResolver(), ImageUtils.getImageStreamFromExternal(idCardBackList.get(0).getCompressPath())));
                UpLoadImageUtils.uploadImg(mContext, "business", this, idCardBackList.get(0).getPath(), REQUEST_CARD_BACK);
                break;

            case REQUEST_SHOU_CHI:
                idShouChiList.clear();
                idShouChiList.addAll(data);
                //压缩本地的图片 保存本地文件路径
                idCardShouChi = ImageUtils.saveBitmap(ImageUtils.getBitmapFromUri(mContext.getContentResolver(), ImageUtils.getImageStreamFromExternal(idShouChiList.get(0).getCompressPath())));
                UpLoadImageUtils.uploadImg(mContext, "business", this, idShouChiList.get(0).getPath(), REQUEST_SHOU_CHI);
                break;
            case REQUEST_ZHIZHAO:
                idZhiZhaoList.clear();
                idZhiZhaoList.addAll(data);
                //压缩本地的图片 保存本地文件路径
                idZhizhao = ImageUtils.saveBitmap(ImageUtils.getBitmapFromUri(mContext.getContentResolver(), ImageUtils.getImageStreamFromExternal(idZhiZhaoList.get(0).getCompressPath())));
                UpLoadImageUtils.uploadImg(mContext, "business", this, idZhiZhaoList.get(0).getPath(), REQUEST_ZHIZHAO);
                break;
            case REQUEST_BUSINESS_AGREEMENT:
                BusinessAgreementList.clear();
                BusinessAgreementList.addAll(data);
                //压缩本地的图片 保存本地文件路径
                businessAgreement = ImageUtils.saveBitmap(ImageUtils.getBitmapFromUri(mContext.getContentResolver(), ImageUtils.getImageStreamFromExternal(BusinessAgreementList.get(0).getCompressPath())));
                UpLoadImageUtils.uploadImg(mContext, "business", this, BusinessAgreementList.get(0).getPath(), REQUEST_BUSINESS_AGREEMENT);
                break;
            case REQUEST_WEITUO_AGREEMENT:
                WeituoList.clear();
                WeituoList.addAll(data);
                //压缩本地的图片 保存本地文件路径
                weituoAgreement = ImageUtils.saveBitmap(ImageUtils.getBitmapFromUri(mContext.getContentResolver(), ImageUtils.getImageStreamFromExternal(WeituoList.get(0).getCompressPath())));
                UpLoadImageUtils.uploadImg(mContext, "business", this, WeituoList.get(0).getPath(), REQUEST_WEITUO_AGREEMENT);
                break;
            case REQUEST_QITA:
                QitaList.clear();
                QitaList.addAll(data);
                //压缩本地的图片 保存本地文件路径
                qita = ImageUtils.saveBitmap(ImageUtils.getBitmapFromUri(mContext.getContentResolver(), ImageUtils.getImageStreamFromExternal(QitaList.get(0).getCompressPath())));
                UpLoadImageUtils.uploadImg(mContext, "business", this, QitaList.get(0).getPath(), REQUEST_QITA);
                break;
            default:
                break;
        }

    }

    private void popOffilineBusinessCategorySelect() {
        getCateGory();
    }

    /**
     * Preselects item 0 and maps the chosen text, not its position, to businessType. Any label
     * other than the two known ones leaves businessType unchanged. Returning false lets the
     * callback accept the choice without further handling.
     */
    private void popTypeSelect(List<String> typeNames) {
        new MaterialDialog.Builder(mContext)
                .title("请选择商家类别")
                .items(typeNames)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        //选择器回调

                        if (which == 0) {
                            // Item 0 can be either type, depending on what initView found, so the
                            // category row is shown only when the text mapped to 2.
                            tvBusinessType.setText(text);
                            if (text.equals("线上商家")) {
                                businessType = 1;
                            } else if (text.equals("线下商家")) {
                                businessType = 2;
                            }
                            // Only offline is offered when an online store exists: then it is item 0.
                            rlOfflineBusinessCategory.setVisibility(businessType == 2 ? View.VISIBLE : View.GONE);
                            viewOfflineBussinessCatetory.setVisibility(businessType == 2 ? View.VISIBLE : View.GONE);
                        } else if (which == 1) {
                            tvBusinessType.setText(text);
                            if (text.equals("线上商家")) {
                                businessType = 1;
                            } else if (text.equals("线下商家")) {
                                businessType = 2;
                            }

                            // Item 1 exists only when both types are listed, and then it is always
                            // offline, so the row is shown without a check.
                            rlOfflineBusinessCategory.setVisibility(View.VISIBLE);
                            viewOfflineBussinessCatetory.setVisibility(View.VISIBLE);
                        }
                        return false;
                    }
                })
                .positiveText(R.string.confirm)
                .show();
    }

    /**
     * The list is fetched again on every tap. On success both parallel lists are rebuilt in
     * response order, and null data shows no dialog. onReuquestFailed adds nothing here, so a
     * failed fetch leaves the row unchanged.
     */
    private void getCateGory() {
        HttpLoad.ProductModule.getCompanyCatetoryList(mContext, TAG, new ResponseCallback<ResponseCompanyCategory>(mContext) {
            @Override
            public void onRequestSuccess(ResponseCompanyCategory responseBase) {
                if (responseBase.data != null) {
                    categoryList.clear();
                    categoryName.clear();
                    categoryList.addAll(responseBase.data);
                    for (int i = 0; i < categoryList.size(); i++) {
                        categoryName.add(categoryList.get(i).name);
                    }
                    String[] categoryStrings = categoryName.toArray(new String[categoryName.size()]);

                    new MaterialDialog.Builder(BusinessJoinActivity.this.mContext)
                            .title("请选择线下商家类别")
                            .items(categoryStrings)
                            .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    //选择器回调
                                    tvOfflineBusinessCategory.setText(text);
                                    // categoryName was built in the same order as categoryList, so
                                    // the position selects the matching record. For example, with
                                    // a response of [A, B], choosing item 1 stores B's id.
                                    categoryId = categoryList.get(which).id;
                                    return false;
                                }
                            })
                            .positiveText(R.string.confirm)
                            .show();
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }


    /**
     * Lists the options from the array resource and writes the chosen text into the type row. It
     * does not change businessType, so join's checks ignore this choice.
     */
    private void popOfflineStoreSelect() {
        new MaterialDialog.Builder(mContext)
                .title("请选择线下商家类型")
                .items(R.array.array_offline_store_type)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        //选择器回调
                        tvBusinessType.setText(text);
                        if (which == 0) {
                            tvBusinessType.setText(text);
                        } else if (which == 1) {
                            tvBusinessType.setText(text);
                        }
                        return false;
                    }
                })
                .positiveText(R.string.confirm)
                .show();
    }

    /**
     * Error code 0 marks a good fix: it is cached app-wide and copied here as strings. A failed
     * fix clears the cached location, which makes the next startLocation initialise the client
     * again. It leaves earlier lat, lng and address values in place. A null callback is ignored.
     */
    @Override
    public void getLocation(AMapLocation amapLocation) {

        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                MyApp.getInstance().setLocation(amapLocation);
                lat = String.valueOf(amapLocation.getLatitude());
                lng = String.valueOf(amapLocation.getLongitude());
                address = amapLocation.getAddress();
            } else {
                MyApp.getInstance().setLocation(null);
                Log.e(getClass().getSimpleName(), "AmapErrorlocation Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a single toast. Text fields
     * are checked only for emptiness, untrimmed, so input made of spaces passes; the phone must
     * also pass Utils.isPhoneNumber.
     */
    private void join() {
        String name = etBusinessName.getText().toString();
        String joinName = etName.getText().toString();
        String cardNo = etCardNo.getText().toString();
        String joinPhone = etPhone.getText().toString();
        String businessCategory = tvOfflineBusinessCategory.getText().toString().trim();

        if (businessType == 0) {
            ToastUtils.show(mContext, "请选择商家类型！");
            return;
        }
        if (TextUtils.isEmpty(name)){
            ToastUtils.show(mContext, "请输入商家名称！");
            return;
        }
        if (TextUtils.isEmpty(joinName)) {
            ToastUtils.show(mContext, "请输入姓名！");
            return;
        }
        if (TextUtils.isEmpty(cardNo)) {
            ToastUtils.show(mContext, "请输入身份证号！");
            return;
        }
        if (TextUtils.isEmpty(joinPhone)) {
            ToastUtils.show(mContext, "请输入联系电话！");
            return;
        } else {
            if (!Utils.isPhoneNumber(joinPhone)) {
                ToastUtils.show(mContext, "请输入正确的手机号！");
                return;
            }
        }

        // These fields hold server URLs set only in onUpLoadSuccess and cleared by the delete
        // controls. An empty one means no upload reported success since, which is why the
        // message asks for a re-upload.
        if (TextUtils.isEmpty(cardFrontImg)) {
            ToastUtils.show(mContext, "上传身份证正面失败，请重新上传！");
            return;
        }
        if (TextUtils.isEmpty(cardBackImg)) {
            ToastUtils.show(mContext, "上传身份证反面失败，请重新上传！");
            return;
        }

        if (TextUtils.isEmpty(cardShouChiImg)) {
            ToastUtils.show(mContext, "上传手持身份证失败，请重新上传！");
            return;
        }
        if (TextUtils.isEmpty(zhizhaoImg)) {
            ToastUtils.show(mContext, "上传营业执照失败，请重新上传！");
            return;
        }
        if (TextUtils.isEmpty(qitaImg)) {
            ToastUtils.show(mContext, "上传店铺照失败，请重新上传！");
            return;
        }

        // Only type 2 needs a fix. A denied permission or a fix that has not arrived yet leaves
        // these empty and blocks the submit.
        if (businessType == 2) {
            if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng) || TextUtils.isEmpty(address)) {
                ToastUtils.show(mContext, "经纬度为空，请检查手机定位权限是否开启！");
                return;
            }
        }


        // The arguments are positional, so their order must match businessJoin's parameter list
        // exactly, including the literal "" after the second agreement URL. On success the
        // server's message is shown and the screen closes. A failure adds no handling here, so the
        // form stays as it was.
        HttpLoad.UserModule.businessJoin(this, TAG, Utils.getUserToken(mContext)
                , String.valueOf(businessType), categoryId, name, joinName, cardNo, joinPhone,
                cardFrontImg, cardBackImg, cardShouChiImg, zhizhaoImg, qitaImg,
                businessAgrementImg, weituoAgreementImg, "", lat, lng, address,
                new ResponseCallback<ResponseBase>(mContext) {
                    @Override
                    public void onRequestSuccess(ResponseBase responseBase) {
                        ToastUtils.show(BusinessJoinActivity.this.mContext, responseBase.msg);
                        finish();
                    }

                    @Override
                    public void onReuquestFailed(ErrorBase errorBase) {

                    }
                });
    }

    /**
     * Stores the URL for the slot named by the request code at once. The view work is posted with
     * runOnUiThread, so it runs on the main thread whatever thread delivers the callback. Each
     * Runnable reads the field rather than url, so a later upload for the same slot that lands
     * first decides which image is drawn.
     */
    @Override
    public void onUpLoadSuccess(String url, int requestCode) {
        switch (requestCode) {
            case REQUEST_CARD_FRONT:
                cardFrontImg = url;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ImageLoader.load(mContext, cardFrontImg, ivCardZheng, R.color.color_f6);
                        // The delete control becomes visible only here, once a pick has a list and
                        // a URL, which is what the delete cases in onViewClicked rely on.
                        llDelCardZheng.setVisibility(View.VISIBLE);
                    }
                });
                break;
            case REQUEST_CARD_BACK:
                cardBackImg = url;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ImageLoader.load(mContext, cardBackImg, ivCardFan, R.color.color_f6);
                        llDelCardFan.setVisibility(View.VISIBLE);
                    }
                });
                break;
            case REQUEST_SHOU_CHI:
                cardShouChiImg = url;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ImageLoader.load(mContext, cardShouChiImg, ivCardShouchi, R.color.color_f6);
                        llDelShouchi.setVisibility(View.VISIBLE);
                    }
                });
                break;
            case REQUEST_ZHIZHAO:
                zhizhaoImg = url;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ImageLoader.load(mContext, zhizhaoImg, ivZhizhao, R.color.color_f6);
                        llDelZhizhao.setVisibility(View.VISIBLE);
                    }
                });
                break;
            case REQUEST_BUSINESS_AGREEMENT:
                businessAgrementImg = url;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ImageLoader.load(mContext, businessAgrementImg, ivBusinessJionXieyi, R.color.color_f6);
                        llDelBusinessXieyi.setVisibility(View.VISIBLE);
                    }
                });
                break;
            case REQUEST_WEITUO_AGREEMENT:
                weituoAgreementImg = url;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ImageLoader.load(mContext, weituoAgreementImg, ivWeituoXieyi, R.color.color_f6);
                        llDelWeituoXieyi.setVisibility(View.VISIBLE);
                    }
                });
                break;
            case REQUEST_QITA:
                qitaImg = url;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The store image slot uses the REQUEST_QITA code and the qita fields, so
                        // its URL reaches join as qitaImg.
                        ImageLoader.load(mContext, qitaImg, ivStoreImage, R.color.color_f6);
                        llDelQita.setVisibility(View.VISIBLE);
                    }
                });
                break;
            default:
                break;
        }
    }
}
