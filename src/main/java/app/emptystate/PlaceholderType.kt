package app.emptystate

import com.cyvator.R

/**
 * What an empty list shows in place of its rows.
 */
enum class PlaceholderType(val textRes: Int) {
    SCHEDULE(R.string.xpass_schedule_empty),
    STUDIOS(R.string.xpass_search_studios_empty),
    CLASSES(R.string.xpass_search_classes_empty),
    FAVORITES(R.string.xpass_search_favorites_empty),
    SERVICES(R.string.xpass_search_services_empty),
    ACCOUNTS(R.string.xpass_accounts_empty)
}
