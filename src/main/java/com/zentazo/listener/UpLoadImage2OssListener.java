package com.zentazo.listener;

/**
 * Receives the uploaded picture URL(s), comma-joined for several, with the caller's request code.
 * May be called off the UI thread.
 */
public interface UpLoadImage2OssListener {
    void onUpLoadSuccess(String url, int requestCode);
}
