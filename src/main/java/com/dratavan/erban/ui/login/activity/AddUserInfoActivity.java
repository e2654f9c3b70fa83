/*
 * Collects nickname, gender, birthday, avatar and an optional invite code from a new user and
 * submits them through AddUserInfoPresenter. It first fills the form from the third-party login
 * info in AuthModel, or else asks the presenter for random male and female nick/avatar
 * suggestions, which later gender taps swap in. Each presenter call or upload opens a progress
 * dialog that the matching success or failure callback dismisses. Back or the back image logs out,
 * and the EventBus login-success and logout events finish the screen, so registration in onCreate
 * must pair with unregistration in onDestroy.
 */
package com.dratavan.erban.ui.login.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import app.tag.IAddUserInfoView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.databinding.ActivityAddinfoBinding;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;
import com.dratavan.erban.PictureSelectorHelper;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.ui.login.presenter.AddUserInfoPresenter;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.LoginType;
import com.dratavan.xchat_android_core.auth.entity.ThirdUserInfo;
import com.dratavan.xchat_android_core.auth.event.LoginSuccessEvent;
import com.dratavan.xchat_android_core.auth.event.LogoutEvent;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.logupload.LogUploadManager;
import com.dratavan.xchat_android_core.statistic.logupload.LogUploadProtocol;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.bean.RandomUserInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.SimpleTextWatcher;
import com.dratavan.xchat_android_library.utils.TimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CancellationException;

import logging.AppLogger;

import permission.callback.PermissionCallback;

import app.media.PermissionUtils;

import ui.dialog.DialogButton;

import app.keyboard.KeyboardUtils;

