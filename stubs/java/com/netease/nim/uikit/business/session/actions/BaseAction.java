// Stand-in for com.netease.nim.uikit.business.session.actions.BaseAction of the NetEase IM UI kit: an
// action of the input panel (icon, title, what a tap does), working for the panel's session. The
// panel gives each action its container and index; the index keeps the actions' request codes apart.
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

public abstract class BaseAction implements Serializable {
    private final int iconResId;
    private final int titleId;
    private transient Container container;
    private transient int index;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    public Container getContainer() {
        return container;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Activity getActivity() {
        return container.activity;
    }

    public String getAccount() {
        return container.account;
    }

    public SessionTypeEnum getSessionType() {
        return container.sessionType;
    }

    /** Sends through the session. */
    protected void sendMessage(IMMessage message) {
        container.proxy.sendMessage(message);
    }

    /** A request code for startActivityForResult that tells this action's results apart. */
    protected int makeRequestCode(int requestCode) {
        return ((index + 1) << 8) + (requestCode & 0xff);
    }

    /** Whether a result with this request code is this action's. */
    public boolean ownsRequestCode(int requestCode) {
        return (requestCode >> 8) == index + 1;
    }

    /** A result of this action's request (the code as given to makeRequestCode). */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public abstract void onClick();
}
