/*
 * Wraps a Retrofit call that yields BaseResponse<T> so callers get ApiResult<T> instead. enqueue
 * hands the wrapped call a ResponseCallback, which turns each outcome (transport failure, HTTP
 * error or server-level failure) into a successful Response carrying an ApiResult with a string
 * code. The other methods forward to the wrapped call, so state, cancellation and timeout stay
 * with it.
 */
package network

import com.garrozo.android.framework.remote.BaseResponse
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ApiCall<T>(
		val call: Call<BaseResponse<T>>,
) : Call<ApiResult<T>> {

	override fun clone(): Call<ApiResult<T>> {
		return ApiCall(call.clone())
	}

	/**
	 * The caller's callback is reported against this wrapper, not the inner call, so callers see
	 * the object they enqueued.
	 */
	override fun enqueue(callback: Callback<ApiResult<T>>) = call.enqueue(ResponseCallback(callback, this))

	// Only asynchronous use through enqueue is supported.
	override fun execute(): Response<ApiResult<T>> = throw UnsupportedOperationException("execute is not supported")

	override fun isExecuted() = call.isExecuted

	override fun cancel() = call.cancel()

	override fun isCanceled() = call.isCanceled

	override fun request() = call.request()

	override fun timeout(): Timeout = call.timeout()

	private class ResponseCallback<T>(
			val callback: Callback<ApiResult<T>>,
			val apiCall: ApiCall<T>
	) : Callback<BaseResponse<T>> {
		// Network-level exceptions map to code "3" and any other throwable to "4"; either way the
		// callback's onResponse runs, never onFailure.
		override fun onFailure(call: Call<BaseResponse<T>>, t: Throwable) {
			val it: ApiResult<T> = when (t) {
				is TimeoutException,
				is UnknownHostException,
				is SocketTimeoutException,
				is SocketException -> ApiResult("3", null, null, t)
				else -> ApiResult("4", null, null, t)
			}
			callback.onResponse(apiCall, Response.success(it))
		}

		override fun onResponse(call: Call<BaseResponse<T>>, response: Response<BaseResponse<T>>) {
			when {
				// A 2xx reply yields "1" when the body is missing, "0" with the data when
				// success() holds, and otherwise the server's own code and message.
				response.raw().isSuccessful -> {
					val body = response.body()
					callback.onResponse(this.apiCall,
							Response.success<ApiResult<T>>(
									when {
										body == null -> ApiResult("1", null, null,
												NullPointerException("body is null"))
										body.success() -> ApiResult(
												"0", null,
												body.data, null)
										else -> ApiResult(body.code, body.message, null, null)
									}))
				}
				response.raw().code == 401 -> {
					callback.onResponse(this.apiCall,
							Response.success(ApiResult("5", null, null, null)))
				}
				else -> {
					callback.onResponse(this.apiCall,
							Response.success(ApiResult("6", null, null, null)))
				}
			}
		}
	}
}
