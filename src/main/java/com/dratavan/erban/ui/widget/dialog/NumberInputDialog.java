/*
 * Bottom-anchored, full-width dialog that asks for a quantity and hands it to a QuantityListener.
 * onCreate shapes the window and binds the input field and confirm button. onStart then opens the
 * soft keyboard on that field. A click on confirm checks that the text is not empty, parses it as
 * an int and passes it to the listener. The dialog does not dismiss itself.
 */
package com.dratavan.erban.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import app.keyboard.KeyboardUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

public class NumberInputDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept to read the screen width in onCreate and to open the keyboard in onStart.
     */
    private Context context;
    private EditText inputField;
    private TextView confirmButton;
    /**
     * Optional; while it is null, confirm only runs the empty-text check.
     */
    private QuantityListener listener;

    public NumberInputDialog(Context context) {
        super(context, R.style.inputDialog);
        this.context = context;
    }

    public void setListener(QuantityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // confirmButton is assigned in onCreate, and clicks can only reach here after that because
        // this is its listener.
        if (v.getId() == confirmButton.getId()) {
            String input = inputField.getText().toString();
            // Empty text shows a toast and returns, so the dialog stays open and the listener is
            // not called.
            if (TextUtils.isEmpty(input)) {
                ToastUtils.show(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_87f5b868948c9dbf07840980a97b55c1));
                return;
            }

            if (listener != null) {
                // Integer.parseInt throws NumberFormatException for text it cannot read as an int,
                // such as a value above 2147483647.
                listener.onConfirm(Integer.parseInt(input));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            // A transparent background with zero padding lets the layout reach the window edges.
            dialogWindow.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            // The minimum width is set to the full screen width in pixels. With MATCH_PARENT width
            // and BOTTOM gravity, the dialog spans the bottom of the screen.
            int minWidth = context.getResources().getDisplayMetrics().widthPixels;
            dialogWindow.getDecorView().setMinimumWidth(minWidth);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);
        }

        setContentView(R.layout.dialog_manual_quantity_gift);

        // Touching outside the window cancels the dialog.
        setCanceledOnTouchOutside(true);

        inputField = (EditText) findViewById(R.id.et_input);
        confirmButton = (TextView) findViewById(R.id.tv_ok);

        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs after onCreate, so inputField is already bound when the keyboard is requested.
        KeyboardUtils.showKeyboard(context, inputField);
    }

    /**
     * Receives the parsed quantity each time confirm is pressed with non-empty text.
     */
    public interface QuantityListener {
        void onConfirm(int quantity);
    }
}
