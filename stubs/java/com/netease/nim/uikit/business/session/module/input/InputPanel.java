// Stand-in for com.netease.nim.uikit.business.session.module.input.InputPanel of the NetEase IM UI kit
// (not served by any registry): the input bar of a session (the views of nim_input_panel, which the
// session screen's layout includes). A typed text goes to the session with the send button (an empty
// one is not sent; a forbid tip shows in the field and instead of sending; while the greeting dialog is forced the
// send opens it); the voice button turns the field into a hold-to-talk button whose recording, once the
// session has the audio permission (NimAudioChatEvent), is sent as a voice message; the emoji button
// opens the emoji picker and "more" the session's actions, each one a tap. It gives the actions their
// container and index and hands activity results to the action they belong to.
package com.netease.nim.uikit.business.session.module.input;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.emoji.EmoticonPickerView;
import com.netease.nim.uikit.business.session.emoji.IEmoticonSelectedListener;
import com.netease.nim.uikit.business.session.event.SayHelloActionEvent;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InputPanel implements IAudioRecordCallback {
    private static final int MAX_RECORD_SECONDS = 60;

    private Container container;
    private final View view;
    private final List<BaseAction> actions;
    private final EditText text;
    private final TextView record;
    private final EmoticonPickerView emoticons;
    private final ViewGroup actionsPanel;
    private SessionCustomization customization;
    private AudioRecorder recorder;
    private boolean robotMode;
    private boolean chatMsgMute;
    private String forbidChatTip;
    private boolean forceShowDialog;

    public InputPanel(Container container, View view, List<BaseAction> actions) {
        this.view = view;
        this.actions = actions == null ? new ArrayList<BaseAction>() : actions;
        bind(container);
        text = view.findViewById(R.id.input_text);
        record = view.findViewById(R.id.input_record);
        emoticons = view.findViewById(R.id.input_emoticons);
        actionsPanel = view.findViewById(R.id.input_actions);
        view.findViewById(R.id.input_send).setOnClickListener(v -> sendText());
        view.findViewById(R.id.input_voice).setOnClickListener(v -> switchVoice((TextView) v));
        view.findViewById(R.id.input_emoji).setOnClickListener(v -> toggle(emoticons));
        view.findViewById(R.id.input_more).setOnClickListener(v -> toggle(actionsPanel));
        record.setOnTouchListener(this::onRecordTouch);
        for (BaseAction action : this.actions) {
            TextView item = new TextView(view.getContext());
            item.setText(action.getTitleId());
            item.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
            item.setPadding(16, 16, 16, 16);
            item.setOnClickListener(v -> action.onClick());
            actionsPanel.addView(item);
        }
    }

    private void bind(Container container) {
        this.container = container;
        for (int i = 0; i < actions.size(); i++) {
            actions.get(i).setIndex(i);
            actions.get(i).setContainer(container);
        }
    }

    public void setCustomization(SessionCustomization customization) {
        this.customization = customization;
    }

    /** Works for another container (the screen was made again), with its customization. */
    public void reload(Container container, SessionCustomization customization) {
        bind(container);
        setCustomization(customization);
    }

    public void switchRobotMode(boolean isRobot) {
        robotMode = isRobot;
    }

    public void setChatMsgMute(boolean mute) {
        chatMsgMute = mute;
    }

    /** A tip (why this user may not write here) shows in the text field and replaces sending; empty lifts it. */
    public void setForbidChatState(String tip) {
        forbidChatTip = tip;
        if (TextUtils.isEmpty(tip)) text.setHint(R.string.nim_input_hint);
        else text.setHint(tip);
    }

    public void setForceShowDialog(boolean force) {
        forceShowDialog = force;
    }

    private void sendText() {
        String typed = text.getText().toString();
        if (TextUtils.isEmpty(typed.trim())) return;
        if (forceShowDialog) {
            EventBus.getDefault().post(new SayHelloActionEvent());
        } else if (!TextUtils.isEmpty(forbidChatTip)) {
            ToastHelper.showToast(view.getContext(), forbidChatTip);
        } else if (container.proxy.sendMessage(MessageBuilder.createTextMessage(container.account, container.sessionType, typed))) {
            text.setText("");
        }
    }

    /** The voice button: the text field gives way to the hold-to-talk button, and back. */
    private void switchVoice(TextView voice) {
        boolean toVoice = record.getVisibility() != View.VISIBLE;
        record.setVisibility(toVoice ? View.VISIBLE : View.GONE);
        text.setVisibility(toVoice ? View.GONE : View.VISIBLE);
        voice.setText(toVoice ? R.string.nim_input_keyboard : R.string.nim_input_voice);
        if (toVoice) collapse(false);
    }

    @SuppressLint("ClickableViewAccessibility")
    private boolean onRecordTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            EventBus.getDefault().post(new NimAudioChatEvent(granted -> {
                if (recorder == null) recorder = new AudioRecorder(view.getContext(), RecordType.AAC, MAX_RECORD_SECONDS, this);
                recorder.startRecord();
            }));
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (recorder != null) recorder.completeRecord(event.getAction() == MotionEvent.ACTION_CANCEL);
        }
        return true;
    }

    private void toggle(View panel) {
        boolean open = panel.getVisibility() != View.VISIBLE;
        collapse(false);
        if (!open) return;
        if (panel == emoticons) {
            emoticons.show(new IEmoticonSelectedListener() {
                @Override
                public void onEmojiSelected(String key) {
                    text.getText().insert(text.getSelectionStart(), key);
                }

                @Override
                public void onStickerSelected(String categoryName, String stickerName) {
                }
            });
        } else {
            panel.setVisibility(View.VISIBLE);
        }
        container.proxy.onInputPanelExpand();
    }

    /** Whether a voice is being recorded from this bar. */
    public boolean isRecording() {
        return recorder != null && recorder.isRecording();
    }

    public void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void collapse(boolean immediately) {
        emoticons.setVisibility(View.GONE);
        actionsPanel.setVisibility(View.GONE);
        hideInputMethod();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (BaseAction action : actions) {
            if (action.ownsRequestCode(requestCode)) {
                action.onActivityResult(requestCode & 0xff, resultCode, data);
                return;
            }
        }
    }

    public void onDestroy() {
        if (recorder != null) recorder.destroyAudioRecorder();
        for (BaseAction action : actions) action.setContainer(null);
    }

    // ---- the recording of the hold-to-talk button ----

    @Override
    public void onRecordReady() {
    }

    @Override
    public void onRecordStart(File audioFile, RecordType recordType) {
    }

    @Override
    public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
        container.proxy.sendMessage(MessageBuilder.createAudioMessage(container.account, container.sessionType, audioFile, audioLength));
    }

    @Override
    public void onRecordFail() {
    }

    @Override
    public void onRecordCancel() {
    }

    @Override
    public void onRecordReachedMaxTime(int maxTime) {
        recorder.completeRecord(false);
    }
}
