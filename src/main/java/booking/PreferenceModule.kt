package booking

import app.booking7.HomeBaseViewModel
import app.booking7.HomeModule
import app.booking7.HomeView
import app.data.PreferenceStore
import nm.c_2

/**
 * Home promo card module; the cards are read once from the preference store when it binds.
 */
class PreferenceModule(
    private val preferenceStore: PreferenceStore
) : HomeBaseViewModel() {
    private var state: HomeModule.HomePromoCardModule? = null

    override val layout = 6

    override fun render(diffUpdatesChannel: c_2<HomeModule>) {
        this.renderChannel(diffUpdatesChannel)
    }

    override fun bind(homeView: HomeView) {
        this.bindHost(homeView)

        homeView.bindDisposable(disposables)

        // No loading state is needed, because the cards are read synchronously and emitted at once
        // as DATA.
        updateState(
            HomeModule.HomePromoCardModule(
                state = app.inject.ViewState.DATA,
                cards = preferenceStore.homePromoCards
            )
        )
    }

    private fun updateState(data: HomeModule.HomePromoCardModule?) {
        this.state = data
        state?.let { states?.onNext(it) }
    }
}
