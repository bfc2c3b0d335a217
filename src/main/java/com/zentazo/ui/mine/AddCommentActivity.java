/*
 * Collects a review for the order passed in the "order" extra and sends it in one request.
 * Pictures are picked through the picture selector's gallery and uploaded as soon as a pick
 * returns, while the text and rating are read only on submit. selectList and urlList stay
 * index-aligned: each pick adds one "" placeholder per picture, and onUpLoadSuccess later fills in
 * its URL. pickedAll only grows, so an upload's request code keeps pointing at the same pictures
 * after deletions. getData refuses to submit while any placeholder is still "".
 */
package com.zentazo.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.toolbox.NetworkImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zentazo.BaseActivity;
import com.zentazo.R;
import com.zentazo.adapter.GridImageAdapter;
import com.zentazo.bean.Order;
import com.zentazo.bean.ResponseBase;
import com.zentazo.listener.UpLoadImage2OssListener;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;
import com.zentazo.util.ToastUtils;
import com.zentazo.util.UpLoadImageUtils;
import com.zentazo.util.Utils;
import com.zentazo.widget.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Comments the "order" extra: a score from the rating bar, a text and up to four pictures, which
 * are uploaded as they are picked and sent as one comma-joined string.
 */
public class AddCommentActivity extends BaseActivity implements UpLoadImage2OssListener {

    @BindView(R.id.iv_goods)
    NetworkImageView ivGoods;
    @BindView(R.id.comment_good_ratingbar)
    RatingBar commentGoodRatingbar;
    @BindView(R.id.input_content_etv)
    EditText inputContentEtv;
    @BindView(R.id.recyclerView)
    RecyclerView detailImageGridview;

    /**
     * Request code that onActivityResult matches to recognise the picture selector's result.
     */
    private static final int REQUEST_IMAGE = 0X34;
    private Order order;
    private List<LocalMedia> selectList = new ArrayList<>();
    // uploaded URLs, in the order of selectList; "" while a picture's upload has not reported
    private List<String> urlList = new ArrayList<>();
    // every picture picked here, in pick order; an upload's request code is its first one's index
    private List<LocalMedia> pickedAll = new ArrayList<>();
    private GridImageAdapter dataAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_comment);
        ButterKnife.bind(this);
        setTitle("发表评价");
        order = (Order) getIntent().getSerializableExtra("order");
        // The header image is the first goods item's picture and is skipped when the order has no
        // goods. The "order" extra is required, because order.goods is read without a null check.
        if (order.goods != null && order.goods.size() > 0) {
            HttpLoad.getImage(mContext, order.goods.get(0).image, ivGoods);
        }
        initGridView();
    }

    private void initGridView() {
        detailImageGridview.setLayoutManager(new FullyGridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false));
        dataAdapter = new GridImageAdapter(mContext, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // maxSelectNum keeps the total at four pictures. For example, with 3 already
                // chosen only 1 more can be picked.
                PictureSelector.create(AddCommentActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_default_style)
                        .maxSelectNum(4 - selectList.size())
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(true)
                        .isCamera(true)
                        .enableCrop(false)
                        .compress(true)
                        .isGif(false)
                        .minimumCompressSize(100)
                        .forResult(REQUEST_IMAGE);
            }
        });
        dataAdapter.setDataList(selectList);
        dataAdapter.setSelectMax(4);
        detailImageGridview.setAdapter(dataAdapter);
        dataAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v, boolean isDelete) {
                // A delete removes the same index from urlList so the two lists stay aligned. The
                // size guard only matters if urlList were ever shorter than selectList.
                if (isDelete) {
                    selectList.remove(position);
                    if (position < urlList.size()) {
                        urlList.remove(position);
                    }
                } else {
                    // A tap that is not a delete opens a preview of the tapped picture within the
                    // current selection.
                    PictureSelector.create(AddCommentActivity.this).externalPicturePreview(position, selectList);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            List<LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
            selectList.addAll(picked);
            // One "" per new picture marks its upload as pending and keeps urlList as long as
            // selectList.
            for (LocalMedia media : picked) urlList.add("");
            dataAdapter.setDataList(selectList);
            detailImageGridview.setAdapter(dataAdapter);
            // The index of the batch's first picture in pickedAll is read before the batch is
            // appended and becomes the upload's request code. For example, with 2 earlier picks
            // and 2 new ones, first is 2 and the new pictures sit at 2 and 3.
            int first = pickedAll.size();
            pickedAll.addAll(picked);
            UpLoadImageUtils.uploadImg(mContext, "comment", this, picked, first);
        }
    }

    @Override
    public void onUpLoadSuccess(final String img, final int requestCode) {
        // Each URL goes to its picture's place, unless that picture was deleted meanwhile.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // img carries the batch's URLs comma-joined in pick order, so the i-th URL belongs
                // to pickedAll[requestCode + i].
                List<String> urls = Arrays.asList(img.split(","));
                for (int i = 0; i < urls.size(); i++) {
                    // The picture's current position is looked up again because deletes may have
                    // shifted it. A result of -1 means it was removed and its URL is dropped.
                    int at = selectList.indexOf(pickedAll.get(requestCode + i));
                    if (at >= 0) urlList.set(at, urls.get(i));
                }
            }
        });
    }

    @Override
    protected void getData() {
        String content = inputContentEtv.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(mContext, "请输入评价内容！");
            return;
        }
        // Any "" left means an upload has not reported yet, so the submit waits rather than
        // sending a gap in the picture list.
        if (urlList.contains("")) {
            ToastUtils.show(mContext, "图片上传中，请稍候");
            return;
        }
        // The rating is rounded to a whole score with a floor of 1. For example, 3.5 gives 4 and 0
        // gives 1.
        int score = Math.max(1, Math.round(commentGoodRatingbar.getRating()));
        showPD();
        HttpLoad.OrderModule.commentOrder(mContext, TAG, Utils.getUserToken(mContext), String.valueOf(order.id), content,
                TextUtils.join(",", urlList), String.valueOf(score), new ResponseCallback<ResponseBase>(mContext) {
                    @Override
                    public void onRequestSuccess(ResponseBase response) {
                        canclePD();
                        ToastUtils.show(mContext, "评价成功！");
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onReuquestFailed(ErrorBase errorBase) {
                        canclePD();
                    }
                });
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        getData();
    }
}
