/*
 * Implements StringLookup over the Application's resources: small numeric codes are first
 * translated to fixed string resource ids, and the resulting id is then resolved through
 * Application.getString.
 */
package resources

import android.app.Application
import app.res.ResourceIds2
import app.resources.StringLookup

class AppStringProvider(
    private val application: Application
) : StringLookup {

    override fun getString(id: Int): String {
        // Codes 1-23 name the shared texts; any other id is a string resource id (R.string), as
        // the error mapper passes them.
        val resId = when (id) {
            1 -> ResourceIds2.tryAgain
            2 -> ResourceIds2.selectAllButton
            3 -> ResourceIds2.continueButton
            4 -> ResourceIds2.claimIntroTitle
            5 -> ResourceIds2.claimIntroMessage
            6 -> ResourceIds2.claimIntroHint
            7 -> ResourceIds2.selectIntroTitle
            8 -> ResourceIds2.selectIntroMessage
            9 -> ResourceIds2.selectIntroHint
            11 -> ResourceIds2.cancelButton
            12 -> ResourceIds2.callButton
            13 -> ResourceIds2.nextButton
            14 -> ResourceIds2.confirmAlertMessage
            15 -> ResourceIds2.yesLabel
            16 -> ResourceIds2.noLabel
            17 -> ResourceIds2.errorOccurred
            18 -> ResourceIds2.sendButton
            19 -> ResourceIds2.selectedLabel
            20 -> ResourceIds2.successLabel
            21 -> ResourceIds2.sendEmailMessage
            22 -> ResourceIds2.okButton
            23 -> ResourceIds2.errorLabel
            else -> id
        }
        // Android's getString throws Resources.NotFoundException when resId names no string
        // resource.
        return application.getString(resId)
    }
}
