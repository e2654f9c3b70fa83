/*
 * Builds a custom row for bill screens: a RelativeLayout that inflates layout_bill_item_view into
 * itself and reads an icon resource, a label and a line flag from the BillItemView styleable
 * attributes. init must inflate before it calls findViewById, because the three child views only
 * exist after inflation. The two setters then apply the attribute values and can be called again
 * later to change the row.
 */
package com.dratavan.erban.bills.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solnobex.android.asmr.R;

public class BillItemView extends RelativeLayout {

    private ImageView leftIcon;
    private TextView itemText;
    private View lineView;

    private Context context;

    /**
     * This is the layout-inflation constructor. It delegates with defStyleAttr 0, so no default
     * style attribute is consulted.
     */
    public BillItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BillItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs,defStyleAttr);
    }

    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        inflate(context, R.layout.layout_bill_item_view, this);
        // The attribute values are copied into locals and the TypedArray is recycled before any
        // view work. The values are applied only once the children are found.
        TypedArray t =
                context.obtainStyledAttributes(attrs, R.styleable.BillItemView, defStyleAttr, 0);
        int iconSrc = t.getResourceId(2, -1);
        String itemText = t.getString(1);
        boolean viewLine = t.getBoolean(0, false);
        t.recycle();

        leftIcon = findViewById(R.id.iv_left_icon);
        this.itemText = findViewById(R.id.tv_item_text);
        lineView = findViewById(R.id.view_line);

        setBackgroundResource(R.drawable.bg_common_touch_while);

        // These reuse the public setters, so initial attributes and later runtime changes go
        // through the same code.
        setIconAndText(iconSrc, itemText);
        setViewLine(viewLine);
    }

    /**
     * Both child views must already exist, which the constructors ensure by running init first.
     */
    public void setIconAndText(int iconSrc, String itemText) {
        leftIcon.setImageResource(iconSrc);
        this.itemText.setText(itemText);
    }

    public void setViewLine(boolean viewLine) {
        lineView.setVisibility(viewLine ? GONE : VISIBLE);
    }



}
