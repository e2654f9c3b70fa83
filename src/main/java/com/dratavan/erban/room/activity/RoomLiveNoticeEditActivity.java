/*
 * Edits a room's live-broadcast notice. It seeds the cover, title, program type and notice time
 * from the temporary room held by AvRoomDataManager, lets the user change each one, and hands all
 * four values to the presenter on save. Cover images arrive through the picture helper's success
 * and error callbacks. The program type can be picked either in the horizontal strip or in a
 * dialog built from the same adapter data, and the time comes from a picker that refuses past
 * moments. The presenter answers through showProgramTypes, showToast and showEmptyState, and a
 * RoomNoticeEditCloseEvent on the event bus finishes the screen.
 */
package com.dratavan.erban.room.activity;

import app.room.callback.RoomProgramTypeCallback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jzxiang.pickerview.data.Type;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.PictureSelectorHelper;
import com.dratavan.erban.avroom.activity.RoomTitleEditActivity;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.TitleBar;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.room.adapter.RoomProgramTypeAdapter;
import com.dratavan.erban.room.dialog.TimePickerDialog;
import com.dratavan.erban.room.presenter.RoomLiveNoticeEditPresenter;
import com.dratavan.erban.room.widget.RoomProgramTypeDialog;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.erban.ui.widget.LinearLayoutManagerWrapper;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.RoomProgramTypeInfo;
import com.dratavan.xchat_android_core.room.event.RoomNoticeEditCloseEvent;
import com.dratavan.xchat_android_library.utils.SimpleTextWatcher;
import com.dratavan.xchat_android_library.utils.TimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;

import org.greenrobot.eventbus.ThreadMode;

import permission.callback.PermissionCallback;

import ui.dialog.DialogButton;

import app.media.PermissionUtils;

import screen.ScreenUtils;

