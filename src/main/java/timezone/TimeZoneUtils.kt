/*
 * Converts the JVM's default TimeZone into a Joda DateTimeZone, read afresh on each call.
 */
package timezone

import android.content.Context
import java.util.TimeZone
import org.joda.time.DateTimeZone

object TimeZoneUtils {
    /** The phone's time zone; its toString() is the zone id, e.g. "Asia/Seoul". */
    @JvmStatic
    fun getTimeZoneFromSystem(context: Context): DateTimeZone = DateTimeZone.forTimeZone(TimeZone.getDefault())
}
