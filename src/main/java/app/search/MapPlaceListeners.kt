package app.search

import com.cyvator.xpass.core.XpassLocationModel
import com.google.android.gms.maps.model.LatLng

/**
 * Once the place that the member picked is found: a failed lookup is reported, and the search
 * runs again around the place (or the default place that the lookup fell back to).
 */
internal class MapPlaceConfirmListener(private val viewModel: XpassSearchViewModel) : (LatLng, String?) -> Unit {
    override fun invoke(latLng: LatLng, error: String?) {
        error?.let(viewModel.searchText::k)
        viewModel.filterParams.location = XpassLocationModel.create().also { it.location = latLng }
        viewModel.refresh()
    }
}

/** Once the middle of the map is found as a place: a failed lookup is reported. */
internal class MapPlaceSelectListener(private val viewModel: XpassSearchViewModel) : (LatLng, String?) -> Unit {
    override fun invoke(latLng: LatLng, error: String?) {
        error?.let(viewModel.searchText::k)
    }
}
