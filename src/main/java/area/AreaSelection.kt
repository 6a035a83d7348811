/*
 * Immutable pair of region key and base URL; every alias getter reads one of the two constructor
 * values, so the aliases can never diverge.
 */
package area

/**
 * The chosen service area: its region key (host) and the API base URL of that region. Callers read
 * the two parts under the names first/province/mqttKey and second/city/mqttAddress too.
 */
data class AreaSelection(val host: String, val baseUrl: String) {
    val first: String get() = host
    val second: String get() = baseUrl
    val province: String get() = host
    val city: String get() = baseUrl
    val mqttKey: String get() = host
    val mqttAddress: String get() = baseUrl
}
