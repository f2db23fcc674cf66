package app.session

import com.amplitude.api.AmplitudeClient
import com.amplitude.api.Identify

/**
 * The member's analytics session in Amplitude: their user properties and the user id that ties
 * events to them.
 */
class UserSessionStore(private val client: AmplitudeClient) {

    fun removeUserData(key: String) {
        client.identify(Identify().unset(key))
    }

    /**
     * Ends the session of user [id]: later events go to a new anonymous device, not to them.
     */
    fun clearSession(id: String) {
        if (client.userId == id) {
            client.setUserId(null)
            client.regenerateDeviceId()
        }
    }
}
