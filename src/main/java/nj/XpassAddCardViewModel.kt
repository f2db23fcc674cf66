/*
 * Backs an add-card form: it gathers completed card number, expiration, CVC and zip code through
 * FormListener callbacks, enables saving only while all four pass FormField validation, and sends
 * the card to the backend on save. loadView should run first. It moves the pending purchase from
 * the cache into purchaseModel, so a later save can attach the returned card to it. tapSave
 * reports through one-shot EventLiveData signals: savingFlag around the request, saveFailedSignal
 * on an unsuccessful response or a parse exception, purchaseMissingSignal when no purchase was
 * loaded, and savedPurchase on success.
 */
package nj

import androidx.lifecycle.viewModelScope
import com.cyvator.xpass.models.common.XpassCardModel
import com.cyvator.xpass.models.common.XpassPurchaseModel
import app.cache.XpassBackendManager
import app.cache.XpassCacheManager
import dl.FormField
import dl.FormListener
import api.response.CardsResponse
import kotlinx.coroutines.launch
import app.ui2.BaseViewModel
import livedata.EventLiveData

class XpassAddCardViewModel(
    private val backendManager: XpassBackendManager,
    private val cacheManager: XpassCacheManager
) : BaseViewModel(), FormListener {
    val purchaseLoaded = EventLiveData<Boolean>()
    val saveEnabled = EventLiveData<Boolean>()
    val email = EventLiveData<String>()
    val closeSignal = EventLiveData<Nothing>()
    val navigateSignal = EventLiveData<Nothing>()
    val savedPurchase = EventLiveData<XpassPurchaseModel>()
    val purchaseMissingSignal = EventLiveData<Nothing>()
    val saveFailedSignal = EventLiveData<Nothing>()
    val errorField = EventLiveData<FormField>()
    val cancelSignal = EventLiveData<Nothing>()
    val invalidField = EventLiveData<FormField>()
    val validField = EventLiveData<FormField>()
    val savingFlag = EventLiveData<Boolean>()

    /**
     * Set only by loadView. When it is null, a successful save ends in purchaseMissingSignal
     * instead of savedPurchase.
     */
    var purchaseModel: XpassPurchaseModel? = null

    private val expiredCardMessage: String =
            "It looks like your card is expired. Check your information and try again."

    /**
     * Each field holds the latest complete input for its form field. onInputChanged resets it to
     * empty while the input is incomplete, so a partial value is never kept.
     */
    private var cardNumber: String = ""
    private var expiration: String = ""
    private var cvc: String = ""
    private var zipCode: String = ""

    fun notifyCancel() {
        cancelSignal.call()
    }

    private fun loadEmail() {
        viewModelScope.launch {
            val user = cacheManager.getUser()
            if (user != null) {
                email.setValue(user.email)
            } else {
                email.setValue("")
            }
        }
    }

    fun loadView() {
        viewModelScope.launch {
            loadEmail()
            saveEnabled.setValue(false)
            val purchase = cacheManager.getPurchase()
            purchaseModel = purchase
            purchaseLoaded.setValue(purchase != null)
            // Clearing the cached purchase after reading it means this view model now holds the
            // only reference to it obtained here.
            cacheManager.setPurchase(null)
        }
    }

    private fun updateSaveEnabled() {
        val isEnabled = FormField.CARD_NUMBER.isValid(cardNumber) &&
                FormField.EXPIRATION.isValid(expiration) &&
                FormField.CVC.isValid(cvc) &&
                FormField.ZIPCODE.isValid(zipCode)
        saveEnabled.setValue(isEnabled)
    }

    fun notifyClose() {
        closeSignal.call()
    }

    fun notifyNavigate() {
        navigateSignal.call()
    }

    fun tapSave() {
        // buildCardModel returns null while expiration is empty, so nothing happens until a
        // complete expiration exists. The stricter expiration check that follows flags the field
        // without sending a request.
        val model = buildCardModel() ?: return
        if (!FormField.EXPIRATION.isValidExpiration(expiration)) {
            errorField.setValue(FormField.EXPIRATION)
            return
        }
        savingFlag.setValue(true)
        viewModelScope.launch {
            val response = backendManager.fetchCard(model.toMap())
            // The flag is cleared as soon as the response arrives, before any outcome branch, so
            // every path after the request leaves it false.
            savingFlag.setValue(false)
            val user = cacheManager.getUser() ?: return@launch
            if (!response.isSuccessful) {
                saveFailedSignal.call()
                return@launch
            }
            // Parsing runs inside try, so a parse exception is reported as saveFailedSignal, the
            // same as an unsuccessful response.
            try {
                val parsed = CardsResponse.parse(response.body)
                val card = parsed.findCard() ?: run {
                    return@launch
                }
                // The user's card is stored and cached before the purchase check, so the new card
                // is kept even when purchaseMissingSignal follows.
                user.card = card
                cacheManager.setUser(user)
                val purchase = purchaseModel ?: run {
                    purchaseMissingSignal.call()
                    return@launch
                }
                purchase.cardModel = card
                savedPurchase.setValue(purchase)
            } catch (e: Exception) {
                saveFailedSignal.call()
            }
        }
    }

    /**
     * The expiration is split at the first slash, so "04/27" gives month "04" and year "27". Input
     * without a slash gives the whole string as both month and year.
     */
    fun buildCardModel(): XpassCardModel? {
        if (this.expiration.isEmpty()) return null

        val month = this.expiration.substringBefore("/")
        val year = this.expiration.substringAfter("/")

        return XpassCardModel(
            number = this.cardNumber,
            zipCode = this.zipCode,
            cvc = this.cvc,
            expiryMonth = month,
            expiryYear = year
        )
    }

    fun notifyDismiss() {
        closeSignal.call()
    }
    
    /**
     * Only the four card fields store input, but every callback recomputes saveEnabled.
     */
    override fun onInputChanged(input: String, isComplete: Boolean, field: FormField) {
        when (field) {
            FormField.CARD_NUMBER -> cardNumber = if (isComplete) input else ""
            FormField.EXPIRATION -> expiration = if (isComplete) input else ""
            FormField.CVC -> cvc = if (isComplete) input else ""
            FormField.ZIPCODE -> zipCode = if (isComplete) input else ""
            else -> Unit
        }
        updateSaveEnabled()
    }
    
    /**
     * Expiration validity is decided by isValidExpiration on the input, not by the valid flag.
     * errorField still depends on valid and error, so it can fire alongside validField.
     */
    override fun onFieldValidated(input: String, valid: Boolean, error: String?, field: FormField) {
        if (field == FormField.EXPIRATION) {
            if (FormField.EXPIRATION.isValidExpiration(input)) {
                validField.setValue(field)
            } else {
                invalidField.setValue(field)
            }
        } else if (valid) {
            validField.setValue(field)
        } else {
            invalidField.setValue(field)
        }
        if (!valid && error != null) errorField.setValue(field)
    }
}
