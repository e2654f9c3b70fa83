/*
 * Connects CouplingView's annotated fields to the views in its inflated layout and disconnects
 * them again. The constructor looks up each id in the source view as the required type, and unbind
 * nulls every field and the stored target, so it may run only once per binding.
 */
package com.dratavan.erban.avroom.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.common.widget.CircleImageView;

public class CouplingView_ViewBinding implements Unbinder {

    private CouplingView target;

    @UiThread
    public CouplingView_ViewBinding(CouplingView target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field when the id is missing or the view has
        // another type.
        target.ciMale = Utils.findRequiredViewAsType(source, R.id.ci_male, "field 'ciMale'", CircleImageView.class);
        target.ciFemale = Utils.findRequiredViewAsType(source, R.id.ci_female, "field 'ciFemale'", CircleImageView.class);
        target.tvMaleNick = Utils.findRequiredViewAsType(source, R.id.tv_male_nick, "field 'tvMaleNick'", TextView.class);
        target.tvFemaleNick = Utils.findRequiredViewAsType(source, R.id.tv_female_nick, "field 'tvFemaleNick'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
        target.viewRoot = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'viewRoot'", ConstraintLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CouplingView target = this.target;
        // A second unbind throws, because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ciMale = null;
        target.ciFemale = null;
        target.tvMaleNick = null;
        target.tvFemaleNick = null;
        target.tvTime = null;
        target.tvTips = null;
        target.tvSave = null;
        target.imgBg = null;
        target.viewRoot = null;
    }
}
