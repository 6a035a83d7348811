/*
 * Retrofit declarations for the product catalogue: the products for a version string sent as the
 * version query, and one product's guide looked up by productId; both suspend and return
 * ApiResult.
 */
package config

import com.garrozo.android.core.domain.ConfigGuide
import com.garrozo.android.core.domain.Product
import network.ApiResult
import retrofit2.http.GET
import retrofit2.http.Query

/** The product catalogue: the robots the app supports and how each one is added. */
interface ConfigStore {
    @GET("app/products")
    suspend fun fetchProducts(@Query("version") version: String): ApiResult<List<Product>>

    @GET("app/products/config-guide")
    suspend fun getConfigGuide(@Query("productId") productId: String): ApiResult<ConfigGuide>
}
