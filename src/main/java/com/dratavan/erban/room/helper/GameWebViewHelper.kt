/*
 * Hosts a single JavaScript-enabled WebView for the in-room game page and responds to room and
 * game events by calling into a GameRoomJsInterface bridge bound to that view. The view and bridge
 * are built at construction and rebuilt together by getOrCreateWebView once destroy has nulled the
 * view. attach puts the view into a container, enterGame decides whether to load the room's game
 * URL, and the event handlers tell the page what happened before detaching or tearing down the
 * view. Link navigation is limited to pages on the game URL's host.
 */
package com.dratavan.erban.room.helper

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.ViewGroup
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.bralavan.melrevik.game.engine.BaseGameEngine
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.event.GameRoomChangeGameEvent
import com.dratavan.xchat_android_core.room.event.GameRoomHideEvent
import com.dratavan.xchat_android_library.utils.config.BasicConfig
import org.greenrobot.eventbus.EventBus
import event2.GameAnswerHelper
import event2.GameExitRoomEvent
import event2.GameFastMatchCancelEvent
import game.room.web.GameRoomJsInterface
import io.reactivex.rxjava3.core.Observable
import logging.AppLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

@SuppressLint("StaticFieldLeak")
class GameWebViewHelper : BaseGameEngine() {
    private val logTag: String = "GameWebViewHelper"
    private var webView: WebView? = null
    /**
     * Tied to one WebView instance, so it is replaced every time a new WebView is created.
     */
    private var jsBridge: GameRoomJsInterface

    /**
     * Uses the application context so the view can outlive any single screen.
     */
    init {
        val context = BasicConfig.INSTANCE.appContext
        webView = WebView(context)
        jsBridge = GameRoomJsInterface(context, webView!!)
        initWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        Log.d(logTag, "initWebView() called is gameMode: ${AvRoomDataManager.get().isGameMode}")
        webView?.setBackgroundColor(0)
        webView?.settings?.javaScriptEnabled = true
        webView?.isVerticalScrollBarEnabled = false
        webView?.settings?.useWideViewPort = true
        webView?.settings?.textZoom = 100
        // Page scripts reach jsBridge through the global name androidJsObj.
        webView?.addJavascriptInterface(jsBridge, "androidJsObj")
        webView?.settings?.databaseEnabled = true
        webView?.settings?.domStorageEnabled = true
        webView?.webViewClient = object : WebViewClient() {
            private var statusCode: Int = 200
            override fun onPageFinished(view: WebView, url: String) {
                AppLogger.info(logTag, "onPageFinished: $url")
                super.onPageFinished(view, url)
            }

            override fun onReceivedHttpError(
                webView: WebView,
                webResourceRequest: WebResourceRequest,
                webResourceResponse: WebResourceResponse
            ) {
                AppLogger.info(
                    logTag,
                    "request url: ${webResourceRequest.url}, method: ${webResourceRequest.method}--response: ${webResourceResponse.statusCode}"
                )
                statusCode = webResourceResponse.statusCode
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                AppLogger.info(logTag, "shouldOverrideUrlLoading: $url")
                if (isGameHostUrl(url)) {
                    view.loadUrl(url)
                }
                return true
            }
        }
        webView?.webChromeClient = ConsoleLogChromeClient()
        // Appends to this view's current user agent, so each newly built WebView gets the suffix
        // once.
        webView?.settings?.userAgentString =
            "${webView?.settings?.userAgentString} melrevikApp"
    }

    /**
     * Returns false when there is no room, game info, game URL or parseable host; hosts are
     * compared case-insensitively.
     */
    private fun isGameHostUrl(url: String): Boolean {
        val gameHost = AvRoomDataManager.get().currentRoom?.roomGameInfo?.gameUrl
            ?.let { Uri.parse(it).host } ?: return false
        return Uri.parse(url).host.equals(gameHost, ignoreCase = true)
    }

