package stubs.server

/** The areas the app can choose, each with the API host serving it (this server). */
fun ApiServer.regionRoutes() {
    val host = "http://localhost:$port/"
    val areas = listOf(
        mapOf("code" to 1, "country" to "US", "name" to "United States", "region" to "na", "host" to host),
        mapOf("code" to 49, "country" to "DE", "name" to "Germany", "region" to "eu", "host" to host),
        mapOf("code" to 33, "country" to "FR", "name" to "France", "region" to "eu", "host" to host),
    )
    route("GET", "/app/countries/support", auth = false) { ok(areas) }
}
