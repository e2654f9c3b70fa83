/*
 * Binds each Relationship row by choosing an icon from its relationType and setting it on the
 * relationshipImg view.
 */
package com.dratavan.erban.ui.im.recent.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.xchat_android_core.room.relationship.bean.Relationship
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

// todo 关系映射匹配多个关系时该如何展示
class RecentContactRelationshipAdapter : BaseRecyclerViewAdapter<Relationship>(R.layout.item_contact_relationship) {


    override fun convert(holder: BaseViewHolder, item: Relationship?) {
        super.convert(holder, item)
        if (item == null) return

        // Codes 1 to 5 each map to a fixed icon; 6, 0 and any other unlisted code fall through to
        // the lovers icon, so every non-null item gets an image.
        var img = when (item.relationType) {
            1 -> R.mipmap.icon_relationship_lovers  //情侣关系
            2 -> R.mipmap.icon_relationship_gays //死党关系
            3 -> R.mipmap.icon_relationship_girls //姐妹关系
            4 -> R.mipmap.icon_relationship_teacher //师生关系
            5 -> R.mipmap.icon_relationship_student
            // Type 7 alone depends on relationGender: 1 picks the female confidant icon, and any
            // other value, including 0, picks the male one.
            7-> if(item.relationGender==1) R.mipmap.icon_relationship_confidant_female else R.mipmap.icon_relationship_confidant_male
            else -> R.mipmap.icon_relationship_lovers
        }
        holder.setImageResource(R.id.relationshipImg, img)
    }
}
