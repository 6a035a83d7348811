/*
 * Produces download and install states for one plugin, and is used as a suspend block on a
 * ProducerScope. It first picks the local directory for the product and deletes it if it has no
 * entry file, then compares its version with the requested versionCode. If they match, it sends
 * Installed right away. Otherwise it deletes the old version directory, starts the download
 * through ariaManager, records the target directory in pluginPaths and forwards this product's
 * states, unzipping the file on Completed. Every path ends in awaitClose, which cancels the
 * download.
 */
package com.garrozo.android.framework.plugin

import com.garrozo.android.core.domain.Plugin
import download.DownloadState
import fileutils.FileUtils
import java.io.File
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import logging.Logger
import ziputil.ZipUtils

/**
 * Because the class implements the suspend function type, an instance can be passed directly
 * wherever a producer block is expected.
 */
class UpdateProducer(
    private val manager: LocalPluginManager,
    private val bean: Plugin
) : suspend (ProducerScope<DownloadState>) -> Unit {

    // update version
    override suspend fun invoke(producerScope: ProducerScope<DownloadState>) {
        val productId = bean.productId
        val pluginDirs = manager.listPluginDirs()?.filter { it.id == productId }

        val pluginDir: PluginDir?
        val prefixNum = LocalPluginManager.findFileByName(manager.rootDir, "$productId.zip")
        // A leftover zip selects version 0L, so localVersion can only become 0 and any other
        // versionCode leads to a new download.
        if (prefixNum != null) {
            // 已经有了 ${productId}.zip，则重新下载进行替换
            pluginDir = PluginDir(productId, 0L)
        } else {
            // 有存在多种版本的异常插件包出现
            if ((pluginDirs?.size ?: 0) > 1) {
                Logger.d("found exception plugin dir, $productId, ${pluginDirs?.size}")
                // When several version directories exist, the one with the highest code is
                // checked; the others stay in place.
                pluginDir = pluginDirs?.maxByOrNull { it.code }
            } else {
                pluginDir = pluginDirs?.getOrNull(0)
            }
        }

        // -1 marks that there is no usable local copy. For example, with directories 3 and 5, an
        // entry file in 5 and versionCode 5, localVersion becomes 5 and the code sends Installed
        // without downloading.
        var localVersion = -1L
        // 异常目录处理
        if (pluginDir != null) {
            val file = manager.getPluginFile(pluginDir.code, productId)
            if (file != null) {
                // 正常目录
                localVersion = pluginDir.code
            } else {
                // 异常目录：没有入口文件，删除该目录
                val dir = pluginDir.toFile(manager.rootDir)
                Logger.d(
                    "has plugin dir, but no entry file, ${FileUtils.delete(dir)}, ${dir.absolutePath} "
                )
            }
        }

        // The zip path depends only on productId, so repeated updates of the same plugin write to
        // the same file.
        val file = File(manager.rootDir, "${bean.productId}.zip").apply { deleteOnExit() }
        val filePath = file.absolutePath

        // 版本一致则直接安装完成，否则重新下载安装
        if (bean.versionCode == localVersion) {
            producerScope.send(DownloadState.Installed(bean.productId))
        } else {
            // 如果存在旧版本文件，删除
            val oldRootDir = LocalPluginManager.resolvePluginDir(
                manager, bean.productId,
                localVersion
            )
            // When localVersion is -1, this still resolves and deletes a path for version -1.
            Logger.i("del old plugin: ${FileUtils.delete(oldRootDir)}, $oldRootDir")

            try {
                manager.ariaManager.start(
                    bean.productId,
                    bean.downloadUrl,
                    filePath
                )
                // The path is stored before collecting starts, so the Completed and Failed
                // branches can look up the unzip target by productId.
                manager.pluginPaths[bean.productId] = LocalPluginManager.resolvePluginDir(
                    manager, bean.productId, bean.versionCode
                ).absolutePath

                // Only states for this product pass the filter.
                manager.ariaManager.stateFlow().filter { bean.productId == it.productId }
                    .catch {
                        // An upstream error becomes Failed, and the channel is closed, which lets
                        // the awaitClose below finish.
                        producerScope.send(DownloadState.Failed(productId = bean.productId))
                        producerScope.close()
                    }.collect { value ->
                        when (value) {
                            is DownloadState.Completed -> {
                                try {
                                    Logger.i("installing unzipFile, ${value.productId}")
                                    // Completed is forwarded before unzipping, so collectors first
                                    // see the download finish and then Installed or Failed.
                                    producerScope.send(value)
                                    ZipUtils.unzipFile(
                                        value.path,
                                        manager.pluginPaths[value.productId]
                                    )
                                    // installed
                                    producerScope.send(DownloadState.Installed(value.productId))
                                } catch (exception: Exception) {
                                    Logger.d(
                                        "installing failure, " +
                                                "${FileUtils.delete(manager.pluginPaths[value.productId])}, " +
                                                "delete file: ${manager.pluginPaths[value.productId]}, " +
                                                "exception: ${exception.message}"
                                    )
                                    Logger.e(exception)
                                    // installing error
                                    producerScope.send(DownloadState.Failed(productId = value.productId))
                                } finally {
                                    // The downloaded archive is deleted and the channel closed
                                    // whether or not unzipping succeeded.
                                    Logger.d(
                                        "del download file, ${FileUtils.delete(value.path)}: ${value.path}"
                                    )
                                    producerScope.close()
                                    Logger.d("close callbackFlow")
                                }
                            }
                            is DownloadState.Failed -> {
                                // A failed download removes the install directory, but this branch
                                // does not close the channel.
                                Logger.d(
                                    "failure, ${FileUtils.delete(manager.pluginPaths[value.productId])}, " +
                                            "delete file: ${manager.pluginPaths[value.productId]}"
                                )
                                producerScope.send(value)
                            }
                            else -> producerScope.send(value)
                        }
                    }
            } catch (exception: Exception) {
                // Errors from start or collect are only logged; nothing is sent to the scope.
                Logger.e(exception)
            }
        }

        // 等待通道关闭，然后取消下载
        producerScope.awaitClose {
            // Runs once the channel closes or the consumer cancels, and always cancels the
            // download by its URL, even after success.
            Logger.d("awaitClose ==> id   ${bean.productId}")
            manager.ariaManager.cancel(bean.downloadUrl)
        }
    }

}
