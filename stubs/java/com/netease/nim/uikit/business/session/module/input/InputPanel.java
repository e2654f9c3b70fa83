// Stand-in for com.netease.nim.uikit.business.session.module.input.InputPanel of the NetEase IM UI kit
// (not served by any registry): the input bar of a session. It works for its Container: it gives the
// session's actions their container and index, hands activity results to the action they belong to,
// hides the soft keyboard when collapsed and keeps the session's input state (mute, forbid tip,
// robot mode, say-hello dialog). The kit's own input layout is not part of this build: the bar's
// views are the session screen's.
package com.netease.nim.uikit.business.session.module.input;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;

import java.util.ArrayList;
import java.util.List;

public class InputPanel {
    private Container container;
    private final View view;
    private final List<BaseAction> actions;
    private SessionCustomization customization;
    private boolean robotMode;
    private boolean chatMsgMute;
    private String forbidChatTip;
    private boolean forceShowDialog;

    public InputPanel(Container container, View view, List<BaseAction> actions) {
        this.view = view;
        this.actions = actions == null ? new ArrayList<BaseAction>() : actions;
        bind(container);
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

    public void setForbidChatState(String tip) {
        forbidChatTip = tip;
    }

    public void setForceShowDialog(boolean force) {
        forceShowDialog = force;
    }

    /** No voice is being recorded from this bar. */
    public boolean isRecording() {
        return false;
    }

    public void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void collapse(boolean immediately) {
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
        for (BaseAction action : actions) action.setContainer(null);
    }
}
