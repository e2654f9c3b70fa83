/*
 * Feeds a list of user photos to a banner, with one ImageView per page. onCreateHolder builds that
 * view in code. onBindView loads the photo into it, using the blurred loader when the photo is
 * flagged isBlur and the plain loader otherwise.
 */
package com.dratavan.erban.ui.user.adapter

import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.user.bean.UserPhoto
import com.youth.banner.adapter.BannerAdapter

class UserPhotoAdapter(
    private var photos: List<UserPhoto>? = null
) : BannerAdapter<UserPhoto, UserPhotoAdapter.UserPhotoViewHolder>(photos) {

    class UserPhotoViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onBindView(holder: UserPhotoViewHolder?, model: UserPhoto?, position: Int, categoryId: Int) {
        /**
         * A null model or blank URL clears the page's image, and any load still pending for it, and
         * returns early.
         */
        if (model == null || model.photoUrl.isBlank()) {
            // The view may be recycled from another page, so a request still bound to it is
            // cancelled before the image is emptied.
            holder?.imageView?.let { Glide.with(it).clear(it) }
            holder?.imageView?.setImageDrawable(null)
            return
        }

        if (model.isBlur) {
            // 加载高斯模糊图片
            ImageLoadUtils.loadImageWithBlur(model.photoUrl, holder?.imageView, 25, 1)
        } else {
            // 普通加载图片
            ImageLoadUtils.loadImage(model.photoUrl, holder?.imageView)
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): UserPhotoViewHolder {
        val imageView = ImageView(parent?.context)
        // MATCH_PARENT in both directions makes each page fill the banner. CENTER_CROP then fills
        // it by cropping photos whose aspect ratio differs, rather than leaving empty bands.
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return UserPhotoViewHolder(imageView)
    }
}
