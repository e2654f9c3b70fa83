/*
 * Shows a list of AttentionInfo as avatars only, and tapping an avatar opens that user's
 * UserCenterActivity page. The constructor stores the list reference as it is, so any later change
 * to that list shows only after the adapter is notified. Each holder keeps just the avatar
 * ImageView, and the click target is looked up when the tap happens.
 */
package com.dratavan.erban.ui.relation.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.home.activity.UserCenterActivity;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;

import java.util.List;

public class AttentionUserAdapter extends RecyclerView.Adapter<AttentionUserAdapter.AttentionUserHolder> {
    /**
     * May be null. getItemCount then reports 0, so no bind runs.
     */
    private List<AttentionInfo> attentionList;
    private Activity activity;

    public AttentionUserAdapter(Activity activity, List<AttentionInfo> attentionList) {
        this.activity = activity;
        this.attentionList = attentionList;
    }

    public static class AttentionUserHolder extends RecyclerView.ViewHolder {
        private ImageView avatarView;

        public AttentionUserHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
        }
    }

    @Override
    public int getItemCount() {
        return attentionList == null ? 0 : attentionList.size();
    }

    @Override
    public void onBindViewHolder(final AttentionUserHolder holder, int i) {
        // Loads the avatar URL of the item at position i into the holder's image.
        ImageLoadUtils.loadAvatarOrHeadDefault(attentionList.get(i).getAvatar(), holder.avatarView, true);
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the holder's current adapter position at click time instead of capturing
                // i. A row that has moved since it was bound still opens the user it now shows.
                AttentionInfo attentionInfo = attentionList.get(holder.getAdapterPosition());
                UserCenterActivity.Companion.start(activity, attentionInfo.getUid());
            }
        });
    }

    @Override
    public AttentionUserHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with attachToRoot false, because RecyclerView attaches the item view itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_attention_user,
                viewGroup, false);
        return new AttentionUserHolder(v);
    }
}
