/*
 * Supplies fixed content for the JOIN_SUCCESS sheet. Its title and body are read from the context
 * when the object is built, and it uses its own layout. It has no membership details and an empty
 * tier list, so no tier section is bound. The user may dismiss the sheet.
 */
package app.membership

import android.content.Context
import app.extensions.toPlainText
import app.res.LayoutIds
import app.res.StringIds
import com.cyvator.api.entities.response.MembershipDetails
import com.cyvator.api.entities.response.Tier

class JoinSuccessDialogContent(context: Context) : FendeTraDialog.DialogContent(context) {

    override val type = FendeTraDialog.DialogType.JOIN_SUCCESS
    override val title = context.getString(StringIds.joinSuccessTitle)
    override val body = context.getString(StringIds.joinSuccessBody).toPlainText()
    override val footer = ""
    override val layoutResId = LayoutIds.joinSuccessDialog
    override val membershipDetails: MembershipDetails? = null
    override val tiers = emptyList<Tier>()
    override val isDismissable = true
}
