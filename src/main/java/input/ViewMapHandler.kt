package input

/** Hears the text of an xpass input field as the member types it, and whether the text is valid. */
interface ViewMapHandler {
    fun onInputChanged(userInput: String, valid: Boolean, identifier: InputIdentifier)
}
