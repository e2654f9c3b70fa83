/*
 * Renders the chat card shown when a relationship request has been accepted, and opens the
 * relationship's detail page when its link is tapped. The attachment's respond info is read once
 * when the content view is inflated, and both binding and the click then use it. Binding picks the
 * background, the headwear, the time color and the order of the two avatars from the relation
 * type. The click asks the relationship model about the pair, then either opens a web page built
 * from the returned relation id or shows a toast.
 */
package com.dratavan.erban.avroom.relationship.viewholder;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.common.widget.CircleImageView;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.relationship.RelationshipModel;
import com.dratavan.xchat_android_core.room.relationship.attachment.CoupleCardRespondAgreeAttachment;
import com.dratavan.xchat_android_core.room.relationship.bean.CoupleCardRespondInfo;
import com.dratavan.xchat_android_core.room.relationship.bean.Relationship;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.rxjava3.functions.BiConsumer;

public class CoupleCardRespondAgreeViewHolder extends MsgViewHolderBase implements View.OnClickListener {

    /**
     * Set from the message attachment in inflateContentView, and read by both bindContentView and
     * onClick, so it must be set before either runs. The cast there throws if the message carries
     * any other attachment type.
     */
    private CoupleCardRespondInfo respondInfo;

    private TextView timeView;
    private TextView moreView;
    private CircleImageView senderAvatarView;
    private CircleImageView receiverAvatarView;
    private ImageView ivBackground;
    private ImageView ivHeadWear;

    public CoupleCardRespondAgreeViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.view_holder_couple_card_respond_agree;
    }

    @Override
    protected void inflateContentView() {
        ivBackground = findViewById(R.id.iv_agree_background);
        moreView = findViewById(R.id.tv_couple_rank_more);
        senderAvatarView = findViewById(R.id.riv_sender_avatar);
        receiverAvatarView = findViewById(R.id.riv_receiver_avatar);
        ivHeadWear = findViewById(R.id.iv_head_wear);
        timeView = findViewById(R.id.tv_time);
        respondInfo = ((CoupleCardRespondAgreeAttachment) message.getAttachment()).getRespondInfo();
        // Only this link gets the listener, and onClick ignores every other view id.
        moreView.setOnClickListener(this);
    }

    @Override
    protected void bindContentView() {
        // Relation types 1, 2, 3, 4, 5 and 7 are handled. Any other value skips all styling and
        // avatar loading, so only the time text below is set.
        switch (respondInfo.getRelationType()) {
            case 2:
                ivBackground.setImageResource(R.drawable.bg_relationship_card_respond_agree_bromance);
                ivHeadWear.setImageResource(R.drawable.ic_relation_wear_bromance);
                ImageLoadUtils.loadUserHeadAuto(respondInfo.getSendAvatar(), senderAvatarView);
                ImageLoadUtils.loadUserHeadAuto(respondInfo.getReceivedAvatar(), receiverAvatarView);
                timeView.setTextColor(ContextCompat.getColor(context,R.color.color_11A6FB));
                break;
            case 4:
                ivBackground.setImageResource(R.drawable.bg_relationship_card_respond_agree_teacher_student);
                ivHeadWear.setImageResource(R.drawable.ic_relation_wear_student_teacher);
                // Type 4 puts the receiver's avatar in the sender slot and the sender's avatar in
                // the receiver slot. That is the reverse of type 5, which shares the same
                // background, headwear and color.
                ImageLoadUtils.loadUserHeadAuto(respondInfo.getReceivedAvatar(), senderAvatarView);
                ImageLoadUtils.loadUserHeadAuto(respondInfo.getSendAvatar(), receiverAvatarView);
                timeView.setTextColor(ContextCompat.getColor(context,R.color.color_4C62E9));
                break;
            case 5:
                ivBackground.setImageResource(R.drawable.bg_relationship_card_respond_agree_teacher_student);
                ivHeadWear.setImageResource(R.drawable.ic_relation_wear_student_teacher);
                ImageLoadUtils.loadUserHeadAuto(respondInfo.getSendAvatar(), senderAvatarView);
                ImageLoadUtils.loadUserHeadAuto(respondInfo.getReceivedAvatar(), receiverAvatarView);
                timeView.setTextColor(ContextCompat.getColor(context,R.color.color_4C62E9));
                break;
            case 3:
                ivBackground.setImageResource(R.drawable.bg_relationship_card_respond_agree_bestie);
                ivHeadWear.setImageResource(R.drawable.ic_relation_wear_bestie);
                ImageLoadUtils.loadUserHeadAuto(respondInfo.getSendAvatar(), senderAvatarView);
                ImageLoadUtils.loadUserHeadAuto(respondInfo.getReceivedAvatar(), receiverAvatarView);
                timeView.setTextColor(ContextCompat.getColor(context,R.color.color_F88000));
                break;
            case 1:
                //如果是白天接受
                if(respondInfo.getType() ==1){
                    ivBackground.setImageResource(R.drawable.bg_relationship_card_respond_day_couple);
                }else{
                    ivBackground.setImageResource(R.drawable.bg_relationship_card_respond_agree_couple);
                }
                ivHeadWear.setImageResource(R.drawable.ic_relation_wear_couple);
                timeView.setTextColor(ContextCompat.getColor(context,R.color.color_E94C87));
                // Long.parseLong throws NumberFormatException if the sender uid is null or not
                // numeric. When the current user sent the card, the sender's avatar stays in the
                // first slot; otherwise the receiver's avatar takes the first slot.
                if (AuthModel.get().isSelf(Long.parseLong(respondInfo.getSendUid()))) {
                    ImageLoadUtils.loadUserHeadAuto(respondInfo.getSendAvatar(), senderAvatarView);
                    ImageLoadUtils.loadUserHeadAuto(respondInfo.getReceivedAvatar(), receiverAvatarView);
                } else {
                    ImageLoadUtils.loadUserHeadAuto(respondInfo.getReceivedAvatar(), senderAvatarView);
                    ImageLoadUtils.loadUserHeadAuto(respondInfo.getSendAvatar(), receiverAvatarView);
                }
                break;
            case 7:
                ivBackground.setImageResource(R.drawable.bg_relationship_card_respond_agree_confidant);
                ivHeadWear.setImageResource(R.drawable.ic_relation_wear_confidant);
                timeView.setTextColor(ContextCompat.getColor(context,R.color.color_676bff));
                // A missing cached login user counts as not male.
                UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
                boolean isMale = false;
                if (userInfo!=null && userInfo.getGender() == 1){
                    isMale = true;
                }
                // The sender's avatar comes first only when the current user is the sender and
                // also has gender 1. For example, a sending user with gender 2, or any viewer who
                // did not send the card, sees the receiver's avatar first.
                if (AuthModel.get().isSelf(Long.parseLong(respondInfo.getSendUid())) && isMale) {
                    ImageLoadUtils.loadUserHeadAuto(respondInfo.getSendAvatar(), senderAvatarView);
                    ImageLoadUtils.loadUserHeadAuto(respondInfo.getReceivedAvatar(), receiverAvatarView);
                } else {
                    ImageLoadUtils.loadUserHeadAuto(respondInfo.getReceivedAvatar(), senderAvatarView);
                    ImageLoadUtils.loadUserHeadAuto(respondInfo.getSendAvatar(), receiverAvatarView);
                }
                break;
        }

        // This runs for every relation type, including the ones the switch skips.
        timeView.setText(respondInfo.getTime());
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.tv_couple_rank_more) {
            // Both branches pick the other party as the target: the receiver when the current user
            // sent the card, otherwise the sender. For example, with current uid 100, sendUid
            // "100", receivedUid "200" and type 5, the request is made with target 200 and type 4.
            // The comparison is between strings, so the sender uid must match String.valueOf of
            // the current uid exactly.
            long currentUid = AuthModel.get().getCurrentUid();
            long targetUid;
            int relationType;
            if (TextUtils.equals(respondInfo.getSendUid(), String.valueOf(currentUid))) {
                // When the current user sent the card, types 4 and 5 are exchanged for the request
                // and the detail URL, and the receiver becomes the target. The card's own type
                // stays, so later binds and clicks see it unchanged.
                if (respondInfo.getRelationType() == 5) {
                    relationType = 4;
                } else if (respondInfo.getRelationType() == 4) {
                    relationType = 5;
                } else {
                    relationType = respondInfo.getRelationType();
                }
                targetUid = Long.parseLong(respondInfo.getReceivedUid());
            } else {
                relationType = respondInfo.getRelationType();
                targetUid = Long.parseLong(respondInfo.getSendUid());
            }

            // bindContext ties the Single to this view's context. In the BiConsumer, exactly one
            // of result and throwable is non-null.
            RelationshipModel.getInstance().relationSkip(currentUid, targetUid, relationType)
                    .compose(RxHelper.bindContext(context))
                    .subscribe(new BiConsumer<ServiceResult<Relationship>, Throwable>() {
                        @Override
                        public void accept(ServiceResult<Relationship> result, Throwable throwable) throws Throwable {
                            if (throwable == null) {
                                // With no data to build the URL from, a toast is shown instead. It
                                // is chosen by the card's own relation type, not the exchanged
                                // one, so types 4 and 5 both reach the last message.
                                if (result != null && result.getData() != null) {
                                    // The URL carries the type as possibly exchanged above.
                                    String url = UriProvider.getRelationshipDetails(currentUid, result.getData().getRelationId(), relationType);
                                    CommonWebViewActivity.start(context, url);
                                } else {
                                    if (respondInfo.getRelationType() == 1) {
                                        ToastUtils.show(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_2f62c58806abb7eabda26ed15df746bc));
                                    } else if (respondInfo.getRelationType() == 2) {
                                        ToastUtils.show(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_d7f8a9842dd0e16991efa66d57c215b6));
                                    } else if (respondInfo.getRelationType() == 3) {
                                        ToastUtils.show(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_e591b63e48ecc7d2de8d93390fb8e424));
                                    }else if(respondInfo.getRelationType() == 7){
                                        ToastUtils.show(AppContextHolder.getContext().getString(R.string.you_are_no_longer_confidant));
                                    }
                                    else {
                                        ToastUtils.show(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_752017e994395edff12cfc81e23ca8c7));
                                    }
                                }
                            } else {
                                ToastUtils.show(throwable.getMessage());
                                throwable.printStackTrace();
                            }
                        }
                    });
        }
    }
}
