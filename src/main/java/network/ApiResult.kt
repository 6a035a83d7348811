/*
 * One API outcome: only code "0" counts as success, and Java sees getSuccess(), isSuccess() and
 * data() as accessors.
 */
package network

/**
 * The outcome of an API call (see ApiCall): code "0" is success with data; "1" null body,
 * "3" network, "4" other error, "5" unauthorised, "6" HTTP error, "7" local; any other code
 * is the server's own.
 */
data class ApiResult<T>(
    val code: String,
    val message: String? = null,
    val data: T? = null,
    val detail: Throwable? = null,
) {
    /**
     * Renamed so the property's getter doesn't clash with the isSuccess() function below.
     */
    @get:JvmName("getSuccess")
    val isSuccess: Boolean get() = code == "0"

    fun isSuccess(): Boolean = isSuccess

    fun data(): T? = data

    /**
     * Throws even for code "0" when data is null.
     */
    fun requireData(): T = data ?: throw IllegalStateException("no data, code $code")
}
