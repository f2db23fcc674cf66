/*
 * Drives the package-selection screen by loading a studio's packages, the user's purchases and its
 * promotional offers in parallel, merging them into screen state, and turning user actions into
 * navigation actions. Load requests arrive through handleEvent or through communication-bus events
 * observed from init. handleLoadRequest stores the studio, schedule entry, source tag, waitlist
 * flag and booking type in fields that later steps reuse. After a purchase update, those stored
 * fields drive an optional follow-up booking and a reload. The lateinit studio field must be set
 * by a first handleLoadRequest before any path reads it.
 */
package app.packages

import android.annotation.SuppressLint
import analytics.events.AnalyticsTracker
import analytics.events.BuyTap
import analytics.events.ViewMembership
import app.checkout.PackagesViewModel as BasePackagesViewModel
import app.checkout.PackagesEffect
import app.classes.mapping.toClassDetail
import app.core.utils.SchedulersProvider
import app.core.utils.logError
import app.core.utils.logErrorWithCause
import app.booking3.AuthService
import app.booking3.BookingRepository
import app.booking3.ClassCatalogRepository
import app.booking3.PackageRepository
import app.dto.fromPackage
import app.dto.fromOfferEntry
import app.dto.fromStudioDto
import app.extensions2.isUnused
import app.extensions2.toOfferItem
import app.extensions3.RxZipHelper
import app.extensions3.observeOnObservable
import app.extensions3.observeOnSingle
import app.inject.NavigationAction
import app.main.CommunicationBus
import app.main.UiEvent
import app.data.PreferenceStore
import app.purchases.OfferDto
import app.studio.detail.toStudioDto
import com.cyvator.api.entities.Offer
import com.cyvator.api.entities.Package
import com.cyvator.api.entities.request.BookingRequest
import com.cyvator.api.entities.response.Booking
import com.cyvator.api.entities.response.PurchasesResponse
import com.cyvator.core.auth.AuthFlowDestination
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.booking.entities.SpotSelectionDto
import com.cyvator.core.booking.entities.StudioSwitchDto
import com.cyvator.core.studio.StudioDto
import com.cyvator.core.ErrorMessageProvider
import studios.getPromoBarKeys
import mappers.toPackageDto
import studios.isNotClubPilatesPlain
import io.reactivex.rxjava3.core.Single

