/*
 * Requests the Firebase Cloud Messaging token as soon as the registrar is constructed; when the
 * task succeeds, the token is saved in the preference store, push notification sync is requested
 * from the auth service, and a non-empty token is registered with the push helper.
 */
package app.notify

import android.app.Application
import app.booking3.AuthService
import app.data.PreferenceStore
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import fitness.model.AppConfig
import java.io.IOException
import app.push.PushMessagingHelper

class MessagingTokenRegistrar(private val application: Application,
                              buildInfo: AppConfig,
                              private val authService: AuthService,
                              private val preferenceStore: PreferenceStore) {


  init {
    try {
      // The work in the success listener runs later, after the constructor has returned.
      registerToken()
    } catch (e: IOException) {
      e.printStackTrace()
    }
  }

  private fun registerToken() {
    val task: Task<String> = FirebaseMessaging.getInstance().token
    task.addOnSuccessListener({ token: String ->
      with(preferenceStore) {
        setFirebaseToken(token)
      }
      token?.run {
        authService.syncPushNotifications()
      }
      if (!token.isEmpty()) {
        PushMessagingHelper.register(application.applicationContext, token!!)
      }
    })
  }
}
