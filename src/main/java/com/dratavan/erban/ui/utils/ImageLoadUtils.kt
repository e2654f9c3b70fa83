/*
 * Helpers that start Glide loads into ImageViews, and one into a View background, each with its
 * own mix of placeholder, error image, disk caching, cropping, rounding, circle crop or blur. Most
 * public methods first return on a null view, and some also on a blank URL. They then ask
 * isContextDestroyed whether the context is null or a destroyed Activity; if so, they set
 * default_cover directly instead of calling Glide. Many entry points only forward to a more
 * general loader with defaults. Avatar loaders go through buildAvatarBuilder, which puts in the
 * default head image when no URL is given.
 */
package com.dratavan.erban.ui.utils

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.solnobex.android.asmr.R
import com.dratavan.erban.utils.BlurTransformation
import com.dratavan.xchat_android_library.utils.DensityUtils
import overlay.ColorOverlayTransformation
import pixelate.PixelatedZoneTransformation
import java.io.File

object ImageLoadUtils {

    /**
     * 加载网络图片，默认质量
     */
    @JvmStatic
    fun loadImage(url: String?, view: ImageView?) {
        if (view == null) return
        // No placeholder or error drawable is given, so nothing default is shown while loading or
        // after a failure.
        if (!isContextDestroyed(view.context)) {
            Glide.with(view).load(url).dontAnimate().into(view)
        } else {
            view.setImageResource(R.drawable.default_cover)
        }
    }

    @JvmStatic
    fun loadImageWithDefault(url: String?, view: ImageView?, @DrawableRes defaultRes: Int) {
        // loadImageWithOptions has a default parameter but no @JvmOverloads, so Java sees it only
        // with all four arguments; this forwarder fixes animate to false.
        loadImageWithOptions(url, view, defaultRes)
    }

    /**
     * defaultRes is both placeholder and error image, and Glide treats a null url as a failed
     * load, so that case also ends on defaultRes.
     */
    @JvmStatic
    fun loadImageWithOptions(url: String?, view: ImageView?, @DrawableRes defaultRes: Int, animate: Boolean = false) {
        if (view == null) return
        if (!isContextDestroyed(view.context)) {
            var request = Glide.with(view).load(url)
            // dontAnimate makes Glide return only static images, so an animated GIF shows as a
            // still frame unless animate is true.
            if (!animate) request = request.dontAnimate()
            request.placeholder(defaultRes).error(defaultRes).into(view)
        } else {
            view.setImageResource(R.drawable.default_cover)
        }
    }

    @JvmStatic
    fun loadImageFitCenter(url: String?, view: ImageView?) {
        if (view == null) return
        if (isContextDestroyed(view.context)) {
            view.setImageResource(R.drawable.default_cover)
        } else {
            // optionalFitCenter scales the image to fit inside the view; being optional, it leaves
            // resource types it cannot transform unchanged instead of failing the load.
            Glide.with(view)
                .load(url)
                .optionalFitCenter()
                .into(view)
        }
    }

    @JvmStatic
    fun loadUserCenterTitle(url: String?, view: ImageView?) {
        // A blank url returns before the view is touched, so a reused view keeps its previous
        // image.
        if (url.isNullOrBlank()) return
        if (view == null) return
        if (isContextDestroyed(view.context)) {
            view.setImageResource(R.drawable.default_cover)
        } else {
            // The image is fitted inside the view and then run through BlurTransformation with the
            // fixed arguments 10 and 1.
            Glide.with(view)
                .load(url)
                .dontTransform()
                .dontAnimate()
                .centerInside()
                .transform(
                    BlurTransformation(
                        view.context, 10, 1
                    )
                )
                .into(view)
        }
    }

    @JvmStatic
    fun loadImageWithBlur(url: String?, view: ImageView?, blurRadius: Int, blurSampling: Int) {
        if (url.isNullOrBlank()) return
        if (view == null) return
        if (isContextDestroyed(view.context)) {
            view.setImageResource(R.drawable.default_cover)
        } else {
            // DiskCacheStrategy.ALL keeps both the downloaded data and the blurred result, so a
            // repeat load with the same url and blur arguments can skip both the download and the
            // blur.
            Glide.with(view)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(
                    BlurTransformation(
                        view.context,
                        blurRadius,
                        blurSampling
                    )
                ).into(view)
        }
    }

