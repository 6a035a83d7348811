/*
 * Room type converters between Message and JSON text, sharing one Gson; Gson matches fields by
 * name, so renaming a Message field leaves that field unread in stored rows.
 */
package converters

import androidx.room.TypeConverter
import com.garrozo.android.core.domain.Message
import com.google.gson.Gson

/** Stores a message body as JSON in its MessageRecord column. */
class Converters {
    private val gson = Gson()

    @TypeConverter
    fun fromMessage(message: Message): String = gson.toJson(message)

    @TypeConverter
    fun toMessage(json: String?): Message = gson.fromJson(json, Message::class.java)
}
