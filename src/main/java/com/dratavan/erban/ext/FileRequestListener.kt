/*
 * Glide listener that sends a failed file download into an RxJava emitter as an error and leaves
 * successful loads to the target. It pairs with FileResourceTarget, which emits the file on the
 * same emitter.
 */
package com.dratavan.erban.ext

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import io.reactivex.rxjava3.core.ObservableEmitter
import java.io.File

/**
 * 文件下载请求监听器
 */
class FileRequestListener(private val emitter: ObservableEmitter<File>) :
    RequestListener<File> {

    override fun onResourceReady(
        resource: File?,
        model: Any?,
        target: Target<File>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false lets Glide hand the file to the target, where onNext happens.
        return false // 返回false让Glide继续处理
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<File>?,
        isFirstResource: Boolean
    ): Boolean {
        // 下载失败，通过 emitter 发射错误
        emitter.onError(e!!)
        // Returning true stops Glide from also calling the target's failure callback.
        return true // 返回true表示已处理，不再继续
    }
}
