/*
 * Wraps settings items as plan screen tabs, taking each tab's label and icon resource from its
 * item.
 */
package app.xpass.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import settings.SettingsItem

class PlanTab(
    val type:SettingsItem
) {
    @get:StringRes
    val labelResId:Int get() = type.titleRes

    @get:DrawableRes
    val iconResId:Int get() = type.iconRes

    companion object {
        /**
         * Builds new tabs on every read, always SCHEDULE, PLANS and BILLING_DETAILS in that order.
         */
        val tabs:List<PlanTab>
            get() = listOf(
                SettingsItem.SCHEDULE,
                SettingsItem.PLANS,
                SettingsItem.BILLING_DETAILS
            ).map {
                PlanTab(it)
            }
    }
}
