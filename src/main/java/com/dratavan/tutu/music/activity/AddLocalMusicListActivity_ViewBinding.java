/*
 * Looks up each view of AddLocalMusicListActivity by id in the given root and assigns it to the
 * matching field, then sets them all back to null in unbind. The field names and types must match
 * the activity's @BindView declarations.
 */
package com.dratavan.tutu.music.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnobex.android.asmr.R;

public class AddLocalMusicListActivity_ViewBinding implements Unbinder {
    private AddLocalMusicListActivity target;

    @UiThread
    public AddLocalMusicListActivity_ViewBinding(AddLocalMusicListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has the wrong type,
        // and the quoted field name appears in the error message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
        target.ivOptionRight = Utils.findRequiredViewAsType(source, R.id.iv_option_right, "field 'ivOptionRight'", ImageView.class);
        target.shareOption = Utils.findRequiredViewAsType(source, R.id.tv_share_music_option, "field 'shareOption'", TextView.class);
        // These three fields are declared as plain View, so the lookup needs no type cast.
        target.emptyBg = Utils.findRequiredView(source, R.id.empty_bg, "field 'emptyBg'");
        target.animationView = Utils.findRequiredView(source, R.id.animation_view, "field 'animationView'");
        target.pic = Utils.findRequiredViewAsType(source, R.id.iv_animation, "field 'pic'", ImageView.class);
        target.actionBtn = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'actionBtn'", Button.class);
        target.selectAllBtn = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'selectAllBtn'", AppCompatCheckBox.class);
        target.musicBoxLayout = Utils.findRequiredView(source, R.id.music_box_layout, "field 'musicBoxLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        AddLocalMusicListActivity target = this.target;
        // target is cleared first, so a second unbind call fails here instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the references stops the activity from holding its views after unbind.
        target.recyclerView = null;
        target.backBtn = null;
        target.ivOptionRight = null;
        target.shareOption = null;
        target.emptyBg = null;
        target.animationView = null;
        target.pic = null;
        target.actionBtn = null;
        target.selectAllBtn = null;
        target.musicBoxLayout = null;
    }
}
