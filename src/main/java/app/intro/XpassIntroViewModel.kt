/*
 * Tracks the onboarding page being shown and exposes page changes, navigation and errors as
 * EventLiveData streams. Selecting a page records it, posts it and, in viewModelScope, sets the
 * cached promo flag.
 */
package app.intro

import androidx.lifecycle.viewModelScope
import app.ui2.BaseViewModel
import app.cache.XpassCacheManager
import livedata.EventLiveData
import app.model3.OnboardingPage
import kotlinx.coroutines.launch

class XpassIntroViewModel(
    private val cacheManager: XpassCacheManager
) : BaseViewModel() {

    private var introState: OnboardingPage = OnboardingPage.INTRO
    val introStateLiveData = EventLiveData<OnboardingPage>()
    val navigationEvent = EventLiveData<Void>()
    val errorEvent = EventLiveData<Void>()

    fun setIntroState(state: OnboardingPage) {
        introState = state
        introStateLiveData.postValue(state)
        viewModelScope.launch {
            cacheManager.setShouldShowPromo(true)
        }
    }

    /**
     * Null is posted because these events carry no payload.
     */
    fun emitNavigation() = navigationEvent.post(null)
    fun emitError() = errorEvent.post(null)
}
