/*
 * Static data-binding adapters map layout attributes onto views: visibility and selection, image
 * loading through ImageLoadUtils or Glide, rounded GradientDrawable backgrounds, a switch state, a
 * constellation label and a relative time. Because requireAll is false, any attribute left out
 * binds as null, 0 or false, and each method decides what that means. Several image adapters skip
 * loading on an empty path, while others load a default drawable.
 */
package com.dratavan.erban.bindadapter;

import static androidx.annotation.Dimension.DP;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import screen.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.utils.StarUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.TimeUtils;
import com.dratavan.xchat_android_library.widget.IOSSwitchView;

import java.util.Date;

public class ViewAdapter {
    /**
     * This overload takes the boolean visible attribute. false uses GONE, so the hidden view also
     * gives up its layout space.
     */
    @BindingAdapter(requireAll = false, value = {"visible"})
    public static void setAvatarUrl(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter(requireAll = false, value = {"avatarUrl"})
    public static void setAvatarUrl(ImageView iv, String path) {
        // Loading is skipped for an empty path and for the literal text "null", so the ImageView
        // keeps whatever it showed before.
        if (!TextUtils.isEmpty(path) && !path.equals("null")) {
            ImageLoadUtils.loadUserHeadAuto(path, iv);
        }
    }

    @BindingAdapter(requireAll = false, value = {"nomalUrl"})
    public static void setNomalUrl(ImageView iv, String path) {
        // An empty path leaves the current image in place rather than clearing it.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        ImageLoadUtils.loadImage(path, iv);
    }

    /**
     * The corner radius is annotated as dp and the stroke width is a float. Both pass through
     * ScreenUtils.dpToPx before reaching the GradientDrawable.
     */
    @BindingAdapter(requireAll = false, value = {"shape_color", "shape_radius", "shape_stroke_width", "shape_stroke_color"})
    public static void setViewBackground(View view, @ColorInt int solidColor,
                                         @Dimension(unit = DP) int cornerRadius, float width, @ColorInt int color) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(solidColor);
        bg.setCornerRadius(ScreenUtils.dpToPx(view.getContext(), cornerRadius));
        // No border is drawn unless shape_stroke_width is above zero, and an unset width binds as
        // 0. An exception while building the stroke is printed, and the fill and radius are still
        // applied.
        if (width > 0) {
            try {
                bg.setStroke(ScreenUtils.dpToPx(view.getContext(), width), color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        view.setBackground(bg);
    }


    /**
     * Applies the same fill and corner handling as setViewBackground, but never adds a stroke.
     */
    @BindingAdapter(requireAll = false, value = {"shape_color", "shape_radius"})
    public static void setViewBackgroundII(View view, @ColorInt int solidColor,
                                           @Dimension(unit = DP) int cornerRadius) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(solidColor);
        bg.setCornerRadius(ScreenUtils.dpToPx(view.getContext(), cornerRadius));
        view.setBackground(bg);
    }

    @BindingAdapter(requireAll = false, value = {"roundUrl"})
    public static void setRoundUrl(ImageView iv, String path) {
        // With an empty path nothing is loaded, and the old image stays.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        ImageLoadUtils.loadSmallRoundBackground(path, iv);
    }

    @BindingAdapter("selected")
    public static void setViewSelected(View view, boolean selected) {
        view.setSelected(selected);
    }

    @BindingAdapter(requireAll = false, value = {"isOn"})
    public static void setIsOn(IOSSwitchView switchView, boolean isOn) {
        switchView.setOn(isOn);
    }

    @BindingAdapter(requireAll = false, value = {"circleUrl"})
    public static void setCircleUrl(ImageView iv, String path) {
        // The path is passed on without an empty check, together with default_user_head for the
        // loader.
        ImageLoadUtils.loadCircleImageSimple(path, iv, R.drawable.default_user_head);
    }

    @BindingAdapter(requireAll = false, value = {"ktvRoundCover"})
    public static void setKtvRoundCover(ImageView iv, String path) {
        // An empty path shows default_cover at once instead of keeping whatever image the view
        // held before.
        if (TextUtils.isEmpty(path)) {
            iv.setImageResource(R.drawable.default_cover);
            return;
        }
        ImageLoadUtils.loadKtvRoundBackground(path, iv);
    }

    @BindingAdapter(requireAll = false, value = {"date"})
    public static void setConstellation(TextView view,long date){
        String constellation = StarUtils.getConstellation(new Date(date));
        if (constellation==null){
            view.setVisibility(View.GONE);
        }else{
            view.setText(constellation);
            view.setVisibility(View.VISIBLE);
        }
    }

    @BindingAdapter(requireAll = false, value = {"drawTime"})
    public static void setTime(TextView textView, String time) {
        // A time that fails to parse stays 0 and hides the view. The else branch sets the text and
        // makes the view visible again.
        long ts = 0;
        try {
            ts = Long.parseLong(time);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (ts ==0){
            textView.setVisibility(View.GONE);
        }else{
            // Non-zero timestamps are formatted relative to now by TimeUtils, using the
            // application context rather than the view's.
            String s = TimeUtils.getRelativeTimeString(BasicConfig.INSTANCE.getAppContext(), ts, true, false);
            textView.setText(s);
            textView.setVisibility(View.VISIBLE);
        }
    }

    @BindingAdapter(requireAll = false, value = {"imgUrl", "defaultImage", "isRound"})
    public static void setImgUrl(ImageView imageView, String path, Drawable defaultImage, boolean isRound) {
        // Round images go through ImageLoadUtils and ignore defaultImage. Otherwise Glide loads
        // the path, or the ic_tag_default mipmap when the path is empty.
        if (isRound) {
            ImageLoadUtils.loadBannerRoundBackground(path, imageView);
        } else {

            // defaultImage serves as both the placeholder and the error drawable.
            Glide.with(imageView.getContext()).load(TextUtils.isEmpty(path) ? R.mipmap.ic_tag_default : path)
                    .placeholder(defaultImage).error(defaultImage)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide show its error drawable as usual.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Scale the width to keep the image's aspect ratio at the fixed tag height
                            float ratio = (resource.getIntrinsicHeight() + 0.0f) / resource.getIntrinsicWidth();
                            // A 120x60 image gives a ratio of 0.5, so with a tag_height of 40px
                            // the width becomes 80px. Height stays fixed and width follows the
                            // image's proportions.
                            int width = Math.round(imageView.getContext().getResources().getDimensionPixelOffset(R.dimen.tag_height) / ratio);

                            int height = imageView.getContext().getResources().getDimensionPixelOffset(R.dimen.tag_height);
                            // The cast requires the ImageView's parent to be a RelativeLayout, and
                            // any other parent makes it throw ClassCastException.
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                            params.width = width;
                            params.height = height;
                            imageView.setLayoutParams(params);

                            imageView.setImageDrawable(resource);
                            // Returning true tells Glide the resource is handled, so the drawable
                            // is set here after the new size rather than by the target.
                            return true;
                        }
                    }).into(imageView);
        }
    }
}