    @JvmStatic
    fun loadImageWithBlurTransformation(url: String?, view: ImageView?) {
        if (url.isNullOrBlank()) return
        if (view == null) return
        if (isContextDestroyed(view.context)) {
            view.setImageResource(R.drawable.default_cover)
        } else {
            // override(75, 75) asks for a small decode before blurring. The view's current
            // drawable becomes the placeholder, so the old image stays up instead of blanking
            // during the load; a null drawable means no placeholder.
            Glide.with(view)
                .load(url)
                .dontTransform()
                .dontAnimate()
                .override(75, 75)
                .centerInside()
                .placeholder(view.drawable)
                .transform(
                    BlurTransformation(
                        view.context, 10, 1
                    )
                )
                .into(view)
        }
    }


    /**
     * 加载带模糊度的圆角图片
     */
    @JvmStatic
    fun loadImageWithBlurAndCorner(url: String, view: ImageView?) {
        if (view == null) return
        if (isContextDestroyed(view.context)) {
            view.setImageResource(R.drawable.default_cover)
        } else {
            // Blur radius is fixed at 25 and the corner radius is read in pixels from
            // common_cover_round_size; loadBlurAndCorner repeats the null and destroyed checks, so
            // it also works on its own.
            loadBlurAndCorner(
                url,
                view,
                25,
                view.context.resources.getDimensionPixelOffset(R.dimen.common_cover_round_size)
            )
        }
    }

    /**
     * Transforms run in the order given: CenterCrop fills the target size, the blur with sampling
     * 3 runs on that crop, and RoundedCorners cuts the corners last, so the rounded edge is on the
     * final bitmap.
     */
    private fun loadBlurAndCorner(url: String?, view: ImageView?, blurRadius: Int, cornerPx: Int) {
        if (url.isNullOrBlank()) return
        if (view == null) return
        if (isContextDestroyed(view.context)) {
            view.setImageResource(R.drawable.default_cover)
        } else {
            Glide.with(view)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(
                    CenterCrop(),
                    BlurTransformation(
                        view.context,
                        blurRadius,
                        3
                    ),
                    RoundedCorners(cornerPx)
                ).into(view)
        }
    }

    fun loadImageWithPixelated(
        url: String?,
        view: ImageView?,
        blurRadius: Int,
        blurSampling: Int,
        zoneWidth: Int
    ) {
        if (url.isNullOrBlank()) return
        if (view == null) return
        if (isContextDestroyed(view.context)) {
            view.setImageResource(R.drawable.default_cover)
        } else {
            Glide.with(view)
                .load(url)
                .dontAnimate()
                .placeholder(R.drawable.default_avatar)
                .transform(
                    BlurTransformation(view.context, blurRadius, blurSampling),
                    ColorOverlayTransformation(ContextCompat.getColor(view.context, R.color.white_alpha_50)),
                    PixelatedZoneTransformation(zoneWidth)
                )
                .into(view)
        }
    }


    /**
     * Unlike loadImage, default_cover is both placeholder and error image, so a null or failing
     * url still ends on the default cover.
     */
    fun loadImageWithPlaceholder(url: String?, view: ImageView?) {
        if (view == null) return
        if (isContextDestroyed(view.context)) {
            view.setImageResource(R.drawable.default_cover)
        } else {
            Glide.with(view)
                .load(url)
                .placeholder(R.drawable.default_cover)
                .error(R.drawable.default_cover)
                .into(view)
        }
    }

    @JvmStatic
    fun loadKtvRoundBackground(url: String?, view: ImageView?) {
        if (view == null) return
        if (isContextDestroyed(view.context)) {
            view.setImageResource(R.drawable.default_cover)
        } else {
            // Only RoundedCorners is applied, with no crop first; a null url is accepted and ends
            // on the default_cover error image.
            Glide.with(view)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(
                    RoundedCorners(
                        view.context.resources.getDimensionPixelOffset(R.dimen.common_cover_round_size)
                    )
                ).placeholder(R.drawable.default_cover)
                .error(R.drawable.default_cover)
                .into(view)
        }
    }

    @JvmStatic
    fun loadRectAvatar(avatar: String, imageView: ImageView, roundingRadius: Int) {
        loadRectAvatarWithSize(avatar, imageView, roundingRadius)
    }

    @JvmStatic
    fun loadRectAvatarWithSize(avatar: String, imageView: ImageView, roundingRadius: Int, animate: Boolean = false) {
        // roundingRadius is in dp here and is turned into pixels by DensityUtils.dpToPx before
        // loadRectImageWithOptions gets it. A blank avatar makes buildAvatarBuilder load
        // default_user_head and stop.
        val url = buildAvatarBuilder(imageView, avatar) ?: return
        loadRectImageWithOptions(
            url.toString(),
            imageView,
            R.drawable.default_avatar,
            DensityUtils.dpToPx(imageView.context, roundingRadius),
            animate
        )
    }

