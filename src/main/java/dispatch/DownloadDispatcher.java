package dispatch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import database.DownloadDatabase;
import download.core.DownloadTask2;
import executor.ThreadPools;
import logging.Logger;
import support.TaskWrapper;

/**
 * Queues download tasks by priority and runs at most MAX_RUNNING of them at a time.
 */
public class DownloadDispatcher {

    public static final int MAX_RUNNING = 5;

    public final List<TaskWrapper> readyCalls;
    public final List<TaskWrapper> runningCalls;
    /** Running calls asked to cancel whose thread has not returned yet. */
    public final List<TaskWrapper> canceledCalls;
    /** Calls whose download has ended and whose end is being reported. */
    public final List<TaskWrapper> finishingCalls;

    /**
     * Callers in the middle of enqueueing; the queue is not drained while any are.
     */
    public final AtomicInteger runningCount = new AtomicInteger();

    public volatile DownloadDatabase store;

    public DownloadDispatcher(List<TaskWrapper> readyCalls, List<TaskWrapper> runningCalls, List<TaskWrapper> canceledCalls, List<TaskWrapper> finishingCalls) {
        this.readyCalls = readyCalls;
        this.runningCalls = runningCalls;
        this.canceledCalls = canceledCalls;
        this.finishingCalls = finishingCalls;
    }

    public void registerStore(DownloadDatabase store) {
        this.store = store;
    }

    /**
     * Puts calls already queued or running for the same download into conflicts; otherwise a new
     * call for the task into newCalls.
     */
    public synchronized void collectTasks(DownloadTask2 task, ArrayList<TaskWrapper> conflicts, ArrayList<TaskWrapper> newCalls) {
        collectSame(task, readyCalls, conflicts);
        collectSame(task, runningCalls, conflicts);
        collectSame(task, finishingCalls, conflicts);
        if (conflicts.isEmpty()) {
            newCalls.add(new TaskWrapper(task, this));
        }
    }

    private static void collectSame(DownloadTask2 task, List<TaskWrapper> calls, List<TaskWrapper> conflicts) {
        for (TaskWrapper call : calls) {
            if (!call.isCanceled() && call.task.equals(task)) conflicts.add(call);
        }
    }

    /**
     * New calls join the ready queue in priority order; a task that conflicts is left to the
     * call already handling it.
     */
    public synchronized void finishTasks(ArrayList<TaskWrapper> conflicts, ArrayList<TaskWrapper> newCalls) {
        for (TaskWrapper call : conflicts) {
            Logger.logWithTag("DownloadDispatcher", "task is already queued or running: " + call.task);
        }
        if (newCalls.isEmpty()) return;
        readyCalls.addAll(newCalls);
        Collections.sort(readyCalls, (a, b) -> a.task.compareTo(b.task));
    }

    /**
     * Starts ready calls while fewer than MAX_RUNNING run.
     */
    public synchronized void drainQueue() {
        if (runningCount.get() > 0) return;
        while (runningCalls.size() - canceledCalls.size() < MAX_RUNNING && !readyCalls.isEmpty()) {
            TaskWrapper call = readyCalls.remove(0);
            runningCalls.add(call);
            ThreadPools.EXECUTOR.execute(call);
        }
    }

    /**
     * Cancels the task's queued or running call; false when it has none.
     */
    public boolean cancel(DownloadTask2 task) {
        TaskWrapper queued = null;
        synchronized (this) {
            for (TaskWrapper call : readyCalls) {
                if (call.task.taskId == task.taskId) {
                    queued = call;
                    break;
                }
            }
            if (queued != null) {
                readyCalls.remove(queued);
            } else {
                for (TaskWrapper call : runningCalls) {
                    if (call.task.taskId == task.taskId && !call.isCanceled()) {
                        call.cancel();
                        canceledCalls.add(call);
                        return true;
                    }
                }
                return false;
            }
        }
        queued.cancel();
        queued.endCanceledBeforeStart();
        return true;
    }

    public synchronized void finishing(TaskWrapper call) {
        runningCalls.remove(call);
        canceledCalls.remove(call);
        finishingCalls.add(call);
    }

    public void finished(TaskWrapper call) {
        synchronized (this) {
            finishingCalls.remove(call);
        }
        drainQueue();
    }
}
