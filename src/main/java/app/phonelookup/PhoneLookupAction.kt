/*
 * User intents for the phone lookup flow; TapEnter carries the entered text and the others hold no
 * data.
 */
package app.phonelookup

sealed class PhoneLookupAction {
    object Start : PhoneLookupAction()
    data class TapEnter(val value: String) : PhoneLookupAction()
    object TapBack : PhoneLookupAction()
    object TapContinue : PhoneLookupAction()
    object TapVerify : PhoneLookupAction()
    object TapResend : PhoneLookupAction()
}
