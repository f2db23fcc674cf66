/*
 * Loads the user's purchases and the plan catalogue from a backend, sorts the plans into lists and
 * reports each result, failure and loading state through EventLiveData fields the UI observes. A
 * purchase load reads the cached user, fetches purchases, stores them on that user and then calls
 * doLoadPlans, which merges those purchases into the catalogue. doLoadPlans fills its lists only
 * when user is already set, so doLoadUser or a purchase load has to come first. Cancel and buy
 * actions arrive through PlanActionHandler, and a successful cancel reloads purchases.
 */
package plans

import androidx.lifecycle.viewModelScope
import com.cyvator.xpass.models.common.XpassPlansListModel
import com.cyvator.xpass.models.common.XpassPurchaseModel
import com.cyvator.xpass.models.common.XpassUserModel
import app.cache.CrashLog
import app.cache.LocationManager
import app.cache.SessionManager
import app.cache.XpassBackendManager
import app.cache.XpassCacheManager
import constants.AnalyticsEvent
import api.response.XpassPlansResponseModel
import api.response.XpassPurchasesResponseModel
import app.model3.SelectionState
import kotlinx.coroutines.launch
import lk.PlanActionHandler
import app.ui2.BaseViewModel
import livedata.EventLiveData

class XpassPlansViewModel(
    private val analyticsManager: SessionManager,
    private val backendManager: XpassBackendManager,
    private val cacheManager: XpassCacheManager,
    private val locationManager: LocationManager
) : BaseViewModel(), PlanActionHandler {
    /**
     * Set in buyPlan from the plan of the parsed purchase.
     */
    var selectedPlan: XpassPlansListModel? = null

    /**
     * Only doLoadPlans reassigns the three lists, and only while user is non-null; otherwise they
     * keep their previous contents, which start empty.
     */
    var plans = mutableListOf<XpassPlansListModel>()
    var availablePlans = mutableListOf<XpassPlansListModel>()
    var purchasedPlans = mutableListOf<XpassPlansListModel>()

    /**
     * Read by doLoadPlans and buyPlan; while it is null, buyPlan raises noCardSignal instead of
     * buying.
     */
    var user: XpassUserModel? = null

    // Event-driven LiveData
    val plansLive = EventLiveData<List<XpassPlansListModel>>()
    val activePlansLive = EventLiveData<List<XpassPlansListModel>>()
    val availablePlansLive = EventLiveData<List<XpassPlansListModel>>()
    val titleLive = EventLiveData<String>()
    val userNameLive = EventLiveData<String>()
    val reloadSignal = EventLiveData<Void>()
    val purchaseResult = EventLiveData<XpassPurchaseModel>()
    val noCardSignal = EventLiveData<Void>()
    val errorMessage = EventLiveData<String>()
    val loading = EventLiveData<Boolean>()

    /**
     * Stops without any error event when there is no cached user or the fetch fails; a parse
     * failure is logged and skips the plan reload.
     */
    private fun doLoadPurchases() {
        viewModelScope.launch {
            val cachedUser = cacheManager.getUser() ?: return@launch
            loading.value = true
            val response = backendManager.fetchPurchases()
            loading.value = false
            if (!response.isSuccessful) return@launch
            try {
                val data = XpassPurchasesResponseModel.parse(response.body)
                cachedUser.purchases = data.purchases
                user = cachedUser
                cacheManager.setUser(cachedUser)
            } catch (e: Exception) {
                CrashLog.recordException(e)
                return@launch
            }
            try {
                doLoadPlans()
            } catch (e: Exception) {
                CrashLog.recordException(e)
            }
        }
    }

    fun doLoadPlans() {
        viewModelScope.launch {
            loading.value = true
            val response = backendManager.fetchPackages()
            loading.value = false
            if (response.isSuccessful) {
                val data = try {
                    XpassPlansResponseModel.parse(response.body)
                } catch (e: Exception) {
                    CrashLog.recordException(e)
                    return@launch
                }
                // Copied to a local so the mutable property can be smart-cast to non-null.
                val loadedUser = user
                if (loadedUser != null) {
                    // Without a selected plan, availablePlans keeps whatever the last load left in
                    // it.
                    if (data.selectedPlan != null) {
                        availablePlans = data.mergeActive(loadedUser.purchases).toMutableList()
                    }
                    plans = data.getUniqueInactivePlans().toMutableList()
                    purchasedPlans = data.merge(loadedUser.purchases).toMutableList()
                }
                plansLive.value = plans
                activePlansLive.value = purchasedPlans
                // For example, if the purchased plan with id "p1" is ACTIVE, the entry with id
                // "p1" is dropped from availablePlans so the active plan is not offered again.
                // With no ACTIVE plan, selectedPlanId is null and nothing is removed.
                val selectedPlanId = purchasedPlans.firstOrNull { it.selectionState == SelectionState.ACTIVE }?.id
                val filterPlan = availablePlans.firstOrNull { it.id == selectedPlanId }
                filterPlan?.let { availablePlans.remove(it) }
                // An empty list is not published, so observers keep the last non-empty value.
                if (availablePlans.isNotEmpty()) {
                    availablePlansLive.value = availablePlans
                }
                titleLive.value = locationManager.getLocation().city
            }
        }
    }

    /**
     * Sets user only from the cache; a cache miss leaves user and userNameLive unchanged.
     */
    fun doLoadUser() {
        viewModelScope.launch {
            val u = cacheManager.getUser()
            if (u != null) {
                user = u
                userNameLive.value = u.email
            }
        }
    }

    fun reloadPurchases() {
        doLoadPurchases()
    }

    fun notifyReload() {
        reloadSignal.call()
    }

    /**
     * This fires noCardSignal, so its observers are told the user has no card.
     */
    fun notifyNoCard() {
        noCardSignal.call()
    }

    // PlanActionHandler
    override fun cancelPlan(plan: XpassPlansListModel) {
        viewModelScope.launch {
            loading.value = true
            val response = backendManager.cancelPurchase(plan.planId)
            loading.value = false
            if (response.isSuccessful) {
                // Reloading purchases also reloads plans once the purchase parse succeeds.
                doLoadPurchases()
                backendManager.profile()
            } else if (response.errorMessage.isNotEmpty()) {
                errorMessage.value = response.errorMessage
            } else {
                errorMessage.value = "Something went wrong!"
            }
        }
    }

    override fun buyPlan(plan: XpassPlansListModel) {
        // A plan with an empty id returns before the buy-tap analytics event is tracked.
        if (plan.id.isEmpty()) return
        analyticsManager.track(AnalyticsEvent.PACKAGES_TAP_BUY)
        viewModelScope.launch {
            val loadedUser = user
            if (loadedUser == null) {
                noCardSignal.call()
                return@launch
            }
            val card = loadedUser.card
            // A missing card and a missing user both lead to the same noCardSignal.
            if (card == null) {
                noCardSignal.call()
                return@launch
            }
            loading.value = true
            val response = backendManager.fetchPresale(plan.id)
            loading.value = false
            if (!response.isSuccessful) {
                // Only a 400 response shows the backend's own message.
                if (response.code == 400) {
                    errorMessage.value = response.errorMessage
                } else {
                    errorMessage.value = "Could not load tax information"
                }
                return@launch
            }
            try {
                val newPurchase = XpassPurchaseModel.fromJson(response.body)
                selectedPlan = newPurchase.plan
                // The card is attached before caching, so the cached purchase and the published
                // one both carry it.
                newPurchase.cardModel = card
                cacheManager.setPurchase(newPurchase)
                purchaseResult.value = newPurchase
            }
            catch (e: Exception) {
                errorMessage.value = "Couldn't parse response!"
            }
        }
    }
}
