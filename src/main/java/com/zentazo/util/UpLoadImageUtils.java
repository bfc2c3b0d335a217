/*
 * Both uploadImg overloads turn their input into a list of file paths, and upload sends those
 * paths one by one on a new thread. post builds a multipart request by hand, streams the file, and
 * reads the JSON answer as an UploadResult. The listener runs once, and only after every file has
 * succeeded.
 */
package com.zentazo.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.zentazo.bean.UploadResult;
import com.zentazo.listener.UpLoadImage2OssListener;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads pictures to the mall server on a background thread. On success the listener gets the
 * answered URL (several joined by commas, in the given order) with the caller's request code, on
 * that thread; on failure, or with nothing to upload, it is not called.
 */
public class UpLoadImageUtils {
    /**
     * Every upload posts to this single endpoint.
     */
    private static final String UPLOAD_URL = "https://mall.example/app/api/common/upload";

    public static void uploadImg(Context context, String folder, UpLoadImage2OssListener listener, String path, int requestCode) {
        List<String> paths = new ArrayList<>();
        paths.add(path);
        upload(paths, listener, requestCode);
    }

    public static void uploadImg(Context context, String folder, UpLoadImage2OssListener listener, List<LocalMedia> medias, int requestCode) {
        List<String> paths = new ArrayList<>();
        for (LocalMedia media : medias) {
            // When the picker made a compressed copy, that smaller file is sent instead of the
            // original.
            paths.add(TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath());
        }
        upload(paths, listener, requestCode);
    }

    private static void upload(final List<String> paths, final UpLoadImage2OssListener listener, final int requestCode) {
        // An empty list starts no thread, so the listener is never called.
        if (paths.isEmpty()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                StringBuilder urls = new StringBuilder();
                for (String path : paths) {
                    String url = post(path);
                    if (url == null) {
                        // Stops at the first failed file. Later paths are not tried, and no
                        // callback is made.
                        return;
                    }
                    // A comma goes only between URLs. For example, a and b give "a,b".
                    urls.append(urls.length() > 0 ? "," : "").append(url);
                }
                // Still on the worker thread here. Callers that change views must switch to the UI
                // thread themselves.
                listener.onUpLoadSuccess(urls.toString(), requestCode);
            }
        }).start();
    }

    /**
     * Sends one file as the multipart part "file"; gives the answered URL or null.
     */
    private static String post(String path) {
        // A boundary made from the current time, which also has to appear in the Content-Type
        // header.
        String boundary = "----upload" + System.currentTimeMillis();
        HttpURLConnection conn = null;
        try {
            File file = new File(path);
            conn = (HttpURLConnection) new URL(UPLOAD_URL).openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try (DataOutputStream out = new DataOutputStream(conn.getOutputStream());
                 InputStream in = new FileInputStream(file)) {
                // writeBytes keeps only the low byte of each char, which is fine for this ASCII
                // header. The file name is written separately as UTF-8 bytes so non-ASCII names
                // survive.
                out.writeBytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"");
                out.write(file.getName().getBytes("UTF-8"));
                out.writeBytes("\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                byte[] buf = new byte[8192];
                // read returns -1 at end of file, which ends the loop.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                // The closing boundary ends with "--". Leaving the try closes the output stream
                // before the response is read.
                out.writeBytes("\r\n--" + boundary + "--\r\n");
            }
            // getInputStream throws on an HTTP error status. The outer catch turns that into null.
            try (InputStreamReader reader = new InputStreamReader(conn.getInputStream(), "UTF-8")) {
                UploadResult result = new Gson().fromJson(reader, UploadResult.class);
                // Only code 1 with a data field counts as success.
                return result != null && result.code == 1 && result.data != null ? result.data.url : null;
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                // Runs on success and on failure alike, releasing the connection.
                conn.disconnect();
            }
        }
    }
}
