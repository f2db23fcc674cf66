/*
 * Serves the class-booking screens. It fetches schedules, instructors and service schedules from
 * the brand API as RxJava Singles, reshapes them through small mapper objects, and answers
 * brand-specific questions from the AppConfig brand. It also keeps favorites in step between the
 * server and a local RecordDao. Each favorite change goes to the server first, and the local
 * record is saved or deleted only after that call completes, so a failed call leaves local state
 * unchanged.
 */
package app.booking3

import app.data.storage.RecordDao
import app.extensions3.Zip2Function
import app.main.CommunicationBus
import app.main.UiEvent
import app.mapping.Favorite
import com.cyvator.api.BrandApi
import com.cyvator.api.entities.response.InstructorDetail
import com.cyvator.api.entities.response.InstructorsItem
import com.cyvator.api.entities.response.ScheduleEntry
import com.cyvator.api.entities.response.ServiceScheduleResponse
import fitness.model.AppConfig
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import org.joda.time.LocalDate
import studios.Brand
import studios.Brand.CYCLE_BAR
import studios.Brand.CYCLE_BAR_AU
import studios.Brand.ROW_HOUSE
import studios.Brand.STRETCHLAB
import studios.Brand.STRETCHLAB_AU
import studios.isStretchlabNamed

class ClassCatalogRepository(
    private val api: BrandApi,
    private val buildInfo: AppConfig,
    private val favoritesDao: RecordDao,
    private val communicationBus: CommunicationBus,
    private val studiosService: StudioRepository
) {
    fun getBrand(): Brand = buildInfo.brand

    /** The last class's share hint: for the brands whose classes record stats (StatsProvider's). */
    val isStatsHintEnabled: Boolean
        get() = buildInfo.brand in listOf(CYCLE_BAR, CYCLE_BAR_AU, Brand.ROW_HOUSE, Brand.STRIDE, Brand.AKT)

    fun isNotCycleBar(): Boolean = buildInfo.brand != CYCLE_BAR && buildInfo.brand != CYCLE_BAR_AU

    /**
     * The range runs from startDate to startDate plus days, so with the defaults it covers today
     * through seven days later; each returned entry carries the response's first location.
     */
    fun getClassSchedule(locationId: String, startDate: LocalDate = org.joda.time.LocalDate(), days: Int = 7): Single<List<ScheduleEntry>> {
        return api.getClassSchedule(locationId = locationId, startDate = startDate, endDate = startDate.plusDays(days))
            .map(ClassScheduleMapper::invoke)
    }

    /**
     * Loads the location's service types, then for each one zips its schedule request with a
     * studio details fetch and stamps that studio onto the schedule. flatMapSingle emits each
     * result as it finishes, so list order follows completion rather than service type order. Any
     * failing request fails the whole Single. filter is sent as the instructorId.
     */
    fun getServiceSchedules(locationId: String, date: LocalDate, filter: String? = null): Single<List<ServiceScheduleResponse>> {
        return api.getServiceTypes(locationId)
            .map(ServiceTypesMapper::invoke)
            .flattenAsObservable(ServiceTypeListFlattener::toIterable).flatMapSingle { serviceType ->
                Single.zip(
                    api.getServiceSchedule(
                        locationId,
                        serviceTypeId = serviceType.id,
                        startDate = date,
                        instructorId = filter
                    ),
                    studiosService.fetchStudioDetails(locationId),
                    Zip2Function()
                ).map(ServiceScheduleMerger::mergeWithStudio)
            }.toList()
    }

    /**
     * On CycleBar brands, only instructors whose showBio is exactly true are kept, so false and
     * null are dropped; on every other brand the whole list passes.
     */
    fun getInstructors(locationId: String): Single<List<InstructorsItem>> {
        return api.getInstructors(locationId)
            .map { it.instructors.filter { it.showBio == true || isNotCycleBar() } }
    }

    fun getInstructorDetail(id: String): Single<InstructorDetail> {
        return api.getInstructor(id).map(InstructorDetailMapper::invoke)
    }

    fun isStretchLab(): Boolean = buildInfo.brand == STRETCHLAB || buildInfo.brand == STRETCHLAB_AU
    fun isEligible(): Boolean = buildInfo.brand.isStretchlabNamed()
    fun isRowHouse(): Boolean = buildInfo.brand == ROW_HOUSE

    /**
     * StretchLab brands get 0 when upper is true and 2 otherwise; every other brand gets 0.
     */
    fun getStretchLabLevelFor(upper: Boolean): Int = when (buildInfo.brand) {
        STRETCHLAB,
        STRETCHLAB_AU -> if (upper) 0 else 2
        else -> 0
    }

    fun getStretchLabLevel(): Int = when (buildInfo.brand) {
        STRETCHLAB,
        STRETCHLAB_AU -> 2
        else -> 0
    }

    // for StretchLab brands, append the session length in minutes to the session title
    fun formatSessionName(sessionName: String, minutes: Int?): String = when (buildInfo.brand) {
        STRETCHLAB,
        STRETCHLAB_AU -> if (minutes != null && minutes > 0) {
            // For example, "Deep Stretch" with 50 gives "Deep Stretch 50 minutes"; a null, zero or
            // negative minutes leaves the name unchanged.
            String.format("%s %d minutes", sessionName, minutes)
        } else sessionName

        else -> sessionName
    }

    /**
     * If remove is true, the favorite is deleted by classTypeId; otherwise it is added, with
     * classCategoryName stored as its display name.
     */
    fun toggleClassFavorite(classTypeId: String, classCategoryName: String, remove: Boolean): Completable {
        return when (remove) {
            true -> removeClassFavorite(classTypeId)
            else -> addClassFavorite(classTypeId, classCategoryName)
        }
    }

    fun toggleInstructorFavorite(instructorId: String, instructorName: String, remove: Boolean): Completable {
        return when (remove) {
            true -> removeInstructorFavorite(instructorId)
            else -> addInstructorFavorite(instructorId, instructorName)
        }
    }

    /**
     * Any found record maps to true, and an empty lookup falls back to false, so the Single emits
     * a value unless the lookup itself errors.
     */
    fun isFavorite(id: String): Single<Boolean> {
        return favoritesDao.findById(id).map(AlwaysTrueMapper::invoke).defaultIfEmpty(false)
    }

    /*
    Get the ids of all favorite class and instructor favorites.
     */
    fun getFavoriteIds(): Single<List<String>> {
        return favoritesDao.findAllIds()
    }


    /**
     * The local deletion and the bus event run in doOnComplete, so they happen only after the
     * server call succeeds; the three sibling methods follow the same pattern.
     */
    private fun removeClassFavorite(classCategoryId: String): Completable {
        return api.removeClassCategoryFromFavorites(classCategoryId)
            .doOnComplete {
                favoritesDao.deleteById(classCategoryId)
                communicationBus.postResult(UiEvent.Logout)
            }
    }

    private fun addClassFavorite(classCategoryId: String, classCategoryName: String): Completable {
        return api.addClassCategoryToFavorites(classCategoryId)
            .doOnComplete {
                // The stored type tag separates class-category favorites from instructor favorites
                // in the shared store.
                favoritesDao.save(Favorite(classCategoryId, classCategoryName, "CLASS_CATEGORY"))
                communicationBus.postResult(UiEvent.Logout)
            }
    }

    private fun removeInstructorFavorite(instructorId: kotlin.String): Completable {
        return api.removeInstructorFromFavorites(instructorId)
            .doOnComplete {
                favoritesDao.deleteById(instructorId)
                communicationBus.postResult(UiEvent.Logout)
            }
    }

    private fun addInstructorFavorite(instructorId: kotlin.String, instructorName: kotlin.String): Completable {
        return api.addInstructorToFavorites(instructorId)
            .doOnComplete {
                favoritesDao.save(Favorite(instructorId, instructorName, "INSTRUCTOR"))
                communicationBus.postResult(UiEvent.Logout)
            }
    }
}
