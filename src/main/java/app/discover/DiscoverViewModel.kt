/*
 * Holds the discover brand list and exposes it to the fragment through event LiveData. brandList
 * starts as placeholders and is replaced only by a successfully parsed discover response, so every
 * post carries either the placeholders or the last good list. Clicks from the brand adapter arrive
 * through onBrandClick and are posted as the selected brand.
 */
package app.discover

import androidx.lifecycle.viewModelScope
import api.response.DiscoverResponse
import app.cache.XpassBackendManager
import app.discover2.BrandListener
import com.cyvator.xpass.models.common.XpassDiscoverBrandModel
import kotlinx.coroutines.launch
import app.ui2.BaseViewModel
import livedata.EventLiveData

class DiscoverViewModel(
    private val backendManager: XpassBackendManager
) : BaseViewModel(), BrandListener {
    val refreshSignal = EventLiveData<Void>()
    val brands = EventLiveData<List<XpassDiscoverBrandModel>>()
    var selectedBrand = EventLiveData<XpassDiscoverBrandModel>()
        private set
    val savedBrands = EventLiveData<List<XpassDiscoverBrandModel>>()
    var brandList: List<XpassDiscoverBrandModel> = XpassDiscoverBrandModel.createPlaceholders()

    fun fetchDiscover() {
        viewModelScope.launch {
            val response = backendManager.discover()
            if (response.isSuccessful) {
                // A parse exception is caught, and brandList keeps its previous value.
                try {
                    val discoverResponse = DiscoverResponse.Parser.parse(response.body)
                    brandList = discoverResponse.brands
                } catch (ignored: Exception) {
                }
            }
            // Posted even when the request or parsing fails, keeping the current list.
            brands.post(brandList)
        }
    }

    fun loadCachedBrands() {
        // Fires the refresh signal that makes the fragment call fetchDiscover, then posts the list
        // held now.
        refreshSignal.call()
        savedBrands.post(brandList)
    }

    override fun onBrandClick(brand: XpassDiscoverBrandModel) {
        selectedBrand.post(brand)
    }
}
