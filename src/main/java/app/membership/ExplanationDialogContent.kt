/*
 * Supplies fixed content for the EXPLANATION sheet: a title, body and footer read from the context
 * when the object is built, its own layout, and no membership details or tiers. It is the only
 * content here with isDismissable false.
 */
package app.membership

import android.content.Context
import app.extensions.toPlainText
import app.res.LayoutIds
import app.res.StringIds
import com.cyvator.api.entities.response.MembershipDetails
import com.cyvator.api.entities.response.Tier

class ExplanationDialogContent(context: Context) : FendeTraDialog.DialogContent(context) {

    override val title = context.getString(StringIds.explanationTitle)
    override val body = context.getString(StringIds.explanationBody).toPlainText()
    override val footer = context.getString(StringIds.explanationFooter)
    override val type = FendeTraDialog.DialogType.EXPLANATION
    override val layoutResId = LayoutIds.explanationDialog
    override val membershipDetails: MembershipDetails? = null
    override val tiers = emptyList<Tier>()
    override val isDismissable = false
}
