/*
 * Builds pop-up dialogs in code, shows them and tracks the one shown last. Short overloads fill in
 * defaults from the cancelable and canceledOnClickOutside fields and pass down to a few full
 * methods. Each full method returns early when the host cannot show a dialog, makes a bare window
 * with newDialog, lays out the title, message, view and buttons with fill, and hands the dialog to
 * show. show dismisses the tracked dialog before it tracks and shows the new one. The static
 * createDialog and showConfirm reuse the same builders for a dialog the caller owns, and the tags
 * set in fill let a variant restyle views after they are built.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dratavan.erban.common.widget.dialog.CommonPopupDialog;
import com.dratavan.xchat_android_core.utils.ActivityUtil;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import java.util.List;

import ui.dialog.DialogButton;

/**
 * Shows one dialog at a time for its host: progress, OK, OK/cancel, custom-view and button-list
 * dialogs. Showing a new dialog dismisses the one before. The dialogs are plain framework dialogs
 * whose content is built here, so they need no layout of their own; a button closes the dialog
 * and then calls its listener.
 */
public class DialogManager {

    /** OK and cancel of a dialog. Cancel does nothing unless the listener says otherwise. */
    public interface ConfirmListener {
        /**
         * In every dialog this class shows, this runs after the OK button has already dismissed
         * the dialog.
         */
        void onOk();

        /**
         * Called by the cancel button and also when back or a touch outside cancels the dialog, so
         * it must cope with either path.
         */
        default void onCancel() {
        }
    }

    /** Told when the user confirms a dialog shown with a check listener. */
    public interface OnCheckListener {
        default void onCheck(boolean isChecked) {
        }
    }

    private final Context context;
    /**
     * The last dialog passed to show. dismissDialog clears it, so null means no dialog is tracked.
     */
    private Dialog dialog;
    /**
     * Defaults for overloads that take no setting of their own. Changing them affects only dialogs
     * shown afterwards.
     */
    private boolean cancelable = true;
    private boolean canceledOnClickOutside = true;

    public DialogManager(Context context) {
        this.context = context;
    }

    /** Whether dialogs shown later without their own setting can be cancelled by back. */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /** Whether dialogs shown later without their own setting are cancelled by a touch outside them. */
    public void setCanceledOnClickOutside(boolean canceledOnClickOutside) {
        this.canceledOnClickOutside = canceledOnClickOutside;
    }

    public boolean isDialogShowing() {
        // Also false once back or a touch outside has closed the dialog, because the reference
        // stays until dismissDialog or the next show.
        return dialog != null && dialog.isShowing();
    }

