package app.tasks

import android.content.Context

/**
 * Clears the data the app stores under [id] (its preferences file of that name).
 */
class ClearDataTask(private val id: String) {

    fun execute(context: Context) {
        context.getSharedPreferences(id, Context.MODE_PRIVATE).edit().clear().apply()
    }
}
