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
import nm.c_2
import ql.r_2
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
     * The layout id also sets this provider's place in ProviderFilter ordering and brand
     * filtering.
     */
    override val layoutId = 10

    /**
     * Holds the last module sent, including when states is not yet set.
     */
    private var latestInfo: StudioInfoModule? = null

    override fun render(channel: c_2<HomeModule>) = setStates(channel)

    override fun bind(host: HomeView) {
        setView(host)
        host.bindDisposable(disposables)
        // The subscription is added to disposables, which the host was bound to above.
        val disposable = loadStudio()
            .observeOnSingle(schedulersProvider)
            .D { it: Studio ->
                updateInfo(it.run {
                    StudioInfoModule(
                        state = ViewState.DATA,
                        studio = it,
                        move = brand.isWithinPilatesOrStretch(),
                        showGrandOpening = brand.applyStretchOverride(it.isInGrandOpening)
                    )
                })
            }
        addDisposable(disposable)
    }

    private fun loadStudio(): r_2<Studio> = with(brand) {
        if (isWithinPilatesOrStretch()) {
            // A failed details fetch logs the error and falls back to the selected or default
            // studio, so the module still renders.
            studiosService.fetchStudioDetails(authService.selectedStudioId).A {
                    e -> logErrorWithCause("StudioInfoModuleProvider",e,"Error obtaining studio")
                authService.selectedStudioOrDefault
            }
        } else {
            r_2.u(authService.selectedStudioOrDefault)
        }
    }

    private fun updateInfo(info: StudioInfoModule?) {
        latestInfo = info
        // Nothing is emitted before render has set states.
        info?.let { states?.c(it) }
    }

    companion object
}
