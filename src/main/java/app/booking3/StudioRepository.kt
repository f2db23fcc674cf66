/*
 * Combines the studios API, the local favorites and studio-filter DAOs, the preference store and
 * the auth service to fetch studio data and keep favorites in sync. Remote calls return their Rx
 * types unchanged. Favoriting writes locally only after the API call completes, then posts an
 * event on the communication bus. The brand id from the app config scopes location lookups, and
 * methods returning Completable or Single run nothing until subscribed.
 */
package app.booking3

import app.data.PreferenceStore
import app.data.storage.ProfileDao
import app.data.storage.RecordDao
import app.main.CommunicationBus
import app.main.UiEvent
import app.mapping.Favorite
import app.mapping.StudioFilterEntity
import app.studio2.LoggedInLocation
import app.studio2.StudioFilterDto
import app.studio2.toStudioItem
import com.cyvator.api.StudiosApi
import com.cyvator.api.entities.Studio
import com.cyvator.api.entities.request.FavoriteSeatRequest
import com.cyvator.api.entities.response.ClassCategorySummary
import com.cyvator.api.entities.response.ContractResponse
import com.cyvator.api.entities.response.GetChallengesResponse
import com.cyvator.api.entities.response.LocationsResponse
import com.cyvator.core.entities.LatLng
import fitness.model.AppConfig
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class StudioRepository(
    private val studiosApi: StudiosApi,
    private val store: PreferenceStore,
    private val favoritesDao: RecordDao,
    private val studioFiltersDao: ProfileDao,
    private val authService: AuthService,
    private val buildInfo: AppConfig,
    private val communicationBus: CommunicationBus,
) {

    fun fetchLocationsForUser(userEmail: String): Single<LocationsResponse> =
        studiosApi.getUserStudios(buildInfo.brand.brandId, userEmail)

    /**
     * Maps any record found for the id to true, and an empty lookup falls back to false.
     */
    fun isFavoriteStudio(locationId: String): Single<Boolean> =
        favoritesDao.findById(locationId).map { true }.defaultIfEmpty(false)

    /**
     * The stored account id is the member's email, which fetchLocationsForUser expects.
     */
    fun containsStudio(studioId: String): Single<Boolean> =
        fetchLocationsForUser(authService.getStoredAccountId()).map { response ->
            response.locations.any { it.id == studioId }
        }

    /**
     * Only deletes the filters whose ids are given, inside fromCallable so the DAO call runs on
     * subscription.
     */
    fun replaceStudioFilters(studioIds: List<String>): Completable = Completable.fromCallable {
        studioFiltersDao.deleteByIds(studioIds)
    }

    /**
     * The DAO delete and the bus post run only after the API removal completes, so an API error
     * skips both and reaches the subscriber.
     */
    private fun unfavoriteStudio(locationId: String): Completable =
        studiosApi.removeStudioFromFavorites(locationId).doOnComplete {
            favoritesDao.deleteById(locationId)
            communicationBus.postResult(UiEvent.Logout)
        }

    fun storeStudio(studio: Studio) {
        store.setGuestStudio(studio)
    }

    /**
     * After the local save completes, the id is appended to the stored id list with no check for
     * an existing entry, so saving the same studio twice stores its id twice.
     */
    fun saveStudio(studio: StudioFilterDto): Completable =
        Completable.fromCallable { studioFiltersDao.save(studio.toStudioItem()) }
            .doOnComplete { authService.setFavoriteIds(authService.getStoredIdList() + listOf(studio.id)) }

    /**
     * An isUnfavorite value of true removes the favorite and false adds it; studioName is used
     * only when adding.
     */
    fun setStudioFavorite(locationId: String, studioName: String, isUnfavorite: Boolean): Completable = if (isUnfavorite)
        unfavoriteStudio(locationId)
    else
        favoriteStudio(locationId, studioName)

    fun favoriteSeat(studioId: String, roomId: String, seatId: String): Completable =
        studiosApi.favoriteSeat(studioId, roomId, FavoriteSeatRequest(seatId))

    /**
     * Once the API add completes, saves the favorite locally with type "STUDIO", the type
     * getFavoriteStudioSet filters on.
     */
    private fun favoriteStudio(locationId: String, studioName: String): Completable =
        studiosApi.addStudioToFavorites(locationId).doOnComplete {
            favoritesDao.save(Favorite(locationId, studioName, "STUDIO"))
            communicationBus.postResult(UiEvent.Logout)
        }

    fun getFavoriteStudioIds(): Single<List<String>> = favoritesDao.findAllIds()

    fun getFavoriteStudioSet(): Single<Set<String>> = favoritesDao.findIdsFor("STUDIO")
        .map { it.toSet() }

    fun fetchNearbyLocations(location: LatLng): Single<LocationsResponse> =
        studiosApi.getAllStudios(buildInfo.brand.brandId, location.lat, location.lng)

    fun fetchChallenges(locationId: String, showCompletedChallenges: Boolean = false): Single<GetChallengesResponse> =
        studiosApi.getChallenges(locationId, showCompletedChallenges)

    fun fetchClassCategories(studioId: String): Single<List<ClassCategorySummary>> =
        studiosApi.getClassCategoriesForStudio(studioId).map { it.classCategories }

    /**
     * Reads the stored location synchronously, and the result may be null.
     */
    fun observeStudios(): LoggedInLocation? = store.getLoggedInLocation()

    fun fetchStudioDetails(studioId: String): Single<Studio> =
        studiosApi.getStudioDetails(studioId).map { it.studio }

    fun getFilters(): Single<List<StudioFilterEntity>> = studioFiltersDao.getAll()

    fun fetchWaiver(locationId: String): Single<ContractResponse> = studiosApi.getStudioWaiver(locationId)
}
