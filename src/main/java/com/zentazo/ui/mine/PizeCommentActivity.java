/*
 * Lets the user write a comment, attach up to four gallery images and submit both. Picks return
 * through onActivityResult to refreshImage, which appends only new pictures to selectList, adds a
 * blank slot per picture to urlList, records the pictures in picked and starts their upload.
 * onUpLoadSuccess later fills those slots and rebuilds img as the comma-joined non-empty URLs.
 * Deleting a grid item removes the same position from selectList and urlList and rebuilds img as
 * well. The commit button calls getData, which sends the text together with img.
 */
package com.zentazo.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentazo.BaseActivity;
import com.zentazo.R;
import com.zentazo.adapter.GridImageAdapter;
import com.zentazo.bean.ResponseBase;
import com.zentazo.listener.UpLoadImage2OssListener;
import com.zentazo.net.ErrorBase;
import com.zentazo.net.HttpLoad;
import com.zentazo.net.ResponseCallback;
import com.zentazo.util.ToastUtils;
import com.zentazo.util.UpLoadImageUtils;
import com.zentazo.util.Utils;
import com.zentazo.widget.FullyGridLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PizeCommentActivity extends BaseActivity implements UpLoadImage2OssListener {

    @BindView(R.id.input_content_etv)
    EditText inputContentEtv;
    @BindView(R.id.recyclerView)
    RecyclerView detailImageGridview;

    /**
     * Pictures shown in the grid: the adapter is handed this same list, and the picker receives it
     * as the already-selected media.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Uploaded image URLs, index-aligned with selectList: "" while a picture's upload has not
     * reported. A delete removes the same position here and in selectList.
     */
    private List<String> urlList = new ArrayList<>();
    /**
     * Every picture picked here, in pick order; an upload's request code is the index of its first
     * picture.
     */
    private List<LocalMedia> picked = new ArrayList<>();
    GridImageAdapter dataAdapter = null;
    /**
     * Request code given to the picker's forResult.
     */
    public static final int RICH_IMAGE_CODE = 0X33;
    /**
     * Comma-joined URLs of uploaded pictures still in the grid, sent with the comment; it stays
     * null until an upload reports or a delete rebuilds it.
     */
    private String img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pize_comment);
        // Binding must follow setContentView so the ids exist, and must come before initGridView
        // uses detailImageGridview.
        ButterKnife.bind(this);
        setTitle("评论");
        initView();
        initGridView();
    }

    private void initGridView() {
        // Four columns, matching the cap of four set on the adapter and in the picker.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 4,
                GridLayoutManager.VERTICAL, false);
        detailImageGridview.setLayoutManager(manager);
        GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                Log.v(TAG,""+selectList.size());
                // Opens multiple selection of one to four images, with camera, compression and no
                // GIFs. Passing selectList preselects the earlier picks, so the result holds old
                // and new pictures together, and refreshImage separates them.
                PictureSelector.create((PizeCommentActivity) mContext)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_default_style)
                        .maxSelectNum(4)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(true)
                        .isCamera(true)
                        .enableCrop(false)
                        .compress(true)
                        .glideOverride(160, 160)
                        .isGif(false)
                        .openClickSound(false)
                        .selectionMedia(selectList)
                        .minimumCompressSize(100)
                        .forResult(RICH_IMAGE_CODE);
            }
        };
        dataAdapter = new GridImageAdapter(mContext, onAddPicClickListener);
        dataAdapter.setDataList(selectList);
        dataAdapter.setSelectMax(4);
        detailImageGridview.setAdapter(dataAdapter);
        dataAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v, boolean isDelete) {
                // img is rebuilt at once so a deleted picture's URL is not sent. For example,
                // urlList ["a", "", "c"] left after a delete joins to "a,c", skipping the slot
                // still waiting for its upload.
                if (isDelete) {
                    selectList.remove(position);
                    urlList.remove(position);
                    StringBuilder sb = new StringBuilder();
                    for (String url : urlList) {
                        if (!url.isEmpty()) sb.append(sb.length() > 0 ? "," : "").append(url);
                    }
                    img = sb.toString();
                } else {
                    // A plain tap opens a preview at the tapped position over the whole list, but
                    // only for image entries.
                    if (selectList.size() > 0) {
                        int pictureType = PictureMimeType.pictureToVideo(selectList.get(position).getPictureType());
                        if (pictureType == PictureConfig.TYPE_IMAGE) {
                            PictureSelector.create((PizeCommentActivity) mContext).externalPicturePreview(position, selectList);
                        }
                    }
                }
            }
        });
    }

    private void initView() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // obtainMultipleResult reads the picked media out of the result intent.
        refreshImage(PictureSelector.obtainMultipleResult(data),requestCode);
    }

    /**
     * 刷新图片
     */
    public void refreshImage(List<LocalMedia> selectList,int code) {
        Log.v(TAG,""+selectList.size());
        // The parameter shadows the field. The picker returns the earlier picks too, as they were
        // passed in as selected: only the new picks are appended, each with an empty URL until
        // its upload reports, and uploaded below.
        List<String> paths = new ArrayList<>();
        // New picks are compared by path, so a picture already in the grid is neither added nor
        // uploaded a second time.
        for (LocalMedia media : this.selectList) paths.add(media.getPath());
        List<LocalMedia> added = new ArrayList<>();
        for (LocalMedia media : selectList) {
            if (!paths.contains(media.getPath())) {
                added.add(media);
                urlList.add("");
            }
        }
        this.selectList.addAll(added);
        Log.v(TAG,""+selectList.size());
        // Setting the adapter again redraws the grid with the appended pictures.
        dataAdapter.setDataList(this.selectList);
        detailImageGridview.setAdapter(dataAdapter);
        // For example, if picked already holds A and B and the user adds C and D, first is 2, and
        // that upload's result maps to picked.get(2) and picked.get(3).
        int first = picked.size();
        picked.addAll(added);
        UpLoadImageUtils.uploadImg(mContext,"comment",this, added, first);
    }

    @Override
    protected void getData() {
        // An empty comment only shows a toast; no request is made.
        String comment = inputContentEtv.getText().toString();
        if (TextUtils.isEmpty(comment)){
            ToastUtils.show(mContext,"请输入评价内容！");
            return;
        }
        // Sends the user token, the text and img; on success a toast is shown and finish closes
        // the screen.
        HttpLoad.Award.comment(mContext,TAG,Utils.getUserToken(mContext),comment,img,new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase responseBean) {
                ToastUtils.show(mContext,"评价成功！");
                finish();
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBean) {

            }
        });
    }


    @Override
    public void onUpLoadSuccess(final String img, final int requestCode) {
        Log.v(TAG,img);
        // One upload result holds the comma-separated URLs of one pick, in pick order. Each goes
        // to its picture's place unless that picture was deleted meanwhile, and the whole list is
        // rejoined, e.g. ["a", ""] plus "b" gives "a,b". Posted to the UI thread, where the lists
        // change.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<String> urls = Arrays.asList(img.split(","));
                for (int i = 0; i < urls.size(); i++) {
                    // picked never shrinks on delete, so requestCode + i still points at the right
                    // picture after deletes. indexOf finds where that picture now sits in
                    // selectList, and a position of -1 skips its URL.
                    int at = selectList.indexOf(picked.get(requestCode + i));
                    if (at >= 0) urlList.set(at, urls.get(i));
                }
                StringBuilder sb = new StringBuilder();
                for (String url : urlList) {
                    if (!url.isEmpty()) sb.append(sb.length() > 0 ? "," : "").append(url);
                }
                PizeCommentActivity.this.img = sb.toString();
            }
        });
    }

    /**
     * Click is wired through the binding class, which guards it with a debouncing listener.
     */
    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        getData();
    }
}
