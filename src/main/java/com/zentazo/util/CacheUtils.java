/*
 * Keeps one fixed directory under the external storage root, creating it when asked for, and
 * clears its contents through CropUtils.clear.
 */
package com.zentazo.util;

import android.os.Environment;

import java.io.File;

public class CacheUtils {

    /**
     * Computed once, when the class loads.
     */
    public static final String CACHE_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "appcache.example";

    public static File getOrCreateFileInExternalStorage() {
        File file = new File(CACHE_PATH);
        if (!file.exists())
            file.mkdir();
        return file;
    }

    public static void clearCache() {
        CropUtils.clear(getOrCreateFileInExternalStorage());
    }
}
