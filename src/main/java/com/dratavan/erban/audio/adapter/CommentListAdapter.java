/*
 * Binds the rows of a comment list, where every CommentInfo type is mapped to a layout in the
 * constructor and convert dispatches on that type. Before the dispatch, markAsReply moves any item
 * that answers another user to the reply type, so it gets reply styling. Two fields shape every
 * comment and reply row: mode, set by setWriterMode or setOwnerMode, picks the badge label, and
 * ownerUid, set by setOwnerUid, turns on the delete/report action when it is positive. Neither
 * setter refreshes rows already bound, so both should be called before data is shown.
 */
package com.dratavan.erban.audio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.utils.SpanTextBuilder;
import com.dratavan.xchat_android_core.audio.bean.CommentInfo;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.user.UserNickHelper;
import com.dratavan.xchat_android_library.adapters.BaseMultiItemRecyclerViewAdapter;

import app.media.ImageLoader;

public class CommentListAdapter extends BaseMultiItemRecyclerViewAdapter<CommentInfo> {

    /**
     * Zero by default, which is neither mode; 2 means writer mode and 3 means owner mode, and only
     * isWriterMode and isOwnerMode read it.
     */
    private int mode;
    /**
     * A value of zero, the default, hides the delete/report action on every comment and reply row;
     * a positive uid also enables the owner-mode badge override.
     */
    private long ownerUid;

    /**
     * Several types share one layout: both title types use item_title_comment, and hot, all,
     * detail-current and reply-content rows use list_item_comment. The check-more, check-above,
     * reply-comment-title and both empty types have no case in convert, so they show their layout
     * as inflated.
     */
    public CommentListAdapter(Context context) {
        addItemType(CommentInfo.TYPE_TITLE_HOT_COMMENT, R.layout.item_title_comment);
        addItemType(CommentInfo.TYPE_TITLE_ALL_COMMENT, R.layout.item_title_comment);
        addItemType(CommentInfo.TYPE_HOT_COMMENT, R.layout.list_item_comment);
        addItemType(CommentInfo.TYPE_ALL_COMMENT, R.layout.list_item_comment);

        addItemType(CommentInfo.TYPE_COMMENT_DETAIL_CURRENT, R.layout.list_item_comment);
        addItemType(CommentInfo.TYPE_CHECK_MORE_HOT_COMMENT, R.layout.item_hot_comment_more);
        addItemType(CommentInfo.TYPE_CHECK_ABOVE_HOT_COMMENT, R.layout.item_hot_comment_above);
        addItemType(CommentInfo.TYPE_REPLY_COMMENT_TITLE, R.layout.item_title_reply_comment);

        addItemType(CommentInfo.TYPE_REPLY_TITLE, R.layout.item_title_reply_comment_list);
        addItemType(CommentInfo.TYPE_REPLY_CONTENT, R.layout.list_item_comment);
        addItemType(CommentInfo.TYPE_EMPTY_VIEW, R.layout.item_comment_empty);
        addItemType(CommentInfo.TYPE_DYNAMIC_EMPTY_VIEW, R.layout.item_dynamic_comment_empty);

    }


    public void setWriterMode() {
        mode = 2;
    }


    /**
     * 设置模式主人
     */
    public void setOwnerMode() {
        mode = 3;
    }


    @Override
    protected void convert(BaseViewHolder helper, CommentInfo item) {

        // Runs before the switch so that, for example, a TYPE_HOT_COMMENT item with a positive
        // answered uid takes the TYPE_REPLY_CONTENT branch. The new type is written into the item
        // itself.
        markAsReply(item);
        switch (item.getType()) {
            case CommentInfo.TYPE_TITLE_HOT_COMMENT:
            case CommentInfo.TYPE_TITLE_ALL_COMMENT:
                bindTitleView(helper, item);
                break;


            case CommentInfo.TYPE_HOT_COMMENT:
            case CommentInfo.TYPE_ALL_COMMENT:
            case CommentInfo.TYPE_COMMENT_DETAIL_CURRENT:
                bindCommentView(helper, item);
                break;

            case CommentInfo.TYPE_REPLY_TITLE:
                bindReplyTitleView(helper, item);
                break;

            case CommentInfo.TYPE_REPLY_CONTENT:
                bindReplyView(helper, item);
                break;
        }
    }



