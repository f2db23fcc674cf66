/*
 * Loads the signed-in user's default payment source and email into the billing screen state, and
 * reloads them when a Close effect arrives. The init block starts the first load as soon as the
 * view model is built. Each load sets loading on subscribe, then either fills in billing details
 * or records an error message. Every state update here copies the current state, so fields it does
 * not touch survive.
 */
package app.packages

import app.booking3.AuthService
import app.checkout.BillingViewModel
import app.checkout.BillingEffect
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.extensions3.observeOnFlowable
import com.cyvator.core.ErrorMessageProvider
import payment.billing.toBillingDetails

internal class MembershipDetailsViewModel(
    schedulersProvider: SchedulersProvider,
    private val authService: AuthService,
    private val errorHandler: ErrorMessageProvider
) : BillingViewModel(schedulersProvider) {

    init {
        loadMembershipDetails()
    }

    private fun loadMembershipDetails() {
        // The email is read once per load, before subscribing, and is written into state only on
        // success.
        val session = authService.getCurrentSession()
        val email = session?.email

        val disposable = authService.getPaymentSource()
            .observeOnFlowable(schedulers)
            .doOnSubscribe {
                setState(
                    state.copy(
                        isLoading = true,
                        error = null
                    )
                )
            }
            .subscribe(
                { response ->
                    val paymentMethod = response.paymentSources?.firstOrNull { it.isDefault }
                    // If there are no sources, the list is null, or none is flagged default,
                    // billing details become null instead of failing.
                    val billingDetails = paymentMethod?.toBillingDetails()
                    setState(
                        state.copy(
                            isLoading = false,
                            billingDetails = billingDetails,
                            email = email
                        )
                    )
                },
                { throwable ->
                    logErrorWithCause(TAG, throwable, "Error fetching payment source")
                    // The source is a Flowable, so an error that arrives after a successful
                    // emission finds isLoading already false and is only logged, not shown.
                    val errorMsg = errorHandler.getErrorMessage(throwable)
                    // Only surface the error while the initial load is still pending
                    if (state.isLoading) {
                        setState(
                            state.copy(
                                isLoading = false,
                                error = errorMsg
                            )
                        )
                    }
                }
            )

        addDisposable(disposable)
    }

    /**
     * Close starts a fresh load that adds a new subscription; every other effect is ignored.
     */
    override fun handleEvent(event: BillingEffect) {
        when (event) {
            is BillingEffect.Close -> loadMembershipDetails()
            else -> {}
        }
    }

    private companion object {
        const val TAG = "MembershipDetailsViewModel"
    }
}
