/*
 * Presenter for the home recommend tab, which drives several separate sections: game rooms, a
 * banner, a daily match card, living and match rooms, the main recommend feed, an audio/video
 * strip and a red packet notice. Every request is an Rx Single bound to DESTROY, and most handlers
 * pass the outcome to HomeRecommendView. The presenter keeps the paging state. audioPage and
 * videoPage advance on each strip load and return to 1 after the last page, and roomPage cycles
 * through living rooms in a similar way. The recommend feed is converted into typed
 * HomeRecommendMultiInfo items before it reaches the view.
 */
package com.dratavan.erban.home.presenter;

import android.annotation.SuppressLint;

import com.bralavan.melrevik.core.red_bag.bean.RedBagAllServiceNotifyInfo;
import com.bralavan.melrevik.core.red_bag.model.RoomRedBagModel;
import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.erban.box.bean.DayLoveInfo;
import com.dratavan.erban.box.model.MatchModel;
import com.dratavan.xchat_android_core.family.bean.HomeBannerInfo;
import com.dratavan.xchat_android_core.home.NewHomeFragmentModel;
import com.dratavan.xchat_android_core.home.bean.HomeRecommendGameInfo;
import com.dratavan.xchat_android_core.home.bean.HomeRecommendInfo;
import com.dratavan.xchat_android_core.home.bean.HomeRecommendMediaInfo;
import com.dratavan.xchat_android_core.home.bean.HomeRecommendMultiInfo;
import com.dratavan.xchat_android_core.home.bean.HomeRecommendRoomInfo;
import com.dratavan.xchat_android_core.home.model.HomeModel;
import com.dratavan.xchat_android_core.user.bean.UserRecommendRoomInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import org.greenrobot.eventbus.EventBus;

import home.view.HomeRecommendView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import redbag.RedBagNotifyEvent;

import io.reactivex.rxjava3.core.Single;

public class HomeRecommendFragmentPresenter extends BaseMvpPresenter<HomeRecommendView> {
    private final int firstType = 1;
    private final int secondType = 2;
    private final int thirdType = 3;
    private final int fourthType = 4;
    private final int fifthType = 5;
    /**
     * Category type 8. buildRecommendItems checks this type before any other rule.
     */
    private final int sixthType = 8;

    /**
     * Next audio and video pages to request. mergeMediaPages advances them, and refresh resets
     * them.
     */
    private int audioPage = 1;
    private int videoPage = 1;
    /**
     * Number of living rooms requested per page. A reply with exactly this many rooms counts as a
     * full page, so the next call asks for the following page.
     */
    private int roomTabSize = 7;
    /**
     * Next living-room page to request; only handleLivingRoomResult changes it.
     */
    private AtomicInteger roomPage = new AtomicInteger(1);
    @SuppressLint("CheckResult")
    public void loadRecommendGameRooms() {
        HomeModel.get()
                .loadHomeRecommendGameRooms()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(s -> handleGameRoomsResult(s),
                        t -> handleGameRoomsError(t));
    }

    private void handleGameRoomsResult(HomeRecommendGameInfo s) throws Throwable {
        getMvpView().showGameList(s);
    }

    private void handleGameRoomsError(Throwable t) throws Throwable {
        getMvpView().showToast(t.getMessage());
        t.printStackTrace();
    }

    @SuppressLint("CheckResult")
    public void loadDailyMatch() {
        MatchModel.INSTANCE.getMatchLoverRoom()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((r, e) -> handleUserRoomsResult(r, e));
    }

    private void handleUserRoomsResult(UserRecommendRoomInfo uid, Throwable error) throws Throwable {
        if (getMvpView() == null) {
            return;
        }
        if (error != null) {
            getMvpView().onDayLoveFailed(error.getMessage());
        } else {
            getMvpView().showRandomRoom(uid);
        }
    }

    @SuppressLint("CheckResult")
    public void onRoomClick(String itemName, long labelId, long uid, int position) {
        // Reports a room click. onRoomClickDone ignores the returned string, and errors are only
        // printed.
        HomeModel.get()
                .onHomeRecommendRoomClick(itemName, labelId, uid, position)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(HomeRecommendFragmentPresenter::onRoomClickDone,
                        Throwable::printStackTrace);
    }

    private static void onRoomClickDone(String s) throws Throwable {
    }

