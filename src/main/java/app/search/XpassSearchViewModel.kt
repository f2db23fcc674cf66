package app.search

import android.content.Context
import android.location.Location
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.cache.CrashLog
import app.cache.LocationManager
import cache.SessionManager
import app.cache.XpassBackendManager
import app.cache.XpassCacheManager
import calendar.DateListener
import com.google.android.gms.maps.model.VisibleRegion
import com.cyvator.xpass.core.XpassLocationModel
import com.cyvator.xpass.models.common.XpassClassModel
import com.cyvator.xpass.models.common.XpassFilterParamsModel
import com.cyvator.xpass.models.common.XpassScheduleModel
import com.cyvator.xpass.models.common.XpassServiceAvailabilityModel
import com.cyvator.xpass.models.common.XpassStudioModel
import config.SearchDefaults
import extensions.toLocation
import extensions.toQueryParam
import filters.AutocompleteItem
import filters.HourOptions
import filters.QuickFilter
import kotlinx.coroutines.launch
import livedata.EventLiveData
import app.main.CommunicationBus
import app.main.UiEvent
import map.MapRegionListener
import app.model3.DistanceFilter
import app.model3.SearchSection
import placeholder.PlaceholderType
import reactive.observeOnObservable
import app.xpass.ClassSearchRequest
import requests.ServiceSearchRequest
import api.response.ClassListResponse
import api.response.FavoritesResponse
import api.response.ServiceAvailabilityResponse
import responses.ServiceScheduleResponse
import app.schedule.ScheduleListener
import app.search.ServiceAvailabilityListener
import app.studio4.StudioListener
import app.core.utils.SchedulersProvider
import java.util.Date

