/*
 * Publishes one fixed ReferFriendModule state built from the stored refer-a-friend offer. bind
 * sets it synchronously, with no loading or error state. The setter pushes it to the channel
 * stored by render, so render must come first.
 */
package booking

import app.booking7.HomeBaseViewModel
import app.booking7.HomeModule
import app.booking7.HomeView
import app.data.PreferenceStore
import app.inject.ViewState
import io.reactivex.rxjava3.subjects.PublishSubject

class PreferenceModuleProvider(private val preferenceStore: PreferenceStore) : HomeBaseViewModel() {

    // Every non-null state is published to the bound channel
    private var state: HomeModule.ReferFriendModule? = null
        set(value) {
            field = value
            if (value != null) {
                states?.onNext(value)
            }
        }

    private val position = 2

    override val layoutId: Int
        get() = position

    override fun render(channel: PublishSubject<HomeModule>) {
        states = channel
    }

    override fun bind(host: HomeView) {
        view = host
        host.bindDisposable(disposables)
        // Each bind call publishes the offer as currently stored.
        state = HomeModule.ReferFriendModule(state = ViewState.DATA, offer = preferenceStore.referAFriend)
    }
}
