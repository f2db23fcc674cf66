/*
 * Wraps PackagesApi calls in RxJava Singles for the studio chosen in AuthService. Purchase
 * history, package lists, a package purchase, gift card lookups and offers are each fetched
 * through this API. Only two calls have side effects: loading purchases reports a user property,
 * and a successful purchase posts a PackageBooked event on the communication bus. Offers are
 * filtered, then each one's package details are requested separately, with up to three requests
 * running at once. Results come back in completion order, not offer order, and a failed detail
 * request leaves that offer paired with null instead of failing the list.
 */
package app.booking3

import analytics.events.AnalyticsTracker
import analytics.events.UserProperty
import app.extensions2.hasPurchases
import app.main.CommunicationBus
import app.main.UiEvent
import app.util.types.Optional
import com.cyvator.api.PackagesApi
import com.cyvator.api.entities.Offer
import com.cyvator.api.entities.OfferResponse
import com.cyvator.api.entities.Package
import com.cyvator.api.entities.PurchaseSummary
import com.cyvator.api.entities.request.PurchaseRequest
import com.cyvator.api.entities.response.GiftCardResponse
import com.cyvator.api.entities.response.PackageDetailsResponse
import com.cyvator.api.entities.response.PackagesResponse
import com.cyvator.api.entities.response.PurchaseResponse
import com.cyvator.api.entities.response.PurchasesResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class PackageRepository constructor(private val packagesApi: PackagesApi,
                                    private val authService: AuthService,
                                    private val communicationBusProvider: CommunicationBus,
                                    private val eventTracker: AnalyticsTracker) {
    /**
     * Read from AuthService on each access, so a change of studio applies to the next call. When
     * no studio is selected, it falls back to an empty string.
     */
    val studioId
        get() = authService.getSelectedStudio()?.id ?: ""

    /**
     * Limits how many package-detail requests getOffersWithPackages runs at the same time.
     */
    private val concurrency = 3

    /**
     * The user property is sent only on success. On an error, nothing is tracked and the error
     * reaches the subscriber.
     */
    fun fetchPurchases(): Single<PurchasesResponse> =
            packagesApi.getPurchasedPackages(studioId)
                    .doOnSuccess { response ->
                        val hasPurchases = response.hasPurchases()
                        eventTracker.trackEvents(UserProperty.UserHasActivePurchases(hasPurchases))
                    }

    /**
     * The studioId parameter shadows the property, so the caller's location is sent rather than
     * the selected studio.
     */
    fun getPackages(studioId: String,
                    scheduleEntryId: String?, durationId: String?)
            : Single<List<Package>> {
        return packagesApi.getLocationPackages(
                locationId = studioId,
                scheduleEntryId = scheduleEntryId,
                durationId = durationId
        ).map(PackagesListMapper)
    }

    /**
     * Calls the same endpoint as getPackages and also returns the response's packages list.
     */
    fun getLocationPackages(studioId: String,
                    scheduleEntryId: String?, durationId: String?)
            : Single<List<Package>> {
        return packagesApi.getLocationPackages(
                locationId = studioId,
                scheduleEntryId = scheduleEntryId,
                durationId = durationId
        ).map(LocationPackagesListMapper)
    }

    /**
     * The URL location is always the selected studio. The locationId argument goes only into the
     * request body. The bus event is posted only after the mapped purchase arrives, so a failed
     * purchase posts nothing.
     */
    fun purchasePackage(packageId : String, purchasePrice: String,
                        userId: String?, locationId: String?,
                        addons: String?, isSpecialOffer: String?)
            : Single<PurchaseSummary> =
            packagesApi.purchasePackage(
                    locationId = studioId,
                    packageId = packageId,
                    purchaseRequest = PurchaseRequest(
                            purchasePrice = purchasePrice,
                            userId = userId,
                            locationId = locationId,
                            addons = addons,
                            isSpecialOffer = isSpecialOffer
                    )
            ).map(PurchaseSummaryMapper).doOnSuccess { purchaseSummary ->
                communicationBusProvider.postResult(UiEvent.PackageBooked(
                        purchase = purchaseSummary
                ))
            }




    /**
     * Passes the call through to the API with no mapping or side effects.
     */
    fun  getGiftCardDetails(locationId: String, giftCardNumber: String): Single<GiftCardResponse> = packagesApi.getGiftCardDetails(locationId, giftCardNumber)

    /**
     * Returns a list of available offers with their packages
     */
    fun getOffersWithPackages(studioId: String): Single<List<Pair<Offer, Package?>>> =
            packagesApi.getOffers(studioId)
                    .map(OfferFilter)
                    .flattenAsObservable(ListToIterable)
                    .flatMap(
                            { offer ->
                                this.loadPackage(offer.packageId!!, studioId)
                                        .map { offer to it.value }
                            },
                            false,
                            concurrency)
                    .toList()

    /**
     * Asks without the member's authentication whenever locationId differs from the selected
     * studio's id. loadPackage passes the offer's studio as locationId, so the flag is true when
     * that studio isn't the selected one. No promo code is sent as an empty one.
     */
    fun getPackageDetails(packageId: String, locationId: String, promoCode: String? = null):
            Single<PackageDetailsResponse> = packagesApi.getPackageDetails(
            locationId = locationId,
            packageId = packageId,
            promoCode = promoCode.orEmpty(),
            unauthenticated = locationId != studioId)

    /**
     * Errors are swallowed here on purpose so that one bad package cannot fail the whole offer
     * list. For example, with three offers where one detail request fails, the result still holds
     * three pairs, one with a null package.
     */
    private fun loadPackage(packageId: String, locationId: String): Observable<Optional<Package>> =
            getPackageDetails(packageId, locationId)
                    .toObservable()
                    .map(PackageDetailsMapper)
                    .onErrorReturn(ErrorToEmptyMapper)

    /**
     * The Optional is empty if the response has no packageDetail, so the offer is paired with
     * null.
     */
    private object PackageDetailsMapper : (PackageDetailsResponse) -> Optional<Package> by {
        Optional(it.packageDetail)
    }

    /**
     * Discards the Throwable, so the cause of the failure is not passed on.
     */
    private object ErrorToEmptyMapper : (Throwable) -> Optional<Package> by {
        Optional(null)
    }

    /**
     * Keeps the first offer for each id, then drops offers whose packageId is null or empty. This
     * is what makes the non-null assertion in getOffersWithPackages hold. For example, [A(p1),
     * A(p1), B(null)] becomes [A(p1)].
     */
    private object OfferFilter : (OfferResponse) -> List<Offer> by { response ->
        response.offers.distinctBy { it.id }.filter { !it.packageId.isNullOrEmpty() }
    }

    /**
     * Identity function that lets flattenAsObservable emit each offer of the list.
     */
    private object ListToIterable : (List<Offer>) -> Iterable<Offer> by { it }

    private object PackagesListMapper : (PackagesResponse) -> List<Package> by { it.packages }
    private object LocationPackagesListMapper : (PackagesResponse) -> List<Package> by { it.packages }

    /**
     * Keeps only the purchase from the response for the caller and the PackageBooked event.
     */
    private object PurchaseSummaryMapper : (PurchaseResponse) -> PurchaseSummary by {
        it.purchase
    }
}
