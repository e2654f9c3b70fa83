/*
 * Mutable holder for one card-menu row: its title, icon, style, click callback and display flags,
 * set to one shared row layout unless a caller changes layoutRes.
 */
package com.dratavan.erban.avroom.widget;

import com.solnobex.android.asmr.R;

public class CardMenuItem {
    public String title;
    public ItemClickListener listener;
    public boolean showDivider = false;
    public boolean showArrow = false;
    public boolean disabled = false;
    public int position = -1;
    public int layoutRes;
    public int style;
    public int iconRes;
    public boolean checked;

    public CardMenuItem(String title, int iconRes, ItemClickListener listener) {
        // The shorter constructor leaves style at 0 and passes everything else on.
        this(title, iconRes, 0, listener);
    }

    public CardMenuItem(String title, int iconRes, int style, ItemClickListener listener) {
        this.title = title;
        this.listener = listener;
        this.style = style;
        this.iconRes = iconRes;
        this.layoutRes = R.layout.dialog_user_card_item;
    }

    public interface ItemClickListener {
        void onClick();
    }
}
