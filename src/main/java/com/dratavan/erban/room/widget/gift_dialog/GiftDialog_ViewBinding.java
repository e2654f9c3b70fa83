/*
 * Binds the dialog's view fields from a root view and wires the top bar click, then clears them
 * again on unbind. The constructor looks up each view by id and fails if a view is missing or has
 * the wrong type. unbind nulls the fields and the listener and may run only once per binding.
 */
package com.dratavan.erban.room.widget.gift_dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.common.widget.CircleImageView;
import com.dratavan.erban.ui.widget.magicindicator.GiftIndicator;

public class GiftDialog_ViewBinding implements Unbinder {
    private GiftDialog target;
    /**
     * Kept separately so unbind can still remove the click listener after target.topBar has been
     * nulled.
     */
    private View topBarView;

    @UiThread
    public GiftDialog_ViewBinding(GiftDialog target, View source) {
        this.target = target;

        // The description string names the field and the method in the error thrown when the view
        // is absent.
        target.topBar = Utils.findRequiredView(source, R.id.iv_top_bar, "field 'topBar' and method 'onViewClicked'");
        topBarView = target.topBar;
        // DebouncingOnClickListener drops rapid repeat taps before forwarding them to
        // onViewClicked.
        topBarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.root = Utils.findRequiredView(source, R.id.ll_dialog_bottom_gift, "field 'root'");
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", ViewPager.class);
        target.avatarList = Utils.findRequiredViewAsType(source, R.id.avatar_list, "field 'avatarList'", RecyclerView.class);
        target.avatarImage = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarImage'", CircleImageView.class);
        target.nickText = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nickText'", TextView.class);
        target.giftIndicator = Utils.findRequiredViewAsType(source, R.id.gift_indicator, "field 'giftIndicator'", GiftIndicator.class);
        target.descLayout = Utils.findRequiredView(source, R.id.desc_layout, "field 'descLayout'");
    }

    @CallSuper
    @Override
    public void unbind() {
        GiftDialog target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.topBar = null;
        target.root = null;
        target.gridView = null;
        target.avatarList = null;
        target.avatarImage = null;
        target.nickText = null;
        target.giftIndicator = null;
        target.descLayout = null;

        // The listener is removed through the saved view, because the target's field is already
        // null by this point.
        topBarView.setOnClickListener(null);
        topBarView = null;
    }
}