    // 设置矩形圆角图片
    @JvmStatic
    fun loadRectImage(url: String?, imageView: ImageView?, defaultDrawable: Int, roundingRadius: Int) {
        // roundingRadius goes to RoundedCorners unchanged, so callers of this method pass pixels,
        // not dp.
        loadRectImageWithOptions(url, imageView, defaultDrawable, roundingRadius)
    }

    @JvmStatic
    fun loadRectImageWithOptions(
        url: String?,
        imageView: ImageView?,
        defaultDrawable: Int,
        roundingRadius: Int,
        animate: Boolean = false
    ) {
        if (imageView == null) return
        if (!isContextDestroyed(imageView.context)) {
            var request = Glide.with(imageView).load(url)
            if (!animate) request = request.dontAnimate()
            // CenterCrop runs before RoundedCorners, so the corners are cut from the image as
            // cropped to the view's size; a destroyed context gets default_cover, not
            // defaultDrawable.
            request.placeholder(defaultDrawable)
                .transform(CenterCrop(), RoundedCorners(roundingRadius))
                .error(defaultDrawable).into(imageView)
        } else {
            imageView.setImageResource(R.drawable.default_cover)
        }
    }

    /**
     * 加载房间封面图片
     */
    @JvmStatic
    fun loadRoomCoverDefault(url: String?, imageView: ImageView?) {
        // Uses the default 7 dp corner radius of loadRoomCover.
        loadRoomCover(url, imageView)
    }

