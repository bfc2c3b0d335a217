// Stand-in for the share service's image: a picture by URL (not kept, see UMWeb).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }
}
