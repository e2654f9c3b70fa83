/*
 * Screen that edits an existing album's name, description, cover and open flag, filled in from
 * intent extras. ButterKnife injects the views in onCreate, and then initView reads the extras and
 * attaches the text watcher and switch listener. Tapping the cover offers camera or gallery. After
 * a permission check, the helper uploads the image and calls onPhotoSelected or onPhotoError. Save
 * checks the name, shows a progress dialog and calls the presenter's editAlbum; onAlbumEdited or
 * onAlbumEditFailed then closes that dialog.
 */
package com.solnobex.android.asmr.audio.record.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.audio.record.presenter.EditAudioListPresenter;
import com.dratavan.erban.PictureSelectorHelper;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.home.bean.HomeAlbumInfo;
import com.dratavan.xchat_android_library.utils.SimpleTextWatcher;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.widget.IOSSwitchView;

import event.AlbumEditEvent;

import org.greenrobot.eventbus.EventBus;

import permission.callback.PermissionCallback;

import app.callback.HomeAlbumItemListener;

import app.media.PermissionUtils;

import ui.dialog.DialogButton;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

@CreatePresenter(EditAudioListPresenter.class)
public class EditAlbumInfoActivity extends BaseMvpActivity<HomeAlbumItemListener, EditAudioListPresenter>
        implements HomeAlbumItemListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.switch_open)
    IOSSwitchView switchOpen;
    @BindView(R.id.cl_cover)
    ConstraintLayout clCover;
    @BindView(R.id.img_del)
    ImageView imgDel;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.img_cover)
    RoundedImageView imgCover;
    private boolean albumOpen = true;
    private long albumId;
    /**
     * Limit used only for the remaining-count label, which is clamped at 0. Nothing in this class
     * shortens the text itself.
     */
    private final int maxContentLength = 60;
    private String coverPath;

    /**
     * Recomputes both helpers from the current text. The remaining description count is clamped at
     * 0, so 45 characters shows 15 and 70 shows 0. The clear button is visible only while the name
     * is non-empty.
     */
    private void refreshInputCounters() {
        if (null != etContent.getText()) {
            int remain = maxContentLength - etContent.getText().toString().length();
            if (remain > 0) {
                tvNumber.setText(String.valueOf(remain));
            } else {
                tvNumber.setText("0");
            }
        }
        if (null != etName.getText()) {
            int length = etName.getText().toString().length();
            if (length > 0) {
                imgDel.setVisibility(View.VISIBLE);
            } else {
                imgDel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shared by both edit fields, so a change to either one refreshes the counter and the clear
     * button together.
     */
    private TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            refreshInputCounters();
        }
    };

    /**
     * Gallery path: storage permissions are checked first, and the progress dialog is shown only
     * once they are granted. It stays up until onPhotoSelected or onPhotoError runs.
     */
    private void pickLocalPhoto() {
        checkPermission(new PermissionCallback() {
            @Override
            public void superPermission() {
                getDialogManager().showProgressDialog(EditAlbumInfoActivity.this);
                PictureSelectorHelper.openGalleryAndUpload(EditAlbumInfoActivity.this, EditAlbumInfoActivity.this::onPhotoSelected,
                        EditAlbumInfoActivity.this::onPhotoError, 1);
            }
        }, R.string.ask_camera, PermissionUtils.getStoragePermissions());
    }

    /**
     * Camera path, with the same flow as pickLocalPhoto but using the camera permissions.
     */
    private void takePhoto() {
        checkPermission(new PermissionCallback() {
            @Override
            public void superPermission() {
                getDialogManager().showProgressDialog(EditAlbumInfoActivity.this);
                PictureSelectorHelper.takePhotoAndUpload(EditAlbumInfoActivity.this, EditAlbumInfoActivity.this::onPhotoSelected,
                        EditAlbumInfoActivity.this::onPhotoError);
            }
        }, R.string.ask_camera, PermissionUtils.getCameraPermissions());
    }

    /**
     * Always closes the dialog. A CancellationException ends silently, and any other error also
     * shows a failure toast.
     */
    public void onPhotoError(Throwable error) {
        this.getDialogManager().dismissDialog();
        if (!(error instanceof CancellationException)) {
            this.toast(AppContextHolder.getContext().getString(R.string.md5_54e5de428ca9d59119d4624706215a4d));
        }
    }

    /**
     * This is the only place coverPath is set. If no new photo is chosen it stays null, and
     * editAlbum receives null. The "album_cover" URL is displayed but never copied here.
     */
    public void onPhotoSelected(String path) {
        this.getDialogManager().dismissDialog();
        coverPath = path;
        ImageLoadUtils.loadImage(path, imgCover);
    }

    private void setOpenStatus(boolean b) {
        this.albumOpen = b;
    }

    private void initView() {
        Intent intent = getIntent();
        String albumName = intent.getStringExtra("album_name");
        // Defaults to 0 when the extra is missing, and that value goes to editAlbum unchanged.
        albumId = intent.getLongExtra("album_id", 0);
        String content = intent.getStringExtra("album_content");
        String cover = intent.getStringExtra("album_cover");
        // Defaults to false, unlike the field's initial true, so a missing extra shows the album
        // as not open.
        albumOpen = intent.getBooleanExtra("album_status", false);
        // The watchers are added before the setText calls below, so a prefilled name triggers the
        // watcher and shows the clear button.
        etName.addTextChangedListener(textWatcher);
        etContent.addTextChangedListener(textWatcher);
        switchOpen.setOn(albumOpen);
        switchOpen.setOnSwitchStateChangeListener(this::setOpenStatus);
        if (!TextUtils.isEmpty(albumName)) {
            etName.setText(albumName);
        }
        if (!TextUtils.isEmpty(cover)) {
            ImageLoadUtils.loadImageWithDefault(cover, imgCover, R.drawable.icon_audio_list_default);
        } else {
            ImageLoadUtils.loadDefaultImage(imgCover, R.drawable.icon_audio_list_default);
        }
        // Uses the same clamped count as refreshInputCounters. With no content, the full 60 is
        // shown.
        if (!TextUtils.isEmpty(content)) {
            etContent.setText(content);
            int remain = maxContentLength - content.length();
            if (remain > 0) {
                tvNumber.setText(String.valueOf(remain));
            } else {
                tvNumber.setText("0");
            }
        } else {
            tvNumber.setText(String.valueOf(maxContentLength));
        }
    }

    @OnClick({R.id.iv_back, R.id.cl_cover, R.id.tv_save, R.id.img_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;

            // Popup with two choices, each running the matching permission-checked capture method.
            case R.id.cl_cover: {
                DialogButton takeButton = new DialogButton(getString(R.string.photo_upload), this::takePhoto);
                DialogButton pickButton = new DialogButton(getString(R.string.local_photo), this::pickLocalPhoto);
                List<DialogButton> buttonList = new ArrayList<>();
                buttonList.add(takeButton);
                buttonList.add(pickButton);
                this.getDialogManager().showCommonPopupDialog(buttonList, this.getString(R.string.cancel), false);
            }
            break;

            // Clearing the name fires the watcher, which then hides this button.
            case R.id.img_del:
                if (null != etName) {
                    etName.setText("");
                }
                break;

            case R.id.tv_save: {
                // Blank names, including names of only spaces, get a toast and no request is sent.
                if (null == etName.getText() || TextUtils.isEmpty(etName.getText().toString().trim())) {
                    ToastUtils.show(getString(R.string.empty_name_tips));
                    return;
                }
                this.getDialogManager().showProgressDialog(this);
                // Content stays null when the field is empty. Non-empty text is trimmed, so text
                // of only spaces is sent as "" rather than null.
                String content = null;
                if (null != etContent.getText() && !TextUtils.isEmpty(etContent.getText().toString())) {
                    content = etContent.getText().toString().trim();
                }
                getMvpPresenter().editAlbum(etName.getText().toString().trim(),
                        albumId,
                        content,
                        coverPath,
                        albumOpen
                );
            }
            break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_edit);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getDialogManager().dismissDialog();
    }

    @Override
    public void onAlbumEdited(HomeAlbumInfo info) {
        // Posted before the screen finishes, so listeners of AlbumEditEvent can reload the album.
        EventBus.getDefault().post(new AlbumEditEvent());
        this.getDialogManager().dismissDialog();
        this.finish();
    }

    @Override
    public void onAlbumEditFailed(String error) {
        this.getDialogManager().dismissDialog();
        ToastUtils.show(error);
    }
}
