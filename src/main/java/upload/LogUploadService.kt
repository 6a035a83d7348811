/*
 * Retrofit calls for logs: uploadLog posts a JSON body, while uploadFiles and uploadParts post
 * multipart parts as given.
 */
package upload

import com.garrozo.android.core.domain.UploadLog
import network.ApiResult
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

/** Log and feedback uploads (the @LogRetrofit service; feedback calls pass a full URL). */
interface LogUploadService {
    @POST
    suspend fun uploadLog(@Url url: String, @Body log: UploadLog): ApiResult<Any>

    @Multipart
    @POST
    suspend fun uploadFiles(@Url url: String, @Part parts: List<MultipartBody.Part>): ApiResult<List<String>>

    @Multipart
    @POST("log/upload")
    suspend fun uploadParts(@Part parts: List<MultipartBody.Part>): ApiResult<Any>
}