@CreatePresenter(AddUserInfoPresenter.class)
public class AddUserInfoActivity extends BaseMvpActivity<IAddUserInfoView, AddUserInfoPresenter>
        implements DatePickerDialog.OnDateSetListener,
        IAddUserInfoView,
        TimePickerDialog.OnTimeSetListener, View.OnClickListener {

    private ActivityAddinfoBinding binding;
    private DatePickerDialog datePicker;
    /**
     * Set once the avatar comes from third-party info or an upload; while true, random suggestions
     * and gender taps never replace the avatar.
     */
    private boolean avatarChosen;
    private LoginType loginType = LoginType.UNKNOWN;
    private String avatarUrl;
    /**
     * -1 means no gender chosen yet and blocks submitting; 1 is male and 2 is female.
     */
    private int gender = -1;
    private Long inviteCode = null;
    /**
     * The four suggestion fields stay null until onRandomUserInfoSuccess fills them.
     */
    private String maleNick;
    private String maleAvatar;
    private String femaleNick;
    private String femaleAvatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddinfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initTitleBar();
        initView();


        if (getIntent() != null) {
            String loginTypeString = getIntent().getStringExtra("KEY_LOGIN_TYPE");
            if (loginTypeString != null) {
                // valueOf throws IllegalArgumentException if the extra does not match a LoginType
                // constant name.
                loginType = LoginType.valueOf(loginTypeString);
            }
        }
        // This runs after initView, so the third-party values overwrite the defaults set there.
        fillThirdUserInfo();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        getDialogManager().dismissDialog();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN ) {
            // Activity.onTouchEvent gets only touches that no view consumed, so tapping empty
            // space hides the keyboard.
            KeyboardUtils.hideKeyboard(this);
        }
        return super.onTouchEvent(event);
    }

    private void fillThirdUserInfo() {
        ThirdUserInfo thirdUserInfo = AuthModel.get().getThirdUserInfo();
        // A missing icon or name falls back to random suggestions; empty strings still take the
        // else branch, which uses the default nick instead.
        if (thirdUserInfo == null || thirdUserInfo.getUserIcon() == null || thirdUserInfo.getUserName() == null) {
            requestRandomUserInfo();

        } else {
            if (!TextUtils.isEmpty(thirdUserInfo.getUserIcon())) {
                avatarUrl = thirdUserInfo.getUserIcon();
                ImageLoadUtils.loadUserHeadAuto(avatarUrl, binding.avatarImage);
                avatarChosen = true;
            }
            String nick = thirdUserInfo.getUserName();
            if (!StringUtil.isEmpty(nick)) {
                // Long names are cut to 15 characters: a 20-character name keeps its first 15.
                if (nick.length() > 15) {
                    nick = nick.substring(0, 15);
                }
                binding.nickInput.setText(nick);

            } else {
                binding.nickInput.setText(getString(R.string.text_default_nick));
            }
            // Puts the cursor at the end of the filled nickname.
            binding.nickInput.setSelection(binding.nickInput.getText().length());

            // The birth value is in milliseconds; a value of zero or below keeps the default
            // birthday from initView.
            if (thirdUserInfo.getBirth() > 0) {
                String birthday = TimeUtils.formatMillis(thirdUserInfo.getBirth(), "yyyy - MM - dd");
                binding.birthdayText.setText(birthday);
            }
        }
    }

    private void initView() {
        Calendar calendar = Calendar.getInstance();
        // The default date is January 1 of the current year minus 18; month 0 is January in
        // Calendar numbering.
        int year = calendar.get(Calendar.YEAR) - 18;
        int month = 0;
        int day = 1;
        datePicker = DatePickerDialog.newInstance(this, year, month, day, true);
        // "01" matches the zero padding that onDateSet uses, so the default and picked dates share
        // one format.
        binding.birthdayText.setText(getString(R.string.birthday_format, year, "01", "01"));
        ImageLoadUtils.loadDefaultImage(binding.avatarImage, R.drawable.icon_add_male_avatar_default);
        binding.maleImage.setSelected(false);
        binding.femaleImage.setSelected(false);
        // This URL is submitted if the user never picks an avatar; avatarChosen stays false, so a
        // suggestion or gender tap can still replace it.
        avatarUrl = "https://img.app.example/default_head.png";
        binding.birthdayText.setOnClickListener(this);
        binding.commitText.setOnClickListener(this);
        binding.avatarImage.setOnClickListener(this);
        binding.customText.setOnClickListener(this);
        binding.backImage.setOnClickListener(this);
        binding.femaleImage.setOnClickListener(this);
        binding.maleImage.setOnClickListener(this);
        // Both watchers recheck the submit button after each edit.
        binding.nickInput.addTextChangedListener(textWatcher);
        binding.birthdayText.addTextChangedListener(textWatcher);
    }

    private SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            updateSubmitButton();
        }
    };

    private void updateSubmitButton(){
        // Submit is enabled only when both the trimmed nickname and the birthday are non-empty; a
        // nickname of only spaces keeps it disabled.
        if (binding.nickInput.getText() != null && !TextUtils.isEmpty(binding.nickInput.getText().toString().trim())
                && binding.birthdayText.getText() != null && !TextUtils.isEmpty(binding.birthdayText.getText().toString().trim())){
            binding.commitText.setEnabled(true);
        } else {
            binding.commitText.setEnabled(false);
        }
    }

    public void onAvatarUploadError(Throwable e) {
        getDialogManager().dismissDialog();
        // A CancellationException means the pick or upload was cancelled, so only other errors
        // show a toast.
        if (!(e instanceof CancellationException)) {
            toast(getString(R.string.upload_failed));
        }
    }

    public void onAvatarUploaded(String httpUrl) {
        avatarUrl = httpUrl;
        getDialogManager().dismissDialog();
        ImageLoadUtils.loadUserHeadAuto(httpUrl, binding.avatarImage);
        // From here on, gender taps and random suggestions leave the uploaded avatar alone.
        avatarChosen = true;
    }

    @Override
    public void onRandomUserInfoFail() {
        getDialogManager().dismissDialog();
    }

    @Override
    public void onRandomUserInfoSuccess(RandomUserInfo randomUserInfo) {
        getDialogManager().dismissDialog();
        // All four suggestions are kept so a later gender tap can switch to the other pair.
        femaleNick = randomUserInfo.getFemaleNick();
        femaleAvatar = randomUserInfo.getFemaleAvatar();
        maleAvatar = randomUserInfo.getMaleAvatar();
        maleNick = randomUserInfo.getMaleNick();

        String avatar = maleAvatar;
        // The male pair is used unless female was already chosen.
        String nick = maleNick;
        // 2：女
        if (gender == 2) {
            avatar = femaleAvatar;
            nick = femaleNick;
        }
        if (!TextUtils.isEmpty(avatar) && !avatarChosen) {
            avatarUrl = avatar;
            ImageLoadUtils.loadUserHeadAuto(avatar, binding.avatarImage);
        }
        if (!TextUtils.isEmpty(nick)) {
            // The nickname is filled only when the input is empty, so text the user typed or the
            // third-party name is kept.
            if (binding.nickInput.getText() == null || TextUtils.isEmpty(binding.nickInput.getText().toString())) {
                binding.nickInput.setText(nick);
                binding.nickInput.setSelection(binding.nickInput.getText().length());
            }
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based: month 2 and day 5 become "03" and "05".
        String m = monthOfYear + 1 < 10 ? "0" + (monthOfYear + 1) : String.valueOf(monthOfYear + 1);
        String d = dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
        binding.birthdayText.setText(getString(R.string.birthday_format, year, m, d));
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
    }

    @Override
    public void onCompleteUserInfoSuccess() {
        getDialogManager().dismissDialog();
        // Clears the stored third-party info before logging the success event and closing.
        AuthModel.get().setThirdUserInfo(null);
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_LOGIN_FILL_IN_INFO_SUCCESS);
        finish();
    }

    @Override
    public void onCompleteUserInfoFail(Throwable throwable) {
        getDialogManager().dismissDialog();
        toast(throwable.getMessage());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Backing out ends the session as well as the screen.
        AppLogger.info("Main", "add info back pressed -> logout");
        AuthModel.get().logout().subscribe();

    }

    @Override
    public void onClick(final View v) {
        // The checks are separate ifs, but each view matches at most one of them.
        if (v == binding.femaleImage) {
            gender = 2; // 女
            binding.maleImage.setSelected(false);
            binding.femaleImage.setSelected(true);

            // The avatar follows gender only while the user has not chosen one; with no suggestion
            // loaded, only the default drawable is shown.
            if (!avatarChosen) {
                if (!TextUtils.isEmpty(femaleAvatar)) {
                    avatarUrl = femaleAvatar;
                    ImageLoadUtils.loadUserHeadAuto(avatarUrl, binding.avatarImage);
                } else {
                    ImageLoadUtils.loadDefaultImage(binding.avatarImage, R.drawable.icon_add_female_avatar_default);
                }
            }
            // Without both suggested nicks, this returns before the nick swap and before the
            // gender event is logged.
            if (TextUtils.isEmpty(femaleNick) || TextUtils.isEmpty(maleNick)) {
                return;
            }
            // The nick changes only if it is empty or still equals the male suggestion, so an
            // input reading maleNick becomes femaleNick but typed text stays.
            if (binding.nickInput.getText() == null
                    || TextUtils.isEmpty(binding.nickInput.getText().toString())
                    || TextUtils.equals(binding.nickInput.getText().toString(), maleNick)) {
                binding.nickInput.setText(femaleNick);
                binding.nickInput.setSelection(binding.nickInput.getText().length());
            }
            LogUploadManager.INSTANCE.onEvent(LogUploadProtocol.Event.NEW_USER_GENDER_FEMALE);
        }
        if (v == binding.maleImage) {
            gender = 1; // 男
            binding.maleImage.setSelected(true);
            binding.femaleImage.setSelected(false);
            if (!avatarChosen) {
                if (!TextUtils.isEmpty(maleAvatar)) {
                    avatarUrl = maleAvatar;
                    ImageLoadUtils.loadUserHeadAuto(avatarUrl, binding.avatarImage);
                } else {
                    ImageLoadUtils.loadDefaultImage(binding.avatarImage, R.drawable.icon_add_male_avatar_default);
                }
            }
            if (TextUtils.isEmpty(femaleNick) || TextUtils.isEmpty(maleNick)) {
                return;
            }
            // Mirrors the female case: only an empty nick or one equal to femaleNick is replaced.
            if (binding.nickInput.getText() == null
                    || TextUtils.isEmpty(binding.nickInput.getText().toString())
                    || TextUtils.equals(binding.nickInput.getText().toString(), femaleNick)) {
                binding.nickInput.setText(maleNick);
                binding.nickInput.setSelection(binding.nickInput.getText().length());
            }
            LogUploadManager.INSTANCE.onEvent(LogUploadProtocol.Event.NEW_USER_GENDER_MALE);
        }
        if (v == binding.birthdayText) {
            // A second tap while the picker is attached closes it instead of adding it again.
            if (datePicker.isAdded()) {
                datePicker.dismiss();
            } else {
                Calendar calendar = Calendar.getInstance();
                datePicker.setVibrate(true);
                // Years run from 1945 to the current year minus 18, matching the default date.
                datePicker.setYearRange(1945, calendar.get(Calendar.YEAR) - 18);
                datePicker.show(getSupportFragmentManager(), "DATEPICKER_TAG");
            }
            LogUploadManager.INSTANCE.onEvent(LogUploadProtocol.Event.NEW_USER_CLICK_BIRTHDAY);
        }
        if (v == binding.commitText) {
            // Submitting without a gender shows a message and sends nothing.
            if (gender < 0) {
                getDialogManager().showOkDialog(getString(R.string.you_have_not_chosen_a_gender_yet));
                return;
            }
            collectAndSubmit();
            LogUploadManager.INSTANCE.onEvent(LogUploadProtocol.Event.NEW_USER_COMPLETE);
        }
        if (v == binding.avatarImage || v == binding.customText) {
            showAvatarDialog();
        }
        if (v == binding.backImage) {
            AppLogger.info("Main", "add info click back -> logout");
            // This does not call finish; onLogoutEvent closes the screen when a LogoutEvent
            // arrives.
            AuthModel.get().logout().subscribe();
        }
    }

    private void pickLocalPhoto() {
        checkPermission(new PermissionCallback() {
            @Override
            public void superPermission() {
                // The progress dialog opens only once the permission is granted; onAvatarUploaded
                // or onAvatarUploadError dismisses it.
                getDialogManager().showProgressDialog(AddUserInfoActivity.this);
                PictureSelectorHelper.openGalleryAndUpload(
                        AddUserInfoActivity.this,
                        uploadedImageUrl -> AddUserInfoActivity.this.onAvatarUploaded(uploadedImageUrl),
                        AddUserInfoActivity.this::onAvatarUploadError, 1);
            }
        }, R.string.ask_camera, PermissionUtils.getStoragePermissions());

    }

    private void takePhoto() {
        checkPermission(new PermissionCallback() {
            @Override
            public void superPermission() {
                // Same flow as pickLocalPhoto, but it asks for camera permission and takes a new
                // photo.
                getDialogManager().showProgressDialog(AddUserInfoActivity.this);
                PictureSelectorHelper.takePhotoAndUpload(
                        AddUserInfoActivity.this,
                        uploadedImageUrl -> AddUserInfoActivity.this.onAvatarUploaded(uploadedImageUrl),
                        AddUserInfoActivity.this::onAvatarUploadError);
            }
        }, R.string.ask_camera, PermissionUtils.getCameraPermissions());
    }

    private void collectAndSubmit() {
        // The nickname is sent as typed, without trimming, and the birthday as the displayed text.
        String nick = binding.nickInput.getText().toString();
        String birthday = binding.birthdayText.getText().toString();
        UserInfo userInfo = new UserInfo();
        userInfo.setUid(AuthModel.get().getCurrentUid());
        userInfo.setBirthStr(birthday);
        userInfo.setNick(nick);
        userInfo.setAvatar(avatarUrl);
        userInfo.setGender(gender);
        // A blank invite code is sent as null; " 12345 " is trimmed to 12345, and text like "ab12"
        // fails to parse and is also sent as null.
        if (binding.inviteCodeInput.getText() == null || TextUtils.isEmpty(binding.inviteCodeInput.getText().toString().trim())) {
            inviteCode = null;
        } else {
            String temp = binding.inviteCodeInput.getText().toString().trim();
            try {
                inviteCode = Long.valueOf(temp);
            } catch (NumberFormatException e) {
                inviteCode = null;
                e.printStackTrace();
            }
        }
        submitUserInfo(userInfo, inviteCode);
    }

    private void requestRandomUserInfo() {
        // onRandomUserInfoSuccess or onRandomUserInfoFail dismisses this dialog.
        getDialogManager().showProgressDialog(this, getString(R.string.waiting_text));
        getMvpPresenter().loadRandomUserInfo();
    }

    private void showAvatarDialog() {
        DialogButton takePhotoButton = new DialogButton(getString(R.string.photo_upload), () -> takePhoto());
        DialogButton galleryButton = new DialogButton(getString(R.string.local_photo), () -> pickLocalPhoto());
        List<DialogButton> buttons = new ArrayList<>();
        buttons.add(takePhotoButton);
        buttons.add(galleryButton);
        // Offers camera and gallery plus a cancel button.
        getDialogManager().showCommonPopupDialog(buttons, getString(R.string.cancel), false);
    }

    private void submitUserInfo(UserInfo userInfo, Long inviteCode) {
        // onCompleteUserInfoSuccess or onCompleteUserInfoFail dismisses this dialog.
        getDialogManager().showProgressDialog(this, getString(R.string.waiting_text));
        getMvpPresenter().submitCompleteUserInfo(userInfo, inviteCode);
    }

    /**
     * ThreadMode.MAIN makes finish run on the UI thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        finish();
    }


    /**
     * Closes the screen on logout, including the logout started by the back image.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        finish();
    }
}
