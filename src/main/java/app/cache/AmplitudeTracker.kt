package app.cache

import android.app.Application
import w2.a_2
import w2.f_2

/**
 * Responsible for initializing and holding the Amplitude client.
 */
class AmplitudeTracker {

    private lateinit var amplitudeClient: f_2

    /**
     * Initializes the Amplitude client with the provided application context and API key.
     * @param application The application context.
     * @param amplitudeKey The API key for Amplitude.
     */
    private fun initializeAmplitude(application: Application, amplitudeKey: String) {
        // Must run before getAmplitudeClient is called; the lateinit field is otherwise
        // uninitialized and access throws.
        amplitudeClient = a_2.a().z(application, amplitudeKey)
        getAmplitudeClient().r(application)
    }

    fun initialize(application: Application, amplitudeKey: String) {
        initializeAmplitude(application, amplitudeKey)
    }

    /**
     * Throws UninitializedPropertyAccessException if initialize has not been called first.
     */
    fun getAmplitudeClient(): f_2 {
        return amplitudeClient
    }
}
