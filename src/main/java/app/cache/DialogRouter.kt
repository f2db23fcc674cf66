/*
 * Routes error alerts and external links. showAlert and showLoginError each build an
 * XpassAlertModel with an error state, a title, a message and buttons, then pass it to
 * DialogNavigator to show under the alert_dialog id. openUrl logs the address and opens it through
 * the application instance. One shared DialogRouter is created when the companion object
 * initializes, and get, current and instance all return that same object.
 */
package app.cache

import androidx.fragment.app.Fragment
import app.extensions.openUrl
import app.model3.OperationResult
import com.cyvator.R
import com.cyvator.core.CyvatorApplication
import com.cyvator.xpass.models.common.XpassAlertModel
import web.LocationObserver

/**
 * Shows alert dialogs and opens external URLs.
 */
class DialogRouter {

    /**
     * The address is logged first, so it is recorded even when no application instance exists and
     * the method returns without opening anything.
     */
    fun openUrl(url: String) {
        CrashLog.logMessage("openUrl: $url")
        val context = CyvatorApplication.instance ?: return
        context.openUrl(url)
    }

    fun openContactPage() {
        openUrl("https://www.studio-portal.example/contact")
    }

    /**
     * The primary button runs confirmAction, while the secondary button gets only text and no
     * action of its own here.
     */
    fun showAlert(fragment: Fragment, confirmAction: () -> Unit) {
        val alertModel = createErrorAlert(fragment, confirmAction)
        DialogNavigator.get().show(fragment, R.id.alert_dialog, alertModel)
    }

    fun showLoginError(source: Fragment, customTab: LocationObserver) {
        val alertModel = XpassAlertModel.createWithState(
            OperationResult.ERROR,
            R.string.alert_login_error_title,
            source.getString(R.string.alert_login_error_message)
        )
        // The primary button opens the member login page through the given LocationObserver
        // instead of through openUrl.
        alertModel.setPrimary(R.string.alert_login_error_primary_action) {
            customTab.open("https://members.studio-portal.example/auth/login?mobile=true&brand=examplebrand")
        }
        // A text id of 0 leaves the secondary button without text
        alertModel.setSecondary(0)
        DialogNavigator.get().show(source, R.id.alert_dialog, alertModel)
    }

    /**
     * The alert closes itself before it runs a button's action (XpassAlertFragment), so the
     * phone lookup's Close link finds nothing left to dismiss.
     */
    fun dismissConfirm() = Unit

    /**
     * Only builds the model without showing it, so showAlert can display it and other callers can
     * change it before showing it themselves.
     */
    fun createErrorAlert(
        fragment: Fragment,
        confirmAction: () -> Unit
    ): XpassAlertModel {
        val alertModel = XpassAlertModel.createWithState(
            OperationResult.ERROR,
            R.string.alert_error_title,
            fragment.getString(R.string.alert_error_message)
        )
        alertModel.setPrimary(
            R.string.alert_error_primary_action
        ) { confirmAction() }
        alertModel.setSecondary(
            R.string.alert_error_secondary_action
        )

        return alertModel
    }

    companion object {
        @Volatile private var instance: DialogRouter? = null
        /**
         * Set once when the companion initializes, so later reads never reach createInstance
         * again.
         */
        val default: DialogRouter = getInstance()

        fun get() = default

        fun current() = default

        fun instance() = default

        private fun getInstance(): DialogRouter = instance ?: createInstance()

        /**
         * Double-checked locking: the volatile read outside the lock skips synchronizing once a
         * router exists, and the second read inside stops two threads from each creating their own
         * router.
         */
        private fun createInstance(): DialogRouter {
            var router = instance
            if (router == null) {
                synchronized(this) {
                    router = instance
                    if (router == null) {
                        router = DialogRouter()
                        instance = router
                    }
                }
            }
            // router is non-null here because both branches either found or assigned a router.
            return router!!
        }
    }
}
