/*
 * Wires a MedalView to its layout. The constructor looks up the four child views by id with a type
 * check, then reads thirteen dimension resources as pixel sizes into the view's dp fields. unbind
 * releases the view references and may run only once; the dimension fields keep their values.
 */
package com.dratavan.erban.room.widget;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnobex.android.asmr.R;

public class MedalView_ViewBinding implements Unbinder {
    private MedalView target;

    @UiThread
    public MedalView_ViewBinding(MedalView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if the id is missing
        // from the layout or holds a view of another type.
        target.mTvMedal = Utils.findRequiredViewAsType(source, R.id.tv_medal, "field 'mTvMedal'", TextView.class);
        target.mSpace = Utils.findRequiredViewAsType(source, R.id.space, "field 'mSpace'", Space.class);
        target.mTvMedalLevel = Utils.findRequiredViewAsType(source, R.id.tv_medal_level, "field 'mTvMedalLevel'", TextView.class);
        target.imgDecorate = Utils.findRequiredViewAsType(source, R.id.img_decorate, "field 'imgDecorate'", ImageView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        // getDimensionPixelSize rounds each dimension to whole pixels, and any nonzero size gives
        // at least one pixel.
        target.dp1 = res.getDimensionPixelSize(R.dimen.dp_1);
        target.dp2 = res.getDimensionPixelSize(R.dimen.dp_2);
        target.dp3 = res.getDimensionPixelSize(R.dimen.dp_3);

        target.dp10 = res.getDimensionPixelSize(R.dimen.dp_10);
        target.dp12 = res.getDimensionPixelSize(R.dimen.dp_12);
        target.dp14 = res.getDimensionPixelSize(R.dimen.dp_14);

        target.dp18 = res.getDimensionPixelSize(R.dimen.dp_18);
        target.dp20 = res.getDimensionPixelSize(R.dimen.dp_20);
        target.dp22 = res.getDimensionPixelSize(R.dimen.dp_22);
        target.dp23 = res.getDimensionPixelSize(R.dimen.dp_23);
        target.dp28 = res.getDimensionPixelSize(R.dimen.dp_28);

        target.dp21 = res.getDimensionPixelSize(R.dimen.dp_21);
        target.dp29 = res.getDimensionPixelSize(R.dimen.dp_29);
    }

    @Override
    @CallSuper
    public void unbind() {
        MedalView target = this.target;
        // A second unbind call throws, because the target reference is cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMedal = null;
        target.mSpace = null;
        target.mTvMedalLevel = null;
        target.imgDecorate = null;
    }
}
