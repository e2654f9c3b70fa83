/*
 * Text input dialog whose title, hint, length limit and button styling depend on an integer input
 * type. The trimmed confirmed text goes to the InputCallback method chosen by that type. onCreate
 * sets the layout, binds views with ButterKnife and applies the mode for the type. It then adds a
 * text watcher that keeps the length counter current, plus show and dismiss listeners that open
 * and close the soft keyboard. The ButterKnife binding is released when the dialog leaves its
 * window and rebuilt in onStart, so a dialog shown again gets its view fields and click handlers
 * back.
 */
package com.dratavan.erban.avroom.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solnobex.android.asmr.R;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import app.keyboard.KeyboardUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.SimpleTextWatcher;

import io.reactivex.rxjava3.core.Single;

import java.util.concurrent.TimeUnit;

public class BaseInputDialog extends AppCompatDialog {

    private int inputType;/**0：房间名 1：房间密码 2：房间主题 3：分组名 4：派对名 5：昵称 7：问候语*/
    /**
     * Placed in the box before the mode is applied, with the cursor at its end. Null or empty
     * leaves the box empty.
     */
    private  String initialText;

    @BindView(R.id.btn_cancel)
    public TextView cancel;
    @BindView(R.id.btn_ok)
    public TextView okBtn;
    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.tv_limit)
    public TextView tvLimit;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    /**
     * Current ButterKnife binding. It is null from onDetachedFromWindow until the next onStart.
     */
    Unbinder unbinder;
    private Context context;

    /**
     * Character limit for the current type. It stays 0 for a type applyDialogMode does not handle,
     * and then no length filter is installed.
     */
    private int maxLength = 0;
    private CancelListener cancelListener;
    private InputCallback inputCallback;
    private String cancelText;

    public BaseInputDialog(Context context, int inputType) {
        // Both constructors use the TranslucentNoTitle style.
        super(context, R.style.TranslucentNoTitle);
        this.context = context;
        this.inputType = inputType;
    }
    public BaseInputDialog(Context context, int inputType,String initialText) {
        super(context, R.style.TranslucentNoTitle);
        this.context = context;
        this.inputType = inputType;
        this.initialText=initialText;
    }

    /**
     * 生命周期 - onCreate：显示核心布局，初始化 ButterKnife，调用初始化方法
     */
    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_edit);
        // The dialog is both the binding target and the view source, so views are looked up in its
        // content. This must follow setContentView and come before applyDialogMode, which uses the
        // bound fields.
        unbinder = ButterKnife.bind(this, this);
        applyDialogMode();
        setupListeners();
    }
    /**
     * 生命周期 - onDetachedFromWindow：释放 ButterKnife 绑定
     */
    @CallSuper
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // unbind nulls every bound view field and removes the button listeners, and a second
        // unbind would throw. Clearing the field records that it is done and lets onStart rebind.
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only rebinds after a detach. On the first start, onCreate has already bound, so this is
        // skipped.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this, this);
        }
    }

    /**
     * 弹窗模式配置：按输入类型设置标题、提示文本和长度限制
     * 0：房间名；1：房间密码；2：房间主题；3：语聊分组名；4：语派房间名；5：昵称修改；7：问候语
     */
    protected void applyDialogMode(){
        // Runs before the type branches, so the counter that updateLimitText computes includes the
        // initial text.
        if (!TextUtils.isEmpty(initialText)) {
            etContent.setText(initialText);
            etContent.setSelection(initialText.length());
        }
        // Password mode uses a digits-only keyboard and a limit of 8. For example, a 9th digit is
        // rejected by the LengthFilter.
        if(inputType==1){
            tvTitle.setText(R.string.room_password);
            tvLimit.setVisibility(View.VISIBLE);
            etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
            etContent.setHint(R.string.please_enter_the_room_password);
            maxLength = 8;
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            etContent.setFilters(filters);
            updateLimitText();
        }else if(inputType==0){
            tvTitle.setText(R.string.edit_room_name);
            tvLimit.setVisibility(View.VISIBLE);
            etContent.setHint(R.string.please_enter_room_name);
            maxLength = 15;
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            etContent.setFilters(filters);
            updateLimitText();
        }else if (inputType == 2 ) {
            tvTitle.setText(R.string.edit_room_topic);
            tvLimit.setVisibility(View.VISIBLE);
            etContent.setHint(R.string.please_enter_room_topic);
            maxLength = 15;
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            etContent.setFilters(filters);
            updateLimitText();
        }
        else if (inputType == 3 ) {
            tvTitle.setText(R.string.change_group_name);
            // Group name and party name modes allow 16 characters but hide the counter, which the
            // watcher still updates.
            tvLimit.setVisibility(View.GONE);
            etContent.setHint(R.string.please_enter_group_name);
            maxLength = 16;
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            etContent.setFilters(filters);
            updateLimitText();
        }else if (inputType == 4 ) {
            tvTitle.setText(R.string.change_party_name);
            tvLimit.setVisibility(View.GONE);
            etContent.setHint(R.string.please_enter_party_name);
            maxLength = 16;
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            etContent.setFilters(filters);
            updateLimitText();
        }else if (inputType == 5) {
            tvTitle.setText(R.string.change_nickname);
            tvLimit.setVisibility(View.GONE);
            etContent.setHint(R.string.your_nickname);
            etContent.setGravity(Gravity.CENTER);
            maxLength = 15;
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            etContent.setFilters(filters);
            updateLimitText();
        } else if (inputType == 7) {
            // Greeting mode also restyles the dialog: plain title typeface, cancel text in the app
            // color on a rounded background, and white OK text.
            tvTitle.setText(getContext().getString(R.string.input_say_hello_title));
            tvTitle.setTypeface(Typeface.DEFAULT);
            tvLimit.setVisibility(View.VISIBLE);
            etContent.setHint(getContext().getString(R.string.tips_input_say_hello_message_limit));
            cancel.setTextColor(ContextCompat.getColor(getContext(),R.color.appColor));
            okBtn.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
            cancel.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_fef5ed_corner));
            maxLength = 20;
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            etContent.setFilters(filters);
            updateLimitText();
        }

        if (!TextUtils.isEmpty(cancelText)) {
            cancel.setText(cancelText);
        }
    }
    private void updateLimitText() {
            // The counter string is formatted from the current text length and maxLength, for
            // example 3 against a limit of 15.
            tvLimit.setText(getContext().getString(R.string.input_dialog_content_length,
                    etContent.getText().toString().length(),
                    maxLength));
    }
    protected void addTextWatcher(){
        etContent.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher stays on the EditText after unbind sets tvLimit to null, so a later
                // text change must skip the update.
                if (tvLimit == null) {
                    return;
                }
                // Uses the length of the new text directly instead of reading etContent, which
                // unbind may have cleared.
                tvLimit.setText(getContext().getString(R.string.input_dialog_content_length,
                        s.length(),
                        maxLength));
            }
        });
    }

    /**
     * 初始化监听
     */
    @SuppressLint("CheckResult")
    @CallSuper
    protected void setupListeners() {
        // Added after applyDialogMode, so the initial text set there does not fire the watcher.
        // updateLimitText already covered it.
        addTextWatcher();
        setOnShowListener(this::onShowFocusKeyboard);
        setOnDismissListener(this::onDismissHideKeyboard);
    }

    protected void onCancelClick(){
        // Dismisses first, then notifies the optional cancel listener.
        dismiss();
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }
    protected void onConfirmClick(){
        // Trimmed, so input made only of whitespace counts as empty and is refused with a toast.
        String string = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(string)) {
            ToastUtils.show(context.getString(R.string.can_not_be_empty));
            return;
        }
        if (inputCallback != null) {
            // validate only decides whether the dialog closes. The change callback for the type
            // below runs either way, so it also receives text that validate rejected.
            if (inputCallback.validate(string)) {
                dismiss();
            }
            // 改变密码回调
            if (inputType == 1)
                inputCallback.onPasswordChanged(string);
            if (inputType == 0)
                inputCallback.onRoomNameChanged(string);
            if (inputType == 2)
                inputCallback.onTopicChanged(string);
            if (inputType == 3) {
                inputCallback.onGroupNameChanged(string);
            }else if (inputType == 4) {
                inputCallback.onPartyNameChanged(string);
            }else if (inputType == 5) {
                inputCallback.onNicknameChanged(string);
            } else if (inputType == 7) {
                // The greeting type reports through onTopicChanged, the same method type 2 uses.
                inputCallback.onTopicChanged(string);
            }
        }
    }
    /**
     * The generated binding wires both buttons here through a debouncing listener.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                onCancelClick();
                break;

            case R.id.btn_ok:
                onConfirmClick();
                break;
        }
    }

    public void setInputCallback(InputCallback inputCallback) {
        this.inputCallback = inputCallback;
    }


    private void onShowFocusKeyboard(DialogInterface dialog) {
        if (etContent != null) {
            // The guard covers the case where etContent is null while unbound. The cursor is moved
            // to the end of the text.
            etContent.requestFocus();
            etContent.setSelection(etContent.getText().toString().length());
        }
        // Opens the keyboard 200 ms after showing, on the main thread. The timer ends with the
        // host activity's DESTROY event, and the cast requires the context to be an
        // RxAppCompatActivity.
        Single.timer(200L, TimeUnit.MILLISECONDS)
                .compose(((RxAppCompatActivity)context).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::showKeyboard);
    }

    private void showKeyboard(Long aLong) throws Throwable {
        KeyboardUtils.showKeyboard(getContext());
    }

    private void onDismissHideKeyboard(DialogInterface dialog) {
        // Hides the keyboard using the constructor context, not the dialog's own.
        KeyboardUtils.hideKeyboard(context);
    }

    public interface InputCallback {
        /**
         * Every method defaults to a no-op and validate defaults to true, so implementers override
         * only what they need.
         */
        default boolean validate(String string) {
            return true;
        }

        default void onRoomNameChanged(String string) {
        }

        default void onPasswordChanged(String string) {
        }

        default void onTopicChanged(String string) {
        }

        default void onGroupNameChanged(String string) {
        }

        default void onPartyNameChanged(String string) {
        }

        default void onNicknameChanged(String string) {
        }
    }
    /**
     * onCancel is empty by default, so subclasses override only that.
     */
    public static abstract class CancelListener {
        public void onCancel() {
        }
    }
    /**
     * 设置取消事件监听
     *
     * @param cancelListener 按钮监听者
     */
    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }
}
