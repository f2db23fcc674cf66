/*
 * Drives a package checkout screen: it loads a package together with the user's default payment
 * source, applies promo codes and gift cards, checks card expiry and submits the purchase. User
 * intents arrive through handleEvent, which dispatches to private methods that start Rx requests
 * against the package and auth repositories. Each request is registered with addDisposable and
 * observed on the inherited schedulers. Each one reports back by copying the shared immutable
 * state through setState, or by emitting navigation and error actions. Billing changes posted on
 * the communication bus are observed from construction, and a successful purchase posts a result
 * back on the same bus.
 */
package app.packages

import analytics.events.AddNewCard
import analytics.events.AddPromoCode
import analytics.events.AnalyticsTracker
import analytics.events.ConfirmPurchaseTap
import analytics.events.PromoAddFailure
import analytics.events.PromoAddSuccess
import analytics.events.PurchaseFailure
import analytics.events.PurchaseSuccess
import app.booking3.AuthService
import app.booking3.ClassCatalogRepository
import app.booking3.PackageRepository
import app.checkout.CheckoutIntent
import app.checkout.CheckoutPresenter
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.dto.fromPackage
import app.dto.fromStudio
import app.extensions3.RxZipHelper
import app.extensions3.observeOnObservable
import app.extensions3.observeOnSingle
import app.inject.NavigationAction
import app.main.CommunicationBus
import app.main.UiEvent
import com.cyvator.core.ErrorMessageProvider
import mappers.toPackageDto
import org.joda.time.DateTime
import payment.billing.toBillingDetails
import studios.isNonRegionalBrand

/**
 * Whether gift cards are enabled and the session email are read once, at construction, from the
 * current brand and session.
 */