    @JvmStatic
    fun loadRoomCover(url: String?, imageView: ImageView?, cornerRadiusDp: Float = 7.0f) {
        if (imageView == null) return
        if (!isContextDestroyed(imageView.context)) {
            // The dp radius goes through DensityUtils.dpToPx; default_avatar shows while loading
            // and on failure, whereas a destroyed context gets default_cover.
            Glide.with(imageView).load(url)
                .transform(CenterCrop(), RoundedCorners(DensityUtils.dpToPx(cornerRadiusDp)))
                .placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar)
                .into(imageView)
        } else {
            imageView.setImageResource(R.drawable.default_cover)
        }
    }

    /**
     * 加载带默认图片的带城角背景图片
     */
    @JvmStatic
    fun loadSmallRoundBackground(url: String?, view: ImageView?) {
        // A blank url leaves the view as it is; corners come in pixels from
        // common_cover_round_size and are cut after CenterCrop.
        if (url.isNullOrBlank()) return
        if (view == null) return
        if (isContextDestroyed(view.context)) {
            view.setImageResource(R.drawable.default_cover)
        } else {
            Glide.with(view)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(
                    CenterCrop(),
                    RoundedCorners(view.context.resources.getDimensionPixelOffset(R.dimen.common_cover_round_size))
                )
                .placeholder(R.drawable.default_cover)
                .error(R.drawable.default_cover)
                .into(view)
        }
    }

    @JvmStatic
    fun loadDefaultUserHead(url: String?, imageView: ImageView?) {
        // Forwards with animate false, giving a circular image with default_user_head as
        // placeholder and error image.
        loadUserHead(url, imageView)
    }

    /**
     * 加载带占位符的圆角用户头像
     */
    @JvmStatic
    fun loadUserHead(url: String?, imageView: ImageView?, animate: Boolean = false) {
        // The shape comes from CircleCrop in loadCircleImage; a null url ends on default_user_head
        // through the error image.
        loadCircleImage(url, imageView, R.drawable.default_user_head, animate)
    }

    /**
     * Returns a copy of avatar that callers turn back into a String. For a null or blank avatar it
     * loads default_user_head into the view instead and returns null, which callers meet with ?:
     * return.
     */
    private fun buildAvatarBuilder(imageView: ImageView?, avatar: String?): StringBuilder? {
        if (avatar.isNullOrBlank()) {
            loadDefaultImage(imageView, R.drawable.default_user_head)
            return null
        }
        return StringBuilder(avatar)
    }

    /**
     * Passes 150 as both width and height to resizeUrl; URLs that resizeUrl does not match come
     * back unchanged.
     */
    @JvmStatic
    fun getThumbnailUrl(url: String): String = resizeUrl(url, 150)

    /**
     * Glide refuses loads for a destroyed Activity, so callers check this first. Only a context
     * that is itself an Activity is tested; any other non-null context counts as alive, and a null
     * context, as from a null view, counts as destroyed.
     */
    private fun isContextDestroyed(context: Context?): Boolean {
        return context == null || (context is Activity && context.isDestroyed)
    }

    @JvmStatic
    fun loadUserHeadAuto(url: String?, imageView: ImageView?) {
        loadAvatarByType(url, imageView)
    }

    @JvmStatic
    fun loadUserHeadWithRes(url: String?, imageView: ImageView?, placeholderRes: Int) {
        loadAvatarByType(url, imageView, placeholderRes)
    }

    @JvmStatic
    @JvmOverloads
    fun loadAvatarByType(
        url: String?,
        imageView: ImageView?,
        placeholderRes: Int = R.drawable.default_user_head,
        isCircle: Boolean = true,
        animate: Boolean = false
    ) {
        if (url.isNullOrBlank()) return
        val avatarUrl = buildAvatarBuilder(imageView, url) ?: return
        if (isCircle) {
            loadCircleImage(avatarUrl.toString(), imageView, placeholderRes, animate)
        } else {
            loadImageWithOptions(avatarUrl.toString(), imageView, R.drawable.default_avatar, animate)
        }
    }

    @JvmStatic
    fun loadAvatarOrHeadDefault(url: String?, imageView: ImageView?, isCircle: Boolean) {
        loadAvatarOrHead(url, imageView, isCircle)
    }

    @JvmStatic
    fun loadAvatarOrHead(url: String?, imageView: ImageView?, isCircle: Boolean, animate: Boolean = false) {
        // Unlike loadAvatarByType, a blank url reaches buildAvatarBuilder, which loads
        // default_user_head into the view before returning.
        val avatarUrl = buildAvatarBuilder(imageView, url) ?: return
        if (isCircle) {
            loadCircleImage(avatarUrl.toString(), imageView, R.drawable.default_user_head, animate)
        } else {
            loadImageWithOptions(avatarUrl.toString(), imageView, R.drawable.default_avatar, animate)
        }
    }

    @JvmStatic
    fun loadAvatarSimple(avatar: String, imageView: ImageView) {
        loadAvatarWithSize(avatar, imageView)
    }

    /**
     * The argument named size is passed on as the placeholder resource of loadAvatarByType.
     */
    @JvmStatic
    fun loadAvatarWithSize(avatar: String, imageView: ImageView, size: Int = R.drawable.default_user_head) {
        loadAvatarByType(avatar, imageView, size)
    }

    @JvmStatic
    fun loadBannerRoundBackground(url: String?, view: ImageView?) {
        // No error drawable is set, so after a failed load Glide falls back to the default_cover
        // placeholder.
        if (url.isNullOrBlank()) return
        if (view == null) return
        if (isContextDestroyed(view.context)) {
            view.setImageResource(R.drawable.default_cover)
        } else {
            Glide.with(view)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(
                    CenterCrop(),
                    RoundedCorners(view.context.resources.getDimensionPixelOffset(R.dimen.common_cover_round_size))
                ).placeholder(R.drawable.default_cover)
                .into(view)
        }
    }



    @JvmStatic
    fun loadBannerRoundBackgroundWithRadius(
        url: String?,
        view: ImageView?,
        roundingRadius: Int
    ) {
        if (url.isNullOrBlank()) return
        if (view == null) return
        // Glide's RoundedCorners needs a radius above zero, so zero or a negative radius takes the
        // plain branch, which loads with neither CenterCrop nor rounding.
        if (roundingRadius > 0) {
            if (isContextDestroyed(view.context)) {
                view.setImageResource(R.drawable.default_cover)
            } else {
                Glide.with(view)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(
                        CenterCrop(),
                        RoundedCorners(roundingRadius)
                    ).placeholder(R.drawable.default_cover)
                    .into(view)
            }
        } else {
            if (isContextDestroyed(view.context)) {
                view.setImageResource(R.drawable.default_cover)
            } else {
                Glide.with(view).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.default_cover).into(view)
            }
        }
    }


    @JvmStatic
    fun loadCircleImageSimple(url: String?, imageView: ImageView?, defaultDrawable: Int) {
        loadCircleImage(url, imageView, defaultDrawable)
    }

    @JvmStatic
    fun loadCircleImage(url: String?, imageView: ImageView?, defaultDrawable: Int, animate: Boolean = false) {
        // A null imageView makes isContextDestroyed return true, so the !! is reached only with a
        // non-null view, and the safe call in the else branch does nothing for null.
        if (!isContextDestroyed(imageView?.context)) {
            var request = Glide.with(imageView!!).load(url)
            if (!animate) request = request.dontAnimate()
            // CircleCrop both center-crops and masks to a circle, so no separate CenterCrop is
            // needed.
            request.transform(CircleCrop())
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                .into(imageView)
        } else {
            imageView?.setImageResource(R.drawable.default_cover)
        }
    }

    /**
     * Loading the resource through Glide rather than setImageResource replaces any earlier Glide
     * request on the view, so a slower URL load started before cannot overwrite this image later.
     */
    @JvmStatic
    fun loadDefaultImage(imageView: ImageView?, defaultDrawable: Int) {
        if (!isContextDestroyed(imageView?.context)) {
            Glide.with(imageView!!).load(defaultDrawable)
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                .into(imageView)
        } else {
            imageView?.setImageResource(R.drawable.default_cover)
        }
    }

    /**
     * 使用Glide加载图片到View中，并设置为背景
     *
     * @param resId     图片资源ID
     * @param view      目标View
     * @param errorRes  占位及加载失败时使用的资源
     * @param radius    圆角半径
     */
    fun loadDrawableIntoView(resId: Int, @DrawableRes errorRes: Int, view: View?, radius: Int) {
        // Unlike the ImageView loaders, a destroyed context just returns and leaves the background
        // as it is. The resource is center-cropped and rounded, radius must be above zero, and
        // ViewBackgroundTarget sets it as background and restores errorRes when the load is
        // cleared.
        view?.let {
            if (isContextDestroyed(it.context)) return@let
            Glide.with(it)
                .asDrawable()
                .load(resId)
                .error(errorRes)
                .placeholder(errorRes)
                .transform(
                    CenterCrop(),
                    RoundedCorners(radius)
                )
                .into(ViewBackgroundTarget(it, errorRes))
        }
    }

    @JvmStatic
    fun loadHatIcon(sex: Int, imageView: ImageView?, grade: Int) {
        if (imageView == null) return
        // sex 1 picks the male icons and any other value the female ones; a grade outside 1 to 3
        // loads nothing and leaves the view as it was.
        if (sex == 1) {
            when (grade) {
                1 -> loadDefaultImage(imageView, R.drawable.icon_male_hat_level_1)
                2 -> loadDefaultImage(imageView, R.drawable.icon_male_hat_level_2)
                3 -> loadDefaultImage(imageView, R.drawable.icon_male_hat_level_3)
            }
        } else {
            when (grade) {
                1 -> loadDefaultImage(imageView, R.drawable.icon_female_hat_level_1)
                2 -> loadDefaultImage(imageView, R.drawable.icon_female_hat_level_2)
                3 -> loadDefaultImage(imageView, R.drawable.icon_female_hat_level_3)
            }
        }
    }

    /**
     * 加载本地文件图片
     *
     * @param file      文件路径
     * @param imageView 要加载图片的ImageView
     */
    @JvmStatic
    fun loadLocalFileImage(file: File?, imageView: ImageView?) {
        // A null imageView counts as destroyed, so the !! is reached only with a view; a null file
        // goes to Glide as a failed load with no error image set.
        if (isContextDestroyed(imageView?.context)) {
            imageView?.setImageResource(R.drawable.default_cover)
        } else {
            Glide.with(imageView!!)
                .load(file)
                .dontAnimate()
                .into(imageView)
        }
    }

    fun loadRoomBgBackground(url: String?, view: ImageView?) {
        if (url.isNullOrBlank()) return
        if (view == null) return
        if (isContextDestroyed(view.context)) {
            view.setImageResource(R.drawable.default_cover)
        } else {
            Glide.with(view).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view)
        }
    }

    /**
     * An empty url gives an empty string, and URLs without the matched host text come back
     * unchanged. For a matching URL without a query, customSize 150 appends
     * ?imageslim|imageView2/1/w/150/h/150; if the URL already has a ?, only
     * |imageView2/1/w/150/h/150 is appended.
     */
    fun resizeUrl(url: String, customSize: Int): String {
        if (TextUtils.isEmpty(url)) {
            return ""
        }
        val urlBuilder = StringBuilder(url)
        if (url.contains("img.photos.example")) {
            if (!url.contains("?")) {
                urlBuilder.append("?imageslim")
            }
            urlBuilder.append("|imageView2/").append("1")
            urlBuilder.append("/w/")
            urlBuilder.append(customSize)
            urlBuilder.append("/h/")
            urlBuilder.append(customSize)
        }
        return urlBuilder.toString()
    }

    /**
     * The StringBuffer only copies url; circle loads use default_user_head as placeholder and
     * error image, the others default_avatar.
     */
    fun loadImageFromBuffer(url: String?, imageView: ImageView?, isCircle: Boolean) {
        if (url.isNullOrBlank()) return
        val buffer = StringBuffer(url)
        if (isCircle) {
            loadCircleImage(buffer.toString(), imageView, R.drawable.default_user_head)
        } else {
            loadImageWithOptions(buffer.toString(), imageView, R.drawable.default_avatar)
        }
    }
}
