/*
 * Lists the product combinations already set up for one goods item and lets the user add another
 * through a dialog. In the dialog, tapping the spec name fetches the combinations still free and
 * shows them in a drop-down; picking one fills the name and specSkuId. Tapping the image opens a
 * single-image picker whose result is uploaded, and the upload callback sets image. The confirm
 * button then checks each input and sends the new combination, reloading the list on success. The
 * dialog's views, image and specSkuId are fields shared by these callbacks, so the callbacks act
 * on the most recently opened dialog.
 */
package com.zentazo.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zentazo.BaseActivity;
import com.zentazo.R;
import com.zentazo.adapter.CommonRecyclerAdapter;
import com.zentazo.adapter.DropDownSpecTextAdapter;
import com.zentazo.adapter.GoodsSpecProductAdapter;
import com.zentazo.bean.Goods;
import com.zentazo.bean.ResponseSpec;
import com.zentazo.listener.UpLoadImage2OssListener;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;
import com.zentazo.util.ImageLoader;
import com.zentazo.util.ToastUtils;
import com.zentazo.util.UpLoadImageUtils;
import com.zentazo.util.Utils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AddSpecGoodsActivity extends BaseActivity implements UpLoadImage2OssListener {

    private List<ResponseSpec.DataBean> specList = new ArrayList<>();
    /**
     * Holds the latest reply from getUnAddGoodsSpecById. The drop-down's click handler reads this
     * field at tap time, so it matches whatever list was last loaded.
     */
    private List<ResponseSpec.DataBean> unAddSpecList = new ArrayList<>();

    private Goods bean;
    private GoodsSpecProductAdapter adapter;

    private DropDownSpecTextAdapter specTextAdapter;

    private RecyclerView recyclerView;
    private PopupWindow menuPop;
    TextView tvSpecName;
    ImageView ivGoodsImage;
    EditText etPrice;
    TextView etStock;
    TextView etWeight;
    /**
     * Serves both as the picker's request code and as the upload tag, so onActivityResult and
     * onUpLoadSuccess each filter on it.
     */
    private static final int REQUEST_IMAGE = 2456;
    /**
     * Created on the first image tap and reused afterwards; refreshImage replaces its contents
     * with each new selection.
     */
    private List<LocalMedia> imageList;
    /**
     * Set only after an upload succeeds, and cleared when the dialog opens. addSpecGoods refuses
     * to submit while it is empty.
     */
    private String image = "";
    /**
     * Set when a combination is picked in the drop-down, and sent with the new product.
     */
    private String specSkuId = "";
    private String speSku = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_spec_goods);
        ButterKnife.bind(this);
        setSwipeLayout();
        setTitle("添加产品");
        initView();
        getData();
    }

    private void initView() {
        // Requires a Serializable Goods under the "goods" extra; getData and every request use
        // bean.id.
        bean = (Goods) getIntent().getExtras().getSerializable("goods");
    }

    protected void getData() {
        HttpLoad.StoreModule.getGoodsSpecList(mContext, TAG, Utils.getUserToken(mContext), String.valueOf(bean.id), new ResponseCallback<ResponseSpec>(mContext) {
            @Override
            public void onRequestSuccess(ResponseSpec responseSpec) {
                // A null or empty reply keeps the current list. The first non-empty load creates
                // the adapter and layout manager; later ones, including the reload after a
                // successful add, only replace its data.
                if (responseSpec.data != null && responseSpec.data.size() > 0) {
                    pagination.currentPageNum = responseSpec.data.size();
                    specList = responseSpec.data;
                    if (adapter == null) {
                        adapter = new GoodsSpecProductAdapter(mContext, specList);
                        listView.setAdapter(adapter);
                        listView.setLayoutManager(new LinearLayoutManager(mContext));
                    } else {
                        adapter.setData(specList);
                    }
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {

            }
        });
    }

    @OnClick(R.id.tv_add)
    public void onViewClicked() {
        MaterialDialog dialog = new MaterialDialog.Builder(mContext).title("添加商品规格详情").customView(R.layout.item_add_spec_goods, true)
                .canceledOnTouchOutside(false).show();
        View view = dialog.getCustomView();
        // These fields are reassigned every time the dialog opens, so later callbacks act on the
        // latest dialog's views; the new product starts without the last one's image.
        image = "";
        tvSpecName = view.findViewById(R.id.tv_spec_name);
        ivGoodsImage = view.findViewById(R.id.iv_image);
        etPrice = view.findViewById(R.id.et_price);
        etWeight = view.findViewById(R.id.et_weight);
        etStock = view.findViewById(R.id.et_stock);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A failed check returns early and leaves the dialog open with its input.
                addSpecGoods(dialog);
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing())
                    dialog.dismiss();
            }
        });
        tvSpecName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap asks the server again rather than reusing unAddSpecList.
                getUnAddGoodsSpecById();
            }
        });
        ivGoodsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imageList == null)
                    imageList = new ArrayList<>();
                selectPic(imageList, REQUEST_IMAGE);
            }
        });
    }


    public void getUnAddGoodsSpecById() {
        HttpLoad.StoreModule.getUnAddGoodsSpecById(mContext, TAG, Utils.getUserToken(mContext), String.valueOf(bean.id),
                new ResponseCallback<ResponseSpec>(mContext) {
                    @Override
                    public void onRequestSuccess(ResponseSpec responseSpec) {
                        // An empty or null reply shows a toast and no drop-down.
                        if (responseSpec.data != null && responseSpec.data.size() > 0) {
                            unAddSpecList = responseSpec.data;
                            showPop();
                        } else {
                            ToastUtils.show(mContext, "没有可以添加商品的规格");
                        }
                    }

                    @Override
                    public void onReuquestFailed(ErrorBase error) {
                    }
                });
    }

    public void showPop() {
        // A new view is inflated on each call, but only the one from the first call goes into the
        // popup window. Later calls refresh the existing adapter with setData and show the same
        // window again.
        View popView = LayoutInflater.from(this).inflate(R.layout.item_pop_spec_zuhe, null);
        recyclerView = (RecyclerView) popView.findViewById(R.id.recyclerView);
        if (specTextAdapter == null) {
            specTextAdapter = new DropDownSpecTextAdapter(mContext, unAddSpecList);
            recyclerView.setAdapter(specTextAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            specTextAdapter.setOnItemClickListener(new CommonRecyclerAdapter.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Shows the picked combination's specSku in the name field, which addSpecGoods
                    // later checks and sends as the name.
                    tvSpecName.setText(unAddSpecList.get(position).specSku);
                    specSkuId = unAddSpecList.get(position).specSkuId;
                    if (menuPop != null && menuPop.isShowing())
                        menuPop.dismiss();
                }
            });
        } else {
            specTextAdapter.setData(unAddSpecList);
        }
        if (menuPop == null) {
            // The width comes from the spec-name view's layout params when the window is first
            // created, and it is not updated afterwards.
            menuPop = new PopupWindow(popView, tvSpecName.getLayoutParams().width, ViewGroup.LayoutParams.WRAP_CONTENT);
            menuPop.setFocusable(false);
            menuPop.setOutsideTouchable(true);
            int[] location = new int[2];
            tvSpecName.getLocationOnScreen(location);// 获取某个view在屏幕的位置，是绝对位置。
            menuPop.setAnimationStyle(R.style.style_pop_animation);
            menuPop.showAsDropDown(tvSpecName);
            menuPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    menuPop.dismiss();
                }
            });
        } else {
            menuPop.showAsDropDown(tvSpecName);
        }
    }

    private void selectPic(List<LocalMedia> imageList, int requestCode) {
        // The cast requires mContext to be this activity. The picker allows exactly one image with
        // the camera enabled and compression on, so onActivityResult receives a single item.
        PictureSelector.create(((AddSpecGoodsActivity) mContext))
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)//主题样式设置
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是显示拍照按钮 true or false
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .isGif(false)// 是否显示gif图片 true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick fails the RESULT_OK check, so image and the preview stay unchanged.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            refreshImage(PictureSelector.obtainMultipleResult(data), requestCode);
        }
    }

    public void refreshImage(List<LocalMedia> selectList, int requestCode) {
        if (requestCode == REQUEST_IMAGE) {
            // imageList is non-null here because the image tap creates it before the picker opens.
            imageList.clear();
            imageList.addAll(selectList);
            // Uploads the compressed path of the only selected item into "goods"; the result comes
            // back through onUpLoadSuccess with tag REQUEST_IMAGE.
            UpLoadImageUtils.uploadImg(mContext, "goods", this,
                    imageList.get(0).getCompressPath(), REQUEST_IMAGE);
        }
    }

    @Override
    public void onUpLoadSuccess(final String path, final int tag) {
        if (tag == REQUEST_IMAGE) {
            // The upload callback is not assumed to run on the main thread, so the preview and
            // image are updated through runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // ivGoodsImage is read when the runnable runs, so the preview lands in
                    // whichever dialog is open at that moment.
                    ImageLoader.load(mContext, path, ivGoodsImage, R.color.color_f6);
                    image = path;
                }
            });
        }
    }

    private void addSpecGoods(final MaterialDialog dialog) {
        String GoodsSpecName = tvSpecName.getText().toString();
        String GoodsPrice = etPrice.getText().toString();
        String GoodsWeight = etWeight.getText().toString();
        String GoodsStock = etStock.getText().toString();
        // The checks run in this order and stop at the first gap, so a missing spec name is
        // reported before a missing image, and so on. Values are sent as typed, with no numeric
        // parsing here.
        if (TextUtils.isEmpty(GoodsSpecName)) {
            ToastUtils.show(mContext, "请选择商品规格组合");
            return;
        }
        if (TextUtils.isEmpty(image)) {
            ToastUtils.show(mContext, "请上传图片");
            return;
        }
        if (TextUtils.isEmpty(GoodsPrice)) {
            ToastUtils.show(mContext, "请输入金额");
            return;
        }
        if (TextUtils.isEmpty(GoodsWeight)) {
            ToastUtils.show(mContext, "请输入商品重量");
            return;
        }
        if (TextUtils.isEmpty(GoodsStock)) {
            ToastUtils.show(mContext, "请输入商品库存");
            return;
        }
        // The goods number is a getRandomByNum(100000) draw in 0..99999 as unpadded text. For
        // example, 4821 becomes "4821", not "04821". A new product has sold nothing yet.
        HttpLoad.StoreModule.addSpecCombinaGoods(mContext, TAG, Utils.getUserToken(mContext), String.valueOf(bean.id), getRandomByNum(100000),
                GoodsPrice, GoodsPrice, GoodsStock, "0", GoodsWeight, specSkuId, image, GoodsSpecName, new ResponseCallback<ResponseSpec>(mContext) {
                    // On success the dialog closes and the list reloads so the new combination
                    // appears. The request sends the typed GoodsPrice in both price positions.
                    @Override
                    public void onRequestSuccess(ResponseSpec responseSpec) {
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                        getData();
                    }

                    @Override
                    public void onReuquestFailed(ErrorBase error) {

                    }
                });
    }

    /**
     * Random.nextInt throws IllegalArgumentException unless num is positive; with num 1 the result
     * is always "0".
     */
    private String getRandomByNum(int num) {
        //生成一个 [0, num) 的随机数
        Random random = new Random();
        int skuCode = random.nextInt(num);
        return String.valueOf(skuCode);
    }
}
