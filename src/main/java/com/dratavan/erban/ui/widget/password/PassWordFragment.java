/*
 * Builds its whole view in code: a white panel rounded at the top that holds one numeric password
 * field limited to six digits. onStart docks the window to the bottom at full width and raises the
 * keyboard. A text watcher calls onPasswordEntered when the sixth digit arrives. The amount
 * travels in the fragment arguments, and the result goes straight to the host activity, chosen by
 * its class.
 */
package com.dratavan.erban.ui.widget.password;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dratavan.erban.bills.activities.NoteExchangeActivity;
import com.dratavan.erban.bills.activities.WithdrawActivity;
import com.dratavan.erban.ui.wallet.ExchangeGoldActivity;

/**
 * Asks for the six-digit payment password at the bottom of the screen. Once six digits are in,
 * it closes and hands the password, with the amount it was opened for, to its host: the gold
 * exchange, the note exchange or the withdrawal screen.
 */
public class PassWordFragment extends DialogFragment {

    /**
     * Argument key for the amount; newInstance sets it and onPasswordEntered reads it back.
     */
    private static final String KEY_AMOUNT = "amount";
    private static final int PASSWORD_LENGTH = 6;

    private EditText passwordInput;

    /**
     * Use this instead of the constructor, so the amount is kept in the arguments bundle.
     */
    public static PassWordFragment newInstance(long amount) {
        Bundle args = new Bundle();
        args.putLong(KEY_AMOUNT, amount);
        PassWordFragment fragment = new PassWordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title bar is removed before the dialog shows its content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the top two corners get 12dp.
        background.setCornerRadii(new float[]{12 * density, 12 * density, 12 * density, 12 * density, 0, 0, 0, 0});
        root.setBackground(background);

        passwordInput = new EditText(context);
        passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        passwordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        passwordInput.setGravity(Gravity.CENTER);
        passwordInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        // Wide letter spacing spreads the six masked digits apart.
        passwordInput.setLetterSpacing(0.8f);
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length filter stops the text at six, so this fires once the sixth digit
                // lands, whether typed or pasted.
                if (s.length() == PASSWORD_LENGTH) {
                    onPasswordEntered(s.toString());
                }
            }
        });
        root.addView(passwordInput, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) return;
        Window window = dialog.getWindow();
        // A transparent window background lets the panel's rounded corners show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // Full width along the bottom edge, as tall as the content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The keyboard is asked for twice: through the window's input mode and directly for the
        // focused field.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        passwordInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(passwordInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void onPasswordEntered(String password) {
        // The amount is 0 when no arguments are set, as when the fragment is built without
        // newInstance.
        long amount = getArguments() == null ? 0L : getArguments().getLong(KEY_AMOUNT);
        FragmentActivity host = getActivity();
        // The host is read before dismissing. Allowing state loss keeps the dismiss from throwing
        // if the host has already saved its state.
        dismissAllowingStateLoss();
        // Only these three host types get the result; any other host gets nothing and the dialog
        // just closes. The withdrawal screen receives the password without the amount.
        if (host instanceof ExchangeGoldActivity) {
            ((ExchangeGoldActivity) host).exchangeGold3(amount, password);
        } else if (host instanceof NoteExchangeActivity) {
            ((NoteExchangeActivity) host).exchangeGold2(amount, password);
        } else if (host instanceof WithdrawActivity) {
            ((WithdrawActivity) host).submitWithdraw(password);
        }
    }
}
