package app.cache

import android.app.Application
import com.amplitude.api.Amplitude
import app.session.UserSessionStore
import com.amplitude.api.AmplitudeClient

/**
 * Responsible for initializing and holding the Amplitude client.
 */
class AmplitudeTracker {

    private lateinit var amplitudeClient: AmplitudeClient

    /**
     * Initializes the Amplitude client with the provided application context and API key.
     * @param application The application context.
     * @param amplitudeKey The API key for Amplitude.
     */
    private fun initializeAmplitude(application: Application, amplitudeKey: String) {
        // Must run before getAmplitudeClient is called; the lateinit field is otherwise
        // uninitialized and access throws.
        amplitudeClient = Amplitude.getInstance().initialize(application, amplitudeKey)
        getAmplitudeClient().enableForegroundTracking(application)
    }

    fun initialize(application: Application, amplitudeKey: String) {
        initializeAmplitude(application, amplitudeKey)
    }

    /**
     * Throws UninitializedPropertyAccessException if initialize has not been called first.
     */
    fun getAmplitudeClient(): AmplitudeClient {
        return amplitudeClient
    }

    fun getSessionStore(): UserSessionStore = UserSessionStore(getAmplitudeClient())
}
