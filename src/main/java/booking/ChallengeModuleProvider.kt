package booking

import app.booking3.StudioRepository
import app.booking7.HomeBaseViewModel
import app.booking7.HomeModule
import app.booking7.HomeView
import app.challenge2.ChallengeMappers
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.extensions.observeOnSingle
import app.inject.ViewState
import app.main.CommunicationBus
import com.cyvator.api.entities.response.GetChallengesResponse
import nm.c_2

/**
 * Home module that loads challenges for the current studio and publishes either a challenge list
 * or an error state to the bound channel.
 */
class ChallengeModuleProvider(private val studiosService: StudioRepository, private val schedulersProvider: SchedulersProvider, private val communicationBusProvider: CommunicationBus) : HomeBaseViewModel() {

    private val position = 5

    companion object {
    }

    override fun getLayoutId(): Int {
        return position
    }

    override fun render(channel: c_2<HomeModule>) {
        setStates(channel)
    }

    override fun bind(host: HomeView) {
        host.bindDisposable(disposables)

        // With no current studio or studio id, nothing is fetched and no state is published at
        // all.
        studiosService.currentStudio()?.id?.let {
            addDisposable(
                studiosService.fetchChallenges(it)
                        .observeOnSingle(schedulersProvider)
                        .subscribe({ response -> publishChallenges(response) },
                                { error -> reportLoadError(error, it) }
                        )
            )
        }
    }

    private fun reportLoadError(error: Throwable, studioId: String) {
        logErrorWithCause("ChallengeModuleProvider", error, "Error loading challenges for studio with id $studioId")
        stateObserver?.onNext(HomeModule.ChallengeErrorModule(state = ViewState.ERROR))
    }

    private fun publishChallenges(response: GetChallengesResponse) {
        // A null challenge list counts as an error rather than as an empty list.
        response.challenges ?: run {
            stateObserver?.onNext(HomeModule.ChallengeErrorModule(state = ViewState.ERROR))
            return
        }

        response.challenges?.let { list ->
            // User challenges are left out; the rest get a home layout type
            val challenges = list.filter { it.challengeType != "user" }.map { ChallengeMappers.toChallengeItem(it) }.map {
                it.apply {
                    // Every kept item that is not "brand" becomes "home_user", so an unknown type
                    // still renders with the user layout.
                    challengeType = if (challengeType == "brand") "home_brand" else "home_user"
                }
            }

            // An empty list after filtering is still DATA, just with the module hidden.
            stateObserver?.onNext(HomeModule.ChallengeModule(state = ViewState.DATA, challenges = challenges, challengesVisible = !challenges.isEmpty()))
        }
    }
}
