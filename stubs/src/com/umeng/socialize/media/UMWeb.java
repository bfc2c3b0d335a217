// Stand-in for the share service's web page to share: URL, title, description, thumbnail; the stand-in shares nothing, so none is kept.
package com.umeng.socialize.media;

public class UMWeb {
    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
