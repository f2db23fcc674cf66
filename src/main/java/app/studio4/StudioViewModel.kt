/*
 * Backs a studio detail screen: loadView fetches a studio by identifier, parses it, and hands its
 * data, instructors, grouped opening hours and upcoming class titles to separate EventLiveData
 * fields. The parsed studio is kept in a private field that the favorite requests, the
 * favorite-status check and the publish methods all read, so loadView must succeed before they act
 * on real data. Favorite state lives in favoriteState. It is set from the favorites list or after
 * a favorite or unfavorite request succeeds, and toggleFavorite picks the request from it. Each
 * backend call is wrapped by loadingData being given true before it and false after it returns.
 */
package app.studio4

import androidx.lifecycle.viewModelScope
import api.response.FavoritesResponse
import api.response.XpassStudioResponseModel
import app.cache.CrashLog
import app.cache.DialogNavigator
import app.cache.XpassBackendManager
import app.instructor.InstructorClickListener
import app.ui2.BaseViewModel
import com.cyvator.xpass.models.common.XpassClassModel
import com.cyvator.xpass.models.common.XpassInstructorModel
import com.cyvator.xpass.models.common.XpassStudioHours
import com.cyvator.xpass.models.common.XpassStudioModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.EventLiveData
import strings.formatForDisplay

class StudioViewModel(private val backendManager: XpassBackendManager): BaseViewModel(),
    InstructorClickListener {

    private var studio:XpassStudioModel = XpassStudioModel()
    /**
     * Read once at construction, so signing in or out later does not change bookable for this view
     * model.
     */
    private val loggedIn = DialogNavigator.getInstance().getSession().isSignedIn()
    /**
     * Starts as UNFAVORITE, so toggleFavorite sends a favorite request until the favorites list
     * has been checked.
     */
    var favoriteState:FavoriteAction = FavoriteAction.UNFAVORITE
    var bookable:Boolean = false
    val studioData = EventLiveData<XpassStudioModel>()
    val instructorsData = EventLiveData<List<XpassInstructorModel>>()
    val hoursData = EventLiveData<List<XpassStudioHours>>()
    val classNamesData = EventLiveData<List<String>>()
    val loadingData = EventLiveData<Boolean>()
    val doneEvent = EventLiveData<Void>()
    val titleData = EventLiveData<String>()
    val subtitleData = EventLiveData<String>()
    val contactData = EventLiveData<String>()
    val selectedInstructorData = EventLiveData<XpassInstructorModel>()
    val studioUpdates = EventLiveData<XpassStudioModel>()
    val errorData = EventLiveData<String>()
    val messageData = EventLiveData<String>()
    val favoriteData = EventLiveData<Boolean>()

    /**
     * Must be assigned before loadView runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var identifier:String

    private fun loadFavoriteStatus() {
        viewModelScope.launch {
            loadingData.k(true)

            val response = backendManager.fetchFavoriteLocations()

            loadingData.k(false)

            if(response.isSuccessful) {
                val favorites = FavoritesResponse.Parser.parse(response.body)
                // Membership uses XpassStudioModel equality against the studio stored by loadView.
                // A failed response leaves favoriteState and favoriteData unchanged.
                favoriteState = if(studio in favorites.studios) FavoriteAction.FAVORITE else FavoriteAction.UNFAVORITE
                if(favoriteState == FavoriteAction.FAVORITE) favoriteData.k(true) else favoriteData.k(false)
            }
        }
    }

    /**
     * Merges entries with equal hours, joining their formatted days with " - ", in order of first
     * appearance. For example, Mon 9-5, Tue 9-5 and Sat 10-2 give two entries: Mon - Tue with 9-5,
     * and Sat with 10-2. Null input gives an empty list.
     */
    private fun groupHoursByDays(passedList:List<XpassStudioHours>?):List<XpassStudioHours> {
        val list:ArrayList<XpassStudioHours> = ArrayList()
        val groupedHours:Collection<List<XpassStudioHours>>? = passedList?.groupBy({ it.hours }, { it })?.values
        groupedHours?.forEach {
            val daysString:String = it.joinToString(" - ") { it.days.formatForDisplay() }
            // groupBy never yields an empty group, so it[0] always exists and carries the hours
            // shared by the whole group.
            list.add(XpassStudioHours(daysString, it[0].hours))
        }
        return list
    }

    fun callFavorite() {
        viewModelScope.launch {
            loadingData.k(true)

            val response = backendManager.favorite(studio.identifier)

            loadingData.k(false)

            // On failure the backend's errorMessage goes to errorData and favoriteState keeps its
            // previous value.
            if(response.isSuccessful) {
                favoriteState = FavoriteAction.FAVORITE
                favoriteData.k(true)
                messageData.k("Studio successfully favorited")
            }
            else errorData.k(response.errorMessage)
        }
    }

    fun callUnfavorite() {
        viewModelScope.launch {
            loadingData.k(true)
            val response = backendManager.unfavorite(studio.identifier)
            loadingData.k(false)

            if(response.isSuccessful) {
                favoriteState = FavoriteAction.UNFAVORITE
                favoriteData.k(false)
                messageData.k("Studio successfully unfavorited")
            }
            else errorData.k(response.errorMessage)
        }
    }

    fun loadView() {
        viewModelScope.launch{
            loadingData.k(true)

            // A failed response fires doneEvent on the main dispatcher. A parse exception is only
            // recorded in CrashLog, so anything emitted before the throw stays emitted and
            // doneEvent is not fired.
            val response = backendManager.fetchStudio(identifier)

            loadingData.k(false)

            if(response.isSuccessful) {
                try {
                    val studioResponse = XpassStudioResponseModel.fromJson(response.body)
                    // Bookable is true only when loggedIn is true and the studio has xpassOptedIn
                    // set. Favorite status is fetched only in that case.
                    bookable = if(!loggedIn || !studioResponse.studio.xpassOptedIn) false else true

                    //Map studio data
                    val currentStudio = studioResponse.studio
                    studioData.k(currentStudio)
                    instructorsData.k(currentStudio.instructors)
                    hoursData.k(groupHoursByDays(currentStudio.hours))

                    // Must happen before loadFavoriteStatus, which compares the favorites list
                    // against this field.
                    studio = currentStudio
                    if(bookable) loadFavoriteStatus()

                    //Map upcoming classes
                    val upcomingList:List<XpassClassModel> = studioResponse.upcoming
                    classNamesData.k(upcomingList.map { it.title })
                }
                catch(ex: Exception) {
                    CrashLog.recordException(ex)
                }
            }
            else {
                withContext(Dispatchers.Main) {
                    doneEvent.call()
                }
            }
        }
    }

    fun notifyDone() {
        doneEvent.call()
    }

    /**
     * Picks the request from favoriteState. The state itself changes only when that request
     * succeeds.
     */
    fun toggleFavorite() {
        if(favoriteState == FavoriteAction.FAVORITE) callUnfavorite() else callFavorite()
    }

    fun publishStudio() {
        studioUpdates.k(studio)
    }

    fun publishContact() {
        contactData.k(studio.mapsUri)
    }

    /**
     * titleData gets the email and publishSubtitle gets the phone, both taken from the last loaded
     * studio.
     */
    fun publishTitle() {
        titleData.k(studio.email)
    }

    fun publishSubtitle() {
        subtitleData.k(studio.phone)
    }

    override fun onInstructorClick(model: XpassInstructorModel) {
        selectedInstructorData.k(model)
    }

    fun signalDone() {
        doneEvent.call()
    }
}
