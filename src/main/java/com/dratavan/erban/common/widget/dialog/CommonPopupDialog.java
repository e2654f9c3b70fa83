/*
 * Shows a bottom-sheet menu with an optional title, a column of tappable rows built from
 * DialogButton entries with dividers between them, and an optional cancel button. The constructors
 * only store the title, entries and cancel entry. onCreate inflates the layout, finds the views
 * and then builds the rows. Each row tap runs its entry's listener and dismisses the sheet. The
 * cancel button does the same with the cancel entry, whose listener may be null. The sheet's peek
 * height grows with the number of entries so that all rows fit when it first opens.
 */
package com.dratavan.erban.common.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import ui.dialog.DialogButton;

import java.util.List;

public class CommonPopupDialog extends BottomSheetDialog implements View.OnClickListener {
    private List<DialogButton> items;
    protected ViewGroup itemContainer;
    private TextView btnCancel;
    private ViewGroup contentView;

    private DialogButton cancelItem;
    private int position;
    private int currentPosition;
    private Context context;
    private String title;
    private TextView tvMessage;
    private boolean allowCancel = true;

    /**
     * Appends a divider at the end of itemContainer, so it separates whatever was added before
     * from whatever is added next.
     */
    public void addDivider() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_common_popup_dialog_divider, itemContainer, false);
        itemContainer.addView(view, itemContainer.getChildCount());
    }

    /**
     * Inflates one row from the entry's own layoutId; that layout must contain a tv_content
     * TextView inside a ConstraintLayout root, or the cast or lookup fails.
     */
    public void addItem(DialogButton dialogButton) {
        ConstraintLayout itemView =
                (ConstraintLayout) LayoutInflater.from(getContext()).inflate(dialogButton.layoutId,
                        itemContainer, false);
        TextView tvContent = itemView.findViewById(com.netease.nim.uikit.R.id.tv_content);
        // -1 means no text appearance; any other value is passed to setTextAppearance as a style
        // resource.
        if(dialogButton.selectedIndex!=-1){
            tvContent.setTextAppearance(getContext(),dialogButton.selectedIndex);
        }
        // Only values above zero reach setTextColor; zero or negative values leave the layout's
        // color.
        if (dialogButton.getResult() > 0) {
            tvContent.setTextColor(dialogButton.getResult());
        }
        tvContent.setText(dialogButton.title);
        // A value above zero is used as the start drawable resource, with 3dp between icon and
        // text.
        if (dialogButton.getButtonType() > 0) {
            tvContent.setCompoundDrawablePadding(DensityUtils.dpToPx(3F));
            tvContent.setCompoundDrawablesRelativeWithIntrinsicBounds(dialogButton.getButtonType(), 0, 0, 0);
        }

        itemView.setOnClickListener(v -> onItemClick(dialogButton, v));

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Child count grows by one for every row and divider, so each row gets a distinct id; for
        // example, the first row in an empty container gets 135798642.
        tvContent.setId(itemContainer.getChildCount() + 135798642);
        itemContainer.addView(itemView, itemContainer.getChildCount());
    }

    /**
     * The cancel entry has no listener, so tapping cancel only dismisses the sheet.
     */
    public CommonPopupDialog(Context context, String title, List<DialogButton> items, String cancelText) {
        this(0, context, title, items, new DialogButton(cancelText, null));
    }

    public CommonPopupDialog(Context context, String title, List<DialogButton> items, String cancelText, boolean allowCancel) {
        this(0, context, title, items, new DialogButton(cancelText, null));
        // Set after the delegated constructor because that constructor cannot take it; it only
        // takes effect when onCreate calls setCancelable.
        this.allowCancel = allowCancel;
    }

    public CommonPopupDialog(int position, Context context, String title, List<DialogButton> items, DialogButton cancelItem) {
        super(context, R.style.ErbanBottomSheetDialog);
        this.context = context;
        this.position = position;
        this.title = title;
        this.items = items;
        this.cancelItem = cancelItem;
        // Unless allowCancel is false, touching outside the sheet dismisses it without calling the
        // cancel listener.
        setCanceledOnTouchOutside(true);
    }

    public CommonPopupDialog(Context context, String title, List<DialogButton> items, DialogButton cancelItem) {
        this(0, context, title, items, cancelItem);
    }

    /**
     * The entry's listener is called without a null check, so every item entry needs one; dismiss
     * runs after it returns.
     */
    private void onItemClick(DialogButton dialogButton, View v) {
        dialogButton.listener.onClick();
        dismiss();
    }

    private void onCancelClick(View v) {
        if (cancelItem != null && cancelItem.listener != null)
            cancelItem.listener.onClick();
        dismiss();
    }

    /**
     * Uses tvMessage, which exists only after onCreate has run. The divider is added only when
     * there are entries, so it sits between the title and the first row.
     */
    public CommonPopupDialog setTitle(String title) {
        tvMessage.setVisibility(View.VISIBLE);
        tvMessage.setText(title);
        if (!CollectionUtils.isEmpty(items)) {
            addDivider();
        }
        return this;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is built here, not in the constructor, so the views exist only once the
        // dialog is first created or shown.
        this.currentPosition = this.position;
        contentView = (ViewGroup) View.inflate(getContext(), R.layout.layout_common_popup_dialog, null);
        itemContainer = contentView.findViewById(R.id.ll_more);
        tvMessage = contentView.findViewById(R.id.tv_message);
        btnCancel = contentView.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this::onCancelClick);
        setContentView(contentView);
        setCancelable(allowCancel);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        //获得当前屏幕的大小
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        //设置属性
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.ErbanCommonWindowAnimationStyle);

        // A null list counts as zero entries. In that case the title is not shown, the rows stay
        // as the layout leaves them, and the peek height covers a single slot.
        int count = items == null ? 0 : items.size();
        if (count > 0){
            if (title!= null && !title.isEmpty()){
                setTitle(title);

            }
            itemContainer.setVisibility(View.VISIBLE);
            // With n entries the loop adds n-1 dividers, none after the last. For example, three
            // entries with a title give title divider, row, divider, row, divider, row.
            for (int i = 0; i < count; i++) {
                addItem(items.get(i));

                //最后一项后不加分割线
                if(i != items.size() - 1) {
                    addDivider();
                }
            }
        }
        // The cancel button is only made visible and labelled when the cancel entry has a
        // non-empty title; otherwise it keeps its layout state.
        if(cancelItem != null){
            if(cancelItem.title != null && !cancelItem.title.isEmpty()){
                btnCancel.setVisibility(View.VISIBLE);
                btnCancel.setText(cancelItem.title);
            }
        }
        FrameLayout frameLayout = (FrameLayout) findViewById(carbon.R.id.design_bottom_sheet);
        if (frameLayout != null) {
            BottomSheetBehavior.from(frameLayout).setSkipCollapsed(false);
            // Peek height is dp_60 for each entry plus one more slot, plus dp_50, plus twice
            // dp_10. For example, three entries give 4 × dp_60 + dp_50 + 2 × dp_10.
            BottomSheetBehavior.from(frameLayout).setPeekHeight((int) context.getResources().getDimension(com.example.resource.R.dimen.dp_60) * (count + 1)
                    + (int) context.getResources().getDimension(com.example.resource.R.dimen.dp_50)
                    + (int) context.getResources().getDimension(com.chad.library.R.dimen.dp_10) * 2);
        }
    }
}
