/*
 * Holds one Volley request queue for the application and an ImageLoader backed by an in-memory
 * bitmap cache. getInstance builds or rebuilds the holder, and request tags each request and
 * queues it.
 */
package com.zentazo.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley queue and image loader. Requests are tagged with the caller's flag.
 */

public class HttpUtils {
    private static HttpUtils instance;
    private final Context app;
    private final RequestQueue queue;
    private final ImageLoader imageLoader;

    private HttpUtils(Context context) {
        // The application context is kept, not the caller's, because the static instance outlives
        // any one Activity.
        app = context.getApplicationContext();
        queue = Volley.newRequestQueue(app);
        // The cache limit is one eighth of the heap ceiling in bytes, counted by each bitmap's
        // byte size; a 256 MB heap gives a 32 MB cache, and the least recently used bitmaps are
        // evicted first.
        final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
        imageLoader = new ImageLoader(queue, new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    public static synchronized HttpUtils getInstance(Context context) {
        // a new app (a new process, or a new test) gets a new queue
        if (instance == null || instance.app != context.getApplicationContext()) {
            // Stops the old queue's dispatcher threads before the old holder is dropped.
            if (instance != null) instance.queue.stop();
            instance = new HttpUtils(context);
        }
        return instance;
    }

    public <T> void request(String flag, Request<T> request) {
        request.setTag(flag);
        queue.add(request);
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
