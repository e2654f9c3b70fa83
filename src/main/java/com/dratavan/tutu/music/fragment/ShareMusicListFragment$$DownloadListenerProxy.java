/*
 * Forwards Aria download callbacks for completion, failure and progress to the matching
 * ShareMusicListFragment handlers; setListener must store the fragment before any callback
 * arrives, and the failure exception is not passed on.
 */
package com.dratavan.tutu.music.fragment;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class ShareMusicListFragment$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private ShareMusicListFragment obj;

  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.handleTaskComplete(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    obj.handleTaskFail(task);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    obj.handleTaskRunning(task);
  }

  @Override
  public void setListener(Object obj) {
    this.obj = (ShareMusicListFragment) obj;
  }
}
