/*
 * A dialog confirm listener bound to one context and one video. Confirming passes both to
 * VideoExtKt.playVideo, and cancelling hands the listener itself to DialogUtils.onCancel.
 */
package video.ext;

import android.content.Context;

import com.dratavan.xchat_android_core.home.bean.Video;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class VideoDeleteConfirm implements DialogManager.ConfirmListener {
    public final Context context;
    public final Video video;

    public VideoDeleteConfirm(Context context, Video video) {
        this.context = context;
        this.video = video;
    }

    @Override
    public final void onOk() {
        VideoExtKt.playVideo(context, video);
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }
}
