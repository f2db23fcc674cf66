/*
 * Backs the Xpass screen by loading the user, choosing between onboarding and a promo offer, and
 * publishing the results as event LiveData. doLoadView runs doLoadUser and then
 * doLoadOnBoardingScreen one after the other in viewModelScope, with loading set to true around
 * both. If onboarding is shown, the promo is loaded later through doOnBoardingDismissed.
 * Separately, Done events from the communication bus refresh availablePoints.
 */
package com.cyvator.xpass.screens.xpass

import androidx.lifecycle.viewModelScope
import api.response.XpassPlansResponseModel
import app.ui2.BaseViewModel
import app.cache.CrashLog
import app.cache.DialogNavigator
import app.cache.XpassBackendManager
import app.cache.XpassCacheManager
import app.core.utils.SchedulersProvider
import app.extensions3.observeOnObservable
import livedata.EventLiveData
import app.main.CommunicationBus
import app.main.UiEvent
import com.cyvator.xpass.models.common.XpassPlansListModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.launch

class XpassViewModel(
    communicationBus: CommunicationBus,
    schedulersProvider: SchedulersProvider,
    private val cacheManager: XpassCacheManager,
    private val backendManager: XpassBackendManager
) : BaseViewModel() {

    val loadedEvent = EventLiveData<Void>()
    val offerEvent = EventLiveData<Void>()
    val onboardingEvent = EventLiveData<Void>()
    val message = EventLiveData<String>()

    val loading = EventLiveData<Boolean>()
    val plans = EventLiveData<XpassPlansListModel>()
    val availablePoints = EventLiveData<Int>()

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Disposing here stops the bus subscription made in init from outliving the view model.
     */
    override fun onCleared() {
        disposables.clear()
    }

    init {
        disposables.add(
            communicationBus.getResults()
                .filter {
                    it is UiEvent.Done
                }
                .observeOnObservable(schedulersProvider)
                .subscribe {
                    if (it is UiEvent.Done) {
                        updateAvailablePoints()
                    }

                }
        )
    }


    private suspend fun doLoadOnBoardingScreen() {
        // Either permission is enough to skip onboarding and go straight to the promo. Otherwise
        // the promo waits until the onboarding is dismissed.
        if (cacheManager.isNotificationPermitted() || cacheManager.isLocationPermitted()) {
            doLoadPromoOffer()
        } else {
            onboardingEvent.call()
        }
    }

    private suspend fun doLoadPromoOffer() {
        // A failed fetch or a parse error leaves plans unchanged. Only parse errors are recorded
        // to the crash log.
        if (!cacheManager.shouldShowPromo()) {
            return
        }
        val result = backendManager.fetchPackages()
        if (!result.isSuccessful) {
            return
        }

        try {
            val parser = XpassPlansResponseModel.PlansResponseParser
            val response = parser.parse(result.body)
            val plans = response.selectedPlan
            // A null selectedPlan publishes nothing.
            if (plans != null) {
                this.plans.value = (plans)
            }
        } catch (e: Exception) {
            CrashLog.recordException(e)
        }
    }

    private suspend fun doLoadUser() {
        // Without location permission the profile request is skipped and only a refresh runs.
        if (!cacheManager.isLocationPermitted()) {
            backendManager.refresh()
            return
        }
        DialogNavigator.getInstance().setEnabled(false)
        val result = backendManager.profile()
        // A refresh runs only when the profile request fails.
        if (result.isSuccessful) {
            return
        }
        backendManager.refresh()
    }

    private fun updateAvailablePoints() {
        viewModelScope.launch {
            // A missing cached user leaves availablePoints unchanged.
            cacheManager.getUser()?.let {
                availablePoints.value = (it.paging.availablePoints)
            }
        }
    }

    fun doLoadView() {
        viewModelScope.launch {
            // When the fragment reports it is already loaded, loading is skipped and only the
            // loaded event fires.
            if (XpassFragment.isLoaded()) {
                loadedEvent.call()
                return@launch
            }
            // The suspend calls below run in order, so loading stays true until both finish.
            loading.value = (true)
            doLoadUser()
            doLoadOnBoardingScreen()
            loading.value = (false)
            loadedEvent.call()
        }
    }

    fun doOnBoardingDismissed() {
        viewModelScope.launch {
            doLoadPromoOffer()
        }
    }

    fun fireOfferEvent() {
        offerEvent.call()
    }

    fun setMessage(s: String?) {
        // A null message is ignored instead of being published.
        s?.let {
            this.message.value = it
        }
    }
}
