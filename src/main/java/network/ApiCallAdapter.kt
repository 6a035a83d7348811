/*
 * Tells Retrofit to convert the body as BaseResponse<T> (for example, List<Product> becomes
 * BaseResponse<List<Product>>), then wraps each call in ApiCall, which delivers an ApiResult<T>
 * instead.
 */
package network

import com.garrozo.android.framework.remote.BaseResponse
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

/** Reads the body as BaseResponse<responseType> and hands it on as an ApiResult through ApiCall. */
internal class ApiCallAdapter<T>(private val responseType: Type) :
    CallAdapter<BaseResponse<T>, Call<ApiResult<T>>> {

    override fun responseType(): Type =
        TypeToken.getParameterized(BaseResponse::class.java, responseType).type

    override fun adapt(call: Call<BaseResponse<T>>): Call<ApiResult<T>> = ApiCall(call)
}
