// Stand-in for com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase of the NetEase IM UI
// kit (not served by any registry): binds one message of a message list. Each bind puts the
// subclass's content layout (or, if it has none, the base item layout nim_message_item) into the
// item view (once per item view), lets the subclass find its
// views (inflateContentView) and fill them (bindContentView), then places the content left, right
// or in the middle and gives it the bubble background the subclass asks for.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase extends RecyclerViewHolder<BaseMultiItemFetchLoadAdapter, BaseViewHolder, IMMessage> {

    protected View view;
    protected Context context;
    protected IMMessage message;
    private View contentView;
    private int position;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /** The layout of the message content. */
    protected abstract int getContentResId();

    /** Finds the content views; runs on every bind, before bindContentView. */
    protected abstract void inflateContentView();

    /** Fills the content views from message. */
    protected abstract void bindContentView();

    @Override
    public void convert(BaseViewHolder holder, IMMessage data, int position, boolean isScrolling) {
        view = holder.itemView;
        context = view.getContext();
        message = data;
        this.position = position;
        ViewGroup group = (ViewGroup) view;
        if (group.getChildCount() == 0) {
            // a holder without a content layout builds its card in the base item's rl_widget
            int layout = getContentResId() != 0 ? getContentResId() : R.layout.nim_message_item;
            LayoutInflater.from(context).inflate(layout, group, true);
        }
        contentView = group.getChildAt(0);
        inflateContentView();
        bindContentView();
        layoutContent();
        view.setOnClickListener(v -> onItemClick());
    }

    private void layoutContent() {
        int gravity = isMiddleItem() ? Gravity.CENTER_HORIZONTAL
                : isReceivedMessage() ? Gravity.LEFT : Gravity.RIGHT;
        setGravity(contentView, gravity);
        showBackground();
    }

    /** Gives the content the bubble of its side (leftBackground or rightBackground), if it has one. */
    protected final void showBackground() {
        if (isShowBubble() && !isMiddleItem()) {
            int background = isReceivedMessage() ? leftBackground() : rightBackground();
            if (background != 0) contentView.setBackgroundResource(background);
        }
    }

    /** Places the view in its parent with the given gravity. */
    protected final void setGravity(View view, int gravity) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = gravity;
        } else if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).gravity = gravity;
        } else {
            return;
        }
        view.setLayoutParams(params);
    }

    protected final <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    /** True when the message came from the other side. */
    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    /** Binds this item again. */
    protected final void refreshCurrentItem() {
        getAdapter().notifyItemChanged(getAdapter().getViewHolderPosition(position));
    }

    /** A middle item (tips, notices) is centred and gets no bubble. */
    protected boolean isMiddleItem() {
        return false;
    }

    protected boolean isShowBubble() {
        return true;
    }

    protected boolean isShowHeadImage() {
        return true;
    }

    protected boolean shouldDisplayReceipt() {
        return true;
    }

    protected boolean showTime() {
        return true;
    }

    /** Bubble background of a received message (0: none). */
    protected int leftBackground() {
        return 0;
    }

    /** Bubble background of a sent message (0: none). */
    protected int rightBackground() {
        return 0;
    }

    protected void onItemClick() {
    }
}
