package app.sections

/**
 * A member's pass balance as a list section shows it: the credits in total and those still free
 * to book, over the current period or all time.
 */
class FilterModel(
    var total: Int = 0,
    var availablePoints: Int = 0,
    val isAllTime: Boolean = false
)
