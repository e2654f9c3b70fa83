/*
 * Chat input-panel action that, when clicked, posts a SayHelloActionEvent on the default EventBus
 * so a subscriber elsewhere handles the greeting; the protected constructor lets subclasses change
 * icon and title.
 */
package com.dratavan.erban.ui.im.actions;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.event.SayHelloActionEvent;
import com.solnobex.android.asmr.R;

import org.greenrobot.eventbus.EventBus;

public class SayHelloAction extends BaseAction {
    public SayHelloAction() {
        this(R.drawable.icon_say_hello_action, R.string.custom_say_hello);

    }

    protected SayHelloAction(int iconResId, int titleId) {
        super(iconResId, titleId);
    }

    @Override
    public void onClick() {
        EventBus.getDefault().post(new SayHelloActionEvent());
    }

}