@CreatePresenter(RoomLiveNoticeEditPresenter.class)
public class RoomLiveNoticeEditActivity extends BaseMvpActivity<RoomProgramTypeCallback, RoomLiveNoticeEditPresenter>
        implements RoomProgramTypeCallback, TimePickerDialog.OnTimeSelectListener, RoomProgramTypeDialog.SelectListener {

    @BindView(R.id.riv_cover)
    ImageView coverView;
    @BindView(R.id.acet_room_name)
    EditText roomNameEditText;
    @BindView(R.id.labels_type)
    RecyclerView labelsView;
    @BindView(R.id.acet_room_notice_time)
    EditText roomNoticeTimeEditText;

    /**
     * Epoch milliseconds of the planned broadcast; it starts from the room's stored value and is
     * replaced only by a picked time that is not in the past.
     */
    private long noticeTime;
    private RoomInfo roomInfo;
    private String roomTitle;
    /**
     * Kept as text because it is passed as-is to saveNotice; it is built from the room's tag id in
     * onCreate and from the selected adapter item afterwards.
     */
    private String programTypeId;
    /**
     * Holds the room avatar at first and is replaced by the uploaded image URL once an upload
     * succeeds.
     */
    private String coverUrl;
    private RoomProgramTypeAdapter programTypeAdapter;
    private RoomProgramTypeDialog programTypeDialog;
    private TimePickerDialog timePickerDialog;
    /**
     * Template handed to TimeUtils.formatTimeTemplate both for the stored notice time and for each
     * newly picked time, so the field always shows one format.
     */
    private String timeFormat = "year.mon.day  hour:min";

    public static void start(Context context) {
        Intent intent = new Intent(context, RoomLiveNoticeEditActivity.class);
        context.startActivity(intent);
    }

    /**
     * show cover select dialog
     */
    private void showCoverSourceDialog() {
        // The first button runs openGallery and the second runs openCamera; the popup also offers
        // a cancel entry.
        DialogButton photoButton = new DialogButton(getString(R.string.photo_upload), this::openGallery);
        DialogButton localButton = new DialogButton(getString(R.string.local_photo), this::openCamera);
        List<DialogButton> buttons = new ArrayList<>();
        buttons.add(photoButton);
        buttons.add(localButton);
        getDialogManager().showCommonPopupDialog(buttons, getString(R.string.cancel), false);
    }

    /**
     * Asks for camera permissions and, once they are granted, shows a progress dialog and starts
     * the helper's take-photo-and-upload flow; onImageSelected or onImageError later closes that
     * dialog.
     */
    private void openGallery() {
        PermissionCallback permission = new PermissionCallback() {
            @Override
            public void superPermission() {
                getDialogManager().showProgressDialog(RoomLiveNoticeEditActivity.this);
                PictureSelectorHelper.takePhotoAndUpload(RoomLiveNoticeEditActivity.this,
                        RoomLiveNoticeEditActivity.this::onImageSelected, RoomLiveNoticeEditActivity.this::onImageError);
            }
        };
        checkPermission(permission, R.string.ask_camera, PermissionUtils.getCameraPermissions());
    }

    /**
     * Follows the same pattern as openGallery but asks for storage permissions and opens the
     * helper's gallery-and-upload flow, passing 1 as the last argument.
     */
    private void openCamera() {
        PermissionCallback permission = new PermissionCallback() {
            @Override
            public void superPermission() {
                getDialogManager().showProgressDialog(RoomLiveNoticeEditActivity.this);
                PictureSelectorHelper.openGalleryAndUpload(RoomLiveNoticeEditActivity.this,
                        RoomLiveNoticeEditActivity.this::onImageSelected, RoomLiveNoticeEditActivity.this::onImageError, 1);
            }
        };
        checkPermission(permission, R.string.ask_camera, PermissionUtils.getStoragePermissions());
    }

    /**
     * Success callback of both upload flows: it stores the URL that saveNotice will send, closes
     * the progress dialog and previews the image.
     */
    public void onImageSelected(String url) {
        coverUrl = url;
        getDialogManager().dismissDialog();
        ImageLoadUtils.loadImage(url, coverView);
    }

    public void onImageError(Throwable throwable) {
        getDialogManager().dismissDialog();
        // A CancellationException is treated as a cancelled pick, so only the progress dialog is
        // closed and no toast appears; any other error shows a toast text from the picture
        // library's resources.
        if (!(throwable instanceof CancellationException)) {
            toast(AppContextHolder.getContext()
                    .getString(com.luck.picture.lib.R.string.md5_54e5de428ca9d59119d4624706215a4d));
        }
    }

    /**
     * Both dismiss helpers accept a dialog that was never created or is already hidden, so they
     * can run before each rebuild and again in onDestroy.
     */
    private void dismissProgramTypeDialog() {
        if (programTypeDialog != null && programTypeDialog.isShowing()) {
            programTypeDialog.dismiss();
        }
    }

    private void dismissTimePickerDialog() {
        if (timePickerDialog != null && timePickerDialog.isShowing()) {
            timePickerDialog.dismiss();
        }
    }

    public void showProgramTypeDialog() {
        // The adapter is still null when onCreate returned early for lack of a temporary room, so
        // there is nothing to list.
        if (programTypeAdapter == null) {
            return;
        }
        RoomProgramTypeDialog.Builder builder = new RoomProgramTypeDialog.Builder()
                .setData(programTypeAdapter.getData())
                .setTitleStringId(R.string.title_room_notice_program_type);

        // Any earlier instance is closed first so that repeated taps never leave two dialogs open;
        // the new dialog reports its pick through onSelected.
        dismissProgramTypeDialog();
        programTypeDialog = builder.create(context);
        programTypeDialog.setListener(this);
        programTypeDialog.show();
    }

    private void onProgramTypeItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectProgramType(position);
    }

    /**
     * The time field takes no typed input, so gaining focus is one of two ways, besides a click,
     * to open the picker.
     */
    private void onTimeFieldFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            showTimePicker();
        }
    }

    private void showTimePicker() {
        // The picker always starts at the current moment rather than at the saved notice time.
        TimePickerDialog.Builder builder = new TimePickerDialog.Builder()
                .setPickerType(Type.ALL)
                .setTitle(getString(R.string.title_room_notice_live_time))
                .setMode(getResources().getColor(R.color.line_color))
                .setMinYear(ContextCompat.getColor(this, com.jzxiang.pickerview.R.color.timetimepicker_default_text_color))
                .setMaxYear(ContextCompat.getColor(this, R.color.color_1a1a1a))
                .setInitialMillis(System.currentTimeMillis())
                .setWeekMode(false);

        // The old picker is dismissed before a new one is built, so a focus change followed by a
        // click on the time field shows one picker, not two.
        dismissTimePickerDialog();
        timePickerDialog = builder.build(this);
        timePickerDialog.setOnTimeSelectListener(this);
        timePickerDialog.show();
    }

    @Override
    public void onTimeSelected(long millis, String date, String time) {
        // Past times are refused with a toast and leave both noticeTime and the field unchanged.
        // For example, a pick one hour before now is rejected, while a pick one hour ahead is
        // formatted into the field and stored.
        if (millis < System.currentTimeMillis()) {
            toast(R.string.toast_live_time_wrong);
        } else {
            roomNoticeTimeEditText.setText(TimeUtils.formatTimeTemplate(millis, timeFormat));
            noticeTime = millis;
        }
    }

    /**
     * Shared by the strip's item click, the dialog's onSelected and the initial match in
     * showProgramTypes. It highlights the item, scrolls the strip so the item is visible, and
     * takes the item's id as the program type to save.
     */
    private void selectProgramType(int position) {
        programTypeAdapter.setSelectedPosition(position);
        labelsView.scrollToPosition(position);
        programTypeId = String.valueOf(programTypeAdapter.getItem(position).getId());
    }

    /**
     * close activity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseEvent(RoomNoticeEditCloseEvent event) {
        // Delivered on the main thread; the subscription exists only after the registration at the
        // end of onCreate.
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_live_notice_edit);
        initTitleBar(R.string.title_edit_room_notice);
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.action_edit_room_announcement)) {
            @Override
            public void performAction(View view) {
                // The introduction is read from the temporary room at click time, not cached in
                // this activity.
                RoomTitleEditActivity.startWithFlag(RoomLiveNoticeEditActivity.this,
                        AvRoomDataManager.get().getTempRoom().getIntroduction(), true);
            }
        });

        roomInfo = AvRoomDataManager.get().getTempRoom();
        // Without a temporary room the screen stays unfilled: the adapter, the listeners, the tag
        // request and the event-bus registration below are all skipped.
        if (roomInfo == null) {
            return;
        }
        ImageLoadUtils.loadBannerRoundBackgroundWithRadius(roomInfo.getAvatar(),
                coverView, ScreenUtils.dpToPx(this, 10.0));
        roomNameEditText.setText(roomInfo.getTitle());
        coverUrl = roomInfo.getAvatar();
        // The name text is set before the watcher is attached, so roomTitle is assigned directly
        // here rather than through the watcher.
        roomTitle = roomInfo.getTitle();
        // Until the tag list arrives and a match is selected, the type to save is simply the
        // room's own tag id as text.
        programTypeId = String.valueOf(roomInfo.getTagId());
        noticeTime = roomInfo.getNoticeTime();
        roomNoticeTimeEditText.setText(TimeUtils.formatTimeTemplate(noticeTime, timeFormat));

        programTypeAdapter = new RoomProgramTypeAdapter();
        // Only taps on the tv_type child are forwarded, and they reach selectProgramType through
        // onProgramTypeItemClick.
        programTypeAdapter.addChildClickViewIds(R.id.tv_type);
        programTypeAdapter.setOnItemChildClickListener((adapter, view, position) -> RoomLiveNoticeEditActivity.this.onProgramTypeItemClick(adapter, view, position));
        // TYPE_NULL keeps the soft keyboard away, so the field acts only as a trigger for the time
        // picker.
        roomNoticeTimeEditText.setInputType(InputType.TYPE_NULL);
        labelsView.setAdapter(programTypeAdapter);
        labelsView.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManagerWrapper.HORIZONTAL, false));
        labelsView.setHorizontalFadingEdgeEnabled(true);
        labelsView.setFadingEdgeLength(20);

        RoomInfo currentRoomInfo = AvRoomDataManager.get().getCurrentRoom();
        // The tag list depends on the type of the room currently entered, and 0 is used when there
        // is none.
        int type = currentRoomInfo != null ? currentRoomInfo.getType() : 0;
        getMvpPresenter().loadTags(type);

        roomNoticeTimeEditText.setOnFocusChangeListener(this::onTimeFieldFocusChanged);

        roomNameEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                roomTitle = String.valueOf(s);
            }
        });

        // Registered last, and only when a temporary room exists, so that onCloseEvent can finish
        // the screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Closes the progress dialog and both pickers so that none of them outlives the activity's
        // window.
        getDialogManager().dismissDialog();
        dismissProgramTypeDialog();
        dismissTimePickerDialog();
        super.onDestroy();
        // Unregistering stops further close events from reaching this finished activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.riv_cover, R.id.tv_program_type_more, R.id.acet_room_notice_time, R.id.iv_room_notice_save_notice, R.id.iv_room_notice_start_live, R.id.iv_room_notice_rules})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.riv_cover:
                showCoverSourceDialog();
                break;
            case R.id.tv_program_type_more:
                showProgramTypeDialog();
                break;
            case R.id.acet_room_notice_time:
                showTimePicker();
                break;
            case R.id.iv_room_notice_save_notice:
                // The progress dialog stays open until the presenter answers through showToast or
                // showEmptyState, and both of those dismiss it.
                getDialogManager().showProgressDialog(this);
                getMvpPresenter().saveNotice(coverUrl, roomTitle, programTypeId, noticeTime);
                break;
            case R.id.iv_room_notice_start_live:
                handleEnterRoom(AuthModel.get().getCurrentUid());
                break;
            case R.id.iv_room_notice_rules:
                CommonWebViewActivity.start(this, UriProvider.getRoomLiveNoticeRulesUrl());
                break;
        }
    }

    @Override
    public void onSelected(int position) {
        selectProgramType(position);
    }

    @Override
    public void showToast(String msg) {
        getDialogManager().dismissDialog();
        toast(msg);
    }

    @Override
    public void showProgramTypes(List<RoomProgramTypeInfo> programTypeInfoList) {
        programTypeAdapter.setList(programTypeInfoList);
        // Selects every item whose id equals the room's tag id, so with duplicates the last match
        // wins; with no match nothing is highlighted and programTypeId keeps its value from
        // onCreate. roomInfo is non-null here because loadTags is requested only after the null
        // check in onCreate.
        for (RoomProgramTypeInfo programTypeInfo : programTypeInfoList) {
            if (Objects.equals(roomInfo.getTagId(), programTypeInfo.getId())) {
                selectProgramType(programTypeAdapter.getItemPosition(programTypeInfo));
            }
        }
    }

    @Override
    public void showEmptyState() {
        getDialogManager().dismissDialog();
        // Besides closing the progress dialog, this clears the temporary room in AvRoomDataManager
        // before finishing, so later reads of it no longer see the data edited here.
        AvRoomDataManager.get().setTempRoom(null);
        finish();
    }
}
