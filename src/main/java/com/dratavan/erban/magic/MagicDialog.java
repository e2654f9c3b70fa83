/*
 * Bottom-sheet dialog that lets a user pick a magic item and one or more microphone members, then
 * sends that magic to the picked members' uids through MagicModel. On creation it inflates the
 * layout, and init then looks up the views, fills the avatar list from the members given to the
 * constructor, and starts two separate remote loads: the wallet balance and the magic list. Their
 * callbacks fill the gold label and the magic list, or close the dialog with a toast when the load
 * fails. While the dialog is attached, a chat-room event subscription keeps the gold label
 * current.
 */
package com.dratavan.erban.magic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.ui.widget.GiftAvatarAdapter;
import com.dratavan.erban.ui.widget.MagicAdapter;
import com.dratavan.erban.wallet.activity.MyWalletViewPagerActivity;
import com.dratavan.xchat_android_core.magic.MagicModel;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicResponseInfo;
import com.dratavan.xchat_android_core.magic.exception.MagicOutOfDateException;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.room.manager.ChatRoomEventNotice;
import com.dratavan.xchat_android_core.room.queue.bean.MicMemberInfo;
import com.dratavan.xchat_android_core.utils.net.BalanceNotEnoughExeption;
import com.dratavan.xchat_android_core.utils.net.FreezeException;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import com.dratavan.xchat_android_library.utils.DensityUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import dialog.DialogManager;

@Deprecated
public class MagicDialog extends BottomSheetDialog implements View.OnClickListener {

    private TextView goldText;
    private TextView chargeText;
    private TextView sendText;
    private RecyclerView magicRecycler;
    private RecyclerView avatarRecycler;

    private GiftAvatarAdapter avatarAdapter;
    private MagicAdapter magicAdapter;

    /**
     * Last balance read from a WalletInfo, written only by updateGoldText, from either the first
     * wallet load or a room event.
     */
    private double goldNum;

    /**
     * Members supplied by the caller, handed as they are to the avatar adapter, which offers them
     * for selection.
     */
    private List<MicMemberInfo> micMembers;
    private Context context;

    /**
     * Created at the end of onCreate and disposed in onDetachedFromWindow; it is null before
     * creation and after disposal.
     */
    private Disposable roomEventSubscription;

    @SuppressLint("CheckResult")
    private void sendMagic(MagicInfo magicInfo, List<MicMemberInfo> members) {
        // One uid is collected per selected member, in list order, so a member listed twice yields
        // its uid twice.
        List<Long> targetUids = new ArrayList<>();
        for (MicMemberInfo memberInfo : members) {
            targetUids.add(memberInfo.getUid());
        }

        // The response and the error both reach onSendResult through one callback, and only one of
        // them is non-null there.
        MagicModel.get().sendCommonMagic(magicInfo.getMagicId(), 1, targetUids, false)
                .subscribe((magicResponseInfo, throwable) -> onSendResult(magicResponseInfo, throwable));
    }

    /**
     * A response counts as success and is only logged. Otherwise the error type picks the next
     * step: low balance offers a trip to the wallet, an out-of-date magic reloads the list so the
     * user can choose again, and a freeze shows the server's message.
     */
    private void onSendResult(@Nullable MagicResponseInfo magicResponseInfo, @Nullable Throwable throwable) throws Throwable {
        if (magicResponseInfo != null) {
            System.out.println("发送成功");

        } else if (throwable instanceof BalanceNotEnoughExeption) {
            showBalanceNotEnough();

        } else if (throwable instanceof MagicOutOfDateException) {
            loadMagicList();

        } else if (throwable instanceof FreezeException) {
            ToastUtils.show(throwable.getMessage());
        } else {
            throwable.printStackTrace();
        }
    }

    /**
     * Confirming opens the wallet screen from the dialog's own context.
     */
    private void showBalanceNotEnough() {
        new DialogManager(context).showOkDialog(AppContextHolder.getContext().getString(R.string.md5_d1cf8ccf9eff17ea6cd516e4e37594ef),
                true,
                new DialogManager.ConfirmListener() {
                    @Override
                    public void onOk() {
                        MyWalletViewPagerActivity.start(context);
                    }
                });
    }

