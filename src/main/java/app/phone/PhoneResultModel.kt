/*
 * Holds the outcome of one phone request and any referrals or names it returned.
 */
package app.phone

import com.cyvator.logic.referral.MobileReferralDTO

data class PhoneResultModel(
    val phone: String,
    val message: String? = null,
    val mobileReferrals: List<MobileReferralDTO>? = null,
    val firstName: String? = null,
    val secondName: String? = null
)
