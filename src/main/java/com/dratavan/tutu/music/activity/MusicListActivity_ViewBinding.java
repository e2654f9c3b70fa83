/*
 * Looks up the tab strip, the pager and both icons of MusicListActivity by id in the given root
 * and assigns them to its fields, and unbind sets them back to null. The back icon's id comes from
 * tech.sud.mgp.R and the others from the app's R.
 */
package com.dratavan.tutu.music.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnobex.android.asmr.R;

public class MusicListActivity_ViewBinding implements Unbinder {
    private MusicListActivity target;

    @UiThread
    public MusicListActivity_ViewBinding(MusicListActivity target, View source) {
        this.target = target;

        target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_music_list, "field 'slidingTabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_music_list, "field 'viewPager'", ViewPager.class);
        target.addMusicIcon = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'addMusicIcon'", ImageView.class);
        // The id must come from the same R class as the one in the activity's @BindView, or the
        // lookup throws.
        target.backIcon = Utils.findRequiredViewAsType(source, tech.sud.mgp.R.id.iv_back, "field 'backIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MusicListActivity target = this.target;
        // Clearing target before the fields makes any repeat call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.slidingTabLayout = null;
        target.viewPager = null;
        target.addMusicIcon = null;
        target.backIcon = null;
    }
}
