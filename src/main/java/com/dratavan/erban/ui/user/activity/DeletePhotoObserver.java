/*
 * Handles the delete-photo result: it always dismisses the progress dialog, then either shows the
 * error text or removes the photo from the shared list and refreshes the grid.
 */
package com.dratavan.erban.ui.user.activity;

import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.DontWarnObserver;

class DeletePhotoObserver extends DontWarnObserver<UserInfo> {
    final DeletePhotoConfirmListener listener;

    DeletePhotoObserver(DeletePhotoConfirmListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void accept(UserInfo t1, String t2) {
        super.accept(t1, t2);
        listener.activity.getDialogManager().dismissDialog();
        // A non-null message means failure, and the list is left as it was.
        if (t2 != null) {
            listener.activity.toast(t2);
        } else {
            // Because position is an int, this is the index-based remove; the list must not have
            // shifted since the dialog opened.
            listener.photos.remove(listener.position);
            listener.activity.refreshPhotoList();
        }
    }
}
