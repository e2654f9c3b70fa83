/*
 * Confirm-dialog listener for deleting one private photo. On confirm it shows a progress dialog,
 * asks UserModel to delete the photo by its pid, and passes the result to DeletePhotoObserver,
 * which reads this listener's fields to dismiss the dialog and update the list.
 */
package com.dratavan.erban.ui.user.activity;

import com.luck.picture.lib.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserPhoto;

import java.util.List;

import dialog.DialogManager;
import dialog.DialogUtils;

class DeletePhotoConfirmListener implements DialogManager.ConfirmListener {
    final UserModifyPhotosActivity activity;
    final UserPhoto photo;
    /**
     * The live list taken from the user info, not a copy, so removing from it changes what the
     * adapter shows.
     */
    final List photos;
    /**
     * Index of the photo in photos when the dialog opened; the observer removes by this index.
     */
    final  int position;

    DeletePhotoConfirmListener(UserModifyPhotosActivity activity, UserPhoto photo, List photos, int position) {
        this.activity = activity;
        this.photo = photo;
        this.photos = photos;
        this.position = position;
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }

    @Override
    public void onOk() {
        // This dialog stays up until DeletePhotoObserver dismisses it.
        activity.getDialogManager().showProgressDialog(activity, AppContextHolder.getContext().getString(R.string.md5_0da945b055d0f3a052fe7e4ae418304c));

        UserModel.get().requestDeletePhoto(photo.getPid())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DeletePhotoObserver(this));
    }
}
