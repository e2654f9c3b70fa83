/*
 * Connects DecorationStoreActivity's annotated fields and click handler to the views of a given
 * root view. The constructor looks up each required view by id, assigns it to the activity's field
 * and sends clicks on the back, edit and close views to the activity's onClick. It keeps those
 * three views so that unbind can detach their listeners. unbind also nulls every field and may be
 * called only once.
 */
package com.dratavan.erban.decoration.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.solnobex.android.asmr.R;
import com.tencent.qgame.animplayer.AnimView;
import com.dratavan.erban.common.widget.CircleImageView;
import com.dratavan.erban.home.widget.HeadWearView;

public class DecorationStoreActivity_ViewBinding implements Unbinder {
    private DecorationStoreActivity target;
    private View viewBack;
    private View viewEditContainer;
    private View viewClose;

    /**
     * Each findRequired call throws if the id is missing or has the wrong type; the quoted string
     * names the field or method in that error.
     */
    @UiThread
    public DecorationStoreActivity_ViewBinding(DecorationStoreActivity target, View source) {
        this.target = target;
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        target.ivHeadWear = Utils.findRequiredViewAsType(source, R.id.iv_head_wear, "field 'ivHeadWear'", HeadWearView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.tvRedTip = Utils.findRequiredViewAsType(source, R.id.tv_red_tip, "field 'tvRedTip'", TextView.class);
        target.mRlCarPreview = Utils.findRequiredViewAsType(source, R.id.rl_car_preview, "field 'mRlCarPreview'", RelativeLayout.class);
        target.svgaCarPlay = Utils.findRequiredViewAsType(source, R.id.svga_car_play, "field 'svgaCarPlay'", SVGAImageView.class);
        target.vapCarPlay = Utils.findRequiredViewAsType(source, R.id.vap_car_play, "field 'vapCarPlay'", AnimView.class);
        View view = Utils.findRequiredView(source, tech.sud.mgp.R.id.iv_back, "method 'onClick'");
        this.viewBack = view;
        // DebouncingOnClickListener ignores a repeat click until the main thread has processed the
        // previous one, so a double tap does not finish the activity or open the editor twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_container, "method 'onClick'");
        this.viewEditContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        this.viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * target is set to null first, so a second call finds it null and throws instead of touching
     * the activity again.
     */
    @Override
    @CallSuper
    public void unbind() {
        DecorationStoreActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.ivAvatar = null;
            target.ivHeadWear = null;
            target.tabLayout = null;
            target.viewpager = null;
            target.tvRedTip = null;
            target.mRlCarPreview = null;
            target.svgaCarPlay = null;
            target.vapCarPlay = null;
            // The three clickable views were kept by the constructor just so their listeners,
            // which hold the activity, can be removed here.
            this.viewBack.setOnClickListener(null);
            this.viewBack = null;
            this.viewEditContainer.setOnClickListener(null);
            this.viewEditContainer = null;
            this.viewClose.setOnClickListener(null);
            this.viewClose = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
