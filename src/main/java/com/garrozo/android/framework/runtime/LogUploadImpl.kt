/*
 * Sends diagnostic material to a server through LogUploadService: feedback records, chosen images
 * and zipped log directories. uploadLog first calls sendLog with the record's updatedAt, then
 * posts the UploadLog itself. sendLog and sendRobotLog share one path: check a directory read from
 * DeviceStore, pack it into a zip named by a timestamp, post it with account and build fields,
 * then delete the zip. Log flushing and zipping run on the injected Executor while the calling
 * coroutine stays suspended until the runnable resumes it.
 */
package com.garrozo.android.framework.runtime

import android.content.Context
import network.ApiResult
import app.domain.AccountInfo
import app.domain.DeviceStore
import app.domain.UserProfile
import form.FormFieldNames
import logging.Logger
import upload.LogUploadService
import upload.UploadResult
import upload.Uploader
import com.garrozo.android.core.FileUtils
import com.garrozo.android.core.domain.UploadLog
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executor
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.suspendCoroutine
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

@Singleton
class LogUploadImpl @Inject constructor(
    val logUploadService: LogUploadService,
    val appPreference: DeviceStore,
    val buildSettings: AccountInfo,
    val userPreference: UserProfile,
    val executor: Executor,
    @ApplicationContext val context: Context,
) : Uploader {

    override suspend fun uploadLog(accessToken: String, log: UploadLog): UploadResult {
        val timeStamp = log.updatedAt
        // sendLog finishes before the feedback post and its ApiResult is not checked, so the
        // returned UploadResult reflects only the feedback post.
        sendLog(timeStamp)
        // The accessToken argument is used as the prefix of the request URL.
        val url = accessToken + "/v2/app/feedback/content/upload"
        val call = logUploadService.uploadLog(url, log)
        return if (call.isSuccess) {
            UploadResult.Log
        } else {
            UploadResult.Failure
        }
    }

    // 上传反馈图片给服务器
    override suspend fun uploadImages(
        accessToken: String,
        chooseImagePathList: List<String?>?,
    ): UploadResult {
        // A null or empty list returns Empty without any network call; a list holding only nulls
        // still posts a form carrying just the fileType part.
        if (chooseImagePathList.isNullOrEmpty().not()) {
            val bodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("fileType", "img")
            chooseImagePathList?.forEachIndexed { index, path ->
                if (path != null) {
                    val file = File(path)
                    // The index comes from the original list, so null entries leave gaps: for [a,
                    // null, b] the parts get indices 0 and 2.
                    bodyBuilder.addFormDataPart(
                        FormFieldNames.indexedName("image", index),
                        file.name,
                        file.asRequestBody("file/*".toMediaTypeOrNull())
                    )
                }
            }
            val url = accessToken + "/v2/app/feedback/resources/images"
            val call = logUploadService.uploadFiles(url, bodyBuilder.build().parts)
            if (call.isSuccess) {
                // A null data field becomes an empty list of images.
                return UploadResult.Images(call.data.orEmpty())
            } else {
                return UploadResult.Failure
            }
        } else {
            return UploadResult.Empty
        }
    }

    override suspend fun sendLog(id: Long): ApiResult<Any> {
        val path = appPreference.userName
        val logDir = File(path)
        val format = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
        // The id is read as epoch milliseconds and formatted in the device's default time zone as
        // 14 digits, which name both the zip and the timestamp field.
        val timestamp = format.format(Date(id))
        val exist = FileUtils.fileExists(context, logDir)
        if (!exist) {
            return ApiResult("4")
        }
        Logger.info("start send app log, id: $id")
        // 等待执行器执行完该任务后再打包
        suspendCoroutine { continuation ->
            executor.execute(LogFlushRunnable(continuation))
        }
        // The zip path is the directory path string with the timestamp appended, so whether it
        // lands inside the directory depends on a trailing separator in that string.
        val file = File("$path$timestamp.zip")
        FileUtils.createFile(file)
        zipDirectory(logDir, file)
        // bindingId is sent when present, otherwise countryCode.
        val account = userPreference.bindingId
            ?: userPreference.countryCode
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("appid", buildSettings.nickname)
            .addFormDataPart("os", "0")
            .addFormDataPart("appversion", buildSettings.userId + "." + buildSettings.loginTime)
            .addFormDataPart("desp", "日志id: $id")
            .addFormDataPart("timestamp", timestamp)
            .addFormDataPart("uploadtype", "0")
            .addFormDataPart("username", account)
            .addFormDataPart("file", "$timestamp.zip", RequestBody.create("file/*".toMediaTypeOrNull(), file))
            .build()
        val call = logUploadService.uploadParts(body.parts)
        // The zip is deleted whatever the upload result.
        FileUtils.deleteFile(file)
        Logger.info("end send app log, id: $id, result: ${call.isSuccess}")
        return call
    }

    override suspend fun sendRobotLog(): ApiResult<Any> {
        val path = appPreference.accessKey
        val logDir = File(path)
        val exist = FileUtils.fileExists(context, logDir)
        if (!exist) {
            Logger.info("send robot log ignore, no log files")
            return ApiResult("4")
        }
        // Current time replaces a caller id, so two calls within the same second produce the same
        // archive name.
        val currentTime = System.currentTimeMillis()
        val format = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
        val timestamp = format.format(Date(currentTime))
        Logger.info("start send robot log, id: $timestamp")
        val file = File("$path$timestamp.zip")
        FileUtils.createFile(file)
        zipDirectory(logDir, file)
        val account = userPreference.bindingId
            ?: userPreference.countryCode
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("appid", buildSettings.nickname)
            .addFormDataPart("os", "0")
            .addFormDataPart("appversion", buildSettings.userId + "." + buildSettings.loginTime)
            .addFormDataPart("desp", "扫地机蓝牙配网日志. id: $timestamp")
            .addFormDataPart("timestamp", timestamp)
            .addFormDataPart("uploadtype", "0")
            .addFormDataPart("username", account)
            .addFormDataPart("file", "$timestamp.zip", RequestBody.create("file/*".toMediaTypeOrNull(), file))
            .build()
        val call = logUploadService.uploadParts(body.parts)
        FileUtils.deleteFile(file)
        Logger.info("end send robot log, id: $timestamp, result: ${call.isSuccess}")
        return call
    }

    /**
     * Runs ZipDirectoryRunnable on the executor and suspends the caller until that runnable
     * resumes the continuation, keeping the compression work off the caller's thread.
     */
    suspend fun zipDirectory(sourceDir: File, zipFile: File) {
        suspendCoroutine { continuation ->
            executor.execute(ZipDirectoryRunnable(sourceDir, zipFile, continuation))
        }
    }
}
