/*
 * Phone lookup screen state; state and phone are var, so an instance can change in place.
 */
package app.phonelookup

data class PhoneLookupViewState(
    val isLoading: Boolean = false,
    var state: PhoneLookupStep = PhoneLookupStep.LOOKUP,
    var phone: String = ""
)
