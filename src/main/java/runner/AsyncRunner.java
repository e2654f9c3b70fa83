package runner;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs an action later on the main thread, after the current event (a click, a submit) has been
 * handled, so values it reads are taken when it runs. Nothing runs once the screen it was
 * given has finished.
 */
public final class AsyncRunner {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;

    private AsyncRunner(Context context) {
        this.context = context;
    }

    public static AsyncRunner with(Context context) {
        return new AsyncRunner(context);
    }

    public void run(Runnable action) {
        MAIN.post(() -> {
            if (context instanceof Activity
                    && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
                return;
            }
            action.run();
        });
    }
}
