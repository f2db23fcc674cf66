/*
 * Loads the challenge list for the current studio location and publishes it as a ChallengeModule
 * state on the channel handed to render. bind subscribes to fetchChallenges and sends the result
 * to publishChallenges or the error to reportLoadError. render must run before bind, because every
 * publish goes through the null-safe states?.onNext and is dropped while no channel is set.
 */
package booking

import app.booking3.StudioRepository
import app.booking7.HomeBaseViewModel
import app.booking7.HomeModule
import app.booking7.HomeView
import app.challenge2.toChallengeItem
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.extensions3.observeOnSingle
import app.inject.ViewState
import app.main.CommunicationBus
import com.cyvator.api.entities.response.GetChallengesResponse
import io.reactivex.rxjava3.subjects.PublishSubject

class ChallengeModuleProvider(private val studiosService: StudioRepository, private val schedulersProvider: SchedulersProvider, private val communicationBusProvider: CommunicationBus) : HomeBaseViewModel() {

    private val position = 5

    companion object {
    }

    override val layoutId: Int
        get() = position

    override fun render(channel: PublishSubject<HomeModule>) {
        states = channel
    }

    override fun bind(host: HomeView) {
        host.bindDisposable(disposables)

        // Without a studio or a location id nothing is fetched and no state, not even ERROR, is
        // published.
        studiosService.observeStudios()?.locationId?.let {
            addDisposable(
                studiosService.fetchChallenges(it)
                        .observeOnSingle(schedulersProvider)
                        .subscribe({ response -> publishChallenges(response) },
                                { error -> reportLoadError(error, it) }
                        )
            )
        }
    }

    /**
     * Receives the location id used for the request, logs it and publishes an ERROR state.
     */
    private fun reportLoadError(error: Throwable, studioId: String) {
        logErrorWithCause("ChallengeModuleProvider", error, "Error loading challenges for studio with id $studioId")
        states?.onNext(HomeModule.ChallengeModule(state = ViewState.ERROR))
    }

    private fun publishChallenges(response: GetChallengesResponse) {
        // A null challenge list is treated the same as a failed request.
        response.challenges ?: run {
            states?.onNext(HomeModule.ChallengeModule(state = ViewState.ERROR))
            return
        }

        response.challenges?.let { list ->
            // User challenges are left out; the rest get a home layout type
            val challenges = list.filter { it.challengeType != "user" }.map { it.toChallengeItem() }.map {
                it.apply {
                    // Every type other than brand becomes home_user; for input types brand, user
                    // and event the filter keeps two, which end up as home_brand and home_user.
                    challengeType = if (challengeType == "brand") "home_brand" else "home_user"
                }
            }

            // An empty filtered list still publishes DATA, only with challengesVisible set to
            // false.
            states?.onNext(HomeModule.ChallengeModule(state = ViewState.DATA, challenges = challenges, challengesVisible = !challenges.isEmpty()))
        }
    }
}