    /**
     * Needs avatarRecycler to be found first, so it runs from init after the findViewById calls.
     * The list scrolls horizontally.
     */
    private void initAvatarList() {
        this.avatarAdapter = new GiftAvatarAdapter(context);
        avatarAdapter.setMembers(micMembers);
        avatarRecycler.setAdapter(avatarAdapter);
        avatarRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Only event code 37 is handled, and its WalletInfo refreshes the gold label; every other
     * event is ignored.
     */
    private void onRoomEvent(RoomEvent roomEvent) {
        int event = roomEvent.getEvent();
        switch (event) {
            case 37:
                updateGoldText(roomEvent.getWalletInfo());
                break;
            default:
                break;
        }
    }

    private void loadMagicList() {
        MagicModel.get().getRemoteMagicList()
                .subscribe((magics, throwable) -> onMagicListLoaded(magics, throwable));
    }

    /**
     * A non-empty list always gets a new MagicAdapter, so after a reload any selection held by the
     * old adapter is gone. An empty or null list with no error leaves the current adapter in
     * place. With an error, the dialog closes and shows a toast.
     */
    private void onMagicListLoaded(List<MagicInfo> magics, @Nullable Throwable throwable) throws Throwable {
        if (!CollectionUtils.isEmpty(magics)) {
            this.magicAdapter = new MagicAdapter(context, magics);
            magicRecycler.setAdapter(magicAdapter);
            magicRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        } else {
            if (throwable != null) {
                dismiss();
                ToastUtils.show(AppContextHolder.getContext().getString(R.string.md5_eb4298ee16d3632e7ad9f9b7e66e1380));
            }
        }
    }

    private void loadWallet() {
        PayModel.get().getMyRemoteWalletInfo()
                .subscribe((walletInfo, throwable) -> onWalletLoaded(walletInfo, throwable));
    }

    /**
     * A null wallet without an error changes nothing. With an error, the dialog closes, since the
     * balance cannot be shown.
     */
    private void onWalletLoaded(@Nullable WalletInfo walletInfo, @Nullable Throwable throwable) throws Throwable {
        if (walletInfo != null) {
            updateGoldText(walletInfo);
        } else {
            if (throwable != null) {
                dismiss();
                ToastUtils.show(AppContextHolder.getContext().getString(R.string.md5_acb33e8b0f39247335f5fe0a11dd5bd6));
            }
        }
    }

    private void updateGoldText(WalletInfo walletInfo) {
        this.goldNum = walletInfo.getGoldNum();
        // goldNum is passed to the gold_num_text string as a double format argument.
        goldText.setText(context.getResources().getString(com.solnobex.android.asmr.R.string.gold_num_text, goldNum));
    }

    /**
     * Must run after setContentView, or every findViewById here returns null. The two loads start
     * together and may finish in either order, each through its own callback.
     */
    private void init() {
        goldText = findViewById(com.solnobex.android.asmr.R.id.tv_gold);
        chargeText = findViewById(com.solnobex.android.asmr.R.id.tv_charge);
        sendText = findViewById(com.solnobex.android.asmr.R.id.tv_send);
        magicRecycler = findViewById(com.solnobex.android.asmr.R.id.recycler_view_magic);
        avatarRecycler = findViewById(com.solnobex.android.asmr.R.id.recycler_view_avatar);

        chargeText.setOnClickListener(this);
        sendText.setOnClickListener(this);

        initAvatarList();
        loadWallet();
        loadMagicList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.solnobex.android.asmr.R.id.tv_charge:
                MyWalletViewPagerActivity.start(context);
                break;

            case com.solnobex.android.asmr.R.id.tv_send:
                // magicAdapter exists only once the magic list has loaded, so a tap before that
                // does nothing.
                if (avatarAdapter == null || magicAdapter == null) {
                    return;
                }

                List<MicMemberInfo> selectMembers = avatarAdapter.getSelectedMembers();
                MagicInfo selectodMagic = magicAdapter.getSelectedMagic();

                // Sending needs at least one selected member and a selected magic. Otherwise a
                // toast is shown and nothing is sent.
                if (CollectionUtils.isEmpty(selectMembers)
                        || selectodMagic == null) {
                    ToastUtils.show(AppContextHolder.getContext().getString(R.string.md5_bf280b2652b9aa22cd405cab1262a33c));
                    return;
                }

                sendMagic(selectodMagic, selectMembers);

                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(com.solnobex.android.asmr.R.layout.dialog_bottom_magic);
        init();

        // The peek height is the magic dialog height plus the navigation bar height when a bar is
        // present. For example, 300 px plus a 48 px bar gives a 348 px peek; with no bar the peek
        // stays at 300 px.
        FrameLayout bottomSheet = (FrameLayout) findViewById(carbon.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(false);
            BottomSheetBehavior.from(bottomSheet).setPeekHeight((int) context.getResources().getDimension(com.solnobex.android.asmr.R.dimen.dialog_magic_height) +
                    (DensityUtils.hasNavigationBar(context) ? DensityUtils.getNavigationBarHeight(context) : 0));
        }

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // If either the window manager or the window is null, onCreate returns here, before the
        // room-event subscription below is made.
        if (windowManager == null) return;
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);
        Window window = this.getWindow();
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        // Stretches the sheet to the full screen width.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        roomEventSubscription = ChatRoomEventNotice.getInstance().getChatRoomEventObservable()
                .subscribe(roomEvent -> onRoomEvent(roomEvent));
    }

    @Override
    public void onDetachedFromWindow() {
        // Disposing here stops room events from updating the views of a dialog that is no longer
        // attached. Setting the field to null makes a second detach do nothing.
        if (roomEventSubscription != null) {
            roomEventSubscription.dispose();
            roomEventSubscription = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Being protected, the dialog can be built only from this package or from a subclass. Both
     * arguments are kept for use in onCreate and in the callbacks.
     */
    protected MagicDialog(Context context, List<MicMemberInfo> micMembers) {
        super(context);
        this.context = context;
        this.micMembers = micMembers;
    }
}
