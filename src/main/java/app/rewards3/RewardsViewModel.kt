package app.rewards3

/**
 * Handler of the birthday opt-in form: its date fields open the date picker, its confirm button
 * submits and its title cancels.
 */
interface RewardsViewModel {

    fun onSubmit()

    fun cancel()

    fun onDatePick()

    fun onDateFieldClick() = onDatePick()

    fun onConfirmClick() = onSubmit()
}
