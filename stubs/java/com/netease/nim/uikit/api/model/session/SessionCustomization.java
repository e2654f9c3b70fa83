// Stand-in for com.netease.nim.uikit.api.model.session.SessionCustomization of the NetEase IM UI kit: the
// actions of a session's input panel (and whether stickers are offered); handed to a session screen
// inside its Intent.
package com.netease.nim.uikit.api.model.session;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionCustomization implements Serializable {
    public ArrayList<BaseAction> actions;
    public boolean withSticker;

    /** Hands a result to the action whose request it was. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (actions == null) return;
        for (BaseAction action : actions) {
            if (action.ownsRequestCode(requestCode)) {
                action.onActivityResult(requestCode & 0xff, resultCode, data);
                return;
            }
        }
    }
}
