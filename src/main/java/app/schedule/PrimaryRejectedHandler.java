/*
 * Rejection handler that only logs an error, so the rejected runnable is dropped without running
 * and no exception reaches the caller of execute.
 */
package app.schedule;

import android.util.Log;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * @desription 重写拒绝策略的方法和类
 */
public class PrimaryRejectedHandler implements RejectedExecutionHandler {

    @Override
    public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        Log.e("mouse_debug", "单线程池并发过高执行抛弃策略");

    }
}
