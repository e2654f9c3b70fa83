package com.dratavan.erban.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.common.widget.CircleImageView;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.room.queue.bean.MicMemberInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of gift recipients: position 0 is the all-mic toggle and positions 1..n show
 * members.get(position - 1). selectState 0 means all are selected and 1 means only some are. The
 * adapter is also the click listener for every row.
 */
public class GiftAvatarAdapter extends RecyclerView.Adapter<GiftAvatarAdapter.ViewHolder> implements View.OnClickListener {
    // 选中状态：0-全部，1-部分
    private int selectState = 1;
    private List<MicMemberInfo> members;
    private final Context context;
    private OnItemClickListener2 clickListener;

    public GiftAvatarAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null or empty member list shows nothing, not even the all-mic cell. Otherwise there is
        // one extra slot, so 3 members give 4 items.
        if (CollectionUtils.isEmpty(members)) return 0;
        return members.size() + 1;
    }

    public int getSelectState() {
        return selectState;
    }

    public List<MicMemberInfo> getSelectedMembers() {
        // In the all-selected state this returns the backing list itself, so changes a caller
        // makes reach the adapter.
        if (selectState == 0) return members;
        List<MicMemberInfo> selectedMembers = new ArrayList<>();
        for (MicMemberInfo member : members) {
            if (member.isSelected()) selectedMembers.add(member);
        }
        return selectedMembers;
    }

    /**
     * Stops as soon as a second selected member is found. setMembers must have been given a
     * non-null list.
     */
    public boolean hasMultipleSelected() {
        int count = 0;
        for (MicMemberInfo member : members) {
            if (member.isSelected()) ++count;
            if (count > 1) return true;
        }
        return false;
    }

    @SuppressLint("NotifyDataSetChanged")
    private void toggleSelectAll() {
        // Leaving all-select falls back to only the first member being selected, so the list must
        // not be empty here.
        if (selectState == 0) {
            selectState = 1;
            // 全选变取消全选
            for (MicMemberInfo member : members) {
                member.setSelected(false);
            }
            // 单选第一个（默认）
            members.get(0).setSelected(true);
        } else {
            selectState = 0;
            // 单选变全选
            for (MicMemberInfo member : members) {
                member.setSelected(true);
            }
        }
        // Every member and the position-0 icon change, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clearSelection() {
        for (MicMemberInfo member : members) {
            member.setSelected(false);
        }
        selectState = 1;
        notifyDataSetChanged();
    }

    private boolean isAllSelected() {
        for (MicMemberInfo member : members) {
            if (!member.isSelected()) return false;
        }
        return true;
    }

    /**
     * Same toggling as onClick, but the click listener is not called. Position 0 is the all-mic
     * cell, and member indices are shifted by one.
     */
    public void toggleItemSelected(int position) {
        if (position < 0) return;
        if (position == 0) toggleSelectAll();
        else {
            MicMemberInfo member = members.get(position - 1);
            member.setSelected(!member.isSelected());
            // Only this row is redrawn. The position-0 icon picks up a changed selectState on its
            // next bind.
            notifyItemChanged(position);
            // 取消全选
            if (selectState == 0 && !isAllSelected()) {
                selectState = 1;
                // 选中
            } else if (selectState == 1 && isAllSelected()) {
                selectState = 0;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the adapter position stored when the row was last bound.
        Integer position = (Integer) v.getTag();
        // 全麦
        if (position == 0) {
            toggleSelectAll();
            // 非全麦
        } else if (position > 0) {
            // 全部麦位用户都选中才能变成全麦
            members.get(position - 1).setSelected(!members.get(position - 1).isSelected());
            notifyItemChanged(position);
            // 取消全选
            if (selectState == 0 && !isAllSelected()) {
                selectState = 1;
                // 选中
            } else if (selectState == 1 && isAllSelected()) {
                selectState = 0;
            }
        }
        // The listener gets the raw position, including 0 for the all-mic cell.
        if (clickListener != null) clickListener.onItemClick(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // onClick reads this tag back to tell rows apart.
        holder.containerView.setTag(position);
        if (position == 0) {
            holder.allMicStateView.setVisibility(View.VISIBLE);
            holder.numberView.setVisibility(View.GONE);
            holder.ownerView.setVisibility(View.GONE);
            // The all-mic cell has no border, and its icon reflects selectState.
            holder.avatarView.setBorderWidth(0);
            holder.avatarView.setImageResource(selectState == 0 ? R.mipmap.ic_gift_all_mic_true : R.mipmap.ic_gift_all_mic_false);
        } else {
            MicMemberInfo info = members.get(position - 1);
            holder.allMicStateView.setVisibility(View.GONE);
            ImageLoadUtils.loadUserHeadAuto(info.getAvatar(), holder.avatarView);
            // Holders are recycled, so the border is reset first, its width too after the all-mic
            // cell. The branches below may then override its colour.
            holder.avatarView.setBorderWidth(ScreenUtil.dip2px(1));
            holder.avatarView.setBorderColor(ContextCompat.getColor(context, R.color.transparent));
            // A mic position of -1 marks the room owner, who gets the owner label instead of a
            // number.
            if (info.getMicPosition() == -1) {
                // 显示房主
                holder.ownerView.setVisibility(View.VISIBLE);
                // PK外边框显示为白色
                if (info.isInPkMode()) {
                    int pkColor = ContextCompat.getColor(context, R.color.color_FFFFFF);
                    holder.avatarView.setBorderColor(pkColor);
                }
                holder.numberView.setVisibility(View.GONE);
            } else {
                holder.ownerView.setVisibility(View.GONE);
                holder.numberView.setVisibility(View.VISIBLE);
                // Mic positions are zero-based and shown one-based, so position 2 displays "3".
                holder.numberView.setText(String.valueOf(info.getMicPosition() + 1));
                holder.numberView.setSolid(holder.defaultNumberSolid);
                // pk状态下，麦位序号样式和外圈样式变化
                if (info.isInPkMode()) {
                    int borderColor = ContextCompat.getColor(context, R.color.color_FFFFFF);
                    int numberBackgroundColor = ContextCompat.getColor(context, com.netease.nim.uikit.R.color.appColor);
                    holder.numberView.setSolid(numberBackgroundColor);
                    holder.avatarView.setBorderColor(borderColor);
                }
            }
            // This runs last so the selection colour wins over the PK white border.
            if (selectState == 0 || info.isSelected()) {
                holder.avatarView.setBorderColor(ContextCompat.getColor(context, com.netease.nim.uikit.R.color.appColor));
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_gift_avatar, parent, false);
        return new ViewHolder(view);
    }

    public void setMembers(List<MicMemberInfo> values) {
        members = values;
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.clickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final CircleImageView avatarView; // 用户头像
        private final SuperTextView numberView; // 麦位序号
        private final TextView allMicStateView; // 全麦状态
        private final TextView ownerView; // 房主
        private final RelativeLayout containerView; // 容器，接收点击事件
        private final int defaultNumberSolid;

        public ViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
            numberView = itemView.findViewById(R.id.mic_number);
            allMicStateView = itemView.findViewById(R.id.all_mic_state);
            ownerView = itemView.findViewById(R.id.tv_room_owner);
            containerView = itemView.findViewById(R.id.avatar_container);
            defaultNumberSolid = numberView.getSolid();
            // One listener instance serves all rows and tells them apart by tag.
            containerView.setOnClickListener(GiftAvatarAdapter.this);
        }
    }


    public interface OnItemClickListener2 {
        void onItemClick(int position);
    }
}
