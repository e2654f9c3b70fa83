/*
 * Same drop-and-log rejection as PrimaryRejectedHandler with its own message;
 * SpeechExecutorManager gives it to its larger pool.
 */
package app.schedule;

import android.util.Log;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public class SecondaryRejectedHandler implements RejectedExecutionHandler {
    @Override
    public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        Log.e("mouse_debug", "光晕并发过高执行抛弃策略");
    }
}
