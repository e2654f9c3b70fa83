/*
 * Binds the dialog_remark layout: a LinearLayout root holding an AppCompatEditText, a title
 * TextView and an included button row. The button row is wrapped in its own
 * IncludeDialogCommonOkCancelBtnBinding. Both inflate overloads end in bind. bind resolves
 * et_content, layout_btn and tv_title in that order and throws a NullPointerException naming the
 * first one not found. An instance is built only when all three resolve.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class DialogRemarkBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatEditText etContent;

    @NonNull
    public final IncludeDialogCommonOkCancelBtnBinding layoutBtn;

    @NonNull
    public final TextView tvTitle;

    private DialogRemarkBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText etContent,
            @NonNull IncludeDialogCommonOkCancelBtnBinding layoutBtn, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.layoutBtn = layoutBtn;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRemarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRemarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated unattached and added with addView below, so bind receives the
        // inflated root itself; inflating with attach set to true would return the parent.
        View root = inflater.inflate(R.layout.dialog_remark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRemarkBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.et_content;
            AppCompatEditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.layout_btn;
            // The include is found as a plain View and then wrapped by the nested binding's bind,
            // so its buttons are reached through layoutBtn rather than as fields here.
            View layoutBtn = ViewBindings.findChildViewById(rootView, id);
            if (layoutBtn == null) {
                break missingId;
            }
            IncludeDialogCommonOkCancelBtnBinding binding_layoutBtn = IncludeDialogCommonOkCancelBtnBinding
                    .bind(layoutBtn);

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout, or ClassCastException is
            // thrown instead of the missing-view error.
            return new DialogRemarkBinding((LinearLayout) rootView, etContent, binding_layoutBtn, tvTitle);
        }
        // Reached only through a break, with id still set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