class XpassSearchViewModel(
    communicationBus: CommunicationBus,
    schedulersProvider: SchedulersProvider,
    private val backendManager: XpassBackendManager,
    private val cacheManager: XpassCacheManager,
    private val locationManager: LocationManager
) : BaseViewModel(),
    ScheduleListener, StudioListener, ServiceAvailabilityListener, DateListener, MapRegionListener, SearchListener {

    private var mapMoved: Boolean = false

    // Set once the studios have been requested; cleared again by a refresh or a filter update
    private var loading: Boolean = false

    private val disposables = tl.b_2()

    private var selectedDate: Date = Date()
    var schedule: XpassScheduleModel = XpassScheduleModel()
        private set
    private var selectedTab: SearchSection = SearchSection.STUDIOS
    var filterParams: XpassFilterParamsModel = XpassFilterParamsModel()
    var serviceAvailabilities: List<XpassServiceAvailabilityModel> = emptyList()

    val resetSignal = EventLiveData<Void>()
    val classes = EventLiveData<List<Any>>()
    val gridItems = EventLiveData<List<Any>>()
    val tabState = EventLiveData<SearchSection>()
    private val dateChanged = EventLiveData<Date>()
    val studioSelected = EventLiveData<XpassStudioModel>()
    val classSelected = EventLiveData<XpassClassModel>()
    val classChosen = EventLiveData<XpassClassModel>()
    val filterParamsChanged = EventLiveData<XpassFilterParamsModel>()
    val scheduleChanged = EventLiveData<XpassScheduleModel>()
    val searchEnabledFlag = EventLiveData<Boolean>()
    val searchAreaVisible = EventLiveData<Boolean>()
    val permissionSignal = EventLiveData<Void>()
    val clearSignal = EventLiveData<Void>()
    val refreshSignal = EventLiveData<Void>()
    val studioResults = EventLiveData<List<XpassStudioModel>>()
    val favorites = EventLiveData<List<QuickFilter>>()
    val searchActive = EventLiveData<Boolean>()
    private val studioTapped = EventLiveData<XpassStudioModel>()
    private val elriFen = EventLiveData<XpassStudioModel>()
    private val radiusChanged = EventLiveData<DistanceFilter>()
    val searchAreaHidden = EventLiveData<Boolean>()
    val searchAreaRequested = EventLiveData<Void>()
    val searchText = EventLiveData<String>()
    val locationLabel = EventLiveData<String>()

    var region: VisibleRegion = locationManager.visibleRegion()
    var searchEnabled: Boolean = true
    private var listPending: Boolean = true

    /**
     * Filter updates from the bus are handled here: studios are fetched again for the new filter,
     * and placeholder classes are shown while that runs.
     */
    init {
        val observable = communicationBus.events().w().E { it is UiEvent.XpassFilterUpdate }
        disposables.c(observable.observeOnObservable(schedulersProvider).c0 { uiEvent: UiEvent ->
            publishDefaultClasses()
            if (uiEvent is UiEvent.XpassFilterUpdate) {
                // Clear the flag first so that loadStudios fetches again instead of skipping
                // straight to classes.
                loading = false
                filterParams = uiEvent.model as XpassFilterParamsModel
                val location = filterParams.location
                if (location != null) {
                    // The location must be stored before the region is read back, so the region
                    // matches the filter location.
                    locationManager.setLocation(location)
                }
                region = locationManager.visibleRegion()
                loadStudios()
            } else {
                loadProfile()
            }
        })
    }

    override fun onCleared() {
        disposables.d()
    }

    private fun getUserLocation(): Location {
        return locationManager.userLatLng().toLocation()
    }

    // 1 while searchActive holds true, otherwise 0
    private fun getDisplayMode(): Int {
        return 1.takeIf { searchActive.e() ?: false } ?: 0
    }

    private fun buildStudioParams(): HashMap<String, Any> {
        val userLatLng = locationManager.userLatLng()
        // With no time slot chosen, the start hour is the first option HourOptions gives for the
        // selected date.
        val defaultStartHour = HourOptions.forDate(selectedDate).first().toInt()
        val date = selectedDate
        val latitude = filterParams.location?.latLng?.latitude ?: userLatLng.latitude
        val longitude = filterParams.location?.latLng?.longitude ?: userLatLng.longitude
        val startHour = filterParams.timeSlot?.startHour() ?: defaultStartHour
        val endHour = (filterParams.timeSlot?.endHour() ?: SearchDefaults.END_HOUR)!!.toInt()
        // Only the first page of up to 50 results is requested.
        return ServiceSearchRequest(date, latitude, longitude, startHour, endHour, page = 1, pageSize = 50).toParams()
    }

    /**
     * listPending always takes isSearch, but the search-area visibility is only published when
     * isLoading is true.
     */
    private fun setListPending(isLoading: Boolean, isSearch: Boolean) {
        this.listPending = isSearch
        if (isLoading) {
            this.searchAreaVisible.k(isSearch)
        }
    }

    private fun isAuthenticated(): Boolean {
        return SessionManager.getInstance().isAuthenticated()
    }

    /**
     * Parse failures are logged and the previous classes are kept. Favorites still load either
     * way, so the chain keeps going.
     */
    private fun loadClasses(isLoading: Boolean = false) {
        viewModelScope.launch {
            setListPending(isLoading, true)
            val response = backendManager.getClasses(buildClassParams())
            if (response.isSuccessful()) {
                try {
                    val classResponse = ClassListResponse.fromJson(response.body())
                    schedule.classes = cacheManager.mergeClasses(classResponse.classes()).sortedWith(ClassNameComparator())
                } catch (e: Exception) {
                    CrashLog.log(e)
                }
            }
            loadFavorites()
            setListPending(isLoading, false)
        }
    }

    private fun loadFavorites(isLoading: Boolean = false) {
        viewModelScope.launch {
            setListPending(isLoading, true)
            val response = backendManager.getFavorites()
            if (response.isSuccessful()) {
                val favoritesResponse = FavoritesResponse.fromJson(response.body())
                schedule.favorites = XpassStudioModel.fromFavorites(favoritesResponse.studios(), getUserLocation())
            }
            loadServices()
            setListPending(isLoading, false)
        }
    }

    private fun publishFavorites(list: List<QuickFilter>) {
        this.favorites.k(list)
    }

    private fun loadProfile() {
        viewModelScope.launch {
            backendManager.loadProfile()
            loadStudios()
        }
    }

    private fun loadServices(isLoading: Boolean = false) {
        setListPending(isLoading, true)
        viewModelScope.launch {
            // Service availability uses the same date, place and hours as the studio search, but
            // without brand, distance or score filters.
            val response = backendManager.getServiceAvailabilities(buildStudioParams())
            if (response.isSuccessful()) {
                try {
                    val servicesResponse = ServiceAvailabilityResponse.fromJson(response.body())
                    serviceAvailabilities = servicesResponse.services()
                } catch (e: Exception) {
                    CrashLog.log(e)
                }
            } else {
                // A failed request clears the services, so the SERVICES tab shows its placeholder.
                // A parse error instead keeps the previous list.
                serviceAvailabilities = emptyList()
            }
            locationLabel.k(locationManager.currentPlace().city() + ", " + locationManager.currentPlace().state())
            setListPending(isLoading, false)
            // Publish the tab that was last selected, now that all data in the chain has been
            // refreshed.
            selectSection(selectedTab)
        }
    }

    private fun publishDefaultClasses() {
        this.classes.k(XpassClassModel.placeholders(7))
    }

    /**
     * Loading runs as a chain: studios, then classes, then favorites, then services, then
     * selectSection. Each step starts the next, so the list is only published once services have
     * been handled.
     */
    private fun loadStudios(isLoading: Boolean = false) {
        viewModelScope.launch {
            // Studios already requested: continue straight with the classes
            if (loading) {
                mapMoved = true
                loadClasses(isLoading)
                return@launch
            }

            setListPending(isLoading, true)
            loading = true
            val brands = filterParams.brands
            val snapLocation = filterParams.location?.latLng?.toLocation() ?: getUserLocation()
            // Every studio's distance is measured from the filter location, or from the user when
            // no filter location is set, before the distance filter runs.
            schedule.studios = backendManager.getStudios().map {
                it.updateDistance(snapLocation)
                it
            }.filter { model ->
                brands.any { it.id() == model.brandId }
            }.filter {
                // With no distance filter, the limit is 50 miles; this matches the "50" default in
                // buildClassParams.
                it.distance <= (filterParams.distance?.miles()?.toInt() ?: 50)
            }.sortedWith(StudioNameComparator())
            setListPending(isLoading, false)
            mapMoved = true
            loadClasses(isLoading)
        }
    }

    private fun restartSearch() {
        loading = false
        loadStudios(true)
    }

    private fun buildClassParams(): HashMap<String, Any> {
        val userLatLng = locationManager.userLatLng()
        val defaultStartHour = HourOptions.forDate(selectedDate).first().toInt()
        val date = selectedDate
        val latitude = filterParams.location?.latLng?.latitude ?: userLatLng.latitude
        val longitude = filterParams.location?.latLng?.longitude ?: userLatLng.longitude
        val brandIds = filterParams.brands.joinToString(",").toQueryParam()
        val distance = filterParams.distance?.miles() ?: "50"
        val startHour = filterParams.timeSlot?.startHour() ?: defaultStartHour
        val endHour = (filterParams.timeSlot?.endHour() ?: SearchDefaults.END_HOUR)!!.toInt()
        // With no score range chosen, the full range 0 to 100 is sent.
        val minScore = filterParams.scoreRange?.min() ?: 0
        val maxScore = filterParams.scoreRange?.max() ?: 100
        return ClassSearchRequest(
            date,
            latitude,
            longitude,
            brandIds,
            distance,
            startHour,
            endHour,
            minScore,
            maxScore,
            1,
            50
        ).toParams()
    }

    fun notifyRefresh(clear: Boolean) {
        if (clear) {
            this.clearSignal.call()
        } else {
            this.refreshSignal.call()
        }
    }

    override fun doTapClass(model: XpassClassModel) {
        this.classChosen.k(model)
    }

    override fun doTapBookClass(model: XpassClassModel) {
        // Authenticated users trigger the permission signal; everyone else gets the class
        // published for selection.
        if (isAuthenticated()) {
            this.permissionSignal.call()
        } else {
            this.classSelected.k(model)
        }
    }

    override fun doTapServiceAvailability(model: XpassServiceAvailabilityModel) {
        viewModelScope.launch {
            val response = backendManager.getServiceSchedule(model.id)
            if (response.isSuccessful()) {
                try {
                    val service = ServiceScheduleResponse.fromJson(response.body())
                    // A separate schedule object is used, so the shared schedule and its studios
                    // and classes are not replaced.
                    val schedule = XpassScheduleModel()
                    schedule.services = service.services()
                    schedule.date = selectedDate
                    scheduleChanged.k(schedule)
                } catch (e: Exception) {
                    CrashLog.log(e)
                }
            }
        }
    }

    /**
     * Placeholders are shown at once, and then only the classes are reloaded for the new date; the
     * studios are left as they are.
     */
    override fun onDateChanged(date: Date) {
        this.selectedDate = date
        this.dateChanged.k(date)
        publishDefaultClasses()
        loadClasses()
    }

    fun initialize() {
        this.resetSignal.call()
        this.tabState.k(selectedTab)
        publishDefaultClasses()
        // loadProfile finishes before loadStudios starts, so the whole load chain begins after the
        // profile.
        loadProfile()
        publishFavorites(QuickFilter.defaults())
    }

    override fun onRegionChanged(region: VisibleRegion) {
        this.region = region
        val farLeft = region.farLeft
        val location = farLeft.toLocation("loc1")
        val farRight = region.farRight
        // Location.distanceTo returns meters, so the radius set here is the width across the top
        // edge of the visible map in meters.
        val distance = location.distanceTo(farRight.toLocation("loc2"))
        filterParams.distance?.setDistance(distance)
        filterParams.distance?.let {
            this.radiusChanged.k(it)
        }
        // The search-area control is shown again only after a load has completed at least once.
        if (mapMoved) {
            this.searchAreaHidden.k(false)
        }
    }

    /**
     * Clearing loading forces a full studio fetch rather than a reload of classes only.
     */
    fun refresh() {
        this.loading = false
        publishDefaultClasses()
        loadStudios(true)
    }

    override fun doTapAutocompleteViewHolder(context: Context, model: AutocompleteItem) {
        viewModelScope.launch {
            val location = XpassLocationModel.create()
            location.placeId = model.placeId()
            location.name = model.description()
            // The coordinates are left unset here; confirmPlace resolves the place from its id.
            location.latLng = null
            locationManager.confirmPlace(context, location, MapPlaceConfirmListener(this@XpassSearchViewModel))
        }
    }

    fun setSearchInactive() {
        this.searchActive.k(false)
    }

    override fun doTapStudio(model: XpassStudioModel) {
        studioSelected.k(model)
    }

    fun setSearchActive() {
        this.searchActive.k(true)
    }

    fun requestClear() {
        this.clearSignal.call()
    }

    fun publishFilterParams() {
        // Observers get a copy, so edits they make do not change the filter held here.
        this.filterParamsChanged.k(this.filterParams.copy())
    }

    fun doTapSearchArea(context: Context) {
        viewModelScope.launch {
            // Search is disabled during place selection and enabled again before the search
            // restarts.
            searchEnabled = false
            searchAreaRequested.call()
            // The search is centred on the middle of the current map bounds.
            val selectedLocation = region.latLngBounds.center
            locationManager.selectPlace(selectedLocation, context, MapPlaceSelectListener(this@XpassSearchViewModel))
            setSearchActive()
            searchEnabled = true
            // restartSearch clears the loading flag, so studios are fetched again for the chosen
            // area.
            restartSearch()
        }
    }

    /**
     * Empty sections get a typed placeholder item, so the list never renders blank.
     */
    fun selectSection(section: SearchSection, position: Int = 0) {
        this.selectedTab = section
        val items: List<Any> = when (section) {
            SearchSection.CLASSES -> {
                val list = schedule.classes
                if (list.isEmpty()) listOf(PlaceholderType.CLASSES) else list
            }
            SearchSection.STUDIOS -> {
                val list = schedule.studios
                if (list.isEmpty()) listOf(PlaceholderType.STUDIOS) else list
            }
            SearchSection.FAVORITES -> {
                val list = schedule.favorites
                if (list.isEmpty()) listOf(PlaceholderType.FAVORITES) else list
            }
            SearchSection.SERVICES -> {
                if (serviceAvailabilities.isEmpty()) listOf(PlaceholderType.SERVICES) else serviceAvailabilities
            }
        }
        this.studioResults.k(schedule.studios)
        // In display mode 1 the items go to the grid. Otherwise, while a load is still pending,
        // the items are held back; selectSection runs again at the end of loadServices.
        if (getDisplayMode() == 1) {
            this.gridItems.k(items)
        } else if (this.listPending) {
            setListPending(false, true)
        } else {
            setListPending(false, false)
            this.classes.k(items)
        }
        this.tabState.k(section)
        this.searchEnabledFlag.k(section == SearchSection.STUDIOS)
        // The search stays active only on the STUDIOS tab, and only when position is 1 or display
        // mode 1 is already on.
        this.searchActive.k((position == 1 || getDisplayMode() == 1) && section == SearchSection.STUDIOS)
    }
}
