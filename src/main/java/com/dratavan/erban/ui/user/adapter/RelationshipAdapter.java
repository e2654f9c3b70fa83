/*
 * Adapter for relationship cards. Each row picks a header image and a level-badge background from
 * the relation type, with gender also deciding type 7. It then sets a background icon from
 * RelationshipIconChain, the avatar, the level, the nickname and the day count.
 */
package com.dratavan.erban.ui.user.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.room.relationship.bean.Relationship;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

import app.relationship.icon.RelationshipIconChain;

public class RelationshipAdapter extends BaseRecyclerViewAdapter<Relationship> {

    public RelationshipAdapter() {
        super(R.layout.item_relationship);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Relationship relationship) {
        // Types 4 and 5 share one badge background but use different headers. Types without a case
        // set neither header nor badge here.
        switch (relationship.getRelationType()) {
            case 1:
                holder.setImageResource(R.id.iv_relationship_header, R.drawable.img_relationship_header_lover);
                holder.setBackgroundResource(R.id.tv_relationship_level, R.drawable.bg_relationship_level_couple);
                break;
            case 2:
                holder.setImageResource(R.id.iv_relationship_header, R.drawable.img_relationship_header_bromance);
                holder.setBackgroundResource(R.id.tv_relationship_level, R.drawable.bg_relationship_level_bromance);
                break;
            case 3:
                holder.setImageResource(R.id.iv_relationship_header, R.drawable.img_relationship_header_bestie);
                holder.setBackgroundResource(R.id.tv_relationship_level, R.drawable.bg_relationship_level_bestie);
                break;
            case 5:
                holder.setImageResource(R.id.iv_relationship_header, R.drawable.img_relationship_header_student);
                holder.setBackgroundResource(R.id.tv_relationship_level, R.drawable.bg_relationship_level_teacher_student);
                break;
            case 4:
                holder.setImageResource(R.id.iv_relationship_header, R.drawable.img_relationship_header_teacher);
                holder.setBackgroundResource(R.id.tv_relationship_level, R.drawable.bg_relationship_level_teacher_student);
                break;
            case 7:
                // Gender 1 takes the male images; any other value takes the female ones.
                if (relationship.getRelationGender() == 1) {
                    holder.setImageResource(R.id.iv_relationship_header, R.drawable.img_relationship_header_confidant_male);
                    holder.setBackgroundResource(R.id.tv_relationship_level, R.drawable.bg_relationship_level_confidant_male);
                } else {
                    holder.setImageResource(R.id.iv_relationship_header, R.drawable.img_relationship_header_confidant_female);
                    holder.setBackgroundResource(R.id.tv_relationship_level, R.drawable.bg_relationship_level_confidant_female);
                }
                break;
        }

        // A new RelationshipIconChain is built for each bound row to choose the background icon.
        holder.setImageResource(R.id.iv_relationship_bg, new RelationshipIconChain().getIcon(relationship));
        // Passes hasDynamicAvatar through to the loader, together with a fixed true flag.
        ImageLoadUtils.loadAvatarOrHead(relationship.getRelationAvatar(), holder.getView(R.id.iv_avatar), true, relationship.hasDynamicAvatar());

        // Pads to two digits: level 3 shows "LV.03", 12 shows "LV.12", and 123 shows "LV.123".
        holder.setText(R.id.tv_relationship_level, String.format("LV.%02d", relationship.getRelationLevel()));
        holder.setText(R.id.tv_name, relationship.getRelationNick());
        // The day count is filled into the sign_in_day format string.
        holder.setText(R.id.tv_days, getContext().getString(R.string.sign_in_day, relationship.getRelationDays()));
    }
}
