package dl

/** Hears a card form's fields: each change (and whether the field is complete), and each check. */
interface FormListener {
    fun onInputChanged(input: String, isComplete: Boolean, field: FormField)

    fun onFieldValidated(input: String, valid: Boolean, error: String?, field: FormField)
}
