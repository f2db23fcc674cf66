/*
 * Holds the filter screen's working filter parameters and reports each change to the view through
 * one-shot LiveData events. Tapping an option flips its selection, writes its state into the
 * matching field of filterParams and then republishes the filter groups through results. A chosen
 * location suggestion is geolocated through locationManager before it is stored. restoreState and
 * refresh fetch studios from the backend in viewModelScope to rebuild the autocomplete
 * suggestions. applyFilters hands filterParams both to applyEvent observers and to the
 * communication bus.
 */
package app.filter

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.cache.CrashLog
import app.cache.LocationManager
import app.cache.XpassBackendManager
import app.main.CommunicationBus
import app.main.UiEvent
import app.model3.Brand
import app.model3.DistanceFilter
import app.model3.ScoreRange
import app.model3.TimeSlot
import livedata.EventLiveData
import app.ui2.BaseViewModel
import app.xpass.models.ChartFilter
import app.xpass.models.LocationSuggestion
import autocomplete.ItemListener
import com.cyvator.xpass.core.XpassLocationModel
import com.cyvator.xpass.models.common.XpassFilterParamsModel
import com.cyvator.xpass.models.common.XpassStudioModel
import kotlinx.coroutines.launch

class XpassFilterViewModel(
    private val backendManager: XpassBackendManager,
    private val locationManager: LocationManager,
    private val communicationBus: CommunicationBus
) : BaseViewModel(), FilterOptionListener, ItemListener {

    /**
     * Working copy that option taps and location changes edit in place; discardChanges swaps in a
     * new instance, so any holder of the old reference keeps the old values.
     */
    var filterParams = XpassFilterParamsModel()
    /**
     * Never modified here and used only as the baseline that discardChanges compares against.
     */
    private val initialFilterParams = XpassFilterParamsModel()
    /**
     * Overwritten by every autocomplete load.
     */
    private var studios: List<XpassStudioModel> = arrayListOf()

    val results = EventLiveData<List<ChartFilter>>()
    val clearEvent: EventLiveData<Void> = EventLiveData()
    val applyEvent = EventLiveData<XpassFilterParamsModel>()
    val autocompleteInput = EventLiveData<String>()
    val locationText = EventLiveData<String>()
    val autocompleteResults = EventLiveData<List<LocationSuggestion>>()
    val loadingState = EventLiveData<Boolean>()
    val dismissEvent = EventLiveData<Void>()
    val selectedAutocomplete = EventLiveData<LocationSuggestion>()

    /**
     * Sets studios before it publishes the suggestions, so both come from the same fetch.
     */
    private fun doLoadAutocomplete() {
        viewModelScope.launch {
            studios = backendManager.studios()
            autocompleteResults.value = LocationSuggestion.buildSuggestions(studios)
        }
    }

    fun refresh() {
        doLoadAutocomplete()
    }

    fun restoreState() {
        // Republishes the groups and location text from the kept filterParams without resetting
        // them.
        results.value = filterParams.getFilterGroups()
        locationText.value = filterParams.location?.getCityStateText() ?: ""
        doLoadAutocomplete()
    }

    fun showLoading() {
        loadingState.value = true
    }

    fun discardChanges() {
        // If the edits differ from the baseline, resets to defaults and republishes; otherwise it
        // only fires clearEvent.
        if (filterParams != initialFilterParams) {
            filterParams = XpassFilterParamsModel()
            results.value = filterParams.getFilterGroups()
            locationText.value = filterParams.location?.getCityStateText() ?: ""
        } else {
            clearEvent.call()
        }
    }

    fun onLocationToggled(global: Boolean) {
        // Clears the chosen location in both modes; when global is false, it also fires
        // dismissEvent.
        filterParams.location = null
        loadingState.value = global
        if (!global) {
            dismissEvent.call()
        }
    }

    fun applyFilters() {
        applyEvent.value = filterParams
        communicationBus.postResult(UiEvent.XpassFilterUpdate(filterParams))
    }

    fun setAutocompleteInput(input: String) {
        autocompleteInput.value = input
    }

    override fun onOptionSelected(model: FilterOptionModel) {
        CrashLog.logMessage(model.toString())
        // The flip happens before the branch reads it. For example, tapping an already selected
        // TimeSlot sets selected to false, which stores null in time.
        model.selected = !model.selected
        when (val filter = model.state) {
            is TimeSlot -> filterParams.time = if (model.selected) filter else null
            is ScoreRange -> filterParams.points = if (model.selected) filter else null
            is DistanceFilter -> filterParams.distance = if (model.selected) filter else null
            is Brand -> {
                // Brands allow several choices and are added to or removed from a collection; the
                // other kinds hold a single value.
                if (model.selected) {
                    filterParams.brands.add(filter)
                } else {
                    filterParams.brands.remove(filter)
                }
            }
        }
        // Republishes after every tap so the view redraws the selection states.
        results.value = filterParams.getFilterGroups()
    }

    override fun onItemClick(context: Context, model: LocationSuggestion) {
        viewModelScope.launch {
            // Built only from the suggestion's city and state, with the zip code cleared.
            val locationModel = XpassLocationModel.create()
            locationModel.city = model.city
            locationModel.state = model.state
            locationModel.zipCode = null
            // filterParams.location is set only when the geolocation callback runs; the callback
            // then publishes the selection and turns loading off.
            locationManager.geolocate(context, locationModel) { location, error ->
                locationModel.location = location
                filterParams.location = locationModel
                selectedAutocomplete.value = model
                loadingState.value = false
            }
        }
    }
}
