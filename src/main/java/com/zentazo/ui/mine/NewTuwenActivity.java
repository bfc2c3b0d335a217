/*
 * Edits a goods detail as one block of text plus a column of uploaded pictures, then returns it as
 * HTML. On open, any given HTML is split into two parts: image URLs, which are re-added as views,
 * and the remaining markup, which becomes plain text. Picking a picture uploads it on a background
 * thread, and the returned URL is added back on the UI thread. urls and the children of llImages
 * are kept in the same order, and commit builds the HTML from urls.
 */
package com.zentazo.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zentazo.BaseActivity;
import com.zentazo.R;
import com.zentazo.listener.UpLoadImage2OssListener;
import com.zentazo.util.ImageLoader;
import com.zentazo.util.ToastUtils;
import com.zentazo.util.UpLoadImageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 图文详情 editor: a text and uploaded pictures, given back as HTML in the "html" extra with
 * result code 100. The "editContent" extra (HTML or plain text) fills it again; tapping a picture
 * removes it.
 */
public class NewTuwenActivity extends BaseActivity implements UpLoadImage2OssListener {

    /**
     * Returned as the result code instead of RESULT_OK, so the caller must compare against this
     * value to read the "html" extra.
     */
    public static final int RESULT_HTML = 100;
    private static final int REQUEST_IMAGE = 0x35;
    /**
     * Group 1 is the src value in single or double quotes. For <p><img src="a.jpg"/></p>, group 1
     * is a.jpg.
     */
    private static final Pattern IMG = Pattern.compile("<img[^>]*src=[\"']([^\"']+)[\"'][^>]*>");
    private EditText etContent;
    private LinearLayout llImages;
    /**
     * Picture URLs in display order, one entry per ImageView added by addImage.
     */
    private List<String> urls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_tuwen);
        setTitle("图文详情");
        etContent = (EditText) findViewById(R.id.et_content);
        llImages = (LinearLayout) findViewById(R.id.ll_images);
        String edit = getIntent().getStringExtra("editContent");
        if (!TextUtils.isEmpty(edit)) {
            Matcher m = IMG.matcher(edit);
            while (m.find()) {
                // Images are re-added in the order their tags appear in the HTML.
                addImage(m.group(1));
            }
            // Tags are stripped first so images do not show as text. Html.fromHtml then decodes
            // entities such as &lt; and turns <br/> and paragraphs into line breaks, and trim
            // drops the breaks the paragraphs leave around the text.
            etContent.setText(Html.fromHtml(IMG.matcher(edit).replaceAll("")).toString().trim());
        }
        findViewById(R.id.tv_add_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One still image at a time, compressed by the picker. The result arrives in
                // onActivityResult under REQUEST_IMAGE.
                PictureSelector.create(NewTuwenActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_default_style)
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .selectionMode(PictureConfig.SINGLE)
                        .compress(true)
                        .isGif(false)
                        .minimumCompressSize(100)
                        .forResult(REQUEST_IMAGE);
            }
        });
        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    @Override
    protected void getData() {

    }

    private void addImage(final String url) {
        // Adding the URL and the view together keeps the list and the layout in step. The click
        // listener below removes both.
        urls.add(url);
        final ImageView image = new ImageView(mContext);
        image.setAdjustViewBounds(true);
        // The padding is in pixels, not dp.
        image.setPadding(0, 8, 0, 8);
        llImages.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        ImageLoader.load(mContext, url, image, R.color.color_f6);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove(Object) drops the first equal string. If a URL is present twice, the HTML
                // comes out the same whichever copy goes.
                urls.remove(url);
                llImages.removeView(image);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            List<LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
            if (picked.size() > 0) {
                ToastUtils.show(mContext, "图片上传中…");
                // The upload runs in the background. If it fails, no callback arrives and no
                // picture is added.
                UpLoadImageUtils.uploadImg(mContext, "goods", this, picked, REQUEST_IMAGE);
            }
        }
    }

    @Override
    public void onUpLoadSuccess(final String url, int requestCode) {
        // The uploader calls back on its own worker thread, and views may only be changed on the
        // UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addImage(url);
            }
        });
    }

    private void commit() {
        String text = etContent.getText().toString().trim();
        // The result is refused only when both the text and the pictures are empty; either one
        // alone is enough.
        if (TextUtils.isEmpty(text) && urls.isEmpty()) {
            ToastUtils.show(mContext, "请输入商品详情");
            return;
        }
        StringBuilder html = new StringBuilder();
        if (!TextUtils.isEmpty(text)) {
            // The text is escaped, then its line breaks become <br/>. For example, a<b then a new
            // line then c becomes <p>a&lt;b<br/>c</p>, which onCreate turns back into the same
            // text.
            html.append("<p>").append(TextUtils.htmlEncode(text).replace("\n", "<br/>")).append("</p>");
        }
        for (String url : urls) {
            html.append("<p><img src=\"").append(url).append("\"/></p>");
        }
        // The intent carries only the "html" extra. Leaving with the back button returns no
        // result.
        setResult(RESULT_HTML, new Intent().putExtra("html", html.toString()));
        finish();
    }
}
