/*
 * Supplies fixed content for the CANADA sheet. The title and body are read from the given context
 * when the object is built, and it uses its own layout. Membership details are null and tiers are
 * empty, so FendeTraDialog skips tier binding. The user may dismiss the sheet.
 */
package app.membership

import android.content.Context
import app.extensions.toPlainText
import app.res.LayoutIds
import app.res.StringIds
import com.cyvator.api.entities.response.MembershipDetails
import com.cyvator.api.entities.response.Tier

class CanadaDialogContent(context: Context) : FendeTraDialog.DialogContent(context) {

    override val type = FendeTraDialog.DialogType.CANADA
    override val title = context.getString(StringIds.canadaTitle)
    override val body = context.getString(StringIds.canadaBody).toPlainText()
    override val footer = ""
    override val layoutResId = LayoutIds.canadaDialog
    override val membershipDetails: MembershipDetails? = null
    override val tiers = emptyList<Tier>()
    override val isDismissable = true
}
