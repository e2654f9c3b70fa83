/*
 * An AppCompatDialog base that keeps the Context it was built with and swallows exceptions thrown
 * while dismissing.
 */
package com.dratavan.erban.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

/**
 * 基本dialog
 */

public class BaseSdDialog extends AppCompatDialog {
    /**
     * Set by every constructor through init, so it is never left unassigned after construction.
     */
    public Context context;

    public BaseSdDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BaseSdDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected BaseSdDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
    }

    @SuppressLint("MissingSuperCall")//重载dismiss 捕获消失过程中抛出的异常
    @Override
    public void dismiss() {
        // Any exception from super.dismiss() is printed and not rethrown, so callers never see a
        // failed dismiss.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
