/*
 * Drives the album screens and the home recommendation strip. It loads album details, album lists
 * and recommended audios, changes album collection and per-audio like state, shares albums and
 * audios, and relays red-packet notices. Each public method starts one request on a model
 * singleton, most of them tied to the presenter's DESTROY event, and forwards the single result or
 * error to the view or to a toast. The only state kept is pageIndex, the recommendation page
 * cursor, which buildRecommendList advances after each load.
 */
package com.dratavan.erban.album.presenter;

import android.annotation.SuppressLint;

import cn.sharesdk.framework.Platform;

import com.microquation.linkedme.android.util.LinkProperties;
import com.solnobex.android.asmr.bean.MediaInfo;
import com.bralavan.melrevik.core.red_bag.bean.RedBagAllServiceNotifyInfo;
import com.bralavan.melrevik.core.red_bag.model.RoomRedBagModel;
import com.bralavan.xchat_android_core.audio.bean.AudioPlayInfo;
import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.audio.AudioProductionModel;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.home.NewHomeFragmentModel;
import com.dratavan.xchat_android_core.home.bean.HomeAlbumInfo;
import com.dratavan.xchat_android_core.home.bean.HomeRecommendMediaInfo;
import com.dratavan.xchat_android_core.home.bean.HomeRecommendMultiInfo;
import com.dratavan.xchat_android_core.share.ShareModel;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import redbag.RedBagNotifyEvent;

import app.comment.view.HomeView;

public class AlbumPresenter extends BaseMvpPresenter<HomeView> {

    /**
     * Next recommendation page to request, starting at 1. Only buildRecommendList changes it; the
     * pageIndex parameters of loadAlbumInfo and loadAlbumList shadow it and leave it alone.
     */
    private int pageIndex = 1;

    @SuppressLint("CheckResult")
    public void setAlbumCollect(long albumId, boolean isCollection) {
        NewHomeFragmentModel.getInstance()
                .setAlbumCollect(albumId, isCollection)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((msg, throwable) -> onAlbumCollectResult(isCollection, msg, throwable));
    }

    /**
     * On success the requested isCollection value itself is passed to setRefreshing, so the view
     * reflects what was asked for.
     */
    private void onAlbumCollectResult(boolean isCollection, String msg, Throwable throwable) throws Throwable {
        if (throwable == null) {
            if (getMvpView() != null) {
                getMvpView().setRefreshing(isCollection);
            }
        } else {
            if (getMvpView() != null) {
                getMvpView().showRecommendError(throwable.getMessage());
            }
        }
    }


    /**
     * Subscribes with no callbacks, so the view is not told of the outcome.
     */
    public void shareAlbum(int id, int shareType) {
        AudioProductionModel.getInstance().shareInfo(id, shareType)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe();
    }

    @SuppressLint("CheckResult")
    public void likeSelectedAudios(long albumId, List<MediaInfo> selectInfos) {
        // A null or empty list returns before any request is made.
        if (CollectionUtils.isEmpty(selectInfos)) return;
        StringBuilder sb = new StringBuilder();
        // Joins the ids of selected, non-null items with commas. For example, items 5 (selected),
        // 7 (not selected) and 9 (selected) give "5,9," before the last comma is dropped.
        for (MediaInfo i : selectInfos) {
            if (i != null && i.isSelect()) {
                sb.append(i.getMediaId());
                sb.append(",");
            }
        }
        // If nothing is selected the builder stays empty and no request is sent, which also keeps
        // the substring below from ending at -1.
        if (sb.toString().length() > 0) {
            // drop the trailing comma
            String mediaStr = sb.toString().substring(0, sb.toString().length() - 1);
            AudioProductionModel.getInstance()
                    .addAudioListToLike(albumId, mediaStr)
                    .compose(bindUntilEvent(PresenterEvent.DESTROY))
                    .subscribe(this::onAddAudioListToLikeResult);
        }
    }

