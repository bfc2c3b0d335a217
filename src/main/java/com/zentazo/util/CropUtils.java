package com.zentazo.util;

import java.io.File;

public class CropUtils {

    /**
     * Deletes everything inside dir; dir itself stays.
     */
    public static void clear(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            clear(f);
            f.delete();
        }
    }
}
