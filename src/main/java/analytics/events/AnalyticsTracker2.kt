package analytics.events

import app.booking3.ClassCatalogRepository
import com.urbanairship.UAirship
import studios.isStudioWithPromo

class AnalyticsTracker2(private val brandService: ClassCatalogRepository) {

    // Forwards the event name to Airship, only for brands that use it
    fun track(eventName: String?){
        // The brand is read on every call, so a brand change applies to the next event.
        if(brandService.getBrand().isStudioWithPromo()){
            // Only the name is forwarded; no parameters reach this call.
            UAirship.K().g().J(eventName)
        }
    }
}
