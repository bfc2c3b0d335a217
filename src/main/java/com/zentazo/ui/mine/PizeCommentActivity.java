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

/**
 * Comment screen: the user enters text and picks up to four images, which are uploaded; the
 * resulting URLs go with the comment as one comma-joined string.
 */
public class PizeCommentActivity extends BaseActivity implements UpLoadImage2OssListener {

    @BindView(R.id.input_content_etv)
    EditText inputContentEtv;
    @BindView(R.id.recyclerView)
    RecyclerView detailImageGridview;

    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Uploaded image URLs; a delete removes the same position here and in selectList, so the two
     * lists are treated as index-aligned.
     */
    private List<String> urlList = new ArrayList<>();
    GridImageAdapter dataAdapter = null;
    public static final int RICH_IMAGE_CODE = 0X33;
    /**
     * Comma-joined urlList, e.g. ["a","b"] gives "a,b"; stays null until an upload succeeds or an
     * image is deleted.
     */
    private String img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pize_comment);
        ButterKnife.bind(this);
        setTitle("评论");
        initView();
        initGridView();
    }

    private void initGridView() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 4,
                GridLayoutManager.VERTICAL, false);
        detailImageGridview.setLayoutManager(manager);
        GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                Log.v("88888",""+selectList.size());
                // Already chosen images are passed in so they show as selected; the limit of 4
                // matches the adapter's setSelectMax(4).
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
                if (isDelete) {
                    selectList.remove(position);
                    urlList.remove(position);
                    // Rebuilds img from the remaining URLs; an empty list yields "".
                    StringBuilder sb = new StringBuilder();
                    for(int i = 0; i<urlList.size();i++){
                        if( i < urlList.size()-1)
                            sb.append(urlList.get(i)).append(",");
                        else
                            sb.append(urlList.get(i));
                    }
                    img = sb.toString();
                } else {
                    if (selectList.size() > 0) {
                        // Only pictures are previewed; other media types are ignored on tap.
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
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        refreshImage(selectList,requestCode);
    }

    /**
     * 刷新图片
     */
    public void refreshImage(List<LocalMedia> selectList,int code) {
        Log.v("444",""+selectList.size());
        // The parameter shadows the field: new picks are appended to the full selection, but only
        // the new picks are uploaded below.
        this.selectList.addAll(selectList);
        Log.v("44422",""+selectList.size());
        dataAdapter.setDataList(this.selectList);
        // Setting the adapter again forces the grid to redraw with the merged list.
        detailImageGridview.setAdapter(dataAdapter);
        UpLoadImageUtils.uploadImg(mContext,"comment",this, selectList,code);
    }

    @Override
    protected void getData() {
        String comment = inputContentEtv.getText().toString();
        // Text is required; images are optional, so img may still be null here.
        if (TextUtils.isEmpty(comment)){
            ToastUtils.show(mContext,"请输入评价内容！");
            return;
        }
        HttpLoad.Award.comment(mContext,TAG,Utils.getUserToken(mContext),comment,img,new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase responseBean) {
                ToastUtils.show(mContext,"评价成功！");
                // The screen closes only on success; on failure nothing happens and the input
                // stays.
                finish();
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBean) {

            }
        });
    }


    @Override
    public void onUpLoadSuccess(String img, int requestCode) {
        Log.v("3333",img);
        // One upload result may hold several comma-separated URLs. They are appended after earlier
        // ones and the whole list is rejoined, e.g. ["a"] plus "b,c" gives "a,b,c".
        List<String> temList = Arrays.asList(img.split(","));
        urlList.addAll(temList);
        StringBuilder sb = new StringBuilder();
        for (int i=0;i<urlList.size();i++){
            if(i<urlList.size()-1) sb.append(urlList.get(i)).append(",");
            else sb.append(urlList.get(i));
        }
        this.img = sb.toString();
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        getData();
    }
}