    /**
     * Rewinds only the audio and video pages before reloading; roomPage keeps its position.
     */
    public void refresh() {
        audioPage = 1;
        videoPage = 1;
        loadAudioAndVideo();
    }

    @SuppressLint("CheckResult")
    public void loadDayLoveInfo() {
        MatchModel.INSTANCE.getDayLoveInfo()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((info, error) -> handleDayLoveResult(info, error));

    }

    private void handleDayLoveResult(DayLoveInfo info, Throwable error) throws Throwable {
        if (getMvpView() == null) {
            return;
        }
        // Falls back to loading match rooms and living rooms, instead of showing the day-love
        // card, when the request fails, returns nothing, or either side of the record is missing.
        if (error != null || info == null || info.getRightVO() == null || info.getLeftVO() == null) {
            loadMatchRooms();
            loadLivingRooms();
        } else {
            getMvpView().showDayLoveInfo(info);
        }
    }

    @SuppressLint("CheckResult")
    public void loadBanner() {
        HomeModel.get().getHomeRecommendBannerInfo()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((info, error) -> handleBannerResult(info, error));

    }

    private void handleBannerResult(HomeBannerInfo info, Throwable error) throws Throwable {
        // Errors are dropped without telling the view, so the banner keeps what it showed before.
        if (error == null) {
            getMvpView().onBannerInfo(info);
        }
    }

    /**
     * 返回要显示的列表
     */
    private List buildRecommendItems(List<HomeRecommendInfo> list) throws Throwable {
        // Rules are tried in order and the first match wins. For example, a type 1 entry with a
        // non-empty banner list gets code 8, not 5. An entry that matches no rule is dropped, so
        // the result can be shorter than the input. An empty input gives an empty list.
        if (CollectionUtils.isEmpty(list)) {
            return new ArrayList<>();
        }
        List items = new ArrayList<>(list.size());
        for (HomeRecommendInfo info : list) {
            if (info.getCategoryType() == sixthType) {
                items.add(new HomeRecommendMultiInfo((byte) 12, info));
                continue;
            }
            if (!CollectionUtils.isEmpty(info.getBannerList())) {
                items.add(new HomeRecommendMultiInfo((byte) 8, info));
                continue;
            }
            if (!CollectionUtils.isEmpty(info.getAlbumVoList())) {
                items.add(new HomeRecommendMultiInfo((byte) 2, info));
                continue;
            }
            if (info.getCategoryType() == 1) {
                items.add(new HomeRecommendMultiInfo((byte) 5, info));
                continue;
            }

            if (!CollectionUtils.isEmpty(info.getRankList())) {
                // A rank entry is grouped with its exceptional rank, when that has ranks, so the
                // item holds a list of one or two infos instead of a single info.
                ArrayList<HomeRecommendInfo> infos = new ArrayList<>();
                if (!CollectionUtils.isEmpty(info.getRankList())){
                    infos.add(info);
                }
                if (info.getExceptionalRank()!=null && !CollectionUtils.isEmpty(info.getExceptionalRank().getRankList())) {
                    infos.add(info.getExceptionalRank());
                }
                items.add(new HomeRecommendMultiInfo((byte) 9, infos));
                continue;
            }
            if (info.getCategoryType() == 2) {
                items.add(new HomeRecommendMultiInfo((byte) 6, info));
                continue;
            }
            if (info.getCategoryType() == 4) {
                items.add(new HomeRecommendMultiInfo((byte) 7, info));
                continue;
            }
            if (!CollectionUtils.isEmpty(info.getLabelVoList())) {
                items.add(new HomeRecommendMultiInfo((byte) 10, info));
                continue;
            }
            if (!CollectionUtils.isEmpty(info.getVoiceList())) {
                items.add(new HomeRecommendMultiInfo((byte) 11, info));
            }
        }
        return items;
    }

    @SuppressLint("CheckResult")
    public void loadRecommendList(long uid, int pageNum) {
        // buildRecommendItems runs inside map, so anything it throws reaches handleRecommendResult
        // as an error. The page size is fixed at 20.
        NewHomeFragmentModel.getInstance()
                .getHomeRecommendInfo(uid, -1, pageNum, 20)
                .map((l) -> buildRecommendItems(l))
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((l, e) -> handleRecommendResult(pageNum, l, e));

    }

