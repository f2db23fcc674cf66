package app.cache

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.main.PermissionSource
import com.cyvator.xpass.models.common.XpassClassModel
import com.cyvator.xpass.models.common.XpassPurchaseModel
import com.cyvator.xpass.models.common.XpassStudioModel
import com.cyvator.xpass.models.common.XpassUserModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import java.util.Date

class XpassCacheManager(private val context: Context) : PermissionSource {

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "XpassDataStore")

    private val passDataStore get() = context.dataStore
    override suspend fun isLoggedIn() : Boolean =
        withContext(Dispatchers.IO) {
            app.cache.LoggedInFlow().first() ?: false
        }

    override suspend fun didShowIntro() : Boolean =
        withContext(Dispatchers.IO) {
            app.cache.ShowIntroFlow().first() ?: false
        }

    override suspend fun didShowIntro(didShow: Boolean) {
        withContext(Dispatchers.IO) {
            app.cache.SaveShowIntro(didShow)
        }
    }

    suspend fun accessToken(accessToken: String) {
        withContext(Dispatchers.IO) {
            app.cache.SaveAccessToken(accessToken)
        }
    }

    suspend fun accessToken() : String? {
        return withContext(Dispatchers.IO) {
            app.cache.AccessTokenFlow().first()
        }
    }

    suspend fun lastStudioRefreshDate(date: Date) {
        withContext(Dispatchers.IO) {
            app.cache.SaveLastRefreshDate(date)
        }
    }


    suspend fun lastStudioRefreshDate(): Date? {
        return withContext(Dispatchers.IO) {
            app.cache.LastRefreshFlow().first()
        }
    }

    suspend fun purchase(purchase: XpassPurchaseModel) {
        withContext(Dispatchers.IO) {
            app.cache.SavePurchase(purchase)
        }
    }

    suspend fun purchase(): XpassPurchaseModel? {
        return withContext(Dispatchers.IO) {
            app.cache.PurchaseFlow().first()
        }
    }

    suspend fun shouldShowPromo(): Boolean =
        withContext(Dispatchers.IO) {
            app.cache.PromoFlow().first() ?: false
        }

    suspend fun shouldShowPromo(shouldShowPromo: Boolean) {
        withContext(Dispatchers.IO) {
            app.cache.SavePromoShown(shouldShowPromo)
        }
    }

    suspend fun studios(studios: List<XpassStudioModel>) {
        withContext(Dispatchers.IO,StudiosFetchJob(studios, this))
    }

    suspend fun studios(): List<XpassStudioModel>? {
        return withContext(Dispatchers.IO) {
            app.cache.StudiosFlow().first()
        }
    }

    // Copies each class's status from the cached user's matching entry and attaches the user.
    suspend fun updatedStatusBookings(classes: List<XpassClassModel>): List<XpassClassModel> {
        var classesToUpdate = classes
        user()?.let { user ->
            classesToUpdate = classes.map { item ->
                item.apply {
                    val cluss = user.waitlist.firstOrNull { item.identifier == it.identifier }
                    cluss?.let(fun(it: XpassClassModel) { status = it.status })
                    updateFreeFlag(user)
                }
            }
        }
        return classesToUpdate
    }

    suspend fun user(user: XpassUserModel) {
        withContext(Dispatchers.IO) {
            app.cache.StoreUserAction(user)
        }
    }

    suspend fun user(): XpassUserModel? {
        return withContext(Dispatchers.IO) {
            app.cache.UserFlow().first()
        }
    }

    companion object {
        private val studiosKey = stringPreferencesKey("Studios")
        private val currentUserKey = stringPreferencesKey("CurrentUser")
        private val lastFetchStudiosDateKey = stringPreferencesKey("LastFetchStudiosDate")
        private val purchaseKey = stringPreferencesKey("Purchase")
        private val didShowPromoKey = booleanPreferencesKey("DidShowPromo")

        private val shouldShowPromoKey = booleanPreferencesKey("ShouldShowPromo")
        private val didLaunchFromNotificationKey = stringPreferencesKey("DidLaunchFromNotification")
        private val lastFetchFirebaseDateKey = stringPreferencesKey("LastFetchFirebaseDate")
        private val userIdKey = stringPreferencesKey("BackendUserId")
        private val accessTokenKey = stringPreferencesKey("BackendAccessToken")
    }
}
