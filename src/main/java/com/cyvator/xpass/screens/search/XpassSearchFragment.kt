/*
 * Runs a search screen that shows studios, classes, services or favorites as a list or on a map,
 * and opens dialogs when the view model reports a tap or an error. The fragment builds its view
 * model lazily through an injected factory. initView creates the adapter and map handler and wires
 * the click listeners, and only then does initViewModel subscribe one prebuilt Observer to each
 * view-model stream and call initialize(). Each observer forwards to a small handler that toggles
 * views, feeds the adapter or map handler, or opens a dialog through DialogNavigator. All
 * subscriptions use viewLifecycleOwner, so they end when the view is destroyed.
 */
package com.cyvator.xpass.screens.search

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ui2.BaseFragment
import app.ui2.viewBinding
import app.model3.Brand
import com.google.android.material.tabs.TabLayout
import com.cyvator.R
import com.cyvator.core.auth.XpassDeepLinkParams
import com.cyvator.xpass.models.common.XpassClassModel
import com.cyvator.xpass.models.common.XpassFilterParamsModel
import com.cyvator.xpass.models.common.XpassScheduleModel
import com.cyvator.xpass.models.common.XpassStudioModel
import com.cyvator.xpass.models.params.XpassBookingAlertParamsModel
import com.cyvator.xpass.models.common.XpassAlertModel as XpassErrorAlertModel
import com.cyvator.xpass.screens.search.maps.XpassSearchMapView
import app.ui.base.DebouncedClickListener
import app.ui.base.DeepLinkReceiver
import app.di2.ViewModelProviderFactory
import extensions.pxToDp
import app.extensions.setMargins
import kotlinx.coroutines.MainScope
import web.LocationObserver
import map.ViewMapHandler
import app.model3.SearchSection
import app.search.WelnoRioAdapter
import app.search.XpassSearchViewModel
import app.cache.CrashLog
import app.cache.DialogNavigator
import app.cache.DialogRouter

/**
 * The factory is not stored as a field; it is only used by the init block below to build the lazy
 * view model.
 */
