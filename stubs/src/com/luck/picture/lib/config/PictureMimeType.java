// Replacement for the picture picker's PictureMimeType: the media kinds the callers ask for.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    /** The media kind of a MIME type such as "image/jpeg": 1 picture, 2 video, 3 audio. */
    public static int pictureToVideo(String pictureType) {
        return pictureType == null ? PictureConfig.TYPE_IMAGE
                : pictureType.startsWith("video") ? 2 : pictureType.startsWith("audio") ? 3 : PictureConfig.TYPE_IMAGE;
    }
}
