package app.search

import com.cyvator.xpass.models.common.XpassServiceAvailabilityModel

/** Hears the member tap a service that a studio has open. */
interface ServiceAvailabilityListener {
    fun doTapServiceAvailability(model: XpassServiceAvailabilityModel)
}
