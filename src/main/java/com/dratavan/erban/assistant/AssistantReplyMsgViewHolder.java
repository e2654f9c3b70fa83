/*
 * Renders an assistant reply message in the chat list. The reply attachment's title and reply text
 * fill two fixed rows, and the reply type decides which detail rows show. inflateContentView looks
 * up the rows once; bindContentView then runs on each bind and delegates to one display method per
 * known type. Each display method sets the visibility of every detail row it uses, showing its own
 * and hiding the rest, because a reused holder may still carry the rows of a previously bound
 * type.
 */
package com.dratavan.erban.assistant;

import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_core.assistant.AssistantReplyInfo;
import com.dratavan.xchat_android_core.im.custom.attachment.AssistantReplyAttachment;

/**
 * 小助手回复消息ViewHolder
 */
public class AssistantReplyMsgViewHolder extends MsgViewHolderBase {
    /**
     * Title and reply are set for every reply, whatever its type.
     */
    private TextView title;
    private TextView reply;

    // 反馈意见
    private TextView contentFeedback;
    // 内容标题
    private TextView contentTitle;
    // 举报原因
    private TextView contentReason;
    // 投诉主播
    private TextView contentAnchorNick;
    /**
     * Shown only for complaint replies, filled from the content key resTitle.
     */
    private TextView contentResTitle;
    // 举报用户
    private TextView contentUserNick;
    /**
     * Shown only for report replies, filled from the content key erbanNo.
     */
    private TextView contentUserId;

    public AssistantReplyMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        // Layout whose views inflateContentView looks up.
        return R.layout.layout_msg_view_holder_assistant_reply;
    }

    @Override
    protected void inflateContentView() {
        title = (TextView) findViewById(R.id.tv_title);
        contentFeedback = (TextView) findViewById(R.id.tv_content_feedback);
        contentTitle = (TextView) findViewById(R.id.tv_content_title);
        contentUserId = (TextView) findViewById(R.id.tv_content_id);
        contentUserNick = (TextView) findViewById(R.id.tv_content_nick);
        contentReason = (TextView) findViewById(R.id.tv_content_reason);
        contentResTitle = (TextView) findViewById(R.id.tv_content_res_title);
        contentAnchorNick = (TextView) findViewById(R.id.tv_content_anchor_nick);
        reply = (TextView) findViewById(R.id.tv_reply);
    }

    @Override
    protected void bindContentView() {
        // Assumes the message's attachment is an AssistantReplyAttachment; the cast fails for any
        // other attachment type.
        AssistantReplyAttachment attachment = (AssistantReplyAttachment) message.getAttachment();
        AssistantReplyInfo replyInfo = attachment.getReplyInfo();
        String title = replyInfo.getTitle();
        String reply = replyInfo.getReply();
        this.title.setText(title);
        this.reply.setText(reply);
        int type = replyInfo.getType();
        // Types 1, 2 and 3 pick feedback, report and complaint. Any other type updates only title
        // and reply and leaves the detail rows as they were.
        switch (type) {
            case 1:
                displayFeedback(replyInfo);
                break;
            case 2:
                displayReport(replyInfo);
                break;
            case 3:
                displayComplaint(replyInfo);
                break;
            default:
                break;
        }
    }

    private void displayComplaint(AssistantReplyInfo replyInfo) {
        // Content values are cast to String and formatted into string resources. contentTitle only
        // has its text changed here; its visibility is never touched.
        String resTitle = (String) replyInfo.getContent().get("resTitle");
        String anchorNick = (String) replyInfo.getContent().get("anchorNick");
        contentTitle.setText(context.getString(R.string.assistant_reply_complaint_title));
        contentResTitle.setVisibility(View.VISIBLE);
        contentAnchorNick.setVisibility(View.VISIBLE);
        contentResTitle.setText(context.getString(R.string.assistant_reply_res_title, resTitle));
        contentAnchorNick.setText(context.getString(R.string.assistant_reply_anchor_nick, anchorNick));
        contentUserId.setVisibility(View.GONE);
        contentUserNick.setVisibility(View.GONE);
        contentReason.setVisibility(View.GONE);
        contentFeedback.setVisibility(View.GONE);
    }

    private void displayReport(AssistantReplyInfo replyInfo) {
        // Report replies read erbanNo, nick and reason and show one row for each.
        String id = (String) replyInfo.getContent().get("erbanNo");
        String nick = (String) replyInfo.getContent().get("nick");
        String reason = (String) replyInfo.getContent().get("reason");
        contentTitle.setText(context.getString(R.string.assistant_reply_report_title));
        contentUserId.setVisibility(View.VISIBLE);
        contentUserNick.setVisibility(View.VISIBLE);
        contentReason.setVisibility(View.VISIBLE);
        contentUserId.setText(context.getString(R.string.assistant_reply_user_id, id));
        contentUserNick.setText(context.getString(R.string.assistant_reply_user_nick, nick));
        contentReason.setText(context.getString(R.string.assistant_reply_reason, reason));
        contentFeedback.setVisibility(View.GONE);
        contentResTitle.setVisibility(View.GONE);
        contentAnchorNick.setVisibility(View.GONE);
    }

    private void displayFeedback(AssistantReplyInfo replyInfo) {
        // Feedback text is shown as it is, without a format resource.
        String feedback = (String) replyInfo.getContent().get("feedback");
        contentTitle.setText(context.getString(R.string.assistant_reply_feedback_title));
        contentFeedback.setVisibility(View.VISIBLE);
        contentFeedback.setText(feedback);
        contentUserId.setVisibility(View.GONE);
        contentUserNick.setVisibility(View.GONE);
        contentReason.setVisibility(View.GONE);
        contentResTitle.setVisibility(View.GONE);
        contentAnchorNick.setVisibility(View.GONE);
    }
}
