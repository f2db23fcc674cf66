/*
 * Runs a search screen that lists studios, classes, favourites and service availability from the
 * backend. Loading is a chain: loadProfile leads to loadStudios, then loadClasses, then
 * loadFavorites and then loadServices. Each step fills its part of the shared schedule or
 * serviceAvailabilities and starts the next step. At the end, selectSection builds the current
 * tab's items from what was stored. Filter updates from the communication bus, date changes,
 * refreshes and map "search this area" taps all re-enter the chain at different points. UI
 * listener callbacks mostly hand the clicked model to a matching event LiveData.
 */
package app.search

import android.content.Context
import android.location.Location
import androidx.lifecycle.viewModelScope
import app.ui2.BaseViewModel
import app.cache.CrashLog
import app.cache.LocationManager
import app.cache.DialogNavigator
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
import app.res.BookingHours
import app.extensions.toLocation
import app.xpass.models.LocationSuggestion
import autocomplete.ItemListener
import filters.HourOptions
import app.model3.Brand
import kotlinx.coroutines.launch
import livedata.EventLiveData
import app.main.CommunicationBus
import app.main.UiEvent
import map.MapRegionListener
import app.model3.DistanceFilter
import app.model3.SearchSection
import app.emptystate.PlaceholderType
import app.extensions3.observeOnObservable
import app.xpass.ClassSearchRequest
import app.xpass.NearbySearchRequest
import api.response.ClassListResponse
import api.response.FavoritesResponse
import api.response.ServiceAvailabilityResponse
import api.response.ServiceScheduleResponse2
import app.schedule.ScheduleListener
import app.search.ServiceAvailabilityListener
import app.studios2.StudioClickListener
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.core.utils.SchedulersProvider
import java.util.Date

/**
 * Shared state is read and written by several coroutines launched on viewModelScope. filterParams,
 * selectedDate and region feed the request builders, and the loaders write into schedule.
 */
