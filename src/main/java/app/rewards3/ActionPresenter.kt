package app.rewards3

/**
 * Presenter of the verify-email sheet: its buttons submit the code, retry, go back or cancel.
 */
interface ActionPresenter {

    fun onLoad()

    fun onBack()

    fun onSubmit()

    fun onRetry()

    fun cancel()

    fun onActionButtonClicked() = onSubmit()

    fun onRetryClicked() = onRetry()

    fun onStatusClicked() = onBack()

    fun onErrorViewClicked() = onRetry()
}
