/*
 * Wires GiftDialogBottomView's nine child views and routes clicks on three of them to
 * onViewClicked; unbind clears the fields and detaches those listeners.
 */
package com.dratavan.erban.room.widget.gift_dialog.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnobex.android.asmr.R;

public class GiftDialogBottomView_ViewBinding implements Unbinder {
    private GiftDialogBottomView target;
    /**
     * The three clickable views are kept here so unbind can remove their listeners even after the
     * target's fields are nulled.
     */
    private View giftNumLayoutClick;
    private View tvRechargeClick;
    private View tvFirstChargeClick;

    @UiThread
    public GiftDialogBottomView_ViewBinding(GiftDialogBottomView target, View source) {
        this.target = target;

        target.sendContainer = Utils.findRequiredView(source, R.id.send_container, "field 'sendContainer'");
        target.sendGiftButton = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'sendGiftButton'", Button.class);
        target.btnSendMagic = Utils.findRequiredViewAsType(source, R.id.btn_sendMagic, "field 'btnSendMagic'", Button.class);
        // Each clickable view is looked up once as a plain View and then used both for the field
        // and for the click listener.
        View view =
                Utils.findRequiredView(source, R.id.gift_number_layout, "field 'giftNumLayout' and method 'onViewClicked'");

        target.giftNumLayout = view;
        giftNumLayoutClick = view;

        // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
        // one has been re-enabled, so a double tap does not open the popup twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.giftNumberText =
                Utils.findRequiredViewAsType(source, R.id.gift_number_text, "field 'giftNumberText'", TextView.class);
        target.giftNumberOptions = Utils.findRequiredViewAsType(source, R.id.iv_gift_number_options, "field 'giftNumberOptions'",
                ImageView.class);
        target.tvTextGold = Utils.findRequiredViewAsType(source, R.id.tv_text_gold, "field 'tvTextGold'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");

        // castView checks the found view against TextView and throws with the field name on a
        // mismatch.
        target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
        tvRechargeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_first_charge, "field 'tvFirstCharge' and method 'onViewClicked'");

        target.tvFirstCharge = Utils.castView(view, R.id.tv_first_charge, "field 'tvFirstCharge'", TextView.class);
        tvFirstChargeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftDialogBottomView target = this.target;
        // A second unbind throws; the target is cleared first so the binding stops referencing the
        // view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sendContainer = null;
        target.sendGiftButton = null;
        target.btnSendMagic = null;
        target.giftNumLayout = null;
        target.giftNumberText = null;
        target.giftNumberOptions = null;
        target.tvTextGold = null;
        target.tvRecharge = null;
        target.tvFirstCharge = null;

        // The listeners are removed because each one captures the target; the kept views are then
        // dropped as well.
        giftNumLayoutClick.setOnClickListener(null);
        giftNumLayoutClick = null;
        tvRechargeClick.setOnClickListener(null);
        tvRechargeClick = null;
        tvFirstChargeClick.setOnClickListener(null);
        tvFirstChargeClick = null;
    }
}
