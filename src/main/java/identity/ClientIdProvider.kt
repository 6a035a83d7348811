/*
 * Reads the id from private SharedPreferences, or makes "android-" plus a UUID without dashes (40
 * characters in all) and stores it for later calls.
 */
package identity

import android.content.Context
import java.util.UUID

/** The MQTT client id of this install: made once and kept, so the broker sees one client per phone. */
object ClientIdProvider {
    @JvmStatic
    fun getClientId(context: Context): String {
        val prefs = context.getSharedPreferences("com.privivex.smart.auth.client", Context.MODE_PRIVATE)
        return prefs.getString("clientId", null) ?: "android-${UUID.randomUUID().toString().replace("-", "")}".also {
            prefs.edit().putString("clientId", it).apply()
        }
    }
}
