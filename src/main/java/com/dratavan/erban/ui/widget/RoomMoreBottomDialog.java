/*
 * A bottom sheet dialog that adds nothing to BottomSheetDialog; its protected constructor limits
 * creation to subclasses and this package.
 */
package com.dratavan.erban.ui.widget;

import android.content.Context;
import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class RoomMoreBottomDialog extends BottomSheetDialog {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected RoomMoreBottomDialog(Context context) {
        super(context);
    }
}
