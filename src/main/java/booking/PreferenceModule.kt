/*
 * Home promo card module that publishes one data state, holding the preference store's promo
 * cards, when bound to a view. render sets the channel that updateState publishes to. Because bind
 * emits only once, a channel set after bind never receives that promo state.
 */
package booking

import app.booking7.HomeBaseViewModel
import app.booking7.HomeModule
import app.booking7.HomeView
import app.data.PreferenceStore
import io.reactivex.rxjava3.subjects.PublishSubject

class PreferenceModule(
    private val preferenceStore: PreferenceStore
) : HomeBaseViewModel() {
    private var state: HomeModule.HomePromoCardModule? = null

    override val layoutId = 6

    override fun render(diffUpdatesChannel: PublishSubject<HomeModule>) {
        states = diffUpdatesChannel
    }

    override fun bind(homeView: HomeView) {
        view = homeView

        homeView.bindDisposable(disposables)

        updateState(
            HomeModule.HomePromoCardModule(
                state = app.inject.ViewState.DATA,
                promos = preferenceStore.homePromoCards
            )
        )
    }

    private fun updateState(data: HomeModule.HomePromoCardModule?) {
        this.state = data
        state?.let { states?.onNext(it) }
    }
}
