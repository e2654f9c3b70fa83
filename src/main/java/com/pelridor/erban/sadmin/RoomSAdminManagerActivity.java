/*
 * Gives a room super-admin four actions: opening the blacklist screen, removing the room lock,
 * closing the room, and hiding or unhiding the room. The starting screen state is read from the
 * shared AvRoomDataManager singleton, and successful actions write back to it. Hiding runs as an
 * RxJava Single: a confirmation step (shown only when hiding) feeds a server request, and a busy
 * flag drops repeat taps until the chain ends. Most server calls are bound to ACTIVITY DESTROY, so
 * they are disposed when the screen goes away.
 */
package com.pelridor.erban.sadmin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.luck.picture.lib.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.evveza.im.business.chatroom.entity.ChatRoomMessage;
import com.dratavan.erban.avroom.activity.RoomBlackListActivity;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.xchat_android_library.widget.IOSSwitchView;
import com.dratavan.xchat_android_core.base.CancelNoToastException;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.kick.KickModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.dratavan.xchat_android_core.super_admin.model.SuperAdminModel;
import com.dratavan.xchat_android_core.super_admin.util.SaAttachmentFactory;
import com.dratavan.xchat_android_core.utils.net.DontWarnObserver;

import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

import dialog.DialogManager;

public class RoomSAdminManagerActivity extends BaseActivity {
    /**
     * Set before the hide chain starts and cleared in the observer after both success and error,
     * so a tap that arrives while the dialog or request is still pending is ignored.
     */
    private boolean hideRequestInProgress = false;

    @BindView(com.solnobex.android.asmr.R.id.stv_op_hide_room)
    SuperTextView stvOpHideRoom;
    @BindView(com.solnobex.android.asmr.R.id.switch_hide_room)
    IOSSwitchView switchHideRoom;
    @BindView(com.solnobex.android.asmr.R.id.stv_op_black_list)
    SuperTextView stvOpBlackList;
    @BindView(com.solnobex.android.asmr.R.id.stv_op_remove_room_limit)
    SuperTextView stvOpRemoveRoomLimit;
    @BindView(com.solnobex.android.asmr.R.id.stv_op_close_room)
    SuperTextView stvOpCloseRoom;
    @BindView(com.solnobex.android.asmr.R.id.view_click_hide_room)
    View viewClickHideRoom;


    /**
     * No extras are passed; the screen takes everything it shows from AvRoomDataManager.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, RoomSAdminManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.solnobex.android.asmr.R.layout.activity_room_s_admin_manager);
        ButterKnife.bind(this);
        this.initTitleBar(com.solnobex.android.asmr.R.string.sa_label_room_super_a_manager);

        // The remove-limit button is visible only while either lock flag is set, for example a
        // plain room lock or a CP room lock; with neither set it is GONE.
        switchHideRoom.setOn(AvRoomDataManager.get().isHideRoom());
        stvOpRemoveRoomLimit.setVisibility(AvRoomDataManager.get().isCpRoomLock() || AvRoomDataManager.get().isRoomLock() ? View.VISIBLE : View.GONE);
    }

    @OnClick({com.solnobex.android.asmr.R.id.stv_op_black_list, com.solnobex.android.asmr.R.id.stv_op_remove_room_limit,
            com.solnobex.android.asmr.R.id.stv_op_close_room, com.solnobex.android.asmr.R.id.view_click_hide_room})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.solnobex.android.asmr.R.id.stv_op_black_list:
                RoomBlackListActivity.start(context);
                break;
            case com.solnobex.android.asmr.R.id.stv_op_remove_room_limit:
                removeRoomLimit();
                break;
            case com.solnobex.android.asmr.R.id.stv_op_close_room:
                closeRoom();
                break;
            case com.solnobex.android.asmr.R.id.view_click_hide_room:
                // The target state is the inverse of the stored hide state, not of the switch,
                // because the switch is changed only after the server call succeeds.
                toggleHideRoom(!AvRoomDataManager.get().isHideRoom());
                break;
            default:
                break;
        }
    }

    private void toggleHideRoom(boolean isOn) {
        if (hideRequestInProgress) {
            return;
        }
        hideRequestInProgress = true;

        // confirmHideRoom either emits "next" or fails with CancelNoToastException, and flatMap
        // then runs the hide request; the emitted string is not used by hideRoomRequest.
        Single.<String>create(emitter -> confirmHideRoom(isOn, emitter))
                .flatMap(next -> hideRoomRequest(isOn, next))
                .subscribe(new DontWarnObserver<String>() {

                    @Override
                    public void acceptThrowable(String s, Throwable throwable) {
                        super.acceptThrowable(s, throwable);
                        // For example, if hiding is requested and the user cancels, the
                        // CancelNoToastException skips the toast, the switch and stored state stay
                        // as they were, and the flag is still reset below.
                        if (throwable != null) {
                            if (!(throwable instanceof CancelNoToastException)) {
                                toast(throwable.getMessage());
                            }
                        } else {
                            // Success is the only path that updates both the switch and the shared
                            // hide state, which keeps the two in step.
                            switchHideRoom.setOn(isOn);
                            AvRoomDataManager.get().setRoomHideState(isOn);
                        }
                        hideRequestInProgress = false;
                    }
                });

    }

    /**
     * Maps the boolean to 1 or 0 for the hideRoom call; the upstream value is accepted only to fit
     * flatMap's signature.
     */
    private static SingleSource hideRoomRequest(boolean isOn, String next) throws Throwable {
        return SuperAdminModel.get().hideRoom(isOn ? 1 : 0);
    }

