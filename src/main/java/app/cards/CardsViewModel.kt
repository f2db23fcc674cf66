/*
 * Loads the user's card. It reads the cached user, fetches cards from the backend, parses the
 * response and picks one card. It then stores that card in this view model and in the cached user.
 * Results, failures and loading state reach observers as one-shot events, and the emit methods
 * only fire events.
 */
package app.cards

import androidx.lifecycle.viewModelScope
import api.response.CardsResponse
import livedata.EventLiveData
import app.cache.CrashLog
import app.cache.XpassBackendManager
import app.cache.XpassCacheManager
import app.ui2.BaseViewModel
import com.cyvator.xpass.models.common.XpassCardModel
import com.cyvator.xpass.models.common.XpassUserModel
import kotlinx.coroutines.launch

class CardsViewModel(
  private val backendManager: XpassBackendManager,
  private val cacheManager: XpassCacheManager
) : BaseViewModel() {

  var detail: XpassUserModel? = null
  var card: XpassCardModel? = null

  val dateLiveData = EventLiveData<String>()
  val cardLiveData = EventLiveData<XpassCardModel>()
  val errorEvent = EventLiveData<Void>()
  val firstEvent = EventLiveData<Void>()
  val secondEvent = EventLiveData<Void>()
  val thirdEvent = EventLiveData<Void>()
  val loadingLiveData = EventLiveData<Boolean>()

  /**
   * Runs in viewModelScope. If no user is cached, it fires an empty cardLiveData event and never
   * calls the backend.
   */
  fun loadCards() {
    viewModelScope.launch {
      val licensee = cacheManager.getUser()
      if (licensee == null) {
        cardLiveData.call()
        return@launch
      }

      detail = licensee
      dateLiveData.setValue(licensee.email)
      // Loading is set to false right after the fetch returns, whether or not the call succeeded.
      loadingLiveData.setValue(true)
      val response = backendManager.fetchCards()
      loadingLiveData.setValue(false)

      if (!response.isSuccessful) {
        // A 404 is not treated as an error: observers get the last stored card, which is null if
        // no earlier load found one.
        if (response.code == 404) cardLiveData.setValue(card)
        else errorEvent.call()
        return@launch
      }

      try {
        val cardsResponse = CardsResponse.parse(response.body)
        val remoteCard = cardsResponse.findCard()
        if (remoteCard == null) {
          cardLiveData.call()
          return@launch
        }
        card = remoteCard
        cardLiveData.setValue(card)
        // Writing the card back into the cached user means later getUser calls return it.
        licensee.card = remoteCard
        cacheManager.setUser(licensee)
      } catch (exception: Exception) {
        // Parse or cache failures are only logged, and no error event is fired.
        CrashLog.recordException(exception)
      }
    }
  }

  fun emitFirst() {
    firstEvent.call()
  }

  fun emitSecond() {
    secondEvent.call()
  }

  fun emitThird() {
    thirdEvent.call()
  }

  fun emitSecondAgain() {
    secondEvent.call()
  }
}
