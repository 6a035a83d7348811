/*
 * Lets Retrofit service methods return Call<ApiResult<X>>. For any other return type, get answers
 * null so that Retrofit tries the next factory.
 */
package network

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class BaseResponseCallAdapterFactory : CallAdapter.Factory() {
	override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
		if (getRawType(returnType) != Call::class.java) {
			return null
		}
		if (returnType !is ParameterizedType) {
			return null
		}
		val first = getParameterUpperBound(0, returnType)
		if (getRawType(first) != ApiResult::class.java) {
			return null
		}
		if (first !is ParameterizedType) {
			return null
		}
		// The adapter receives X, the type inside ApiResult; for example, User for
		// Call<ApiResult<User>>.
		return ApiCallAdapter<Any>(getParameterUpperBound(0, first))
	}
}
