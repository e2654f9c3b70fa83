/*
 * Builds a PublishBody from text, topic ids, notified uids and visibility, then chooses one
 * upload-and-publish RxJava pipeline based on the attached media. The choices are text only, a
 * list of images, a local video, an already prepared media item, a media item needing a cover
 * upload, or a resource plus cover upload. Each pipeline adds its media to the shared publishBody
 * field and ends in PublishModel.publish. All of them report to publishObserver and are disposed
 * when the presenter reaches DESTROY. Topic loading and share-text loading are separate requests
 * that feed the view directly.
 */
package com.bralavan.melrevik.moments.publish.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.ValueOf;
import com.mob.tools.utils.FileUtils;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.bralavan.melrevik.core.moments.bean.MomentMedia;
import com.bralavan.melrevik.core.moments.bean.PublishBody;
import com.bralavan.melrevik.core.moments.bean.ShareTextInfo;
import com.bralavan.melrevik.core.moments.bean.Topic;
import com.bralavan.melrevik.core.moments.publish.PublishModel;
import com.bralavan.melrevik.core.moments.topic.TopicModel;
import com.bralavan.melrevik.moments.publish.view.MomentPublishView;
import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.tutu.database.AppDataBase;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.file.FileModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import logging.AppLogger;

import app.moment.LocalMediaExtensions;

import compress.MediaActions;

public class MomentPublishPresenter extends BaseMvpPresenter<MomentPublishView> {
    private static final String TAG = MomentPublishPresenter.class.getSimpleName();
    /**
     * 所有通用的上传回调response都在这里
     */
    private final SingleObserver<String> publishObserver = new SingleObserver<String>() {
        @Override
        public void onSubscribe(@NonNull Disposable d) {
        }

        @SuppressLint("CheckResult")
        @Override
        public void onSuccess(@NonNull String data) {
            getMvpView().hideLoading();
            AppDataBase.getInstance().getMomentPublishTempDao()
                    .deleteByUid(AuthModel.get().getCurrentUid())
                    .compose(RxHelper.handleSchedulers())
                    .subscribe(integer -> {
                        Log.d(TAG, "onSuccess: delete the temp data of db");
                    }, Throwable::printStackTrace);

        }

        @Override
        public void onError(@NonNull Throwable e) {
            e.printStackTrace();
            // An error can arrive after the view has detached, so the toast is skipped then.
            if (getMvpView() == null) return;
            getMvpView().showToast2(e.getMessage());
        }
    };
    /**
     * Replaced at the start of every publish call. The pipeline steps read this field when they
     * run and add media to it just before the final request.
     */
    private PublishBody publishBody;

    /**
     * 加载话题列表
     */
    @SuppressLint("CheckResult")
    public void loadTopics() {
        // Topics pass through addDefaultTopic and then showTopics. An empty result gets no default
        // entry and never reaches the view.
        TopicModel.INSTANCE
                .getTopicsByType(3, 1)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .map(MomentPublishPresenter::addDefaultTopic)
                .subscribe(this::showTopics, this::showError);
    }

    /**
     * 提交动态
     */
    public void publish(String content,
                        List<Topic> topics,
                        List<Long> notifyUids,
                        List<LocalMedia> selectedPics,
                        MomentMedia momentMedia,
                        int fileType,
                        int showType) {
        publishBody = new PublishBody();
        publishBody.setContent(content);
        publishBody.setUid(AuthModel.get().getCurrentUid());
        publishBody.setShowStatus(showType);
        // 转换话题ID
        List<Long> ids = new ArrayList<>();
        for (Topic topic : topics) {
            ids.add(topic.getTopicId());
        }
        publishBody.setTopicIdList(ids);
        publishBody.setNotifyUidList(notifyUids);
        // Text-only posting happens only when there are no selected pictures and no prepared
        // media.
        if (CollectionUtils.isEmpty(selectedPics) && momentMedia == null) {
            publishText();
            return;
        }
        // The first video in the selection wins, and only it is published. For example, [image,
        // video, image] posts just the video. The images are uploaded only when no entry is a
        // video.
        if (!CollectionUtils.isEmpty(selectedPics)) {
            for (LocalMedia selectedPic : selectedPics) {
                if (!LocalMediaExtensions.isVideo(selectedPic)) {
                    continue;
                }
                publishVideo(selectedPic);
                return;
            }
            publishImages(selectedPics);
        } else if (momentMedia != null) {
            // fileType 4 uploads a cover first. Any other non-negative type is published as-is
            // with that type. A negative type takes the resource-plus-cover path with type 6.
            if (fileType == 4) {
                publishWithCover(momentMedia, fileType);
            } else if (fileType >= 0) {
                publishSingleMedia(momentMedia, fileType);
            } else {
                publishCoverMedia(momentMedia);
            }
        }
    }

