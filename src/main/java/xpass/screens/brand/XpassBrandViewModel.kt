package xpass.screens.brand

import androidx.lifecycle.viewModelScope
import api.response.BrandResponse
import app.cache.CrashLog
import app.cache.XpassBackendManager
import app.model3.Brand
import app.studio4.StudioListener
import app.ui2.BaseViewModel
import com.cyvator.xpass.models.common.XpassBrandModel
import com.cyvator.xpass.models.common.XpassStudioModel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import livedata.EventLiveData

/**
 * The xpass brand screen's state: the brand (from the brand endpoint) and its studios (the xpass
 * studios of that brand); a studio row's tap selects the studio, and a failed load or the back tap
 * is the error signal, on which the screen closes.
 */
class XpassBrandViewModel(private val backendManager: XpassBackendManager) : BaseViewModel(), StudioListener {

    val brandLiveData = EventLiveData<XpassBrandModel>()
    val studiosLiveData = EventLiveData<List<XpassStudioModel>>()
    val loadingLiveData = EventLiveData<Boolean>()
    val errorLiveData = EventLiveData<Void?>()
    val studioSelectedLiveData = EventLiveData<XpassStudioModel>()

    private var brand = Brand.XPO

    /** The brand whose studios are listed. */
    fun setSortType(brand: Brand) {
        this.brand = brand
    }

    fun loadView() {
        viewModelScope.launch {
            loadingLiveData.value = true
            val response = backendManager.fetchBrand(brand.slug)
            loadingLiveData.value = false
            try {
                if (response.isSuccessful) return@launch brandLiveData.setValue(BrandResponse.parse(response.body).brand)
            } catch (e: Exception) {
                CrashLog.log(e)
            }
            errorLiveData.call()
        }
    }

    fun loadStudios() {
        viewModelScope.launch {
            studiosLiveData.value = backendManager.studios().filter { it.brand.brandType == brand }
        }
    }

    fun signalError() = errorLiveData.call()

    /** The screen builds this model itself, so nothing clears it: its loads stop with the view. */
    fun signalErrorRetry() = viewModelScope.coroutineContext.cancelChildren()

    override fun onFavoriteClick(item: XpassStudioModel) {
        studioSelectedLiveData.value = item
    }
}
