/*
 * Centered dialog that builds its content only once it is shown, closes from either of two views,
 * and tells an optional CloseListener when it is dismissed.
 */
package com.dratavan.erban.ui.login;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import screen.ScreenUtils;

import com.solnobex.android.asmr.R;

public class BindSuccessDialog extends AppCompatDialog implements View.OnClickListener {

    private CloseListener closeListener;

    public BindSuccessDialog(@NonNull Context context) {
        super(context);
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void dismiss() {
        // The listener is cleared after it runs, so calling dismiss again does not notify a second
        // time.
        super.dismiss();
        if (closeListener!=null){
            closeListener.close();
            closeListener = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
            case R.id.tv_dialog_close:
                // Both close views go through dismiss, so the listener fires on either of them.
                this.dismiss();
                break;
            default:
        }
    }

    @Override
    public void show() {
        super.show();
        // The content view is set after super.show(), so the findViewById lookups below work only
        // from show(), not from the constructor.
        setContentView(R.layout.dialog_bind_success);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.tv_dialog_close).setOnClickListener(this);
        findViewById(R.id.ivClose).setOnClickListener(this);


        Window window = getWindow();
        // getWindow can return null, in which case the dialog keeps its default size and
        // background.
        if (window != null){
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is 85% of the screen width: a 1080 px screen gives 918 px.
            lp.width = (int) (ScreenUtils.getScreenWidth(getContext())*.85f);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            lp.dimAmount = 0.65f;//透明度
            window.setAttributes(lp);
        }

    }

    public interface CloseListener{
        void close();
    }
}
