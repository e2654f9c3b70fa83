/*
 * Shows the chat card for a declined relationship request as a line of text taken from the
 * attachment's description.
 */
package com.dratavan.erban.avroom.relationship.viewholder;

import android.text.TextUtils;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_core.room.relationship.attachment.CoupleCardRespondDisAgreeAttachment;
import com.dratavan.xchat_android_core.room.relationship.bean.CoupleCardRespondInfo;

public class CoupleCardRespondDisAgreeViewHolder extends MsgViewHolderBase {

    private CoupleCardRespondInfo respondInfo;

    private TextView tipsView;

    @Override
    protected int getContentResId() {
        return R.layout.view_holder_couple_card_respond_disagree;
    }

    public CoupleCardRespondDisAgreeViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        tipsView = findViewById(R.id.tv_tips);
        // The attachment is cast and read once, at inflate time, and bindContentView relies on it.
        // The cast throws for any other attachment type.
        respondInfo = ((CoupleCardRespondDisAgreeAttachment) message.getAttachment()).getRespondInfo();
    }

    @Override
    protected void bindContentView() {
        // The description is read again on every bind rather than cached as text.
        String respondMessage = respondInfo.getDesc();
        // A null or empty description clears the text.
        if (!TextUtils.isEmpty(respondMessage)) {
            tipsView.setText(respondMessage);
        } else {
            tipsView.setText("");
        }
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }
}
