/*
 * Collects the fields of a new goods listing, uploads its one display image, and posts the listing
 * to the store service. Taps on bound views go through onViewClicked to dialogs, a category popup,
 * the rich-text editor or the picture picker. Their results land in fields such as htmlString,
 * image, businessType, specType and categoryId, and commit reads those fields later. The image
 * takes the path selectPic, onActivityResult, refreshImage, the upload utility, then
 * onUpLoadSuccess, which sets image on the UI thread. commit checks the inputs in a fixed order;
 * on success it opens the goods management screen and finishes.
 */
package com.zentazo.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zentazo.BaseActivity;
import com.zentazo.LoginActivity;
import com.zentazo.R;
import com.zentazo.bean.FreightTemplate;
import com.zentazo.bean.ResponseBase;
import com.zentazo.bean.ResponseFreight;
import com.zentazo.listener.UpLoadImage2OssListener;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;
import com.zentazo.util.ImageLoader;
import com.zentazo.util.SystemUtils;
import com.zentazo.util.ToastUtils;
import com.zentazo.util.UpLoadImageUtils;
import com.zentazo.util.Utils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Acts as its own listener for the category popup's confirm and for image upload results, so both
 * callbacks arrive on this instance and write straight into its fields.
 */
public class PublishGoodsActivity extends BaseActivity implements ClassfiyPopupWindow.OnClassfyClickListener, UpLoadImage2OssListener {
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_freight)
    EditText tvFreight;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_goods_detail)
    TextView tvGoodsDetail;
    /**
     * Request code for the rich-text editor; onActivityResult matches on it together with
     * NewTuwenActivity.RESULT_HTML rather than RESULT_OK.
     */
    private static final int GO_TO_TUWEN = 123;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_stock)
    EditText etStock;
    @BindView(R.id.et_weight)
    EditText etWeight;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_goods_type1)
    TextView tvGoodsType1;
    @BindView(R.id.tv_goods_spec)
    TextView tvGoodsSpec;
    @BindView(R.id.rl_business_type)
    RelativeLayout rlBusinessType;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.ll_spec_layout)
    LinearLayout specLayout;
    private ClassfiyPopupWindow classfiyPopupWindow;
    /**
     * Editor HTML, empty until the editor returns; commit refuses to send while it is empty, and
     * it is handed back to the editor as editContent for re-editing.
     */
    private String htmlString = "";
    /**
     * Business type sent with the listing: 10 by default and for the first item of the type
     * dialog, 20 for the second.
     */
    private int businessType = 10;
    /**
     * Spec type, 0 until the spec dialog picks 10 (first item) or 20 (second item); the success
     * callback acts only on 10 or 20.
     */
    private int specType;
    /**
     * Category id from the popup confirm; stays 0 until a non-empty name is confirmed.
     */
    private int categoryId;
    /**
     * Holds the text of the chosen freight template name, copied from tvFreight after it is set.
     */
    private String deliveryId;
    /**
     * Used both as the picker's request code and as the upload's request code, so one value ties a
     * pick to its upload result.
     */
    private static final int REQUEST_IMAGE = 2184;
    /**
     * Created on the first tap of the image, and again on a tap while no upload has succeeded. It
     * holds at most one entry because the picker allows exactly one selection.
     */
    private List<LocalMedia> imageList;
    /**
     * URL of the uploaded image, empty until onUpLoadSuccess runs; commit requires it, and
     * onViewClicked uses its emptiness to decide whether to start a fresh imageList.
     */
    private String image = "";
    private String video = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_goods);
        // Binding must follow setContentView so the annotated views exist before initView and any
        // click handler touch them.
        ButterKnife.bind(this);
        setTitle("发布商品");
        initView();
    }

    @Override
    protected void getData() {

    }

    private void initView() {
    }

    /**
     * Routes every bound click; apart from commit, each branch only opens a dialog, popup, editor
     * or picker, and the results come back later through callbacks.
     */
    @OnClick({R.id.tv_goods_type1, R.id.tv_commit, R.id.tv_type, R.id.tv_content, R.id.iv_image, R.id.tv_goods_detail, R.id.tv_goods_spec})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                commit();
                break;
            case R.id.tv_content:
                // Reopens the editor only once a detail exists, seeding it with the stored HTML, as
                // the 编辑详情 label does.
                if (tvGoodsDetail.getText().equals("编辑详情") && !TextUtils.isEmpty(htmlString)) {
                    Intent intent = new Intent(mContext, NewTuwenActivity.class);
                    intent.putExtra("editContent", htmlString);
                    startActivityForResult(intent, GO_TO_TUWEN);
                }
                break;
            case R.id.tv_type:
                showClassfiyPopupWindow();
                break;
            case R.id.tv_goods_spec:
                popSpecType();
                break;
            case R.id.tv_goods_detail:
                // The label becomes 编辑详情 after the first editor result; from then on a tap reopens
                // the editor with the saved HTML, and before that it opens a blank editor.
                if (tvGoodsDetail.getText().toString().equals("编辑详情")) {
                    if (!TextUtils.isEmpty(htmlString)) {
                        Intent intent = new Intent(mContext, NewTuwenActivity.class);
                        intent.putExtra("editContent", htmlString);
                        startActivityForResult(intent, GO_TO_TUWEN);
                    }
                } else {
                    startActivityForResult(new Intent(PublishGoodsActivity.this, NewTuwenActivity.class), GO_TO_TUWEN);
                }
                break;
            case R.id.iv_image:
                // A new list while no upload has succeeded, so a pick whose upload failed can be
                // replaced.
                if (imageList == null || TextUtils.isEmpty(image)) {
                    imageList = new ArrayList<>();
                }
                selectPic(imageList, REQUEST_IMAGE);
                break;
            case R.id.tv_goods_type1:
                popTypeSelect();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Editor results replace the stored HTML, render it into tvContent and switch the label to
        // orange; a picker result goes to refreshImage only when RESULT_OK, so a cancelled pick
        // changes nothing.
        if (requestCode == GO_TO_TUWEN) {
            if (resultCode == NewTuwenActivity.RESULT_HTML) {
                // Overwrites any earlier detail wholesale; the editor returns the complete
                // document, not a change.
                htmlString = data.getStringExtra("html");
                RichText.fromHtml(htmlString).into(tvContent);
                tvGoodsDetail.setText("编辑详情");
                tvGoodsDetail.setTextColor(getResources().getColor(R.color.orange));
            }
        } else if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            refreshImage(PictureSelector.obtainMultipleResult(data), requestCode);
        }
    }

    /**
     * Hides the keyboard, dims the window to 0.3 alpha and shows the category popup at the bottom
     * of the business-type row.
     */
    private void showClassfiyPopupWindow() {
        SystemUtils.closeInputKeyBoard(mContext, etTitle);
        changeWindowAlpha(0.3f);
        // The popup fills the space below the row, e.g. a 1800 px layout with the row ending at
        // 600 px gives 1200 px; it is built once, so later opens keep the first height.
        int allHeight = layout.getHeight() - rlBusinessType.getBottom();
        if (null == classfiyPopupWindow) {
            classfiyPopupWindow = new ClassfiyPopupWindow(this, allHeight, this);
        }
        classfiyPopupWindow.showAtLocation(rlBusinessType, Gravity.BOTTOM, 0, 0);
        // The dismiss listener restores full opacity, so every way of closing the popup, including
        // a confirm, undims the window.
        classfiyPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeWindowAlpha(1);
            }
        });
    }

    /**
     * Alpha applies to the whole activity window: 0.3 dims it behind the popup, 1 restores it.
     */
    private void changeWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /**
     * An empty name leaves the label, categoryId and the open popup untouched; otherwise the id is
     * stored and the popup closes, which triggers the alpha reset.
     */
    @Override
    public void onPopupConfirmClick(String name, int id) {
        if (!TextUtils.isEmpty(name)) {
            tvType.setText(name);
            categoryId = id;
            if (classfiyPopupWindow.isShowing()) {
                classfiyPopupWindow.dismiss();
            }
        }
    }

    private void selectPic(List<LocalMedia> selectList, int requestCode) {
        // With no image yet, this opens the gallery for exactly one picture. Once one is uploaded,
        // a tap only previews it, so the image cannot be replaced from here.
        if (selectList.size() == 0) {
            // The cast requires mContext to be this activity; compression is turned on so
            // refreshImage can upload the compressed path, and the result returns with
            // requestCode.
            PictureSelector.create((PublishGoodsActivity) mContext)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)
                    .isCamera(true)
                    .enableCrop(false)
                    .compress(true)
                    .glideOverride(160, 160)
                    .withAspectRatio(1, 1)
                    .isGif(false)
                    .openClickSound(false)
                    .minimumCompressSize(100)
                    .forResult(requestCode);
        } else {
            // Preview opens at index 0, the single selected entry.
            PictureSelector.create((PublishGoodsActivity) mContext).externalPicturePreview(0, selectList);
        }
    }

    /**
     * Copies the picked media into imageList and uploads the first entry's compressed path; with a
     * single selection that entry is the only one, and the result comes back in onUpLoadSuccess
     * with REQUEST_IMAGE.
     */
    public void refreshImage(List<LocalMedia> localMedia, int requestCode) {
        if (requestCode == REQUEST_IMAGE) {
            // imageList is non-null here because onViewClicked creates it before the picker can
            // open.
            imageList.clear();
            imageList.addAll(localMedia);
            UpLoadImageUtils.uploadImg(mContext, "goods", this, imageList.get(0).getCompressPath(), REQUEST_IMAGE);
        }
    }

    @Override
    public void onUpLoadSuccess(final String url, int requestCode) {
        // Posting to the UI thread lets this callback run from any thread; image is set inside the
        // post, so commit sees the URL only once the post has run.
        if (requestCode == REQUEST_IMAGE) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ImageLoader.load(mContext, url, ivImage, R.color.color_f6);
                    image = url;
                }
            });
        }
    }

    /**
     * Preselects index 0; the callback sets the label and businessType from the chosen index, 0
     * giving 10 and 1 giving 20, while any other index changes nothing.
     */
    private void popTypeSelect() {
        new MaterialDialog.Builder(mContext)
                .title("请选择商品类型")
                .items(R.array.array_goods_type)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        if (which == 0) {
                            tvGoodsType1.setText(text);
                            businessType = 10;
                        } else if (which == 1) {
                            tvGoodsType1.setText(text);
                            businessType = 20;

                        }
                        return false;
                    }
                })
                .positiveText(R.string.confirm)
                .show();
    }

    /**
     * Index 0 sets spec 10, shows the price, weight and stock block and labels the submit button
     * 发布; index 1 sets 20, hides that block and labels it 下一步.
     */
    private void popSpecType() {
        new MaterialDialog.Builder(mContext)
                .title("请选择商品规格")
                .items(R.array.array_goods_spec_type)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        if (which == 0) {
                            tvGoodsSpec.setText(text);
                            specType = 10;
                            specLayout.setVisibility(View.VISIBLE);
                            tvCommit.setText("发布");
                        } else if (which == 1) {
                            tvGoodsSpec.setText(text);
                            specType = 20;
                            specLayout.setVisibility(View.GONE);
                            tvCommit.setText("下一步");
                        }
                        return false;
                    }
                })
                .positiveText(R.string.confirm)
                .show();
    }

    /**
     * Checks title, category, image, spec, then price, weight and stock only while the spec block
     * is visible, then freight and detail; the first empty value shows a toast and returns before
     * any request.
     */
    private void commit() {
        String title = etTitle.getText().toString();
        String type = tvType.getText().toString();
        String spec = tvGoodsSpec.getText().toString();
        String price = etPrice.getText().toString();
        String stock = etStock.getText().toString();
        String freight = tvFreight.getText().toString();
        String weight = etWeight.getText().toString();

        // Only emptiness is checked, so a value of only spaces passes and is sent as typed.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.show(mContext, "请输入商品名字");
            return;
        }
        if (TextUtils.isEmpty(type)) {
            ToastUtils.show(mContext, "请选择类别");
            return;
        }

        if (TextUtils.isEmpty(image)) {
            ToastUtils.show(mContext, "请上传图片展示图片");
            return;
        }

        if (TextUtils.isEmpty(spec)) {
            ToastUtils.show(mContext, "请选择商品规格");
            return;
        }
        // Visibility follows the spec dialog: spec 10 shows the block and requires these three
        // inputs, spec 20 hides it and skips them.
        if (specLayout.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(price)) {
                ToastUtils.show(mContext, "请输入商品价格");
                return;
            }
            if (TextUtils.isEmpty(weight)) {
                ToastUtils.show(mContext, "请输入商品重量");
                return;
            }

            if (TextUtils.isEmpty(stock)) {
                ToastUtils.show(mContext, "请输入商品库存");
                return;
            }
        }
        if (TextUtils.isEmpty(freight)) {
            ToastUtils.show(mContext, "请输入运费");
            return;
        }

        if (TextUtils.isEmpty(htmlString)) {
            ToastUtils.show(mContext, "请填写商品详情");
            return;
        }

        // The sort and the goods number come from getRandomByNum, so each submit sends freshly
        // drawn values; new goods have sold nothing yet. price fills two argument positions.
        HttpLoad.StoreModule.publisGoods(mContext, TAG, Utils.getUserToken(mContext), title,
                String.valueOf(categoryId), video, image, String.valueOf(businessType),
                String.valueOf(specType), htmlString, "0", "0",
                getRandomByNum(100), tvFreight.getText().toString(), getRandomByNum(1000), price,
                price, stock, "0", weight, new ResponseCallback<ResponseBase>(mContext) {
                    @Override
                    public void onRequestSuccess(ResponseBase responseBase) {
                        // Both spec types open goods management and finish, but only spec 10 shows
                        // the success toast; any other specType leaves this screen open.
                        if (specType == 10) {
                            ToastUtils.show(mContext, "发布成功！");
                            mContext.startActivity(new Intent(mContext, GoodsMangeActivity.class));
                            finish();

                        } else if (specType == 20) {
                            mContext.startActivity(new Intent(mContext, GoodsMangeActivity.class));
                            finish();
                        }

                    }

                    // Does nothing on failure, so every input stays filled for another submit.
                    @Override
                    public void onReuquestFailed(ErrorBase errorBase) {

                    }
                });
    }

    /**
     * Returns an int in 0..num-1 as text, e.g. 100 yields "0" to "99"; a new Random is made on
     * each call.
     */
    private String getRandomByNum(int num) {
        Random random = new Random();
        return String.valueOf(random.nextInt(num));
    }

    /**
     * Without a login it opens the login screen with request code 5; otherwise it fetches the
     * templates and, if any exist, lists their names for picking, or shows a toast when the list
     * is null or empty.
     */
    private void getFreightTemplate() {
        if (!Utils.isLoginUser(mContext)) {
            startActivityForResult(new Intent(this, LoginActivity.class), 5);
        } else {
            HttpLoad.StoreModule.getFreightTemplate(mContext, TAG, Utils.getUserToken(mContext), new ResponseCallback<ResponseFreight>(mContext) {
                @Override
                public void onRequestSuccess(ResponseFreight freight) {
                    if (freight.data != null && freight.data.size() > 0) {
                        final List<FreightTemplate> data = freight.data;
                        // Names are added in list order, so a dialog index matches the template's
                        // position in data.
                        final List<String> nameList = new ArrayList<>();
                        nameList.clear();
                        for (int i = 0; i < data.size(); i++) {
                            nameList.add(data.get(i).name);
                        }
                        new MaterialDialog.Builder(mContext)
                                .title("请选择运费模板")
                                .items(nameList)
                                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                                    @Override
                                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                        if (which == 0) {
                                            // The chosen name goes into the freight field first,
                                            // and deliveryId is then read back from that field.
                                            tvFreight.setText(text);
                                            deliveryId = tvFreight.getText().toString();
                                        } else if (which == 1) {
                                            tvFreight.setText(text);
                                            deliveryId = tvFreight.getText().toString();
                                        }
                                        return false;
                                    }
                                })
                                .positiveText(R.string.confirm)
                                .show();
                    } else {
                        ToastUtils.show(mContext, "请登录电脑端商家管理系统添加运费模板！");
                    }
                }

                @Override
                public void onReuquestFailed(ErrorBase errorBase) {

                }
            });
        }
    }

}
