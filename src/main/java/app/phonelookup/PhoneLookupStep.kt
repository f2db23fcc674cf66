/*
 * The two phone lookup steps; LOOKUP is the view state's starting step.
 */
package app.phonelookup

enum class PhoneLookupStep {
    LOOKUP,
    VERIFY
}
