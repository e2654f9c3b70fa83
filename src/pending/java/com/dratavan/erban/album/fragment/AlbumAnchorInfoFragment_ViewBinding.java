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

import g.b_2;
import g.c_2;

/**
 * Constructor assigns each bound view of the fragment by id. unbind clears them again.
 */
public class AlbumAnchorInfoFragment_ViewBinding implements Unbinder {
    private AlbumAnchorInfoFragment target;
    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private View viewImgBack;

    @UiThread
    public AlbumAnchorInfoFragment_ViewBinding(final AlbumAnchorInfoFragment target, View source) {
        this.target = target;
        target.recyclerView = c_2.c(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = c_2.c(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.headImg = c_2.c(source, R.id.head_img, "field 'headImg'", RoundedImageView.class);
        target.imgBg = c_2.c(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
        target.tvTitle = c_2.c(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvAlbumTitle = c_2.c(source, R.id.tv_album_title, "field 'tvAlbumTitle'", TextView.class);
        View view;
        // img_back is looked up once. The same view becomes imgBack and gets the listener that
        // forwards to onViewClicked.
        view = c_2.b(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = c_2.a(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        viewImgBack = view;
        // The anonymous listener captures the fragment, so it must be detached in unbind.
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvAlbumContent = c_2.c(source, R.id.tv_album_content, "field 'tvAlbumContent'", TextView.class);
        target.rlTop = c_2.c(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlbumAnchorInfoFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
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
        // Removing the listener drops the view's reference to the fragment held by the anonymous
        // class.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
    }
}
