package map

import app.model3.Brand
import com.cyvator.xpass.models.common.XpassStudioModel
import com.google.android.gms.maps.model.VisibleRegion

/**
 * What the search screen's map shows: the studios of the brands that are shown, and where the
 * member moves the map to, handed on to the listener.
 */
class ViewMapHandler(private val listener: MapRegionListener) {
    private var brands: List<Brand> = Brand.getVisibleBrands()
    private var studios: List<XpassStudioModel> = emptyList()

    fun setBrands(brands: List<Brand>) {
        this.brands = brands
    }

    fun setStudios(studios: List<XpassStudioModel>) {
        this.studios = studios
    }

    fun getStudios(): List<XpassStudioModel> = studios.filter { it.brand.brandType in brands }

    // The map has no region until it is laid out; nothing is reported before then.
    fun onRegionChanged(region: VisibleRegion?) {
        region?.let(listener::onRegionChanged)
    }
}
