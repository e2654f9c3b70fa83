/*
 * Shows a dialog in the app's dialog theme with a title and a description, pinned to the top of
 * the screen at full width and only as tall as its content. The two texts are taken in the
 * constructor and bound once the dialog is created.
 */
package com.dratavan.erban.common.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.databinding.FragmentPermissionDescriptionBinding;

/**
 * Says at the top of the screen why a permission is asked for, while the system asks for it.
 */
public class PermissionTipsDialog extends AppCompatDialog {

    private final String title;
    private final String description;

    public PermissionTipsDialog(Context context, String title, String description) {
        super(context, R.style.dialog);
        this.title = title;
        this.description = description;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated in onCreate, so the texts given to the constructor are only
        // applied when the dialog is first created.
        FragmentPermissionDescriptionBinding binding = FragmentPermissionDescriptionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleText.setText(title);
        binding.descriptionText.setText(description);
        Window window = getWindow();
        // getWindow can return null; the dialog then keeps the size and position its theme gives
        // it.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.TOP;
            window.setAttributes(params);
        }
    }
}