    public void dismissDialog() {
        if (dialog != null) {
            // A dialog whose activity has gone is not dismissed, but the reference is cleared
            // either way, so the next show does not touch it again.
            if (dialog.isShowing() && canShowOn(dialog.getContext())) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    // ---------------------------------------------------------------- progress

    public void showProgressDialog(Context context) {
        // Progress overloads without a flag use the cancelable field. A touch outside never
        // cancels a progress dialog.
        showProgressDialog(context, null, cancelable);
    }

    public void showProgressDialog(Context context, String message) {
        showProgressDialog(context, message, cancelable);
    }

    public void showProgressDialog(Context context, boolean cancelable) {
        showProgressDialog(context, null, cancelable);
    }

    /**
     * Uses the context given to the constructor rather than one passed in.
     */
    public void showProgressDialog(String message, boolean cancelable) {
        showProgressDialog(context, message, cancelable);
    }

    public void showProgressDialog(Context context, String message, boolean cancelable) {
        // Every show path returns here without showing or dismissing anything when the host fails
        // ActivityUtil's check, so such a call leaves the previous dialog as it was.
        if (!canShowOn(context)) {
            return;
        }
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dpToPx(context, 20f);
        content.setPadding(padding, padding, padding, padding);
        content.setBackground(roundRect(Color.parseColor("#CC000000")));
        content.addView(new ProgressBar(context));
        // An empty or null message leaves just the spinner.
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setTextColor(Color.WHITE);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            text.setPadding(0, DensityUtils.dpToPx(context, 10f), 0, 0);
            text.setText(message);
            content.addView(text);
        }
        Dialog progress = newDialog(context);
        progress.setContentView(content);
        progress.setCancelable(cancelable);
        progress.setCanceledOnTouchOutside(false);
        // Progress dialogs also go through show, so a later OK dialog closes the spinner.
        show(progress);
    }

    // ---------------------------------------------------------------- OK dialogs

    public void showOkDialog(CharSequence message) {
        showOkDialog(message, null, cancelable, canceledOnClickOutside, null);
    }

    public void showOkDialog(CharSequence message, boolean cancelable) {
        // With a flag, that flag governs both back and touch-outside: showOkDialog(msg, false) can
        // then be closed only by OK.
        showOkDialog(message, null, cancelable, cancelable, null);
    }

    public void showOkDialog(CharSequence message, boolean cancelable, ConfirmListener listener) {
        showOkDialog(message, null, cancelable, cancelable, listener);
    }

    public void showOkDialog(CharSequence message, ConfirmListener listener) {
        showOkDialog(message, null, cancelable, canceledOnClickOutside, listener);
    }

    public void showOkDialog(CharSequence message, CharSequence okText, ConfirmListener listener) {
        showOkDialog(message, okText, cancelable, canceledOnClickOutside, listener);
    }

    public void showOkDialog(CharSequence message, CharSequence okText, boolean cancelable,
                             boolean canceledOnTouchOutside, ConfirmListener listener) {
        if (!canShowOn(context)) {
            return;
        }
        Dialog ok = newDialog(context);
        // An OK dialog passes no cancel text, so it has a single full-width button. A null
        // listener leaves OK just closing the dialog.
        fill(ok, null, message, null, okText, null, cancelable, canceledOnTouchOutside, true,
                listener == null ? null : listener::onOk, null, true);
        show(ok);
    }

    // ---------------------------------------------------------------- OK / cancel dialogs

    public void showOkCancelDialog(CharSequence message, ConfirmListener listener) {
        showOkCancelDialog(null, message, null, null, cancelable, canceledOnClickOutside, listener);
    }

    public void showOkCancelDialog(CharSequence message, boolean cancelable, ConfirmListener listener) {
        showOkCancelDialog(null, message, null, null, cancelable, cancelable, listener);
    }

    public void showOkCancelDialog(CharSequence message, CharSequence okText, ConfirmListener listener) {
        showOkCancelDialog(null, message, okText, null, cancelable, canceledOnClickOutside, listener);
    }

    public void showOkCancelDialog(CharSequence message, CharSequence okText, boolean cancelable,
                                   ConfirmListener listener) {
        showOkCancelDialog(null, message, okText, null, cancelable, cancelable, listener);
    }

    public void showOkCancelDialog(CharSequence title, CharSequence message, CharSequence okText,
                                   boolean cancelable, ConfirmListener listener) {
        showOkCancelDialog(title, message, okText, null, cancelable, cancelable, listener);
    }

    public void showOkCancelDialog(CharSequence title, CharSequence message, CharSequence okText,
                                   CharSequence cancelText, ConfirmListener listener) {
        showOkCancelDialog(title, message, okText, cancelText, cancelable, canceledOnClickOutside, listener);
    }

    public void showOkCancelDialog(CharSequence title, CharSequence message, CharSequence okText,
                                   CharSequence cancelText, boolean cancelable, ConfirmListener listener) {
        showOkCancelDialog(title, message, okText, cancelText, cancelable, cancelable, listener);
    }

    /**
     * Confirming also tells the check listener, before the confirm listener hears of it.
     */
    public void showOkCancelDialog(CharSequence title, CharSequence message, CharSequence okText,
                                   CharSequence cancelText, boolean cancelable,
                                   OnCheckListener checkListener, ConfirmListener listener) {
        // Wraps both listeners into one. Cancelling skips the check listener and reaches only
        // listener.onCancel.
        showOkCancelDialog(title, message, okText, cancelText, cancelable, cancelable, new ConfirmListener() {
            @Override
            public void onOk() {
                if (checkListener != null) {
                    checkListener.onCheck(true);
                }
                if (listener != null) {
                    listener.onOk();
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    /** The title in titleColor, and a tip line in tipColor (colour resources) under the message. */
    public void showOkCancelDialog(CharSequence title, CharSequence message, int titleColor,
                                   CharSequence tip, int tipColor, boolean cancelable,
                                   ConfirmListener listener) {
        if (!canShowOn(context)) {
            return;
        }
        Dialog okCancel = newDialog(context);
        // Built with the default OK text and the platform's Cancel label, then restyled. fill
        // returns no views, so the title and body are found again by their tags.
        fill(okCancel, title, message, null, null, context.getString(android.R.string.cancel), cancelable,
                cancelable, true, listener == null ? null : listener::onOk,
                listener == null ? null : listener::onCancel, true);
        // android.R.id.content is the window's content frame, which holds the root view that fill
        // set.
        View root = okCancel.findViewById(android.R.id.content);
        TextView titleView = root.findViewWithTag(TAG_TITLE);
        // No title view exists when the title is empty, because fill adds none in that case.
        if (titleView != null) {
            titleView.setTextColor(context.getResources().getColor(titleColor));
        }
        if (!TextUtils.isEmpty(tip)) {
            LinearLayout body = root.findViewWithTag(TAG_BODY);
            TextView tipView = text(context, tip, 13, context.getResources().getColor(tipColor), false);
            // The tip goes last in the body, under the message.
            body.addView(tipView);
        }
        show(okCancel);
    }

    public void showOkCancelDialog(CharSequence title, CharSequence message, CharSequence okText,
                                   CharSequence cancelText, boolean cancelable,
                                   boolean canceledOnTouchOutside, ConfirmListener listener) {
        if (!canShowOn(context)) {
            return;
        }
        Dialog okCancel = newDialog(context);
        // A null cancel text falls back to the platform's Cancel label, so these dialogs always
        // show two buttons.
        fill(okCancel, title, message, null, okText,
                cancelText != null ? cancelText : context.getString(android.R.string.cancel),
                cancelable, canceledOnTouchOutside, true, listener == null ? null : listener::onOk,
                listener == null ? null : listener::onCancel, true);
        show(okCancel);
    }

    // ---------------------------------------------------------------- custom content

    /** OK/cancel around the caller's own view. */
    public void showCustomViewDialog(View view, CharSequence okText, CharSequence cancelText,
                                     boolean cancelable, ConfirmListener listener) {
        if (!canShowOn(context)) {
            return;
        }
        // A view can have only one parent, so it is detached from any earlier one. This lets a
        // caller show the same view again.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        Dialog custom = newDialog(context);
        // With no title and no message, the caller's view is the whole body above the buttons.
        fill(custom, null, null, view, okText,
                cancelText != null ? cancelText : context.getString(android.R.string.cancel),
                cancelable, cancelable, true, listener == null ? null : listener::onOk,
                listener == null ? null : listener::onCancel, true);
        show(custom);
    }

    /** Asks to send to a user, shown by avatar, nick and signature. */
    public void showSendConfirmDialog(String avatar, CharSequence nick, CharSequence slogan,
                                      ConfirmListener listener) {
        if (!canShowOn(context)) {
            return;
        }
        LinearLayout user = new LinearLayout(context);
        user.setOrientation(LinearLayout.VERTICAL);
        user.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView avatarView = new ImageView(context);
        int size = DensityUtils.dpToPx(context, 60f);
        avatarView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        // Glide loads the avatar into a 60dp circle, and the image may arrive after the dialog is
        // already up.
        Glide.with(context).load(avatar).circleCrop().into(avatarView);
        user.addView(avatarView);
        user.addView(text(context, nick, 16, Color.parseColor("#333333"), true));
        if (!TextUtils.isEmpty(slogan)) {
            user.addView(text(context, slogan, 13, Color.parseColor("#999999"), false));
        }
        // Null texts give the default OK and Cancel labels.
        showCustomViewDialog(user, null, null, cancelable, listener);
    }

    // ---------------------------------------------------------------- button lists

    public void showCommonPopupDialog(List<DialogButton> buttons, String cancelText) {
        // Overloads without a flag allow cancelling.
        showCommonPopupDialog(null, buttons, cancelText, true);
    }

    public void showCommonPopupDialog(List<DialogButton> buttons, String cancelText, boolean allowCancel) {
        showCommonPopupDialog(null, buttons, cancelText, allowCancel);
    }

    public void showCommonPopupDialog(String title, List<DialogButton> buttons, String cancelText) {
        showCommonPopupDialog(title, buttons, cancelText, true);
    }

    public void showCommonPopupDialog(String title, List<DialogButton> buttons, String cancelText,
                                      boolean allowCancel) {
        if (!canShowOn(context)) {
            return;
        }
        // CommonPopupDialog lays out its own buttons; this class only tracks and shows it.
        show(new CommonPopupDialog(context, title, buttons, cancelText, allowCancel));
    }

    public void showCommonPopupDialog(List<DialogButton> buttons, DialogButton cancelItem) {
        if (!canShowOn(context)) {
            return;
        }
        // Here the cancel entry is a full DialogButton rather than just a label.
        show(new CommonPopupDialog(context, null, buttons, cancelItem));
    }

    // ---------------------------------------------------------------- one dialog, given content

    /** A bare dialog for {@link #showConfirm}, without a title bar or a frame of its own. */
    public static Dialog createDialog(Context context) {
        // No manager tracks this dialog, so the caller shows and dismisses it.
        return newDialog(context);
    }

    /**
     * Puts a title, a message and OK/cancel buttons into a dialog made by {@link #createDialog}.
     * No cancel text, no cancel button.
     */
    public static void showConfirm(Dialog dialog, CharSequence title, CharSequence message,
                                   CharSequence okText, CharSequence cancelText, boolean cancelable,
                                   boolean canceledOnTouchOutside, boolean dismissOnOk, Runnable onOk,
                                   Runnable onCancel, boolean dismissOnCancel) {
        // Only lays the content out; the caller must still call show. dismissOnOk and
        // dismissOnCancel decide whether each button closes the dialog.
        fill(dialog, title, message, null, okText, cancelText, cancelable, canceledOnTouchOutside,
                dismissOnOk, onOk, onCancel, dismissOnCancel);
    }

    // ---------------------------------------------------------------- building

    private static final String TAG_TITLE = "dialog_title";
    /**
     * The tags mark the title view and the body layout so that code running after fill can find
     * them with findViewWithTag.
     */
    private static final String TAG_BODY = "dialog_body";

    private static Dialog newDialog(Context context) {
        Dialog dialog = new Dialog(context);
        // No framework title bar and a transparent window background, so only the rounded content
        // shows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    private static void fill(Dialog dialog, CharSequence title, CharSequence message, View view,
                             CharSequence okText, CharSequence cancelText, boolean cancelable,
                             boolean canceledOnTouchOutside, boolean dismissOnOk, Runnable onOk,
                             Runnable onCancel, boolean dismissOnCancel) {
        Context context = dialog.getContext();
        int padding = DensityUtils.dpToPx(context, 20f);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackground(roundRect(Color.WHITE));
        // At least 280dp wide however short the message, with 20dp of body padding.
        root.setMinimumWidth(DensityUtils.dpToPx(context, 280f));

        LinearLayout body = new LinearLayout(context);
        body.setTag(TAG_BODY);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER_HORIZONTAL);
        body.setPadding(padding, padding, padding, padding);
        // An empty or null title or message is left out entirely, so a custom-view dialog shows
        // just the view.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = text(context, title, 17, Color.parseColor("#333333"), true);
            titleView.setTag(TAG_TITLE);
            body.addView(titleView);
        }
        if (!TextUtils.isEmpty(message)) {
            TextView messageView = text(context, message, 15, Color.parseColor("#666666"), false);
            // Spanned messages may carry clickable links (agreements and the like).
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            body.addView(messageView);
        }
        if (view != null) {
            body.addView(view);
        }
        root.addView(body);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // The cancel button is added first, so it sits to the left of OK. A null cancel text gives
        // a row with OK alone.
        if (cancelText != null) {
            buttons.addView(button(context, cancelText, Color.parseColor("#999999"), v -> {
                // dismiss does not fire the cancel listener set below, so onCancel runs once per
                // tap, not twice.
                if (dismissOnCancel) {
                    dialog.dismiss();
                }
                if (onCancel != null) {
                    onCancel.run();
                }
            }));
        }
        CharSequence ok = okText != null ? okText : context.getString(android.R.string.ok);
        buttons.addView(button(context, ok, Color.parseColor("#333333"), v -> {
            // The dialog closes before onOk runs, so a listener that shows another dialog through
            // the manager replaces one that is already closed.
            if (dismissOnOk) {
                dialog.dismiss();
            }
            if (onOk != null) {
                onOk.run();
            }
        }));
        root.addView(buttons);

        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Back or a touch outside counts as cancel.
        dialog.setOnCancelListener(d -> {
            if (onCancel != null) {
                onCancel.run();
            }
        });
        dialog.setContentView(root);
    }

    private static TextView text(Context context, CharSequence value, int sp, int color, boolean bold) {
        TextView text = new TextView(context);
        text.setText(value);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        text.setTextColor(color);
        text.setGravity(Gravity.CENTER);
        if (bold) {
            text.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // Every text is centred and gets 6dp of top and bottom padding. Buttons reuse this and set
        // a 48dp height.
        int vertical = DensityUtils.dpToPx(context, 6f);
        text.setPadding(0, vertical, 0, vertical);
        return text;
    }

    private static TextView button(Context context, CharSequence label, int color, View.OnClickListener click) {
        TextView button = text(context, label, 16, color, false);
        int height = DensityUtils.dpToPx(context, 48f);
        // Zero width with weight 1 splits the row evenly: two buttons take half each, and a single
        // button takes all of it.
        button.setLayoutParams(new LinearLayout.LayoutParams(0, height, 1f));
        button.setOnClickListener(click);
        return button;
    }

    private static GradientDrawable roundRect(int color) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        // 12dp corners, shared by the progress box and the dialog card.
        background.setCornerRadius(DensityUtils.dpToPx(12f));
        return background;
    }

    private void show(Dialog next) {
        // The old dialog is closed before the new one appears, so at most one dialog is tracked.
        dismissDialog();
        dialog = next;
        // show is called after the reference is set, so isDialogShowing answers true at once.
        next.show();
    }

    private static boolean canShowOn(Context context) {
        // Every public show method calls this first, and false means no dialog is built.
        return ActivityUtil.isActivityAlive(context);
    }
}
