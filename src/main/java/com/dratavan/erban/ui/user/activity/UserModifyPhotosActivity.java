/*
 * Shows the current user's private photos in a grid and lets the user add or delete them. User
 * info comes from the UserInfoUiMgr callback registered in onCreate, which stores it and calls
 * refreshPhotoList to feed the adapter. Adding goes through a permission check, then
 * PictureSelectorHelper, which calls uploadPhoto or onUploadError; each of these dismisses the
 * progress dialog shown beforehand. Deleting goes through DeletePhotoConfirmListener and
 * DeletePhotoObserver, which remove the item and refresh the grid. On back, the activity returns
 * an "isChanged" flag that is set only after a successful upload.
 */
package com.dratavan.erban.ui.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.dratavan.erban.PictureSelectorHelper;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.user.UserInfoUiMgr;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.bean.UserPhoto;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import logging.AppLogger;
import app.media.PermissionUtils;
import permission.callback.PermissionCallback;
import app.banner.UserPhotoAdapter2;
import ui.dialog.DialogButton;

public class UserModifyPhotosActivity extends BaseActivity
        implements UserPhotoAdapter2.PhotoActionListener, View.OnClickListener {
    /**
     * Cap used to work out how many photos the gallery may still pick: with 4 photos, 9 - 4 = 5.
     */
    private final int maxPhotoCount = 9;

    /**
     * Tracks the adapter's edit state; the right button toggles it, and an empty list forces it
     * back to false.
     */
    private boolean editMode = false;
    /**
     * Set only by a successful upload and sent back as the "isChanged" result extra.
     */
    private boolean changed = false;

    private GridView gridView;
    private ImageView backView;
    private TextView rightView;
    private UserPhotoAdapter2 photoAdapter;
    private UserInfo userInfo;

    /**
     * Asks for storage permissions and, once they are granted, opens the gallery upload flow. It
     * needs both the user info and its photo list to compute how many picks remain.
     */
    private void takePhoto() {
        checkPermission(new PermissionCallback() {
            @Override
            public void superPermission() {
                if (userInfo == null) {
                    AppLogger.info("User", "user is null");
                    return;
                }

                if (userInfo.getPrivatePhoto() == null) {
                    AppLogger.info("User", "user photo is null");
                    return;
                }

                // Not clamped, so with 9 or more photos, zero or a negative count is passed on as
                // is.
                int remaining = maxPhotoCount - userInfo.getPrivatePhoto().size();
                
                // 立即显示loading dialog
                getDialogManager().showProgressDialog(UserModifyPhotosActivity.this);
                
                // The progress dialog shown above is dismissed by uploadPhoto's observer or by
                // onUploadError.
                PictureSelectorHelper.openGalleryAndUpload(UserModifyPhotosActivity.this, UserModifyPhotosActivity.this::uploadPhoto, UserModifyPhotosActivity.this::onUploadError, remaining);
            }
        }, R.string.ask_camera, PermissionUtils.getStoragePermissions());

    }

    /**
     * Asks for camera permissions and then starts the capture-and-upload flow. Unlike the gallery
     * path, it does not check the user info first.
     */
    private void choosePhotoFromAlbum() {
        checkPermission(new PermissionCallback() {
            @Override
            public void superPermission() {
                // 立即显示loading dialog
                getDialogManager().showProgressDialog(UserModifyPhotosActivity.this);
                
                PictureSelectorHelper.takePhotoAndUpload(UserModifyPhotosActivity.this, UserModifyPhotosActivity.this::uploadPhoto, UserModifyPhotosActivity.this::onUploadError);
            }

        }, R.string.ask_camera, PermissionUtils.getCameraPermissions());
    }

    private void updateUserInfo(UserInfo userInfo) {
        // A null update is ignored, so the last list stays on screen.
        if (userInfo == null) {
            return;
        }

        this.userInfo = userInfo;

        refreshPhotoList();
    }

    private void showPhotoActionDialog() {
        UserInfo userInfo = this.userInfo;
        // Without loaded user info, no add dialog appears.
        if (userInfo == null) {
            return;
        }

        DialogButton photoButton = new DialogButton(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_f1c3f1ce8af83d06975ccef4f3d65fd4), this::takePhoto);
        DialogButton photoFromCamera = new DialogButton(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_5a66cc5bd541c0d86e05618c70464e94), this::choosePhotoFromAlbum);

        List<DialogButton> buttons = new ArrayList<>();
        buttons.add(photoButton);
        buttons.add(photoFromCamera);

        // The final false is passed through to the popup as is; both buttons reach their actions
        // only through a permission check.
        getDialogManager().showCommonPopupDialog(buttons, AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_625fb26b4b3340f7872b411f401e754c), false);
    }

    /**
     * Must run after setContentView, since it looks up views from that layout.
     */
    private void initView() {
        gridView = findViewById(R.id.gridView);
        backView = findViewById(R.id.ivBack);
        backView.setOnClickListener(this);
        rightView = findViewById(R.id.tvRight);
        rightView.setOnClickListener(this);
    }

    /**
     * 刷新照片列表
     */
    final void refreshPhotoList() {
        // Requires userInfo and photoAdapter to be set. It is reached from updateUserInfo and
        // after a successful delete. An empty list shows the no-data view and resets the edit
        // label.
        if (CollectionUtils.isEmpty(userInfo.getPrivatePhoto())) {
            showNoData(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_f1f46e5d6f9614fc4826485c860898b8));
            editMode = false;
            rightView.setText(com.netease.nim.uikit.R.string.edit);
        } else {
            hideStatus();
        }

        // The adapter is given the user info's own list, the same object the delete flow removes
        // from.
        photoAdapter.setPhotos(userInfo.getPrivatePhoto());
        photoAdapter.notifyDataSetChanged();
    }


    //-----------------------------------Listener-----------------------------------


    @Override
    public void onPhotoClick(int position) {
        if (userInfo == null) {
            return;
        }

        // Copied into an ArrayList for the launch call, so the viewer does not hold the user
        // info's list.
        ArrayList<UserPhoto> photos = new ArrayList<>(userInfo.getPrivatePhoto());
        ShowPhotoActivity.launch(context, position, photos, AuthModel.get().getCurrentUid());
    }

    @Override
    public void onAddClick() {
        showPhotoActionDialog();
    }

    @Override
    public void onPhotoDelete(int position) {
        UserInfo userInfo = this.userInfo;
        if (userInfo == null) {
            return;
        }

        // The live list; DeletePhotoConfirmListener removes from it by this position if the delete
        // succeeds.
        List<UserPhoto> photos = userInfo.getPrivatePhoto();
        final UserPhoto photo = photos.get(position);

        getDialogManager().showOkCancelDialog(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_6e3451ee0bdf56f6a65cf5bac66854e7),
                AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_4728087a7c438a9dec52b103c992682a),
                AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_38cf16f2204ffab8a6e0187070558721),
                AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_625fb26b4b3340f7872b411f401e754c),
                new DeletePhotoConfirmListener(this, photo, photos, position));
    }

    /**
     * Used as the success callback of the picker helper. Success only marks the result as changed
     * and dismisses the dialog; the grid is not refreshed here.
     */
    public void uploadPhoto(String photo) {
        UserModel.get().requestAddPhoto(photo).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BeanObserver<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo info) {
                        changed = true;
                        getDialogManager().dismissDialog();
                    }

                    @Override
                    public void onErrorMsg(String e) {
                        toast(e);
                        getDialogManager().dismissDialog();
                    }
                });
    }

    /**
     * A CancellationException closes the dialog without a toast; every other error also shows a
     * failure message.
     */
    public void onUploadError(Throwable throwable) {
        getDialogManager().dismissDialog();
        if (!(throwable instanceof CancellationException)) {
            toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_c98add69ee672e0fbcb174396d92cecf));
        }
    }

    @Override
    protected void onLeftClickListener() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The result is always RESULT_OK; callers read the "isChanged" extra to learn whether an
        // upload succeeded.
        Intent intent = new Intent();
        intent.putExtra("isChanged", changed);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ivBack) {
            onBackPressed();
        } else if (i == R.id.tvRight) {
            // The adapter is only set in onCreate, so this check covers clicks before it exists.
            if (photoAdapter != null) {
                photoAdapter.setEditMode(!editMode);
            }
            editMode = !editMode;
            rightView.setText(editMode ? R.string.complete : com.netease.nim.uikit.R.string.edit);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_photos_modify);
        initView();

        // Starts empty; photos arrive with the first updateUserInfo call.
        photoAdapter = new UserPhotoAdapter2(this, new ArrayList<>(), this);

        gridView.setAdapter(photoAdapter);

        // Registered last, because updateUserInfo touches the adapter and views created above.
        UserInfoUiMgr.get().register(this, this::updateUserInfo);
    }
}
