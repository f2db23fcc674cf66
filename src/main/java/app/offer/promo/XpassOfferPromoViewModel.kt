/*
 * Drives a promo offer screen that turns a plan's text into a promo model and redeems a promo
 * through a backend presale. Each outcome goes to its own EventLiveData field for the screen to
 * observe. Resume and redeem both check the cached location permission inside viewModelScope
 * coroutines. A successful presale is parsed, given the cached user's card when one exists, and
 * stored in the cache.
 */
package app.offer.promo

import androidx.lifecycle.viewModelScope
import constants.AnalyticsEvent
import app.ui2.BaseViewModel
import app.cache.SessionManager
import app.cache.XpassBackendManager
import app.cache.XpassCacheManager
import livedata.EventLiveData
import com.cyvator.xpass.models.common.XpassPlansListModel
import com.cyvator.xpass.models.common.XpassPurchaseModel
import kotlinx.coroutines.launch
import studios.Brand
import java.util.Locale

class XpassOfferPromoViewModel(private val analyticsManager: SessionManager, private val cacheManager: XpassCacheManager, private val backendManager: XpassBackendManager, private val brand: Brand) : BaseViewModel() {
    val promoModel = EventLiveData<XpassOfferPromoModel>()
    val loggedOut = EventLiveData<Boolean>()
    val refreshEvent = EventLiveData<Void>()
    val noPackageEvent = EventLiveData<Void>()
    val purchaseModel = EventLiveData<XpassPurchaseModel>()
    val errorMessage = EventLiveData<String>()
    val brandKey = EventLiveData<String>()

    /**
     * Keeps only id, title, name, description and footer from the plan.
     */
    fun postPromoModel(promoPackage: XpassPlansListModel) {
        this.promoModel.k(
                XpassOfferPromoModel(
                        promoPackage.id,
                        promoPackage.title,
                        promoPackage.name,
                        promoPackage.description,
                        promoPackage.footer
                )
        )
    }

    fun doResume() {
        viewModelScope.launch {
            // loggedOut gets true exactly when location is not permitted.
            loggedOut.k(!cacheManager.isLocationPermitted())
        }
    }

    fun refresh() {
        refreshEvent.call()
    }

    fun updateBrandKey() {
        brandKey.k(brand.key.lowercase(Locale.ROOT))
    }

    /**
     * The tap is tracked before the permission check, so it is counted even when no presale is
     * fetched.
     */
    fun doTapRedeem(promoId: String) {
        analyticsManager.track(AnalyticsEvent.PACKAGES_TAP_BUY)
        viewModelScope.launch {
            if (cacheManager.isLocationPermitted()) handlePromo(promoId) else updateBrandKey()
        }
    }

    private suspend fun handlePromo(promoId: String) {
        val response = backendManager.fetchPresale(promoId)
        // A failed response passes its errorMessage on and skips parsing and caching.
        if (!response.isSuccessful) {
            errorMessage.k(response.errorMessage)
            return
        }
        try {
            val purchaseModel = XpassPurchaseModel.fromJson(response.body)
            // Without a card on the cached user the purchase is not posted
            val card = cacheManager.getUser()?.card
            card?.let {
                purchaseModel.cardModel = it
                cacheManager.setShouldShowPromo(false)
                this.purchaseModel.k(purchaseModel)
            } ?: noPackageEvent.call()
            // Runs after both card branches, so the purchase is cached even when noPackageEvent
            // fires.
            cacheManager.setPurchase(purchaseModel)
        } catch (e: Exception) {
            errorMessage.k("Couldn't parse response!")
        }
    }
}
