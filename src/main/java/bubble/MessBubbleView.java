package bubble;

import android.view.View;

/**
 * Makes unread badges draggable (see BubbleDragger).
 */
public final class MessBubbleView {

    private MessBubbleView() {
    }

    /**
     * The badge is hidden when it is dismissed.
     */
    public static void attach(View bubbleView, BubbleDragger.DragListener listener) {
        setDragListener(bubbleView, true, listener);
    }

    /**
     * hideOnDismiss false leaves the badge to its owner, which hides it when the count it shows
     * drops to zero.
     */
    public static void setDragListener(View bubbleView, boolean hideOnDismiss, BubbleDragger.DragListener listener) {
        bubbleView.setOnTouchListener(new BubbleDragger(listener, hideOnDismiss));
    }
}
