// Stand-in for com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText of the NetEase IM UI
// kit (not served by any registry): the kit's card of a plain text message, its text in a bubble on
// the sender's side. The kit's own layout is not part of this build: the text sits in the platform's
// one-line item layout.
package com.netease.nim.uikit.business.session.viewholder;

import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderText extends MsgViewHolderBase {

    private TextView bodyText;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    protected void inflateContentView() {
        bodyText = findViewById(android.R.id.text1);
    }

    @Override
    protected void bindContentView() {
        bodyText.setText(message.getContent());
    }
}