    @SuppressLint("CheckResult")
    public void unlikeSelectedAudios(long albumId, List<MediaInfo> selectInfos) {
        // Same id-string construction as likeSelectedAudios, but this request removes the audios
        // from the like list and its reply is an AudioPlayInfo.
        if (CollectionUtils.isEmpty(selectInfos)) return;
        StringBuilder sb = new StringBuilder();
        for (MediaInfo i : selectInfos) {
            if (i != null && i.isSelect()) {
                sb.append(i.getMediaId());
                sb.append(",");
            }
        }
        if (sb.toString().length() > 0) {
            // drop the trailing comma
            String mediaStr = sb.toString().substring(0, sb.toString().length() - 1);
            AudioProductionModel.getInstance()
                    .delAudioListToLike(albumId, mediaStr)
                    .compose(bindUntilEvent(PresenterEvent.DESTROY))
                    .subscribe(this::onDelAudioListToLikeResult);
        }
    }


    @SuppressLint("CheckResult")
    public void loadAlbumInfo(long albumId, long creatorId, int pageIndex, int page) {
        // Passes the caller's pageIndex and page plus a fixed 100 to the model; the recommendation
        // cursor field is untouched.
        NewHomeFragmentModel.getInstance()
                .getAlbumInfo(albumId, creatorId, pageIndex, 100, page)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(this::onAlbumInfoLoaded);
    }

    @SuppressLint("CheckResult")
    public void loadAlbumList(int pageIndex, int page, int sortType, int category) {
        // The current user's uid comes from AuthModel, and a fixed 20 is passed before sortType
        // and category.
        NewHomeFragmentModel.getInstance()
                .getAlbumList(AuthModel.get().getCurrentUid(), pageIndex, page, 20, sortType, category)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(this::onAlbumListLoaded);
    }

    @SuppressLint("CheckResult")
    public void loadRecommendAudios() {
        // buildRecommendList runs inside map, so the page cursor moves as soon as a response
        // arrives, before the view callback runs.
        NewHomeFragmentModel.getInstance()
                .getHomeRecommendAudioList(pageIndex, 6)
                .map(recommendMediaInfo -> buildRecommendList(recommendMediaInfo))
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(this::onRecommendAudiosLoaded);
    }

    /**
     * Nothing is shown on failure, and nothing at all once the view is detached.
     */
    private void onRecommendAudiosLoaded(List dataList, Throwable throwable) throws Throwable {
        if (getMvpView() == null) return;
        if (throwable == null) {
            getMvpView().showRecommendList(dataList);
        }
    }

    /**
     * Cycles the cursor. After page 1 of a response that is not the last page, the next request
     * asks for page 2. When a response says it is the last page, the cursor goes back to 1 and the
     * strip wraps around.
     */
    private List buildRecommendList(HomeRecommendMediaInfo recommendMediaInfo) throws Throwable {
        if (recommendMediaInfo.isLastPage()) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        List<HomeRecommendMultiInfo> dataList = new ArrayList<>();
        // The whole response becomes a single item tagged 13. When the response carries no entries
        // the list stays empty, and the view still receives that empty list.
        if (!CollectionUtils.isEmpty(recommendMediaInfo.getList())) {
            dataList.add(new HomeRecommendMultiInfo((byte) 13, recommendMediaInfo));
        }
        return dataList;
    }

    /**
     * On success this only calls showProgress; the reply text is not shown.
     */
    private void onAddAudioListToLikeResult(String msg, Throwable throwable) throws Throwable {
        if (throwable == null) {
            if (getMvpView() != null) {
                getMvpView().showProgress();
            }
        } else {
            if (getMvpView() != null) {
                getMvpView().showMessage(throwable.getMessage());
            }
            throwable.printStackTrace();
        }
    }

    /**
     * On success this calls dismissProgress; on failure it shows the error message and prints the
     * trace.
     */
    private void onDelAudioListToLikeResult(AudioPlayInfo result, Throwable throwable) throws Throwable {
        if (throwable == null) {
            if (getMvpView() != null) {
                getMvpView().dismissProgress();
            }
        } else {
            if (getMvpView() != null) {
                getMvpView().showMessage(throwable.getMessage());
            }
            throwable.printStackTrace();
        }
    }

