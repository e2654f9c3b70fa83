/*
 * Shows the current room's fans ranking with refresh and paged load-more, plus a bottom bar
 * holding the logged-in user's profile, own rank and a send-gift button. initiate reads the room
 * id; if there is no valid room it shows a toast, disables refresh and posts
 * DismissRoomRankDialogEvent. Refresh restarts at page 1 through loadFansRank, and load-more
 * requests the current page. showFansRankingList replaces the list for page 1, appends for later
 * pages, moves page on and posts RefreshRoomRankEvent. The top three are stored under "rank_fans",
 * and the room owner gets no bottom bar.
 */
package com.dratavan.erban.avroom.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dratavan.erban.avroom.adapter.RoomFansRankListAdapter;
import com.dratavan.erban.avroom.presenter.RoomFansRankListPresenter;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.common.widget.CircleImageView;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.utils.NickFormatUtil;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.RoomRankDataManager;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.room.bean.RoomContributeUserInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import event.DismissRoomRankDialogEvent;
import event.RefreshRoomRankEvent;

import rank.RankNumberUtil;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.room.contribution.RoomFansRankListView;

import app.event3.ExitRoomEvent2;

@CreatePresenter(RoomFansRankListPresenter.class)
public class RoomFansRankListFragment extends BaseMvpFragment<RoomFansRankListView, RoomFansRankListPresenter> implements RoomFansRankListView {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    private RoomFansRankListAdapter adapter;

    private ConstraintLayout bottomLayout;
    private CircleImageView avatarView;
    private TextView nickView;
    private TextView rankTipsView;
    private TextView numberView;
    private ImageView sexView;
    private ImageView nobleView;
    private ImageView levelView;

    /**
     * Set in initiate from the current room and used for every request.
     */
    private long roomId;

    /**
     * Next page for load-more; loadFansRank resets it to 1 and each successful list advances it.
     */
    private int page = 1;

    /**
     * Posts DismissRoomRankDialogEvent and then ExitRoomEvent2, in that order.
     */
    private static void onSendGiftClick(View v) {
        EventBus.getDefault().post(new DismissRoomRankDialogEvent());
        EventBus.getDefault().post(new ExitRoomEvent2());
    }

    private void loadFansRank() {
        // The number stays hidden and the tip shown until showMyRanking arrives.
        numberView.setVisibility(View.GONE);
        rankTipsView.setVisibility(View.VISIBLE);
        page = 1;
        getMvpPresenter().loadFansRankingList(roomId, AuthModel.get().getCurrentUid(), page);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_room_fans_rank;
    }

    @Override
    public void showFansRankingList(List<RoomContributeUserInfo> list, int page) {
        // Both animations are stopped whichever one started the request.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        if (adapter == null)
            return;
        // For example, a reported page 2 is appended and the next load-more asks for page 3.
        this.page = page;
        if (page == 1) {
            adapter.setList(list);
        } else {
            adapter.addData(list);
        }
        this.page++;
        EventBus.getDefault().post(new RefreshRoomRankEvent());
    }

    @Override
    public void showTopThree(List<RoomContributeUserInfo> topThreeList) {
        RoomRankDataManager.get().setTopThreeRankList("rank_fans", topThreeList);
    }

    @Override
    public void showFansRankingError(String error) {
        // Only the animations stop; page is unchanged, so the next load-more retries the same
        // page.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showMyRanking(int rank) {
        // The number replaces the tip for any rank value, with no check on zero.
        rankTipsView.setVisibility(View.GONE);
        numberView.setVisibility(View.VISIBLE);
        RankNumberUtil.showRank(rank, numberView);
    }

