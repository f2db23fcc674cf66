package zj

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.cache.LocationManager
import app.cache.XpassBackendManager
import app.main.CommunicationBus
import app.main.UiEvent
import app.ui2.BaseViewModel
import app.xpass.models.LocationSuggestion
import autocomplete.ItemListener
import com.cyvator.xpass.core.XpassLocationModel
import com.cyvator.xpass.models.common.XpassFilterParamsModel
import kotlinx.coroutines.launch
import livedata.EventLiveData

/**
 * The xpass city search: the cities of the pass's studios, narrowed by what the member types. The
 * city that the member picks is located and becomes the place that the search looks around.
 */
class CitySearchViewModel(
    private val backendManager: XpassBackendManager,
    private val locationManager: LocationManager,
    private val communicationBus: CommunicationBus
) : BaseViewModel(), ItemListener {

    private val clearRequests = EventLiveData<Boolean>()
    private val queryChanges = EventLiveData<String>()
    private val cities = EventLiveData<List<LocationSuggestion>>()
    private val filterParams = EventLiveData<XpassFilterParamsModel>()
    private val dismissEvents = EventLiveData<Void>()

    fun clearRequests(): LiveData<Boolean> = clearRequests
    fun queryChanges(): LiveData<String> = queryChanges
    fun cities(): LiveData<List<LocationSuggestion>> = cities
    fun filterParams(): LiveData<XpassFilterParamsModel> = filterParams
    fun dismissEvents(): LiveData<Void> = dismissEvents

    fun loadInitialCities() {
        viewModelScope.launch {
            cities.value = LocationSuggestion.buildSuggestions(backendManager.studios())
        }
    }

    fun search(query: String) {
        queryChanges.value = query
    }

    fun clearQuery() {
        queryChanges.value = ""
    }

    fun close() = dismissEvents.call()

    // A failed lookup falls back to the location manager's default place, as the filter's does.
    override fun onItemClick(context: Context, item: LocationSuggestion) {
        viewModelScope.launch {
            val location = XpassLocationModel.create()
            location.city = item.city
            location.state = item.state
            locationManager.geolocate(context, location) { latLng, _ ->
                location.location = latLng
                val params = XpassFilterParamsModel(location = location)
                clearRequests.value = true
                communicationBus.postResult(UiEvent.XpassFilterUpdate(params))
                filterParams.value = params
            }
        }
    }
}
