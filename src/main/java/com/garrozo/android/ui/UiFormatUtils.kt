package com.garrozo.android.ui

import android.content.Context
import android.text.format.DateUtils
import app.toast.ToastHelper
import com.garrozo.android.core.device.DeviceBean
import network.ApiResult
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Words API errors for the user and formats the times and device lines the lists show. */
object UiFormatUtils {

    /** Network failures (code "3") get the network message; any other failure the server error. */
    private fun errorRes(result: ApiResult<*>): Int =
        if (result.code == "3") R.string.network_error else R.string.mz_error_type_internal_server_error

    /** Toasts the failure, with the server's own message after the generic text when it sent one. */
    @JvmStatic
    fun showError(result: ApiResult<*>) = ToastHelper.showToastWithMessage(errorRes(result), result.message)

    @JvmStatic
    fun getErrorMessage(result: ApiResult<*>, context: Context): String =
        result.message ?: context.getString(errorRes(result))

    /** A message's time: "Today 10:05", "Yesterday 10:05" or the date; the server sends epoch ms. */
    @JvmStatic
    fun formatCreateTime(time: String, context: Context? = null): String {
        val millis = time.toLongOrNull() ?: return time
        val clock = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(millis))
        return when {
            context != null && DateUtils.isToday(millis) -> context.getString(R.string.today) + " " + clock
            context != null && DateUtils.isToday(millis + DateUtils.DAY_IN_MILLIS) ->
                context.getString(R.string.yesterday) + " " + clock
            else -> SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(millis))
        }
    }

    /** The product and, for a shared device, whether the share is accepted or pending. */
    @JvmStatic
    fun formatDeviceInfo(context: Context, device: DeviceBean): String {
        val state = device.shareState?.let {
            context.getString(if (device.isPending()) R.string.share_pending else R.string.share_accepted)
        }
        return listOfNotNull(device.product?.name, state).joinToString(" · ")
    }
}