    /**
     * A detached view drops the result. Failures switch the view to its empty state with the error
     * text.
     */
    private void onAlbumInfoLoaded(HomeAlbumInfo result, Throwable throwable) throws Throwable {
        if (getMvpView() == null) return;
        if (throwable == null) {
            getMvpView().showAlbumDetail(result);
        } else {
            getMvpView().showEmptyState(throwable.getMessage());
            throwable.printStackTrace();
        }
    }

    private void onAlbumListLoaded(List dataList, Throwable throwable) throws Throwable {
        if (throwable == null) {
            if (getMvpView() != null) {
                getMvpView().showAlbumList(dataList);
            }
        } else {
            if (getMvpView() != null) {
                getMvpView().showNotice(throwable.getMessage());
            }
            throwable.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    public void subscribeRedBagNotify() {
        RoomRedBagModel.INSTANCE.getHomeRedPacketMsg()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((servicesNotifyInfo, throwable) -> onRedBagNotify(servicesNotifyInfo, throwable));
    }

    /**
     * Static because it only posts to the default EventBus. A notice is posted only when its
     * roomId is positive, so notices without a room are dropped.
     */
    private static void onRedBagNotify(RedBagAllServiceNotifyInfo redBagNotify, Throwable throwable) throws Throwable {
        if (throwable == null) {
            if (redBagNotify.getRoomId() > 0) {
                EventBus.getDefault().post(new RedBagNotifyEvent(redBagNotify));
            }
        } else {
            throwable.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    public void shareAlbumToPlatform(Platform platform, String shareTitle, String shareContent, long albumId, String coverUrl) {
        // The album link is built from the album id. The two null arguments leave out the media id
        // and audio url that shareAudio below supplies.
        ShareModel.get().shareAudio(platform, null, shareTitle, shareContent, null,
                UriProvider.getLinkAlbumUrl(String.valueOf(albumId)), coverUrl)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((msg, throwable) -> onAlbumShareResult(albumId, platform, msg, throwable));
    }

    /**
     * On success a link description is built for the platform's name and the reply text is
     * toasted. On failure the error message is toasted.
     */
    private void onAlbumShareResult(long albumId, Platform platform, String msg, Throwable throwable) throws Throwable {
        if (throwable != null) {
            throwable.printStackTrace();
            ToastUtils.show(throwable.getMessage());
        } else {
            createAlbumShareLink(albumId, platform.getName());
            ToastUtils.show(msg);
        }
    }

    private void createAlbumShareLink(long albumId, String channel) {
        // Fills a LinkProperties with the share channel, a Share feature, the Live stage, two
        // tags, and control parameters albumId and type "6".
        LinkProperties linkProperties = new LinkProperties();
        linkProperties.setChannel(channel);
        linkProperties.setFeature("Share");
        linkProperties.addTag("albumId");
        linkProperties.addTag("type");
        linkProperties.setStage("Live");
        linkProperties.addControlParameter("albumId", String.valueOf(albumId));
        linkProperties.addControlParameter("type", "6");
    }


    @SuppressLint("CheckResult")
    public void shareAudio(Platform platform, MediaInfo mediaInfo) {
        if (mediaInfo == null) {
            return;
        }
        // Unlike the album share, this request is not tied to the DESTROY event, and its result
        // only reaches a toast.
        ShareModel.get().shareAudio(platform, String.valueOf(mediaInfo.getMediaId()), mediaInfo.getTitle(),
                mediaInfo.getName(), mediaInfo.getAudioUrl(), UriProvider.getAudioShareUrl(), mediaInfo.getCover())
                .subscribe(AlbumPresenter::showShareResult);
    }

    private static void showShareResult(String msg, Throwable throwable) throws Throwable {
        if (throwable != null) {
            throwable.printStackTrace();
            ToastUtils.show(throwable.getMessage());
        } else {
            ToastUtils.show(msg);
        }
    }

}
