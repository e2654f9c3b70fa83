/*
 * Plays VAP animations in an AnimView by downloading the URL as a file through Glide and passing
 * the file to startPlay. loadAndPlay uses a plain download target. loadWithErrorCallback wraps the
 * download in an RxJava Observable that FileRequestListener and FileResourceTarget feed, so
 * failures are retried and reported. playAfterCurrent holds a load until the running animation
 * finishes.
 */
package com.dratavan.erban.ext

import android.annotation.SuppressLint
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import com.tencent.qgame.animplayer.AnimView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import vap.FileDownloadTarget
import vap.VapAnimListener
import java.io.File

/**
 * VAP 动画加载播放扩展函数
 */

/**
 * 使用 Glide 下载 VAP 动画文件并播放
 */
fun AnimView.loadAndPlay(url: String?) {
    // Glide.with(view) ties the request to the lifecycle of the view's host.
    Glide.with(this)
        .asFile()
        .load(url)
        .into(object : FileDownloadTarget() {
            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                startPlay(resource)
            }
        })
}

/**
 * 带 onFailed 回调的版本（使用 RxJava 实现）
 */
@SuppressLint("CheckResult")
fun AnimView.loadWithErrorCallback(url: String?, onFailed: ((Throwable) -> Unit)?) {
    // After an error the Observable is subscribed again up to two more times, each time starting a
    // new Glide request, before onFailed gets the error.
    Observable.create { emitter: ObservableEmitter<File> ->
        Glide.with(this)
            .asFile()
            .load(url)
            .listener(FileRequestListener(emitter))
            .into(FileResourceTarget(emitter))
    }
    .retry(2)
    .subscribe(
        { file -> startPlay(file) },
        { error -> onFailed?.invoke(error) }
    )
}

/**
 * 播放完当前动画后再播放下一个
 */
fun AnimView.playAfterCurrent(url: String) {
    if (isRunning) {
        // This replaces any listener already set. It clears itself on completion, so the queued
        // URL loads only once.
        setAnimListener(object : VapAnimListener() {
            override fun onVideoComplete() {
                super.onVideoComplete()
                setAnimListener(null)
                loadAndPlay(url)
            }
        })
    } else {
        loadAndPlay(url)
    }
}
