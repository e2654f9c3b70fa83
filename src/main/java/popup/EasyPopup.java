/*
 * Wraps one PopupWindow whose settings are gathered in fields by chained setters and copied onto
 * the window only by apply(), so a setter called after apply() takes effect once apply() runs
 * again. The dismiss listener is the one setting passed straight to the window. apply() inflates
 * the layout when no view was given, then passes the content view to the OnViewListener.
 * showAtAnchorView measures that view and turns the anchor's position in its window and the two
 * gravity codes into a top-left corner. It then shows the window there with no gravity.
 */
package popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow built in steps (content, size, focus), then {@link #apply()}-ed, and shown
 * next to an anchor view.
 * <p>
 * Vertical gravity: 0 centred on the anchor, 1 above it, 2 below it, 3 aligned with its top,
 * 4 aligned with its bottom. Horizontal gravity: 0 centred, 1 left of it, 2 right of it,
 * 3 aligned with its left edge, 4 aligned with its right edge.
 */
public class EasyPopup {

    /** Told the content view once the popup is built, to set up its children. */
    public interface OnViewListener {
        void initViews(View view, EasyPopup popup);
    }

    private final Context context;
    private final PopupWindow popupWindow = new PopupWindow();
    /**
     * Either a layout id or a view is the content, never both. A layout id of 0 means no layout.
     */
    private int layoutId;
    private View contentView;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean focusable = true;
    private boolean outsideTouchable = true;
    private OnViewListener onViewListener;

    public EasyPopup(Context context) {
        this.context = context;
    }

    public EasyPopup setContentView(int layoutId) {
        this.layoutId = layoutId;
        // Clearing the view makes the next apply() inflate this layout instead of keeping an
        // earlier view.
        this.contentView = null;
        return this;
    }

    public EasyPopup setContentView(View contentView) {
        this.contentView = contentView;
        // A layout id of 0 keeps apply() from inflating over the given view.
        this.layoutId = 0;
        return this;
    }

    public EasyPopup setWidth(int width) {
        this.width = width;
        return this;
    }

    public EasyPopup setHeight(int height) {
        this.height = height;
        return this;
    }

    public EasyPopup setFocusable(boolean focusable) {
        this.focusable = focusable;
        return this;
    }

    public EasyPopup setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    /** Focusable, and dismissed by a touch outside it. */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        this.focusable = enable;
        this.outsideTouchable = enable;
        return this;
    }

    public EasyPopup setOnViewListener(OnViewListener listener) {
        this.onViewListener = listener;
        return this;
    }

    public EasyPopup setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
        return this;
    }

    /** Builds the popup from the settings so far. */
    public EasyPopup apply() {
        // Inflation happens once, because a later apply() finds the view already set. With neither
        // a layout nor a view, the window gets a null content view. The null parent means the
        // layout root's own size parameters are ignored, so the width and height fields decide the
        // size.
        if (contentView == null && layoutId != 0) {
            contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
        }
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        popupWindow.setFocusable(focusable);
        popupWindow.setOutsideTouchable(outsideTouchable);
        // A background is needed for touches outside to reach the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (onViewListener != null) {
            // This runs on every apply(), so anything initViews sets up is set up again by a
            // second apply().
            onViewListener.initViews(contentView, this);
        }
        return this;
    }

    public <T extends View> T findViewById(int id) {
        // Returns null until apply() has inflated a layout given only by its id.
        return contentView == null ? null : contentView.findViewById(id);
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void showAsDropDown(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void showAtAnchorView(View anchor, int verticalGravity, int horizontalGravity) {
        showAtAnchorView(anchor, verticalGravity, horizontalGravity, 0, 0);
    }

    public void showAtAnchorView(View anchor, int verticalGravity, int horizontalGravity, int x, int y) {
        // Needs a content view, from apply() or setContentView(View), or this throws a
        // NullPointerException. The view is measured here because it may not have been laid out
        // before the window first shows.
        contentView.measure(measureSpec(width), measureSpec(height));
        // A fixed width such as 300 is used as is. WRAP_CONTENT (-2) and MATCH_PARENT (-1) fall
        // back to the measured width.
        int popupWidth = width > 0 ? width : contentView.getMeasuredWidth();
        int popupHeight = height > 0 ? height : contentView.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int px;
        switch (horizontalGravity) {
            case 1:
                px = left - popupWidth;
                break;
            case 2:
                px = left + anchor.getWidth();
                break;
            case 3:
                px = left;
                break;
            case 4:
                px = left + anchor.getWidth() - popupWidth;
                break;
            default:
                // The anchor and popup centres line up. For example, an anchor at left 100 and 200
                // wide with a popup 120 wide gives 100 + 80 / 2 = 140.
                px = left + (anchor.getWidth() - popupWidth) / 2;
                break;
        }
        int py;
        switch (verticalGravity) {
            case 1:
                // Above the anchor, the popup's bottom meets the anchor's top. The value is not
                // clamped here, so it can be negative near the window's top.
                py = top - popupHeight;
                break;
            case 2:
                py = top + anchor.getHeight();
                break;
            case 3:
                py = top;
                break;
            case 4:
                py = top + anchor.getHeight() - popupHeight;
                break;
            default:
                py = top + (anchor.getHeight() - popupHeight) / 2;
                break;
        }
        // The extra x and y are added after the gravity as plain pixel offsets.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, px + x, py + y);
    }

    private static int measureSpec(int size) {
        // Sizes of 0 or less, including MATCH_PARENT and WRAP_CONTENT, are measured unbounded. A
        // MATCH_PARENT popup is therefore placed by its content's natural size.
        return size > 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }
}
