/*
 * Relays each Aria download-task event (pre, start, stop, cancel, fail, complete, running) to the
 * matching handler on a DownloadService. The target comes in through setListener, which has to run
 * before any event, as every relay dereferences the service field.
 */
package com.bralavan.melrevik.audio.player.service;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class DownloadService$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private DownloadService service;

  @Override
  public void onPre(DownloadTask downloadTask) {
    service.onPreTask(downloadTask);
  }

  @Override
  public void setListener(Object targetObject) {
    this.service = (DownloadService) targetObject;
  }


  @Override
  public void onTaskStart(DownloadTask task) {
    service.onStartTask(task);
  }

  @Override
  public void onTaskStop(DownloadTask task) {
    service.onStopTask(task);
  }

  @Override
  public void onTaskCancel(DownloadTask task) {
    service.onCancelTask(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    // Only the task is passed on; the exception is not forwarded.
    service.onFailTask(task);
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    service.onCompleteTask(task);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    service.onRunningTask(task);
  }
}
