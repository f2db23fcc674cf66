package input

/** Which input field a change comes from. */
enum class InputIdentifier {
    PROMO,
    EMAIL,
    CODE
}