class PackagesViewModel(
    schedulersProvider: SchedulersProvider,
    private val packagesService: PackageRepository,
    private val prefs: PreferenceStore,
    private val communicationBus: CommunicationBus,
    private val errorHandler: ErrorMessageProvider,
    private val authService: AuthService,
    private val bookingService: BookingRepository,
    private val brandService: ClassCatalogRepository,
    private val eventTracker: AnalyticsTracker
) : BasePackagesViewModel(schedulersProvider) {

    /**
     * Set by handleLoadRequest and read unguarded elsewhere; handleEvent treats its initialization
     * as the sign that the first load already happened.
     */
    private lateinit var studio: StudioDto
    /**
     * True only when the loaded studio's memberPlatformLive is explicitly true, and it gates the
     * studio-switch branch of BuyPackage.
     */
    private var isStudioSwitchable = false
    /**
     * Copied from the load request: 0 makes submitBooking do nothing, 3 routes to spot selection,
     * and any other value books directly.
     */
    private var bookingType: Int = 0
    private var scheduleId: String? = null
    /**
     * Holds the request's durationId so that the reload after a purchase update can send it back
     * as durationId.
     */
    private var sourceTag: String? = null
    /**
     * A null value is sent to the booking request as false.
     */
    private var waitlistOption: Boolean? = null

    /**
     * Runs once per instance, identifying the screen to analytics and subscribing to bus events
     * before any load request arrives.
     */
    init {
        eventTracker.identify("Choose Plan Screen")
        observeEvents()
    }

    /**
     * Replaces offer/package pairs with offer items whose show flag is false when the user already
     * owns a membership for that offer's package. For example, if purchases include membership
     * package "p1", an offer with packageId "p1" is hidden while one with "p2" stays shown.
     */
    private fun mapPurchasesWithOffers(
        source: Triple<List<Package>, PurchasesResponse, List<Pair<Offer, Package>>>
    ): Triple<List<Package>, PurchasesResponse, List<OfferDto>> {
        // Ownership is checked only for the currently selected studio. For any other studio the
        // map is empty, so every offer is shown, and only key presence in the map matters.
        val memberships = if (studio.id == authService.getSelectedStudio()?.id) {
            source.second.purchases
                    .map { p -> p.purchasedPackage }
                    .filter { p -> p.membership }
                    .associateBy { p -> p.id }
        } else emptyMap()
        val offers = source.third.map { (offer, pack) ->
            val show = !memberships.containsKey(offer.packageId)
            offer.toOfferItem(show, pack)
        }
        return Triple(source.first, source.second, offers)
    }

    /**
     * Drops pairs whose package is null, then keeps an offer if its exclusions contain "mobile" or
     * if its slot is not among the brand's promo bar keys.
     */
    private fun loadOffersForPackages(): Single<List<Pair<Offer, Package>>> =
            packagesService.getOffersWithPackages(studio.id)
                .map { offers -> offers.mapNotNull { if (it.second == null) null else it.first to it.second!! } }
                .map { offers ->
                    // keep mobile offers and offers outside the brand's promo slots
                    offers.filter { p ->
                        p.first.exclusionsApplied.contains("mobile") || !brandService.getBrand().getPromoBarKeys().contains(p.first.slot)
                    }
                }

    /**
     * The selected studio uses getPackages, and any other id, including when no studio is
     * selected, uses getLocationPackages.
     */
    private fun fetchPackages(studioId: String, scheduleEntryId: String?, durationId: String?): Single<List<Package>> {
        return when {
            studioId == authService.getSelectedStudio()?.id -> {
                packagesService.getPackages(studioId, scheduleEntryId, durationId)
            }
            else -> {
                packagesService.getLocationPackages(studioId, scheduleEntryId, durationId)
            }
        }
    }

    /**
     * Purchases are fetched only for the selected studio when no stored studio is present.
     * Otherwise an empty response with zero credits lets the zip still complete.
     */
    private fun fetchPurchases(): Single<PurchasesResponse> {
        return when {
            studio.id == authService.getSelectedStudio()?.id && !authService.hasStoredStudio() -> {
                packagesService.fetchPurchases()
            }
            else -> Single.just(PurchasesResponse(emptyList(), 0))
        }
    }

    /**
     * The returned disposable is not passed to addDisposable, hence the CheckResult suppression.
     */
    @SuppressLint("CheckResult")
    private fun processBooking(apiCall: Single<Booking>) {
        apiCall
            .observeOnSingle(schedulers)
            .subscribe({ booking ->
                communicationBus.postResult(UiEvent.Opened)
                setState(
                    state.copy(
                        isAfterBooked = true,
                        booking = booking,
                    )
                )
            }, { error ->
                logErrorWithCause(TAG, error, "Error booking class")
                setState(state.copy(isLoading = false, error = errorHandler.getErrorMessage(error)))
            })
    }

    private fun submitBooking() {
        // Without a stored schedule entry nothing is booked, and an empty id or a bookingType of 0
        // also ends here with no action.
        val entryId = this.scheduleId ?: return
        if (bookingType != 0 && entryId.isNotEmpty())
            when {
                bookingType == 3 -> {
                    // Type 3 fetches the existing booking info and navigates to spot selection
                    // instead of creating a new booking.
                    bookingService.fetchBookingForSchedule(studio.id, entryId)
                            .observeOnSingle(schedulers)
                            .doOnSubscribe { setState(state.copy(isLoading = true)) }
                            .subscribe({ res ->
                                setState(state.copy(isLoading = false))
                                // Prefers the schedule entry from classBookingInfo and falls back
                                // to the booking's own entry. Both an entry and a room are needed
                                // to build SpotSelectionDto, otherwise only an error is logged.
                                val entry = res.classBookingInfo?.scheduleEntry ?: res.booking?.scheduleEntry
                                if (entry != null && res.room != null) {
                                    val classDetail = entry.toClassDetail()
                                    val roomState = res.room!!
                                    val spotInfo = SpotSelectionDto(classDetail, roomState)
                                    emitAction(NavigationAction.Navigate2("spot_select", spotInfo))
                                } else {
                                    logError(TAG, "Error getting schedule entry by booking")
                                }
                            }, { it.printStackTrace() })
                            .also { addDisposable(it) }

                }
                else -> {
                    // Every other nonzero type books directly, and the result is handed to
                    // processBooking for state updates.
                    bookingService.makeBooking(
                        studio.id,
                        entryId,
                        BookingRequest(waitlistOption ?: false)
                    ).also { processBooking(it) }
                }
            }
    }

    /**
     * Both subscriptions filter the shared result stream by event type and deliver on the observe
     * scheduler. Their disposables are registered with addDisposable.
     */
    private fun observeEvents() {
        communicationBus.getResults()
            .filter { it is UiEvent.Loading }
            .map { it as UiEvent.Loading }
            .observeOnObservable(schedulers)
            .subscribe({
                // Reloads with a null studio, so handleLoadRequest falls back to the selected or
                // default studio while keeping only the current bookingType.
                handleLoadRequest(PackagesEffect.LoadPackages(null, null, null, null, bookingType))
            }, { it.printStackTrace() })
            .also { addDisposable(it) }

        communicationBus.getResults()
            .filter { it is UiEvent.PurchasedUpdate }
            .map { it as UiEvent.PurchasedUpdate }
            .observeOnObservable(schedulers)
            .subscribe({
                // Assumes an earlier load has already set the lateinit studio, which is read
                // below. The pending booking is submitted first, then the stored load parameters
                // are replayed to refresh the lists.
                submitBooking()
                handleLoadRequest(
                    PackagesEffect.LoadPackages(
                        studio,
                        this.scheduleId,
                        this.sourceTag,
                        this.waitlistOption,
                        this.bookingType
                    )
                )
            }, { it.printStackTrace() })
            .also { addDisposable(it) }
    }

    private fun handleLoadRequest(intent: PackagesEffect.LoadPackages) {
        // A null studio in the request falls back to the selected studio, or to the default one.
        studio = intent.studio ?: authService.getSelectedStudioOrDefault().toStudioDto()
        bookingType = intent.afterBookingAction
        this.scheduleId = intent.scheduleEntryId
        this.sourceTag = intent.durationId
        this.waitlistOption = intent.waitlist
        isStudioSwitchable = studio.memberPlatformLive == true

        val authEmail = authService.getCurrentSession()?.email
        // The purchase section is visible when the user is logged in or has a stored studio.
        val userLoggedIn = authService.isLoggedIn() || authService.hasStoredStudio()
        setState(
            state.copy(
                studioName = studio.name,
                email = authEmail,
                isPurchaseVisible = userLoggedIn
            )
        )
        // Passes the request's ids directly; the same values were just stored in fields for later
        // reloads and follow-up bookings.
        loadPackages(intent.scheduleEntryId, intent.durationId)
    }

    private fun loadPackages(scheduleId: String?, durationId: String?) {
        // Runs the three requests on the io scheduler and combines them once all succeed. Any
        // single failure goes to the one error handler below, which clears loading and shows a
        // message.
        RxZipHelper.zip3(
                fetchPackages(studio.id, scheduleId, durationId),
                fetchPurchases(),
                loadOffersForPackages(),
                schedulers.ioScheduler()
        )
            .map(::mapPurchasesWithOffers)
            .observeOnSingle(schedulers)
            .subscribe({ (packages, purchases, offers) ->
                val userPurchases = purchases.purchases.filter { it.isUnused() }
                // Evaluates to 1 only when some unused purchase is recurring. For example, one
                // unused recurring purchase gives 1, so canBuyMembership then depends only on
                // brandService.isEligible().
                val communicationOptIn = when {
                    userPurchases.isEmpty() -> 0
                    userPurchases.any { p -> p.isRecurring } -> { 1 }
                    else -> 0
                }
                // Offers are shown only when this brand check passes; otherwise the offers list is
                // emptied.
                val displayPromotions = brandService.getBrand().isNotClubPilatesPlain()
                setState(state.copy(
                    isLoading = false,
                    memberships = packages.filter { p -> p.recurring },
                    purchases = userPurchases,
                    packages = if (brandService.isStretchLab()) {
                        // When the brand-specific check is true, single-credit non-recurring
                        // packages move to singleSessions. For example, creditCounts 1, 5 and 10
                        // yield packages [5, 10] and singleSessions [1].
                        packages.filter { p -> !p.recurring && p.creditCount != 1}
                    } else packages.filter { p -> !p.recurring },
                    singleSessions = if (brandService.isStretchLab()) {
                        packages.filter { p -> !p.recurring && p.creditCount == 1}
                    } else emptyList(),
                    offers = if (displayPromotions) offers else emptyList(),
                    floatingCredits = purchases.remainingCredits,
                    canBuyMembership = communicationOptIn == 0 || brandService.isEligible(),
                ))
            }, { error ->
                logErrorWithCause(TAG, error, "Error fetching purchases")
                setState(state.copy(isLoading = false, error = errorHandler.getErrorMessage(error)))
            })
            .also { addDisposable(it) }
    }

    override val studioId: String get() = authService.getSelectedStudio()?.phone.orEmpty()

    /**
     * LoadPackages is handled only while studio is uninitialized, so later loads must come through
     * Reload or the bus. Reload keeps the stored studio and booking fields and refreshes only the
     * lists.
     */
    override fun handleEvent(event: PackagesEffect) {
        when (event) {
            is PackagesEffect.LoadPackages -> if (!::studio.isInitialized) handleLoadRequest(event)
            is PackagesEffect.Reload -> {
                setState(state.copy(isLoading = true, error = null))
                loadPackages(event.scheduleEntryId, event.durationId)
            }
            is PackagesEffect.BuyPackage -> when {
                // A stored studio takes precedence over every other buy path. It sends the user
                // through referral or auth with a return to the previous screen.
                authService.hasStoredStudio() -> {
                    // launch mobile referral program, unless disabled
                    val destination = when {
                        prefs.isMobileReferralEnabled -> "mobile_referral"
                        else -> "auth"
                    }
                    val authParams = NavigationParams(destination = AuthFlowDestination.PREVIOUS)
                    emitAction(NavigationAction.Navigate2(destination, authParams))
                }
                // When purchase is not allowed, navigates to "call" with the selected studio's
                // phone, or an empty string when no studio is selected.
                !event.isPurchaseAllowed -> {
                    emitAction(NavigationAction.Navigate2(
                        "call", authService.getSelectedStudio()?.phone ?: ""
                    ))
                }
                // Buying at a studio other than the selected one opens the switch flow only when
                // the target is switchable. Otherwise it falls through to a normal purchase.
                studio.id != authService.getSelectedStudio()?.id && isStudioSwitchable -> {
                    val destination = StudioSwitchDto(
                        currentStudio = authService.getSelectedStudioOrDefault().toStudioDto(),
                        targetStudio = studio,
                        packageDetails = event.pkg.toPackageDto(),
                        referringScreen = "Choose Plans Screen",
                    )
                    emitAction(NavigationAction.Navigate2("studio_switch", destination))
                }
                else -> {
                    // Logs the buy tap with the location, the package and the optional offer
                    // before navigating to purchase.
                    val studioDto = event.pkg.fromPackage()
                    val locationDto = studio.fromStudioDto()
                    val promoDto = event.offer?.fromOfferEntry()
                    eventTracker.logEvent(BuyTap(locationDto, studioDto, promoDto))
                    emitAction(NavigationAction.Navigate2("purchase", event.pkg))
                }
            }
            is PackagesEffect.MembershipPurchase -> {
                // Logs a membership view for the current studio, then opens the membership screen
                // for that purchase.
                val locationDto = studio.fromStudioDto()
                val studioDto = event.purchase.purchasedPackage.fromPackage()
                eventTracker.logEvent(ViewMembership(locationDto, studioDto))
                emitAction(NavigationAction.Navigate2("membership", event.purchase))
            }
            is PackagesEffect.Dismiss -> emitAction(
                NavigationAction.Navigate2("web", studio.id)
            )
            else -> Unit
        }
    }

    companion object {
        private const val TAG = "PackagesViewModel"
    }
}
