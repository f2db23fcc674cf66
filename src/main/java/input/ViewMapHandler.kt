package input

/** Hears the text of an xpass input field as the member types it. */
interface ViewMapHandler {
    fun onUserInputChanged(userInput: String, focused: Boolean, identifier: InputIdentifier)
}
