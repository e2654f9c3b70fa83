/*
 * An input box with an eye icon that toggles whether its text can be read, set up from styled
 * attributes for hint, extra text, hint color and text color. In pay mode the toggle switches
 * between plain numbers and a numeric password and tracks its state in eyesOpen. Otherwise it
 * checks the current input type and switches between a text password and a visible one. setPay
 * should be called before the first click, since each click reads payMode.
 */
package com.dratavan.erban.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnobex.android.asmr.R;

public class SuperEditText extends FrameLayout {
    private boolean payMode;
    private String hint = "";
    private String extraText = "";
    private EditText editText;
    private ImageView eyesIcon;
    private boolean eyesOpen;
    private int hintColor;
    private int textColor;

    public SuperEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SuperEditText, 0, 0);
        // Reads the SuperEditText styleable by index; getString gives null for an absent
        // attribute, and the colors fall back to gray and black.
        hint = typedArray.getString(0);
        extraText = typedArray.getString(3);
        hintColor = typedArray.getColor(1, Color.GRAY);
        textColor = typedArray.getColor(2, Color.BLACK);
        // The TypedArray is recycled after all four values are read.
        typedArray.recycle();
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_edit_eyes, this);
        editText = findViewById(R.id.edit);
        editText.setHintTextColor(hintColor);
        editText.setTextColor(textColor);
        eyesIcon = findViewById(R.id.iv_eyes);
        editText.setHint(hint);
        // Every click on the icon goes to onEyesClick.
        eyesIcon.setOnClickListener(this::onEyesClick);
    }

    private void onEyesClick(View view) {
        if (payMode) {
            if (!eyesOpen) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                eyesIcon.setImageResource(R.drawable.ic_eyes_open);
            } else {
                hidePassword();
                eyesIcon.setImageResource(R.drawable.ic_eyes_close);
            }
            eyesOpen = !eyesOpen;
        } else {
            // Only an exact text password type switches to visible; any other type, including one
            // set in pay mode, becomes a text password.
            if (editText.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                eyesIcon.setImageResource(R.drawable.ic_eyes_open);
            } else {
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                eyesIcon.setImageResource(R.drawable.ic_eyes_close);
            }
        }
        // Moves the cursor back to the end of the text after the input type changes.
        editText.setSelection(editText.getText().length());
    }

    /**
     * Sets a numeric password type but does not change the icon or eyesOpen.
     */
    public void hidePassword() {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    public EditText getEditText() {
        return editText;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setEditHint(String hint) {
        this.hint = hint;
        editText.setHint(hint);
    }

    /**
     * Only picks which toggle path later clicks take; the current input type is unchanged.
     */
    public void setPay(boolean pay) {
        payMode = pay;
    }
}
