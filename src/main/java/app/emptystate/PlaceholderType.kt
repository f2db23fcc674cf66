package app.emptystate

import com.cyvator.R

/**
 * What an empty list shows in place of its rows.
 */
enum class PlaceholderType(val textRes: Int) {
    SCHEDULE(R.string.xpass_schedule_empty),
    ACCOUNTS(R.string.xpass_accounts_empty)
}
