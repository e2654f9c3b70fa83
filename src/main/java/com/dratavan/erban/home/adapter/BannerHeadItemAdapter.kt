/*
 * Binds each banner entry's left avatar and headwear into a row of layout_banner_head_item, plus
 * the right pair when there are two avatars. The left pair is always loaded. The right pair is
 * shown and loaded only when the adapter was built with isSingleAvatar false.
 */
package com.dratavan.erban.home.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.solnobex.android.asmr.R
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_core.home.bean.FirstPageBannerListInfoVo
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class BannerHeadItemAdapter(private val isSingleAvatar: Boolean):BaseRecyclerViewAdapter<FirstPageBannerListInfoVo>(R.layout.layout_banner_head_item){
    override fun convert(
        holder: BaseViewHolder,
        item: FirstPageBannerListInfoVo
    ) {
        val img_head_wear:RoundedImageView=holder.getView(R.id.img_head_wear_right)
        val img_head_wear1:RoundedImageView=holder.getView(R.id.img_head_wear_left)
        val img_head:RoundedImageView=holder.getView(R.id.img_head_right)
        val img_head1:RoundedImageView=holder.getView(R.id.img_head_left)
        ImageLoader.loadDefaultCover(img_head_wear1,item.leftHeadwear)
        ImageLoader.loadDefaultCover(img_head1,item.leftAvatar)
        // isSingleAvatar is fixed for the adapter, so every row takes the same branch. In single
        // mode the right images are hidden and nothing is loaded into them.
        if (isSingleAvatar){
            img_head_wear.visibility= View.GONE
            img_head.visibility=View.GONE
        }else{
            img_head_wear.visibility= View.VISIBLE
            img_head.visibility= View.VISIBLE
            ImageLoader.loadDefaultCover(img_head_wear,item.rightHeadwear)
            ImageLoader.loadDefaultCover(img_head,item.rightAvatar)
        }
    }


}
