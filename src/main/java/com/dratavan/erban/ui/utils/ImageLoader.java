/*
 * Loads images into ImageView instances through Glide, mostly by building a resized image URL with
 * buildImageUrl and then passing the request to loadImage, which holds the shared null-view,
 * null-context and destroyed-Activity guards. Cover helpers use the default cover drawable as both
 * placeholder and error image. Thumbnails use a width-only resize, while covers use a square crop.
 * loadBitmap wraps a one-off Glide bitmap request in an RxJava Single, and loadGif loads animated
 * images with its own guards.
 */
package com.dratavan.erban.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import scheduler.SchedulerProvider;

public class ImageLoader {
    /**
     * Pixel width used for default thumbnails and covers; getDefaultWidth replaces it with 60dp in
     * pixels only if it is not positive.
     */
    private static int defaultWidth = 150;

    public static void loadThumbnail(ImageView imageView, String url, int placeHolder) {

        if (imageView == null)
            return;

        // Width-only resize at the default width, with animation turned off; the placeholder also
        // serves as the error image.
        String imgUrl = buildImageUrl(url, false, getDefaultWidth());
        loadImage(imageView.getContext(), imageView, imgUrl, placeHolder, placeHolder, null, true);
    }

    public static String getThumbnailUrl(String url, int width) {

        return buildImageUrl(url, true, width);
    }

    /**
     * With the initial value of 150 this returns 150 directly; the density-based fallback is
     * computed once and then cached in the field.
     */
    private static int getDefaultWidth() {
        if (defaultWidth <= 0) {
            defaultWidth = DensityUtils.dpToPx(60.0F);
        }
        return defaultWidth;
    }

    /**
     * Appends resize parameters to the URL. If it has no query yet, '?imageslim' starts one and
     * the rest follows after '|'; a URL that already has a query just gets the '|' part. Example:
     * 'a.jpg' with crop and width 100 gives 'a.jpg?imageslim|imageView2/1/w/100/h/100', and
     * 'a.jpg?v=1' without crop and width 150 gives 'a.jpg?v=1|imageView2/2/w/150'. Empty or null
     * input gives an empty string.
     */
    public static String buildImageUrl(String url, boolean toCenterCrop, int width) {

        if (TextUtils.isEmpty(url))
            return "";

        StringBuilder builder = new StringBuilder(url);
        if (!url.contains("?")) {
            builder.append("?imageslim");
        }

        if (toCenterCrop) {
            builder.append("|imageView2/1/w/");
            builder.append(width);
            builder.append("/h/");
            builder.append(width);
        } else {
            builder.append("|imageView2/2/w/");
            builder.append(width);
        }
        return builder.toString();
    }

    /**
     * Only an Activity can be destroyed here; any other context, such as the application context,
     * always counts as alive.
     */
    private static boolean isActivityDestroyed(Context context) {
        return context instanceof Activity && ((Activity) context).isDestroyed();
    }

    public static void loadCover(ImageView imageView, String url) {

        if (imageView == null)
            return;

        // Covers use the square crop variant and keep Glide's default animation.
        String imgUrl = getThumbnailUrl(url, getDefaultWidth());
        loadImage(imageView.getContext(), imageView, imgUrl, R.drawable.default_cover, R.drawable.default_cover, null, false);
    }

    public static void loadCoverWithAnimFlag(ImageView imageView, String url, boolean withAnim) {
        if (imageView == null)
            return;

        String imgUrl = url;
        // Unlike loadCover, the URL is used as given; withAnim is inverted because loadImage takes
        // a no-animation flag.
        loadImage(imageView.getContext(), imageView, imgUrl, R.drawable.default_cover, R.drawable.default_cover, null, !withAnim);
    }

    /**
     * Emits the loaded bitmap, or an error when the load fails or its target is cleared. A width
     * of zero or less skips resizing and loads the URL as given. Both subscription and downstream
     * delivery run on the io scheduler.
     */
    public static io.reactivex.rxjava3.core.Single<Bitmap> loadBitmap(Context context, final String url, final int width) {
        return io.reactivex.rxjava3.core.Single.create(new io.reactivex.rxjava3.core.SingleOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(final io.reactivex.rxjava3.core.SingleEmitter<Bitmap> emitter) throws Exception {
                String realUrl = url;
                if (width > 0) {
                    realUrl = buildImageUrl(url, false, width);
                }
                LogUtil.print("realUrl=" + realUrl);
                Glide.with(context)
                        .asBitmap()
                        .load(realUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                emitter.onSuccess(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                super.onLoadCleared(placeholder);
                                emitter.onError(new Throwable("onLoadCleared"));
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                emitter.onError(new Throwable("onLoadFailed"));
                            }
                        });
            }
        }).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.io());
    }

    /**
     * A failed load shows the default avatar drawable; there is no placeholder and no resize.
     */
    public static void loadGif(Context context, ImageView imageView, String url) {
        if (imageView == null || context == null)
            return;

        if (isActivityDestroyed(context))
            return;

        Glide.with(context).asGif().load(url).error(R.drawable.default_avatar).into(imageView);
    }

    /**
     * Core loader that the other view helpers call. A null context still shows the placeholder
     * resource, while a destroyed Activity returns early because Glide rejects a destroyed
     * Activity. The transformation is optional, and isNoAnim turns off Glide's animation.
     */
    public static void loadImage(Context context, ImageView imageView, String url, int errorResId, int placeHoldResId, BitmapTransformation transformation, boolean isNoAnim) {

        if (imageView == null) return;

        if (context == null) {
            imageView.setImageResource(placeHoldResId);
            return;
        }

        if (isActivityDestroyed(context))
            return;


        RequestBuilder<Drawable> builder = Glide.with(context)
                .load(url);


        if (transformation != null) {
            builder = builder.transform(transformation);
        }

        if (isNoAnim) {
            builder = builder.dontAnimate();
        }

        builder.placeholder(placeHoldResId)
                .error(errorResId)
                .into(imageView);
    }


    public static void loadDefaultCover(ImageView imageView, String url) {
        loadWithPlaceholder(imageView, url, R.drawable.default_cover);
    }

    public static void loadWithPlaceholder(ImageView imageView, String url, int placeHoldResId) {

        if (imageView == null)
            return;

        loadImage(imageView.getContext(), imageView, url, placeHoldResId, placeHoldResId, null, true);
    }

    public static void loadCoverWithFlag(ImageView imageView, String url, boolean withAnim) {
        if (imageView == null)
            return;

        // Behaves the same as loadCoverWithAnimFlag.
        String imgUrl = url;
        loadImage(imageView.getContext(), imageView, imgUrl, R.drawable.default_cover, R.drawable.default_cover, null, !withAnim);
    }

    public static void loadCoverSized(ImageView imageView, String coverUrl, int sizeDp) {
        if (imageView == null) {
            return;
        }

        // sizeDp is converted to pixels before being used as the square crop size.
        String imgUrl = getThumbnailUrl(coverUrl, DensityUtils.dpToPx(sizeDp));
        loadImage(imageView.getContext(), imageView, imgUrl, R.drawable.default_cover, R.drawable.default_cover, null, false);
    }
}
