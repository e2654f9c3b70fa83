/*
 * Hosts a two-page pager with party rooms first and game rooms second. It also shows a row of
 * related-player avatars that opens an online-game dialog, and a create-game-room button that
 * appears only on the game page. initiate builds the pages and the tab styling from the start
 * position, then asks the presenter for related players, which come back through showGamePlayer.
 * currentPosition is written by the page listener and by onNewIntent, and restoreTabSelection
 * reads it, so showing or resuming the fragment puts the pager back on the last page. initiate
 * reads binding, so it relies on onCreateView having run first.
 */
package com.dratavan.erban.home.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.databinding.FragmentGameHomeBinding;
import com.bralavan.melrevik.core.red_bag.bean.RedBagAllServiceNotifyInfo;
import com.bralavan.melrevik.game.adapter.GameGuideAdapter;
import com.bralavan.melrevik.game.dialog.OnlineGameDialog;
import com.bralavan.melrevik.game.fragment.GameRoomListFragment;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.home.adapter.NewHomeFragmentPagerAdapter;
import com.dratavan.erban.home.presenter.GameHomeFragmentPresenter;
import com.dratavan.erban.ui.widget.magicindicator.ViewPagerPageChangeWrapper;
import com.dratavan.xchat_android_core.game.bean.GamePlayerInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import home.view.GamePlayerView;

import redbag.RedBagNotifyEvent;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.ThreadMode;

import app.util.flag.ParentModeBlockEvent;

@CreatePresenter(GameHomeFragmentPresenter.class)
public class GameHomeFragment extends BaseMvpFragment<GamePlayerView, GameHomeFragmentPresenter> implements GamePlayerView {

    /**
     * Page index the pager returns to: 0 is the party list and 1 is the game room list, matching
     * the fragment order built in initiate.
     */
    private int currentPosition = 0;
    /**
     * Tab index that restoreTabSelection forwards to the party room list; only values above 0 are
     * passed on.
     */
    private int primaryPosition = 0;
    /**
     * Created on the first guide click and reused on later clicks.
     */
    private OnlineGameDialog onlineGameDialog;
    private GameGuideAdapter gameGuideAdapter;
    /**
     * Kept so restoreTabSelection can reach the party list; it stays null until initiate runs, and
     * restoreTabSelection uses that as its not-ready check.
     */
    private RoomListFragment mRoomListFragment;
    private FragmentGameHomeBinding binding;

