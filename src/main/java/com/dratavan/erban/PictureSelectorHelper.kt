/*
 * Wraps the picture selector library to preview images, take a photo or pick gallery images, and
 * then upload each result. The public entry points call takePhotoWithCamera or
 * openGalleryForResult to configure the selector, and its result reaches CameraResultCallback or
 * GalleryResultCallback. Each callback passes every non-null LocalMedia to loadThumbnail, which
 * runs prepareImageFile on an IO thread and delivers the local File on the main thread. The upload
 * lambdas then send that file through FileModel and hand the result string to the caller's accept
 * consumer. Failures and cancellation go to the exception consumer. buildSelectorStyle is shared
 * by preview and gallery, and the object keeps no mutable state between calls.
 */
package com.dratavan.erban

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.helper.GlideEngine
import com.luck.picture.lib.helper.ImageFileCompressEngine
import com.luck.picture.lib.helper.ImageFileCropEngine
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.manager.PictureCacheManager
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.luck.picture.lib.utils.DensityUtil
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.common.ToastHelper
import com.netease.nim.uikit.common.util.file.AttachmentStore
import com.netease.nim.uikit.common.util.file.FileUtil
import com.netease.nim.uikit.common.util.media.ImageUtil
import com.netease.nim.uikit.common.util.storage.StorageType
import com.netease.nim.uikit.common.util.storage.StorageUtil
import com.netease.nim.uikit.common.util.string.MD5
import com.netease.nim.uikit.common.util.string.StringUtil
import com.solnobex.android.asmr.R
import com.dratavan.xchat_android_core.file.FileModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.CancellationException
import logging.AppLogger
import com.luck.picture.lib.R as PictureR
import com.netease.nim.uikit.R as UikitR

/**
 * PictureSelectorHelper 图片选择工具
 *
 */
object PictureSelectorHelper {

