// Replacement for the picture picker's PictureSelector: builds the request for PictureSelectorActivity and reads back what it returns.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    static final String EXTRA_RESULT = "extra_result_media";
    private final Activity activity;
    private Intent intent;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Only pictures are offered, whatever the kind asked for. */
    public PictureSelector openGallery(int mimeType) {
        intent = new Intent(activity, PictureSelectorActivity.class);
        return this;
    }

    public PictureSelector maxSelectNum(int n) {
        intent.putExtra("max", n);
        return this;
    }

    public PictureSelector minSelectNum(int n) {
        intent.putExtra("min", n);
        return this;
    }

    public PictureSelector selectionMode(int mode) {
        intent.putExtra("mode", mode);
        return this;
    }

    public PictureSelector compress(boolean compress) {
        intent.putExtra("compress", compress);
        return this;
    }

    /** Files of at most this many KB are not compressed. */
    public PictureSelector minimumCompressSize(int kb) {
        intent.putExtra("minKb", kb);
        return this;
    }

    /** Pictures chosen before: shown as chosen, counted against the maximum and returned again with the new ones. */
    public PictureSelector selectionMedia(List<LocalMedia> media) {
        ArrayList<String> paths = new ArrayList<>();
        for (LocalMedia m : media) paths.add(m.getPath());
        intent.putStringArrayListExtra("selected", paths);
        return this;
    }

    // The screen's look, the camera entry, cropping, GIFs and click sounds: the picker has none of them.
    public PictureSelector theme(int styleRes) {
        return this;
    }

    public PictureSelector isGif(boolean gif) {
        return this;
    }

    public PictureSelector imageSpanCount(int count) {
        return this;
    }

    public PictureSelector previewImage(boolean preview) {
        return this;
    }

    public PictureSelector isCamera(boolean camera) {
        return this;
    }

    public PictureSelector enableCrop(boolean crop) {
        return this;
    }

    public PictureSelector glideOverride(int width, int height) {
        return this;
    }

    public PictureSelector withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelector openClickSound(boolean sound) {
        return this;
    }

    public void forResult(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    /** Shows the picture at position full screen. */
    public void externalPicturePreview(int position, List<LocalMedia> media) {
        activity.startActivity(new Intent(activity, PictureSelectorActivity.class)
                .putExtra("preview", media.get(position).getPath()));
    }

    /** The pictures the picker returned; empty when it was left without a choice. */
    @SuppressWarnings({"unchecked", "deprecation"})
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = data == null ? null : (List<LocalMedia>) data.getSerializableExtra(EXTRA_RESULT);
        return result == null ? new ArrayList<LocalMedia>() : result;
    }
}
