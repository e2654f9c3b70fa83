/*
 * Wires GiftAnimationItemView's five child views by id and expected type when constructed, and
 * clears those fields again on unbind.
 */
package com.dratavan.erban.room.widget.gift_dialog.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnobex.android.asmr.R;
import com.tencent.qgame.animplayer.AnimView;

public class GiftAnimationItemView_ViewBinding implements Unbinder {
    private GiftAnimationItemView target;

    @UiThread
    public GiftAnimationItemView_ViewBinding(GiftAnimationItemView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type; the string names the field in that error.
        target.giftImageView = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'giftImageView'", ImageView.class);
        target.lightView = Utils.findRequiredViewAsType(source, R.id.iv_lucky_bag_light, "field 'lightView'", ImageView.class);
        target.giftGroupView = Utils.findRequiredViewAsType(source, R.id.gift_group, "field 'giftGroupView'", TextView.class);
        target.luckyBagGiftView = Utils.findRequiredViewAsType(source, R.id.iv_lucky_bag_gift, "field 'luckyBagGiftView'", ImageView.class);
        target.ivBestSign = Utils.findRequiredViewAsType(source, R.id.iv_best_sign, "field 'ivBestSign'", AnimView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftAnimationItemView target = this.target;
        // A second unbind throws. The target reference is dropped first, so the binding no longer
        // holds the view after the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.giftImageView = null;
        target.lightView = null;
        target.giftGroupView = null;
        target.luckyBagGiftView = null;
        target.ivBestSign = null;
    }
}
