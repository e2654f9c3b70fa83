/*
 * A process-wide singleton that watches one activity's window for keyboard-sized changes in its
 * visible height and reports them to one listener. attach registers a single global-layout
 * listener on the decor view's tree observer, and every layout pass then runs checkKeyboardHeight.
 * That method compares the visible display frame's height with the last recorded height and fires
 * a callback only when the change exceeds 200 pixels. The view and listener are held weakly, and
 * detach unregisters and clears both. Calls are expected in attach-then-detach pairs.
 */
package ui.usercard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class KeyboardHeightWatcher {

    /**
     * Weak references keep the singleton from holding the activity's view or the listener alive;
     * once either is collected, checkKeyboardHeight returns without doing anything.
     */
    private WeakReference<KeyboardListener> callbackRef;
    private WeakReference<View> decorViewRef;
    private int lastHeight;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private static class InstanceHolder {
        private static final KeyboardHeightWatcher INSTANCE = new KeyboardHeightWatcher();
    }

    public static KeyboardHeightWatcher getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private KeyboardHeightWatcher() {
        // One listener object is created for the singleton's lifetime, so detach can remove the
        // exact instance that attach added.
        layoutListener = () -> checkKeyboardHeight();
    }

    private void checkKeyboardHeight() {
        if (decorViewRef == null) return;
        View decor = decorViewRef.get();
        if (decor == null) return;

        KeyboardListener callback = callbackRef != null ? callbackRef.get() : null;
        if (callback == null) return;

        Rect rect = new Rect();
        decor.getWindowVisibleDisplayFrame(rect);
        int visibleHeight = rect.height();

        // Zero marks the first layout pass since attach, which only records a baseline height and
        // reports nothing.
        if (lastHeight == 0) {
            lastHeight = visibleHeight;
            return;
        }

        if (lastHeight == visibleHeight) return;

        // Example: last 1800, visible 1000 gives diff 800 and calls onKeyboardHidden(800), then
        // stores 1000. A change of 200 or less reports nothing and keeps the old baseline, so
        // later passes are still measured against it.
        int diff = lastHeight - visibleHeight;
        if (diff > 200) {
            callback.onKeyboardHidden(diff);
            lastHeight = visibleHeight;
        } else {
            int diffAdd = visibleHeight - lastHeight;
            if (diffAdd > 200) {
                callback.onKeyboardShown(diffAdd);
                lastHeight = visibleHeight;
            }
        }
    }

    public void attach(Activity activity, KeyboardListener listener) {
        decorViewRef = new WeakReference<>(activity.getWindow().getDecorView());
        callbackRef = new WeakReference<>(listener);
        // The baseline is reset so the first layout pass after attaching only records the height.
        lastHeight = 0;
        decorViewRef.get().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void detach() {
        if (decorViewRef != null) {
            View decor = decorViewRef.get();
            if (decor != null) {
                // The removal must use the same listener instance that attach registered.
                decor.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
            decorViewRef = null;
        }
        callbackRef = null;
    }

    public interface KeyboardListener {
        void onKeyboardShown(int heightDiff);

        void onKeyboardHidden(int heightDiff);
    }
}
