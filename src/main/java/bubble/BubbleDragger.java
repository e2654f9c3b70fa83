package bubble;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Lets an unread badge be dragged: dragged farther than a few badge sizes and let go, it is
 * dismissed; otherwise it springs back to its place.
 */
public class BubbleDragger implements View.OnTouchListener {

    public interface DragListener {
        void dragStart(View bubbleView);

        void dragFinish(View bubbleView);

        void dismiss(View bubbleView);
    }

    private final DragListener listener;
    private final boolean hideOnDismiss;
    private float downX;
    private float downY;
    private boolean dragging;

    BubbleDragger(DragListener listener, boolean hideOnDismiss) {
        this.listener = listener;
        this.hideOnDismiss = hideOnDismiss;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (!dragging && Math.hypot(dx, dy) > ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    listener.dragStart(view);
                }
                if (dragging) {
                    view.setTranslationX(dx);
                    view.setTranslationY(dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.getParent().requestDisallowInterceptTouchEvent(false);
                if (!dragging) {
                    return false;
                }
                dragging = false;
                double distance = Math.hypot(view.getTranslationX(), view.getTranslationY());
                boolean dismissed = event.getActionMasked() == MotionEvent.ACTION_UP
                        && distance > 3 * Math.max(view.getWidth(), view.getHeight());
                if (dismissed) {
                    view.setTranslationX(0);
                    view.setTranslationY(0);
                    if (hideOnDismiss) {
                        view.setVisibility(View.GONE);
                    }
                    listener.dismiss(view);
                } else {
                    view.animate().translationX(0).translationY(0).setDuration(150).start();
                }
                listener.dragFinish(view);
                return true;
            default:
                return false;
        }
    }
}
