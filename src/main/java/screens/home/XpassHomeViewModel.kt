/*
 * Drives the home screen by building one section model from the profile and a nearby studio list,
 * then publishing it as list items. Bus events decide when to reload: a filter update swaps the
 * filter and refetches studios, and a reset rebuilds the whole screen. Profile and studio loads
 * run as separate coroutines that each write their part into the shared homeState. Each load then
 * republishes the full item list, so whichever finishes last shows both parts if the other has
 * already landed.
 */
package screens.home

import androidx.lifecycle.viewModelScope
import app.ui2.BaseViewModel
import app.cache.DialogNavigator
import app.cache.LocationManager
import app.cache.SessionManager
import app.cache.XpassBackendManager
import app.cache.XpassCacheManager
import livedata.EventLiveData
import app.core.utils.SchedulersProvider
import app.extensions.toLocation
import app.extensions3.observeOnObservable
import app.studios2.StudioClickListener
import app.ui.items.ItemListener
import app.main.CommunicationBus
import app.main.UiEvent
import com.cyvator.xpass.models.common.XpassFilterParamsModel
import com.cyvator.xpass.models.common.XpassPurchaseModel
import com.cyvator.xpass.models.common.XpassSectionModel
import com.cyvator.xpass.models.common.XpassStudioModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.launch

class XpassHomeViewModel(
    private val communicationBus: CommunicationBus,
    schedulersProvider: SchedulersProvider,
    private val analyticsManager: SessionManager,
    private val backendManager: XpassBackendManager,
    private val cacheManager: XpassCacheManager,
    private val locationManager: LocationManager
) : BaseViewModel(), ItemListener, StudioClickListener {

    private val disposables = CompositeDisposable()

    /**
     * Shared mutable model: the profile load sets filter, the studio load sets header.studios, and
     * toItems() turns the current state into list rows.
     */
    private val homeState = XpassSectionModel()
    /**
     * Read once at construction, so a profile cached later doesn't change which branch resetHome
     * takes.
     */
    private val showCachedProfile =
        DialogNavigator.getInstance().hasCachedProfile()
    var filterParams = XpassFilterParamsModel()

    val resetEvent = EventLiveData<Void>()
    val studios = EventLiveData<List<Any>>()
    val purchaseLiveData = EventLiveData<XpassPurchaseModel>()
    val errorMessage = EventLiveData<String>()
    val clearFilterEvent = EventLiveData<Void>()
    val closeEvent = EventLiveData<Void>()
    val loadingEvent = EventLiveData<Void>()
    val selectedStudioName = EventLiveData<String>()

    init {
        disposables.add(
            communicationBus.getResults()
                .filter(ActionFilter)
                .observeOnObservable(schedulersProvider)
                .subscribe { event ->
                    if (event is UiEvent.XpassFilterUpdate<*>) {
                        // Replaces the whole filter; its location, if set, becomes the reference
                        // point for the reload below.
                        filterParams = event.model as XpassFilterParamsModel
                        doLoadStudios(true)
                    } else {
                        resetHome()
                    }
                }
        )
    }

    override fun onCleared() {
        // Stops the bus subscription; coroutines in viewModelScope are cancelled separately by the
        // lifecycle library.
        disposables.dispose()
    }

    override fun onItemClick() = clearFilterEvent.call()
    override fun onStudioClick(model: XpassStudioModel) = selectedStudioName.setValue(model.identifier)

    fun doLoadProfile() {
        viewModelScope.launch {
            val response = backendManager.profile()
            // An error already sent is not sent again: the view model survives view recreation
            // (whose resetHome fetches anew), so the alert once closed stays closed.
            if (!response.isSuccessful && response.errorMessage == errorMessage.value) return@launch
            if (!response.isSuccessful) return@launch errorMessage.setValue(response.errorMessage)
            // With no cached user, nothing is published and Done is never posted.
            cacheManager.getUser()?.let {
                homeState.filter = it.paging
                studios.setValue(homeState.toItems())
                communicationBus.postResult(UiEvent.Done)
            }
        }
    }

    /**
     * Shows default sections at once so the list isn't empty while the network calls run.
     */
    fun resetHome() {
        resetEvent.call()
        studios.setValue(XpassSectionModel.getDefaultSections())
        doLoadStudios()
        // With a cached profile, the current homeState is republished instead of refetching it.
        if (showCachedProfile.not()) doLoadProfile()
        else studios.setValue(homeState.toItems())
    }

    private fun doLoadStudios(refresh: Boolean = false) {
        viewModelScope.launch {
            val items = backendManager.studios()
            // The filter's location wins; without one, the location manager's studio coordinates
            // are used.
            val location = filterParams.location?.location?.toLocation() ?: locationManager.studioLatLng.toLocation()
            // Mutates each fetched studio in place and keeps the same objects.
            val studios = items.map {
                it.locationFrom = location
                it
            }
            // Keeps the 20 nearest, or all of them if fewer come back, e.g. 35 studios give 20
            // rows.
            val filteredItems = studios.sortedWith(StudioComparator()).take(20)
            homeState.header.studios = filteredItems
            // Qualified because the local studios list shadows the LiveData property.
            this@XpassHomeViewModel.studios.setValue(homeState.toItems())
        }
    }

}
