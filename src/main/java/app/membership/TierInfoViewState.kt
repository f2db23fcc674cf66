/*
 * Supplies the content of the tier-info dialog: layout, type, title, body, footer, dismissability,
 * membership details and tier list. Each overridden getter reads a private field. Body and footer
 * are fixed from string resources at construction. Title, membership details and tiers can be
 * replaced through setters, and each getter returns the current value.
 */
package app.membership

import android.content.Context
import app.extensions.toPlainText
import app.res.LayoutIds
import app.res.ResourceIds2
import com.cyvator.api.entities.response.MembershipDetails
import com.cyvator.api.entities.response.Tier

class TierInfoViewState(context: Context) : FendeTraDialog.DialogContent(context) {
    private val iconResId: Int = LayoutIds.tier_info
    private var titleText = context.getString(ResourceIds2.your_tier_team_pass)
    /**
     * Converted with toPlainText, whereas the title and footer strings are used as getString
     * returns them.
     */
    private val heading = context.getString(ResourceIds2.you_are_on_the_xxx).toPlainText()
    private val description = context.getString(ResourceIds2.plus_one_points)
    /**
     * Nothing in this class sets it, so isDismissable stays false.
     */
    private var enabled = false
    private var details: MembershipDetails? = null
    private var tierList: List<Tier> = emptyList()

    override val layoutResId: Int get() = iconResId

    override val type get() = FendeTraDialog.DialogType.TIER_INFO
    override val title: String get() = titleText
    override val body: String get() = heading
    override val footer: String get() = description
    override val isDismissable: Boolean get() = enabled
    override val membershipDetails: MembershipDetails? get() = details
    override val tiers: List<Tier> get() = tierList

    fun setTitle(title: String) { this.titleText = title }
    fun setMembershipDetails(membershipDetails: MembershipDetails?) { this.details = membershipDetails }
    fun setTiers(tiers: List<Tier>) {this.tierList = tiers }
}
