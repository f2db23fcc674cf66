package preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The member's per-session preferences: set up once and attached to the application when it
 * starts; a session's entries are dropped when that session is cleared.
 */
class UserPreferences private constructor() {

    private var preferences: SharedPreferences? = null

    /** Removes what the session with this id stored. */
    fun clearSession(id: String) {
        preferences?.edit()?.remove(id)?.apply()
    }

    companion object {
        private var instance: UserPreferences? = null

        @JvmStatic
        fun setup() {
            if (instance == null) instance = UserPreferences()
        }

        @JvmStatic
        fun attach(context: Context) {
            getInstance().preferences = context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE)
        }

        @JvmStatic
        fun getInstance(): UserPreferences = instance!!
    }
}
