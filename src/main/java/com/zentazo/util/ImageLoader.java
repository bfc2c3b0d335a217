/*
 * Wraps Glide in static helpers that build RequestOptions and load a URL, Uri or resource id into
 * a view. Most of them share one chain: an error image, centerCrop and fitCenter, no disk caching,
 * and a cross-fade. Variants add a placeholder, circle crop, rounded corners or GIF decoding. One
 * circle variant loads into a SimpleTarget and sets the bitmap itself, falling back to
 * default_user_img on failure.
 */
package com.zentazo.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zentazo.R;

public class ImageLoader {

    // 普通加载
    public static void load(Context context, String url, ImageView into) {
        // The placeholder colour shows while loading and icon_fale replaces it on failure.
        // DiskCacheStrategy.NONE means nothing is read from or written to Glide's disk cache, so a
        // load not held in the memory cache goes back to the source.
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.color_f6)
                .error(R.mipmap.icon_fale)
                .centerCrop()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // The cross-fade animates from the placeholder to the loaded drawable.
        Glide.with(context)
                .load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(into);
    }

    //加载本地图片
    public static void load(Context context, Uri url, ImageView into) {
        // Same options as the URL version; only the source type differs.
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.color_f6)
                .error(R.mipmap.icon_fale)
                .centerCrop()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context)
                .load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(into);
    }

    //加载并设置默认图片
    public static void load(Context context, String url, ImageView into, boolean setHolder) {
        // This builds the same request as load(Context, String, ImageView), with the placeholder
        // only when setHolder is true (0 sets none).
        RequestOptions options = new RequestOptions()
                .placeholder(setHolder ? R.color.color_f6 : 0)
                .error(R.mipmap.icon_fale)
                .centerCrop()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context)
                .load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(into);
    }

    // 使用自定义默认图加载网络图片
    public static void load(Context context, String url, ImageView into, int indicator) {
        // indicator is used only as the error image, and no placeholder is set, so nothing custom
        // shows while loading.
        RequestOptions options = new RequestOptions()
                .error(indicator)
                .centerCrop()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context)
                .load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(into);
    }

    //圆形
    public static void loadCircle(Context context, String url, ImageView into) {
        // circleCrop crops the result to a circle; unlike load, this variant sets no placeholder.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.icon_fale)
                .centerCrop()
                .fitCenter()
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context)
                .load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(into);
    }

    //圆形
    public static void loadCircle(Context context, int resId, ImageButton imageButton) {
        // ImageButton extends ImageView, so Glide can load into it directly.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.icon_fale)
                .centerCrop()
                .fitCenter()
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context)
                .load(resId)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageButton);
    }


    //gif
    public static void loadGif(Context context, int resId, ImageView imageView) {
        // asGif decodes into a GifDrawable, so a resource that isn't a GIF fails the load and
        // shows icon_fale.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.icon_fale)
                .centerCrop()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context)
                .asGif()
                .load(resId)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    //圆形
    public static void loadCircle(Context context, String url, ImageView into, int indicate) {
        // Circle crop with an error image chosen by the caller instead of icon_fale.
        RequestOptions options = new RequestOptions()
                .error(indicate)
                .centerCrop()
                .fitCenter()
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context)
                .load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(into);
    }

    //---加载本地图片-----------------------------------------
    public static void load(Context context, int resourceId, final ImageView imageView) {
        // Loads a resource id with the shared options and icon_fale on error.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.icon_fale)
                .centerCrop()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context)
                .load(resourceId)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    //加载圆形图片
    public static void loadCircle(Context context, int resourceId, final ImageView imageView) {
        // No error image and no transition are set here; failure is handled in the target instead.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .fitCenter()
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // A SimpleTarget built without a size loads at the original size, because it is not
        // measured from the view; the bitmap is set by hand once it is ready.
        Glide.with(context)
                .asBitmap()
                .load(resourceId)
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // After the base class handles the failure, the view gets
                        // default_user_img, since no error drawable was set in the options.
                        super.onLoadFailed(errorDrawable);
                        imageView.setImageResource(R.mipmap.default_user_img);
                    }
                });
    }

    public static void load(Context context, int resourceId, final ImageView imageView, int indicate) {
        // This builds the same request as load(Context, int, ImageView), with indicate as the
        // error image.
        RequestOptions options = new RequestOptions()
                .error(indicate)
                .centerCrop()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context)
                .load(resourceId)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    //加载圆角图片
    public static void loadRoundCornor(Context context, String url, ImageView into) {
        // The corner shape comes from GlideRoundTransform, built with context and 5; it is the
        // last transformation in the chain.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.icon_fale)
                .centerCrop()
                .fitCenter()
                .transform(new GlideRoundTransform(context, 5))
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context)
                .load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(into);
    }
}