    /**
     * 绑定评论视图数据
     */
    private void bindCommentView(BaseViewHolder helper, CommentInfo comment) {
        ImageView ivAvatar = helper.getView(R.id.head_img);
        ImageLoader.loadCircleImage(comment.getAvatar(), ivAvatar, R.drawable.comm_head_round);
        helper.setVisible(R.id.iv_vip, comment.isVip() || comment.isVipStatus());

        helper.setText(R.id.name_tv, UserNickHelper.getNick(comment.getNick(), comment.getUid()));
        // A null or empty content is shown as an empty string rather than passed through.
        helper.setText(R.id.content_tv, TextUtils.isEmpty(comment.getContent()) ? "" : comment.getContent());
        TextView tvLikeCount = (TextView) helper.getView(R.id.like_tv);
        ImageView ivLike = (ImageView) helper.getView(R.id.img_like);
        tvLikeCount.setText(String.valueOf(comment.getLikesNum()));
        // Both branches set the colour and the selected state, because a recycled row would
        // otherwise keep the previous item's like styling.
        if (comment.isLike()) {
            tvLikeCount.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FF5353));
            ivLike.setSelected(true);
        } else {
            tvLikeCount.setTextColor(ContextCompat.getColor(getContext(), com.netease.nim.uikit.R.color.color_999999));
            ivLike.setSelected(false);
        }

        // The count text is set even when it is hidden; for example, replySum 3 is shown in
        // comment_reply_total_count as "3", while 0 or a negative value hides the view.
        helper.setGone(R.id.tv_comment_reply_count, comment.getReplySum() <= 0);
        helper.setText(R.id.tv_comment_reply_count, getContext().getString(R.string.comment_reply_total_count, String.valueOf(comment.getReplySum())));
        TextView tvIconAnchor = (TextView) helper.getView(R.id.tv_icon_anchor);
        // The anchor badge reads the writer label in writer mode and the anchor label otherwise;
        // owner mode can override this below.
        if (comment.isAnchor()) {
            tvIconAnchor.setVisibility(View.VISIBLE);
            tvIconAnchor.setText(getContext().getString(isWriterMode() ? R.string.writer : R.string.text_anchor));
        } else {
            tvIconAnchor.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_comment_time, comment.getTimeAgo());
        TextView tv_delete = helper.getView(com.netease.nim.uikit.R.id.tv_delete);
        // The label is "report" only when the viewer neither wrote the comment nor is the owner.
        // For example, with current uid 5, ownerUid 9 and comment uid 7 it reads report; with
        // current uid 7 or 9 it reads delete.
        if (ownerUid > 0) {
            tv_delete.setVisibility(View.VISIBLE);
            if (comment.getUid() != AuthModel.get().getCurrentUid() && !(AuthModel.get().getCurrentUid() == ownerUid)) {
                tv_delete.setText(getContext().getString(R.string.text_share_report));
            } else {
                tv_delete.setText(getContext().getString(com.netease.nim.uikit.R.string.delete));
            }

            // In owner mode this replaces the badge set above: it shows the writer label only on
            // comments whose uid equals ownerUid and hides it on all others, even anchor comments.
            // It applies only when ownerUid is positive.
            if (isOwnerMode()) {
                if (comment.getUid() == ownerUid) {
                    tvIconAnchor.setVisibility(View.VISIBLE);
                    tvIconAnchor.setText(getContext().getString(R.string.writer));
                } else {
                    tvIconAnchor.setVisibility(View.GONE);
                }
            }

        } else {
            tv_delete.setVisibility(View.GONE);
        }


    }


    private void bindTitleView(BaseViewHolder helper, CommentInfo comment) {
        if (comment.getType() == CommentInfo.TYPE_TITLE_HOT_COMMENT) {
            helper.setText(R.id.tv_title_comment, R.string.audio_player_title_hot_comment_list);
        } else if (comment.getType() == CommentInfo.TYPE_TITLE_ALL_COMMENT) {
            helper.setText(R.id.tv_title_comment, R.string.audio_player_title_all_comment_list);
        }

        // 写评论按钮只在第一项显示
        boolean isFirstItem = getItemPosition(comment) == 0;
        // Uses the item's index in the data list, so a title that is not first, such as an
        // all-comments title after hot comments, hides the button.
        helper.setGone(R.id.iv_write_comment, !isFirstItem);
    }


    /**
     * 回复显示样式
     */
    private void bindReplyView(BaseViewHolder helper, CommentInfo comment) {
        ImageView ivAvatar = helper.getView(R.id.head_img);
        ImageLoader.loadCircleImage(comment.getAvatar(), ivAvatar, R.drawable.comm_head_round);
        helper.setVisible(R.id.iv_vip, comment.isVip() || comment.isVipStatus());
        helper.setText(R.id.name_tv, UserNickHelper.getNick(comment.getNick(), comment.getUid()));

        // In owner mode with a positive ownerUid the name comes from toNick, otherwise from
        // answeredNick; both are paired with the answered uid for UserNickHelper.
        String answeredNick = (ownerUid > 0) && isOwnerMode() ? UserNickHelper.getNick(comment.getToNick(), comment.getAnsweredUid()) : UserNickHelper.getNick(comment.getAnsweredNick(), comment.getAnsweredUid());

        SpanTextBuilder stb = new SpanTextBuilder();

        // The content is built as the reply label, then " name: " in grey, then the comment text;
        // for example, nick A gives the label followed by " A: " and the content.
        stb.append(getContext().getString(R.string.reply))
                .appendSpan(String.format(" %s: ", answeredNick), new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_b2b2b2)))
                .append(comment.getContent());
        helper.setText(R.id.content_tv, stb.build());
        TextView tvLikeCount = (TextView) helper.getView(R.id.like_tv);
        ImageView ivLike = (ImageView) helper.getView(R.id.img_like);
        tvLikeCount.setText(String.valueOf(comment.getLikesNum()));
        if (comment.isLike()) {
            tvLikeCount.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FF5353));
            ivLike.setSelected(true);
        } else {
            tvLikeCount.setTextColor(ContextCompat.getColor(getContext(), com.netease.nim.uikit.R.color.color_999999));
            ivLike.setSelected(false);
        }

        // From here on the binding mirrors bindCommentView: reply count, anchor badge, time, the
        // report/delete choice and the owner-mode badge override follow the same rules.
        helper.setGone(R.id.tv_comment_reply_count, comment.getReplySum() <= 0);
        helper.setText(R.id.tv_comment_reply_count, getContext().getString(R.string.comment_reply_total_count, String.valueOf(comment.getReplySum())));
        TextView tvIconAnchor = (TextView) helper.getView(R.id.tv_icon_anchor);
        if (comment.isAnchor()) {
            tvIconAnchor.setVisibility(View.VISIBLE);
            tvIconAnchor.setText(getContext().getString(isWriterMode() ? R.string.writer : R.string.text_anchor));
        } else {
            tvIconAnchor.setVisibility(View.GONE);
        }


        helper.setText(R.id.tv_comment_time, comment.getTimeAgo());
        TextView tv_delete = helper.getView(com.netease.nim.uikit.R.id.tv_delete);

        if (ownerUid > 0) {
            tv_delete.setVisibility(View.VISIBLE);

            if (comment.getUid() != AuthModel.get().getCurrentUid() && !(AuthModel.get().getCurrentUid() == ownerUid)) {
                tv_delete.setText(getContext().getString(R.string.text_share_report));
            } else {
                tv_delete.setText(getContext().getString(com.netease.nim.uikit.R.string.delete));
            }

            if (isOwnerMode()) {
                if (comment.getUid() == ownerUid) {
                    tvIconAnchor.setVisibility(View.VISIBLE);
                    tvIconAnchor.setText(getContext().getString(R.string.writer));
                } else {
                    tvIconAnchor.setVisibility(View.GONE);
                }
            }

        } else {
            tv_delete.setVisibility(View.GONE);
        }
    }


    private void bindReplyTitleView(BaseViewHolder helper, CommentInfo comment) {
        // The count comes from the title item's own replySum, not from counting the reply rows in
        // the list.
        helper.setText(R.id.tv_title_reply_comment_count, getContext().getString(R.string.comment_reply_title_total_count, String.valueOf(comment.getReplySum())));
    }


    public void setOwnerUid(long ownerUid) {
        this.ownerUid = ownerUid;
    }

    /**
     * 是否为作者模式
     */
    public boolean isWriterMode() {
        return mode == 2;
    }

    public boolean isOwnerMode() {
        return mode == 3;
    }

    /**
     * 9 代表二级评论
     */
    private void markAsReply(CommentInfo comment) {
        // Any positive answered uid converts the item, whatever its previous type; a zero or
        // negative uid leaves the type unchanged.
        if (comment.getAnsweredUid() > 0) {
            comment.setType(CommentInfo.TYPE_REPLY_CONTENT);
        }
    }


}
