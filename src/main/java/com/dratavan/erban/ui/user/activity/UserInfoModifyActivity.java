/*
 * Lets the signed-in user view and edit their own profile: avatar, nickname, birthday, gender,
 * signature, private photos and voice. Signature, photos and voice are edited on other screens.
 * onCreate inflates the view binding, prepares a default date picker, registers bindUserInfo with
 * UserInfoUiMgr, and after a 300 ms delay asks UserModel to refresh the current user. Each edit
 * made here sends a new UserInfo that holds only the current uid and the changed field through
 * requestUpdateUserInfo, and the subscription ends when the activity is destroyed. Click listeners
 * are attached only inside bindUserInfo. Gender can be changed only while the user info's update
 * flag allows it, and each change first goes through a confirmation dialog.
 */
package com.dratavan.erban.ui.user.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.databinding.ActivityEditUserInfoBinding;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.erban.PictureSelectorHelper;
import com.dratavan.erban.avroom.widget.BaseInputDialog;
import com.dratavan.erban.avroom.widget.InputDialogActions;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.erban.ui.utils.ImageLoader;
import com.dratavan.erban.utils.NickFormatUtil;
import com.dratavan.erban.utils.SpanTextBuilder;
import com.dratavan.erban.utils.SpanUtils;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.user.UserInfoUiMgr;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.bean.UserPhoto;
import com.dratavan.xchat_android_core.utils.StarUtils;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.utils.TimeUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;

import ui.dialog.DialogButton;
import app.media.PermissionUtils;
import permission.callback.PermissionCallback;
import scheduler.SchedulerProvider;

public class UserInfoModifyActivity extends BaseActivity implements TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener, View.OnClickListener {

    private ActivityEditUserInfoBinding binding;
    /**
     * This is null until bindUserInfo or a successful save sets it. The birthday, photo and gender
     * handlers check it before use.
     */
    private UserInfo userInfo;

    private DatePickerDialog birthPicker;

    /**
     * This is set when the avatar chooser opens. onAvatarSelected ignores any result that arrives
     * while it is false.
     */
    private boolean avatarPickPending = false;

    // Used by the gender change confirmation listener
    public static void changeGender(UserInfoModifyActivity activity, int gender) {
        activity.updateGender(gender);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditUserInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initTitleBar(getString(R.string.label_title_modify_info), false, false);
        init();
        // 获取用户信息
        UserInfoUiMgr.get().register(this, userInfo -> UserInfoModifyActivity.this.bindUserInfo(userInfo));
        // The refresh waits 300 ms on the main thread, and its result is discarded because
        // subscribe has no handlers. Binding to DESTROY cancels it if the screen closes within
        // that delay.
        Single.timer(300, TimeUnit.MILLISECONDS, SchedulerProvider.mainThread())
                .flatMap(aLong -> refreshUserInfo(aLong))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the listener stops the dialog from calling onDateSet on a destroyed activity.
        if (birthPicker != null) {
            birthPicker.setOnDateSetListener(null);
        }
        getDialogManager().dismissDialog();
    }

    /**
     * Only a failure is reported. On success this method does nothing.
     */
    private void onBirthUpdated(UserInfo userInfo, Throwable throwable) throws Throwable {
        if (throwable != null) {
            toast(throwable.getMessage());
        }
    }

    /**
     * This asks for storage permissions, then opens the gallery with cropping. The progress dialog
     * shown first is dismissed later by onAvatarUpdated or onPickError.
     */
    private void pickPhotoFromCamera() {
        checkPermission(new PermissionCallback() {
            @Override
            public void superPermission() {
                getDialogManager().showProgressDialog(UserInfoModifyActivity.this);
                PictureSelectorHelper.openGalleryAndUploadWithCrop(
                        UserInfoModifyActivity.this,
                        UserInfoModifyActivity.this::onAvatarSelected,
                        UserInfoModifyActivity.this::onPickError,
                        1,
                        false);
            }
        }, R.string.ask_camera, PermissionUtils.getStoragePermissions());
    }

