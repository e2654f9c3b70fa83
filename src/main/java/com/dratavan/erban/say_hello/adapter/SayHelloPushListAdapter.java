/*
 * Binds each SayHelloPushInfo item to an item_push_list row: gender icon, avatar, nickname, and a
 * nickname colour chosen by the item's apply-colour flag. Tapping a row opens a one-to-one chat
 * with that item's user.
 */
package com.dratavan.erban.say_hello.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.im.avtivity.NimP2PMessageActivity;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.say_hello.bean.SayHelloPushInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

public class SayHelloPushListAdapter extends BaseRecyclerViewAdapter<SayHelloPushInfo> {
    public SayHelloPushListAdapter() {
        super(R.layout.item_push_list);
    }

    /**
     * Starts the chat screen with the item's uid turned into a string, e.g. uid 1024 becomes
     * "1024".
     */
    private void openChat(SayHelloPushInfo item, View v) {
        NimP2PMessageActivity.start(getContext(), String.valueOf(item.getUid()));
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SayHelloPushInfo item) {
        super.convert(helper, item);
        if (item == null) {
            return;
        }
        ImageView imgGender = helper.getView(R.id.img_gender);
        // Only gender 1 maps to the male icon; every other value falls back to the female icon.
        if (item.getGender() == 1) {
            imgGender.setImageResource(R.drawable.ic_male);
        } else {
            imgGender.setImageResource(R.drawable.ic_female);
        }

        ImageLoadUtils.loadUserHeadAuto(item.getAvatar(), helper.getView(R.id.img_avatar));
        TextView nickView = helper.getView(R.id.tv_nick);
        // A null nickname shows as empty text rather than keeping a reused row's previous name.
        nickView.setText(item.getNick() != null ? item.getNick() : "");

        // Both branches set a colour, so a reused row never keeps an earlier item's highlight.
        if (item.isApplyColor()) {
            nickView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_5F5FFB));
        } else {
            nickView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1a1a1a_deffffff));
        }
        //打开聊天
        helper.itemView.setOnClickListener(v -> {
            openChat(item, v);
        });
    }
}
