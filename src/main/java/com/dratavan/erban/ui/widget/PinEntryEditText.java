/*
 * Keeps a normal EditText underneath for input and draws its own boxes over it. The constructor
 * limits input to four numeric password digits and turns off the cursor, long press, selection
 * menu and background. onSelectionChanged pins the caret to the end, and onDraw lays out four
 * boxes and fills the typed ones, using the view's current text colour and size each time.
 */
package com.dratavan.erban.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A four-digit PIN field: the typed digits are drawn one to a box, with the box of the next digit
 * underlined, instead of as plain text.
 */
public class PinEntryEditText extends AppCompatEditText {

    private static final int PIN_LENGTH = 4;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    /**
     * Screen density is read once and turns the dp sizes used in drawing into pixels.
     */
    private final float density;

    public PinEntryEditText(Context context) {
        this(context, null);
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PinEntryEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        // The length filter rejects a fifth digit, so onDraw never sees more than four.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PIN_LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(null);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // No copy or paste menu on a PIN.
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // The caret always stays after the last digit.
        Editable text = getText();
        // Any caret or selection not at the end is replaced by a caret at the end, so digits can
        // only be added or removed at the back. The early return keeps the superclass from seeing
        // the rejected selection.
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float space = 8 * density;
        // Boxes are square and share the width left after three 8dp gaps, capped by the height. At
        // density 2 with 400px width and 100px height, the gap is 16px and each box is (400 - 48)
        // / 4 = 88px.
        float boxSize = Math.min((width - space * (PIN_LENGTH - 1)) / PIN_LENGTH, height);
        // The leftover width is split evenly on both sides to centre the row. Here 400 - (88 * 4 +
        // 48) = 0, so the row starts at the left padding.
        float startX = getPaddingLeft() + (width - (boxSize * PIN_LENGTH + space * (PIN_LENGTH - 1))) / 2f;
        float top = getPaddingTop() + (height - boxSize) / 2f;
        Editable text = getText();
        int length = text == null ? 0 : text.length();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        for (int i = 0; i < PIN_LENGTH; i++) {
            float left = startX + i * (boxSize + space);
            box.set(left, top, left + boxSize, top + boxSize);
            boxPaint.setColor(getCurrentTextColor());
            // The box at index length, the next to be filled, gets a double stroke. With all four
            // digits in, length is 4 and no box is marked.
            boxPaint.setStrokeWidth(i == length ? 2 * density : density);
            canvas.drawRoundRect(box, 4 * density, 4 * density, boxPaint);
            if (i < length) {
                // Digits show as dots, as in a password field.
                canvas.drawCircle(box.centerX(), box.centerY(), boxSize / 8f, textPaint);
            }
        }
    }
}