    /**
     * This asks for camera permissions, then takes a photo with cropping. It uses the same success
     * and error callbacks as pickPhotoFromCamera.
     */
    private void pickPhotoFromAlbum() {
        checkPermission(new PermissionCallback() {
            @Override
            public void superPermission() {
                getDialogManager().showProgressDialog(UserInfoModifyActivity.this);
                PictureSelectorHelper
                        .takePhotoAndUploadWithCrop(
                                UserInfoModifyActivity.this,
                                UserInfoModifyActivity.this::onAvatarSelected,
                                UserInfoModifyActivity.this::onPickError,
                                true);
            }
        }, R.string.ask_camera, PermissionUtils.getCameraPermissions());
    }

    /**
     * Up to three thumbnails fill the fixed slots, and photos beyond the third are not shown. For
     * example, two photos make slots 0 and 1 visible, hide slot 2, and hide the empty-state text.
     * A null or empty list hides all three slots and shows the empty-state text.
     */
    private void showPrivatePhotos(List<UserPhoto> photos) {
        if (photos != null && photos.size() > 0) {
            binding.photoValue.setVisibility(View.GONE);

            List<RoundedImageView> list = new ArrayList<>();
            list.add(binding.photoSlot0);
            list.add(binding.photoSlot1);
            list.add(binding.photoSlot2);

            for (int i = 0; i < list.size(); i++) {
                RoundedImageView slot = list.get(i);
                if (photos.size() > i) {
                    ImageLoader.loadThumbnail(slot, photos.get(i).getPhotoUrl(), R.drawable.icon_modify_photo_0);
                    slot.setVisibility(View.VISIBLE);
                } else {
                    slot.setVisibility(View.GONE);
                }
            }
        } else {
            binding.photoSlot0.setVisibility(View.GONE);
            binding.photoSlot1.setVisibility(View.GONE);
            binding.photoSlot2.setVisibility(View.GONE);
            binding.photoValue.setVisibility(View.VISIBLE);
        }
    }