    /**
     * initiate reads the stored position back as the start page.
     */
    public static GameHomeFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        GameHomeFragment fragment = new GameHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Takes effect on the next restoreTabSelection call, from onResume or onHiddenChanged, not
     * immediately.
     */
    public void setTabPositions(int position, int primaryPosition) {
        currentPosition = position;
        this.primaryPosition = primaryPosition;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initiate() {
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            currentPosition = arguments.getInt("position");
        }
        // Titles are in the same order as the fragments below, so title i labels page i.
        final String[] list = {getResources().getString(R.string.text_main_tab_party),
                getResources().getString(R.string.game_room)};
        // An argument outside 0 to 2 falls back to the party page; for example, -1 and 5 both
        // become 0.
        if (currentPosition > 2 || currentPosition < 0) {
            currentPosition = 0;
        }
        mRoomListFragment = RoomListFragment.newInstance(false);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(mRoomListFragment);
        GameRoomListFragment mGameRoomListFragment = new GameRoomListFragment();//游戏大厅
        fragments.add(mGameRoomListFragment);
        NewHomeFragmentPagerAdapter adapter =
                new NewHomeFragmentPagerAdapter(getChildFragmentManager(), fragments);
        binding.viewPager.setAdapter(adapter);
        // A limit of 2 covers both pages, so neither child fragment is torn down when swiping
        // between them.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.tabLayout.setViewPager(binding.viewPager, list);
        binding.viewPager.addOnPageChangeListener(new ViewPagerPageChangeWrapper() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Recording the page here lets onResume and onHiddenChanged return the pager to
                // it. The listener changes only title sizes, so the typeface set during initiate
                // is never changed here.
                currentPosition = position;
                for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
                    if (position == i) {
                        binding.tabLayout.getTitleView(position).setTextSize(20);
                    } else {
                        binding.tabLayout.getTitleView(i).setTextSize(17);
                    }
                }
                // The create button belongs to the game page only, and selecting that page also
                // logs a party-game statistics event.
                if (position == 0) {
                    binding.imgCreateGameRoom.setVisibility(View.GONE);
                } else {
                    binding.imgCreateGameRoom.setVisibility(View.VISIBLE);
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_PARTY_GAME);
                }
            }
        });
        // The listener is attached before this call, so a page change caused here goes through the
        // same size and button updates.
        binding.viewPager.setCurrentItem(currentPosition);

        //派对页不显示创建游戏房按钮
        binding.imgCreateGameRoom.setVisibility(currentPosition == 0 ? View.GONE : View.VISIBLE);
        //修改默认选中的tabLayout字体样式
        for (int i = 0; i < list.length; i++) {
            // Sets both size and typeface for the starting tab; later selections through the
            // listener change only the size.
            if (i == currentPosition) {
                binding.tabLayout.getTitleView(i).setTextSize(20);
                binding.tabLayout.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                binding.tabLayout.getTitleView(i).setTextSize(17);
                binding.tabLayout.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }

        // The result arrives in showGamePlayer, and onHiddenChanged repeats this request each time
        // the fragment is shown again.
        getMvpPresenter().loadRelationPlayers();
        binding.imgCreateGameRoom.setOnClickListener(this::onGameRoomClick);

        gameGuideAdapter = new GameGuideAdapter();
        // Reverse layout puts adapter position 0 at the far end. showGamePlayer reverses its data
        // to match, so in a left-to-right layout players read in their original order from the
        // left.
        binding.recyclerViewGuide.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, true));
        binding.recyclerViewGuide.setAdapter(gameGuideAdapter);
        binding.recyclerViewGuide.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect initOutRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(initOutRect, view, parent, state);
                // Every avatar except the last adapter position gets a -5dp left offset, so
                // neighbours overlap by 5dp. The last position, which is the first player in the
                // original order, stays unshifted.
                if (parent.getChildAdapterPosition(view) == gameGuideAdapter.getData().size() - 1) {
                    initOutRect.left = 0;
                } else {
                    initOutRect.left = -DensityUtils.dpToPx(5.0f);
                }
            }
        });
        binding.clGuide.setOnClickListener(this::onOnlineGameClick);
        // For a cached login user in parent mode, the touch is consumed and a ParentModeBlockEvent
        // is posted. With no cached user, or with parent mode off, returning false lets the touch
        // reach the views beneath.
        binding.viewFull.setOnTouchListener((View v, MotionEvent event) -> {
                    UserInfo cacheLoginUserInfo = UserModel.get().getCacheLoginUserInfo();
                    if (cacheLoginUserInfo != null && cacheLoginUserInfo.isParentMode()) {
                        EventBus.getDefault().post(new ParentModeBlockEvent());
                        return true;
                    }
                    return false;
                }
        );
    }

    private void onGameRoomClick(View view) {
        FragmentActivity activity = getActivity();
        // Opening the room needs a BaseActivity host, but the statistics event below is logged
        // whatever the host is.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).openGameRoom();
        }
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_GAME_MY_GAME_ROOM);
    }

    private void onOnlineGameClick(View view) {
        if (onlineGameDialog == null) {
            onlineGameDialog = new OnlineGameDialog(getActivity());
        }
        onlineGameDialog.show();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding is inflated from the fragment's own inflater rather than the one passed in, and
        // is not attached to container.
        binding = FragmentGameHomeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Unregistering here pairs with the registration in initiate. A dialog is dismissed and
     * dropped only if it is showing; a hidden one stays cached for reuse.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (onlineGameDialog != null && onlineGameDialog.isShowing()) {
            onlineGameDialog.dismiss();
            onlineGameDialog = null;
        }

    }

    // 页面显示或隐藏时调用
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible, the pager and the party tab are restored from the
        // saved positions before related players are reloaded.
        if (!hidden && currentPosition >= 0) {
            // 页面重新显示时使用 currentPosition 或 primaryPosition 恢复标签选中状态
            restoreTabSelection();
            // gameGuideAdapter is non-null only after initiate, so this reload is skipped if the
            // fragment is shown before its views are set up.
            if (gameGuideAdapter != null) {
                getMvpPresenter().loadRelationPlayers();
            }
        }
    }

    /**
     * Delivered on the main thread. getContext() is null once the fragment is detached, and the
     * event is then ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeRedPacketIconEvent(RedBagNotifyEvent event) {
        if (getContext() == null) return;
        RedBagAllServiceNotifyInfo info = event.getInfo();
        binding.imgRedPacketTips.setVisibility(info.getHasRedpacket() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing "position" extra reads as 0, so such an intent switches the pager to the party
        // page.
        if (intent != null && intent.getExtras() != null) {
            currentPosition = intent.getExtras().getInt("position");
            binding.viewPager.setCurrentItem(currentPosition);
        }
    }

    // 页面重新回到前台时调用
    @Override
    public void onResume() {
        super.onResume();
        // 确保在页面重新回到前台时恢复选中标签
        restoreTabSelection();
    }

    /**
     * Called from onResume and onHiddenChanged. primaryPosition is forwarded only while the party
     * page is current and only when it is above 0. For example, currentPosition 0 with
     * primaryPosition 2 selects tab 2 of the party list, while primaryPosition 0 leaves its tab
     * alone.
     */
    private void restoreTabSelection() {
        if (mRoomListFragment == null) {
            return; // 尚未初始化，不进行恢复
        }
        // 确保标签选中状态与 currentPosition 或 primaryPosition 一致
        binding.viewPager.setCurrentItem(currentPosition);
        if (currentPosition == 0) {
            if (primaryPosition > 0) {
                mRoomListFragment.setCurrentTab(primaryPosition);
            }
        }
    }


    @Override
    public void showGamePlayer(GamePlayerInfo info) {
        // The total is set before the emptiness check, so it is updated even when the guide area
        // ends up hidden.
        binding.tvTips.setText(getString(R.string.game_room_guide_number, info.getTotal()));
        if (CollectionUtils.isEmpty(info.getList())) {
            binding.clGuide.setVisibility(View.GONE);
        } else {
            binding.clGuide.setVisibility(View.VISIBLE);
            // Reversing a copy leaves the list held by info unchanged; the reversal pairs with the
            // reverse layout set in initiate.
            ArrayList list = new ArrayList<>(info.getList());
            Collections.reverse(list);
            gameGuideAdapter.setList(list);
        }
    }
}
