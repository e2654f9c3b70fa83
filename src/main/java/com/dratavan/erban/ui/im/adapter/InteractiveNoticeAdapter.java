/*
 * Binds interaction notices (comments, replies, likes, shares, gifts and reminders on moments,
 * audio and albums) into list rows and routes taps. convert first resets every reused view, then
 * sets the sender's avatar, nick and time. Next it picks the tip text by whether the notice
 * concerns a moment without a target or a comment, and fills the comment views through
 * bindContentViews. It then chooses one cover source in a fixed order and attaches click
 * listeners. All three click handlers share one rule: an item whose status is false shows the
 * off-shelf toast and opens nothing.
 */
package com.dratavan.erban.ui.im.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.business.session.widget.NimEmojiTextView;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.bralavan.melrevik.audio.player.activity.AudioPlayingActivity;
import com.bralavan.melrevik.comment.activity.CommentDetailActivity;
import com.bralavan.melrevik.core.moments.bean.MomentBean;
import com.bralavan.melrevik.moments.moment.activity.MomentDetailActivity;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.erban.common.widget.CircleImageView;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.ui.utils.ImageLoader;
import com.dratavan.xchat_android_core.home.bean.InteractiveNoticeInfo;
import com.dratavan.xchat_android_core.user.UserNickHelper;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;
import com.dratavan.xchat_android_library.utils.NimAccountUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import app.moment.MentionSpanHelper;

public class InteractiveNoticeAdapter extends BaseRecyclerViewAdapter<InteractiveNoticeInfo> {

    public InteractiveNoticeAdapter() {
        super(R.layout.item_interactive_notice);
    }

    /**
     * 点击封面
     */
    private void onCoverClick(InteractiveNoticeInfo model, View view) {
        if (!model.isStatus()) {//判断是否下架
            ToastUtils.show(getContext().getString(R.string.opus_off_shelf));
            return;
        }
        if (model.getVideo() != null && model.isAudioComment()) {
            AudioPlayingActivity.startWithInfo(getContext(), model.getVideo());
        } else if (model.getNewAlbum() != null && model.isAlbumComment()) {
            ActivityNavigator.startAlbumDetail(getContext(), model.getNewAlbum().getUid(), model.getNewAlbum().getAlbumId());
        } else if (model.isDynamic() && model.getBusinessId() > 0) {
            MomentDetailActivity.start(getContext(), model.getBusinessId());
        }
    }

    /**
     * 点击条目
     */
    private void onItemClick(InteractiveNoticeInfo model, View view) {
        if (!model.isStatus()) {//判断是否下架
            ToastUtils.show(getContext().getString(R.string.opus_off_shelf));
            return;
        }
        if (model.isAudioComment()) {
            //点击音频评论
            CommentDetailActivity.startMediaComment(getContext(), model.getVideo(), model.getCommentId(), model.getBusinessType());
        } else if (model.isAlbumComment() && model.getNewAlbum() != null) {
            //点击专辑评论
            CommentDetailActivity.startAlbumComment(getContext(), model.getCommentId(), model.getBusinessType(), model.getBusinessId(),
                    model.getNewAlbum().getAlbumName(), model.getNewAlbum().getContent(), model.getNewAlbum().getCover(), model.getNewAlbum().getUid());
        } else if (model.isDynamic() && model.getBusinessId() > 0) {
            MomentDetailActivity.start(getContext(), model.getBusinessId());
        }
    }

    /**
     * Wraps the text in a throwaway MomentBean only so MentionSpanHelper can turn it into mention
     * text; empty text leaves the view untouched, so callers rely on the earlier reset to blank.
     */
    private void bindContentText(TextView tv, String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        MomentBean momentBean = new MomentBean();
        momentBean.setContent(content);
        tv.setText(MentionSpanHelper.buildMentionText(momentBean, -1));
    }

    /**
     * At the call sites, commentContent receives the row's tv_content view and targetContent the
     * tv_reply_content view. Each view is only made visible here when it has text, never hidden,
     * so convert must hide them first on every bind.
     */
    private void bindContentViews(NimEmojiTextView commentContent, NimEmojiTextView targetContent, TextView tvReply, boolean reply, InteractiveNoticeInfo model) {
        if (!TextUtils.isEmpty(model.getCommentContent())) {
            commentContent.setVisibility(View.VISIBLE);
            commentContent.setText(model.getCommentContent());
        }
        if (!TextUtils.isEmpty(model.getTargetContent())) {
            targetContent.setVisibility(View.VISIBLE);
            targetContent.setText(model.getTargetContent());
        }
        //reply: true 展示
        if (model.isStatus() && reply) {
            tvReply.setVisibility(View.VISIBLE);
        } else {
            tvReply.setVisibility(View.GONE);
        }
    }

