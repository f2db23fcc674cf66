/*
 * Fetches a studio's waiver and connects an email to the selected studio through the backend,
 * reporting each outcome through event LiveData fields. selectStudio stores the model that
 * doConnect later reads, and doTapPrimary does nothing until setPrimaryEnabled(true) has been
 * called. On a successful connect, the user is cached, the session is saved, and the profile and
 * updated studio go to connectionLiveData and studioLiveData. Connect failures go to
 * errorLiveData, and waiver fetch failures go to messageLiveData.
 */
package waiver2

import androidx.lifecycle.viewModelScope
import api.response.ContractResponse2
import api.response.LoginResponse
import app.booking3.AuthService
import app.cache.XpassBackendManager
import app.cache.XpassCacheManager
import app.model2.UserModel
import app.ui2.BaseViewModel
import com.cyvator.api.entities.Studio
import com.cyvator.api.entities.UserSession
import com.cyvator.xpass.models.common.XpassWelnoRioModel
import com.cyvator.xpass.models.common.XpassStudioModel
import com.cyvator.xpass.models.common.XpassUserModel
import kotlinx.coroutines.launch
import livedata.EventLiveData

class WaiverViewModel constructor(
    private val backendManager: XpassBackendManager,
    private val cacheManager: XpassCacheManager,
    private val authService: AuthService
) : BaseViewModel() {

    // STATUS LiveData
    val loadingLiveData: EventLiveData<Boolean> = EventLiveData()
    val primaryEnabledLiveData: EventLiveData<Boolean> = EventLiveData()

    // INPUT LiveData
    val retryEvent: EventLiveData<Void> = EventLiveData()

    // OUTPUT LiveData
    val studioLiveData: EventLiveData<Studio> = EventLiveData()
    val errorLiveData: EventLiveData<String> = EventLiveData()
    val connectionLiveData: EventLiveData<UserModel> = EventLiveData()
    val emailLiveData: EventLiveData<String?> = EventLiveData()
    val messageLiveData: EventLiveData<String> = EventLiveData()

    // MARK: Private

    private var primaryEnabled: Boolean = false
    /**
     * selectStudio replaces this; until then, doTapPrimary and doConnect read this
     * default-constructed model.
     */
    private var studioModel: XpassWelnoRioModel = XpassWelnoRioModel()

    private fun doConnect(email: String) {
        // Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            loadingLiveData.k(true)
            val response = backendManager.connect(
                studioModel.identifier,
                email,
                studioModel.studio.identifier
            )
            // loadingLiveData.k is called with false as soon as the response arrives, on both the
            // success and the failure path.
            loadingLiveData.k(false)

            if (response.isSuccessful) {
                // Copy the user's location and the matching studio's waiver settings onto the selected studio
                val connectResponse: LoginResponse = LoginResponse.parse(response.body)
                val user: XpassUserModel = connectResponse.user
                val studios: List<XpassStudioModel> = connectResponse.studios
                // Picks the response studio whose identifier matches the selected one; with
                // studios a and b in the response and c selected, none matches, so covidWaiver
                // falls back to an empty string and covidWaiverEnabled to false.
                val studio: XpassStudioModel? = studios.firstOrNull { studioModel.studio.identifier == it.identifier }
                val welnoRioModel: XpassStudioModel = studioModel.studio
                welnoRioModel.latitude = user.lat
                welnoRioModel.longitude = user.long
                welnoRioModel.zip = user.zipCode
                welnoRioModel.covidWaiver = studio?.covidWaiver ?: ""
                welnoRioModel.covidWaiverEnabled = studio?.covidWaiverEnabled ?: false
                val updatedStudio: Studio = welnoRioModel.toStudio()
                val profile: UserModel = user.toProfile(updatedStudio)
                val session: UserSession = user.toUserSession(updatedStudio)
                cacheManager.setUser(user)
                authService.saveCurrentXpassUserSession(session, updatedStudio)
                connectionLiveData.k(profile)
                studioLiveData.k(updatedStudio)
            } else {
                // A failed connect sends the backend's error message to errorLiveData, whereas
                // loadWaiver sends its failures to messageLiveData.
                errorLiveData.k(response.errorMessage)
            }
        }
    }

    private fun loadWaiver(studioId: String) {
        viewModelScope.launch {
            loadingLiveData.k(true)
            val response = backendManager.fetchWaiver(studioId)
            loadingLiveData.k(false)

            if (response.isSuccessful) {
                val contract: ContractResponse2 = ContractResponse2.fromJson(
                    response.body
                )
                // emailLiveData receives the contract body, or null when the response carries no
                // contract.
                emailLiveData.k(contract.contract?.body)
            } else {
                messageLiveData.k(response.errorMessage)
            }
        }
    }

    // MARK: API

    fun retry() {
        retryEvent.call()
    }

    /**
     * The waiver fetch takes the studio identifier from the argument, so it does not depend on
     * studioModel being assigned first.
     */
    fun selectStudio(xpassWelnoRioModel: XpassWelnoRioModel) {
        loadWaiver(xpassWelnoRioModel.studio.identifier)
        studioModel = xpassWelnoRioModel
    }

    fun setPrimaryEnabled(enabled: Boolean) {
        primaryEnabled = enabled
        primaryEnabledLiveData.k(enabled)
    }

    fun doTapPrimary() {
        // Taps are ignored unless the most recent setPrimaryEnabled call passed true.
        if (primaryEnabled) {
            viewModelScope.launch {
                // The selected model's email takes priority; when it is empty, the cached user's
                // email is used instead.
                if (studioModel.email.isNotEmpty()) {
                    doConnect(studioModel.email)
                } else {
                    // Fall back to the cached user's email
                    val userModel = cacheManager.getUser()

                    if (userModel != null) {
                        doConnect(userModel.email)
                    } else {
                        // Neither source has an email, so no connect request is made.
                        errorLiveData.k("Could not retrieve email.")
                    }
                }
            }
        }
    }
}