    /**
     * Mirrors page console output to logcat under the tag gameWeb, as [LEVEL:line]"message",
     * source: id.
     */
    private class ConsoleLogChromeClient : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            if (consoleMessage != null) {
                Log.d(
                    "gameWeb",
                    ("[" + consoleMessage.messageLevel() + ":" + consoleMessage.lineNumber() + "]"
                            + "\"" + consoleMessage.message() + "\", " + "source" + ": " + consoleMessage.sourceId())
                )
            }
            return super.onConsoleMessage(consoleMessage)
        }
    }

    /**
     * A view can have only one parent, so it is removed from any previous container before being
     * added to this one.
     */
    override fun attach(context: Context, parent: ViewGroup) {
        parent.removeAllViews()
        detachWebView()
        parent.addView(getOrCreateWebView(context))
    }

    /**
     * Loads when the view has no URL yet. Otherwise, a non-blank game URL that contains neither
     * roomId=<room id> nor gameId=<game id> is always reloaded. In every other case it reloads
     * only when the view's URL differs, so an already-open page is not restarted.
     */
    override fun enterGame() {
        val currentRoom = AvRoomDataManager.get().currentRoom
            ?: return
        val roomGameInfo = currentRoom.roomGameInfo
            ?: return
        AppLogger.info(logTag, "currentRoom: $currentRoom | roomGameInfo: $roomGameInfo")
        if (currentRoom.isGameMode) {
            AppLogger.info(logTag, "currentRoom.isGameMode: ")
            AppLogger.info(logTag, "webView?.url: ${webView?.url}")
            if (webView?.url.isNullOrBlank()) {
                webView?.loadUrl(roomGameInfo.gameUrl)
            } else {
                if (roomGameInfo.gameUrl.isNotBlank() &&
                    (!roomGameInfo.gameUrl.contains("roomId=${currentRoom.roomId}") &&
                            !roomGameInfo.gameUrl.contains("gameId=${roomGameInfo.gameId}"))
                ) {
                    webView?.loadUrl(roomGameInfo.gameUrl)
                } else {
                    if (webView?.url != roomGameInfo.gameUrl) {
                        webView?.loadUrl(roomGameInfo.gameUrl)
                    }
                }
            }
        }
    }

    override fun resumeGame() {
        // Runs first so the page is loaded or kept before it is told to maximize.
        enterGame()
        jsBridge.maximizeApp()
    }

    override fun onRoomHide(event: GameRoomHideEvent) {
        jsBridge.exitGame()
    }

    /**
     * Nulling the view lets a later getOrCreateWebView build a fresh one; unregistering is guarded
     * because this may run more than once.
     */
    override fun destroy() {
        detachWebView()
        webView?.destroy()
        webView = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @SuppressLint("CheckResult")
    override fun onGameEvent(event: GameExitRoomEvent) {
        // Sent before teardown, while the page still exists to receive it.
        jsBridge.exitVoiceRoom()
        detachWebView()
        // Destroy the web view shortly after leaving, on the main thread
        Observable.timer(100, TimeUnit.MILLISECONDS)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { destroy() }) { e1: Throwable ->
                e1.printStackTrace()
                AppLogger.info(logTag, "onGameExitRoomEvent: " + e1.message)
            }
        cancelTimer()
    }

    override fun onPlayEvent(event: GameAnswerHelper) {
        jsBridge.sendAnswer(event.answer)
    }

    override fun onGameChanged(event: GameRoomChangeGameEvent) {
        jsBridge.exitGame()
    }

    /**
     * Keeps the WebView alive, unlike exit, so a later attach can show the same page again.
     */
    override fun onGameStateEvent(event: GameFastMatchCancelEvent) {
        jsBridge.minimizeApp()
        detachWebView()
    }

    /**
     * The new view uses the application context, while the bridge receives the caller's context.
     */
    fun getOrCreateWebView(context: Context): WebView {
        if (webView == null) {
            webView = WebView(context.applicationContext)
            jsBridge = GameRoomJsInterface(context, webView!!)
            initWebView()
        }
        return webView!!
    }

    /**
     * No-op when the view is null or not currently in a ViewGroup.
     */
    fun detachWebView() {
        val parent = webView?.parent
        if (parent is ViewGroup) {
            parent.removeView(webView)
        }
    }
}