    /**
     * 获取分享信息
     */
    @SuppressLint("CheckResult")
    public void loadShareInfo(int followUid) {
        PublishModel.INSTANCE.getShareText(followUid)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(this::onShareInfo);
    }

    private void onShareInfo(ShareTextInfo shareTextInfo, Throwable throwable) throws Throwable {
        if (getMvpView() == null) {
            return;
        }
        // The two-argument subscribe delivers failures here instead of throwing. Errors and null
        // results are dropped without showing anything.
        if (throwable == null && shareTextInfo != null) {
            getMvpView().showShareText(shareTextInfo);
        }
    }

    /**
     * This inserts into the list it receives, so the caller's list gains the id -1 sharing entry
     * at index 0.
     */
    private static List addDefaultTopic(List topics) throws Throwable {
        if (!topics.isEmpty()) {
            topics.add(0, new Topic(-1, AppContextHolder.getContext().getString(R.string.m_sharing)));
        }
        return topics;
    }

    private void showTopics(List topics) throws Throwable {
        if (topics.isEmpty()) {
            return;
        }
        getMvpView().showTopics(topics);
    }

    private void showError(Throwable throwable) throws Throwable {
        throwable.printStackTrace();
        getMvpView().showToast(throwable.getMessage());
    }


    // 发布纯文本动态
    private void publishText() {
        // Whitespace-only content counts as empty and stops the post with a prompt.
        if (TextUtils.isEmpty(publishBody.getContent().trim())) {
            getMvpView().showToast2(AppContextHolder.getContext().getString(R.string.input_content));
            return;
        }
        publishBody.setType(0);
        PublishModel.INSTANCE.publish(publishBody)
                .compose(RxHelper.handleSchedulers())
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(publishObserver);
    }

    // 发布图片
    private void publishImages(List<LocalMedia> localMediaList) {
        publishBody.setType(2);
        // concatMap uploads one picture at a time, so the media order matches the selection order.
        // A failure in any single upload fails the whole publish.
        Observable.fromIterable(localMediaList)
                .concatMap(MomentPublishPresenter::uploadMediaCover)
                .toList(localMediaList.size())
                .flatMap(this::publishMediaList)
                .compose(RxHelper.handleSchedulers())
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(publishObserver);
    }

    // 发布视频
    @SuppressLint("CheckResult")
    private void publishVideo(LocalMedia localMedia) {
        publishBody.setType(7);
        // These single-element arrays let prepareVideo write the final size that addVideoMedia
        // reads later. They start from the LocalMedia size, which is kept if reading the metadata
        // fails.
        int[] w = new int[]{localMedia.getWidth()};
        int[] h = new int[]{localMedia.getHeight()};
        Single.<String>create(emitter -> prepareVideo(localMedia, w, h, emitter))

                .flatMap(MomentPublishPresenter::uploadVideoFile)
                .flatMap(url -> addVideoMedia(localMedia, w, h, url))
                .compose(RxHelper.handleSchedulers())
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .doFinally(MomentPublishPresenter::clearCacheDirs)
                .subscribe(publishObserver);
    }

