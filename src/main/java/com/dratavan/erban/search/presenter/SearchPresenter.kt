/*
 * Drives the search screens. Each method starts a request on the SearchModel singleton, and most
 * bind it to the presenter's DESTROY event. The success value or error message then goes to the
 * attached SearchView, if there is one. Paged user and audio searches share one page counter: a
 * search with results advances it, and the restart methods set it back to 1. compositeSearch sorts
 * a mixed result into typed groups for a list and also passes the raw result on.
 */
package com.dratavan.erban.search.presenter

import android.annotation.SuppressLint
import app.adapter.entity.ItemGroup
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.search.db.bean.SearchDataInfo
import com.dratavan.xchat_android_core.search.model.SearchModel
import com.dratavan.xchat_android_library.utils.CollectionUtils
import java.util.concurrent.atomic.AtomicInteger
import search.view.SearchView

class SearchPresenter : BaseMvpPresenter<SearchView>() {
    /**
     * Page sent by searchByType, shared by user and audio searches. searchRoom reports it but
     * never changes it.
     */
    private val pageNo = AtomicInteger(1)

    @SuppressLint("CheckResult")
    fun getSearchUserRoom(content: String?) {
        SearchModel.getInstance().getSearchUserRoom(content)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe { t, e ->
                if (e == null) {
                    mvpView?.showDataDeleted(t)
                } else {
                    mvpView?.onError(e.message)
                    e.printStackTrace()
                }
            }
    }

    @SuppressLint("CheckResult")
    fun getSearchVideo(content: String?, tab: Int) {
        SearchModel.getInstance().getSearchVideo(content, tab)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe { t, e ->
                if (e == null) {
                    mvpView?.showSearchData(t)
                } else {
                    mvpView?.onError(e.message)
                    e.printStackTrace()
                }
            }
    }

    @SuppressLint("CheckResult") fun saveKeyword(keyword: String?) {
        SearchModel.getInstance().insertSearchTv(keyword)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe { _, e ->
                    if (e == null) {
                        // On success the view gets the keyword the caller passed, not a value read
                        // back from storage.
                        mvpView?.showSearchWord(keyword)
                    }else{
                        mvpView?.onError("saveKeyword error")
                    }
                }
    }

    fun searchUser(key: String?) {
        // With type 1, searchByType checks searchVoList to decide whether to advance the page.
        this.searchByType(key, 1)
    }

    fun searchAudio(key: String?) {
        // With type 2, searchByType checks searchAudioVoList instead.
        this.searchByType(key, 2)
    }

    @SuppressLint("CheckResult") fun clearSearchHistory() {
        SearchModel.getInstance().removeAllSearch()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe { _, e ->
                    if (e == null) {
                        mvpView?.onHistoryCleared()
                    }else{
                        mvpView?.onError("clearSearchHistory error")
                    }
                }
    }

    @SuppressLint("CheckResult")
    fun loadRecommendWords(){
        SearchModel.getInstance().loadSearchRecommendWord()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({ recommendWordList ->
                    if (recommendWordList != null && !recommendWordList.isEmpty()) {
                        mvpView?.showRecommendWords(recommendWordList)
                    }
                }) { throwable -> mvpView?.showToast(throwable.message) }
    }

    @SuppressLint("CheckResult")
    fun loadSearchHistory() {
        SearchModel.getInstance().keyWordList
                .subscribe { list, e ->
                    if (e == null) {
                        mvpView?.showHistoryWords(list)
                    }else{
                        mvpView?.onError(e.message)
                    }
                }
    }

    @SuppressLint("CheckResult") fun searchRoom(keyword: String?) {
        SearchModel.getInstance().searchRoom(keyword)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe { roomInfoList, e ->
                    if (e == null) {
                        // Room results are wrapped in a SearchDataInfo so they reach the view
                        // through the same updateSearchData call as typed searches, tagged with
                        // the current page.
                        val info = SearchDataInfo()
                        info.searchVoList = roomInfoList
                        mvpView?.updateSearchData(info, pageNo.get())
                    }else{
                        mvpView?.onError(e.message)
                    }
                }
    }

    @SuppressLint("CheckResult")
    fun searchByType(keyword: String?, type: Int) {
        // The current uid is sent as a string along with the page read at request time.
        SearchModel.getInstance().searchUserOrAudio(keyword, type, pageNo.get(), AuthModel.get().currentUid.toString())
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe { t, e ->
                    if (e == null) {
                        // The view gets the page just loaded, because pageNo is read before the
                        // increment below. For example, a fresh search on page 1 that returns
                        // users reports 1 and moves pageNo to 2. A later search with an empty list
                        // reports 2 and leaves it at 2.
                        mvpView?.updateSearchData(t, pageNo.get())
                        val infoList = if (type == 2) t?.searchAudioVoList else t?.searchVoList
                        // A search with a non-empty list of its type moves to the next page, so
                        // load-more asks for the page after it.
                        if (!CollectionUtils.isEmpty(infoList)) {
                            pageNo.incrementAndGet()
                        }
                    }else{
                        mvpView?.onError(e.message)
                    }
                }
    }

    fun restartUserSearch(key: String?) {
        // Resetting first makes a new keyword start at page 1 instead of the page the last search
        // reached.
        pageNo.set(1)
        this.searchUser(key)
    }

    fun restartAudioSearch(key: String?) {
        pageNo.set(1)
        this.searchAudio(key)
    }

    @SuppressLint("CheckResult")
    fun compositeSearch(key: String) {
        SearchModel.getInstance().compositeSearch(key)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({ dataInfo ->
                    val groupItems: MutableList<ItemGroup<*>> = ArrayList()
                    // Groups are added in a fixed order with tags 0 users, 1 rooms, 2 audio and 3
                    // video, and null or empty lists are skipped. A group's position therefore
                    // need not match its tag: with only rooms and videos, the list holds two
                    // groups tagged 1 and 3.
                    if (dataInfo.userList != null && !dataInfo.userList.isEmpty()) {
                        groupItems.add(ItemGroup(dataInfo.userList, 0))
                    }
                    if (dataInfo.roomList != null && !dataInfo.roomList.isEmpty()) {
                        groupItems.add(ItemGroup(dataInfo.roomList, 1))
                    }
                    if (dataInfo.audioList != null && !dataInfo.audioList.isEmpty()) {
                        groupItems.add(ItemGroup(dataInfo.audioList, 2))
                    }
                    if (dataInfo.videoList != null && !dataInfo.videoList.isEmpty()) {
                        groupItems.add(ItemGroup(dataInfo.videoList, 3))
                    }
                    // The list is filled before the raw result is passed on. A result whose four
                    // lists are all empty still sends an empty list.
                    mvpView?.showSearchResultItems(groupItems)
                    mvpView?.showCompositeResult(dataInfo)
                }) { throwable ->
                    mvpView?.showToast(throwable.message)
                    throwable.printStackTrace()
                }
    }

}
