/*
 * Holds a single shared registry of live activities as weak references in creation order, plus
 * weak references to the MainActivity instance and the last resumed activity. Entries whose
 * activity has been collected stay in the stack until a read skips or drops them. Lifecycle
 * callbacks drive push, remove and updateResumedActivity. The finish methods pop the stack from
 * top to bottom and close each activity.
 */
package app.activity;

import android.app.Activity;

import com.dratavan.erban.MainActivity;
import com.dratavan.xchat_android_library.utils.ActivityUtils;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Stack;

public class ActivityStack {

    /**
     * The top is the most recently created activity; entries may hold cleared references.
     */
    private final Stack<WeakReference<Activity>> activityStack = new Stack<>();

    /**
     * Set in push whenever a MainActivity instance is pushed; only finishAll clears it.
     */
    private WeakReference<Activity> mainActivityRef;

    /**
     * 从置前到前台的Activity
     */
    private WeakReference<Activity> resumedActivity;


    /**
     * The instance is created once, on the first getInstance call, through JVM class
     * initialization.
     */
    private static final class Holder {
        public static final ActivityStack instance = new ActivityStack();
    }

    public static ActivityStack getInstance() {
        return Holder.instance;
    }


    public void push(Activity activity) {
        WeakReference<Activity> activityRef = new WeakReference<Activity>(activity);
        activityStack.push(activityRef);
        if (activity instanceof MainActivity) {
            this.mainActivityRef = activityRef;
        }
    }

    public void finishAllExceptMain() {
        if (activityStack.isEmpty()) {
            return;
        }

        // This local shadows the field, which stays unchanged. It starts as the top entry, so
        // something is always pushed back, and each MainActivity popped overwrites it. Example:
        // [Main, A, B] finishes B and then A, keeps Main, and ends as [Main].
        WeakReference<Activity> mainActivityRef = activityStack.peek();

        while (!activityStack.isEmpty()) {
            WeakReference<Activity> activityRef = activityStack.pop();
            Activity activity = activityRef.get();
            if (activity == null) {
                continue;
            }
            if (activity instanceof MainActivity) {
                mainActivityRef = activityRef;
            } else {
                activity.finish();
            }
        }

        // The stack now holds only this one entry.
        activityStack.push(mainActivityRef);

    }

    /**
     * Finishes every activity on the stack, the main one too, and empties it (leaving the app, as
     * on logout).
     */
    public void finishAll() {
        while (!activityStack.isEmpty()) {
            Activity activity = activityStack.pop().get();
            if (activity != null) {
                activity.finish();
            }
        }
        mainActivityRef = null;
    }

    /**
     * Returns the live stack itself, so callers that change it change this registry.
     */
    public Stack<WeakReference<Activity>> getActivityStack() {
        return activityStack;
    }


    public WeakReference<Activity> getMainActivityRef() {
        return this.mainActivityRef;
    }

    public WeakReference<Activity> getTopActivityRef() {
        if (activityStack.isEmpty()) {
            return null;
        }
        WeakReference<Activity> activityRef = activityStack.peek();
        Activity activity = activityRef.get();
        // Drops only the top entry when it is cleared or finishing. The entry below is returned
        // without the same check.
        if (activity == null || activity.isFinishing()) {
            activityStack.pop();
        }
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.peek();
    }

    /**
     * 当前显示的Activity
     */
    public WeakReference<Activity> getResumedActivityRef() {
        return this.resumedActivity;
    }


    /**
     * 除去Activity
     */
    public void remove(Activity act) {
        if (activityStack.isEmpty()) {
            return;
        }
        // The iterator runs from the bottom (oldest) entry up. Only the first entry holding this
        // exact activity is removed.
        Iterator<WeakReference<Activity>> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            WeakReference<Activity> item = iterator.next();
            if (item != null && item.get() == act) {
                iterator.remove();
                break;
            }
        }
    }

    public void updateResumedActivity(Activity resumedAct) {
        // When ActivityUtils.shouldIgnore is true, the previous resumed reference is kept.
        if (!ActivityUtils.shouldIgnore(resumedAct)) {
            this.resumedActivity = new WeakReference<>(resumedAct);
        }
    }
}
