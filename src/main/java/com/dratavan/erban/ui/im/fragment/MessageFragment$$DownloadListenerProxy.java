/*
 * Relays Aria download-task callbacks to a MessageFragment. setListener stores the fragment, and
 * the completion, failure and running callbacks each call its matching download method, so
 * setListener must come first.
 */
package com.dratavan.erban.ui.im.fragment;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class MessageFragment$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {

  private MessageFragment obj;

  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.onDownloadComplete(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    obj.onDownloadFail(task);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    obj.onDownloadRunning(task);
  }

  @Override
  public void setListener(Object obj) {
    this.obj = ((MessageFragment) obj);
  }
}
