/*
 * Each helper starts one Glide request and puts its result into the given ImageView; only the
 * first two set a placeholder, which they also use as the error image.
 */
package app.media;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dratavan.xchat_android_library.utils.DensityUtils;

/**
 * Glide loads for covers and avatars: plain, circular, or with rounded corners.
 */
public class ImageLoader {

    public static void loadImage(String url, ImageView imageView, int placeholder) {
        // The request follows the view's lifecycle, and a failed load shows the placeholder.
        Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void loadCircleImage(String url, ImageView imageView, int placeholder) {
        Glide.with(imageView).load(url).circleCrop().placeholder(placeholder).error(placeholder)
                .into(imageView);
    }

    /** Center-cropped, with corners rounded by radiusDp. */
    public static void loadRoundedImage(Context context, String url, ImageView imageView, int radiusDp) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped frame; the
        // radius is converted from dp to pixels first.
        Glide.with(context).load(url)
                .transform(new CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(context, (float) radiusDp)))
                .into(imageView);
    }
}
