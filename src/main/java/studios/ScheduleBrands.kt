package studios

/**
 * How each brand's member schedule is laid out. Session brands (the Stretchlab family) book by
 * the day, so their schedule shows the selected day alone; every other brand's schedule runs on,
 * every loaded date under its own header, and counts as empty only with no bookings at all.
 */
fun hasContinuousSchedule(brand: Brand): Boolean = !brand.isStretchlabName()

fun Brand.usesDateGroupedSchedule(): Boolean = hasContinuousSchedule(this)

/** The day-by-day schedule keeps the first day of a month apart from the days before it. */
fun Brand.needsFirstDayMargin(): Boolean = !usesDateGroupedSchedule()

/** Every brand titles its schedule with the selected day. */
fun Brand.showsBrandHeader(): Boolean = true

/** Every brand names the date in the schedule's empty and error texts. */
fun Brand.showsScheduleDateText(): Boolean = true

/** The session brands' API sends instructor names with HTML markup, which is shown as plain text. */
fun isFeatureFlagged(brand: Brand): Boolean = brand.isStretchlabName()
