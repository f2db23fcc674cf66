package welnorio.viewmodel

import androidx.lifecycle.viewModelScope
import app.backend.XpoBackendManager
import app.booking3.AuthService
import app.cache.DialogNavigator
import app.cache.LocationManager
import app.cache.XpassBackendManager
import app.cache.XpassCacheManager
import app.extensions.toLocation
import app.model2.UserModel
import app.studios2.StudioClickListener
import app.ui2.BaseViewModel
import com.cyvator.R
import com.cyvator.api.entities.Studio
import com.cyvator.xpass.models.common.XpassStudioModel
import com.cyvator.xpass.models.common.XpassWelnoRioModel
import kotlinx.coroutines.launch
import livedata.EventLiveData
import screens.home.StudioComparator

/**
 * The xpass choose-studio screen's state. It is opened with the access token of an xpass sign-in:
 * the token becomes the xpass session (a token the backend refuses is an error), and the xpass
 * studios are listed nearest first, filtered by the search text. A tapped studio is handed on, with
 * the member, to be connected; once the member's session is at that studio, the screen goes home
 * with it.
 */
class WelnoRioViewModel(
    private val backendManager: XpassBackendManager,
    private val cacheManager: XpassCacheManager,
    private val xpoBackendManager: XpoBackendManager,
    private val authService: AuthService,
    private val locationManager: LocationManager
) : BaseViewModel(), StudioClickListener {

    val resetEvent = EventLiveData<Void>()
    val studioListLiveData = EventLiveData<List<Any?>>()
    val errorLiveData = EventLiveData<String>()
    val connectLiveData = EventLiveData<UserModel>()
    val studioLiveData = EventLiveData<Studio>()
    val connectStudioEvent = EventLiveData<XpassWelnoRioModel>()
    val navigateBackEvent = EventLiveData<Void>()
    val emptySearchEvent = EventLiveData<Void>()
    val loadingLiveData = EventLiveData<Boolean>()
    val messageIdLiveData = EventLiveData<Int>()

    private var studios = listOf<XpassStudioModel>()
    private var chosenStudio: XpassStudioModel? = null
    private var searchText = ""

    fun loadView(accessToken: String) {
        resetEvent.call()
        emptySearchEvent.call()
        messageIdLiveData.value = R.string.xpass_choose_studio_title
        viewModelScope.launch {
            loadingLiveData.value = true
            if (accessToken.isNotEmpty()) backendManager.updateAfterLogin(accessToken)
            val profile = backendManager.profile()
            if (!profile.isSuccessful) {
                loadingLiveData.value = false
                return@launch errorLiveData.setValue(profile.errorMessage)
            }
            // Signed in: the expired session ends, as the tab's own load ends it.
            DialogNavigator.getInstance().setEnabled(false)
            val from = locationManager.studioLatLng.toLocation()
            studios = backendManager.studios().onEach { it.locationFrom = from }.sortedWith(StudioComparator())
            loadingLiveData.value = false
            filterStudios(searchText)
        }
    }

    fun filterStudios(text: String) {
        searchText = text
        studioListLiveData.value = studios.filter {
            it.name.contains(text, ignoreCase = true) || it.city.contains(text, ignoreCase = true)
        }
    }

    override fun onStudioClick(studio: XpassStudioModel) {
        chosenStudio = studio
        viewModelScope.launch {
            val user = cacheManager.getUser()
            connectStudioEvent.value = XpassWelnoRioModel(user?.identifier?.toIntOrNull(), user?.email.orEmpty(), studio)
        }
    }

    fun triggerNavigateBack() = navigateBackEvent.call()

    /** Back on screen: once the chosen studio is the member's session's, home with it. */
    fun navigateBack() {
        val studio = chosenStudio ?: return
        if (authService.getSelectedStudio()?.id == studio.identifier) studioLiveData.value = studio.toStudio()
    }
}
