/*
 * Home header module that publishes header states to the channel set in render. On bind, a stored
 * studio gives an immediate data state with the no-data flag set. Otherwise it zips purchases with
 * a performance count on the IO scheduler, publishes a loading state on subscribe, and then
 * publishes a data state copied from it. The subscription joins the disposables that bind hands to
 * the view.
 */
package booking

import app.booking3.AuthService
import app.booking3.ClassCatalogRepository
import app.booking3.PackageRepository
import app.booking3.ProfileRepository
import app.booking7.HomeBaseViewModel
import app.booking7.HomeModule
import app.booking7.HomeView
import app.extensions2.hasPurchases
import app.extensions2.hasPurchasesOrCredits
import app.extensions3.RxZipHelper
import app.extensions3.observeOnSingle
import app.inject.ViewState
import app.core.utils.SchedulersProvider
import studios.Brand
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject

class PurchaseStatusModule(
    private val packagesService: PackageRepository,
    private val schedulersProvider: SchedulersProvider,
    private val authService: AuthService,
    private val userService: ProfileRepository,
    private val brandService: ClassCatalogRepository
) : HomeBaseViewModel() {
    private var state: HomeModule.HeaderModule? = null

    override val layoutId = 1

    override fun render(diffUpdatesChannel: PublishSubject<HomeModule>) {
        states = diffUpdatesChannel
    }

    override fun bind(homeView: HomeView) {
        view = homeView

        homeView.bindDisposable(disposables)

        if (authService.hasStoredStudio()) {
            setState(
                HomeModule.HeaderModule(
                    state = ViewState.DATA,
                    showNoDataState = true,
                    homeStudio = authService.getSelectedStudio()
                )
            )
        } else {
            loadPurchases()
        }
    }

    private fun loadPurchases() {
        // Both handlers below use state!!, which holds because doOnSubscribe sets a non-null
        // loading state before either can run.
        val singleZip = RxZipHelper.zip2(
            packagesService
                .fetchPurchases(),
            loadPerformanceCount(),
            schedulersProvider.ioScheduler()
        )
            .observeOnSingle(schedulersProvider)
            .doOnSubscribe { setState(HomeModule.HeaderModule(state = ViewState.LOADING, firstName = authService.getSessionOrDefault().firstName, homeStudio = authService.getSelectedStudio())) }
            .subscribe({
                // Credits are only shown when the user has neither purchases nor credits.
                setState(
                    state!!.copy(
                        state = ViewState.DATA,
                        hasMembership = it.first.hasPurchases(),
                        activeCredits = it.first.totalCredits,
                        activeCreditsVisible = !it.first.hasPurchasesOrCredits(),
                        homeStudio = authService.getSelectedStudio(),
                        primaryStats = it.second
                    )
                )
            }, {
                // A failure of either source keeps the loading state's fields, marks it as data
                // and sets the no-data flag.
                setState(state!!.copy(state = ViewState.DATA, showNoDataState = true))
            })

        addDisposable(singleZip)
    }

    /**
     * The row house brand counts the summary distance from the rowing stats, or 0 when the summary
     * or distance is null. Other brands wrap the session's attendance count directly in a Single.
     */
    private fun loadPerformanceCount(): Single<Int> = when (brandService.getBrand()) {
        Brand.ROW_HOUSE -> userService.getRowingStats2(true).map {
            it.getSummaryStats()?.getDistance() ?: 0
        }
        else -> Single.just(authService.getSessionOrDefault().attendanceCount)
    }

    /**
     * Stores the new state even when it is null, but publishes only non-null states, and only once
     * a channel is set.
     */
    private fun setState(newState: HomeModule.HeaderModule?) {
        state = newState
        newState?.let {
            states?.onNext(it)
        }
    }
}
