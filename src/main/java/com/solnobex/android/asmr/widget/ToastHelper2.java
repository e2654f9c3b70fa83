/*
 * Shows a short, centered toast whose view is inflated from toast_view, with the message placed in
 * its toast_text field.
 */
package com.solnobex.android.asmr.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solnobex.android.asmr.R;

public class ToastHelper2 {
    /**
     * 显示toast
     */
    public void showToast(Context context, String msg) {
        // A null context or a null or empty message shows nothing.
        if (context == null||TextUtils.isEmpty(msg)) {
            return;
        }
        try {
            Toast toast = new Toast(context);
            View view = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
            TextView textView = view.findViewById(R.id.toast_text);


            toast.setView(view);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            textView.setText(msg);

            toast.show();
        } catch (Exception e) {
            // Any failure while building or showing the toast is printed and swallowed, so callers
            // never see an exception.
            e.printStackTrace();
        }
    }
}
