/*
 * Keeps the pass app's session and catalogue state in a Preferences DataStore: access token, user,
 * purchase, studio list, last studio refresh date and two flags. Each suspend getter switches to
 * Dispatchers.IO and takes the first value of a small Flow class that maps dataStore.data through
 * one key, decoding JSON with Gson. Each setter hands an edit-block class to dataStore.edit. The
 * Flow properties keep emitting as the store changes, while the getters return a one-time
 * snapshot. A reader and its writer must use the same key from the companion for values to
 * round-trip.
 */
package app.cache

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.main.PermissionSource
import com.cyvator.xpass.models.common.XpassClassModel
import com.google.gson.Gson
import com.cyvator.xpass.models.common.XpassPurchaseModel
import com.cyvator.xpass.models.common.XpassStudioModel
import com.cyvator.xpass.models.common.XpassUserModel
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The secondary constructor uses this delegate, so every manager built from a Context shares this
 * one store.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "XpassDataStore")

/**
 * Any DataStore can be injected here; when context is null, isNotificationPermitted returns false.
 */
class XpassCacheManager(
    private val dataStore: DataStore<Preferences>,
    private val context: Context? = null,
) : PermissionSource {

    /** The cache in the app's own "XpassDataStore" file. */
    constructor(context: Context) : this(context.dataStore, context)

    // String keys hold Gson-encoded JSON; boolean keys hold raw values.
    companion object PreferenceKeys {
        // Each call builds a new key object, but Preferences keys compare by name, so repeated
        // calls address the same entry.
        private fun accessTokenKey() =
            stringPreferencesKey("accessToken")

        private fun purchaseKey() =
            stringPreferencesKey("xpass_purchase")

        private fun didShowIntroKey() =
            booleanPreferencesKey("did_show_intro_flashkey")

        private fun lastStudioRefreshDateKey() =
            stringPreferencesKey("xpass_last_refresh_date")

        private fun promoKey() =
            booleanPreferencesKey("promo_dismissed")

        private val studiosKey = stringPreferencesKey("Studios")
        private val currentUserKey = stringPreferencesKey("CurrentUser")
        private val locationPermittedKey = booleanPreferencesKey("LocationPermitted")

        // These return the exact key objects that StudiosFetchJob, StudiosFlow, StoreUserAction
        // and UserFlow read and write.
        fun getStudiosDataKey() = studiosKey

        fun getUserDataKey() = currentUserKey
    }

    fun getDataStore() = dataStore

    /** Whether the member is signed in to the pass (an access token stored), as its readers take it. */
    override suspend fun isLocationPermitted(): Boolean = isLoggedIn()

    override suspend fun setLocationPermitted(permitted: Boolean) {
        withContext(Dispatchers.IO) { dataStore.edit { it[locationPermittedKey] = permitted } }
    }

    // Asks the system each time rather than reading the cache.
    override suspend fun isNotificationPermitted(): Boolean =
        context?.let { NotificationManagerCompat.from(it).areNotificationsEnabled() } ?: false

    // Reads the stored token once; the result is true only for a non-empty decoded token.
    suspend fun isLoggedIn(): Boolean =
        withContext(Dispatchers.IO) { isLoggedInFlow.first() }

    suspend fun didShowIntro(): Boolean =
        withContext(Dispatchers.IO) { didShowIntroFlashFlow.first() ?: false }

    // The overload with an argument writes the flag; the no-argument one reads it and returns
    // false when nothing was stored.
    suspend fun didShowIntro(didShow: Boolean) {
        withContext(Dispatchers.IO) { saveShowIntro(didShow) }
    }

    suspend fun setAccessToken(accessToken: String?) {
        // A null token is stored as an empty token through orEmpty, so afterwards isLoggedIn
        // returns false and getAccessToken returns an empty string rather than null.
        withContext(Dispatchers.IO) { saveAccessToken(accessToken.orEmpty()) }
    }

    // Null only when the token key has never been written.
    suspend fun getAccessToken(): String? =
        withContext(Dispatchers.IO) { accessTokenFlow.first() }

    suspend fun setLastStudioRefreshDate(date: Date) {
        withContext(Dispatchers.IO) { saveLastRefreshDate(date) }
    }

    suspend fun getLastStudioRefreshDate(): Date? =
        withContext(Dispatchers.IO) { lastStudioRefreshDateFlow.first() }

    suspend fun setPurchase(purchase: XpassPurchaseModel?) {
        // Gson encodes a null purchase as the JSON literal null, which PurchaseFlow decodes back
        // to null, so passing null clears the purchase.
        withContext(Dispatchers.IO) { dataStore.edit(SavePurchase(purchase)) }
    }

    suspend fun getPurchase(): XpassPurchaseModel? =
        withContext(Dispatchers.IO) { purchaseFlow.first() }

    // Returns false when the flag has never been stored.
    suspend fun shouldShowPromo(): Boolean =
        withContext(Dispatchers.IO) { xpassPromoFlow.first() ?: false }

    suspend fun setShouldShowPromo(shouldShowPromo: Boolean) {
        withContext(Dispatchers.IO) { savePromoShown(shouldShowPromo) }
    }

    suspend fun setStudios(studios: List<XpassStudioModel>) {
        // StudiosFetchJob is passed as the withContext block itself; it edits through
        // getDataStore(), which is the same store.
        withContext(Dispatchers.IO, StudiosFetchJob(studios, this))
    }

    // Returns an empty list, not null, before any studios are stored.
    suspend fun getStudios(): List<XpassStudioModel> =
        withContext(Dispatchers.IO) { StudiosFlow(dataStore.data).first() }

    // Copies each class's status from the cached user's matching entry and attaches the user.
    suspend fun updatedStatusBookings(classes: List<XpassClassModel>): List<XpassClassModel> {
        // With no cached user, the input list is returned as it came.
        var classesToUpdate = classes
        getUser()?.let { user ->
            classesToUpdate = classes.map { item ->
                item.apply {
                    // Matches on identifier against user.waitlist and takes the first hit. For
                    // example, if a class with identifier 7 appears in the waitlist with status S,
                    // the item's status becomes S. Classes not in the waitlist keep their status.
                    // Because apply mutates the receiver, the caller's own objects are changed and
                    // the returned list holds the same instances.
                    val cluss = user.waitlist.firstOrNull { item.identifier == it.identifier }
                    cluss?.let(fun(it: XpassClassModel) { status = it.status })
                    updateFreeFlag(user)
                }
            }
        }
        return classesToUpdate
    }

    suspend fun setUser(user: XpassUserModel?) {
        withContext(Dispatchers.IO) { dataStore.edit(StoreUserAction(user)) }
    }

    suspend fun getUser(): XpassUserModel? =
        withContext(Dispatchers.IO) { UserFlow(dataStore.data).first() }

    // Each access builds a new flow over dataStore.data. It emits on every store change, even
    // changes to unrelated keys, so collectors can receive the same value repeatedly.
    val accessTokenFlow: Flow<String?>
        get() = AccessTokenFlow(dataStore.data)

    val lastStudioRefreshDateFlow: Flow<Date?>
        get() = LastStudioRefreshDateFlow(dataStore.data)

    val isLoggedInFlow: Flow<Boolean>
        get() = IsLoggedInFlow(dataStore.data)

    val purchaseFlow: Flow<XpassPurchaseModel?>
        get() = PurchaseFlow(dataStore.data)

    val didShowIntroFlashFlow: Flow<Boolean?>
        get() = DidShowIntroFlow(dataStore.data)

    val xpassPromoFlow: Flow<Boolean?>
        get() = PromoFlow(dataStore.data)

    // These save functions run on the caller's dispatcher; the matching set functions above add
    // the switch to Dispatchers.IO.
    suspend fun saveAccessToken(token: String) =
        dataStore.edit(SaveAccessToken(token))


    suspend fun saveLastRefreshDate(date: Date) =
        dataStore.edit(SaveLastRefreshDate(date))

    suspend fun savePurchase(purchase: XpassPurchaseModel) =
        dataStore.edit(SavePurchase(purchase))


    suspend fun saveShowIntro(value: Boolean) =
        dataStore.edit(SaveShowIntro(value))

    suspend fun savePromoShown(shown: Boolean) =
        dataStore.edit(SavePromoShown(shown))

    private class AccessTokenFlow(val source: Flow<Preferences>) :
        Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            source.collect {
                // The token is stored JSON-encoded, so it is decoded here too. A missing key
                // yields null, because Gson returns null for null input.
                collector.emit(Gson().fromJson(it[accessTokenKey()], String::class.java))
            }
        }

    }

    private class PurchaseFlow(val source: Flow<Preferences>) :
        Flow<XpassPurchaseModel?> {
        override suspend fun collect(collector: FlowCollector<XpassPurchaseModel?>) {
            source.collect {
                // A missing key or a stored JSON null both emit null.
                collector.emit(Gson().fromJson(it[purchaseKey()], XpassPurchaseModel::class.java))
            }
        }
    }

    private class DidShowIntroFlow(private val source: Flow<Preferences>) :
        Flow<Boolean?> {
        override suspend fun collect(collector: FlowCollector<Boolean?>) {
            source.collect {
                collector.emit(it[didShowIntroKey()])
            }
        }

    }

    private class PromoFlow(private val source: Flow<Preferences>) :
        Flow<Boolean?> {
        override suspend fun collect(collector: FlowCollector<Boolean?>) {
            source.collect {
                collector.emit(it[promoKey()])
            }
        }

    }

    private class IsLoggedInFlow(private val source: Flow<Preferences>) :
        Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect {
                val token = Gson().fromJson(it[accessTokenKey()], String::class.java)
                // A missing key gives a null token, which emits false, as does an empty token; any
                // other stored token emits true.
                collector.emit(!token.isNullOrEmpty())
            }
        }
    }

    private class LastStudioRefreshDateFlow(private val source: Flow<Preferences>) :
        Flow<Date?> {
        override suspend fun collect(collector: FlowCollector<Date?>) {
            source.collect {
                // Writing and reading both go through Gson's default Date handling, so a date
                // written by other code may not parse here.
                collector.emit(Gson().fromJson(it[lastStudioRefreshDateKey()], Date::class.java))
            }
        }
    }

    // Each edit block runs inside DataStore.edit, which applies its changes atomically in a single
    // transaction.
    private class SavePurchase(private val purchase: XpassPurchaseModel?) :
        suspend (MutablePreferences) -> Unit {
        override suspend fun invoke(preferences: MutablePreferences) {
            preferences[purchaseKey()] = Gson().toJson(purchase)
        }
    }

    // The token is wrapped as a JSON string, matching the decode in AccessTokenFlow and
    // IsLoggedInFlow.
    private class SaveAccessToken(val token: String) :
        suspend (MutablePreferences) -> Unit {
        override suspend fun invoke(preferences: MutablePreferences) {
            preferences[accessTokenKey()] = Gson().toJson(token)
        }
    }

    private class SaveLastRefreshDate(val date: Date) :
        suspend (MutablePreferences) -> Unit {
        override suspend fun invoke(preferences: MutablePreferences) {
            preferences[lastStudioRefreshDateKey()] = Gson().toJson(date)
        }
    }


    // Booleans are stored raw, so DidShowIntroFlow and PromoFlow read them without Gson.
    private class SaveShowIntro(val value: Boolean) : suspend (MutablePreferences) -> Unit {
        override suspend fun invoke(preferences: MutablePreferences) {
            preferences[didShowIntroKey()] = value
        }
    }

    private class SavePromoShown(val flag: Boolean) :
        suspend (MutablePreferences) -> Unit {
        override suspend fun invoke(preferences: MutablePreferences) {
            preferences[promoKey()] = flag
        }
    }

    /** Stores the studio list, Gson-encoded, under the studios key. */
    private class StudiosFetchJob(private val studios: List<XpassStudioModel>, private val manager: XpassCacheManager) :
        suspend (CoroutineScope) -> Unit {
        /**
         * The whole list is replaced in a single write; there is no merge with the stored list.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            manager.getDataStore().edit { it[getStudiosDataKey()] = Gson().toJson(studios) }
        }
    }

    /** The stored studio list; empty until one is stored. */
    private class StudiosFlow(private val source: Flow<Preferences>) : Flow<List<XpassStudioModel>> {
        override suspend fun collect(collector: FlowCollector<List<XpassStudioModel>>) {
            source.collect {
                // The TypeToken keeps the generic element type at runtime, so Gson builds
                // XpassStudioModel objects rather than generic maps.
                val type = object : TypeToken<List<XpassStudioModel>>() {}.type
                collector.emit(it[getStudiosDataKey()]?.let { json -> Gson().fromJson<List<XpassStudioModel>>(json, type) } ?: emptyList())
            }
        }
    }

    /** Stores the signed-in user, or null once signed out. */
    private class StoreUserAction(private val user: XpassUserModel?) : suspend (MutablePreferences) -> Unit {
        override suspend fun invoke(preferences: MutablePreferences) {
            // A null user is encoded as the JSON literal null, which UserFlow decodes back to
            // null.
            preferences[getUserDataKey()] = Gson().toJson(user)
        }
    }

    private class UserFlow(private val source: Flow<Preferences>) : Flow<XpassUserModel?> {
        override suspend fun collect(collector: FlowCollector<XpassUserModel?>) {
            // Emits null both when no user was ever stored and after a null user was stored.
            source.collect { collector.emit(Gson().fromJson(it[getUserDataKey()], XpassUserModel::class.java)) }
        }
    }

}