    //根据选择或录制的视频，读取尺寸并按需压缩，发出待上传的路径
    private void prepareVideo(LocalMedia localMedia, int[] w, int[] h, SingleEmitter<String> emitter) throws Throwable {
        // The view doubles as the Context for content URIs and the compressor, so it must be an
        // Android Context.
        Context context = (Context) mMvpView;
        String path = LocalMediaExtensions.getDisplayPath(localMedia);
        String realPath = FileModel.get().transformContentFilePath(path);
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            if (PictureMimeType.isContent(realPath)) {
                mmr.setDataSource(context, Uri.parse(realPath));
            } else {
                mmr.setDataSource(realPath);
            }
            String rotation = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION); // 视频旋转方向
            int videoWidth = ValueOf.toInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int videoHeight = ValueOf.toInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            // For a 90 or 270 degree rotation, the stored size is refreshed from the metadata only
            // when the widths differ, and the published size is then swapped. For example, raw
            // 1920x1080 is published as w=1080, h=1920.
            if (TextUtils.equals("90", rotation) || TextUtils.equals("270", rotation)) {
                if (localMedia.getWidth() != videoWidth) {
                    localMedia.setWidth(videoWidth);
                    localMedia.setHeight(videoHeight);
                }
                // 旋转后宽高互换
                h[0] = localMedia.getWidth();
                w[0] = localMedia.getHeight();

            } else {
                localMedia.setWidth(videoWidth);
                localMedia.setHeight(videoHeight);
                w[0] = videoWidth;
                h[0] = videoHeight;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mmr.release();
        }
        // The check uses LocalMedia's unswapped size. A video with both sides at most 1080 is
        // uploaded uncompressed from its resolved path.
        if (localMedia.getWidth() <= 1080 && localMedia.getHeight() <= 1080) {
            emitter.onSuccess(realPath);
            return;
        }
        File compressFile = BasicConfig.INSTANCE.getCompressCacheDir();
        // The output file reuses the original file name inside the compress cache directory.
        String target = compressFile.getAbsolutePath() + File.separator + localMedia.getFileName();
        int width, height;
        // The longer side is scaled to 1080 and the other side keeps the ratio, with integer
        // division truncating. For example, 1920x1080 becomes 1080x607, since 1080*1080/1920 is
        // 607.5, and 1080x1920 becomes 607x1080.
        if (localMedia.getWidth() > localMedia.getHeight()) {
            width = 1080;
            height = localMedia.getHeight() * 1080 / localMedia.getWidth();
        } else {
            width = localMedia.getWidth() * 1080 / localMedia.getHeight();
            height = 1080;
        }
        // If starting the compressor throws, the original path is emitted instead, so the upload
        // still proceeds.
        try {
            //开始压缩
            MediaActions.with(context)
                    .source(realPath)
                    .output(target)
                    .width(width)
                    .height(height)
                    .frameRate(25)
                    .bitRate(8 * 1024 * 1024)
                    .progressListener(progress -> onCompressProgress(emitter, target, progress)).start();
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.error(TAG, e.getMessage());
            emitter.onSuccess(realPath);
        }
    }

    private static void onCompressProgress(SingleEmitter<String> emitter, String target, float progress) {
        // The Single succeeds only when a progress value of exactly 1.0 is reported. The
        // compressed path is then emitted one second later.
        if (progress == 1.0F) {
            AppLogger.info(TAG, "compress completed");
            Single.timer(1, TimeUnit.SECONDS)
                    .subscribe(aLong -> emitCompressedPath(emitter, target, aLong));
        }
    }

    private static void emitCompressedPath(SingleEmitter<String> emitter, String target, Long aLong) throws Throwable {
        emitter.onSuccess(target);
    }

    //上传视频文件
    private static SingleSource<String> uploadVideoFile(String localPath) throws Throwable {
        AppLogger.info(TAG, "start upload video file");
        // The emitted string is the uploaded file's URL, which addVideoMedia uses for both the
        // media and its cover.
        return FileModel.get().uploadFile(localPath);
    }

    //构造视频素材，并发布视频动态
    private SingleSource<String> addVideoMedia(LocalMedia localMedia, int[] w, int[] h, String url) throws Throwable {
        // Duration uses integer division by 1000, so 2500 becomes 2. The cover is the upload URL
        // with "&vframe/jpg/offset/0" appended. Width and height come from the arrays, so rotated
        // videos carry the swapped size.
        MomentMedia video = new MomentMedia(url,
                localMedia.getDuration() / 1000,
                localMedia.getFileName(),
                "",
                false,
                url + "&vframe/jpg/offset/0", "",
                0, w[0], h[0], 0);
        publishBody.addDynamicMedia(video);
        return PublishModel.INSTANCE.publish(publishBody);
    }

    private static void clearCacheDirs() throws Throwable {
        BasicConfig basicConfig = BasicConfig.INSTANCE;
        FileUtils.deleteAllInDir(basicConfig.getCompressCacheDir());
        FileUtils.deleteAllInDir(basicConfig.getContentCacheDir());
    }

    // 发布单个媒体动态
    private void publishSingleMedia(MomentMedia momentMedia, int fileType) {
        // The media is used without any upload. Single.just only lets it share the scheduling,
        // lifecycle binding and observer of the other paths.
        publishBody.setType(fileType);
        publishBody.addDynamicMedia(momentMedia);
        Single.just(momentMedia)
                .flatMap(MomentPublishPresenter.this::publishDynamic)
                .compose(RxHelper.handleSchedulers())
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(publishObserver);
    }

    //提交动态
    private SingleSource<String> publishDynamic(MomentMedia momentMedia) throws Throwable {
        return PublishModel.INSTANCE.publish(publishBody);
    }

    // 上传封面后发布动态
    private void publishWithCover(MomentMedia momentMedia, int fileType) {
        publishBody.setType(fileType);
        Single.just(momentMedia)
                .flatMap(uploaded -> uploadCover(momentMedia, uploaded))
                .flatMap(uploaded -> attachCoverAndPublish(momentMedia, uploaded))
                .compose(RxHelper.handleSchedulers())
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(publishObserver);
    }

    //构建动态模型（设置封面），提交动态
    private SingleSource<String> attachCoverAndPublish(MomentMedia momentMedia, MomentMedia uploaded) throws Throwable {
        // The cover, format, width and height are all replaced by the uploaded image's info before
        // the media is added.
        momentMedia.setCover(uploaded.getResUrl());
        momentMedia.setFormat(uploaded.getFormat());
        momentMedia.setWidth(uploaded.getWidth());
        momentMedia.setHeight(uploaded.getHeight());
        publishBody.addDynamicMedia(momentMedia);
        return PublishModel.INSTANCE.publish(publishBody);
    }

    @SuppressLint("CheckResult")
    private void publishCoverMedia(MomentMedia momentMedia) {
        publishBody.setType(6);
        // A fresh media copies only refId, duration and the local cover path. The original's
        // resUrl is uploaded first, and the returned URL becomes this copy's resUrl.
        MomentMedia energy = new MomentMedia();
        energy.setRefId(momentMedia.getRefId());
        energy.setResDuration(momentMedia.getResDuration());
        energy.setCover(momentMedia.getCover());
        Single.just(momentMedia)
                .flatMap(MomentPublishPresenter::uploadResource)
                .flatMap(uploaded -> {
                    energy.setResUrl(uploaded);
                    return uploadCover(energy, momentMedia);
                })
                .flatMap(uploadedCover -> {
                    return attachThumbAndPublish(energy, uploadedCover);
                })
                .compose(RxHelper.handleSchedulers())
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(publishObserver);
    }

    private static SingleSource<String> uploadResource(MomentMedia momentMedia) throws Throwable {
        return FileModel.get()
                .uploadFile(momentMedia.getResUrl());
    }

    private static Single<MomentMedia> uploadCover(MomentMedia mediaToEnergy, MomentMedia originalMomentMedia) throws Throwable {
        // The second parameter is not read. An empty cover or a failed upload both give a blank
        // MomentMedia, so the chain never fails at this step.
        if (TextUtils.isEmpty(mediaToEnergy.getCover())) {
            return Single.just(new MomentMedia());
        }
        return FileModel.get()
                .uploadFileReturnImageInfo(mediaToEnergy.getCover())
                .onErrorReturnItem(new MomentMedia());
    }

    /**
     * This uploads the selected picture itself and returns its image info as a one-item Observable
     * for concatMap.
     */
    private static ObservableSource<MomentMedia> uploadMediaCover(LocalMedia localMedia) throws Throwable {
        return FileModel.get()
                .uploadFileReturnImageInfo(LocalMediaExtensions.getDisplayPath(localMedia)).toObservable();
    }

    private SingleSource<String> attachThumbAndPublish(MomentMedia momentMedia, MomentMedia uploaded) throws Throwable {
        // This follows the same steps as attachCoverAndPublish, applied to the copied media built
        // in publishCoverMedia.
        momentMedia.setCover(uploaded.getResUrl());
        momentMedia.setFormat(uploaded.getFormat());
        momentMedia.setWidth(uploaded.getWidth());
        momentMedia.setHeight(uploaded.getHeight());
        publishBody.addDynamicMedia(momentMedia);
        return PublishModel.INSTANCE.publish(publishBody);
    }

    private Single<String> publishMediaList(List<MomentMedia> list) throws Throwable {
        // Media are appended in upload order, after anything already in publishBody.
        for (MomentMedia momentMedia : list) {
            publishBody.addDynamicMedia(momentMedia);
        }
        return PublishModel.INSTANCE.publish(publishBody);
    }
}
