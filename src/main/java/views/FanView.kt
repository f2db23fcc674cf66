package views

import android.content.Context
import android.widget.ImageView

import com.cyvator.R

/**
 * The fan feature cell of a room's spot map: the fan icon, centred like the map's other feature
 * icons.
 */
class FanView(context: Context) : ImageView(context) {

    init {
        scaleType = ScaleType.CENTER_INSIDE
        setImageResource(R.drawable.fan_icon)
    }
}
