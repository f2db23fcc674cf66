package markers

import android.content.Context
import com.cyvator.R
import com.cyvator.xpass.models.common.XpassStudioModel
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

/** A studio's marker on the pass's map: where it stands and the studio that it shows. */
data class MapMarkerItem(val position: LatLng, val studio: XpassStudioModel) {

    /** The marker at the studio, titled with its name and its distance underneath. */
    fun toMarkerOptions(context: Context): MarkerOptions = MarkerOptions().position(position).title(studio.name)
        .snippet(context.getString(R.string.studio_miles, studio.distanceMiles))
}
