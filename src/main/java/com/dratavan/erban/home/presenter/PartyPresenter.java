/*
 * Builds the party tab's item list for PartyView. refreshHome resets to page 1 and zips four
 * requests (top banners, one page of rooms for tab id 99, god banners and rank data) into a single
 * list with the banners placed around the rooms; loadRooms fetches only the next page of rooms.
 * Both paths share pageIndex and rooms: toRoomItems replaces rooms on page 1 and appends on later
 * pages, and each callback advances pageIndex only when the page held rooms. The page number is
 * read when a request is built, so a second call made before the first completes asks for the same
 * page.
 */
package com.dratavan.erban.home.presenter;

import android.annotation.SuppressLint;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.family.bean.HomeBannerInfo;
import com.dratavan.xchat_android_core.home.bean.BannerInfo;
import com.dratavan.xchat_android_core.home.bean.HomeItem;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.home.bean.RankDataInfo;
import com.dratavan.xchat_android_core.home.model.HomeModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import views.PartyView;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class PartyPresenter extends BaseMvpPresenter<PartyView> {


    /**
     * Next page to request, starting at 1; refreshHome sets it back to 1 and the result callbacks
     * advance it.
     */
    private AtomicInteger pageIndex = new AtomicInteger(1);
    /**
     * Raw rooms gathered across pages, rebuilt when a non-empty page 1 arrives.
     */
    private List<HomeRoom> rooms = new ArrayList<>();


    private Single<HomeItem<ArrayList<BannerInfo>>> loadGodBanner() {
        return HomeModel.get()
                .getGodBannerInfo()
                .map(PartyPresenter::wrapBannerItem)
                .compose(bindUntilEvent(PresenterEvent.DESTROY));
    }

    /**
     * Replaces an empty or missing list with a new empty one so the banner item always carries a
     * list; the item type is always TYPE_BANNER_NO_TOP_BG.
     */
    private static HomeItem<ArrayList<BannerInfo>> wrapBannerItem(ArrayList<BannerInfo> infos) throws Throwable {
        if (CollectionUtils.isEmpty(infos)) {
            infos = new ArrayList<>();
        }
        return new HomeItem<>(HomeItem.TYPE_BANNER_NO_TOP_BG, infos);
    }

    private Single<ArrayList<HomeItem>> loadDefaultRooms() {
        return loadRoomsByTab(String.valueOf(99));
    }

    /**
     * pageIndex is read here, when the Single is built, not when it is subscribed; 20 is passed
     * along with the page and the tab id.
     */
    private Single<ArrayList<HomeItem>> loadRoomsByTab(String tabId) {
        return HomeModel.get().getTabRoomList(pageIndex.get(), 20, tabId)
                .map(this::toRoomItems)
                .compose(RxHelper.handleSchedulers())
                .compose(bindUntilEvent(PresenterEvent.DESTROY));
    }

    private Single<RankDataInfo> loadRankData() {
        return HomeModel.get()
                .getRankData()
                .compose(bindUntilEvent(PresenterEvent.DESTROY));
    }

    /**
     * Order of the result: top banner if any, then rooms, with the god banner after the fourth
     * room. Example: 6 rooms give [banner, r0, r1, r2, r3, god, r4, r5]; 3 rooms give [banner, r0,
     * r1, r2, god]. A banner with an empty list is left out.
     */
    private static List combineItems(AtomicBoolean hasMore, HomeBannerInfo homeBannerInfo,
                                     ArrayList<HomeItem> items, HomeItem<ArrayList<BannerInfo>> bannerItem,
                                     RankDataInfo rankDataInfo) throws Throwable {

        ArrayList<BannerInfo> bannerInfos = homeBannerInfo.getFirstPageBannerVos();
        ArrayList<BannerInfo> godBanners = bannerItem.getData();
        List<HomeItem> champions = new ArrayList<>();
        if (!CollectionUtils.isEmpty(bannerInfos)) {
            champions.add(new HomeItem(HomeItem.TYPE_BANNER, bannerInfos));
        }

        //房间数大于4时, 在前4个房间之后插入上帝Banner
        if (items.size() > 4) {
            // A single pass moves indices 0 to 3 into the first group and the rest into the
            // second, keeping their order.
            ArrayList<HomeItem> firstGroup = new ArrayList<>();
            ArrayList<HomeItem> secondGroup = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                if (i < 4) {
                    firstGroup.add(items.get(i));
                } else {
                    secondGroup.add(items.get(i));
                }
            }
            champions.addAll(firstGroup);
            if(!CollectionUtils.isEmpty(bannerItem.getData()))
                champions.add(bannerItem);
            champions.addAll(secondGroup);
        } else {
            // With four rooms or fewer the god banner follows all of them, and with no rooms it
            // follows only the top banner.
            if (!CollectionUtils.isEmpty(items)) {
                champions.addAll(items);
            }
            if(!CollectionUtils.isEmpty(bannerItem.getData()))
                champions.add(bannerItem);
        }
        // Set inside zip's combiner, so the flag is ready before onCombinedItems reads it; it is
        // true whenever this page held any rooms.
        hasMore.set(!CollectionUtils.isEmpty(items));
        return champions;
    }

    /**
     * Wraps each room as a two-column grid item. An empty page returns before touching rooms, so
     * rooms keeps its previous contents even on page 1.
     */
    private ArrayList<HomeItem> toRoomItems(ArrayList<HomeRoom> it) throws Throwable {
        List<HomeItem> homeItems = new ArrayList<>();

        if (CollectionUtils.isEmpty(it)) {
            return new ArrayList();
        }

        for (int i = 0; i < it.size(); i++) {
            HomeItem<HomeRoom> item = new HomeItem<>(HomeItem.TYPE_GRID_TWO_COLUMN, it.get(i));
            homeItems.add(item);
        }

        if (pageIndex.get() == 1) {
            rooms.clear();
            rooms.addAll(it);
        } else {
            rooms.addAll(it);
        }

        return (ArrayList) homeItems;
    }

    /**
     * The view gets the page with the index it was fetched at; the index then advances only if the
     * page had items, so after an empty page the next call asks for the same page again.
     */
    private void onRoomsLoaded(ArrayList it, Throwable t) throws Throwable {
        PartyView view = getMvpView();
        if (t == null) {
            if (view != null) {
                view.onGetData(it, pageIndex.get());
            }
            if (!CollectionUtils.isEmpty(it)) {
                pageIndex.incrementAndGet();
            }
        } else if (view != null) {
            view.onError(t);
        }
    }

    /**
     * Unlike onRoomsLoaded, advancing depends on hasMore, which is about rooms, not on the
     * combined list, which may hold only banners.
     */
    private void onCombinedItems(AtomicBoolean hasMore, List items, Throwable t) throws Throwable {
        PartyView view = getMvpView();
        if (t == null) {
            if (view != null) {
                view.onGetData(items, pageIndex.get());
            }
            if (hasMore.get()) {
                pageIndex.incrementAndGet();
            }
        } else if (view != null) {
            view.onError(t);
        }
    }

    /**
     * 获取房间信息
     */
    @SuppressLint("CheckResult")
    public void loadRooms() {
        // Requests the current pageIndex for the default tab without resetting it.
        this.loadDefaultRooms().subscribe(this::onRoomsLoaded);
    }

    /**
     * 刷新房间信息
     */
    @SuppressLint("CheckResult")
    public void refreshHome() {
        // Reset before the Singles are built, because loadDefaultRooms reads pageIndex at build
        // time.
        pageIndex.set(1);
        // A fresh flag for each refresh carries the room-presence result from the combiner to the
        // callback.
        AtomicBoolean hasMore = new AtomicBoolean(false);
        // zip fails as a whole if any of the four requests fails, and onCombinedItems then gets
        // only the throwable.
        Single.zip(
                HomeModel.get().getMelreVikBannerInfo(),
                this.loadDefaultRooms(),
                this.loadGodBanner(),
                this.loadRankData(),
                (bannerInfo, homeItems, bann, rankData) -> {
                    return combineItems(hasMore, bannerInfo, homeItems, bann, rankData);
                })
                .compose(RxHelper.handleSchedulers())
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((items, t) -> onCombinedItems(hasMore, items, t));

    }


}
