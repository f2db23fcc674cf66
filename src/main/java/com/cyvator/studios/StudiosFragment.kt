/*
 * Shows studios on a map with clustered markers, in a horizontal snapping carousel of cards and in
 * a vertical search results list, all redrawn from StudiosViewModel states. Camera moves, marker
 * and cluster taps, carousel scrolls, search text and permission answers become MapStudioEvent
 * values passed to sendEvent, and each new state in onViewStateUpdate rebuilds the cluster items,
 * carousel and results. The MapView gets its lifecycle calls by hand from the fragment callbacks,
 * and its saved state lives in a nested bundle. The GoogleMap and ClusterManager exist only
 * between onMapReady and onDestroyView, so every use of them is null-guarded. Camera-idle
 * notifications pass through a PublishSubject debounced by 100 ms, which reports which studio
 * markers are on screen.
 */
package com.cyvator.studios

import analytics.events.AnalyticsTracker2 as AirshipTracker
import android.Manifest
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.inject.NavigationAction
import studios.isRegionalBrand
import app.booking3.ClassCatalogRepository as BrandService
import app.main.CommunicationBus
import app.main.UiEvent
import app.maps.studio.StudioClusterItem
import app.maps.studio.StudioClusterRenderer
import app.maps.studio.StudioMarkerManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.collections.MarkerManager
import com.tbruyelle.rxpermissions2.Permission
import com.google.android.material.snackbar.Snackbar
import com.cyvator.core.LocationAwareFragment
import com.cyvator.core.LaFitnessInfoDialogFragment as PartnerInfoDialogFragment
import com.cyvator.core.RxPermissionsManager
import app.ui.home.EmptyItem
import app.ui.binding.MapSearchBinding as FragmentStudiosBinding
import viewbinding.FragmentBindingDelegate
import app.insets.addScrollListener
import app.insets.disableChangeAnimations
import app.insets.hideKeyboard
import app.insets.getColorCompat as resolveColor
import app.insets.textChanges
import com.cyvator.R
import app.di2.ViewModelProviderFactory
import app.core.utils.logErrorWithCause
import app.extensions.toCoreLatLng
import app.ui.adapter.BindingItem
import adapter.ItemAdapter
import app.mapitems.ErrorItem
import app.mapitems.MessageItem
import app.mapitems.ProgressItem
import app.mapitems.SearchResultItem
import app.mapitems.StudioItem
import xpass.screens.studios.StudiosFragmentArgs
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import xpass.screens.studios.StudiosNavigation
import app.media.ValidationMessage
import app.studio3.MapStudioDto as MapStudio
import app.studio3.MapStudioEvent
import app.studios.StudiosViewModel
import app.studio3.ViewState as StudiosViewState
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Collaborators come in through the constructor, but airshipTracker is lateinit and injected, so
 * it must be set before onResume or onPause runs or those calls throw.
 */