    /**
     * 点击用户头像
     */
    private void onAvatarClick(InteractiveNoticeInfo model, View v) {
        ActivityNavigator.startUserCenter(getContext(), model.getFromUid());
    }

    @Override
    protected void convert(BaseViewHolder helper, InteractiveNoticeInfo model) {
        if (model == null) {
            return;
        }
        CircleImageView avatar = (CircleImageView) helper.getView(R.id.civ_avatar);
        ImageLoader.loadCover(avatar, model.getFromAvatar());

        // The uid is turned into a long account id, and only a positive id is looked up in the
        // shared nick cache. A non-empty cached nick replaces the notice's own nick, which falls
        // back to an empty string when null.
        long accId = NimAccountUtils.toLong(String.valueOf(model.getFromUid()));
        String nick = model.getFromNick() != null ? model.getFromNick() : "";
        if (accId > 0) {//使用共享的昵称
            String uidNewNick = UserNickHelper.INSTANCE.getNick(accId);
            if (!TextUtils.isEmpty(uidNewNick)) {
                nick = uidNewNick;
            }
        }
        helper.setText(R.id.tv_name, nick);//昵称

        //设置时间
        TextView tvTime = helper.getView(R.id.tv_time);
        // A create time of zero or less hides the time view instead of showing a formatted value;
        // a null formatted string is shown as empty.
        if (model.getCreateTime() > 0) {
            String time = TimeUtil.getTimeShowString(model.getCreateTime(), true);
            tvTime.setText(time==null?"":time);
            tvTime.setVisibility(View.VISIBLE);
        } else {
            tvTime.setVisibility(View.GONE);
        }

        //对评论的回复容器
        TextView tvReply = helper.getView(R.id.tv_reply);
        // Recycled rows keep the visibility set for a previous item, so the reply button and both
        // content views are reset before the branches below decide what to show.
        tvReply.setVisibility(View.GONE);

        //对评论的回复的内容
        NimEmojiTextView tvReplyContent = helper.getView(R.id.tv_reply_content);
        tvReplyContent.setVisibility(View.GONE);

        //点击动态的内容
        NimEmojiTextView tvContent = helper.getView(com.netease.nim.uikit.R.id.tv_content);
        // INVISIBLE rather than GONE, so the content line still takes its space in the layout when
        // empty.
        tvContent.setVisibility(View.INVISIBLE);

        RoundedImageView ivCover = helper.getView(R.id.img_cover);//媒体资源封面
        //设置封面占位图
        ImageLoadUtils.loadDefaultImage(ivCover, R.color.color_F3F4F9);
        NimEmojiTextView tvDynamic = helper.getView(R.id.tv_dynamic);//动态内容
        // Color and text are reset because the confession branch below switches the text to white.
        tvDynamic.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9BA2B1));
        tvDynamic.setText(""); //设置动态内容

        TextView tvTips = helper.getView(R.id.tv_tips);//通知内容

        // Moment notices without a target id take the first branch. Everything else, including
        // audio or album notices and moment notices with a target, is handled as a comment-level
        // notice.
        if (model.isDynamic() && model.getTargetId() <= 0) {
            if (model.isComment()) {
                tvTips.setText(getContext().getString(R.string.comments_dynamic));
                bindContentViews(tvContent, tvReplyContent, tvReply, true, model);//绑定内容
            } else if (model.isReply()) {
                //动态回复评论
                tvTips.setText(getContext().getString(R.string.replied_dynamic));
                bindContentViews(tvContent, tvReplyContent, tvReply, true, model);//绑定内容
            } else if (model.isFavor()) {
                tvTips.setText(getContext().getString(R.string.favor_dynamic));
                bindContentViews(tvContent, tvReplyContent, tvReply, false, model);//绑定内容
            } else if (model.isShare()) {
                tvTips.setText(getContext().getString(R.string.share_dynamic));
                bindContentViews(tvContent, tvReplyContent, tvReply, true, model);//绑定内容
            } else if (model.isGift()) {
                // Gift notices format a resource template with the comment content as the tip and
                // show only the target content, without the reply button.
                tvTips.setText(String.format(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_8d4c01ea506c2207f4933f490d18b287),model.getCommentContent()));
                if (!TextUtils.isEmpty(model.getTargetContent())) {
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(model.getTargetContent());
                }
            } else if(model.isRemind()){
                tvTips.setText(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_03572cdfd80dc3b2996dbda332eaa2ec));
                bindContentViews(tvContent, tvReplyContent, tvReply, true, model);//绑定内容
            }

        } else {

            if (model.isComment()) {
                tvTips.setText(model.isAlbumComment() ? getContext().getString(R.string.comment_album) : getContext().getString(R.string.comment_audio));
                bindContentViews(tvContent, tvReplyContent, tvReply, true, model);//绑定内容
            } else if (model.isFavor()) {
                tvTips.setText(getContext().getString(R.string.favor_comment));
            } else if (model.isReply()) {
                //回复评论
                tvTips.setText(getContext().getString(R.string.replied_comments));
                bindContentViews(tvContent, tvReplyContent, tvReply, true, model);//绑定内容
            }
        }

        // The cover source is the first match in this order: video cover, album cover, moment
        // voice or video resource, moment album resource, voice-and-text moment, image moment,
        // gift, confession moment, then plain text. For example, a notice carrying both a video
        // cover and an album cover shows the video cover.
        if (model.getVideo() != null && model.getVideo().getCover() != null) {//有封面
            ImageLoadUtils.loadImageWithDefault(model.getVideo().getCover(), ivCover, R.drawable.default_avatar);
        } else if (model.getNewAlbum() != null && model.getNewAlbum().getCover() != null) {//有专辑封面
            ImageLoadUtils.loadImageWithDefault(model.getNewAlbum().getCover(), ivCover, R.drawable.icon_audio_list_default);
        } else if ((model.isDynamicVoice() || model.isDynamicVideo()) && model.getDynamicRes() != null) {
            ImageLoadUtils.loadImageWithDefault(model.getDynamicRes().getCover(), ivCover, R.drawable.default_avatar);
        } else if (model.isDynamicAlbum() && model.getDynamicRes() != null) {
            ImageLoadUtils.loadImageWithDefault(model.getDynamicRes().getCover(), ivCover, R.drawable.icon_audio_list_default);
        } else if (model.isDynamicVoiceAndText()) {
            //语音动态没有封面的情况用默认图
            if (model.getDynamicRes() != null && model.getDynamicRes().getCover() != null) {
                ImageLoadUtils.loadImageWithDefault(model.getDynamicRes().getCover(), ivCover, R.drawable.icon_voice_default);
            } else if (!TextUtils.isEmpty(model.getContent())) {
                bindContentText(tvDynamic, model.getContent());
            } else {
                ImageLoadUtils.loadDefaultImage(ivCover, R.drawable.icon_voice_default);
            }
        } else if (model.isDynamicImg() && model.getDynamicRes() != null && model.getDynamicRes().getResUrl() != null) {
            ImageLoadUtils.loadImageWithDefault(model.getDynamicRes().getResUrl(), ivCover, R.drawable.default_avatar);
        } else if (model.isGift()) {
            if (model.getDynamicRes() != null && model.getDynamicRes().getResUrl() != null) {
                ImageLoadUtils.loadImageWithDefault(model.getDynamicRes().getResUrl(), ivCover, R.drawable.default_avatar);
            } else {
                bindContentText(tvDynamic, model.getContent());
            }
        } else if (model.isDynamic() && model.getType() == 8) {//告白动态
            ImageLoadUtils.loadDefaultImage(ivCover, R.drawable.icon_chat_msg_confession_bg);//告白默认动态背景
            bindContentText(tvDynamic, model.getContent());
            tvDynamic.setTextColor(ContextCompat.getColor(getContext(), com.luck.picture.lib.R.color.white));//告白默认动态背景文案颜色白色
        } else if (!model.isDynamicImg()) {
            bindContentText(tvDynamic, model.getContent());//文字设置内容
        }

        helper.setVisible(R.id.img_vip, model.isVip());//用户为vip 显示标签

        // Listeners are set on every bind so a recycled row's taps refer to the current model, not
        // the one bound before.
        avatar.setOnClickListener(v -> onAvatarClick(model, v));//点击用户头像

        ivCover.setOnClickListener(v -> onCoverClick(model, v));

        helper.itemView.setOnClickListener(v -> onItemClick(model, v));
    }
}
