package settings

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.cyvator.R

/** The sections of the xpass plans settings, each with its title and icon. */
enum class SettingsItem(@StringRes val titleRes: Int, @DrawableRes val iconRes: Int) {
    SCHEDULE(R.string.xpass_settings_schedule, R.drawable.action_icon),
    PLANS(R.string.xpass_settings_plans, R.drawable.action_icon),
    BILLING_DETAILS(R.string.xpass_settings_billing_details, R.drawable.action_icon)
}