class PurchaseViewModel(
    schedulersProvider: SchedulersProvider,
    private val packagesService: PackageRepository,
    private val brandService: ClassCatalogRepository,
    private val authService: AuthService,
    private val communicationBusProvider: CommunicationBus,
    private val errorHandler: ErrorMessageProvider,
    private val eventTracker: AnalyticsTracker
) : CheckoutPresenter(schedulersProvider) {
    /**
     * Id of the package currently shown. It stays empty until the first FetchPackage intent, can
     * be read from outside and is set only by handleEvent. Purchase, promo and retry requests all
     * reuse this value.
     */
    var packageId: String = ""
        private set

    /**
     * Starts listening for billing updates, then seeds the state with the brand's gift card flag
     * and the current session's email, which is null when there is no session.
     */
    init {
        observeBillingUpdates()
        setState(
            state.copy(
                giftCardEnabled = brandService.getBrand().isNonRegionalBrand(),
                email = authService.getCurrentSession()?.email
            )
        )
    }

    /**
     * Checks the default card's expiry, then logs the tap, marks the state as processing and
     * submits the purchase at the plan's formatted today total. On success it logs, posts
     * PurchasedUpdate on the bus and navigates to purchase_complete. On failure it logs, clears
     * isProcessing and shows the error code. The expiry check runs only when the payment source
     * has both a card type and an expiry string.
     */
    private fun purchasePackage(expiryCardErrorMessage: String) {
        // Stop the purchase when the default card has already expired
        state.paymentSource?.cardType?.let { cardType ->
            state.paymentSource?.expiry?.let { expiry ->
                val expiryYear = expiry.substring(3).toIntOrNull() ?: 0
                // The month is the text before the first slash and the year is the text from index
                // 3 onward. Either part that does not parse as a number becomes 0.
                val expiryMonth = expiry.substring(0, expiry.indexOf("/")).toIntOrNull() ?: 0
                val currentDate = DateTime.now()
                // The card counts as expired once the current year passes the expiry year, or,
                // within the expiry year, once the current month passes the expiry month, so a
                // card is still accepted during its expiry month. Returning here skips both the
                // analytics and the purchase.
                if (currentDate.year > expiryYear || (currentDate.year == expiryYear && currentDate.monthOfYear > expiryMonth)) {
                    emitAction(NavigationAction.ShowError(expiryCardErrorMessage))
                    return
                }
            }
        }
        // Throws if package details have not loaded, so a purchase must only be attempted after
        // loadPackage has succeeded.
        val packageData = requireNotNull(state.packageDetails)
        val studioId = authService.getSelectedStudioOrDefault()
        eventTracker.logEvent(
            ConfirmPurchaseTap(
                location = studioId.fromStudio(),
                packageDetails = packageData.packageDetail.fromPackage()
            )
        )
        // isProcessing is reset only in the failure branch; on success it stays set while the
        // screen navigates away.
        setState(state.copy(isProcessing = true))
        addDisposable(
            packagesService.purchasePackage(
                packageId = packageId,
                purchasePrice = packageData.plan.todayTotal.formatted,
                userId = null,
                locationId = studioId.id,
                addons = null,
                isSpecialOffer = null
            )
                .observeOnSingle(schedulers)
                .subscribe({ result ->
                    eventTracker.logEvent(
                        PurchaseSuccess(
                            location = studioId.fromStudio(),
                            packageDetails = packageData.packageDetail.fromPackage()
                        )
                    )
                    // Listeners on the communication bus receive the purchased package details
                    // before navigation happens.
                    communicationBusProvider.postResult(
                        UiEvent.PurchasedUpdate(packageData.packageDetail)
                    )
                    emitAction(NavigationAction.Navigate("purchase_complete", studioId))
                }, { error ->
                    logErrorWithCause(
                        "PurchaseViewModel",
                        error,
                        "Error purchasing package with id $packageId"
                    )
                    eventTracker.logEvent(
                        PurchaseFailure(
                            location = studioId.fromStudio(),
                            packageDetails = packageData.packageDetail.fromPackage()
                        )
                    )
                    // Here the error action carries the error code, whereas the other failure
                    // paths store the error message.
                    val errorCode = errorHandler.getErrorCode(error)
                    setState(
                        state.copy(
                            isProcessing = false
                        )
                    )
                    emitAction(NavigationAction.ShowError(errorCode))
                })
        )
    }

    /**
     * Resets only the gift card input, its flags and its fetched details; promo code state is left
     * unchanged.
     */
    private fun clearPromoCode() {
        setState(
            state.copy(
                giftCard = state.giftCard.copy(
                    giftCard = "",
                    isLoading = false,
                    isApplied = false,
                    error = null
                ),
                giftCardDetails = null
            )
        )
    }

    /**
     * Only BillingDetailsUpdate events pass the filter. The payment source marked default becomes
     * the state's payment source, and when none is marked default the payment source is set to
     * null. Errors are logged, and by Rx rules they end this subscription.
     */
    private fun observeBillingUpdates() {
        addDisposable(
            communicationBusProvider.getResults()
                .filter { it is UiEvent.BillingDetailsUpdate }
                .map { it as UiEvent.BillingDetailsUpdate }
                .observeOnObservable(schedulers)
                .subscribe({ billingDetailsUpdate ->
                    val billing = billingDetailsUpdate.payment.paymentSources?.find { it.isDefault == true }
                        ?.let {
                            it.toBillingDetails()
                        }
                    setState(
                        state.copy(
                            paymentSource = billing
                        )
                    )
                }, { error ->
                    logErrorWithCause(
                        "PurchaseViewModel",
                        error,
                        "Error receiving billing details update"
                    )
                })
        )
    }

    /**
     * Fetches gift card details for the selected studio. When the request is subscribed, the state
     * is marked as loading. On success the details are stored, and the card is marked applied if
     * the entered number is not blank.
     */
    private fun loadGiftCard(giftCard: String) {
        // The previous card number is captured before the request so that a failure can restore it
        // along with its applied flag.
        val currentGiftCard = state.giftCard.giftCard
        val currentStudioId = authService.getSelectedStudioOrDefault()
        val otp = giftCard
        addDisposable(
            packagesService.getGiftCardDetails(
                locationId = currentStudioId.id,
                giftCardNumber = giftCard
            )
                .observeOnSingle(schedulers)
                .doOnSubscribe {
                    // Runs at subscription, so the entered number and the loading flag show before
                    // the response arrives.
                    setState(
                        state.copy(
                            giftCard = state.giftCard.copy(
                                giftCard = giftCard,
                                isLoading = true,
                                error = null
                            )
                        )
                    )
                }
                .subscribe({ details ->
                    setState(
                        state.copy(
                            giftCard = state.giftCard.copy(
                                isLoading = false,
                                isApplied = otp.isNotBlank(),
                                error = null
                            ),
                            giftCardDetails = details
                        )
                    )
                }, { error ->
                    logErrorWithCause(
                        "PurchaseViewModel",
                        error,
                        "Error fetching Gift card details"
                    )
                    // A failure restores the earlier number, and isApplied reflects whether that
                    // earlier number was non-blank. A rejected new number therefore leaves a
                    // previously applied card shown as applied, with the error message alongside.
                    val errorMessage = errorHandler.getErrorMessage(error)
                    setState(
                        state.copy(
                            giftCard = state.giftCard.copy(
                                isLoading = false,
                                isApplied = currentGiftCard.isNotBlank(),
                                giftCard = currentGiftCard,
                                error = errorMessage
                            )
                        )
                    )
                })
        )
    }

    /**
     * Requests the package details again with the promo code, so the returned details, including
     * the plan prices, replace the current ones. handleEvent passes the current packageId property
     * as the first argument.
     */
    private fun applyPromoCode(packageId: String, promoCode: String) {
        val currentPromoCode = state.promoCode.promoCode
        // Throws if no package has loaded yet; the loaded details are also what the analytics
        // events report.
        val packageDetail = requireNotNull(state.packageDetails)
        eventTracker.logEvent(
            AddPromoCode(packageDetail.packageDetail.fromPackage())
        )
        val studioId = authService.getSelectedStudioOrDefault()
        addDisposable(
            packagesService.getPackageDetails(
                packageId,
                studioId.id,
                promoCode
            )
                .observeOnSingle(schedulers)
                .doOnSubscribe {
                    // Runs at subscription, showing the entered code with a loading flag and
                    // clearing any earlier error.
                    setState(
                        state.copy(
                            promoCode = state.promoCode.copy(
                                promoCode = promoCode,
                                isLoading = true,
                                error = null
                            )
                        )
                    )
                }
                .subscribe(
                    { details ->
                        eventTracker.logEvent(
                            PromoAddSuccess(packageDetail.packageDetail.fromPackage())
                        )
                        // On success only the package details and the promo flags change. A blank
                        // code still fetches details, but it leaves isApplied false.
                        setState(
                            state.copy(
                                packageDetails = details,
                                promoCode = state.promoCode.copy(
                                    isLoading = false,
                                    isApplied = promoCode.isNotBlank()
                                )
                            )
                        )
                    },
                    { error ->
                        logErrorWithCause(
                            "PurchaseViewModel",
                            error,
                            "Error applying promo code for package id $packageId"
                        )
                        eventTracker.logEvent(
                            PromoAddFailure(packageDetail.packageDetail.fromPackage())
                        )
                        // As on the gift card failure path, the previous promo code and its
                        // applied state are restored next to the error message, and the package
                        // details stay as they were.
                        val errorMessage = errorHandler.getErrorMessage(error)
                        setState(
                            state.copy(
                                promoCode = state.promoCode.copy(
                                    isLoading = false,
                                    isApplied = currentPromoCode.isNotBlank(),
                                    promoCode = currentPromoCode,
                                    error = errorMessage
                                )
                            )
                        )
                    }
                )
        )
    }

    /**
     * Loads the package details and the payment data together and sets isLoading to false in both
     * outcomes. On failure it stores an error message, which RetryLoad clears before calling this
     * again.
     */
    private fun loadPackage(packageId: String) {
        val studioId = authService.getSelectedStudioOrDefault()
        val loadPackage = packagesService.getPackageDetails(
            packageId,
            studioId.id
        )
        // firstOrError takes only the first emitted payment value, turning the stream into a
        // Single that fails if the stream completes without emitting.
        val paymentSource =
            authService.getPaymentSource().firstOrError()
        // The combined result is read as a pair: first holds the package details and second holds
        // the payment data.
        addDisposable(
            RxZipHelper.zip2(loadPackage, paymentSource, schedulers.ioScheduler())
                .observeOnSingle(schedulers)
                .subscribe({ details ->
                    val billing = details.second.paymentSources?.find { it.isDefault == true }?.let {
                        it.toBillingDetails()
                    }
                    // The default payment source is chosen the same way as in
                    // observeBillingUpdates and is null when none is marked default.
                    setState(
                        state.copy(
                            isLoading = false,
                            packageDetails = details.first,
                            paymentSource = billing
                        )
                    )
                }, { error ->
                    logErrorWithCause(
                        "PurchaseViewModel",
                        error,
                        "Error fetching package for package id $packageId"
                    )
                    val errorMessage = errorHandler.getErrorMessage(error)
                    setState(
                        state.copy(
                            isLoading = false,
                            error = errorMessage
                        )
                    )
                })
        )
    }

    /**
     * Dispatches each checkout intent. Every branch that reads state.packageDetails throws if no
     * package has loaded yet.
     */
    override fun handleEvent(event: CheckoutIntent) {
        when (event) {
            is CheckoutIntent.ApplyGiftCard -> loadGiftCard(event.giftCard)
            is CheckoutIntent.ApplyPromoCode -> applyPromoCode(packageId, event.promoCode)
            is CheckoutIntent.Dismiss -> clearPromoCode()
            is CheckoutIntent.FetchPackage -> {
                // A repeated FetchPackage for the same id is ignored. An empty id on the first
                // call matches the initial value, so it loads nothing.
                if (packageId != event.packageId) {
                    packageId = event.packageId
                    loadPackage(event.packageId)
                }
            }
            is CheckoutIntent.RetryLoad -> {
                // Sets the loading flag and clears the error before reloading, because loadPackage
                // changes them only when its request completes.
                setState(
                    state.copy(
                        isLoading = true,
                        error = null
                    )
                )
                loadPackage(packageId)
            }
            is CheckoutIntent.AcceptTerms -> {
                // Only the flag is stored; nothing in this class reads hasAcceptedTerms.
                setState(
                    state.copy(
                        hasAcceptedTerms = event.accepted
                    )
                )
            }
            is CheckoutIntent.ShowExpiryCardError -> {
                // This intent starts the purchase and passes along the message to show if the
                // default card has expired.
                purchasePackage(event.expiryCardErrorMessage)
            }
            is CheckoutIntent.ConfirmPurchase -> {
                // Logs AddNewCard with the studio and package, then navigates to
                // add_bank_payment_method with the package converted to a DTO.
                val studioId = authService.getSelectedStudioOrDefault()
                eventTracker.logEvent(
                    AddNewCard(
                        location = studioId.fromStudio(),
                        packageDetails = requireNotNull(state.packageDetails).packageDetail.fromPackage()
                    )
                )
                emitAction(
                    NavigationAction.Navigate2(
                        "add_bank_payment_method", requireNotNull(state.packageDetails).packageDetail.toPackageDto()
                    )
                )
            }
            is CheckoutIntent.CancelPurchase -> {
                // Logs the same AddNewCard event as ConfirmPurchase, but navigates to
                // add_credit_payment_method.
                val studioId = authService.getSelectedStudioOrDefault()
                eventTracker.logEvent(
                    AddNewCard(
                        location = studioId.fromStudio(),
                        packageDetails = requireNotNull(state.packageDetails).packageDetail.fromPackage()
                    )
                )
                emitAction(
                    NavigationAction.Navigate2(
                        "add_credit_payment_method", requireNotNull(state.packageDetails).packageDetail.toPackageDto()
                    )
                )
            }
        }
    }

    /**
     * The companion object is empty.
     */
    companion object
}
