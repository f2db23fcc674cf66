/*
 * Callbacks for a form's cancel, continue and submit actions, with no defaults.
 */
package app.model

interface FormActions {
    fun onCancel()
    fun onContinue()
    fun onSubmit()
}
