/*
 * Supplies the studio info card for the home screen. bind loads the selected studio, fetching
 * details from StudioRepository only for brands within pilates or stretch. It then builds a
 * StudioInfoModule on the provided scheduler and pushes it into the channel stored by render.
 */
package app.home

import app.booking3.AuthService
import app.booking3.StudioRepository
import app.booking7.HomeBaseViewModel
import app.booking7.HomeModule
import app.booking7.HomeModule.StudioInfoModule
import app.booking7.HomeView
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.extensions3.observeOnSingle
import app.inject.ViewState
import com.cyvator.api.entities.Studio
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import studios.Brand
import studios.applyStretchOverride
import studios.isWithinPilatesOrStretch

/**
 * Provides [StudioInfoModule] updates.
 */
class StudioInfoModuleProvider(
    private val authService: AuthService,
    private val brand: Brand,
    private val schedulersProvider: SchedulersProvider,
    private val studiosService: StudioRepository
) : HomeBaseViewModel() {
    /**
     * ProviderFilter sorts and filters providers by this id, so it sets the card's position and
     * whether the card is kept.
     */
    override val layoutId = 10

    private var latestInfo: StudioInfoModule? = null

    /**
     * render must run before bind's load completes; until states is set, updates are kept in
     * latestInfo but not emitted.
     */
    override fun render(channel: PublishSubject<HomeModule>) {
        states = channel
    }

    override fun bind(host: HomeView) {
        view = host
        host.bindDisposable(disposables)
        val disposable = loadStudio()
            .observeOnSingle(schedulersProvider)
            .subscribe { it: Studio ->
                updateInfo(it.run {
                    StudioInfoModule(
                        state = ViewState.DATA,
                        studio = it,
                        showSocialPagesLinks = brand.isWithinPilatesOrStretch(),
                        isCtaShown = brand.applyStretchOverride(it.inGrandOpening)
                    )
                })
            }
        addDisposable(disposable)
    }

    private fun loadStudio(): Single<Studio> = with(brand) {
        if (isWithinPilatesOrStretch()) {
            // A failed detail fetch is logged and replaced by the selected studio itself, so a
            // fetch error does not reach the subscriber.
            studiosService.fetchStudioDetails(authService.getSelectedStudioOrDefault().id).onErrorReturn {
                    e -> logErrorWithCause("StudioInfoModuleProvider",e,"Error obtaining studio")
                authService.getSelectedStudioOrDefault()
            }
        } else {
            Single.just(authService.getSelectedStudioOrDefault())
        }
    }

    private fun updateInfo(info: StudioInfoModule?) {
        latestInfo = info
        info?.let { states?.onNext(it) }
    }

    companion object
}
