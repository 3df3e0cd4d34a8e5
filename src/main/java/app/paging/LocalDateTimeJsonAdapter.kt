/*
 * Converts LocalDateTime to and from JSON strings for Gson. It reads the dash or slash date layout
 * and always writes the dash layout.
 */
package app.paging

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.DateTimeParseException

class LocalDateTimeJsonAdapter : JsonSerializer<LocalDateTime>, JsonDeserializer<LocalDateTime> {
  companion object {
    val dateTimeFormatter: DateTimeFormatter =
      DateTimeFormatterBuilder().appendPattern("yyyy-MM-dd HH:mm:ss").toFormatter()

    /**
     * Both sections require a space followed by hours, minutes and seconds, so a value without
     * seconds matches neither and parses to null.
     */
    private val dateTimeParser: DateTimeFormatter =
      DateTimeFormatterBuilder()
        .appendOptional(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        .appendOptional(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss"))
        .toFormatter()
  }

  override fun deserialize(
    json: JsonElement?,
    typeOfT: Type,
    context: JsonDeserializationContext
  ): LocalDateTime? {
    return try {
      val dateString = json?.asJsonPrimitive?.asString
      LocalDateTime.parse(dateString, dateTimeParser)
    } catch (e: DateTimeParseException) {
      null
    }
  }

  override fun serialize(
    src: LocalDateTime?,
    typeOfSrc: Type,
    context: JsonSerializationContext
  ): JsonElement {
    // Slash-form input is written back in dash form, so reading a value and writing it again
    // changes its text layout.
    return JsonPrimitive(src?.format(dateTimeFormatter))
  }
}
