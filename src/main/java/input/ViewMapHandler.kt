package input

/**
 * Hears the text of an xpass input field as the member types it: with whether the field has the
 * focus (a promo field), or with whether the text is valid (an e-mail or code field).
 */
interface ViewMapHandler {
    fun onUserInputChanged(userInput: String, focused: Boolean, identifier: InputIdentifier) {}

    fun onInputChanged(userInput: String, valid: Boolean, identifier: InputIdentifier) {}
}
