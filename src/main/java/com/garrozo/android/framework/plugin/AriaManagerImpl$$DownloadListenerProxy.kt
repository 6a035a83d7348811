/*
 * Forwards each Aria download task event to the matching method on an AriaManagerImpl, covering
 * pre, start, progress, stop, cancel, completion and failure.
 */
package com.garrozo.android.framework.plugin

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask

public class `AriaManagerImpl$$DownloadListenerProxy` : AptNormalTaskListener<DownloadTask?>() {
  /**
   * Set by setListener; every callback dereferences it with !!, so setListener must run before the
   * first event.
   */
  private var obj: AriaManagerImpl? = null

  public override fun onPre(task: DownloadTask?) {
    obj!!.taskonPre(task)
  }

  public override fun onTaskComplete(task: DownloadTask?) {
    obj!!.taskComplete(task)
  }

  public override fun onTaskRunning(task: DownloadTask?) {
    obj!!.running(task)
  }

  public override fun onTaskCancel(task: DownloadTask?) {
    obj!!.taskCancel(task)
  }

  public override fun onTaskStop(task: DownloadTask?) {
    obj!!.taskStop(task)
  }

  /**
   * Only the task is passed on; the exception is dropped.
   */
  public override fun onTaskFail(task: DownloadTask?, e: Exception?) {
    obj!!.taskFail(task)
  }

  public override fun onTaskStart(task: DownloadTask?) {
    obj!!.taskStart(task)
  }

  public override fun setListener(target: Any?) {
    obj = target as AriaManagerImpl?
  }
}