    /**
     * Only hiding needs confirmation; unhiding succeeds at once and goes straight to the request.
     */
    private void confirmHideRoom(boolean isOn, SingleEmitter<String> emitter) throws Throwable {
        if (isOn) {
            getDialogManager().showOkCancelDialog(
                    AppContextHolder.getContext().getString(R.string.md5_0724ffc0a31ed6e53e90ba88c5e5a8f8),
                    new DialogManager.ConfirmListener() {

                        @Override
                        public void onCancel() {
                            emitter.onError(new CancelNoToastException());
                        }

                        @Override
                        public void onOk() {
                            // Fire-and-forget: this call is not awaited, and the emitter succeeds
                            // whatever its outcome, so the hide request is not held up by it.
                            SuperAdminModel.get().roomOperate(8)
                                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                    .subscribe();
                            emitter.onSuccess("next");
                        }
                    });
        } else {
            emitter.onSuccess("next");
        }
    }

    private void closeRoom() {
        // Sent as soon as the close button is tapped, before and independent of the user's answer
        // to the dialog below.
        SuperAdminModel.get()
                .roomOperate(7)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe();

        getDialogManager().showOkCancelDialog(
                AppContextHolder.getContext().getString(R.string.md5_bae0068a3666e5dfb850be3de5750072),
                new DialogManager.ConfirmListener() {
                    @Override
                    public void onCancel() {
                        //do nothing
                    }

                    @Override
                    public void onOk() {
                        // After confirmation, the client leaves the room through ChatRoomManager,
                        // and the observer decides whether the screen closes.
                        ChatRoomManager.getModel()
                                .quitRoomForOurService()
                                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe(new DontWarnObserver<String>() {
                                    @Override
                                    public void accept(String result, String errorMsg) {
                                        super.accept(result, errorMsg);
                                        // errorMsg holds the error; on failure the screen stays open,
                                        // and on success it closes.
                                        if (errorMsg != null) {
                                            toast(errorMsg);
                                        } else {
                                            finish();
                                        }
                                    }
                                });
                    }
                });
    }


    private void removeRoomLimit() {
        // With no current room, nothing is sent and the button stays as it is.
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return;
        }
        // Fire-and-forget report sent alongside the removeLimit request; its result is not
        // checked.
        SuperAdminModel.get().roomOperate(1)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe();

        SuperAdminModel.get()
                .removeLimit()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DontWarnObserver<String>() {
                    // Used as the doOnSuccess callback below to pass the sent room message to
                    // KickModel.
                    private static void notifyRoomMessageSuccess(ChatRoomMessage chatRoomMessage) throws Throwable {
                        KickModel.get().onSendRoomMessageSuccess(chatRoomMessage);
                    }

                    @Override
                    public void accept(String s, String error) {
                        super.accept(s, error);
                        // On failure the button stays visible and the screen stays open, so the
                        // user can try again.
                        if (error != null) {
                            RoomSAdminManagerActivity.this.toast(error);
                            return;
                        }
                        stvOpRemoveRoomLimit.setVisibility(View.GONE);
                        CustomAttachment attachment;
                        // CP rooms announce with a remove-limit message; all other rooms announce
                        // with a remove-password message.
                        if (AvRoomDataManager.get().isCpRoom()) {
                            attachment = SaAttachmentFactory.createRemoveLimitChatRoomMessage();
                        } else {
                            attachment = SaAttachmentFactory.createRemoveRoomPwdChatRoomMessage();
                        }
                        // This send is not bound to the activity lifecycle, and finish() runs
                        // right away without waiting for it, so the message and the KickModel
                        // notification finish in the background.
                        ChatRoomManager.getInstance()
                                .sendCustomMsg(attachment)
                                .doOnSuccess(chatRoomMessage -> notifyRoomMessageSuccess(chatRoomMessage))
                                .subscribe();
                        finish();
                    }
                });
    }
}
