/*
 * Fragment that shows the home recommend feed and a large header above it: banners, a blind-box
 * matching panel or a row of live rooms, a small-game row and a media list. loadData fires several
 * presenter requests, and each result comes back through a HomeRecommendView callback that fills
 * one adapter or toggles one view group. Three RxJava interval timers animate the header (avatar
 * cover flow, anchor image swap, room rotation); each tick does work only while isResumed is true,
 * and the timers are disposed when new data replaces them or the view is destroyed. EventBus is
 * registered in onCreateView and unregistered in onDestroyView; its events trigger reloads and
 * header changes.
 */
package com.dratavan.erban.home.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.solnobex.android.asmr.databinding.FragmentHomeRecommendBinding;
import com.solnobex.android.asmr.databinding.LayoutHeadLiveViewBinding;
import com.solnobex.android.asmr.databinding.LayoutHomeRecommendMediaBinding;
import com.trello.rxlifecycle4.android.FragmentEvent;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.box.activity.BlindBoxMatchActivity;
import com.dratavan.erban.box.activity.BlindBoxMatchShopActivity;
import com.dratavan.erban.box.bean.DayLoveInfo;
import com.dratavan.erban.home.adapter.BannerAdapter;
import com.dratavan.erban.home.adapter.HeadLivingRoomAdapter;
import com.dratavan.erban.home.adapter.HomeLivingRoomAdapter;
import com.dratavan.erban.home.adapter.HomeRecommendAdapter;
import com.dratavan.erban.home.adapter.HomeRecommendGameAdapter;
import com.dratavan.erban.home.dialog.LoopAvatarAdapter;
import com.dratavan.erban.home.presenter.HomeRecommendFragmentPresenter;
import com.dratavan.erban.home.widget.PartScaleInAnimator;
import com.dratavan.erban.home.widget.coverflow.CoverFlowLayoutManger;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.ui.utils.ImageLoader;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.event.HomeRecommendListEvent;
import com.dratavan.xchat_android_core.auth.event.LoginSuccessEvent;
import com.dratavan.xchat_android_core.family.bean.HomeBannerInfo;
import com.dratavan.xchat_android_core.game.bean.GameInfo;
import com.dratavan.xchat_android_core.home.bean.BannerInfo;
import com.dratavan.xchat_android_core.home.bean.HomeRecommendGameInfo;
import com.dratavan.xchat_android_core.home.bean.HomeRecommendMultiInfo;
import com.dratavan.xchat_android_core.home.bean.HomeRecommendRoomInfo;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.home.event.SwitchMainSelectedTabEvent;
import com.dratavan.xchat_android_core.market_verify.MarketVerifyModel;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.event.DayLoveMatchSuccessEvent;
import com.dratavan.xchat_android_core.room.event.ShowAllServiceRedPacketEvent;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.bean.UserRecommendRoomInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_core.utils.ActivityUtil;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import home.view.HomeRecommendView;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import app.svga.SvgaLoader;

import app.util.flag.FlagHolder;

import app.face.FaceAnimations;

@CreatePresenter(HomeRecommendFragmentPresenter.class)
public class HomeRecommendFragment extends BaseMvpFragment<HomeRecommendView, HomeRecommendFragmentPresenter> implements HomeRecommendView {
    /**
     * Main feed adapter; the media header is attached to it as a header view unless the cached
     * user is in parent mode.
     */
    private HomeRecommendAdapter recommendAdapter;
    private LayoutHomeRecommendMediaBinding mediaBinding;
    private HomeRecommendAdapter mediaAdapter;
    /**
     * Uid used by the last successful loadData; onLoginSuccessEvent compares it with the current
     * uid to decide whether to reload.
     */
    private long currentUid;
    /**
     * Page of the recommend list; showRecommendList sets it to the returned page and then advances
     * it by one.
     */
    private int pageIndex = 1;
    private BannerAdapter bannerAdapter;
    private HomeLivingRoomAdapter livingRoomAdapter;
    /**
     * Starts as the empty list handed to BannerAdapter in initiate; showBanners later points it at
     * the filtered server list.
     */
    private List<BannerInfo> banners;
    private HeadLivingRoomAdapter headLivingAdapter;
    private LoopAvatarAdapter loopAvatarAdapter;
    private LayoutHeadLiveViewBinding headLiveBinding;
    /**
     * Set in onResume and cleared in onPause; every timer tick checks it, so the animations freeze
     * while paused even though the intervals keep running.
     */
    private boolean isResumed = false;
    private Disposable avatarScrollDisposable;
    private Disposable roomRotateDisposable;
    private Disposable imageRotateDisposable;
    private SVGADrawable svgaDrawable;
    /**
     * Taken from the last DayLoveInfo; false until one arrives, so the left blind-box image opens
     * the shop screen by default.
     */
    private boolean isAnchorMode = false;
    private HomeRecommendGameAdapter gameAdapter;
    /**
     * Time of the last handled red-packet event, used to drop events arriving within one second of
     * it.
     */
    private long lastRedPacketTime;
    private FragmentHomeRecommendBinding binding;

