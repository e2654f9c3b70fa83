/*
 * Shows the current room's charm ranking in a refresh-only list, with a bottom bar holding the
 * logged-in user's avatar, level, gender, nick, noble badge and own rank. The ROOM_TYPE argument
 * set by newInstance selects which ranking the presenter loads and the key under which the top
 * three are stored. Each refresh calls loadRankings with the room's uid. Results arrive through
 * showRankingList, showTopThree, showMyRanking or showRankingError.
 */
package com.dratavan.erban.avroom.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.databinding.LayoutRoomRankCommonBinding;
import com.dratavan.erban.avroom.adapter.RoomConsumerListAdapter;
import com.dratavan.erban.avroom.presenter.RoomCharmRankingPresenter;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.utils.NickFormatUtil;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.RoomRankDataManager;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.room.bean.RoomContributeUserInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.CountFormatter;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import event.RefreshRoomRankEvent;

import rank.RankNumberUtil;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.room.contribution.RoomCharmRankingView;

/**
 * <p> 房间魅力榜 </p>
 */
@CreatePresenter(RoomCharmRankingPresenter.class)
public class RoomCharmRankingListFragment extends BaseMvpFragment<RoomCharmRankingView, RoomCharmRankingPresenter> implements RoomCharmRankingView {

    private LayoutRoomRankCommonBinding binding;
    private RoomConsumerListAdapter adapter;
    /**
     * Ranking type from the arguments; it stays "" until onInitArguments runs.
     */
    private String roomType = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view comes from view binding, and every later view access goes through binding.
        binding = LayoutRoomRankCommonBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onInitArguments(Bundle arguments) {
        roomType = arguments.getString("ROOM_TYPE");
    }

    @Override
    public void initiate() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RoomConsumerListAdapter();
        binding.recyclerView.setAdapter(adapter);
        // Only pull-to-refresh is enabled; the list arrives whole with no paging.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.autoRefresh();
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);

        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        // With no cached login user the bottom bar is left as inflated.
        if (userInfo == null) return;
        ImageLoadUtils.loadImage(userInfo.getAvatar(), binding.bottomRankBinding.avatarView);
        UserLevelVo levelVo = userInfo.getUserLevelVo();
        if (levelVo != null) {
            int experLevel = levelVo.getExperLevelSeq();
            int charmLevel = levelVo.getCharmLevelSeq();
            String experPic = levelVo.getExperPic();
            String charmPic = levelVo.getCharmPic();
            // Shows the picture of the higher level, with ties going to experience, e.g.
            // experience 5 and charm 8 shows the charm picture, while 8 and 8 shows the experience
            // picture.
            ImageLoadUtils.loadImage(experLevel < charmLevel ? charmPic : experPic, binding.bottomRankBinding.imgLevel);
        }
        binding.bottomRankBinding.ivSex.setImageResource(userInfo.getGender() == 1 ? R.drawable.ic_male : R.drawable.ic_female);
        binding.bottomRankBinding.tvNick.setText(NickFormatUtil.formatNick(userInfo.getNick()));
        // The nick gets color_ffe019 when the noble id is at or above EARL_LEVEL, and white
        // otherwise, including when there is no noble info.
        if (userInfo.getNobleInfo() != null && userInfo.getNobleInfo().getNobleId() >= NobleInfo.EARL_LEVEL) {
            binding.bottomRankBinding.tvNick.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffe019));
        } else {
            binding.bottomRankBinding.tvNick.setTextColor(ContextCompat.getColor(getContext(), com.luck.picture.lib.R.color.white));
        }
        // The noble badge is shown only when a non-empty icon URL exists; otherwise it is removed
        // from layout.
        if (userInfo.getNobleInfo() != null && !TextUtils.isEmpty(userInfo.getNobleInfo().getNobleIcon())) {
            ImageLoadUtils.loadImage(userInfo.getNobleInfo().getNobleIcon(), binding.bottomRankBinding.imgNoble);
            binding.bottomRankBinding.imgNoble.setVisibility(View.VISIBLE);
        } else {
            binding.bottomRankBinding.imgNoble.setVisibility(View.GONE);
        }

    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadRankData();
    }

    private void loadRankData() {
        // Each load starts with the tip shown and the number hidden; only showMyRanking with a
        // positive charm value swaps them.
        binding.bottomRankBinding.tvRankTips.setVisibility(View.VISIBLE);
        binding.bottomRankBinding.tvNumber.setVisibility(View.GONE);
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo != null) {
            getMvpPresenter().loadRankings(roomInfo.getUid(), roomType);
        } else {
            binding.refreshLayout.finishRefresh();
        }
    }

    /**
     * Stores the type under "ROOM_TYPE", the key onInitArguments reads back.
     */
    public static RoomCharmRankingListFragment newInstance(String roomType) {
        RoomCharmRankingListFragment fragment = new RoomCharmRankingListFragment();
        Bundle args = new Bundle();
        args.putString("ROOM_TYPE", roomType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showRankingError(String error) {
        // Stops the spinner and toasts the presenter's message, leaving the current list in place.
        binding.refreshLayout.finishRefresh();
        ToastUtils.show(error);
    }

    @Override
    public void showRankingList(List<RoomContributeUserInfo> list) {
        binding.refreshLayout.finishRefresh();
        if (adapter != null) {
            adapter.setList(list);
        }
    }

    @Override
    public void showTopThree(List<RoomContributeUserInfo> list) {
        // Top three are kept per room type, then a RefreshRoomRankEvent is posted through EventBus.getDefault().
        RoomRankDataManager.get().setTopThreeRankList(roomType, list);
        EventBus.getDefault().post(new RefreshRoomRankEvent());
    }

    @Override
    public void showMyRanking(int myRank, int charmValue) {
        // A charm value of zero or less keeps the tip that loadRankData set.
        if (charmValue <= 0) {
            return;
        }
        binding.bottomRankBinding.tvRankTips.setVisibility(View.GONE);
        binding.bottomRankBinding.tvNumber.setVisibility(View.VISIBLE);
        RankNumberUtil.showRank(myRank, binding.bottomRankBinding.tvNumber);
        // Rank 0 shows "--" and restores the tip. Rank 1 shows "NO.1" and hides the tips text. Any
        // other rank shows the formatted charm value, e.g. rank 5 with 12000 shows
        // CountFormatter.format(12000).
        if (myRank == 0) {
            binding.bottomRankBinding.tvTips.setVisibility(View.VISIBLE);
            binding.bottomRankBinding.coinText.setText("--");
            binding.bottomRankBinding.tvRankTips.setVisibility(View.VISIBLE);
            binding.bottomRankBinding.tvNumber.setVisibility(View.GONE);
        } else if (myRank == 1) {
            binding.bottomRankBinding.tvTips.setVisibility(View.GONE);
            binding.bottomRankBinding.coinText.setText("NO.1");
        } else {
            binding.bottomRankBinding.tvTips.setVisibility(View.VISIBLE);
            binding.bottomRankBinding.coinText.setText(CountFormatter.format(charmValue));
        }
    }
}
