package app.rewards2

import org.joda.time.LocalDate

sealed class OptInEvent {
    object Load : OptInEvent()
    object Close : OptInEvent()
    /** Submits the opt in for the location **/
    data class SubmitOptIn(val locationId: String?, val birthDate: LocalDate) : OptInEvent()
}