    // Consumes all touches on the media header
    private static boolean consumeTouch(View v, MotionEvent event) {
        // Returning true marks each event as handled, so the header root claims any gesture its
        // children do not take.
        return true;
    }

    private void disposeQuietly(Disposable c) {
        // The fields start null and may already be disposed by bindUntilEvent, so both cases are
        // skipped.
        if (c != null && !c.isDisposed()) {
            c.dispose();
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads from page 1; loadData or a failure callback is what ends the
        // spinner.
        loadData();
    }

    private void onBlindBoxLoversClick(View v) {
        if (isAnchorMode) {
            BlindBoxMatchActivity.start(getActivity());
        } else {
            BlindBoxMatchShopActivity.start(getActivity());
        }
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_BLIND_BOX_LOVERS);
    }

    /**
     * The progress dialog opened here is closed by showRandomRoom on success or onDayLoveFailed on
     * error.
     */
    private void onBlindBoxRoomClick(View v) {
        getDialogManager().showProgressDialog(getActivity());
        getMvpPresenter().loadDailyMatch();
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_BLIND_BOX_ROOM);
    }

    private void onChoiceInterestClick(View v) {
        ActivityNavigator.startHobbySetting(getContext(), true);
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HOME_CHOICE_INTEREST);
    }

    private void onRefreshClick(View v) {
        getMvpPresenter().loadAudioAndVideo();
    }

    private void onPairRoomItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data, which rotateRoomList keeps changing, so
        // it resolves to whichever room is on screen at tap time.
        RoomInfo item = headLivingAdapter.getData().get(position);
        AVRoomActivity.startRoom(requireContext(), item.getRoomId());
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_PAIR_ROOM);
    }

    private void onLiveRoomItemClick(BaseQuickAdapter adapter, View view, int position) {
        RoomInfo item = livingRoomAdapter.getData().get(position);
        // Entries without a positive room id, such as a bare HomeRoom appended in
        // showFirstTabRooms, post a tab switch to the main screen instead of opening a room.
        if (item.getRoomId() > 0) {
            AVRoomActivity.startRoom(requireContext(), item.getRoomId());
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HOME_LIVE_BROADCAST);
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(new SwitchMainSelectedTabEvent(1, 0, 1));
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HOME_LIVE_BROADCAST_SQUARE);
        }
    }

    private void onGameAvatarClick(BaseQuickAdapter adapter, View view, int position) {
        // Bound as an item-child click for the avatar view registered in initiate, so tapping the
        // avatar opens the user page rather than the room.
        ActivityNavigator.startUserCenter(mContext, gameAdapter.getItem(position).getUid());
    }

    private void onGameItemClick(BaseQuickAdapter adapter, View view, int position) {
        GameInfo item = gameAdapter.getData().get(position);
        AVRoomActivity.startRoom(mContext, item.getRoomId());
        // The presenter is told the game, room, owner and list position after the room is opened;
        // the statistics event carries a single gameId entry.
        getMvpPresenter().onRoomClick(item.getGameId(), item.getRoomId(), item.getUid(), position);
        ArrayMap<String, String> values = new ArrayMap<>(1);
        values.put("gameId", item.getGameId());
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HOME_SMALL_GAME, values);
    }

    /**
     * Click handler of the square footer image built in showGameList.
     */
    private void onGameSquareClick(View view) {
        MainActivity.start(mContext, 1, 1);
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HOME_SMALL_GAME_SQUARE);
    }

    private void startSvgaAnimation() {
        // This runs from a delayed post, so the activity may have finished meanwhile; the check
        // skips the drawable update in that case.
        if (ActivityUtil.isActivityAlive(getActivity())) {
            headLiveBinding.svgaBackground.setImageDrawable(svgaDrawable);
            headLiveBinding.svgaBackground.startAnimation();
        }
    }

    /**
     * Rotates the list left by three: the first three entries are appended and then removed from
     * the front, and those three are shown. For example [A,B,C,D,E,F] shows A,B,C and becomes
     * [D,E,F,A,B,C], so the next tick shows D,E,F. It mutates the caller's list and needs at least
     * three entries, which scheduleImageRotation checks.
     */
    private void rotateImageList(List list, float boxWidth, float margin, float avatarWidth, Long number) throws Throwable {
        if (isResumed) {
            String one = (String) list.get(0);
            String two = (String) list.get(1);
            String three = (String) list.get(2);
            list.add(one);
            list.add(two);
            list.add(three);
            list.remove(0);
            list.remove(0);
            list.remove(0);
            ImageLoadUtils.loadImage(one, mediaBinding.leftAvatar);
            ImageLoadUtils.loadImage(two, mediaBinding.centerAvatar);
            ImageLoadUtils.loadImage(three, mediaBinding.rightAvatar);
            // The box, lid, stars and light images are animated together with the three avatars,
            // using the dimensions measured once in scheduleImageRotation.
            FaceAnimations.playFaceEffects(mediaBinding.boxImage, mediaBinding.lidImage,
                    mediaBinding.starsImage, mediaBinding.lightImage, mediaBinding.leftAvatar,
                    mediaBinding.centerAvatar, mediaBinding.rightAvatar, boxWidth, margin, avatarWidth);
        }
    }

    private void refreshLoopAvatar(int index) {
        if (loopAvatarAdapter != null) {
            loopAvatarAdapter.startFlipAt(index);
        }
    }

    /**
     * The center position is read before scrolling; the scroll moves dx pixels over 950 ms with a
     * linear curve, and 1000 ms later, after it has settled, the flip runs at the position
     * captured before the scroll.
     */
    private void smoothScrollCover(CoverFlowLayoutManger manger, int dx, LinearInterpolator interpolator, Long number) throws Throwable {
        if (isResumed) {
            int currentPosition = manger.getCenterPosition();
            mediaBinding.rvRightAvatar.smoothScrollBy(dx, 0, interpolator, 950);
            mediaBinding.rvRightAvatar.postDelayed(() -> refreshLoopAvatar(currentPosition), 1000L);
        }
    }

    /**
     * Alternates by tick parity; intervals count from 0, so the first tick is even. Even ticks
     * move the head of the waiting list into the adapter, odd ticks move the adapter's first room
     * back to the end of the list, so the visible list grows and shrinks by one and cycles through
     * every room over time.
     */
    private void rotateRoomList(List list, Long number) throws Throwable {
        if (isResumed) {
            boolean odd = (int) (number % 2) == 1;
            if (odd) {//奇
                RoomInfo remove = headLivingAdapter.getData().get(0);
                headLivingAdapter.removeAt(0);
                list.add(remove);
            } else {//偶
                RoomInfo roomInfo = (RoomInfo) list.get(0);
                headLivingAdapter.addData(roomInfo);
                list.remove(0);
            }
        }
    }

    @Override
    public void showLiveRoomList(List<RoomInfo> roomList) {
        // The old rotation is stopped before new data is set, so a previous timer cannot keep
        // moving rooms between lists that no longer match.
        disposeQuietly(roomRotateDisposable);
        headLivingAdapter.setList(roomList);
        if (!CollectionUtils.isEmpty(roomList)) {
            // The header is added only when none exists, so repeated results do not stack copies;
            // an empty result removes it, and onResume uses its presence to decide whether to
            // reload match rooms.
            if (livingRoomAdapter.getHeaderLayoutCount() == 0) {
                livingRoomAdapter.setHeaderView(headLiveBinding.getRoot(), 0, 0);
            }
            loadSvgaAnimation();
            // scheduleRoomRotation starts nothing for one room or fewer, so a single room stays
            // still.
            scheduleRoomRotation(roomList);
        } else {
            if (livingRoomAdapter.getHeaderLayoutCount() > 0) {
                livingRoomAdapter.removeAllHeaderView();
            }
        }
    }

    @SuppressLint("CheckResult")
    private void loadSvgaAnimation() {
        // With a cached drawable the start is delayed 500 ms and routed through
        // startSvgaAnimation, which also checks that the activity is still alive.
        if (svgaDrawable != null) {//缓存后首次直接播放
            headLiveBinding.svgaBackground.postDelayed(this::startSvgaAnimation, 500);
        } else {//只解析一次svga，后续使用缓存
            SvgaLoader.getInstance().getParser().decodeFromAssets("icon_day_love_match_enter.svga", new SVGAParser.ParseCompletion() {
                // A failed decode leaves svgaDrawable null, so the next call decodes again.
                @Override
                public void onError() {

                }

                @Override
                public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                    svgaDrawable = new SVGADrawable(svgaVideoEntity);
                    headLiveBinding.svgaBackground.setImageDrawable(svgaDrawable);
                    headLiveBinding.svgaBackground.startAnimation();
                }
            });
        }
    }

    private void loadData() {
        currentUid = AuthModel.get().getCurrentUid();
        // Without a logged-in uid nothing is requested, and the refresh spinner is closed here
        // because no callback will arrive to close it.
        if (currentUid <= 0) {
            binding.refreshLayout.finishRefresh();
            return;
        }
        // A full reload always restarts paging; the six requests run independently and each result
        // updates its own part of the screen through a view callback.
        pageIndex = 1;
        getMvpPresenter().loadRecommendList(currentUid, pageIndex);
        getMvpPresenter().loadBanner();
        getMvpPresenter().loadDayLoveInfo();
        getMvpPresenter().loadRecommendGameRooms();
        getMvpPresenter().refresh();
        getMvpPresenter().loadRedBagNotify();
    }

    private void scheduleImageRotation(List<String> lovers) {
        // The previous rotation is disposed even when the new list is too short, so stale anchors
        // stop swapping.
        disposeQuietly(imageRotateDisposable);
        if (lovers == null || lovers.size() < 3) {
            return;
        }
        // Dimensions are read once on the main thread and captured by the tick lambda.
        float boxWidth = getResources().getDimension(R.dimen.dp_40);
        float avatarWidth = getResources().getDimension(com.example.resource.R.dimen.dp_11);
        float margin = getResources().getDimension(com.example.resource.R.dimen.dp_22);
        // First tick after 5 s, then every 5 s; the subscription also ends at DESTROY_VIEW, and an
        // exception thrown in a tick ends it and is printed.
        imageRotateDisposable = Observable.interval(5L, TimeUnit.SECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        aLong -> rotateImageList(lovers, boxWidth, margin, avatarWidth, aLong),
                        Throwable::printStackTrace
                );
    }

    private void scheduleCoverFlow(List<String> right) {
        disposeQuietly(avatarScrollDisposable);
        // The cover flow is nudged by dx once on every call, even when there are too few avatars
        // to loop.
        int dx = getResources().getDimensionPixelSize(com.example.resource.R.dimen.dp_25);
        mediaBinding.rvRightAvatar.smoothScrollBy(dx, 0);
        // Looping needs more than three avatars; then it flips the first one immediately and
        // scrolls after 3 s and every 5 s after that.
        if (right != null && right.size() > 3) {
            loopAvatarAdapter.startFlipAt(0);
            CoverFlowLayoutManger coverFlowLayout = mediaBinding.rvRightAvatar.getCoverFlowLayout();
            LinearInterpolator interpolator = new LinearInterpolator();
            avatarScrollDisposable = Observable.interval(
                    3L,
                    5L,
                    TimeUnit.SECONDS
            ).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribeOn(Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                            aLong -> smoothScrollCover(coverFlowLayout, dx, interpolator, aLong),
                            Throwable::printStackTrace
                    );
        }
    }

    private void scheduleRoomRotation(List<RoomInfo> roomList) {
        // Rotation needs at least two rooms; the caller has already disposed any earlier rotation.
        if (roomList.size() <= 1) {
            return;
        }
        roomRotateDisposable = Observable.interval(2L, TimeUnit.SECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        aLong -> rotateRoomList(roomList, aLong),
                        Throwable::printStackTrace
                );
    }

    private void showBanners(HomeBannerInfo banner) {
        List<BannerInfo> firstPageBannerVos = banner.getFirstPageBannerVos();
        // Before initiate has built the adapters there is nothing to fill, so the result is
        // dropped.
        if (recommendAdapter == null) return;
        if (!CollectionUtils.isEmpty(firstPageBannerVos)) {
            // During market checking, banners with skip type 2 are removed in place; the
            // iterator's remove avoids a ConcurrentModificationException.
            if (MarketVerifyModel.get().isMarketChecking()) {
                for (Iterator<BannerInfo> iterator = firstPageBannerVos.iterator(); iterator.hasNext(); ) {
                    BannerInfo value = iterator.next();
                    if (value.getSkipType() == 2) {
                        iterator.remove();
                    }
                }
            }
            // Filtering may have emptied the list, so emptiness is checked again; both empty cases
            // fall through to hiding the banner view.
            if (!CollectionUtils.isEmpty(firstPageBannerVos)) {
                mediaBinding.rollView.setVisibility(View.VISIBLE);
                banners = firstPageBannerVos;
                bannerAdapter.setBanners(firstPageBannerVos);
                return;
            }
        }
        mediaBinding.rollView.setVisibility(View.GONE);
    }

    @Override
    public void onRequestFailed(String message) {
        // Ends the refresh spinner so a failed request does not leave it running.
        binding.refreshLayout.finishRefresh();
        ToastUtils.show(message);
    }

    @Override
    public void showRandomRoom(UserRecommendRoomInfo info) {
        // Closes the progress dialog opened in onBlindBoxRoomClick; only a positive room id opens
        // a room.
        getDialogManager().dismissDialog();
        if (info != null && info.getRoomId() > 0) {
            AVRoomActivity.startRoom(getActivity(), info.getRoomId());
        }
    }

    @Override
    public void showGameList(HomeRecommendGameInfo info) {
        if (CollectionUtils.isEmpty(info.getGameList())) {
            mediaBinding.gameRoomList.setVisibility(View.GONE);
        } else {
            mediaBinding.gameRoomList.setVisibility(View.VISIBLE);
            gameAdapter.setList(info.getGameList());
            // A new square image is built on each call and passed with index 0, so repeated
            // results target the same footer slot; it is 50 by 85 dp with a 12 dp right margin.
            ImageView squareView = new ImageView(mContext);
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(getResources().getDimensionPixelSize(com.example.resource.R.dimen.dp_50), getResources().getDimensionPixelSize(com.example.resource.R.dimen.dp_85));
            lp.rightMargin = getResources().getDimensionPixelSize(com.example.resource.R.dimen.dp_12);
            squareView.setLayoutParams(lp);
            ImageLoadUtils.loadImage(info.getBanner(), squareView);
            squareView.setOnClickListener(this::onGameSquareClick);
            gameAdapter.setFooterView(squareView, 0, 0);
        }
    }

    @Override
    public void showMediaEmpty(String emptyMsg) {
        // Visibility follows the data the adapter already holds, not the message, so an empty
        // result keeps an earlier list visible.
        if (mediaAdapter == null)
            return;
        if (!CollectionUtils.isEmpty(mediaAdapter.getData())) {
            mediaBinding.groupHead.setVisibility(View.VISIBLE);
        } else {
            mediaBinding.groupHead.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMediaList(List<HomeRecommendMultiInfo> mediaList) {
        // groupHead covers the change-batch button, title, list and interest link, so they show or
        // hide together with the data.
        mediaAdapter.setList(mediaList);
        if (!CollectionUtils.isEmpty(mediaList)) {
            mediaBinding.groupHead.setVisibility(View.VISIBLE);
        } else {
            mediaBinding.groupHead.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDayLoveInfo(DayLoveInfo dayLoveInfo) {
        // Switches the header to blind-box mode: the live room row is hidden, the matching panel
        // shown and the room rotation stopped, while the right avatars feed both the loop adapter
        // and the cover flow and the left anchors start the image swap.
        isAnchorMode = dayLoveInfo.getAnchorFlag();
        mediaBinding.livingRoomList.setVisibility(View.GONE);
        mediaBinding.loveGroup.setVisibility(View.VISIBLE);
        ImageLoader.loadDefaultCover(mediaBinding.roundImgLeft, dayLoveInfo.getLeftVO().getCoverLink());
        ImageLoader.loadDefaultCover(mediaBinding.roundImgRight, dayLoveInfo.getRightVO().getCoverLink());
        mediaBinding.rightNumberText.setText(dayLoveInfo.getRightVO().getCopywriting());
        List<String> right = dayLoveInfo.getRightVO().getAvatars();
        loopAvatarAdapter.setList(right);
        scheduleCoverFlow(right);
        disposeQuietly(roomRotateDisposable);
        scheduleImageRotation(dayLoveInfo.getLeftVO().getAnchorList());
    }

    @Override
    public void onDayLoveFailed(String message) {
        // Closes the progress dialog from onBlindBoxRoomClick and shows the error text.
        getDialogManager().dismissDialog();
        ToastUtils.show(message);
    }

    @Override
    public void showFirstTabRooms(HomeRecommendRoomInfo data) {
        // The counterpart of showDayLoveInfo: the matching panel is hidden and its two timers
        // stopped once data arrives.
        mediaBinding.loveGroup.setVisibility(View.GONE);
        if (livingRoomAdapter != null && data != null) {
            if (!CollectionUtils.isEmpty(data.getFirstTabRoomVos())) {
                List<HomeRoom> rooms = data.getFirstTabRoomVos();
                // A bare HomeRoom is appended to the received list as the last card;
                // onLiveRoomItemClick sends entries without a positive room id to a tab switch.
                rooms.add(new HomeRoom());
                livingRoomAdapter.setList(rooms);
                mediaBinding.livingRoomList.setVisibility(View.VISIBLE);
            }
            disposeQuietly(avatarScrollDisposable);
            disposeQuietly(imageRotateDisposable);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initiate() {
        recommendAdapter = new HomeRecommendAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(recommendAdapter);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        // The listener is registered before mediaBinding is inflated below, hence its null check;
        // when scrolling stops with the live room row visible, a stopped SVGA background is
        // restarted.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mediaBinding != null) {
                    if (mediaBinding.livingRoomList.getVisibility() == View.VISIBLE) {
                        //直播间列表
                        if (!headLiveBinding.svgaBackground.isAnimating())
                            headLiveBinding.svgaBackground.startAnimation();
                    }
                }
            }
        });
        mediaBinding = LayoutHomeRecommendMediaBinding.inflate(LayoutInflater.from(getActivity()));

        // The Group lets one visibility call show or hide all the listed matching-panel views; it
        // stays hidden until showDayLoveInfo.
        mediaBinding.loveGroup.setReferencedIds(new int[]{com.solnobex.android.asmr.R.id.round_img_left, com.solnobex.android.asmr.R.id.round_img_right,
                com.solnobex.android.asmr.R.id.tv_left_title, com.solnobex.android.asmr.R.id.tv_left_match,
                com.solnobex.android.asmr.R.id.tv_right_number, com.solnobex.android.asmr.R.id.rv_right_avatar,
                com.solnobex.android.asmr.R.id.view_right_title, com.solnobex.android.asmr.R.id.view_left_title,
                com.solnobex.android.asmr.R.id.playing_progress});
        mediaBinding.loveGroup.setVisibility(View.GONE);
        // 恋爱盲盒
        mediaBinding.roundImgLeft.setOnClickListener(this::onBlindBoxLoversClick);
        // 房间盲盒
        mediaBinding.roundImgRight.setOnClickListener(this::onBlindBoxRoomClick);

        // Touch is disabled so only the timer in scheduleCoverFlow moves the cover flow; 0.6 sets
        // the overlap ratio between neighbouring avatars.
        mediaBinding.rvRightAvatar.setTouchEnabled(false);
        mediaBinding.rvRightAvatar.prepareLayout();
        mediaBinding.rvRightAvatar.setIntervalRatio(0.6f);
        loopAvatarAdapter = new LoopAvatarAdapter();
        mediaBinding.rvRightAvatar.setAdapter(loopAvatarAdapter);
        // 轮播外的换一批
        mediaBinding.groupHead.setReferencedIds(new int[]{com.solnobex.android.asmr.R.id.tv_change,
                com.solnobex.android.asmr.R.id.recycler_view, com.solnobex.android.asmr.R.id.tv_title,
                com.solnobex.android.asmr.R.id.tv_choosing_interests});
        // Hidden until showMediaList or showMediaEmpty finds data.
        mediaBinding.groupHead.setVisibility(View.GONE);
        // 选择兴趣
        mediaBinding.choosingInterestsText.setOnClickListener(this::onChoiceInterestClick);
        // 换一批
        mediaBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mediaAdapter = new HomeRecommendAdapter();
        mediaBinding.recyclerView.setAdapter(mediaAdapter);
        mediaBinding.playingProgress.setOnClickListener(this::onRefreshClick);
        //设置图片间的缝隙
        mediaBinding.rollView.getViewPager().setPageMargin(getResources().getDimensionPixelSize(R.dimen.dp_10));
        // Custom banner dots: the focused one is a white 8 by 4 dp pill, the others 4 by 4 dp in
        // the translucent color, all with 2 dp corners.
        mediaBinding.rollView.setHintView(new com.jude.rollviewpager.hintview.ColorPointHintView(getContext(), Color.WHITE, getResources().getColor(com.solnobex.android.asmr.R.color.color_66FFFFFF)) {
            @Override
            public Drawable makeFocusDrawable() {
                GradientDrawable shape = new GradientDrawable();
                shape.setColor(Color.WHITE);
                shape.setCornerRadius(com.jude.rollviewpager.Util.dip2px(getContext(), 2));
                shape.setSize(com.jude.rollviewpager.Util.dip2px(getContext(), 8), com.jude.rollviewpager.Util.dip2px(getContext(), 4));
                return shape;
            }

            @Override
            public Drawable makeNormalDrawable() {
                GradientDrawable shape = new GradientDrawable();
                shape.setColor(getResources().getColor(com.solnobex.android.asmr.R.color.color_66FFFFFF));
                shape.setCornerRadius(com.jude.rollviewpager.Util.dip2px(getContext(), 2));
                shape.setSize(com.jude.rollviewpager.Util.dip2px(getContext(), 4), com.jude.rollviewpager.Util.dip2px(getContext(), 4));
                return shape;
            }
        });
        // BannerAdapter starts with this empty list; showBanners supplies the real data through
        // setBanners.
        banners = new ArrayList<>();
        bannerAdapter = new BannerAdapter((ArrayList) banners, getContext(), mediaBinding.rollView);
        bannerAdapter.setBannerType(2);
        mediaBinding.rollView.setAdapter(bannerAdapter);
        mediaBinding.rollView.setAnimationDurtion(500);
        mediaBinding.rollView.setVisibility(View.VISIBLE);

        livingRoomAdapter = new HomeLivingRoomAdapter();
        // This layout becomes the header of livingRoomAdapter only in showLiveRoomList, when rooms
        // exist.
        headLiveBinding = LayoutHeadLiveViewBinding.inflate(LayoutInflater.from(getActivity()));
        headLiveBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        headLivingAdapter = new HeadLivingRoomAdapter();
        // 500 ms add and remove animations match the one-item moves made by rotateRoomList.
        PartScaleInAnimator animator = new PartScaleInAnimator();
        animator.setAddDuration(500);
        animator.setRemoveDuration(500);
        headLiveBinding.recyclerView.setItemAnimator(animator);
        headLiveBinding.recyclerView.setAdapter(headLivingAdapter);
        headLivingAdapter.setOnItemClickListener(this::onPairRoomItemClick);
        // Keeps the SVGA content when the header leaves the window, so the scroll listener above
        // can resume the animation instead of starting from a cleared view.
        headLiveBinding.svgaBackground.setClearsAfterDetached(false);


        livingRoomAdapter.setOnItemClickListener(this::onLiveRoomItemClick);
        mediaBinding.livingRoomList.setAdapter(livingRoomAdapter);
        mediaBinding.livingRoomList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        gameAdapter = new HomeRecommendGameAdapter();
        mediaBinding.gameRoomList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mediaBinding.gameRoomList.setAdapter(gameAdapter);
        // Two game cards share the screen width minus 88 dp; at 1080 px wide and 3x density that
        // is 1080 - 264 = 816 px, so each card is 408 px.
        int rvWidth = screen.ScreenUtils.getScreenWidth(mContext) - getResources().getDimensionPixelOffset(com.example.resource.R.dimen.dp_88);
        gameAdapter.setItemWidth(rvWidth / 2);
        gameAdapter.addChildClickViewIds(com.solnobex.android.asmr.R.id.iv_avatar);
        gameAdapter.setOnItemChildClickListener(this::onGameAvatarClick);
        gameAdapter.setOnItemClickListener(this::onGameItemClick);
        // The media header root swallows touches that its children leave unhandled.
        mediaBinding.getRoot().setOnTouchListener(HomeRecommendFragment::consumeTouch);


        // Without a cached user the header is shown; onLoginUserInfoUpdateEvent later adds or
        // removes it when parent mode changes.
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        // 家长模式不展示下列module
        if (userInfo == null || !userInfo.isParentMode()) {
            recommendAdapter.addHeaderView(mediaBinding.getRoot());
        }
        // Loading runs last, after every adapter and binding the callbacks touch has been created.
        loadData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, tying subscriptions to the view's
        // lifetime; the sticky login event is delivered at registration if one was posted earlier.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        binding = FragmentHomeRecommendBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onDayLoveMatchSuccessEvent(DayLoveMatchSuccessEvent event) {
        // A successful match changes the panel, so only the day-love data is reloaded.
        getMvpPresenter().loadDayLoveInfo();
    }

    @Override
    public void onDestroyView() {
        // Timers are disposed before the view is torn down so no tick touches released views;
        // bindUntilEvent ends them at the same point as well.
        disposeQuietly(avatarScrollDisposable);
        disposeQuietly(roomRotateDisposable);
        disposeQuietly(imageRotateDisposable);
        super.onDestroyView();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeRecommendListEvent(HomeRecommendListEvent event) {
        loadData();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        // Reloads only when the logged-in uid differs from the one last loaded, so a repeated or
        // sticky event for the same user does nothing.
        if (currentUid != AuthModel.get().getCurrentUid()) {
            loadData();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent loginUserInfoUpdateEvent) {
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        if (userInfo != null && recommendAdapter != null) {
            // The header count checks keep the header attached exactly once outside parent mode
            // and removed in parent mode.
            if (!userInfo.isParentMode() && recommendAdapter.getHeaderLayoutCount() == 0) {
                recommendAdapter.addHeaderView(mediaBinding.getRoot());
            } else if (userInfo.isParentMode() && recommendAdapter.getHeaderLayoutCount() > 0) {
                recommendAdapter.removeAllHeaderView();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // Match rooms are reloaded only when the live room header is attached, which
        // showLiveRoomList does only for a non-empty room list.
        if (livingRoomAdapter != null && livingRoomAdapter.getHeaderLayoutCount() > 0) {
            getMvpPresenter().loadMatchRooms();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowAllServiceRedPacketEvent(ShowAllServiceRedPacketEvent event) {
        // Events within one second of the last handled one are dropped: handled at 10000 ms, one
        // at 10400 ms is ignored, one at 11000 ms is handled, since 1000 is not below 1000.
        if (System.currentTimeMillis() - lastRedPacketTime < 1000) return;
        lastRedPacketTime = System.currentTimeMillis();

        getMvpPresenter().loadRedBagNotify();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchPatriarchMode(FlagHolder flagHolder) {
        // A FlagHolder event triggers the same full reload as pull-to-refresh.
        loadData();
    }

    @Override
    public void onDayLoveError(String message2) {
        // Hides the matching panel and stops its cover flow and image timers; the live room
        // rotation is left as it is.
        mediaBinding.loveGroup.setVisibility(View.GONE);
        disposeQuietly(avatarScrollDisposable);
        disposeQuietly(imageRotateDisposable);
    }

    @Override
    public void showRecommendList(List<HomeRecommendMultiInfo> recommendList, int pageNum) {
        // The spinner is ended before the adapter check so it stops even if results arrive before
        // initiate.
        binding.refreshLayout.finishRefresh();
        if (recommendAdapter == null) return;
        // Page 1 replaces the list, so an empty first page clears it, while later pages append
        // only non-empty results; pageIndex then points at the next page, e.g. page 1 leaves it at
        // 2.
        pageIndex = pageNum;
        if (pageIndex == 1) {
            recommendAdapter.setList(recommendList);
        } else if (!CollectionUtils.isEmpty(recommendList)) {
            recommendAdapter.addData(recommendList);
        }
        pageIndex++;
    }

    @Override
    public void onBannerInfo(HomeBannerInfo banner) {
        // Banner results go through showBanners, which filters them and toggles the banner view.
        showBanners(banner);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
    }
}
