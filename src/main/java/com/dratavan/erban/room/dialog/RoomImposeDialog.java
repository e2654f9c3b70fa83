/*
 * Bottom sheet for choosing who may enter the current room: only with a password, only friends,
 * only invited users, or anyone. Each choice sends the room's current settings back through
 * RoomSettingModel, with only the password and limit type changed, and then closes the sheet. The
 * room is read from AvRoomDataManager on every click, and nothing happens when there is no current
 * room. onCreate highlights the option that matches the room's present limit.
 */
package com.dratavan.erban.room.dialog;

import io.reactivex.rxjava3.functions.Consumer;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.databinding.DialogRoomImposeBinding;
import com.dratavan.erban.avroom.widget.BaseInputDialog;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.model.RoomSettingModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import crypto.DesCipher;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import screen.ScreenUtils;

/**
 * Clicks from the data-bound layout reach onClick because onCreate calls
 * binding.setClickListener(this).
 */
@Deprecated
public class RoomImposeDialog extends BottomSheetDialog implements View.OnClickListener {

    /**
     * Set in onCreate and used as the context for the password input dialog.
     */
    private Context context;
    private DialogRoomImposeBinding binding;

    protected RoomImposeDialog() {
        super(null);
    }


    @Override
    public void onClick(View view) {
        final RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }
        switch (view.getId()) {
            case com.solnobex.android.asmr.R.id.tv_pwd: //仅密码进入
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.roomcp_roomlimit_password_click, "仅密码进入");
                String pwd = "";
                try {
                    // The stored password is kept encrypted. If decryption throws, pwd stays empty
                    // and the input dialog opens blank.
                    pwd = DesCipher.decrypt(roomInfo.roomPwd);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                BaseInputDialog baseInputDialog = new BaseInputDialog(context, 1, pwd);
                baseInputDialog.setInputCallback(new BaseInputDialog.InputCallback() {
                    @Override
                    public void onPasswordChanged(String password) {
                        // The new password is compared in encrypted form, so entering the current
                        // password again sends no update.
                        String encrypt = DesCipher.encrypt(password);
                        if (!encrypt.equals(roomInfo.getRoomPwd())) {
                            updateRoomLimit(encrypt, roomInfo, "lock");
                        }
                    }
                });
                baseInputDialog.show();
                break;
            case com.solnobex.android.asmr.R.id.tv_friend: //仅好友进入
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.roomcp_roomlimit_friends_click, "仅好友进入");
                // The friends and invite limits are sent with an empty password, so choosing
                // either one also removes any password.
                updateRoomLimit("", roomInfo, "isFriend");
                break;
            case com.solnobex.android.asmr.R.id.tv_invite: //仅邀请进入
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.roomcp_roomlimit_invitation_click, "仅邀请进入");
                updateRoomLimit("", roomInfo, "isInvite");
                break;
            case com.solnobex.android.asmr.R.id.tv_cancel_limit: //取消限制
                // An empty password together with an empty limit type removes every restriction.
                updateRoomLimit("", roomInfo, "");
                break;
            case com.solnobex.android.asmr.R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Every other field is copied from roomInfo so that the server keeps it unchanged. The sheet
     * closes at once without waiting for the reply. The toast appears later, when the update
     * succeeds, except for the invite limit.
     */
    private void updateRoomLimit(String roompwd, RoomInfo roomInfo, String limit) {
        RoomSettingModel roomSettingModel = new RoomSettingModel();
        roomSettingModel.updateRoomInfo(roomInfo.title, roomInfo.getRoomDesc(),
                roomInfo.getIntroduction(), roompwd, roomInfo.getRoomTag(), roomInfo.tagId, AuthModel.get().getCurrentUid()
                , AuthModel.get().getTicket(), roomInfo.isHasAnimationEffect(), roomInfo.getAudioQuality(), limit, roomInfo.isPureMode())
                .subscribe(new Consumer<RoomInfo>() {
                    @Override
                    public void accept(RoomInfo roomInfo) throws Exception {
                        if (!limit.equals("isInvite")) {
                            ToastUtils.show(AppContextHolder.getContext().getString(R.string.md5_f6088e4ae24e551baa0f7a697b867695));
                        }
                    }
                });
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        setCanceledOnTouchOutside(true);
        setContentView(com.solnobex.android.asmr.R.layout.dialog_room_impose);
        View view = findViewById(com.solnobex.android.asmr.R.id.dialog_container);
        binding = DataBindingUtil.bind(view);
        binding.setClickListener(this);

        FrameLayout bottomSheet = (FrameLayout) findViewById(carbon.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(false);
            // The peek height is 270 dp plus the navigation bar's height when there is one. On a
            // screen with density 3 and no navigation bar, that is about 810 pixels.
            BottomSheetBehavior.from(bottomSheet).setPeekHeight(ScreenUtils.dpToPx(context, 270.0) + (DensityUtils.hasNavigationBar(context) ? DensityUtils.getNavigationBarHeight(context) : 0));
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(displayMetrics);
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(windowParams);
        getWindow().setWindowAnimations(com.solnobex.android.asmr.R.style.ErbanCommonWindowAnimationStyle);

        // The views are set up before this check, so without a current room the sheet still shows,
        // just with no option highlighted.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }

        // The password option takes precedence: a "lock" limit or any stored password highlights
        // it even when the limit type names another mode. At most one option is ever highlighted.
        if ("lock".equals(roomInfo.getLimitType()) || !TextUtils.isEmpty(roomInfo.roomPwd)) {
            binding.tvPwd.setTextColor(context.getResources().getColor(com.netease.nim.uikit.R.color.appColor));
        } else if ("isFriend".equals(roomInfo.getLimitType())) {
            binding.tvFriend.setTextColor(context.getResources().getColor(com.netease.nim.uikit.R.color.appColor));
        } else if ("isInvite".equals(roomInfo.getLimitType())) {
            binding.tvInvite.setTextColor(context.getResources().getColor(com.netease.nim.uikit.R.color.appColor));
        }
    }
}
