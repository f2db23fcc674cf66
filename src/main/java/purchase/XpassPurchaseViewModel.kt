package purchase

import androidx.lifecycle.viewModelScope
import api.response.CardsResponse
import app.cache.CrashLog
import app.cache.XpassBackendManager
import app.cache.XpassCacheManager
import app.core.utils.logErrorWithCause
import app.core.utils.logVerbose
import app.main.CommunicationBus
import app.main.UiEvent
import com.cyvator.xpass.models.common.XpassPurchaseModel
import com.cyvator.xpass.models.common.XpassUserModel
import input.InputIdentifier
import input.ViewMapHandler
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import app.ui2.BaseViewModel
import livedata.EventLiveData

/**
 * Holds one purchase in progress and reports each outcome to the screen through one-shot events,
 * with loading set true before each backend call and false after it returns.
 */
class XpassPurchaseViewModel(
	private val communicationBus: CommunicationBus,
	private val backendManager: XpassBackendManager,
	private val cacheManager: XpassCacheManager
) : BaseViewModel(), ViewMapHandler{
	/**
	 * Shared state for the whole flow: doLoadCard sets its card, doTapApplyPromo replaces it with
	 * the server's presale result, and doTapPrimary reads its planId and totText for the purchase
	 * call.
	 */
	var purchaseModel : XpassPurchaseModel? = null
	/**
	 * Holds the raw text from the last input change; doTapApplyPromo trims it before use.
	 */
	var promoCode = ""
		private set
	val purchaseSelected = EventLiveData<XpassPurchaseModel>()
	val cardDetails = EventLiveData<XpassUserModel>()
	val purchaseResult = EventLiveData<XpassPurchaseModel>()
	val errorMessage = EventLiveData<String>()
	val promoEmpty = EventLiveData<Void>()
	val loginRequired = EventLiveData<Void>()
	val termsUrl = EventLiveData<String>()
	val termsAccepted = EventLiveData<Boolean>()
	private val cancelEvent = EventLiveData<Void>()
	val reloadEvent = EventLiveData<Void>()
	val purchaseSuccess = EventLiveData<Void>()
	val paymentError = EventLiveData<Void>()
	val planError = EventLiveData<String>()
	val navigateHome = EventLiveData<Void>()
	val loading = EventLiveData<Boolean>()

	/**
	 * Posts Done on the bus only when a cached user exists; if there is none, no event fires.
	 */
	private fun doLoadUser(){
		viewModelScope.launch {
			val user = cacheManager.getUser()
			if (user != null) {
				cardDetails.value = user
				communicationBus.postResult(UiEvent.Done)
			}
		}
	}

	fun fireCloseEvent(){
		navigateHome.call()
	}

	/**
	 * If the response fails, no card is found, or purchaseModel is null, no event fires; parse
	 * exceptions only go to CrashLog.
	 */
	fun doLoadCard(){
		viewModelScope.launch {
			loading.value = true
			val response = backendManager.fetchCards()
			loading.value = false
			if(response.isSuccessful) {
				try {
					val value = CardsResponse.parse(response.body).findCard() ?: return@launch
					if(purchaseModel != null) {
						purchaseModel!!.cardModel = value
						purchaseSelected.value = purchaseModel!!
					}
				}catch(e: Exception){
					CrashLog.recordException(e)
				}
			}
		}
	}

	/**
	 * An empty card id counts as no card chosen, so cards are fetched first; the user is loaded
	 * even when purchaseModel is null.
	 */
	fun loadInitialData(){
		purchaseModel?.let {
			if(it.cardModel.id.isEmpty())
				doLoadCard()
			else {
				purchaseSelected.value = it
			}
		}
		doLoadUser()
	}

	fun requestLogin() {
		loginRequired.call()
	}

	fun doTapApplyPromo(){
		val theModel = purchaseModel ?: return
		val thePromo = promoCode.trim()
		// A blank or whitespace-only promo returns here without any event.
		if(thePromo.isEmpty() ) return

		viewModelScope.launch {
			loading.value = true
			val response = backendManager.presaleWithPromo(theModel.planId, thePromo)
			loading.value = false
			if(response.isSuccessful){
				try{
					// Later purchases use the planId and totText from this new model, not the old
					// one.
					purchaseModel = XpassPurchaseModel.fromJson(response.body)
					purchaseResult.value = purchaseModel
				}catch(e: Exception){
					errorMessage.value = "Couldn't parse response!"
				}
			}else {
				errorMessage.value = response.errorMessage
			}
		}
	}

	fun requestReload(){
		reloadEvent.call()
	}

	fun setTermsAccepted(acceptTermsIntent: Boolean) {
		// The acceptance is reported only once a card with a non-empty id is attached; until then
		// the call does nothing.
		val theModel = purchaseModel ?: return
		val theCard = theModel.cardModel
		if(theCard != null && theCard.id.isNotEmpty())
			termsAccepted.value = acceptTermsIntent
	}

	fun doTapPrimary(){
		viewModelScope.launch {
			val theCache = cacheManager.getUser() ?: return@launch

			//lets just check expiry to prevent api call if we can
			val theCard = theCache.card
			var isExpired = false
			if(theCard != null){
				try{
					val expYear = Integer.parseInt(theCard.expiryYear)
					val expMonth = Integer.parseInt(theCard.expiryMonth)
					val c = DateTime.now()
					// With the current month 5 and an expiry in the same year, month 4 counts as
					// expired while month 5 does not, so a card passes through its whole expiry
					// month.
					if( (c.year == expYear && c.monthOfYear > expMonth) || c.year > expYear)
						isExpired = true
				}catch(e: NumberFormatException) {
                    logErrorWithCause(LOGTAG, e, "")
					//a malformed expiry date fails the purchase as well
					paymentError.call()
					return@launch
				}
			}

			if(isExpired){
				//fail right away instead of making the purchase call
				logVerbose(LOGTAG, "Credit card expired, preventing purchase API call")
				paymentError.call()
				return@launch
			}

			// The expiry check runs before this, so a missing model only stops the flow after the
			// cached card has been checked.
			val theModel = purchaseModel ?: return@launch
			loading.value = true
			val response = backendManager.purchase(theModel.planId, theModel.totText, promoCode)
			loading.value = false
			// Done is posted whether the purchase succeeded or failed.
			communicationBus.postResult(UiEvent.Done)
			if(response.isSuccessful){
				purchaseSuccess.call()
				// Called after success is signalled; its result is not used here.
				backendManager.profile()
			}else{
				paymentError.call()
			}
		}
	}

	fun doTapTerms() {
		val theModel = purchaseModel ?: return
		if(theModel.plan.termsUrl.isNotEmpty())
			termsUrl.value = theModel.plan.termsUrl
		else
			planError.value = "Please choose a different plan to see Terms & Conditions"
	}

	/**
	 * Every input change overwrites promoCode whatever its identifier; an empty value also fires
	 * promoEmpty.
	 */
	override fun onUserInputChanged(userInput: String, focused: Boolean, identifier: InputIdentifier) {
		promoCode = userInput
		if(userInput.isEmpty())
			promoEmpty.call()
	}

	companion object{
		const val LOGTAG = "XpassPurchaseViewModel"
	}
}
