package markers

import com.cyvator.xpass.models.common.XpassStudioModel
import com.google.android.gms.maps.model.LatLng

/** A studio's marker on the pass's map: where it stands and the studio that it shows. */
data class MapMarkerItem(val position: LatLng, val studio: XpassStudioModel)
