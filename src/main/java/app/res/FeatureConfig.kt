/*
 * Answers isVisible and sizeFor lookups for resource ids from fixed tables that are built once,
 * when the object first loads.
 */
package app.res

import android.content.res.Resources

object FeatureConfig {

    private val hiddenIds = mutableSetOf<Int>().apply {
        add(ResourceIds.firstHiddenId)
        add(ResourceIds.secondHiddenId)
        add(ResourceIds.thirdHiddenId)
        add(ResourceIds.fourthHiddenId)
        add(ResourceIds.configurableId)
        add(ResourceIds.fifthHiddenId)
        add(ResourceIds.sixthHiddenId)
        add(ResourceIds.seventhHiddenId)
        // Read only at initialization, so later changes to this flag are not reflected in the set.
        if (BookingHours.isXpassDisabled) {
            add(ResourceIds.xpassDisabledId)
        } else {
            add(ResourceIds.xpassEnabledId)
        }
    }

    private val sizes = mapOf(
        ResourceIds.configurableId to 48
    )

    fun isVisible(resId: Int, resources: Resources): Boolean =
        when(resId) {
            // This id ignores the set and returns the inverse of a boolean resource.
            ResourceIds.configurableId -> !resources.getBoolean(BoolResIds.configurableIdFlag)
            else -> hiddenIds.contains(resId)
        }

    /**
     * configurableId maps to 48, and any other id falls back to 16.
     */
    fun sizeFor(resId: Int): Int =
        sizes[resId] ?: 16

}
