/*
 * Base dialog that inflates its layout from the subclass's LayoutId annotation, binds it with data
 * binding and sizes its window on each start. onCreate inflates and binds, then calls the
 * subclass's init, so init can rely on binding being set. onStart then applies a transparent
 * background, half dimming, centered gravity and the stored width and height. Subclasses supply
 * init and the annotation, and showSafely and dismissSafely wrap show and dismiss so that failures
 * are only logged.
 */
package com.dratavan.erban.avroom.treasurebox;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import annotation.LayoutId;

public abstract class BaseBindingDialog<T extends ViewDataBinding>extends AppCompatDialog{

    protected T binding;
    protected Context context;
    /**
     * Window size applied in onStart. Width comes from ScreenUtil at construction and height wraps
     * content, and nothing in this class changes either afterwards.
     */
    private int dialogWidth;
    private int dialogHeight;

    public BaseBindingDialog(Context context) {
        // Theme id 0 makes the dialog fall back to the context's default dialog theme.
        this(context,0);
    }

    public BaseBindingDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.dialogWidth = ScreenUtil.getDialogWidth();
        this.dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    protected abstract void init();

    /**
     * Any exception from dismiss is printed and swallowed, so callers need no guard of their own.
     */
    public void dismissSafely() {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showSafely() {
        try {
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 布局资源由子类上的注解提供
        Class<? extends BaseBindingDialog> aClass = getClass();
        // Every subclass must carry LayoutId with a layout resource. Without it anno is null and the
        // next line throws NullPointerException.
        LayoutId anno = aClass.getAnnotation(LayoutId.class);
        // The layout is inflated with no parent, and getRootView on that detached view returns the
        // view itself, so the inflated view becomes the content.
        View contentView = LayoutInflater.from(getContext()).inflate(anno.value(), null);
        setContentView(contentView.getRootView());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // bind attaches to the view that is already inflated instead of inflating again, and init
        // runs after it so subclasses see the binding.
        binding = DataBindingUtil.bind(contentView);

        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Done in onStart so the attributes are applied again each time the dialog is shown. If
        // getWindow returns null, nothing is changed.
        Window window = getWindow();
        if(window != null) {
            // A fully transparent background means only the layout's own drawing shows.
            window.setBackgroundDrawable(new ColorDrawable(0x0000));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = dialogWidth;
            lp.height = dialogHeight;
            lp.dimAmount = 0.5f;
            lp.gravity = Gravity.CENTER;
            lp.x = 0;
            lp.y = 0;
            window.setAttributes(lp);
        }
    }

}
