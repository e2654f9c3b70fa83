/*
 * Chat input-panel action showing the family game icon and title; the protected constructor lets
 * subclasses reuse it with other icon and title resources.
 */
package com.dratavan.erban.ui.im.actions;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.solnobex.android.asmr.R;

public class FamilyGameAction extends BaseAction {
    public FamilyGameAction() {
        this(R.drawable.icon_family_game_action, R.string.action_family_game);

    }

    protected FamilyGameAction(int iconResId, int titleId) {
        super(iconResId, titleId);
    }

    @Override
    public void onClick() {
    }

}