    /**
     * 图片预览
     *
     * @param activity
     * @param position
     * @param localMediaList
     */
    @JvmStatic
    @SuppressLint("SourceLockedOrientationActivity")
    fun previewImages(activity: Context, position: Int, localMediaList: ArrayList<LocalMedia>) {
        // Uses the same Glide engine and style as the gallery, in non-full-screen mode, starting
        // at the given position within localMediaList.
        PictureSelector.create(activity)
            .openPreview()
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSelectorUIStyle(buildSelectorStyle(activity))
            .isPreviewFullScreenMode(false)
            .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                // Deleting in the preview does nothing here, so the caller's list is never changed
                // by this helper.
                override fun onPreviewDelete(position: Int) {

                }

                // Returns false, so this listener does not claim the long-press and starts no
                // download itself.
                override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean {
                    return false
                }
            })
            .startActivityPreview(position, false, localMediaList)
    }

    /**
     * 拍照获取图片
     *
     */
    private fun takePhotoWithCamera(
        activity: Activity,
        onSuccess: (file: File) -> Unit,
        onError: ((error: Throwable) -> Unit)?,
        needCrop: Boolean
    ) {
        // The camera gets no image engine or UI style. Cropping happens only when needCrop is
        // true, because a false value passes a null crop engine. Compression is always on.
        PictureSelector.create(activity)
            .openCamera(SelectMimeType.ofImage())
            .setCropEngine(createCropEngine(needCrop))
            .setCompressEngine(createCompressEngine(true))
            .setPermissionDeniedListener { fragment, permission, requestCode, onCallbackListener ->
                if (permission != null) {
                    // Denied permissions are only logged. Neither onSuccess nor onError fires, so
                    // the caller's exception consumer hears nothing in this case.
                    for (str in permission) {
                        AppLogger.info("select", str)
                    }
                }
            }
            .forResult(CameraResultCallback(activity, onSuccess, onError))
    }

    @JvmStatic
    @SuppressLint("CheckResult")
    fun takePhotoAndUpload(
        activity: Activity,
        accept: Consumer<String>,
        exception: Consumer<Throwable>,
    ) {
        takePhotoAndUploadWithCrop(activity, accept, exception, false)
    }

    /**
     * 拍照,并上传
     *
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    fun takePhotoAndUploadWithCrop(
        activity: Activity,
        accept: Consumer<String>,
        exception: Consumer<Throwable> = Consumer<Throwable> { },
        needCrop: Boolean = false,
    ) {
        // Each captured file is uploaded on its own, and accept receives the upload result string.
        // Capture errors, preparation errors, cancellation and upload errors all reach the same
        // exception consumer.
        takePhotoWithCamera(
            activity,
            { file: File ->
                FileModel.get().uploadFile(file.absolutePath)
                    .subscribe(
                        { result ->
                            accept.accept(result)
                        },
                        { throwable ->
                            throwable.printStackTrace()
                            exception.accept(throwable)
                        },
                    )
            },
            { throwable ->
                throwable.printStackTrace()
                exception.accept(throwable)
            },
            needCrop,
        )
    }

    /**
     * Builds a new style object on every call, combining the main list, title bar and bottom bar
     * settings. previewImages and openGalleryForResult use it, but the camera does not.
     */
    private fun buildSelectorStyle(context: Context): PictureSelectorStyle {
        val selectorStyle: PictureSelectorStyle = PictureSelectorStyle()
        val selectMainStyle = SelectMainStyle()
        selectMainStyle.setSelectNumberStyle(true)
        selectMainStyle.setPreviewSelectNumberStyle(false)
        selectMainStyle.setPreviewDisplaySelectGallery(true)
        selectMainStyle.setSelectBackground(PictureR.drawable.ps_default_num_selector)
        selectMainStyle.setPreviewSelectBackground(PictureR.drawable.ps_preview_checkbox_selector)
        selectMainStyle.setSelectNormalBackgroundResources(PictureR.drawable.ps_select_complete_normal_bg)
        selectMainStyle.setSelectNormalTextColor(ContextCompat.getColor(context, PictureR.color.ps_color_53575e));

        selectMainStyle.setSelectNormalText(context.getString(PictureR.string.ps_send))
        selectMainStyle.setAdapterPreviewGalleryBackgroundResource(UikitR.drawable.ps_preview_gallery_bg)
        // Converts 52 dp to pixels for the preview gallery item. For example, on a screen with
        // density 3 this is about 156 px.
        selectMainStyle.setAdapterPreviewGalleryItemSize(DensityUtil.dip2px(context, 52.0f))
        selectMainStyle.setPreviewSelectText(context.getString(PictureR.string.ps_select))
        selectMainStyle.setPreviewSelectTextSize(14)
        selectMainStyle.setPreviewSelectTextColor(ContextCompat.getColor(context, UikitR.color.ps_color_white))

        selectMainStyle.setPreviewSelectMarginRight(DensityUtil.dip2px(context, 6.0f))
        selectMainStyle.setSelectBackgroundResources(PictureR.drawable.ps_select_complete_bg)
        selectMainStyle.setSelectText(context.getString(PictureR.string.ps_send_num))
        selectMainStyle.setSelectTextColor(ContextCompat.getColor(context, UikitR.color.ps_color_white))
        selectMainStyle.setMainListBackgroundColor(ContextCompat.getColor(context, UikitR.color.ps_color_black))
        selectMainStyle.setCompleteSelectRelativeTop(true)
        selectMainStyle.setPreviewSelectRelativeBottom(true)
        selectMainStyle.setAdapterItemIncludeEdge(false)

        val titleBarStyle = TitleBarStyle()
        titleBarStyle.setHideCancelButton(true)
        titleBarStyle.setAlbumTitleRelativeLeft(true)
        titleBarStyle.setTitleAlbumBackgroundResource(PictureR.drawable.ps_album_bg)
        titleBarStyle.setTitleDrawableRightResource(PictureR.drawable.ps_ic_grey_arrow)
        titleBarStyle.setPreviewTitleLeftBackResource(PictureR.drawable.ps_ic_normal_back)

        val bottomNavBarStyle = BottomNavBarStyle()
        bottomNavBarStyle.setBottomPreviewNarBarBackgroundColor(ContextCompat.getColor(context, PictureR.color.ps_color_half_grey))
        bottomNavBarStyle.setBottomPreviewNormalText(context.getString(UikitR.string.ps_preview))
        bottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(context, UikitR.color.ps_color_9b))
        bottomNavBarStyle.setBottomPreviewNormalTextSize(16)
        bottomNavBarStyle.setCompleteCountTips(false)
        bottomNavBarStyle.setBottomPreviewSelectText(context.getString(UikitR.string.ps_preview_num))
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(context, UikitR.color.ps_color_white))

        // Only these three sub-styles are set, and every other part of PictureSelectorStyle keeps
        // its own defaults.
        selectorStyle.titleBarStyle = titleBarStyle
        selectorStyle.bottomBarStyle = bottomNavBarStyle
        selectorStyle.selectMainStyle = selectMainStyle

        return selectorStyle
    }

    /**
     * load thumbnail file
     *
     * @param onError
     * @param onSuccess
     * @param media
     */
    @SuppressLint("CheckResult")
    private fun loadThumbnail(
        context: Context,
        media: LocalMedia,
        onSuccess: (File) -> Unit,
        onError: ((Throwable) -> Unit)?,
    ) {
        // prepareImageFile runs on the IO scheduler and the callbacks run on the main thread. The
        // returned Disposable is discarded, so this work cannot be cancelled from outside.
        Observable
            .create<File> { emitter ->
                prepareImageFile(media, context, emitter)
            }.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { file: File -> onSuccess.invoke(file) },
            { throwable ->
                throwable.printStackTrace()
                // When onError is null, the failure is only printed.
                onError?.invoke(throwable)
            }
        )
    }

    private fun prepareImageFile(media: LocalMedia, context: Context, emitter: ObservableEmitter<File>) {
        // Prefers the cropped output when the media was cut, so the crop result is what gets
        // uploaded.
        val path =
            if (media.isCut) media.cutPath
            else media.path

        // A null or empty path ends the stream with an error and emits no file.
        if (TextUtils.isEmpty(path)) {
            emitter.onError(Exception("file path is empty"))
            return
        }

        val extension = FileUtil.getExtensionName(path)
        val isGif = ImageUtil.isGif(extension)
        // GIFs always take the original-copy branch and never the scaling branch, whether or not
        // the user chose original.
        val sendOriginal = media.isOriginal || isGif

        //获取相册返回的是uri，通过contentprovider拷贝到TYPE_TEMP目录
        if (path.startsWith("content")) {
            // A path starting with "content" is treated as a content URI and copied byte for byte
            // into a temp file. This branch ignores sendOriginal and makes no thumbnail.
            try {
                val uri = Uri.parse(path)
                // The temp name is a random UUID with a .jpg suffix whatever the real format is,
                // so each call writes a new file.
                val dest = StorageUtil.getWritePath(
                    NimUIKit.getContext(),
                    "temp_image_" + StringUtil.get36UUID() + ".jpg",
                    StorageType.TYPE_TEMP
                )
                val file = File(dest)
                val inputStream: InputStream? = context.contentResolver.openInputStream(uri)

                inputStream!!.use {
                    // The buffer is at least DEFAULT_BUFFER_SIZE (8192 bytes). If available()
                    // reports 2,000,000 bytes, the buffer is 2,000,000 bytes and most small images
                    // are read in one pass.
                    val buf = ByteArray(maxOf(inputStream.available(), DEFAULT_BUFFER_SIZE))
                    FileOutputStream(file).use { fos ->
                        var len = inputStream.read(buf)
                        // read returns -1 at end of stream, and only the first len bytes of each
                        // chunk are written.
                        while (len != -1) {
                            fos.write(buf, 0, len)
                            len = inputStream.read(buf)
                        }
                        fos.flush()
                    }
                }

                // Exactly one file is emitted before completion, which is what loadThumbnail's
                // single onSuccess call expects.
                emitter.onNext(file)
                emitter.onComplete()
            } catch (e: IOException) {
                e.printStackTrace()
                emitter.onError(e)
            }
        } else {

            if (sendOriginal) { // 原图模式
                // Names the copy after the MD5 of the file content, so the same image always maps
                // to the same destination name in the image storage area.
                val md5 = MD5.getStreamMD5(path)
                val newFilename = StringBuilder().append(md5).append(".").append(extension).toString()
                val dest = StorageUtil.getWritePath(newFilename, StorageType.TYPE_IMAGE)

                AttachmentStore.copy(path, dest)
                if (!isGif) {
                    // A thumbnail is made only for non-GIF originals.
                    ImageUtil.makeThumbnail(File(dest))
                }
                emitter.onNext(File(dest))
                emitter.onComplete()
            } else { // 压缩图片
                // Scaling writes a new file, and a null result means the image could not be
                // processed.
                val result: File? = ImageUtil.getScaledImageFileWithMD5(File(path), FileUtil.getExtensionName(path))
                if (result == null) {
                    // This code runs on the IO thread, so the toast is posted to the main looper
                    // to be shown.
                    Handler(context.mainLooper).post {
                        showImageError(
                            context
                        )
                    }
                    // The error message uses the same string resource as the toast, so the user
                    // sees the toast and the caller gets the matching text.
                    emitter.onError(Exception(context.getString(R.string.picker_image_error)))
                } else {
                    ImageUtil.makeThumbnail(result)
                    emitter.onNext(result)
                    emitter.onComplete()
                }
            }
        }
    }

    private fun showImageError(context: Context) {
        ToastHelper.showToastLong(context, R.string.picker_image_error)
    }

    /**
     * Receives camera results and starts one loadThumbnail per non-null item. Its onSuccess and
     * onError are the lambdas built in takePhotoAndUploadWithCrop.
     */
    class CameraResultCallback
        (
        private val activity: Activity,
        private val onSuccess: (file: File) -> Unit,
        private val onError: ((Throwable) -> Unit)?
    ) : OnResultCallbackListener<LocalMedia?> {
        override fun onResult(result: ArrayList<LocalMedia?>) {
            // An empty result fires neither callback.
            if (result.isEmpty()) {
                return
            }
            for (media in result) {
                if (media != null) {
                    loadThumbnail(activity, media, onSuccess, onError)
                }
            }
        }

        // Cancelling is reported as a CancellationException through onError. The public wrappers
        // then deliver it to the caller's exception consumer, so callers should tell it apart from
        // real failures.
        override fun onCancel() {
            Log.d("PictureSelectorHelper", "onCancel: input_panel_take")
            if (onError != null) {
                onError.invoke(CancellationException())
            }
        }
    }

    private fun openGalleryForResult(
        activity: Activity,
        onSuccess: (file: File) -> Unit,
        onError: ((Throwable) -> Unit)?,
        maxCount: Int,
        needCrop: Boolean
    ) {
        // The gallery allows GIFs and shows an original-quality toggle. It masks further items
        // once maxCount are selected and always compresses, and it crops only when needCrop is
        // true. The toggle's choice reaches prepareImageFile through media.isOriginal.
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSelectorUIStyle(buildSelectorStyle(activity))
            .setCropEngine(createCropEngine(needCrop))
            .setCompressEngine(createCompressEngine(true))
            .isOriginalControl(true)
            .isGif(true)
            .isMaxSelectEnabledMask(true)
            .setMaxSelectNum(maxCount)
            .setPermissionDeniedListener { fragment, permission, requestCode, onCallbackListener ->
                if (permission != null) {
                    for (str in permission) {
                        AppLogger.info("select", str)
                    }
                }
            }
            .forResult(GalleryResultCallback(activity, onSuccess, onError))
    }

    /**
     * A Java-callable form without cropping, for the same reason as takePhotoAndUpload.
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    fun openGalleryAndUpload(
        activity: Activity,
        accept: Consumer<String>,
        exception: Consumer<Throwable>,
        maxCount: Int,
    ) {
        openGalleryAndUploadWithCrop(activity, accept, exception, maxCount, false)
    }

    /**
     * Defaults allow up to 9 images without cropping.
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    fun openGalleryAndUploadWithCrop(
        activity: Activity,
        accept: Consumer<String>,
        exception: Consumer<Throwable> = Consumer<Throwable> { },
        maxCount: Int = 9,
        needCrop: Boolean = false,
    ) {
        // Each selected image is prepared and uploaded independently, so accept may be called once
        // per image. Because each preparation runs in its own IO subscription, the order of calls
        // is not tied to the selection order.
        openGalleryForResult(
            activity,
            { file: File ->
                FileModel.get().uploadFile(file.absolutePath)
                    .subscribe(
                        { result: String ->
                            accept.accept(result)
                        },
                        { throwable ->
                            throwable.printStackTrace()
                            exception.accept(throwable)
                        },
                    )
            },
            { throwable ->
                throwable.printStackTrace()
                exception.accept(throwable)
            },
            maxCount,
            needCrop,
        )
    }


    /**
     * Behaves like CameraResultCallback and differs only in its log message. Each non-null
     * selected item starts its own loadThumbnail.
     */
    class GalleryResultCallback
        (
        private val activity: Activity,
        private val onSuccess: (file: File) -> Unit,
        private val onError: ((Throwable) -> Unit)?,
    ) : OnResultCallbackListener<LocalMedia?> {
        override fun onResult(result: ArrayList<LocalMedia?>) {
            // An empty selection fires neither callback.
            if (result.isEmpty()) {
                return
            }
            for (media in result) {
                if (media != null) {
                    loadThumbnail(activity, media, onSuccess, onError)
                }
            }
        }

        // Cancelling the gallery also reaches onError as a CancellationException.
        override fun onCancel() {
            Log.d("PictureSelectorHelper", "onCancel: choose_from_photo_album")
            if (onError != null) {
                onError.invoke(CancellationException())
            }
        }
    }

    /**
     * Deletes the selector's cache directories, including those for all media types and the
     * refresh-related files.
     */
    fun clearCache(context: Context) {
        //全部图片
        PictureCacheManager.deleteCacheDirFile(context, SelectMimeType.ofAll())
        PictureCacheManager.deleteAllCacheDirFile(context)
        PictureCacheManager.deleteAllCacheDirRefreshFile(context)
        // The lambda receives each deleted path and ignores it.
        PictureCacheManager.deleteAllCacheDirFile(context) { s ->
        }
    }

    /**
     * 压缩图片
     *
     */
    fun createCompressEngine(open: Boolean): ImageFileCompressEngine? {
        // A null engine disables compression, but every caller here passes true.
        return if (open) {
            ImageFileCompressEngine()
        } else null
    }


    /**
     * 裁剪图片
     *
     */
    fun createCropEngine(open: Boolean): ImageFileCropEngine? {
        // A null engine disables cropping, which is how needCrop == false turns cropping off in
        // both the camera and gallery flows.
        return if (open) {
            ImageFileCropEngine()
        } else null
    }

}