    private void handleRecommendResult(int pageNum, List b, Throwable e) throws Throwable {
        if (e == null) {
            if (getMvpView() != null) {
                getMvpView().showRecommendList(b,pageNum);
            }
        } else {
            if (getMvpView() != null) {
                getMvpView().onRequestFailed(e.getMessage());
            }
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    public void loadRedBagNotify() {
        RoomRedBagModel.INSTANCE
                .getHomeRedPacketMsg()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((d, t) -> handleRedBagNotify(d, t));
    }

    /**
     * Static, so it never touches the view. An event is posted on the default EventBus only when
     * the room id is positive; other subscribers display it.
     */
    private static void handleRedBagNotify(RedBagAllServiceNotifyInfo d, Throwable t) throws Throwable {
        if (t != null) {
            t.printStackTrace();
        } else {
            if (d.getRoomId() > 0) {
                EventBus.getDefault().post(new RedBagNotifyEvent(d));
            }
        }
    }

    @SuppressLint("CheckResult")
    public void loadLivingRooms() {
        HomeModel.get()
                .getHomeLivingRoomList(roomPage.get(), roomTabSize)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((s, t) -> handleLivingRoomResult(s, t));
    }

    private void handleLivingRoomResult(HomeRecommendRoomInfo s, Throwable t) throws Throwable {
        if (getMvpView() == null) {
            return;
        }
        if (t != null) {
            t.printStackTrace();
            getMvpView().onDayLoveError(t.getMessage());
        } else {
            // A full page of 7 rooms moves on to the next page, and anything shorter returns to
            // page 1. For example, 7 rooms on page 1 lead to a request for page 2; if page 2 then
            // returns 3 rooms, the next request is for page 1 again.
            if (s != null && s.getFirstTabRoomVos().size() == roomTabSize) {
                roomPage.incrementAndGet();
            } else {
                roomPage.set(1);
            }
            getMvpView().showFirstTabRooms(s);
        }
    }

    @SuppressLint("CheckResult")
    public void loadMatchRooms() {
        // Always requests the first page with 50 entries. An error reaches the view by no callback
        // at all.
        MatchModel.INSTANCE.getLoveMatchRoomList(1, 50)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((s, t) -> handleMatchListResult(s, t));
    }

    private void handleMatchListResult(List s, Throwable t) throws Throwable {
        if (getMvpView() == null) {
            return;
        }
        if (t == null) {
            getMvpView().showLiveRoomList(s);
        }
    }

    @SuppressLint("CheckResult")
    public void loadAudioAndVideo() {
        // zip calls mergeMediaPages only when both requests succeed. If either fails, audioPage
        // and videoPage stay unchanged and showMediaEmpty gets the error message. Each load asks
        // for six audios and two videos.
        Single.zip(NewHomeFragmentModel.getInstance().getHomeRecommendAudioList(audioPage,6),
                NewHomeFragmentModel.getInstance().getHomeRecommendVideoList(videoPage,2),
                (a, v) -> mergeMediaPages(a, v))
                .compose(RxHelper.handleSchedulers())
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((l, s) -> handleAudioVideoResult(l, s));
    }

    private void handleAudioVideoResult(List result, Throwable error) throws Throwable {
        if (getMvpView() == null) {
            return;
        }
        if (error != null) {
            getMvpView().showMediaEmpty(error.getMessage());
        } else {
            getMvpView().showMediaList(result);
        }
    }

    /**
     * Advances the page counters as a side effect before building the result. For example, audio
     * on page 2 that is not the last page moves to 3, while video on its last page returns to 1.
     * Each media kind adds one item only when its list is non-empty, so the result holds zero, one
     * or two items.
     */
    private List mergeMediaPages(HomeRecommendMediaInfo audioPageInfo, HomeRecommendMediaInfo videoPageInfo) throws Throwable {
        //判断是否是最后一页，是就置为第一页
        if (audioPageInfo.isLastPage()) {
            audioPage = 1;
        } else {
            audioPage++;
        }
        if (videoPageInfo.isLastPage()) {
            videoPage = 1;
        } else {
            videoPage++;
        }
        List result = new ArrayList();
        if (!CollectionUtils.isEmpty(audioPageInfo.getList())) {
            result.add(new HomeRecommendMultiInfo((byte) 13, audioPageInfo));
        }
        if (!CollectionUtils.isEmpty(videoPageInfo.getList())) {
            result.add(new HomeRecommendMultiInfo((byte) 14, videoPageInfo));
        }
        return result;
    }

}
