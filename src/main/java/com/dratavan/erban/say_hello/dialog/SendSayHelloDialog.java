/*
 * Asks the user to confirm sending a greeting and, on confirm, sends a voice message followed by a
 * text message to one peer. bindData must be called after the dialog's content is created; it
 * stores the peer, text, record key, duration and price, shows the text and length, and tries to
 * resolve the cached recording. On confirm the mute check runs first, then the recording is
 * resolved again; if it is still missing the fallback listener is told and the dialog stays open.
 * Each outgoing message goes to the send listener, the IM manager and the optional message panel.
 * Only the voice message triggers saving the send record.
 */
package com.dratavan.erban.say_hello.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.R;
import com.netease.nim.uikit.business.session.module.input.InputPanel;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.erban.ui.im.MessageListPanelEx;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.say_hello.model.SayHelloModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.rxjava3.schedulers.Schedulers;

import scheduler.SchedulerProvider;

import screen.ScreenUtils;

import com.solnobex.android.asmr.app.AppContextHolder;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 确认发送打招呼语
 */
public class SendSayHelloDialog extends AppCompatDialog {

    private MessageListPanelEx messageListPanel;
    private InputPanel inputPanel;
    /**
     * Peer account id; it must parse as a long for saveRecord, otherwise parseLong throws
     * NumberFormatException.
     */
    private String targetUid;
    private int recordSeconds;
    /**
     * Preference key under which the local path of the recording is stored.
     */
    private String recordKey;
    private String greetingText;
    private int price;
    /**
     * Resolved recording; it counts as usable only while it exists and is non-empty.
     */
    private File recordFile;
    private MessageSendListener sendListener;
    private RecordMissingListener fallbackListener;


    @BindView(com.solnobex.android.asmr.R.id.tv_content)
    TextView tvContent;

    @BindView(com.solnobex.android.asmr.R.id.tv_time)
    TextView tvTime;

    public SendSayHelloDialog(Context context) {
        // Uses the default dialog theme; width, position and dimming are set in show().
        super(context);
    }

