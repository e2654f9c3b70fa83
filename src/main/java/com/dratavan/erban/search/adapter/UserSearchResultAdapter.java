/*
 * Lists user search results in item_user_search_result rows with avatar, nick, id, follower count,
 * gender, level images, badges and a follow button. The adapter registers itself on the default
 * EventBus while its RecyclerView is in a window, using both the RecyclerView attach callbacks and
 * a window attach listener. A PraiseEvent updates the fans-like flag on matching items and rebinds
 * them, and convert then styles the button from that flag through initFollow.
 */
package com.dratavan.erban.search.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;
import com.dratavan.xchat_android_library.adapters.AbstractBaseAdapter;

import praise.PraiseEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserSearchResultAdapter extends AbstractBaseAdapter<SearchRoomInfo, UserSearchResultAdapter.ViewHolder> {

    public UserSearchResultAdapter() {
        super(R.layout.item_user_search_result);
    }

    /**
     * Added in onAttachedToRecyclerView and removed in onDetachedFromRecyclerView, so it only
     * tracks the current RecyclerView.
     */
    private final View.OnAttachStateChangeListener attachStateListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            EventBus.getDefault().register(UserSearchResultAdapter.this);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            EventBus.getDefault().unregister(UserSearchResultAdapter.this);
        }
    };

    /**
     * Registers while its RecyclerView is attached to a window and unregisters when it leaves the
     * window or the adapter is detached, so praise events reach the adapter only while it is
     * shown. The calls must stay paired.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnAttachStateChangeListener(attachStateListener);
        // The listener fires only on later attach changes, so a RecyclerView that is already in a
        // window must register here.
        if (recyclerView.isAttachedToWindow()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(attachStateListener);
        // Unregisters only while the view is still in a window; if the view had already left the
        // window, the listener unregistered then.
        if (recyclerView.isAttachedToWindow()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraiseEvent(PraiseEvent praiseEvent) {
        // Every item with that uid is updated and redrawn, so duplicate entries for one user stay
        // in step; if no item matches, nothing changes.
        long uid = praiseEvent.getUid();
        List<SearchRoomInfo> userInfoList = getData();
        for (int i = 0; i < userInfoList.size(); i++) {
            if (userInfoList.get(i).getUid() == uid) {
                userInfoList.get(i).setFansLike(praiseEvent.isLiked());
                notifyItemChanged(i);
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(ViewHolder helper, SearchRoomInfo item) {
        // A null item leaves the reused row as it was.
        if (null == item) {
            return;
        }
        ImageLoadUtils.loadAvatarOrHeadDefault(item.getAvatar(), helper.avatar, true);
        helper
            .setText(R.id.tv_nick, item.getNick())
            .setText(R.id.tv_id, getContext().getString(R.string.me_user_id, item.getErbanNo()))
            .setText(R.id.tv_follower, getContext().getString(R.string.how_many_follower, item.getFansNum()))
            .setImageDrawable(R.id.iv_gender,
                ContextCompat.getDrawable(getContext(), item.isMale() ? R.drawable.ic_male : R.drawable.ic_female));

        // When there is no level object, neither level image is reloaded in this bind.
        if (null != item.getUserLevelVo()) {
            com.dratavan.erban.ui.utils.ImageLoader.loadDefaultCover(helper.userLevel, item.getUserLevelVo().getExperPic());
            com.dratavan.erban.ui.utils.ImageLoader.loadDefaultCover(helper.charmLevel, item.getUserLevelVo().getCharmPic());
        }

        boolean isOfficial = item.isOfficial();
        boolean isNewUser = item.isNewUser();
        boolean hasPrettyErbanNo = item.isHasPrettyErbanNo();
        // Each badge is hidden when its flag is false; for example, a user with 0 fans and no
        // pretty number shows neither the follower text nor the pretty badge.
        helper.setGone(R.id.iv_official, !isOfficial)
            .setGone(R.id.iv_new_user, !isNewUser)
            .setGone(R.id.iv_pretty, !hasPrettyErbanNo)
            .setGone(R.id.tv_follower, item.getFansNum() == 0);

        TextView tvButton = helper.getView(R.id.btn_action);
        initFollow(tvButton, item, helper);
    }

    /**
     * When isFansLike is true the button gets bg_f0f0f0_5, color_b2b2b2 and the already_attention
     * label; otherwise it gets bg_ffc70f_5, color_1a1a1a and the follow label.
     */
    private void initFollow(TextView tvButton, SearchRoomInfo item, BaseViewHolder helper) {
        if (item.isFansLike()) {
            tvButton.setBackgroundResource(R.drawable.bg_f0f0f0_5);
            tvButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_b2b2b2));
            helper.setText(R.id.btn_action, getContext().getString(R.string.already_attention));
        } else {
            tvButton.setBackgroundResource(R.drawable.bg_ffc70f_5);
            tvButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1a1a1a));
            helper.setText(R.id.btn_action, getContext().getString(R.string.follow));
        }
    }

    @Override
    protected void onItemViewHolderCreated(@NonNull ViewHolder viewHolder, int viewType) {
        viewHolder.setGone(R.id.btn_action, false);
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through the matching ViewBinding
     * class, so they are set before any convert call.
     */
    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_avatar)
        ImageView avatar;
        @BindView(R.id.btn_action)
        Button action;
        @BindView(R.id.tv_nick)
        TextView nick;
        @BindView(R.id.iv_gender)
        ImageView gender;
        @BindView(R.id.iv_user_level)
        ImageView userLevel;
        @BindView(R.id.iv_charm_level)
        ImageView charmLevel;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
