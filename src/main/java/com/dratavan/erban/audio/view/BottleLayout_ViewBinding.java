/*
 * Connects BottleLayout to its child views. The constructor looks up each bound id under the
 * source view and assigns the view to the matching package-private field, and unbind sets those
 * fields back to null. ButterKnife.bind(this) in BottleLayout's constructor is what creates this
 * binding, with the layout itself as the source.
 */
package com.dratavan.erban.audio.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.opensource.svgaplayer.SVGAImageView;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.common.widget.CircleImageView;

import butterknife.internal.Utils;

public class BottleLayout_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private BottleLayout target;

    /**
     * findRequiredViewAsType throws, naming the field, if an id is missing or the view has another
     * type. The inflated layout must therefore contain all twelve ids with these view types.
     */
    @UiThread
    public BottleLayout_ViewBinding(BottleLayout target, View source) {
        this.target = target;
        target.civAvatarBg = Utils.findRequiredViewAsType(source, R.id.civ_avatar_bg, "field 'civAvatarBg'", CircleImageView.class);
        target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
        target.svgaVoiceBubble = Utils.findRequiredViewAsType(source, R.id.svga_voice_bubble, "field 'svgaVoiceBubble'", SVGAImageView.class);
        target.svgaVoiceBottle = Utils.findRequiredViewAsType(source, R.id.svga_voice_bottle, "field 'svgaVoiceBottle'", SVGAImageView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
        target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
        target.stvConstellation = Utils.findRequiredViewAsType(source, R.id.stv_constellation, "field 'stvConstellation'", TextView.class);
        target.stvLocation = Utils.findRequiredViewAsType(source, R.id.stv_location, "field 'stvLocation'", TextView.class);
        target.plivPlay = Utils.findRequiredViewAsType(source, R.id.pliv_play, "field 'plivPlay'", PlayLoadingImageView.class);
        target.tvLikeValue = Utils.findRequiredViewAsType(source, R.id.tv_like_value, "field 'tvLikeValue'", TextView.class);
        target.ivReport = Utils.findRequiredViewAsType(source, R.id.iv_report, "field 'ivReport'", ImageView.class);
        target.userInRoomView = Utils.findRequiredViewAsType(source, R.id.tv_user_in_room, "field 'userInRoomView'", TextView.class);
    }

    /**
     * Can succeed only once, because a second call finds target null and throws
     * IllegalStateException. Afterwards, BottleLayout's view fields are null and its methods that
     * use them will throw.
     */
    @CallSuper
    @Override
    public void unbind() {
        BottleLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.civAvatarBg = null;
        target.civAvatar = null;
        target.svgaVoiceBubble = null;
        target.svgaVoiceBottle = null;
        target.tvNick = null;
        target.ivGender = null;
        target.stvConstellation = null;
        target.stvLocation = null;
        target.plivPlay = null;
        target.tvLikeValue = null;
        target.ivReport = null;
        target.userInRoomView = null;
    }
}
