/*
 * Binds each LorsaFenInfo item to an item_say_hello_model row, showing its voice length with an
 * apostrophe and its text template.
 */
package com.dratavan.erban.say_hello.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_core.audio.bean.LorsaFenInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

import java.util.Locale;

public class SayHelloAdapter extends BaseRecyclerViewAdapter<LorsaFenInfo> {


    public SayHelloAdapter() {
        super(R.layout.item_say_hello_model);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LorsaFenInfo item) {
        super.convert(helper, item);
        if (item == null) {
            return;
        }

        // Formats the voice length with the device locale as a number followed by an apostrophe,
        // e.g. 12 becomes 12'.
        helper.setText(R.id.tv_time, String.format(Locale.getDefault(), "%d'", item.getVoiceLength()));
        // A null template becomes empty text, so a reused row never keeps an earlier item's
        // content.
        helper.setText(com.netease.nim.uikit.R.id.tv_content, item.getTextTemplate() != null ? item.getTextTemplate() : "");


    }
}
