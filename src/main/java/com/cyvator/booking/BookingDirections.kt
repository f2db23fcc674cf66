/*
 * Builds the NavDirections values used for booking navigation, each pairing an action id from
 * ResourceIds with the arguments that destination reads back by key. The private data classes
 * rebuild their Bundle on every read of arguments. Because those classes and the outer constructor
 * are private, the ActionFactory companion is the only way to create them. Destinations without
 * arguments use ActionOnlyNavDirections, and the alert and web view directions are delegated to
 * BookingNavigationDirections.
 */
package com.cyvator.booking

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import navigation.BookingNavigationDirections
import app.res.ResourceIds
import com.cyvator.core.classes.entities.ClassDetailDto
import com.cyvator.core.entities.LatLng
import java.io.Serializable

/**
 * The outer class is never instantiated; callers use only its companion object.
 */
class BookingDirections private constructor() {
    private data class DisplayClassDetails(
        private val classDetails: ClassDetailDto?,
        private val scheduleId: String?,
        private val shouldOpenSpotSelection: Boolean
    ) : NavDirections {
        /**
         * The type check looks at the ClassDetailDto class, not at the value, so a null
         * classDetails still goes under the "classDetails" key through the nullable cast.
         */
        override val arguments: Bundle
            get() = Bundle().also { bundle ->
                if (Parcelable::class.java.isAssignableFrom(ClassDetailDto::class.java)) {
                    bundle.putParcelable("classDetails", classDetails as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ClassDetailDto::class.java)) {
                    bundle.putSerializable("classDetails", classDetails as Serializable?)
                } else {
                    // This is thrown when arguments is read, not when toClassDetails builds the
                    // direction, so a bad DTO type only fails at navigation time.
                    throw UnsupportedOperationException(
                        ClassDetailDto::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                bundle.putString("scheduleId", scheduleId)
                bundle.putBoolean("shouldOpenSpotSelection", shouldOpenSpotSelection)
            }
        override val actionId = ResourceIds.displayClassDetails
    }

    private data class DisplayInstructor(
        private val instructorId: String,
        private val studioId: String,
        private val selectedDate: String?,
        private val selectedTab: Int
    ): NavDirections {
        override val arguments: Bundle
            get() = Bundle().also { bundle ->
                bundle.putString("instructorId", instructorId)
                bundle.putString("studioId", studioId)
                bundle.putString("selectedDate", selectedDate)
                bundle.putInt("selectedTab", selectedTab)
            }
        override val actionId = ResourceIds.displayInstructor
    }

    /**
     * Unlike the other directions, this one has no else branch: if LatLng is neither Parcelable
     * nor Serializable, the bundle simply has no "data" entry. StudioFilterFragment reads the
     * "data" key back as navArgs.data.
     */
    private data class DisplayStudioFilter(private val data: LatLng? = null): NavDirections {
        override val actionId = ResourceIds.displayStudioFilter
        override val arguments: Bundle
            get() = Bundle().also { bundle ->
                if (Parcelable::class.java.isAssignableFrom(LatLng::class.java)) {
                    bundle.putParcelable("data", data as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
                    bundle.putSerializable("data", data as Serializable?)
                }
            }
    }

    /**
     * Because the directions are data classes, two directions built here with equal arguments
     * compare equal.
     */
    companion object ActionFactory {
        fun toClassDetails(
            dto: ClassDetailDto?, scheduleId: String?, shouldOpenSpotSelection: Boolean
        ): NavDirections = DisplayClassDetails(dto, scheduleId, shouldOpenSpotSelection)

        fun toInstructor(
            instructorId: String,
            studioId: String,
            selectedDate: String?,
            selectedTab: Int
        ): NavDirections = DisplayInstructor(instructorId, studioId, selectedDate, selectedTab)

        fun toStudioFilter(location: LatLng?): NavDirections = DisplayStudioFilter(location)

        fun toDefaultState(): NavDirections = ActionOnlyNavDirections(ResourceIds.defaultStateAction)

        fun toDefaultAction(): NavDirections = ActionOnlyNavDirections(ResourceIds.defaultAction)

        fun toEmptyState(): NavDirections = ActionOnlyNavDirections(ResourceIds.emptyStateAction)

        /**
         * intent defaults to 0 and is passed through unchanged along with title and message.
         */
        fun toAlert(
            title: String,
            message: String,
            intent: Int = 0
        ): NavDirections = BookingNavigationDirections.displayAlert(title, message, intent)

        fun toWebView(webViewUrl: String): NavDirections = BookingNavigationDirections.displayWebView(webViewUrl)
    }
}
