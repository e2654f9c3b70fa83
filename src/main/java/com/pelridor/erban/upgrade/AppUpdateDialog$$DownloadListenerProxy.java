/*
 * Relays Aria download callbacks to one AppUpdateDialog: start, running, complete and fail each
 * call the dialog's matching handler, and the failure exception is not passed on.
 */
package com.pelridor.erban.upgrade;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class AppUpdateDialog$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
	private AppUpdateDialog obj;

	@Override public void onTaskComplete(DownloadTask task) {
		obj.onDownloadComplete(task);
	}

	@Override public void onTaskFail(DownloadTask task, Exception e) {
		obj.onDownloadFail(task);
	}

	@Override public void onTaskRunning(DownloadTask task) {
		obj.onDownloadProgress(task);
	}

	@Override public void onTaskStart(DownloadTask task) {
		obj.onDownloadStart(task);
	}

	/**
	 * Has to run before any callback, because every handler dereferences obj.
	 */
	@Override public void setListener(Object obj) {
		this.obj = ( AppUpdateDialog) obj;
	}
}