    @Override
    public void initiate() {
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RoomFansRankListAdapter();
        recyclerView.setAdapter(adapter);

        // Paging is enabled for this list.
        refreshLayout.setEnableLoadMore(true);
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // A missing room or a room id of zero or less counts as no room.
        if (roomInfo == null || roomInfo.getRoomId() <= 0) {
            // Shows a toast from a string resource, disables refresh and asks for the rank dialog
            // to close.
            ToastUtils.show(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_6cf375c063a814b73d245233c40807fd));
            refreshLayout.setEnableRefresh(false);
            EventBus.getDefault().post(new DismissRoomRankDialogEvent());
            return;
        }
        roomId = roomInfo.getRoomId();
        // autoRefresh waits 1000 ms, so the listener set right below is in place when the first
        // refresh fires.
        refreshLayout.autoRefresh(1000);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadFansRank();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMvpPresenter().loadFansRankingList(roomId, AuthModel.get().getCurrentUid(), page);
            }
        });
        // For the room owner the bar is hidden and none of the profile views are filled.
        if (AvRoomDataManager.get().isRoomOwner()) {
            bottomLayout.setVisibility(View.GONE);
            return;
        }
        bottomLayout.setVisibility(View.VISIBLE);

        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        if (userInfo == null) return;
        ImageLoadUtils.loadImage(userInfo.getAvatar(), avatarView);
        UserLevelVo levelVo = userInfo.getUserLevelVo();
        if (levelVo != null) {
            int experLevel = levelVo.getExperLevelSeq();
            int charmLevel = levelVo.getCharmLevelSeq();
            String experPic = levelVo.getExperPic();
            String charmPic = levelVo.getCharmPic();
            // Shows the higher level's picture, with ties going to experience, e.g. experience 3
            // and charm 3 shows the experience picture.
            ImageLoadUtils.loadImage(experLevel < charmLevel ? charmPic : experPic, levelView);
        }
        sexView.setImageResource(userInfo.getGender() == 1 ? R.drawable.ic_male : R.drawable.ic_female);
        nickView.setText(NickFormatUtil.formatNick(userInfo.getNick()));
        // The nick gets color_ffe019 when the noble id is at or above EARL_LEVEL, and white
        // otherwise.
        if (userInfo.getNobleInfo() != null && userInfo.getNobleInfo().getNobleId() >= NobleInfo.EARL_LEVEL) {
            nickView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffe019));
        } else {
            nickView.setTextColor(ContextCompat.getColor(getContext(), com.luck.picture.lib.R.color.white));
        }
        // The noble badge appears only when a non-empty icon URL exists.
        if (userInfo.getNobleInfo() != null && !TextUtils.isEmpty(userInfo.getNobleInfo().getNobleIcon())) {
            ImageLoadUtils.loadImage(userInfo.getNobleInfo().getNobleIcon(), nobleView);
            nobleView.setVisibility(View.VISIBLE);
        } else {
            nobleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFindViews() {
        refreshLayout = mView.findViewById(R.id.refresh_layout);
        recyclerView = mView.findViewById(R.id.recycler_view);
        bottomLayout = mView.findViewById(R.id.cl_bottom);
        avatarView = mView.findViewById(R.id.avatar_view);
        nickView = mView.findViewById(R.id.tv_nick);
        rankTipsView = mView.findViewById(R.id.tv_rank_tips);
        numberView = mView.findViewById(R.id.tv_number);
        sexView = mView.findViewById(R.id.iv_sex);
        nobleView = mView.findViewById(R.id.img_noble);
        levelView = mView.findViewById(R.id.img_level);
        // In this bar the coin value and tips text are hidden, and a send-gift button is shown in
        // their place.
        TextView coinText = mView.findViewById(R.id.coin_text);
        mView.findViewById(R.id.tv_tips).setVisibility(View.GONE);
        coinText.setVisibility(View.GONE);
        TextView sendGiftView = mView.findViewById(R.id.tv_send_gift);
        sendGiftView.setVisibility(View.VISIBLE);
        sendGiftView.setOnClickListener(RoomFansRankListFragment::onSendGiftClick);
    }
}