    private void bindUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            // Updates for any uid other than the logged-in user are ignored, so this screen only
            // ever shows the current user's data.
            if (userInfo.getUid() != AuthModel.get().getCurrentUid()) {
                return;
            }
            this.userInfo = userInfo;
            ImageLoader.loadCoverWithAnimFlag(binding.avatar, userInfo.getAvatar(), userInfo.hasDynamicAvatar());
            // The birthday is shown as year-month-day followed by two spaces and the constellation
            // derived from the same timestamp.
            String month = TimeUtil.getDateTimeString(userInfo.getBirth(), "MM-dd");
            String year = TimeUtil.getDateTimeString(userInfo.getBirth(), "yyyy");
            SpanTextBuilder builder = new SpanTextBuilder();
            builder.append(year)
                    .append("-")
                    .append(month)
                    .append("  ")
                    .append(StarUtils.getConstellation(new Date(userInfo.getBirth())));
            binding.birthdayValue.setText(builder.build());
            binding.nickValue.setText(NickFormatUtil.formatNick(userInfo.getNick()));
            binding.idValue.setText("ID: " + userInfo.getErbanNo());
            showUserDesc(userInfo.getUserDesc());
            // A gender value of 1 picks the male icon and label. Any other value picks the female
            // ones.
            binding.genderIcon.setImageResource(userInfo.getGender() == 1 ? R.drawable.ic_male : R.drawable.ic_female);
            binding.genderValue.setText(userInfo.getGender() == 1 ? AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_36a4908a557796858a347c063a73ce60) : AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_87c835a6b1749374a7524a596087b296));
            // When the flag is set, the edit icon becomes tappable and the title gains a smaller
            // grey hint. Otherwise the icon is disabled and made invisible, and the title shows
            // only the label.
            if (userInfo.isGenderUpdateFlag()) {
                binding.genderMoreIcon.setEnabled(true);
                binding.genderMoreIcon.setOnClickListener(this);
                SpanUtils.with(binding.genderTitle)
                        .append(getString(R.string.gender))
                        .setFontSize(getResources().getDimensionPixelSize(com.example.resource.R.dimen.sp_15))
                        .setForegroundColor(ContextCompat.getColor(this, R.color.color_1a1a1a_deffffff))
                        .appendSpace(DensityUtils.dpToPx(8.0F))
                        .append(getString(R.string.gender_can_only_be_modified_once))
                        .setFontSize(getResources().getDimensionPixelSize(com.example.resource.R.dimen.sp_12))
                        .setForegroundColor(ContextCompat.getColor(this, R.color.color_b2b2b2_7affffff))
                        .create();
            } else {
                binding.genderMoreIcon.setEnabled(false);
                SpanUtils.with(binding.genderTitle)
                        .append(getString(R.string.gender))
                        .setFontSize(getResources().getDimensionPixelSize(com.example.resource.R.dimen.sp_15))
                        .setForegroundColor(ContextCompat.getColor(this, R.color.color_1a1a1a_deffffff))
                        .create();
                binding.genderMoreIcon.setVisibility(View.INVISIBLE);
            }
            // These listeners exist only after the first successful bind, so taps before user info
            // arrives do nothing.
            binding.avatar.setOnClickListener(this);
            binding.nickMoreIcon.setOnClickListener(this);
            binding.birthdayMoreIcon.setOnClickListener(this);
            binding.signMoreIcon.setOnClickListener(this);
            binding.photoMoreView.setOnClickListener(this);
            binding.voiceMoreIcon.setOnClickListener(this);
            showPrivatePhotos(userInfo.getPrivatePhoto());
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // The picker's month is zero-based, so it is shifted to 1..12. Month and day are then
        // padded to two digits; for example, month 0 and day 5 become "01" and "05".
        month = month + 1;
        String m = month < 10 ? ("0" + month) : String.valueOf(month);
        String d = day < 10 ? ("0" + day) : String.valueOf(day);
        String birthStr = year + "-" + m + "-" + d;
        UserInfo userInfo = new UserInfo();
        userInfo.setUid(AuthModel.get().getCurrentUid());
        userInfo.setBirthStr(birthStr);
        UserModel.get().requestUpdateUserInfo(userInfo)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe((userInfo1, throwable) -> onBirthUpdated(userInfo1, throwable));
    }

    /**
     * Left empty. Only the date picker is used on this screen.
     */
    @Override
    public void onTimeSet(RadialPickerLayout radialPickerLayout, int i, int i1) {

    }

    @SuppressLint("CheckResult")
    public void onAvatarSelected(String uploadPhotoName) {
        if (!avatarPickPending) {
            return;
        }
        UserInfo userInfo = new UserInfo();
        userInfo.setUid(AuthModel.get().getCurrentUid());
        userInfo.setAvatar(uploadPhotoName);
        UserModel.get().requestUpdateUserInfo(userInfo)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe((userInfo1, throwable) -> onAvatarUpdated(userInfo1, throwable));
    }

    private void onAvatarUpdated(UserInfo userInfo, Throwable throwable) throws Throwable {
        // This closes the progress dialog opened before the picker, whether the update succeeded
        // or failed.
        getDialogManager().dismissDialog();
        if (throwable != null) {
            toast(throwable.getMessage());
        }
    }

    public void onPickError(Throwable throwable) {
        getDialogManager().dismissDialog();
        // A cancelled pick only closes the progress dialog. Any other error also shows a toast.
        if (!(throwable instanceof CancellationException))
            toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_54e5de428ca9d59119d4624706215a4d));
    }

    /**
     * Each branch is a separate if, and each one compares the clicked view with one binding view.
     */
    @Override
    public void onClick(View v) {
        if (v == binding.avatar) {
            DialogButton buttonFirst = new DialogButton(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_5a66cc5bd541c0d86e05618c70464e94), () -> pickPhotoFromAlbum());
            DialogButton buttonSecond = new DialogButton(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_f1c3f1ce8af83d06975ccef4f3d65fd4), () -> pickPhotoFromCamera());
            List<DialogButton> buttonList = new ArrayList<>();
            // The button that runs pickPhotoFromCamera is listed before the one that runs
            // pickPhotoFromAlbum.
            buttonList.add(buttonSecond);
            buttonList.add(buttonFirst);
            getDialogManager().showCommonPopupDialog(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_85c71a9bf0f2e4cde76824776f90a9c6), buttonList, AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_625fb26b4b3340f7872b411f401e754c), false);
            avatarPickPending = true;
        }
        if (v == binding.nickMoreIcon) {
            BaseInputDialog dialog = new BaseInputDialog(context, 5, userInfo.getNick());
            dialog.setInputCallback(new BaseInputDialog.InputCallback() {
                @Override
                @SuppressLint("CheckResult")
                public void onNicknameChanged(String nickname) {
                    // The nickname label changes before the server answers. The result then goes
                    // through saveUserInfo with isGenderModify false, so on success only userInfo
                    // and the success toast are updated.
                    getDialogManager().showProgressDialog(UserInfoModifyActivity.this, AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_0da945b055d0f3a052fe7e4ae418304c));
                    binding.nickValue.setText(nickname);
                    UserInfo userInfo = new UserInfo();
                    userInfo.setUid(AuthModel.get().getCurrentUid());
                    userInfo.setNick(nickname);
                    saveUserInfo(userInfo, false);
                }

                @Override
                public void onGroupNameChanged(String text) {
                    // The remaining callbacks just forward this callback and the text to
                    // InputDialogActions.
                    InputDialogActions.onTextChanged(this, text);
                }

                @Override
                public void onPasswordChanged(String text) {
                    InputDialogActions.onDismiss(this, text);
                }

                @Override
                public void onTopicChanged(String text) {
                    InputDialogActions.onShow(this, text);
                }

                @Override
                public boolean validate(String nickname) {
                    return InputDialogActions.validate(this, nickname);
                }

                @Override
                public void onRoomNameChanged(String text) {
                    InputDialogActions.onClear(this, text);
                }

                @Override
                public void onPartyNameChanged(String text) {
                    InputDialogActions.onInputError(this, text);
                }
            });
            dialog.show();
        }
        if (v == binding.birthdayMoreIcon) {
            if (userInfo != null) {
                // The picker opens on the stored birthday, with the month reduced by one to the
                // picker's zero-based month. It replaces the default picker created in init.
                birthPicker = DatePickerDialog.newInstance(UserInfoModifyActivity.this,
                        TimeUtils.getYear(userInfo.getBirth()),
                        TimeUtils.getMonth(userInfo.getBirth()) - 1,
                        TimeUtils.getDayOfMonth(userInfo.getBirth()), true);
                Calendar maxDate = Calendar.getInstance();
                birthPicker.setVibrate(true);
                // The latest selectable birth year is 18 years before the current year, and the
                // earliest is 1945.
                birthPicker.setYearRange(1945, maxDate.get(Calendar.YEAR) - 18);
                birthPicker.show(getSupportFragmentManager(), "DATEPICKER_TAG_1");
            }
        }
        if (v == binding.signMoreIcon) {
            ActivityNavigator.startModifyInfo(UserInfoModifyActivity.this, 1);
        }

        if (v == binding.photoMoreView) {
            // A uid of zero or less never opens the photo editor.
            if (userInfo != null && userInfo.getUid() > 0) {
                ActivityNavigator.startModifyPhotos(UserInfoModifyActivity.this, userInfo.getUid());
            }
        }

        if (v == binding.voiceMoreIcon) {
            ActivityNavigator.startMyVoice(UserInfoModifyActivity.this);
        }

        if (v == binding.genderMoreIcon) {
            if (userInfo == null) {
                return;
            }
            DialogButton male = new DialogButton(getString(R.string.voice_filter_gender_male), R.drawable.ic_male, () -> requestMaleGender());
            DialogButton female = new DialogButton(getString(R.string.voice_filter_gender_female), R.drawable.ic_female, () -> requestFemaleGender());
            List<DialogButton> buttonList = new ArrayList<>();
            buttonList.add(male);
            buttonList.add(female);
            // The gender popup has no title, only the two gender buttons and a cancel label.
            getDialogManager().showCommonPopupDialog(null, buttonList, getString(com.luck.picture.lib.R.string.md5_625fb26b4b3340f7872b411f401e754c), false);
        }
    }

    private void showUserDesc(String desc) {
        // A null or empty signature shows a placeholder string instead.
        binding.signatureValue.setText(TextUtils.isEmpty(desc) ? AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_b19e835de783abff85f9c2d920b87b06) : desc);
    }

    private void confirmGenderChange(int gender) {
        String newGender = gender == 1 ? getString(R.string.male) : getString(R.string.female);
        // Choosing the gender already stored only shows a tip and sends no request. This reads
        // userInfo, which the gender click handler has already checked.
        if (gender == userInfo.getGender()) {
            ToastUtils.show(getString(R.string.current_gender_tip, newGender));
            return;
        }
        String tip = getString(R.string.gender_changed_confirm_tip, newGender);
        getDialogManager().showOkCancelDialog(getString(R.string.tip),
                getString(R.string.gender_changed_tip),
                com.netease.nim.uikit.R.color.appColor,
                tip,
                com.netease.nim.uikit.R.color.color_333333,
                true,
                new UserInfoModifyConfirmListener(this, gender));
    }

    private void init() {
        Calendar calendar = Calendar.getInstance();
        // This is a fallback picker set to today. It is used only until a birthday click builds
        // one from userInfo.
        birthPicker = DatePickerDialog.newInstance(this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), true);
    }

    @SuppressLint("CheckResult")
    private void saveUserInfo(UserInfo userInfo, boolean isGenderModify) {
        getDialogManager().showProgressDialog(this, AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_0da945b055d0f3a052fe7e4ae418304c));
        UserModel.get().requestUpdateUserInfo(userInfo)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe((userInfo1, throwable) -> onGenderUpdated(isGenderModify, userInfo1, throwable));
    }

    private void onGenderUpdated(boolean isGenderModify, UserInfo userInfo, Throwable throwable) throws Throwable {
        getDialogManager().dismissDialog();
        if (throwable != null) {
            toast(throwable.getMessage());
        } else {
            // userInfo is replaced with the server's response.
            this.userInfo = userInfo;
            if (isGenderModify) {
                // After a gender change, the edit icon is disabled and hidden and the title is
                // redrawn without the hint, matching the locked branch of bindUserInfo.
                binding.genderMoreIcon.setEnabled(false);
                // 更新性别
                binding.genderIcon.setImageResource(userInfo.getGender() == 1 ? R.drawable.ic_male : R.drawable.ic_female);
                binding.genderValue.setText(userInfo.getGender() == 1 ? AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_36a4908a557796858a347c063a73ce60) : AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_87c835a6b1749374a7524a596087b296));
                SpanUtils.with(binding.genderTitle)
                        .append(getString(R.string.gender))
                        .setFontSize(getResources().getDimensionPixelSize(com.example.resource.R.dimen.sp_15))
                        .setForegroundColor(ContextCompat.getColor(this, R.color.color_1a1a1a_deffffff))
                        .create();
                binding.genderMoreIcon.setVisibility(View.INVISIBLE);
            }
            ToastUtils.show(getString(com.luck.picture.lib.R.string.md5_69be671786f62ce872f87de1ab761746));
        }
    }

    /**
     * The timer's tick value is ignored. This only starts UserModel's refresh of the current user.
     */
    private static SingleSource refreshUserInfo(Long aLong) throws Throwable {
        return UserModel.get().updateCurrentUserInfo();
    }
    private void requestMaleGender() {
            // 1 is the value bindUserInfo and confirmGenderChange treat as male.
            confirmGenderChange(1);
    }

    private void requestFemaleGender() {
            // 2 is the female value; any gender other than 1 is shown as female.
            confirmGenderChange(2);
    }

    private void updateGender(int gender) {
        // The request carries only the new gender and the current uid. The true flag makes
        // onGenderUpdated lock the gender field afterwards.
        UserInfo userInfo = new UserInfo();
        userInfo.setGender(gender);
        userInfo.setUid(AuthModel.get().getCurrentUid());
        saveUserInfo(userInfo, true);
    }
}
