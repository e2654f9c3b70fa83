/*
 * Connects AlbumAnchorInfoFragment to its layout. The constructor looks up each required view by
 * id, assigns it into the fragment's package-private fields and routes img_back clicks to
 * onViewClicked. unbind reverses all of this: it nulls each field and removes the click listener.
 * It may run only once per binding.
 */
package com.dratavan.erban.album.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solnobex.android.asmr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AlbumAnchorInfoFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private AlbumAnchorInfoFragment target;
    /**
     * Kept only so unbind can remove the click listener it installed.
     */
    private View viewImgBack;

    @UiThread
    public AlbumAnchorInfoFragment_ViewBinding(final AlbumAnchorInfoFragment target, View source) {
        this.target = target;
        // Each lookup fails at once if the id is absent or the view is of another type. The quoted
        // text names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", RoundedImageView.class);
        target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvAlbumTitle = Utils.findRequiredViewAsType(source, R.id.tv_album_title, "field 'tvAlbumTitle'", TextView.class);
        View view;
        // img_back is looked up untyped first because the same view is both cast into a field and
        // given a click listener.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        viewImgBack = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls
        // onViewClicked, and so finish, only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvAlbumContent = Utils.findRequiredViewAsType(source, R.id.tv_album_content, "field 'tvAlbumContent'", TextView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlbumAnchorInfoFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;
        target.headImg = null;
        target.imgBg = null;
        target.tvTitle = null;
        target.tvAlbumTitle = null;
        target.imgBack = null;
        target.tvAlbumContent = null;
        target.rlTop = null;
        // Removing the listener drops the reference from the view back to the fragment through
        // target.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
    }
}