class StudiosFragment(
  viewModelFactory: ViewModelProviderFactory<StudiosViewModel>,
  private val communicationBusProvider: CommunicationBus,
  private val brandService: BrandService,
) : LocationAwareFragment<StudiosViewState, MapStudioEvent>(),
  OnMapReadyCallback,
  StudiosNavigation {
  @Inject
  lateinit var airshipTracker: AirshipTracker

  /**
   * Null until onMapReady and again after onDestroyView, so every map call goes through a safe
   * call.
   */
  private var googleMap: GoogleMap? = null
  /**
   * Has the same lifetime as googleMap; the listeners registered in onMapReady reach it through
   * this field.
   */
  private var clusterManager: ClusterManager<StudioClusterItem>? = null
  /**
   * Lets moveCameraInitially move the camera only once; onActivityCreated and onResetClick clear
   * it so the next call can move again.
   */
  private var hasInitialCamera = false
  /**
   * Padding in pixels around a zoomed cluster's bounds; it is read from resources in
   * onViewInflated and stays 0 until then.
   */
  private var boundsPadding = 0
  /**
   * Zoom of the last idle camera, cut to an integer. The renderer predicate treats null as 0 and
   * is true below 17, so 16.8 gives 16 (true) and 17.2 gives 17 (false).
   */
  private var lastZoom: Int? = null
  override val binding: FragmentStudiosBinding by FragmentBindingDelegate(R.layout.fragment_studios)
  private val carouselAdapter = ItemAdapter()
  private val resultsAdapter = ItemAdapter()
  /**
   * Receives a marker collection on every camera idle and on every report from the studio
   * collection; observeClusters turns bursts of these into a single visibility event.
   */
  private val idleClusters: PublishSubject<MarkerManager.Collection> = PublishSubject.create()

  override val logTag: String = "StudiosFragment"
  /**
   * Built lazily on first access using the injected factory. The owner lazy uses
   * LazyThreadSafetyMode.NONE, so first access must not race across threads.
   */
  override val viewModel: StudiosViewModel by
    lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerProvider(FragmentSupplier(this))).let { owner ->
      createViewModelLazy(
        StudiosViewModel::class,
        ViewModelStoreProvider(owner),
        CreationExtrasProvider(null, owner),
        ViewModelFactoryProvider(viewModelFactory),
      )
    }
  /**
   * Read from the fragment arguments; only isStudioFilterFlow is used, when a carousel card is
   * clicked.
   */
  private val navArgs: StudiosFragmentArgs by NavArgsLazy(StudiosFragmentArgs::class, ArgumentsSupplier(this))
  private val snapHelper = PagerSnapHelper()

  /**
   * Picks one branch: a progress item while loading, else a single error item with retry, else one
   * StudioItem per carousel studio. Loading and error always add an item, so a message can only
   * appear when carouselItems is empty. Then visibleClusters chooses the favorites-empty message
   * (true) or the instruction message (false).
   */
  private fun updateCarousel(state: StudiosViewState) {
    val items = mutableListOf<BindingItem<*>>()
    // New listener wrappers are made on each state update; they only forward to this fragment's
    // methods.
    val onFavoriteToggled = FavoriteToggleAdapter(this)
    val onCarouselItemClick = CarouselItemClickAdapter(this)
    val onInfoLogoTap = InfoLogoClickAdapter(this)
    if (state.isLoading) {
      items.add(ProgressItem())
    } else if (state.errorMessage != null) {
      // The retry callback sends MapStudioEvent.Retry so the view model can reload.
      items.add(ErrorItem(state.errorMessage ?: "") { sendEvent(MapStudioEvent.Retry) })
    } else {
      items.addAll(
        state.carouselItems
          .map {
            StudioItem(it, onFavoriteToggled, onCarouselItemClick, onInfoLogoTap, state.isLoggedIn)
          },
      )
    }
    if (items.isEmpty() && state.visibleClusters) {
      items.add(
        MessageItem(
          iconRes = R.drawable.ic_action_favorited,
          title = getString(R.string.map_favorites_empty_title),
          message = getString(R.string.map_favorites_empty_message),
        ),
      )
    } else if (items.isEmpty()) {
      items.add(
        MessageItem(
          iconRes = R.drawable.ic_action_favorites,
          title = getString(R.string.map_favorites_instruction_title),
          message = getString(R.string.map_favorites_instruction_message),
        ),
      )
    }
    carouselAdapter.setItems(items, true)
  }

  /**
   * Maps search studios to result rows. EmptyItem is added only when the list is empty and the
   * results panel is visible, so a hidden panel stays with no items.
   */
  private fun updateResults(state: StudiosViewState) {
    val onStudioSelected = SearchResultSelectedAdapter(this)
    val onInfoLogoTap = InfoLogoTapAdapter(this)
    val items =
      state.searchItems.map {
        SearchResultItem(
          studio = it,
          onStudioSelected = onStudioSelected,
          onInfoLogoClick = onInfoLogoTap,
        )
      }.toMutableList<BindingItem<*>>()
    if (items.isEmpty() && state.isSearchResultVisible) {
      items.add(EmptyItem())
    }
    resultsAdapter.setItems(items, true)
  }

  /**
   * Returns the titles of markers in this collection that lie inside the visible bounds, or an
   * empty set before a projection exists. Markers without a title all map to "", so they merge
   * into one entry in the set.
   */
  private fun computeVisibleStudios(cluster: MarkerManager.Collection): Set<String> {
    val camera = googleMap?.projection
    val region = camera?.visibleRegion
    if (region == null) return emptySet()

    return cluster.markers
      .filter { marker -> region.latLngBounds.contains(marker.position) }
      .map { it.title ?: "" }
      .toSet()
  }

  /**
   * Checks the cluster-marker collection rather than the single-studio markers, and returns false
   * while the map or manager is missing.
   */
  private fun anyMarkerVisible(): Boolean {
    val camera = googleMap?.projection
    val manager = clusterManager?.clusterMarkerCollection
    if (camera == null || manager == null) return false
    val bounds = camera.visibleRegion.latLngBounds
    return manager.markers.any { bounds.contains(it.position) }
  }

  /**
   * The debounce passes only the last collection of a burst, so three idles within 60 ms yield one
   * event about 100 ms after the last. The mapping runs on the main thread because it reads the
   * map projection. An error is logged and ends the stream for the rest of this view.
   */
  private fun observeClusters() {
    idleClusters.debounce(100L, TimeUnit.MILLISECONDS)
      .subscribeOn(Schedulers.computation())
      .observeOn(AndroidSchedulers.mainThread())
      .map { cluster ->
        val visibleStudios = computeVisibleStudios(cluster)
        MapStudioEvent.MarkersVisibilityChange(visibleStudios, anyMarkerVisible())
      }
      .subscribe(
        { sendEvent(it) },
        {
          logErrorWithCause(logTag, it, "Error receiving marker update")
        },
      )
      .also { bindToLifecycle(it) }
  }

  /**
   * Sends the nav-arg filter flag along with the studio, so the arguments must be readable
   * whenever a card is tapped.
   */
  internal fun onCarouselItemClicked(studio: MapStudio) {
    val event = MapStudioEvent.CarouselItemClicked(studio, navArgs.isStudioFilterFlow)
    sendEvent(event)
  }

  /**
   * Builds bounds that cover every item of the cluster, jumps the camera there without animation,
   * and returns true so the cluster manager treats the tap as handled.
   */
  private fun zoomToCluster(cluster: Cluster<StudioClusterItem>): Boolean {
    val builder = LatLngBounds.builder()
    cluster.items.forEach { builder.include(it.position) }
    val bounds = builder.build()
    googleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, boundsPadding))
    return true
  }

  /**
   * After reporting the selection, it finds the studio among the carousel's StudioItems. This
   * index matches the adapter position because updateCarousel holds either only studio cards or
   * one non-studio item. A result of -1, when the studio is not in the carousel, leaves the
   * carousel where it is.
   */
  private fun onClusterItemSelected(item: StudioClusterItem): Boolean {
    sendEvent(MapStudioEvent.StudioSelected(item.studio.id))
    val index =
      (0 until carouselAdapter.itemCount).mapNotNull { carouselAdapter.getItem(it) as? StudioItem }
        .indexOfFirst { it.studio.id == item.studio.id }

    if (index >= 0) {
      binding.resultsView.smoothScrollToPosition(index)
    }
    return true
  }

  internal fun onFavoriteToggled(studio: MapStudio) {
    val event = MapStudioEvent.FavoriteToggle(studio)
    sendEvent(event)
  }

  internal fun onInfoLogoTapped(studio: MapStudio) {
    when {
      // When the partner link should be hidden nothing happens here; the dialog opens only for
      // studios with a description and such a link.
      PartnerInfoDialogFragment.shouldHideLink(
        studio.laFitness,
        studio.mobileLaFitnessLink,
        studio.mobileLaFitnessLinkUrl,
      ) -> {}

      // Only reached when the link is not hidden. A missing link text or URL is passed as "", and
      // picking the link opens the web view destination with the chosen URL.
      studio.laFitnessDescription != null -> {
        PartnerInfoDialogFragment.newInstance(
          studio.laFitnessDescription!!,
          studio.mobileLaFitnessLink ?: "",
          studio.mobileLaFitnessLinkUrl ?: "",
          parentFragmentManager,
        ).setOnLinkSelectedCallback { _, url ->
          findNavController()
            .navigate(StudioDestinations.webView(url))
        }
      }
    }
  }

  /**
   * Zoom 16 stays below the renderer's threshold of 17 after the next idle. The camera moves
   * before the selection event, so the following state finds the map already centred.
   */
  internal fun onSearchResultSelected(studio: MapStudio) {
    hideKeyboard()
    googleMap?.moveCamera(
      CameraUpdateFactory.newLatLngZoom(
        LatLng(studio.location.lat, studio.location.lng),
        16F,
      ),
    )
    sendEvent(MapStudioEvent.StudioSelected(studio.id))
  }

  /**
   * Does nothing while the map is missing, after a move has already happened, or with no position.
   * A state that arrives before onMapReady therefore moves nothing, and a later state must supply
   * the position. Default zoom 8 applies only to onResetClick; onViewStateUpdate passes its own
   * zoom.
   */
  private fun moveCameraInitially(
    latLng: com.cyvator.core.entities.LatLng?,
    zoom: Float = 8F,
  ) {
    val map = googleMap
    if (map == null || hasInitialCamera || latLng == null) {
      return
    }

    map.moveCamera(
      CameraUpdateFactory.newLatLngZoom(
        LatLng(
          latLng.lat,
          latLng.lng,
        ),
        zoom,
      ),
    )
    hasInitialCamera = true
  }

  /**
   * Opens this app's system details screen, which is found by a package: URI built from the
   * context's package name.
   */
  private fun openAppSettings() {
    val intent =
      Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        data = Uri.fromParts("package", requireContext().packageName, null)
      }
    startActivity(intent)
  }

  /**
   * Once a fling settles (with the snap helper, on one card), the first visible card becomes the
   * selected studio. Progress, error and message items send nothing, and an empty list returns
   * early on NO_POSITION.
   */
  private fun setupCarouselScroll() {
    binding.resultsView.addScrollListener { view, newState ->
      if (newState == RecyclerView.SCROLL_STATE_IDLE) {
        val first = (view.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION) return@addScrollListener
        (carouselAdapter.getItem(first) as? StudioItem)?.let {
          sendEvent(MapStudioEvent.StudioSelected(it.studio.id))
        }
      }
    }
  }

  private fun configureMapUi(map: GoogleMap) {
    with(map.uiSettings) {
      isMapToolbarEnabled = false
      isCompassEnabled = false
      isIndoorLevelPickerEnabled = false
      isMyLocationButtonEnabled = false
    }
  }

  /**
   * Shown for the LOCATION_PERMISSION_SNACKBAR navigation action. It sets light text on the
   * success colour, and its action opens app settings. Max lines are unlimited so the full message
   * shows.
   */
  private fun showLocationSnackbar() {
    val view = inflatedView
    val snackbarMessage: ValidationMessage =
      ValidationMessage.Res(
        R.string.map_permission_snackbar_title,
      )
    val actionMessage: ValidationMessage =
      ValidationMessage.Res(
        R.string.map_permission_snackbar_action,
      )
    val textColor = view.context.resolveColor(R.color.light)
    val backgroundColor = view.context.resolveColor(R.color.success)
    val snackbar =
      Snackbar.make(
        view,
        snackbarMessage.resolve(view.resources),
        Snackbar.LENGTH_LONG,
      )
    val snackbarLayout = snackbar.view
    val text: TextView =
      snackbarLayout.findViewById(
        com.google.android.material.R.id.snackbar_text,
      )
    val actionView: TextView =
      snackbarLayout.findViewById(
        com.google.android.material.R.id.snackbar_action,
      )
    text.setTextColor(textColor)
    snackbarLayout.setBackgroundColor(backgroundColor)

    snackbar.setAction(actionMessage.resolveString(view.resources)) {
      openAppSettings()
    }

    text.apply {
      layoutParams =
        (layoutParams as ViewGroup.MarginLayoutParams)
      maxLines = Integer.MAX_VALUE
    }
    snackbar.show()
  }

  /**
   * Returning early for the same map instance keeps a repeated callback from creating a second
   * ClusterManager and a second set of listeners.
   */
  override fun onMapReady(map: GoogleMap) {
    if (googleMap == map) {
      return
    }
    googleMap = map
    configureMapUi(map)
    // StudioMarkerManager's collection reports through setListener into idleClusters, so the
    // debounced visibility check also runs without a camera idle.
    val manager = ClusterManager<StudioClusterItem>(requireContext(), map, StudioMarkerManager(map))
    manager.setRenderer(
      StudioClusterRenderer(requireContext(), map, manager) { (lastZoom ?: 0) < 17 },
    )
    manager.setOnClusterClickListener { cluster -> zoomToCluster(cluster) }
    manager.setOnClusterItemClickListener { item -> onClusterItemSelected(item) }
    (manager.markerCollection as? StudioMarkerManager.StudioCollection)?.setListener { cluster ->
      idleClusters.onNext(cluster)
    }
    clusterManager = manager
    // Sends the camera target and zoom on every move callback, not only when the camera settles.
    map.setOnCameraMoveListener {
      sendEvent(
        MapStudioEvent.CameraPositionChanged(
          map.cameraPosition.target.toCoreLatLng(),
          map.cameraPosition.zoom,
        ),
      )
    }
    // Lets the cluster manager recluster first, then queues the marker collection for the
    // visibility check, then records the integer zoom that the renderer predicate reads.
    map.setOnCameraIdleListener {
      clusterManager?.let {
        it.onCameraIdle()
        idleClusters.onNext(it.markerCollection)
        lastZoom = map.cameraPosition.zoom.toInt()
      }
    }
    // Routes marker taps to the cluster manager so its cluster and item click listeners fire.
    map.setOnMarkerClickListener(clusterManager)
  }

  /**
   * Sets up the horizontal carousel and the vertical results list, whose scrolling hides the
   * keyboard. Every search text change sends SearchTextUpdate and shows loading while the text is
   * non-empty. The snap helper and the cluster subscription are attached once per inflated view.
   */
  override fun onViewInflated() {
    binding.setMapState(this)
    // The binding keeps the carousel (binding_5) in resultsView and the search results list in recyclerView.
    binding.resultsView.apply {
      layoutManager =
        LinearLayoutManager(
          context,
          RecyclerView.HORIZONTAL,
          false,
        )
      adapter = carouselAdapter
      disableChangeAnimations()
    }
    binding.recyclerView.apply {
      layoutManager =
        LinearLayoutManager(
          context,
        )
      adapter = resultsAdapter
      addScrollListener { _, _ -> hideKeyboard() }
    }

    binding.searchInput.textChanges()
      .subscribe {
        sendEvent(
          MapStudioEvent.SearchTextUpdate(it),
        )
        binding.setLoading(it.isNotEmpty())
      }
      .also { bindToLifecycle(it) }
    setupCarouselScroll()
    boundsPadding = resources.getDimensionPixelSize(
      R.dimen.studios_camera_padding,
    )
    snapHelper.attachToRecyclerView(binding.resultsView)
    observeClusters()
  }

  /**
   * Clears hasInitialCamera so a recreated map repositions once. It creates the MapView from the
   * bundle under "StudiosFragment.MapViewBundle" in the arguments, and getMapAsync later calls
   * onMapReady.
   */
  @Deprecated("Deprecated in Java")
  override fun onActivityCreated(bundle: Bundle?) {
    super.onActivityCreated(bundle)
    hasInitialCamera = false
    binding.mapView.onCreate(arguments?.getBundle("StudiosFragment.MapViewBundle"))
    binding.mapView.getMapAsync(this)
  }

  /**
   * The MapView is destroyed before super, and the map fields are nulled so that later states and
   * listeners skip map work.
   */
  override fun onDestroyView() {
    binding.mapView.onDestroy()
    googleMap = null
    clusterManager = null
    super.onDestroyView()
  }

  override fun onLowMemory() {
    super.onLowMemory()
    binding.mapView.onLowMemory()
  }

  override fun onPause() {
    binding.mapView.onPause()
    super.onPause()
    // The tracker gets null on pause and "Find_A_Studio" on resume, bracketing the time this
    // screen is in front.
    airshipTracker.track(null)
  }

  override fun onResume() {
    super.onResume()
    binding.mapView.onResume()
    airshipTracker.track("Find_A_Studio")
  }

  /**
   * Reuses the nested bundle under the MapView key or creates and stores one, then lets the
   * MapView write its state into it.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    var mapViewBundle = outState.getBundle("StudiosFragment.MapViewBundle")
    if (mapViewBundle == null) {
      mapViewBundle = Bundle()
      outState.putBundle("StudiosFragment.MapViewBundle", mapViewBundle)
    }

    binding.mapView.onSaveInstanceState(mapViewBundle)
  }

  override fun onStart() {
    super.onStart()
    binding.mapView.onStart()
  }

  override fun onStop() {
    super.onStop()
    binding.mapView.onStop()
  }

  /**
   * The permission prompt shows only when fine location is not granted and the state asks for it.
   * The camera prefers the last map position over the nearest studio, at lastZoomLevel or else 16.
   * Cluster items are compared with equals against the manager's current items and are replaced
   * and reclustered only when they differ.
   */
  override fun onViewStateUpdate(state: StudiosViewState) {
    binding.setExpanded(state.isSearchResultVisible)
    binding.setVisible(
      !RxPermissionsManager.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION) &&
      state.showLocationPermissionPrompt)
    binding.setEmpty(brandService.getBrand().isRegionalBrand())
    val latLng = state.lastCameraPositionOnMap ?: state.nearestStudio?.location
    moveCameraInitially(latLng, state.lastZoomLevel ?: 16F)
    val dataItems =
      state.nearbyStudios.map {
        StudioClusterItem(it, state.selectedStudio == it.id)
      }
    clusterManager?.let { manager ->
      val currentItems = manager.algorithm.items
      val itemsChanged = currentItems != dataItems
      if (itemsChanged) {
        manager.clearItems()
        manager.addItems(dataItems)
        manager.cluster()
      }
    }

    updateCarousel(state)
    updateResults(state)
  }

  /**
   * Converts the platform Location into the core LatLng that LoadStudios carries.
   */
  override fun onLocationReceived(location: Location) {
    sendEvent(
      MapStudioEvent.LoadStudios(
        com.cyvator.core.entities.LatLng(location.latitude, location.longitude),
      ),
    )
  }

  override fun onLocationUnavailable() {
    sendEvent(MapStudioEvent.MapIdle)
  }

  /**
   * Clears the search text, which through textChanges also sends an empty SearchTextUpdate. When
   * the rxPermissions check passes, it re-arms the initial move to userLocation at the default
   * zoom 8.
   */
  override fun onResetClick() {
    hideKeyboard()
    binding.searchInput.setText("")
    if (rxPermissions.i(Manifest.permission.ACCESS_FINE_LOCATION)) {
      hasInitialCamera = false
      moveCameraInitially(viewModel.state.userLocation)
    }
  }

  override fun onPermissionPromptDismissed() {
    sendEvent(MapStudioEvent.PermissionPromptDismiss(false))
  }

  /**
   * Each result is observed on the main thread, and permission.b goes to both the view-model event
   * and the bus. When permission.b is true the current location is requested; otherwise
   * ListScrolled is sent only when permission.c is false. The RxJava 2 subscription is wrapped in
   * an RxJava 3 Disposable so bindToLifecycle can dispose it.
   */
  override fun onEnableLocationClick() {
    rxPermissions
      .p(Manifest.permission.ACCESS_FINE_LOCATION)
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe { permission: Permission ->
        sendEvent(MapStudioEvent.PermissionPromptDismiss(permission.b))
        communicationBusProvider.postResult(
          UiEvent.PermissionChange(
            Manifest.permission.ACCESS_FINE_LOCATION,
            permission.b,
          ),
        )
        if (permission.b) {
          requestCurrentLocation()
        } else if (!permission.c) {
          sendEvent(MapStudioEvent.ListScrolled)
        }
      }
      .also { bindToLifecycle(Disposable.fromAction(it::dispose)) }
  }

  /**
   * Handles three screen names itself and passes every other name and action type to super. For
   * STUDIO_DETAIL, action.data must be a String or the cast throws.
   */
  override fun onNavigationAction(action: NavigationAction) {
    when (action) {
      is NavigationAction.Navigate -> {
        when (action.screenName) {
          "STUDIO_DETAIL" -> {
            findNavController()
              .navigate(StudioDestinations.elriFen(action.data as String))
          }

          "CLASS_SCHEDULE" -> {
            findNavController()
              .navigate(StudioDestinations.classesSchedule())
          }

          "LOCATION_PERMISSION_SNACKBAR" -> {
            showLocationSnackbar()
          }
          else -> {
            super.onNavigationAction(action)
          }
        }
      }
      else -> {
        super.onNavigationAction(action)
      }
    }
  }

  companion object
}
