/*
 * Keeps one shared Gson that reads and writes Joda LocalDate through LocalDateConverter, and
 * serializes values to JSON.
 */
package app.data.storage

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import converter.LocalDateConverter
import org.joda.time.LocalDate

internal object GsonHolder {
    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(object : TypeToken<LocalDate>() {}.type, LocalDateConverter())
        .create()

    fun toJson(o: Any?): String? {
        return serialize(o)
    }

    private fun <T> serialize(o: T?): String? {
        // A null input returns null rather than the JSON text Gson would write for null.
        return if (o == null)
            null
        else gson.toJson(o)

    }
}
