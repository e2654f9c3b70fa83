/*
 * Shows a list of chat room members, each row with an avatar and a nickname, and passes taps on a
 * row's remove control to a MemberClickListener. The member list comes from outside through
 * setMembers and is kept by reference. onBindViewHolder tags each remove control with its member,
 * and the adapter itself, as the one shared click listener, reads that tag back in onClick.
 * setMembers does not notify the RecyclerView, so the caller must trigger a refresh after setting
 * or changing the list.
 */
package com.dratavan.erban.avroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnobex.android.asmr.R;
import com.evveza.im.business.chatroom.entity.ChatRoomMember;
import com.dratavan.erban.common.widget.CircleImageView;
import com.dratavan.erban.ui.utils.ImageLoadUtils;

import java.util.List;

public class RoomNormalListAdapter extends RecyclerView.Adapter<RoomNormalListAdapter.RoomNormalListHolder>
    implements View.OnClickListener {

    private MemberClickListener listener;
    private Context context;
    private  List<ChatRoomMember> members;

    public RoomNormalListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setMembers call, counts as empty, so the view shows no
        // rows.
        return members == null ? 0 : members.size();
    }

    public List<ChatRoomMember> getMembers() {
        return members;
    }

    @Override
    public void onBindViewHolder(RoomNormalListHolder holder, int position) {
        ChatRoomMember roomNormalMember = members.get(position);

        holder.nickView.setText(roomNormalMember.getNick());
        // The tag is rewritten at every bind, so a recycled row reports the member it now shows,
        // not the one it showed before.
        holder.removeOpView.setTag(roomNormalMember);
        holder.removeOpView.setOnClickListener(this);
        ImageLoadUtils.loadUserHeadAuto(roomNormalMember.getAvatar(),holder.avatarView);
    }

    @Override
    public RoomNormalListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.list_item_room_normal, parent,false);
        return new RoomNormalListHolder(view);
    }

    public void setListener(MemberClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Views without a member tag are ignored, and nothing happens while no listener is set.
        if (v.getTag() != null && v.getTag() instanceof ChatRoomMember) {
            ChatRoomMember member = (ChatRoomMember) v.getTag();
            if (listener != null) {
                listener.onMemberClick(member);
            }
        }
    }

    public void setMembers(List<ChatRoomMember> members) {
        this.members = members;
    }

    public class RoomNormalListHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatarView;
        private TextView nickView;
        private TextView erbanNoView;
        private TextView removeOpView;

        public RoomNormalListHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
            nickView = itemView.findViewById(R.id.nick);
            erbanNoView = itemView.findViewById(R.id.erban_no);
            removeOpView = itemView.findViewById(R.id.remove_opration);

        }
    }

    public interface MemberClickListener {
        void onMemberClick(ChatRoomMember member);
    }
}
