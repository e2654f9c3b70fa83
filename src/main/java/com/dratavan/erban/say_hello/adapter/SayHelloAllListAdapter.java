/*
 * Binds each LorsaFenInfo item to an item_say_hello_list row that serves two layouts. An empty
 * item shows the entry tip and add controls. A filled item shows its text, delete icon, voice bar
 * and, until approved, a state label.
 */
package com.dratavan.erban.say_hello.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.audio.widget.VoiceBar;
import com.dratavan.xchat_android_core.audio.bean.LorsaFenInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

public class SayHelloAllListAdapter extends BaseRecyclerViewAdapter<LorsaFenInfo> {
    public SayHelloAllListAdapter() {
        super(R.layout.item_say_hello_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LorsaFenInfo item) {
        super.convert(helper, item);
        if (item == null) {
            return;
        }
        VoiceBar voiceBar = helper.getView(R.id.voice_bar);
        helper.setGone(com.netease.nim.uikit.R.id.tv_content,  item.isEmpty());
        helper.setGone(R.id.img_del, item.isEmpty());
        // The state label is hidden for empty items and for approved ones, so it appears only on
        // filled items not yet approved.
        helper.setGone(R.id.tv_state,  item.isEmpty() || item.hasApproved());

        helper.setText(com.netease.nim.uikit.R.id.tv_content, item.getTextTemplate() != null ? item.getTextTemplate() : "");
        // The three add-prompt views take the opposite visibility of the content views, so exactly
        // one of the two layouts shows in each row.
        helper.setGone(R.id.tv_entry_tips, !item.isEmpty());
        helper.setGone(R.id.view_add, !item.isEmpty());
        helper.setGone(R.id.img_add, !item.isEmpty());
        // Only a filled item is handed to the voice bar; empty rows hide the bar instead.
        if (!item.isEmpty()) {
            voiceBar.setVisibility(View.VISIBLE);
            voiceBar.setLorsaFenInfo(item);
        } else {
            voiceBar.setVisibility(View.GONE);
        }
    }
}
