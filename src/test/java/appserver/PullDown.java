package appserver;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;

/**
 * A user's pull to refresh: a finger put down near the top of a list, drawn down over it in 16 ms moves and
 * lifted, dispatched to the list's window as the screen hands touches to it. The pull waits for the list's refresh
 * layout to be at rest, as a user sees it: a pull while its header still closes from the last load is dropped.
 */
public final class PullDown {

    private PullDown() {
    }

    public static void pull(View list) {
        ScreensServer.waitUntil(() -> ((RefreshLayout) list.getParent()).getState() == RefreshState.None);
        View window = list.getRootView();
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        drag(window, x, at[1] + 8, at[1] + list.getHeight() - 8);
    }

    /** A finger put down at (x, from) in the window, drawn to (x, to) in 16 ms moves and lifted there. */
    public static void drag(View window, float x, float from, float to) {
        long down = SystemClock.uptimeMillis();
        touch(window, down, MotionEvent.ACTION_DOWN, x, from);
        int moves = 24;
        for (int i = 1; i <= moves; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            touch(window, down, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / moves);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        touch(window, down, MotionEvent.ACTION_UP, x, to);
    }

    private static void touch(View window, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        window.dispatchTouchEvent(event);
        event.recycle();
    }
}
