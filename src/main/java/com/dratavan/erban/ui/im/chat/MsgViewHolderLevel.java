/*
 * Shows a level-up notice whose text and tap target depend on the attachment's second value: 241
 * uses the user level page and 242 the charm level page. The text joins two string resources with
 * the attachment's levelName. The tap URL is the page URL from UriProvider with "&uid=" and the
 * current uid appended. For example, a base of ".../level?x=1" with uid 42 becomes
 * ".../level?x=1&uid=42".
 */
package com.dratavan.erban.ui.im.chat;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.im.custom.attachment.LevelUpAttachment;

public class MsgViewHolderLevel extends MsgViewHolderBase {

    private ImageView avatar;
    private LinearLayout container;
    private TextView giftName;

    public MsgViewHolderLevel(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        LevelUpAttachment attachment = (LevelUpAttachment) message.getAttachment();
        // Any value other than 241 or 242 sets neither the text nor a listener, so a recycled
        // holder keeps its earlier contents.
        if (attachment.getSecond() == 241) {
            giftName.setText(AppContextHolder.getContext().getString(R.string.md5_02aa1214f017fccff9d29ea21ed70438)
                    + AppContextHolder.getContext().getString(R.string.md5_eaa76bb5be84fb59fd533e6613842a26) + attachment.levelName);


            // The uid is read when the container is tapped, not when the item is bound.
            container.setOnClickListener(view ->
                    CommonWebViewActivity.start(context, UriProvider.getUserLevelUrl()
                            + "&uid=" + AuthModel.get().getCurrentUid()));
        } else if (attachment.getSecond() == 242) {
            giftName.setText(AppContextHolder.getContext().getString(R.string.md5_ee107058716e51497a5510feda84ab7a)
                    + AppContextHolder.getContext().getString(R.string.md5_995e6cca90bbd323e2a1b9c8714ae520) + attachment.levelName);

            // Same pattern as above, but it opens the charm level page URL.
            container.setOnClickListener(view ->
                    CommonWebViewActivity.start(context, UriProvider.getUserCharmLevelUrl()
                            + "&uid=" + AuthModel.get().getCurrentUid()));
        }
    }

    @Override
    protected int getContentResId() {
        return com.solnobex.android.asmr.R.layout.layout_msg_view_holder_level;
    }

    @Override
    protected void inflateContentView() {
        // These IDs come from the app's R. The strings above come from the picture library's R.
        avatar = findViewById(com.solnobex.android.asmr.R.id.avatar);
        container = findViewById(com.solnobex.android.asmr.R.id.layout_container);
        giftName = findViewById(com.solnobex.android.asmr.R.id.gift_name);
    }
}
