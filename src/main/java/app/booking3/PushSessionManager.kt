/*
 * Links analytics and push identity to the signed-in user, but only for brands where
 * isStudioWithPromo holds. syncSession skips a null session. Otherwise it passes the clubreadyId,
 * when present, to Amplitude as the user id and to the Airship call K, then calls d0(true).
 * clearSession resets the Amplitude user id and makes the Airship calls N and d0(false).
 */
package app.booking3

import android.app.Application
import com.amplitude.api.Amplitude
import com.urbanairship.UAirship
import com.cyvator.api.entities.UserSession
import fitness.model.AppConfig
import studios.isStudioWithPromo

/**
 * Handles push notification session synchronization.
 */
class PushSessionManager(
    application: Application,
    private val buildInfo: AppConfig
) {

    fun syncSession(session: UserSession?) {
        if (!buildInfo.brand.isStudioWithPromo()) return
        session ?: return

        session.clubreadyId?.let { clubreadyId ->
            Amplitude.getInstance().setUserId(clubreadyId)
            UAirship.shared().o().K(clubreadyId)
        }

        UAirship.shared().z().d0(true)
    }

    fun clearSession() {
        if (!buildInfo.brand.isStudioWithPromo()) return
        Amplitude.getInstance().setUserId("")
        UAirship.shared().o().N()
        UAirship.shared().z().d0(false)
    }

    companion object
}
