/*
 * Bottom-anchored dialog for typing a comment with either the soft keyboard or an emoticon picker,
 * handing the trimmed text to a CommentSendListener on send. onCreate binds the views with
 * ButterKnife and installs the text watcher. It also attaches a shared KeyboardHeightWatcher when
 * the context is an Activity; that watcher closes the dialog or hides the picker as the keyboard
 * appears and disappears. The keyboard and picker are kept apart: showing one hides the other, and
 * dismiss hides the keyboard and detaches the watcher. Bound views stay null until the first show
 * triggers onCreate, hence the null checks throughout.
 */
package com.solnobex.android.asmr.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.business.ait.AitTextChangeListener;
import com.netease.nim.uikit.business.session.emoji.EmoticonPickerView;
import com.netease.nim.uikit.business.session.emoji.IEmoticonSelectedListener;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;

import ui.usercard.KeyboardHeightWatcher;

public class CommentInputPanel extends AppCompatDialog implements IEmoticonSelectedListener, AitTextChangeListener {

    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.tv_length)
    TextView tvLength;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.img_emoji)
    ImageView imgEmoji;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.emoticon_picker_view)
    EmoticonPickerView emoticonPickerView;

    private Context context;
    private CommentSendListener sendListener;

    /**
     * If the keyboard appears while the picker is hidden, the dialog is dismissed. When the
     * keyboard goes away, the picker is hidden.
     */
    private KeyboardHeightWatcher.KeyboardListener keyboardListener = new KeyboardHeightWatcher.KeyboardListener() {
        @Override
        public void onKeyboardShown(int height) {
            if (emoticonPickerView != null && emoticonPickerView.getVisibility() == View.GONE) {
                dismiss();
            }
        }

        @Override
        public void onKeyboardHidden(int height) {
            if (context != null) {
                hideEmoticonPicker();
            }
        }
    };

    public CommentInputPanel(Context context) {
        super(context);
        this.context = context;
    }

    private void hideEmoticonPicker() {
        if (imgEmoji != null) {
            imgEmoji.setSelected(false);
        }
        if (emoticonPickerView != null) {
            emoticonPickerView.setVisibility(View.GONE);
        }
    }

    private void hideSoftInput() {
        // Only a focused TextView (EditText included) has its keyboard hidden; with no focused
        // view nothing happens.
        View view = this.getCurrentFocus();
        if (view instanceof TextView) {
            InputMethodManager imm = (InputMethodManager)
                    getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void addTextWatcher() {
        edtContent.addTextChangedListener(new TextWatcher() {
            // Captured in onTextChanged so afterTextChanged knows which span was just inserted:
            // count characters starting at start.
            private int start;
            private int count;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.start = start;
                this.count = count;

                if (s != null && context != null) {
                    // The counter shows the raw character count of the current text, formatted by
                    // the number_length string.
                    tvLength.setText(context.getString(R.string.number_length, s.length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Converts emoticon codes only inside the freshly inserted span, not across the
                // whole text.
                MoonUtil.replaceEmoticons(context, s, start, count);

                // Trim characters before the cursor until the text fits the maximum input length
                int editEnd = edtContent.getSelectionEnd();
                // The watcher is removed while trimming so each s.delete does not re-enter
                // afterTextChanged. It is re-added afterwards for later edits.
                edtContent.removeTextChangedListener(this);
                // Each pass removes one character just before the cursor, until the counted length
                // fits the configured maximum or the cursor reaches 0. For example, a paste that
                // lands two over the limit with the cursor at the end loses its last characters.
                // If the cursor is at 0, trimming stops even if the text is still too long.
                while (StringUtil.counterChars(s.toString()) >
                        NimUIKitImpl.getOptions().maxInputTextLength && editEnd > 0) {
                    s.delete(editEnd - 1, editEnd);
                    editEnd--;
                }
                // Math.min keeps the cursor inside the shortened text.
                edtContent.setSelection(Math.min(s.length(), editEnd));
                edtContent.addTextChangedListener(this);
                updateSendButton();
            }
        });
    }

    private void updateSendButton() {
        // Send is disabled for empty or whitespace-only text, so "   " cannot be submitted.
        if (TextUtils.isEmpty(edtContent.getText())
                || TextUtils.isEmpty(edtContent.getText().toString().trim())) {
            tvSend.setEnabled(false);
        } else {
            tvSend.setEnabled(true);
        }
    }

    private void showEmoticonPicker() {
        // Hides the keyboard first so it and the picker are not shown together.
        hideSoftInput();
        if (imgEmoji != null) {
            imgEmoji.setSelected(true);
        }
        if (emoticonPickerView != null) {
            emoticonPickerView.setVisibility(View.VISIBLE);
            // Passes this panel, which implements IEmoticonSelectedListener, so picks arrive in
            // onEmojiSelected.
            emoticonPickerView.show(this);
        }
    }

    private void showKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }

        editText.requestFocus();
        hideEmoticonPicker();
        // Places the cursor at the end of the existing text before the keyboard opens.
        editText.setSelection(editText.getText().length());
        // A failure to open the keyboard is only printed; the dialog stays as it is.
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

            imm.showSoftInput(editText, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toggleEmoticonPicker() {
        // A picker that is not bound yet counts as hidden, so the first tap opens it. A second tap
        // switches back to the keyboard.
        if (emoticonPickerView == null || emoticonPickerView.getVisibility() == View.GONE) {
            showEmoticonPicker();
        } else {
            hideEmoticonPicker();
            showKeyboard(edtContent);
        }
    }

    @Override
    public void dismiss() {
        hideSoftInput();
        // Detaching the shared watcher stops its callbacks from reaching this dialog after it
        // closes.
        KeyboardHeightWatcher.getInstance().detach();
        super.dismiss();
    }

    public void setSendListener(CommentSendListener listener) {
        this.sendListener = listener;
    }

    public interface CommentSendListener {
        void onCommentSubmit(String comment);
    }

    public void setHintSuffix(String suffix) {
        if (edtContent != null && !TextUtils.isEmpty(suffix)) {
            // The hint becomes the string resource with the suffix appended. Nothing happens
            // before the views are bound by the first show, or when the suffix is empty.
            edtContent.setHint(AppContextHolder.getContext().getString(R.string.md5_f151915fef681bc70dfb6f27c806ac79) + suffix);
        }
    }

    @OnClick({R.id.img_emoji, R.id.tv_send})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_emoji:
                toggleEmoticonPicker();
                break;
            case R.id.tv_send:
                // The listener gets the trimmed text. The field is then cleared and the dialog
                // closed, whether or not a listener is set.
                if (sendListener != null && edtContent != null && edtContent.getEditableText() != null) {
                    sendListener.onCommentSubmit(edtContent.getEditableText().toString().trim());
                }
                if (edtContent != null) {
                    edtContent.setText("");
                }
                dismiss();
                break;
            case R.id.edt_content:
                hideEmoticonPicker();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_keyboard_view);

        ButterKnife.bind(this);
        addTextWatcher();

        setCancelable(true);
        // Tapping outside the panel or pressing back closes it.
        setCanceledOnTouchOutside(true);

        // Without an Activity context no watcher is attached, so keyboard changes never dismiss
        // the dialog or hide the picker.
        if (context instanceof Activity) {
            KeyboardHeightWatcher.getInstance().attach((Activity) context, keyboardListener);
        }
    }

    @Override
    public void onEmojiSelected(String key) {
        if (edtContent == null) {
            return;
        }

        Editable mEditable = edtContent.getText();
        // The "/DEL" key sends a backspace key event, so the EditText deletes as if the user had
        // pressed delete.
        if (key.equals("/DEL")) {
            edtContent.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            int start = edtContent.getSelectionStart();
            int end = edtContent.getSelectionEnd();
            // A negative selection start, meaning no cursor, is clamped to 0.
            start = (start < 0 ? 0 : start);
            end = (start < 0 ? 0 : end);

            // The emoticon key replaces the selected range, or is inserted at the cursor when
            // nothing is selected.
            mEditable.replace(start, end, key);
        }
    }

    @Override
    public void onStickerSelected(String categoryName, String stickerName) {
    }

    @Override
    public void onTextAdd(String content, int start, int length) {
        if (edtContent == null) {
            return;
        }

        // Opens the keyboard before inserting. showKeyboard moves the cursor to the end, but the
        // insertion still goes at the given start.
        showKeyboard(edtContent);

        Editable editable = edtContent.getEditableText();
        editable.insert(start, content);
    }

    @Override
    public void onTextDelete(int start, int length) {
        if (edtContent == null) {
            return;
        }

        Editable editable = edtContent.getEditableText();
        editable.replace(start, start + length - 1, "");
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            // A transparent background lets the layout's own background show; the rest of the
            // screen is dimmed to 0.4.
            window.setBackgroundDrawable(new ColorDrawable(0x0));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.windowAnimations = R.style.ErbanCommonWindowAnimationStyle;
            params.gravity = Gravity.BOTTOM;
            params.dimAmount = 0.4f;

            window.setAttributes(params);
            window.getDecorView().setPadding(0, 0, 0, 0);
            // Asks for the keyboard whenever the window gets focus, and pans the window instead of
            // resizing it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        // Every show starts in keyboard mode with the picker hidden.
        hideEmoticonPicker();
        showKeyboard(edtContent);
    }
}
