package app.membership

/**
 * Callbacks from the class points sheet; FendeTraDialog implements this too and forwards to the
 * real handler.
 */
interface FendeTraDialogHandler {

    fun onDialogAction(type: FendeTraDialog.DialogType)

    fun onConfirm()
}