    /**
     * 加载音频缓存
     */
    private void loadRecordFile() {
        // Keeps an already usable file; otherwise it looks up the path saved under recordKey and
        // adopts it only if that file exists and is non-empty, leaving recordFile unchanged if
        // not.
        if (recordFile != null && recordFile.length() > 0 && recordFile.exists()) {
            return;
        }
        String path = (String) SharedPreferenceUtils.get(recordKey, "");
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists() && file.length() > 0) {
                recordFile = file;
            }
        }
    }

    /**
     * 记录打招呼语发送记录
     */
    private void saveRecord() {
        if (inputPanel != null) {
            // Clears the input panel's force-show flag before the record is saved.
            inputPanel.setForceShowDialog(false);
        }
        // Reports the peer, the current user and the price; the subscription has no callbacks, so
        // a failure is not surfaced here.
        SayHelloModel.getInstance().saveSayHelloRecord(Long.parseLong(targetUid),
                        AuthModel.get().getCurrentUid(), price)
                .compose(RxHelper.bindContext(getContext()))
                .subscribe();

    }

    /**
     * 确认发送打招呼语
     */
    private void sendSayHello(UserInfo userInfo) {
        // 音频消息入列
        loadRecordFile();
        // Without a usable file nothing is sent; the toast appears only when a fallback listener
        // is set, and the dialog remains open.
        if (recordFile == null || recordFile.length() <= 0 || !recordFile.exists()) {
            // 音频没有加载成功
            if (fallbackListener != null) {
                fallbackListener.onRecordMissing(recordKey, price);
                ToastUtils.show(AppContextHolder.getContext().getString(R.string.md5_8fac27e5c000ea333166dc9299115eee));
            }
            return;
        }
        // 音频
        IMMessage audioMsg = MessageBuilder.createAudioMessage(targetUid, SessionTypeEnum.P2P,
                recordFile, recordSeconds * 1000);

        // 额外数据
        Map<String, Object> extension = new HashMap<>(1);
        // The "hello" key carries the sender's uid as remote extension data on the voice message.
        extension.put("hello", AuthModel.get().getCurrentUid());
        audioMsg.setRemoteExtension(extension);

        // Duration was passed in milliseconds, e.g. 5 seconds becomes 5000; the voice message goes
        // first and, with the true flag, also saves the send record.
        sendMessage(audioMsg, userInfo, true);


        // 文字消息入列
        IMMessage textMsg = MessageBuilder.createTextMessage(targetUid, SessionTypeEnum.P2P, greetingText);
        // The text message follows the voice one and passes false, so no second record is saved.
        sendMessage(textMsg, userInfo, false);


        // 关闭弹窗
        dismiss();
    }

    @SuppressLint("CheckResult")
    private void sendMessage(IMMessage audioMsg, UserInfo userInfo, boolean reportMatchVoice) {
        // The send listener is told before the IM send is started.
        if (sendListener != null) {
            sendListener.onMessageSend(audioMsg, userInfo);
        }

        // Sending runs on the computation scheduler and is observed on the main thread; neither
        // result nor error is handled.
        IMNetEaseManager.get().sendMessage(audioMsg).subscribeOn(Schedulers.computation())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe();
        // The message panel is optional and receives the message right after the send is started.
        if (messageListPanel != null) {
            messageListPanel.onMsgSend(audioMsg);
        }

        if (!reportMatchVoice) {
            return;
        }

        // 记录匹配音信息
        saveRecord();
    }


    /**
     * A matching key adopts the downloaded path as is; any other key makes the dialog retry its
     * own key from preferences.
     */
    public void onRecordDownloaded(String key, String path) {
        if (TextUtils.equals(key, recordKey)) {
            recordFile = new File(path);
        } else {
            loadRecordFile();
        }
    }


    @OnClick({com.solnobex.android.asmr.R.id.tv_cancel, com.solnobex.android.asmr.R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.solnobex.android.asmr.R.id.tv_cancel:
                dismiss();
                break;
            case com.solnobex.android.asmr.R.id.tv_confirm:
                // The cached login user may be null; then the mute check is skipped and null is
                // passed on to the send listener.
                UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
                if (userInfo != null && userInfo.isChatMsgMute()) {
                    ToastUtils.show(AppContextHolder.getContext().getString(R.string.md5_2ffd4c1779b6f44156b6fc8fcd11ec44));
                    return;
                }
                sendSayHello(userInfo);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.solnobex.android.asmr.R.layout.dialog_send_say_hello);

        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * 消息发送监听接口
     */
    public interface MessageSendListener {
        void onMessageSend(IMMessage message, UserInfo userInfo);
    }

    /**
     * Called with the record key and price when confirm finds no usable recording.
     */
    public interface RecordMissingListener {
        void onRecordMissing(String recordKey, int time);
    }

    /**
     * Either may be null: without a send listener the notification is skipped, and without a
     * fallback listener both the callback and the toast are skipped.
     */
    public void setListeners(RecordMissingListener fallbackListener, MessageSendListener sendListener) {
        this.fallbackListener = fallbackListener;
        this.sendListener = sendListener;
    }

    public void bindData(String targetUid, String greetingText, String recordKey, int recordSeconds,
                         int price, @Nullable MessageListPanelEx messageListPanel, @Nullable InputPanel inputPanel) {
        // Before onCreate binds the views the call is ignored and none of the data is stored.
        if (tvContent == null) {
            return;
        }
        this.recordSeconds = recordSeconds;
        this.recordKey = recordKey;
        this.price = price;
        this.targetUid = targetUid;
        // Null text becomes empty, and that value is both displayed and sent as the text message.
        this.greetingText = greetingText != null ? greetingText : "";
        this.messageListPanel = messageListPanel;
        this.inputPanel = inputPanel;
        tvContent.setText(this.greetingText);
        // Duration is shown as whole seconds, e.g. 15 gives "15s".
        tvTime.setText(String.format(Locale.getDefault(), "%ds", recordSeconds));
        loadRecordFile();
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // Takes 78% of screen width, e.g. 1080px gives 842px; the dialog is centred with a 0.4
            // dim behind it.
            params.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.78f);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.windowAnimations = com.solnobex.android.asmr.R.style.ErbanCommonWindowAnimationStyle;
            params.gravity = Gravity.CENTER;
            params.dimAmount = 0.4f;
            window.setAttributes(params);
        }
    }
}
