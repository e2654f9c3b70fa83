/*
 * Base dialog that keeps the Context it was built with. Subclasses use it to get a DialogManager,
 * read strings and show toasts. It also owns a CompositeDisposable that is disposed when the
 * dialog stops.
 */
package com.dratavan.erban.ui.widget.dialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

import com.dratavan.erban.base.BaseActivity;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import dialog.DialogManager;

public class BaseDialog extends AppCompatDialog {
    protected Context context;
    /**
     * Holds RxJava subscriptions for the dialog; onStop disposes it and sets it to null, so code
     * that adds to it after a stop must check for null.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public DialogManager getDialogManager() {
        // Reuses the activity's manager when the context is a BaseActivity; any other context gets
        // a new DialogManager on every call.
        if (this.context instanceof BaseActivity) {
            return ((BaseActivity) context).getDialogManager();
        } else {
            return new DialogManager(this.context);
        }
    }

    public String getStringById(int resId) {
        return context.getResources().getString(resId);
    }

    @Override
    public void dismiss() {
        // Any exception from the base dismiss is caught and printed, so callers of dismiss never
        // see it.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check turns a second onStop into a no-op.
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
    }
}
