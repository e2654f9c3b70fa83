/*
 * Looks up the fragment's views, assigns them to its fields, and sends clicks on six views to the
 * fragment's one onClick method. unbind undoes both steps. Each clickable view is also kept in a
 * field of this class so its listener can be removed later. DebouncingOnClickListener drops
 * repeated clicks that arrive too quickly. Each binder can be unbound only once.
 */
package com.dratavan.erban.home.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;

import com.opensource.svgaplayer.SVGAImageView;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.audio.widget.HomeBottleContainer;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * ButterKnife binder for LorsaFenFragment. Every view found through findRequiredView must exist
 * in the layout, or binding fails at once.
 */
public class LorsaFenFragment_ViewBinding implements Unbinder
{
    /**
     * Non-null while bound; unbind sets it to null first, so a second unbind call throws.
     */
    private LorsaFenFragment target;

    /**
     * These view fields exist only so that unbind can detach the click listeners.
     */
    private View viewIvGroupDontLike;

    private View viewIvGroupLike;

    private View viewSvgaGroupVoiceLike;

    private View viewLayoutMyVoiceEntrance;

    private View viewIvChatHim;

    private View viewTvChatHim;

    @UiThread
    public LorsaFenFragment_ViewBinding(LorsaFenFragment target, View source)
    {
        this.target = target;

        View view;
        target.bottleContainer         = Utils.findRequiredViewAsType(source, R.id.fl_group_content, "field 'bottleContainer'", HomeBottleContainer.class);
        target.flStatusParent          = Utils.findRequiredViewAsType(source, R.id.fl_status_parent, "field 'flStatusParent'", FrameLayout.class);
        // One lookup serves both the field and the click listener, which is why the description
        // names both.
        view                           = Utils.findRequiredView(source, R.id.iv_group_dont_like, "field 'ivDontLike' and method 'onClick'");
        target.ivDontLike              = Utils.castView(view, R.id.iv_group_dont_like, "field 'ivDontLike'", ImageView.class);
        viewIvGroupDontLike            = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                // Forwards the click so the fragment can choose its case by v.getId().
                target.onClick(v);
            }
        });
        view                           = Utils.findRequiredView(source, R.id.iv_group_like, "field 'ivLike' and method 'onClick'");
        target.ivLike                  = Utils.castView(view, R.id.iv_group_like, "field 'ivLike'", ImageView.class);
        viewIvGroupLike                = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        target.groupVoiceLayout        = Utils.findRequiredViewAsType(source, R.id.group_voice_layout, "field 'groupVoiceLayout'", Group.class);
        view                           = Utils.findRequiredView(source, R.id.svga_group_voice_like, "field 'svgaGroupVoiceLike' and method 'onClick'");
        target.svgaGroupVoiceLike      = Utils.castView(view, R.id.svga_group_voice_like, "field 'svgaGroupVoiceLike'", SVGAImageView.class);
        viewSvgaGroupVoiceLike         = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view                           = Utils.findRequiredView(source, R.id.layout_my_voice_entrance, "field 'layoutMyVoiceEntrance' and method 'onClick'");
        target.layoutMyVoiceEntrance   = view;
        viewLayoutMyVoiceEntrance      = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        target.tvMyVoiceEntrance       = Utils.findRequiredViewAsType(source, R.id.tv_my_voice_entrance, "field 'tvMyVoiceEntrance'", TextView.class);
        // The chat views have no field in the fragment, only a listener. The fragment gets the
        // clicked entry from bottleContainer.getCurrentData instead.
        view                           = Utils.findRequiredView(source, R.id.iv_chat_him, "method 'onClick'");
        viewIvChatHim                  = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view                           = Utils.findRequiredView(source, R.id.tv_chat_him, "method 'onClick'");
        viewTvChatHim                  = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // The local copy keeps the fragment reachable while this.target is cleared.
        LorsaFenFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, the fragment's null checks on these fields make its methods return early.
        target.bottleContainer       = null;
        target.flStatusParent        = null;
        target.ivDontLike            = null;
        target.ivLike                = null;
        target.groupVoiceLayout      = null;
        target.svgaGroupVoiceLike    = null;
        target.layoutMyVoiceEntrance = null;
        target.tvMyVoiceEntrance     = null;

        // Clearing each listener removes the view's reference to the anonymous listener, which
        // holds the fragment.
        viewIvGroupDontLike.setOnClickListener(null);
        this.viewIvGroupDontLike = null;
        viewIvGroupLike.setOnClickListener(null);
        this.viewIvGroupLike = null;
        viewSvgaGroupVoiceLike.setOnClickListener(null);
        this.viewSvgaGroupVoiceLike = null;
        viewLayoutMyVoiceEntrance.setOnClickListener(null);
        this.viewLayoutMyVoiceEntrance = null;
        viewIvChatHim.setOnClickListener(null);
        this.viewIvChatHim = null;
        viewTvChatHim.setOnClickListener(null);
        this.viewTvChatHim = null;
    }
}
