/*
 * A dialog confirm listener bound to one context and one media item. Confirming passes both to
 * VideoExtKt.playMediaInfo, and cancelling hands the listener itself to DialogUtils.onCancel.
 */
package video.ext;

import android.content.Context;

import com.solnobex.android.asmr.bean.MediaInfo;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class MediaDeleteConfirm implements DialogManager.ConfirmListener {
    public final Context context;
    public final MediaInfo media;

    public MediaDeleteConfirm(Context context, MediaInfo media) {
        this.context = context;
        this.media = media;
    }

    @Override
    public final void onOk() {
        VideoExtKt.playMediaInfo(context, media);
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }
}
