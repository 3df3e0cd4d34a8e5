/*
 * Converts LocalDate to and from JSON strings for Gson. Reading accepts two layouts through
 * optional parser sections, and writing always emits the dash layout.
 */
package app.paging

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.DateTimeParseException

class LocalDateJsonAdapter : JsonSerializer<LocalDate>, JsonDeserializer<LocalDate> {
  companion object {
    val dateFormatter: DateTimeFormatter =
      DateTimeFormatterBuilder().appendPattern("yyyy-MM-dd").toFormatter()
    /**
     * Each optional section is tried in turn. Dash text matches the first section. Slash text
     * fails the first and matches the second. Text that matches neither leaves unparsed input, and
     * the parse throws.
     */
    private val dateParser: DateTimeFormatter =
      DateTimeFormatterBuilder()
        .appendOptional(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        .appendOptional(DateTimeFormatter.ofPattern("yyyy/MM/dd"))
        .toFormatter()
  }

  override fun deserialize(
    json: JsonElement?,
    typeOfT: Type,
    context: JsonDeserializationContext
  ): LocalDate? {
    return try {
      val dateString = json?.asJsonPrimitive?.asString
      LocalDate.parse(dateString, dateParser)
    } catch (e: DateTimeParseException) {
      null
    }
  }

  override fun serialize(
    src: LocalDate?,
    typeOfSrc: Type,
    context: JsonSerializationContext
  ): JsonElement {
    return JsonPrimitive(src?.format(dateFormatter))
  }
}