class XpassSearchViewModel(
    communicationBus: CommunicationBus,
    schedulersProvider: SchedulersProvider,
    private val backendManager: XpassBackendManager,
    private val cacheManager: XpassCacheManager,
    private val locationManager: LocationManager
) : BaseViewModel(),
    ScheduleListener, StudioClickListener, ServiceAvailabilityListener, DateListener, MapRegionListener, ItemListener {

    /**
     * Set to true after each pass through loadStudios, and nothing here sets it back to false.
     * Once it is true, every map region change gives searchAreaHidden the value false.
     */
    private var mapMoved: Boolean = false

    // Set once the studios have been requested; cleared again by a refresh or a filter update
    private var loading: Boolean = false

    /**
     * Holds only the communication-bus subscription made in init; onCleared disposes it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Defaults to the moment the view model is created. Both request builders use it for the query
     * date and for the default start hour.
     */
    private var selectedDate: Date = Date()
    /**
     * The loaders fill its studios, classes and favorites one after another, and selectSection
     * later reads them back. A loader that fails leaves its previous list in place.
     */
    var schedule: XpassScheduleModel = XpassScheduleModel()
        private set
    private var selectedTab: SearchSection = SearchSection.STUDIOS
    /**
     * Replaced as a whole by each bus filter update. publishFilterParams hands out
     * filterParams.copy() rather than this instance.
     */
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
    val favorites = EventLiveData<List<Brand>>()
    val searchActive = EventLiveData<Boolean>()
    private val studioTapped = EventLiveData<XpassStudioModel>()
    private val elriFen = EventLiveData<XpassStudioModel>()
    private val radiusChanged = EventLiveData<DistanceFilter>()
    val searchAreaHidden = EventLiveData<Boolean>()
    val searchAreaRequested = EventLiveData<Void>()
    val searchText = EventLiveData<String>()
    val locationLabel = EventLiveData<String>()

    /**
     * Starts from the location manager's visible region. onRegionChanged replaces it, and it is
     * reread after each filter update. doTapSearchArea geolocates the centre of its bounds.
     */
    var region: VisibleRegion = locationManager.getVisibleRegion()
    var searchEnabled: Boolean = true
    /**
     * Follows the isSearch argument of setListPending. While it is true, selectSection keeps the
     * list items back instead of giving them to classes.
     */
    private var listPending: Boolean = true

    init {
        // Only XpassFilterUpdate events pass the filter. Each one first shows the class
        // placeholders, then adopts the new filters and reruns the load chain.
        val observable = communicationBus.getResults().filter { it is UiEvent.XpassFilterUpdate<*> }
        disposables.add(observable.observeOnObservable(schedulersProvider).subscribe { uiEvent: UiEvent ->
            publishDefaultClasses()
            if (uiEvent is UiEvent.XpassFilterUpdate<*>) {
                // Cleared so that the loadStudios call below fetches studios again instead of
                // skipping straight to classes.
                loading = false
                filterParams = uiEvent.model as XpassFilterParamsModel
                val location = filterParams.location
                if (location != null) {
                    // The location is moved before region is reread, so the region matches the
                    // newly filtered place.
                    locationManager.setLocation(location)
                }
                region = locationManager.getVisibleRegion()
                loadStudios()
            } else {
                loadProfile()
            }
        })
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Built from studioLatLng. It is the distance origin for favourites and the fallback origin
     * for studios when no filter location is set.
     */
    private fun getUserLocation(): Location {
        return locationManager.studioLatLng.toLocation()
    }

    // 1 while searchActive holds true, otherwise 0
    private fun getDisplayMode(): Int {
        // A null result from searchActive.e() is treated as false, which gives 0.
        return 1.takeIf { searchActive.e() ?: false } ?: 0
    }

    /**
     * Latitude and longitude come from the filter location, or from studioLatLng if there is none.
     * Start and end hours come from the filter time, or from the first HourOptions entry for
     * selectedDate and BookingHours.classEndHour. The request always asks for page 1 with 50 per
     * page.
     */
    private fun buildStudioParams(): HashMap<String, Any> {
        val userLatLng = locationManager.studioLatLng
        val defaultStartHour = HourOptions.forDate(selectedDate).first().toInt()
        val date = selectedDate
        val latitude = filterParams.location?.location?.latitude ?: userLatLng.latitude
        val longitude = filterParams.location?.location?.longitude ?: userLatLng.longitude
        val startHour = filterParams.time?.startHour ?: defaultStartHour
        val endHour = (filterParams.time?.endHour ?: BookingHours.classEndHour).toInt()
        return NearbySearchRequest(date, latitude, longitude, startHour, endHour, page = 1, perPage = 50).toRequestMap()
    }

    /**
     * listPending always takes the value of isSearch, but searchAreaVisible changes only when
     * isLoading is true. For example, loadStudios(true) toggles the visible area to true and then
     * false, while the default false calls change only the flag.
     */
    private fun setListPending(isLoading: Boolean, isSearch: Boolean) {
        this.listPending = isSearch
        if (isLoading) {
            this.searchAreaVisible.k(isSearch)
        }
    }

    /**
     * Reads the sign-in state from the session held by the DialogNavigator singleton.
     */
    private fun isAuthenticated(): Boolean {
        return DialogNavigator.instance.getSession().isSignedIn()
    }

    /**
     * On a successful response, the parsed classes pass through cacheManager.updatedStatusBookings
     * and are sorted by name into schedule.classes. On failure, the old list stays; parse
     * exceptions are recorded. Either way the chain goes on to favourites.
     */
    private fun loadClasses(isLoading: Boolean = false) {
        viewModelScope.launch {
            setListPending(isLoading, true)
            val response = backendManager.fetchClasses(buildClassParams())
            if (response.isSuccessful) {
                try {
                    val classResponse = ClassListResponse.parse(response.body)
                    schedule.classes = cacheManager.updatedStatusBookings(classResponse.classes).sortedWith(ClassNameComparator())
                } catch (e: Exception) {
                    CrashLog.recordException(e)
                }
            }
            loadFavorites()
            setListPending(isLoading, false)
        }
    }

    /**
     * Every favourite studio gets the user's location as its origin, even when the filter names
     * another place. The step then continues to loadServices.
     */
    private fun loadFavorites(isLoading: Boolean = false) {
        viewModelScope.launch {
            setListPending(isLoading, true)
            val response = backendManager.fetchFavoriteLocations()
            if (response.isSuccessful) {
                try {
                    val favoritesResponse = FavoritesResponse.parse(response.body)
                    schedule.favorites = favoritesResponse.studios.onEach { it.locationFrom = getUserLocation() }
                } catch (e: Exception) {
                    CrashLog.recordException(e)
                }
            }
            loadServices()
            setListPending(isLoading, false)
        }
    }

    private fun publishFavorites(list: List<Brand>) {
        this.favorites.k(list)
    }

    /**
     * The profile result is not used. The call only has to finish before the studio load starts.
     */
    private fun loadProfile() {
        viewModelScope.launch {
            backendManager.profile()
            loadStudios()
        }
    }

    /**
     * Last link of the chain. A failed response empties serviceAvailabilities, while a parse error
     * keeps the old list. The step then sets the location label and redraws the current tab
     * through selectSection.
     */
    private fun loadServices(isLoading: Boolean = false) {
        setListPending(isLoading, true)
        viewModelScope.launch {
            val response = backendManager.fetchServiceAvailability(buildStudioParams())
            if (response.isSuccessful) {
                try {
                    val servicesResponse = ServiceAvailabilityResponse.parse(response.body)
                    serviceAvailabilities = servicesResponse.services
                } catch (e: Exception) {
                    CrashLog.recordException(e)
                }
            } else {
                serviceAvailabilities = emptyList()
            }
            // For example, city "Austin" and state "TX" give "Austin, TX".
            locationLabel.k(locationManager.getLocation().city + ", " + locationManager.getLocation().state)
            setListPending(isLoading, false)
            selectSection(selectedTab)
        }
    }

    /**
     * Seven placeholder class rows are shown while real data loads.
     */
    private fun publishDefaultClasses() {
        this.classes.k(XpassClassModel.createPlaceholders(7))
    }

    /**
     * When loading is already true, the studio fetch is skipped and only classes and the later
     * steps run. Otherwise every studio gets its origin set. The list keeps studios whose
     * brandSlug matches a filter brand and which lie within the filter miles (default 50), sorted
     * by name. An empty brand list therefore leaves no studios. For example, a milesValue of "25"
     * keeps studios whose distanceMiles is 25 or less.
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
            // Set before the fetch. Later loadStudios calls skip refetching until refresh,
            // restartSearch or a filter update clears it.
            loading = true
            val brands = filterParams.brands
            val snapLocation = filterParams.location?.location?.toLocation() ?: getUserLocation()
            schedule.studios = backendManager.studios().map {
                it.locationFrom = snapLocation
                it
            }.filter { model ->
                brands.any { it.slug == model.brandSlug }
            }.filter {
                it.distanceMiles <= (filterParams.distance?.milesValue?.toInt() ?: 50)
            }.sortedWith(StudioNameComparator())
            setListPending(isLoading, false)
            mapMoved = true
            loadClasses(isLoading)
        }
    }

    /**
     * Works like refresh, but without publishing placeholder classes first.
     */
    private fun restartSearch() {
        loading = false
        loadStudios(true)
    }

    /**
     * Uses the same location and hour fallbacks as buildStudioParams. Brand slugs are joined with
     * commas, so slugs a and b give "a,b" and no brands give "". Distance defaults to "50", scores
     * to 0..100, and the request is page 1 with 50 per page.
     */
    private fun buildClassParams(): HashMap<String, Any> {
        val userLatLng = locationManager.studioLatLng
        val defaultStartHour = HourOptions.forDate(selectedDate).first().toInt()
        val date = selectedDate
        val latitude = filterParams.location?.location?.latitude ?: userLatLng.latitude
        val longitude = filterParams.location?.location?.longitude ?: userLatLng.longitude
        val brandIds = filterParams.brands.joinToString(",") { it.slug }
        val distance = filterParams.distance?.milesValue ?: "50"
        val startHour = filterParams.time?.startHour ?: defaultStartHour
        val endHour = (filterParams.time?.endHour ?: BookingHours.classEndHour).toInt()
        val minScore = filterParams.points?.lowerBound ?: 0
        val maxScore = filterParams.points?.upperBound ?: 100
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
        ).toRequestMap()
    }

    /**
     * Only raises one of two signals and does not reload any data itself.
     */
    fun notifyRefresh(clear: Boolean) {
        if (clear) {
            this.clearSignal.call()
        } else {
            this.refreshSignal.call()
        }
    }

    override fun onClassSelected(model: XpassClassModel) {
        this.classChosen.k(model)
    }

    /**
     * A signed-in user raises permissionSignal. Otherwise the model goes to classSelected.
     */
    override fun onBookClicked(model: XpassClassModel) {
        if (isAuthenticated()) {
            this.permissionSignal.call()
        } else {
            this.classSelected.k(model)
        }
    }

    /**
     * Builds a separate local XpassScheduleModel, so the shared schedule property is not touched.
     * The service's classes and selectedDate go out through scheduleChanged, and a failed response
     * produces nothing.
     */
    override fun doTapServiceAvailability(model: XpassServiceAvailabilityModel) {
        viewModelScope.launch {
            val response = backendManager.serviceSchedule(model.identifier, buildStudioParams())
            if (response.isSuccessful) {
                try {
                    val service = ServiceScheduleResponse2.parse(response.body)
                    val schedule = XpassScheduleModel()
                    schedule.classes = ClassListResponse.fromScheduleModel(service).classes
                    schedule.date = selectedDate
                    scheduleChanged.k(schedule)
                } catch (e: Exception) {
                    CrashLog.recordException(e)
                }
            }
        }
    }

    /**
     * Shows placeholders and reloads from classes onward (classes, favourites, services). Studios
     * are not fetched again for the new date.
     */
    override fun onDateChanged(date: Date) {
        this.selectedDate = date
        this.dateChanged.k(date)
        publishDefaultClasses()
        loadClasses()
    }

    /**
     * Resets the view, shows the current tab and placeholders, and starts the full chain through
     * loadProfile. favorites receives the visible brand list, not the favourite studios stored in
     * schedule.
     */
    fun initialize() {
        this.resetSignal.call()
        this.tabState.k(selectedTab)
        publishDefaultClasses()
        loadProfile()
        publishFavorites(Brand.getVisibleBrands())
    }

    /**
     * farLeft and farRight are the top corners of the map, so the measured distance is the width
     * of the top edge in metres; for example, corners 2000 m apart call setDistance(2000f). When
     * the filter has no distance, radiusChanged receives nothing.
     */
    override fun onRegionChanged(region: VisibleRegion) {
        this.region = region
        val farLeft = region.farLeft
        val location = farLeft.toLocation("loc1")
        val farRight = region.farRight
        val distance = location.distanceTo(farRight.toLocation("loc2"))
        filterParams.distance?.setDistance(distance)
        filterParams.distance?.let {
            this.radiusChanged.k(it)
        }
        if (mapMoved) {
            this.searchAreaHidden.k(false)
        }
    }

    /**
     * Clears loading so the studios are refetched, and passes true so searchAreaVisible is toggled
     * around the load.
     */
    fun refresh() {
        this.loading = false
        publishDefaultClasses()
        loadStudios(true)
    }

    /**
     * Only the city and state of the suggestion are copied. MapPlaceConfirmListener is given this
     * view model to handle the result.
     */
    override fun onItemClick(context: Context, model: LocationSuggestion) {
        viewModelScope.launch {
            val location = XpassLocationModel.create()
            location.city = model.city
            location.state = model.state
            // The zip code is left unset here; geolocate resolves the place from its city and state.
            location.zipCode = null
            locationManager.geolocate(context, location, MapPlaceConfirmListener(this@XpassSearchViewModel))
        }
    }

    fun setSearchInactive() {
        this.searchActive.k(false)
    }

    override fun onStudioClick(model: XpassStudioModel) {
        studioSelected.k(model)
    }

    fun setSearchActive() {
        this.searchActive.k(true)
    }

    fun requestClear() {
        this.clearSignal.call()
    }

    fun publishFilterParams() {
        this.filterParamsChanged.k(this.filterParams.copy())
    }

    /**
     * searchEnabled is false only during this block. The current region's centre is geolocated,
     * search is marked active, and restartSearch reloads studios without placeholders.
     */
    fun doTapSearchArea(context: Context) {
        viewModelScope.launch {
            searchEnabled = false
            searchAreaRequested.call()
            val selectedLocation = region.latLngBounds.center
            locationManager.geolocateFromLocation(selectedLocation, context, MapPlaceSelectListener(this@XpassSearchViewModel))
            setSearchActive()
            searchEnabled = true
            restartSearch()
        }
    }

    /**
     * An empty list for the chosen tab becomes one placeholder of that tab's type; for example,
     * CLASSES with no classes gives [PlaceholderType.CLASSES]. The studios always go to
     * studioResults. In display mode 1 the items go to gridItems. Otherwise, a pending load keeps
     * them back; with no pending load the flag is cleared and the items go to classes.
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
        if (getDisplayMode() == 1) {
            this.gridItems.k(items)
        } else if (this.listPending) {
            setListPending(false, true)
        } else {
            setListPending(false, false)
            this.classes.k(items)
        }
        this.tabState.k(section)
        // Only the STUDIOS tab enables search.
        this.searchEnabledFlag.k(section == SearchSection.STUDIOS)
        // getDisplayMode reads searchActive again here. Search stays active only on STUDIOS, and
        // only when position is 1 or the grid mode is already on.
        this.searchActive.k((position == 1 || getDisplayMode() == 1) && section == SearchSection.STUDIOS)
    }
}
