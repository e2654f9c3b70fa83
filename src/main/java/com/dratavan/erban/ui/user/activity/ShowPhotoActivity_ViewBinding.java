/*
 * Connects ShowPhotoActivity's fields and click handler to an inflated view tree. The constructor
 * looks up each required view, stores it on the activity, and attaches debouncing click listeners
 * that forward to onViewClicked. unbind clears those fields and listeners again. A second unbind
 * throws because target has already been nulled.
 */
package com.dratavan.erban.ui.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;
import com.youth.banner.Banner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShowPhotoActivity_ViewBinding implements Unbinder
{
    private ShowPhotoActivity target;
    /**
     * The two clickable views are kept here only so unbind can detach their listeners. The banner
     * has no listener, so it is not kept.
     */
    private View              ivExitView;
    private View              tvSavePictureView;

    @UiThread
    public ShowPhotoActivity_ViewBinding(ShowPhotoActivity target, View view)
    {
        this.target = target;
        // findRequiredView fails with this description if the layout lacks the id. Both clickable
        // views send their clicks to the same onViewClicked, which tells them apart by view id.
        View iv_exit = Utils.findRequiredView(view, R.id.iv_exit, "field 'mIvExit' and method 'onViewClicked'");
        target.mIvExit = Utils.castView(iv_exit, R.id.iv_exit, "field 'mIvExit'", ImageView.class);
        ivExitView = iv_exit;
        iv_exit.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        View tv_save_picture = Utils.findRequiredView(view, R.id.tv_save_picture, "field 'mTvSavePicture' and method 'onViewClicked'");
        target.mTvSavePicture = Utils.castView(tv_save_picture, R.id.tv_save_picture, "field 'mTvSavePicture'", TextView.class);
        tvSavePictureView = tv_save_picture;
        tv_save_picture.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.banner = Utils.findRequiredViewAsType(view, cn.jpush.client.android.R.id.banner, "field 'banner'", Banner.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // The target is copied locally before the field is nulled, so the rest of this method can
        // still clear the activity's fields.
        ShowPhotoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mIvExit = null;
            target.mTvSavePicture = null;
            target.banner = null;
            // Removing the listeners stops the views from keeping this binding, and through it the
            // activity, reachable after unbind.
            ivExitView.setOnClickListener(null);
            ivExitView = null;
            tvSavePictureView.setOnClickListener(null);
            tvSavePictureView = null;
        }
    }
}
