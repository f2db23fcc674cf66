/*
 * Builds the offers section of a home screen by loading the user's purchases and the selected
 * studio's offers, joining them, and pushing loading, data, empty or error states into a channel
 * supplied by the host. render must run before bind, because bind emits only through the stored
 * channel and every state is dropped while it is still null. Each offer is paired with its
 * package. Offers with no package, or whose slot is a promo bar key, are dropped. Offers for
 * membership packages the user has already bought are marked unavailable.
 */
package booking

import android.annotation.SuppressLint
import app.booking3.AuthService
import app.booking3.PackageRepository
import app.booking7.HomeBaseViewModel
import app.booking7.HomeModule
import app.booking7.HomeView
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.extensions2.hasActivePurchase
import app.extensions2.hasPurchasesOrCredits
import app.extensions2.toOfferItem
import app.extensions3.RxZipHelper
import app.extensions3.observeOnSingle
import app.inject.ViewState
import app.purchases.OfferDto
import com.cyvator.api.entities.Offer
import com.cyvator.api.entities.Package
import com.cyvator.api.entities.response.PurchasesResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import studios.Brand
import studios.getPromoBarKeys

class OffersModule(
    private val packagesService: PackageRepository,
    private val authService: AuthService,
    private val schedulersProvider: SchedulersProvider,
    private val brand: Brand
) : HomeBaseViewModel() {
    override val layoutId: Int = 8

    override fun render(channel: PublishSubject<HomeModule>) {
        this.states = channel
    }

    @SuppressLint("CheckResult")
    override fun bind(host: HomeView) {
        this.view = host

        host.bindDisposable(disposables)

        // LOADING is emitted when the chain is subscribed. Both sources are then zipped into one
        // Pair, purchases first and offers second, so data arrives only after both succeed, and a
        // failure in either goes to the error handler.
        RxZipHelper.zip2(
            loadPurchases(),
            loadOffers(),
            schedulersProvider.ioScheduler()
        ).map {
            val offers = it.buildOfferItems()
            HomeModule.OffersModule(
                state = if (offers.isNotEmpty()) {
                    ViewState.DATA
                } else {
                    ViewState.EMPTY
                },
                offers = offers,
                hasActiveCredits = it.first.hasPurchasesOrCredits(),
                hasUnlimitedMembership = it.first.hasActivePurchase()
            )
        }
            .observeOnSingle(schedulersProvider)
            .doOnSubscribe { states?.onNext(HomeModule.OffersModule(state = ViewState.LOADING)) }
            .subscribe({
                states?.onNext(it)
            }, { e ->
                logErrorWithCause("OffersModuleProvider", e, "Error loading offers module data")

                // Any failure from either source ends in a single ERROR state, and nothing here
                // retries.
                states?.onNext(HomeModule.OffersModule(state = ViewState.ERROR))
            })
    }

    private fun Pair<PurchasesResponse, List<Pair<Offer, Package>>>.buildOfferItems(): List<OfferDto> {
        val purchases = first
        val offers = second // These are already paired with the associated package

        // Map of purchased membership packages by ID; offers for these packages are marked unavailable.
        val membershipIds = purchases.purchases
            .map { it.purchasedPackage }
            .filter { it.membership }
            .associateBy { it.id }

        // Example: if the user bought membership package 5 and non-membership package 7, an offer
        // for package 5 gets isPurchaseAvailable false and one for package 7 stays available.
        // Duplicate IDs collapse to one key, which is all the lookup needs.
        return offers.map {
            it.first.toOfferItem(
                isPurchaseAvailable = !membershipIds.containsKey(it.first.packageId),
                packageInfo = it.second
            )
        }
    }

    private fun loadOffers(): Single<List<Pair<Offer, Package>>> {
        return packagesService.getOffersWithPackages(authService.getSelectedStudioId())
            .map { offers ->
                offers.mapNotNull {
                    val offer = it.first
                    val `package` = it.second

                    // Dropping pairs with a null package here is what lets the rest of the chain
                    // treat the second element as non-null.
                    if (`package` == null) {
                        null
                    } else {
                        offer to `package`
                    }
                }
                    // Hide offers whose slot is listed in the brand's promo bar keys
                    .filter {
                        brand.getPromoBarKeys().contains(it.first.slot).not()
                    }
            }
    }

    private fun loadPurchases(): Single<PurchasesResponse> {
        // When a studio is stored, no request is made and a fixed response with no purchases and
        // zero credits is used instead, so every offer stays available.
        return if (authService.hasStoredStudio()) {
            Single.just(PurchasesResponse(purchases = emptyList(), totalCredits = 0))
        } else {
            packagesService.fetchPurchases()
        }
    }

    companion object
}
