/*
 * Runs plugin downloads through Aria and republishes their life cycle as DownloadState events on a
 * shared flow. start creates a task and records its Aria id under the url, and stop, resume and
 * cancel look that id up. Each task carries the caller's id in its extend field, and every emitted
 * state passes that id along.
 */
package com.garrozo.android.framework.plugin

import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.task.DownloadTask
import com.garrozo.android.core.AriaManager
import logging.Logger
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import download.DownloadState
import fileutils.FileUtils

@Singleton
class AriaManagerImpl @Inject constructor() : AriaManager {
    /**
     * Maps download url to the task id returned by create; when a url is missing, stop and resume
     * do nothing.
     */
    private var taskMap = HashMap<String, Long>();
    /**
     * With no replay, 100 buffer slots and DROP_OLDEST, tryEmit never suspends or fails. Events
     * sent while nobody collects are lost, and a collector lagging 101 events loses the oldest.
     */
    private val _stateFlow =
        MutableSharedFlow<DownloadState>(0, 100, BufferOverflow.DROP_OLDEST)
    private val stateFlow = _stateFlow.asSharedFlow()

    init {
        // Registers this instance so Aria delivers task events to the annotated methods below.
        Aria.download(this).register()
    }

    override fun cancel(url: String) {
        val id = taskMap.get(url);
        if (id != null) {
            val helper = Aria.download(this).load(id).ignoreCheckPermissions()

            helper.cancel(true)
        }
        taskMap.remove(url)
    }

    override fun release() {
        Aria.download(this).stopAllTask()
        taskMap.clear()
    }

    override fun resume(url: String) {
        val id = taskMap.get(url);
        if (id != null) {
            Aria.download(this).load(id).resume()
        }
    }

    @com.arialyy.annotations.Download.onTaskRunning
    fun running(task: DownloadTask?) {
        task ?: return
        _stateFlow.tryEmit(
            DownloadState.DownloadProgress(
                current = task.currentProgress,
                total = task.fileSize,
                running = true,
                id = task.extendField
            )
        )
    }

    override fun start(id: String, url: String, rootPluginPath: String) {
        // Starting the same url again replaces the stored id.
        val startId = Aria.download(this)
            .load(url) // 获取下载地址
            .setExtendField(id)
            .setFilePath(rootPluginPath) // 设置文件保存的完整路径
            .ignoreCheckPermissions() // 忽略权限检测
            .ignoreFilePathOccupy().create()
        taskMap.set(url, startId);
    }

    override fun stateFlow(): SharedFlow<DownloadState> {
        return stateFlow
    }

    override fun stop(url: String) {
        // The url entry is kept, so a later resume finds the same task.
        taskMap.get(url)?.let {
            Aria.download(this).load(it).stop()
        }
    }

    @com.arialyy.annotations.Download.onTaskCancel
    fun taskCancel(task: DownloadTask?) {
        task ?: return
        taskMap.remove(task.key)

        _stateFlow.tryEmit(DownloadState.DownloadCancel(task.extendField))
    }

    @com.arialyy.annotations.Download.onTaskComplete
    fun taskComplete(task: DownloadTask?) {
        task ?: return
        Logger.instance.debug("taskComplete:  ${task.extendField}, ${task.filePath}")
        val extendField = task.extendField
        // Completed is emitted only while task.key is still in taskMap, and the entry is removed
        // first, so a repeated completion for that key emits nothing.
        if (taskMap.containsKey(task.key)) {
            Logger.instance.info("Installing  ${task.extendField} ")
            taskMap.remove(task.key)
            _stateFlow.tryEmit(DownloadState.Completed(task.filePath, extendField))
        }
    }

    @com.arialyy.annotations.Download.onTaskFail
    fun taskFail(task: DownloadTask?) {
        task ?: return
        Logger.instance.info("taskFail:  ${task.extendField}, ${task.filePath}")
        // The partly written file is deleted before Failed is emitted; the taskMap entry stays.
        FileUtils.delete(task.filePath)
        _stateFlow.tryEmit(DownloadState.Failed(task.extendField))
    }

    @com.arialyy.annotations.Download.onTaskStart
    fun taskStart(task: DownloadTask?) {
        task ?: return
        _stateFlow.tryEmit(DownloadState.DownloadStart(task.extendField))
    }

    @com.arialyy.annotations.Download.onTaskStop
    fun taskStop(task: DownloadTask?) {
        task ?: return
        // Matches running except running = false, which lets collectors tell a paused task from an
        // active one.
        _stateFlow.tryEmit(
            DownloadState.DownloadProgress(
                current = task.currentProgress,
                total = task.fileSize,
                running = false,
                id = task.extendField
            )
        )
    }

    @com.arialyy.annotations.Download.onPre
    fun taskonPre(task: DownloadTask?) {
        task ?: return
        // Emits the same DownloadStart as taskStart, so one task can produce it twice.
        _stateFlow.tryEmit(DownloadState.DownloadStart(task.extendField))
    }


}
