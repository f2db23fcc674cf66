/*
 * Builds NavDirections for navigation targets reached from the schedule. Companion factories
 * return one of three kinds: private data classes that pack typed arguments into a Bundle under
 * fixed keys, ActionOnlyNavDirections carrying just an action id from ResourceIds, or directions
 * from BookingNavigationDirections. Each read of arguments builds a fresh Bundle. The data classes
 * compare by their constructor fields.
 */
package com.cyvator.schedule

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.cyvator.core.booking.wrappers.BookingRequestParams
import com.cyvator.core.classes.entities.ClassDetailDto
import java.io.Serializable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import navigation.BookingNavigationDirections
import app.res.ResourceIds
import org.joda.time.LocalDate

class ScheduleDestinations {
    companion object {
        /**
         * The defaults of a null date and a tab of -1 are stored in the bundle as they are, and
         * nothing here checks the tab range.
         */
        fun createInstructorDestination(
            instructorId: String,
            studioId: String,
            selectedDate: String? = null,
            selectedTab: Int = -1
        ): NavDirections = DisplayInstructor(instructorId, studioId, selectedDate, selectedTab)

        fun createClassesDestination(date: LocalDate?): NavDirections = DisplayClasses(date)

        fun createClassDetailsDestination(
            dto: ClassDetailDto?,
            scheduleId: String?,
            shouldOpenSpotSelection: Boolean
        ): NavDirections = DisplayClassDetails(dto, scheduleId, shouldOpenSpotSelection)

        /**
         * Action-only directions carry an empty argument bundle, so these factories differ only in
         * their action id.
         */
        fun createScheduleDestination(): NavDirections = ActionOnlyNavDirections(ResourceIds.scheduleDestination)

        fun createReferralSplashDestination(): NavDirections = ActionOnlyNavDirections(ResourceIds.actionReferralSplash)

        fun createBookingDestination(
            bookingRequestParams: BookingRequestParams,
            referringScreen: String
        ): NavDirections = BookingNavigationDirections.displayBookingConfirmation(bookingRequestParams, referringScreen)

        fun createWebViewDestination(webViewUrl: String): NavDirections = BookingNavigationDirections.displayWebView(webViewUrl)

        fun createAlternateScheduleDestination(): NavDirections = ActionOnlyNavDirections(ResourceIds.alternateScheduleDestination)
    }

    private data class DisplayClasses(val selectedDate: LocalDate? = null): NavDirections {
        override val arguments: Bundle get() {
            val bundle = Bundle()
            // The check is made on the LocalDate class, not on the value, so the same branch runs
            // every time. If neither interface matched, no selected_date key would be written.
            if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
                bundle.putParcelable("selected_date", selectedDate as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                // A null selectedDate, which is the default, is stored as a null entry under the
                // key.
                bundle.putSerializable("selected_date", selectedDate as Serializable?)
            }
            return bundle
        }
        private val destinationId = ResourceIds.displayClasses
        override val actionId: Int get() = destinationId
    }

    private data class DisplayClassDetails(
        val classDetails: ClassDetailDto?,
        val scheduleId: String?,
        val shouldOpenSpotSelection: Boolean,
    ): NavDirections {
        override val arguments: Bundle get() {
            val bundle = Bundle()
            // This uses the same class-based dispatch as DisplayClasses. Here, though, a type that
            // is neither Parcelable nor Serializable throws when arguments is read, instead of
            // leaving the key out.
            if (Parcelable::class.java.isAssignableFrom(ClassDetailDto::class.java)) {
                bundle.putParcelable("classDetails", classDetails as Parcelable?)
            } else {
                if (!Serializable::class.java.isAssignableFrom(ClassDetailDto::class.java)) {
                    throw UnsupportedOperationException(
                        ClassDetailDto::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                bundle.putSerializable("classDetails", classDetails as Serializable?)
            }
            // scheduleId may be stored as null. The boolean is always written, so a reader always
            // finds the shouldOpenSpotSelection key.
            bundle.putString("scheduleId", scheduleId)
            bundle.putBoolean("shouldOpenSpotSelection", shouldOpenSpotSelection)
            return bundle
        }
        private val destinationId = ResourceIds.displayClassDetails
        override val actionId: Int get() = destinationId
    }

    private data class DisplayInstructor(
        val instructorId: String,
        val studioId: String,
        val selectedDate: String?,
        val selectedTab: Int,
    ): NavDirections {
        /**
         * bundleOf picks each entry's type from its value, so selectedTab is stored as an Int and
         * a null selectedDate as a null entry.
         */
        override val arguments get() = bundleOf(
            "instructorId" to instructorId,
            "studioId" to studioId,
            "selectedDate" to selectedDate,
            "selectedTab" to selectedTab
        )
        /**
         * Each destination pairs its argument bundle with its action id.
         */
        private val destinationId = ResourceIds.displayInstructor
        override val actionId: Int get() = destinationId
    }
}
