/*
 * Chat input-panel action that opens the decoration store for the current chat session's account,
 * passing that account converted to a long user id.
 */
package com.dratavan.erban.ui.im.actions;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.decoration.activity.DecorationStoreActivity;
import com.dratavan.xchat_android_library.utils.NimAccountUtils;

public class DecorationAction extends BaseAction {

    public DecorationAction() {
        super(R.drawable.icon_decoration_action, R.string.decoration_action);
    }

    @Override
    public void onClick() {
        DecorationStoreActivity.start(getActivity(), NimAccountUtils.toLong(getAccount()));
    }

}
