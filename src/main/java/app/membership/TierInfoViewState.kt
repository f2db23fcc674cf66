package app.membership

import android.content.Context
import app.extensions.HtmlText
import app.res.LayoutIds
import app.res.ResourceIds2
import com.cyvator.api.entities.response.MembershipDetails
import com.cyvator.api.entities.response.Tier

/**
 * Supplies the tier-info dialog content; only the title, membership details and tiers can change
 * after construction.
 */
class TierInfoViewState(context: Context) : FendeTraDialog.DialogContent(context) {
    private val iconResId: Int = LayoutIds.tier_info
    private var title = context.getString(ResourceIds2.your_tier_team_pass)
    /**
     * The heading is formatted from an HTML string resource once, when the state is built.
     */
    private val heading = HtmlText.format(context.getString(ResourceIds2.you_are_on_the_xxx))
    private val description = context.getString(ResourceIds2.plus_one_points)
    /**
     * Starts false and has no setter, so this dialog is never dismissable.
     */
    private var enabled = false
    private var membershipDetails: MembershipDetails? = null
    private var tiers: List<Tier> = emptyList()

    override fun getLayoutResId(): Int = iconResId

    override fun getType() = FendeTraDialog.DialogType.TIER_INFO
    override fun getTitle(): String = title
    override fun getBody(): String = heading
    override fun getFooter(): String = description
    override fun isDismissable(): Boolean = enabled
    override fun getMembershipDetails(): MembershipDetails? = membershipDetails
    override fun getTiers(): List<Tier> = tiers

    fun setTitle(title: String) { this.title = title }
    fun setMembershipDetails(membershipDetails: MembershipDetails?) { this.membershipDetails = membershipDetails }
    fun setTiers(tiers: List<Tier>) {this.tiers = tiers }
}
