package booking

import app.booking7.HomeBaseViewModel
import app.booking7.HomeModule
import app.booking7.HomeView
import app.data.PreferenceStore
import app.inject.ViewState
import nm.c_2

/**
 * Home module showing the refer-a-friend offer straight from local preferences, with no loading or
 * error state.
 */
class PreferenceModuleProvider(private val preferenceStore: PreferenceStore) : HomeBaseViewModel() {

    // Every non-null state is published to the bound channel
    private var state: HomeModule.ReferFriendModule? = null
        set(value) {
            field = value
            if (value != null) {
                stateObserver?.onNext(value)
            }
        }

    private val position = 2

    override fun getLayoutId(): Int {
        return position
    }

    override fun render(channel: c_2<HomeModule>) {
        setStates(channel)
    }

    override fun bind(host: HomeView) {
        setView(host)
        host.bindDisposable(disposables)
        // Published synchronously on bind, so it reaches the channel only if render ran before.
        state = HomeModule.ReferFriendModule(state = ViewState.DATA, offer = preferenceStore.referAFriend)
    }
}
