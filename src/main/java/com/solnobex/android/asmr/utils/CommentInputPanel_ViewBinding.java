/*
 * Fills CommentInputPanel's bound fields from a source view and routes clicks on the emoji icon
 * and the send label to the panel's onClick. unbind later clears those fields and removes the
 * click listeners. Each lookup is required: a missing view or a view of the wrong type throws, and
 * the quoted description names the field in that error. Clicks go through
 * DebouncingOnClickListener, which filters out repeat clicks arriving in quick succession.
 */
package com.solnobex.android.asmr.utils;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.uikit.business.session.emoji.EmoticonPickerView;
import com.solnobex.android.asmr.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CommentInputPanel_ViewBinding implements Unbinder {
    private CommentInputPanel target;

    /**
     * Kept so unbind can remove the click listeners it set on these two views.
     */
    private View imgEmojiView;
    private View tvSendView;

    @UiThread
    public CommentInputPanel_ViewBinding(CommentInputPanel target, View source) {
        this.target = target;

        View view;
        target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
        target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
        target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
        // The view is looked up once and used both for the field cast and for the click listener.
        view = Utils.findRequiredView(source, R.id.img_emoji, "field 'imgEmoji' and method 'onClick'");
        target.imgEmoji = Utils.castView(view, R.id.img_emoji, "field 'imgEmoji'", ImageView.class);
        imgEmojiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
        target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
        tvSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.emoticonPickerView = Utils.findRequiredViewAsType(source, R.id.emoticon_picker_view, "field 'emoticonPickerView'", EmoticonPickerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentInputPanel target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtContent = null;
        target.tvLength = null;
        target.llComment = null;
        target.imgEmoji = null;
        target.tvSend = null;
        target.emoticonPickerView = null;

        // Removing the listeners drops their reference to the panel, so clicks no longer reach
        // onClick after unbinding.
        imgEmojiView.setOnClickListener(null);
        imgEmojiView = null;
        tvSendView.setOnClickListener(null);
        tvSendView = null;
    }
}