class XpassSearchFragment(
    viewModelFactory: ViewModelProviderFactory<XpassSearchViewModel>
) : BaseFragment(R.layout.xpass_fragment_schedule), DeepLinkReceiver {

    /**
     * Read only through getViewModel(), so the view model is created on first access, which
     * happens during initViews; later calls get the same instance.
     */
    private val viewModelHolder: Lazy<XpassSearchViewModel>

    // The view model is scoped to this fragment and built through the injected factory.
    init {
        val factoryProvider = ViewModelFactoryProvider(viewModelFactory)
        val fragmentHolder = FragmentHolder(this)
        // LazyThreadSafetyMode.NONE skips synchronisation, so this owner lookup must only be
        // resolved on one thread, the main thread on which fragment callbacks run. The same lazy
        // is passed to both the store provider and the extras provider, so both resolve the same
        // owner.
        val ownerLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerProvider(fragmentHolder))
        viewModelHolder = createViewModelLazy(
            XpassSearchViewModel::class,
            ViewModelStoreProvider(ownerLazy),
            CreationExtrasProvider(null, ownerLazy),
            factoryProvider
        )
    }

    private val viewBinding by viewBinding(ScheduleBindingFunction)

    /**
     * Assigned in initView; showSchedule and showResults use it, so they must not run before
     * initView, which initViews ensures by calling initView before initViewModel.
     */
    private lateinit var resultsAdapter: WelnoRioAdapter
    /**
     * Attached to the context and added as a lifecycle observer in initViews;
     * registerLocationListener also hands this same instance to DialogRouter.
     */
    private val locationObserver = LocationObserver(false)
    /**
     * Built in initView around the view model; showBrands and showStudios push data into it, so
     * like the adapter it must exist before the streams are observed.
     */
    private lateinit var viewMapHandler: ViewMapHandler

    /**
     * Observers are kept as fields and built once in init, so every observe call in initViewModel
     * reuses the same instances. Void streams carry no payload, and their handlers ignore the
     * argument.
     */
    private val loadViewObserver: Observer<Void>
    private val serviceAvailabilityObserver: Observer<XpassScheduleModel>

    private val mapItemsVisibleObserver: Observer<Boolean>
    private val studiosObserver: Observer<List<XpassStudioModel>>
    private val hideSearchAreaObserver: Observer<Void>

    private val geolocateErrorObserver: Observer<String>
    private val scheduleObserver: Observer<List<Any>>
    private val resultsObserver: Observer<List<Any>>
    private val searchAreaHiddenObserver: Observer<Boolean>
    private val searchTextObserver: Observer<String>
    private val bookObserver: Observer<XpassClassModel>
    private val entryObserver: Observer<XpassClassModel>
    private val filterObserver: Observer<XpassFilterParamsModel>
    private val studioObserver: Observer<XpassStudioModel>
    private val refreshingObserver: Observer<Boolean>
    private val registerLocationObserver: Observer<Void>
    private val navigationObserver: Observer<SearchSection>
    private val brandsObserver: Observer<List<Brand>>
    private val unregisterObserver: Observer<Void>
    private val searchObserver: Observer<Void>
    private val mapModeObserver: Observer<Boolean>

    /**
     * Each lambda only forwards its value to one private handler; which view-model stream feeds
     * which observer is decided in initViewModel.
     */
    init {
        loadViewObserver = Observer<Void> {
            handleLoadView(it)
        }
        serviceAvailabilityObserver = Observer<XpassScheduleModel> {
            handleTapServiceAvailability(it)
        }
        mapItemsVisibleObserver = Observer<Boolean> { visible ->
            setMapItemsVisible(visible)
        }
        studiosObserver = Observer<List<XpassStudioModel>> {
            showStudios(it)
        }
        hideSearchAreaObserver = Observer<Void> {
            hideSearchArea(it)
        }
        geolocateErrorObserver = Observer<String> {
            handleGeolocateError(it)
        }
        scheduleObserver = Observer<List<Any>> {
            showSchedule(it)
        }
        resultsObserver = Observer<List<Any>> {
            showResults(it)
        }
        // Inverted on purpose by the negation: hidden = true hides retryButton, hidden = false
        // shows it.
        searchAreaHiddenObserver = Observer<Boolean> { hidden ->
            setSearchThisAreaVisible(!hidden)
        }
        searchTextObserver = Observer<String> { text ->
            setSearchText(text)
        }
        bookObserver = Observer<XpassClassModel> {
            handleTapBook(it)
        }
        entryObserver = Observer<XpassClassModel> {
            handleTapEntry(it)
        }
        filterObserver = Observer<XpassFilterParamsModel> {
            handleTapFilter(it)
        }
        studioObserver = Observer<XpassStudioModel> {
            handleTapStudio(it)
        }
        refreshingObserver = Observer<Boolean> { refresh ->
            setRefreshing(refresh)
        }
        registerLocationObserver = Observer<Void> {
            registerLocationListener(it)
        }
        navigationObserver = Observer<SearchSection> {
            handleNavigation(it)
        }
        brandsObserver = Observer<List<Brand>> { brands ->
            showBrands(brands)
        }
        unregisterObserver = Observer<Void> {
            unregisterEventBus(it)
        }
        searchObserver = Observer<Void> {
            handleTapSearch(it)
        }
        mapModeObserver = Observer<Boolean> { mapMode ->
            handleMapMode(mapMode)
        }
    }

    /**
     * Opens the class detail dialog with only the class identifier, not the whole model.
     */
    private fun handleTapEntry(model: XpassClassModel) {
        CrashLog.logMessage("handleTapEntry: Tapped ${model.title}")
        DialogNavigator.getInstance().show(this, R.id.actionClassDetail, model.identifier)
    }

    private fun handleTapFilter(params: XpassFilterParamsModel) {
        CrashLog.logMessage("handleTapFilter: Tapped Filter")
        DialogNavigator.getInstance().show(this, R.id.actionFilter, params)
    }

    /**
     * Hides the same retryButton that setSearchThisAreaVisible toggles; the argument is ignored.
     */
    private fun hideSearchArea(v: Void?) {
        viewBinding.retryButton.isVisible = false
    }

    private fun handleTapServiceAvailability(it: XpassScheduleModel) {
        CrashLog.logMessage("handleTapServiceAvailability: ${it}")
        DialogNavigator.getInstance().show(this, R.id.actionServiceAvailability, it)
    }

    private fun handleTapStudio(it: XpassStudioModel) {
        CrashLog.logMessage("handleTapStudio: Tapped")
        // Passes only the studio identifier to the actionElriFen destination.
        DialogNavigator.getInstance().show(this, R.id.actionElriFen, it.identifier)
    }

    /**
     * Clears all four option backgrounds first, so only the chosen option keeps the selected
     * drawable. The when is used as an expression that yields the matching view, so it must cover
     * every SearchSection, and apply then sets that view's background. Example: FAVORITES gives
     * optionFour the selected background, and the other three are left with none.
     */
    private fun selectTab(section: SearchSection) {
        with(viewBinding) {
            optionOne.background = null
            optionTwo.background = null
            optionThree.background = null
            optionFour.background = null
            when (section) {
                SearchSection.STUDIOS -> {
                    optionOne
                }
                SearchSection.CLASSES -> {
                    optionTwo
                }
                SearchSection.SERVICES -> {
                    optionThree
                }
                SearchSection.FAVORITES -> {
                    optionFour
                }
            } .apply {
                background = ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_search_tab_selected
                )
            }
            // The tab layout and header are shown only in the STUDIOS section; for CLASSES,
            // SERVICES or FAVORITES both are hidden.
            if(section == SearchSection.STUDIOS) {
                tabLayout.isVisible = true
                headerView.isVisible = true
            } else {
                tabLayout.isVisible = false
                headerView.isVisible = false
            }
        }
    }

    private fun showBrands(list: List<Brand>) {
        viewMapHandler.setBrands(list)
    }

    /**
     * Runs when the view model signals that loading is done. It swaps the loading view for the
     * filter controls and sets the refresh layout's bottom margin from the
     * bottom_navigation_height dimension. That value is truncated with toInt, passed through
     * pxToDp and turned back into a float for setMargins. Pull-to-refresh is enabled only at this
     * point.
     */
    private fun showLoadedView() {
        with(viewBinding) {
            loadingView.isVisible = false
            filterGroup.isVisible = true
            val dimension = resources.getDimension(R.dimen.bottom_navigation_height)
            refreshLayout.setMargins(
                bottom = dimension.toInt().pxToDp().toFloat()
            )
            refreshLayout.isEnabled = true
            saveButton.isVisible = true
        }
    }

    private fun refreshResults() {
        getViewModel().refresh()
    }

    /**
     * The first call triggers view-model creation through the lazy holder built in init.
     */
    private fun getViewModel(): XpassSearchViewModel = viewModelHolder.value

    /**
     * The safe cast returns null when the container holds no fragment or one of another type;
     * callers use ?. so map calls are then silently skipped.
     */
    private fun getMapView(): XpassSearchMapView? {
        return childFragmentManager.findFragmentById(R.id.fragmentContainer)
                as? XpassSearchMapView
    }

    /**
     * Filter params passed in as dialog arguments are set on the view model before any stream is
     * observed, so initialize() sees them. initView must come before initViewModel because the
     * observers use the adapter and map handler it creates.
     */
    override fun initViews() {
        val params = DialogNavigator.getInstance().getArgs(this)
        if(params != null) {
            getViewModel().filterParams = params as XpassFilterParamsModel
        }
        initView()
        initViewModel()
        locationObserver.attach(requireContext())
        lifecycle.addObserver(locationObserver)
    }

    /**
     * Passes the footer's current visibility to the view model's refresh.
     */
    fun onScreenReselected() {
        getViewModel()
            .notifyRefresh(
                viewBinding.footerView
                    .isVisible
            )
    }

    /**
     * run makes the view model the receiver, so each stream below is its property. All
     * subscriptions are bound to viewLifecycleOwner.
     */
    private fun initViewModel() = getViewModel().run {
        resetSignal
            .observe(viewLifecycleOwner, loadViewObserver)
        tabState
            .observe(viewLifecycleOwner, navigationObserver)
        classSelected
            .observe(viewLifecycleOwner, bookObserver)
        classChosen
            .observe(viewLifecycleOwner, entryObserver)
        filterParamsChanged
            .observe(viewLifecycleOwner, filterObserver)
        studioSelected
            .observe(viewLifecycleOwner, studioObserver)
        searchAreaVisible
            .observe(viewLifecycleOwner, refreshingObserver)
        permissionSignal
            .observe(viewLifecycleOwner, registerLocationObserver)
        favorites
            .observe(viewLifecycleOwner, brandsObserver)
        searchActive
            .observe(viewLifecycleOwner, mapModeObserver)
        studioResults
            .observe(viewLifecycleOwner, studiosObserver)
        searchAreaRequested
            .observe(viewLifecycleOwner, hideSearchAreaObserver)
        searchText
            .observe(viewLifecycleOwner, geolocateErrorObserver)
        searchAreaHidden
            .observe(viewLifecycleOwner, searchAreaHiddenObserver)
        clearSignal
            .observe(viewLifecycleOwner, searchObserver)
        refreshSignal
            .observe(viewLifecycleOwner, unregisterObserver)
        classes
            .observe(viewLifecycleOwner, scheduleObserver)
        scheduleChanged
            .observe(viewLifecycleOwner, serviceAvailabilityObserver)
        searchEnabledFlag
            .observe(viewLifecycleOwner, mapItemsVisibleObserver)
        gridItems
            .observe(viewLifecycleOwner, resultsObserver)
        locationLabel
            .observe(viewLifecycleOwner, searchTextObserver)
        // Called last so that any values emitted while initializing reach observers that are
        // already registered.
        initialize()
    }

    private fun initView() {
        with(viewBinding) {
            // getViewModel returns the one lazy instance each time, so the adapter gets the same
            // view model in all three roles.
            val vmSchedule = getViewModel()
            val vmEvent = getViewModel()
            val vmSearch = getViewModel()
            resultsAdapter = WelnoRioAdapter(
                vmSchedule,
                vmEvent,
                vmSearch
            ) { lifecycleScope }
            calendarView.setTapListener((getViewModel()))
            listView.adapter = resultsAdapter
            // Each option uses a 500 ms DebouncedClickListener scoped to the view tree's
            // lifecycle, falling back to a fresh MainScope when the view has no lifecycle owner
            // yet.
            optionOne.setOnClickListener(
                DebouncedClickListener(
                    500L,
                    optionOne.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
                ) {
                    // Only STUDIOS also passes the tab layout's selected position, so the view
                    // model learns which tab was active when the section was chosen.
                    getViewModel().selectSection(
                        SearchSection.STUDIOS,
                        viewBinding
                            .tabLayout
                            .selectedTabPosition
                    )
                }
            )
            optionTwo.setOnClickListener(
                DebouncedClickListener(
                    500L,
                    optionTwo.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
                ) {
                    getViewModel().selectSection(
                        SearchSection.CLASSES
                    )
                }
            )
            optionFour.setOnClickListener(
                DebouncedClickListener(
                    500L,
                    optionFour.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
                ) {
                    getViewModel().selectSection(
                        SearchSection.FAVORITES
                    )
                }
            )
            optionThree.setOnClickListener(
                DebouncedClickListener(
                    500L,
                    optionThree.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
                ) {
                    getViewModel().selectSection(
                        SearchSection.SERVICES
                    )
                }
            )
            headerView.setOnClickListener(
                DebouncedClickListener(
                    500L,
                    headerView.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
                ) {
                    getViewModel().requestClear()
                }
            )
            tabLayout.addOnTabSelectedListener(
                object: TabLayout.OnTabSelectedListener {
                    override fun onTabReselected(tab: TabLayout.Tab) {
                    }
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        // Tab 0 makes search inactive and any other tab makes it active; for
                        // example, selecting position 1 calls setSearchActive.
                        if(tab.position == 0) {
                            getViewModel().setSearchInactive()
                        } else {
                            getViewModel().setSearchActive()
                        }
                    }
                    override fun onTabUnselected(tab: TabLayout.Tab) {
                    }
                }
            )

            // Pull-to-refresh calls the view model's refresh(); the spinner is cleared through
            // setRefreshing when the view model reports it.
            refreshLayout.setOnRefreshListener {
                refreshResults()
            }
            saveButton.setOnClickListener(
                DebouncedClickListener(
                    500L,
                    saveButton.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
                ) {
                    getViewModel().publishFilterParams()
                }
            )
            retryButton.setOnClickListener(
                DebouncedClickListener(
                    500L,
                    retryButton.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
                ) {
                    getViewModel().doTapSearchArea(
                        retryButton.context
                    )
                }
            )
            // The handler is bound only if the map fragment is already in the container at this
            // point; otherwise it is kept for showBrands and showStudios but not bound here.
            viewMapHandler = ViewMapHandler(getViewModel())
            getMapView()?.bindHandler(viewMapHandler)
        }
    }

    /**
     * Map mode shows the map container and hides the list and refresh layout; list mode does the
     * opposite. retryButton is hidden on every switch. Example: mapMode = true shows
     * fragmentContainer, hides listView and refreshLayout, then posts the camera move.
     */
    private fun handleMapMode(mapMode: Boolean) {
        viewBinding.fragmentContainer.isVisible = mapMode
        viewBinding.listView.isVisible = !mapMode
        viewBinding.refreshLayout.isVisible = !mapMode
        viewBinding.retryButton.isVisible = false
        if(mapMode) {
            // post defers the camera move until after the container, just made visible, has been
            // laid out.
            viewBinding.fragmentContainer.post{
                updateMapContent()
            }
        }
    }

    private fun updateMapContent() {
        // Moves the camera to the view model's current region; nothing happens if getMapView()
        // returns null.
        getMapView()?.moveCamera(
            true,
            getViewModel().region
        )
    }

    private fun handleTapSearch(it: Void?) {
        CrashLog.logMessage("handleTapSearch: Tapped")
        DialogNavigator.getInstance().show(this, R.id.actionSearch)
    }

    /**
     * Toggles only the tab layout; the map container itself is handled by handleMapMode.
     */
    private fun setMapItemsVisible(visible: Boolean) {
        viewBinding.tabLayout.isVisible = visible
    }

    private fun setRefreshing(boolean: Boolean) {
        viewBinding.refreshLayout.isRefreshing = boolean
    }

    /**
     * Hides the list when the schedule is empty, then hands the items to the shared adapter;
     * showResults uses the same adapter but leaves visibility unchanged.
     */
    private fun showSchedule(it: List<Any>) {
        viewBinding.listView.isVisible = it.isNotEmpty()
        resultsAdapter.setItems(it)
    }

    private fun setSearchText(value: String) {
        viewBinding.titleLabel.text = value
    }

    private fun showResults(it: List<Any>) {
        resultsAdapter.setItems(it)
    }

    private fun showStudios(studios: List<XpassStudioModel>) {
        viewMapHandler.setStudios(studios)
    }

    private fun setSearchThisAreaVisible(visible: Boolean) {
        viewBinding.retryButton.isVisible = visible
    }

    private fun handleLoadView(it: Void?) {
        CrashLog.logMessage("handleLoadView")
        showLoadedView()
    }

    private fun handleGeolocateError(error: String) {
        CrashLog.logMessage("handleGeolocateError: $error")
        // Wraps the raw error text in an alert model built by createError before showing the error
        // dialog.
        DialogNavigator.getInstance().show(this, R.id.actionErrorAlert, XpassErrorAlertModel.createError(error))
    }

    private fun handleTapBook(model: XpassClassModel) {
        CrashLog.logMessage("handleTapBook: Tapped ${model.title}")
        // The booking dialog receives the whole class model wrapped in
        // XpassBookingAlertParamsModel, unlike the detail dialog, which gets only the identifier.
        DialogNavigator.getInstance().show(
            this,
            R.id.actionBookingAlert,
            XpassBookingAlertParamsModel(model)
        )
    }

    /**
     * Only the access token from the deep-link params is forwarded to the deep-link destination.
     */
    override fun openDeepLink(response: XpassDeepLinkParams) {
        DialogNavigator.getInstance().show(this, R.id.actionDeepLink, response.accessToken)
    }

    private fun registerLocationListener(it: Void?) {
        // Passes the fragment and its location observer to DialogRouter.default; the Void argument
        // is ignored.
        DialogRouter.default.showLoginError(this, locationObserver)
    }

    private fun unregisterEventBus(it: Void?) {
        // Removes this fragment from DialogNavigator's registrations; the Void argument is
        // ignored.
        DialogNavigator.getInstance().unregister(this)
    }

    /**
     * Tab highlighting and the STUDIOS-only tab layout and header are handled in selectTab.
     */
    private fun handleNavigation(it: SearchSection) {
        selectTab(it)
    }
}
