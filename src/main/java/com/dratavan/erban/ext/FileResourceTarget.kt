/*
 * Glide download target that pushes each downloaded file into an RxJava emitter. Errors reach the
 * same emitter through FileRequestListener.
 */
package com.dratavan.erban.ext

import com.bumptech.glide.request.transition.Transition
import io.reactivex.rxjava3.core.ObservableEmitter
import vap.FileDownloadTarget
import java.io.File

/**
 * 文件资源目标
 */
class FileResourceTarget(private val emitter: ObservableEmitter<File>) :
    FileDownloadTarget() {

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        // 下载成功，通过 emitter 发射文件
        emitter.onNext(resource)
    }
}
