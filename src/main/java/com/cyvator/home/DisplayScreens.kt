/*
 * Builds Jetpack Navigation NavDirections for the home screens. Each companion factory method does
 * one of three things: it returns a private data class holding its arguments, it hands off to
 * BookingNavigationDirections or NavDestinations, or it wraps a bare ResourceIds action in
 * ActionOnlyNavDirections. Each private class pairs a fixed actionId from ResourceIds with an
 * arguments getter that builds a new Bundle on every read, so values are captured when the factory
 * runs and nothing is shared between reads. Object arguments are stored after a runtime check of
 * their declared class: Parcelable is tried first, then Serializable, and some classes throw when
 * neither matches while others just leave the key out.
 */
package com.cyvator.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvator.api.entities.PromoOffer
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.auth.RegistrationFormDto
import com.cyvator.core.booking.wrappers.BookingRequestParams
import com.cyvator.core.cache.UserProfileDto
import com.cyvator.core.classes.entities.ClassDetailDto
import com.cyvator.core.home.entities.Milestone
import com.cyvator.core.purchase.entities.PackagesScreenParams
import com.cyvator.core.rating.ClassReview
import com.cyvator.core.studio.StudioDto
import com.cyvator.logic.referral.MobileReferralDTO
import com.cyvator.xpass.models.common.XpassIntroModel
import java.io.Serializable
import app.res.NavDestinations
import navigation.BookingNavigationDirections
import app.res.ResourceIds
import org.joda.time.LocalDate

/**
 * Navigation directions for the home screens
 */
class DisplayScreens {

    /**
     * Factory methods that build the directions and their arguments
     */
    companion object DisplayFactory {

        /**
         * Delegates to NavDestinations, so the action id and any arguments are decided there
         * rather than in this file.
         */
        fun displayDefaultScreen(): NavDirections {
            return NavDestinations.toDefaultScreen()
        }

        /**
         * A null date is still handed on. Because DisplayClasses puts it through a nullable cast,
         * the selected_date key can hold a null value.
         */
        fun displayClasses(selectedDate: LocalDate? = null): NavDirections {
            return DisplayClasses(selectedDate)
        }

        fun displayInstructor(
            instructorId: String,
            studioId: String,
            selectedDate: String? = null,
            selectedTab: Int = -1
        ): NavDirections {
            // selectedTab defaults to -1 and selectedDate to null. Both are written into the
            // bundle as they are, so the receiver finds -1 under selectedTab rather than a missing
            // key.
            return DisplayInstructor(instructorId, studioId, selectedDate, selectedTab)
        }

        fun displayClassReview(
            classReview: ClassReview?
        ): NavDirections {
            // Built by BookingNavigationDirections rather than a local class, so the action id and
            // argument keys for the rating screen are set there.
            return BookingNavigationDirections.displayClassRating(classReview)
        }

        fun displayStudios(isStudioFilterFlow: Boolean = false): NavDirections {
            // With the default false, isStudioFilterFlow is still written explicitly, so the key
            // is always present in the bundle.
            return DisplayStudios(isStudioFilterFlow)
        }

        fun displayClassDetails(
            classDetails: ClassDetailDto?,
            scheduleId: String? = null,
            shouldOpenSpotSelection: Boolean = false,
        ): NavDirections {
            // classDetails may be null and is then stored as a null value. A ClassDetailDto type
            // implementing neither Parcelable nor Serializable throws only when arguments is read,
            // not when this factory runs.
            return DisplayClassDetails(classDetails, scheduleId, shouldOpenSpotSelection)
        }

        fun displayHealthCheckWaiver(
            studio: StudioDto,
            profile: UserProfileDto,
        ): NavDirections {
            // Named arguments keep studio and profile from being swapped. Both are non-null, and
            // an unsupported type for either surfaces on the first arguments read.
            return DisplayHealthCheckWaiver(
                studio = studio,
                profile = profile,
            )
        }

        //region XPASS


        fun displayPackages(
            packagesParams: PackagesScreenParams? = null,
            onAfterBookingAction: Int = 0
        ): NavDirections {
            // onAfterBookingAction is stored with putInt, so a caller passing 0 explicitly and one
            // relying on the default produce the same bundle.
            return DisplayPackages(packagesParams, onAfterBookingAction)
        }

        fun displayXpassIntroDialog(
            model: XpassIntroModel
        ): NavDirections {
            // model is non-null, so DisplayXpassIntroDialog casts it without a nullable type.
            return DisplayXpassIntroDialog(model)
        }

        fun displayChallengeCenter(studioId: String): NavDirections {
            // studioId is stored as a plain string under the studioId key.
            return DisplayChallengeCenterFragment(studioId)
        }

        //endregion

        fun viewMilestone(
            milestoneType: Milestone,
            date: Long,
            brand: String,
            isAutoTriggered: Boolean
        ): NavDirections {
            // date is passed through as a raw Long with no conversion, and brand and
            // isAutoTriggered likewise go into the bundle untouched.
            return ViewMilestone(milestoneType, date, brand, isAutoTriggered)
        }

        fun displayStudioSelection(
            navParams: NavigationParams? = null,
            registrationForm: RegistrationFormDto? = null,
            userEmail: String? = null,
            userPhone: String? = null,
            mobileReferrals: Array<MobileReferralDTO>? = null,
            referralModeEnabled: Boolean = false,
            guestMode: Boolean = false,
            isFendetraSelection: Boolean = false,
        ): NavDirections {
            // Arguments are forwarded by position. Reordering DisplayStudioSelection's constructor
            // without this call would still compile while swapping same-typed values such as
            // userEmail and userPhone, or any of the three Booleans.
            return DisplayStudioSelection(
                navParams, registrationForm, userEmail, userPhone,
                mobileReferrals, referralModeEnabled, guestMode, isFendetraSelection
            )
        }

        fun displayWebView(
            webViewUrl: String,
        ): NavDirections {
            // The URL string goes to BookingNavigationDirections unchanged; nothing here checks
            // it.
            return BookingNavigationDirections.displayWebView(webViewUrl)
        }


        fun openFirstScreen(): NavDirections {
            // ActionOnlyNavDirections carries only the action id and supplies an empty arguments
            // bundle, as do the three open methods that follow.
            return ActionOnlyNavDirections(
                ResourceIds.openFirstScreen
            )
        }


        fun openSecondScreen(): NavDirections {
            return ActionOnlyNavDirections(
                ResourceIds.openSecondScreen
            )
        }

        fun openThirdScreen(): NavDirections {
            return ActionOnlyNavDirections(
                ResourceIds.openThirdScreen
            )
        }

        fun openSeventhScreen(): NavDirections {
            return ActionOnlyNavDirections(
                ResourceIds.openSeventhScreen
            )
        }

        fun displayReferAFriend(referralOffer: PromoOffer?): NavDirections {
            // A null referralOffer is allowed and reaches the bundle as a null value under
            // referral_offer.
            return DisplayReferAFriend(referralOffer)
        }

        fun displayPurchaseScreen(
            packageId: String,
            packageTitle: String,
            packageSubtitle: String?
        ): NavDirections {
            // packageSubtitle may be null, while packageId and packageTitle are required.
            return DisplayPurchaseScreen(packageId, packageTitle, packageSubtitle)
        }

        fun displayBooking(bookingRequestParams: BookingRequestParams, referringScreen: String): NavDirections {
            // referringScreen is passed alongside the booking parameters so the confirmation
            // destination built there receives both.
            return BookingNavigationDirections.displayBookingConfirmation(bookingRequestParams, referringScreen)
        }

        /** The studio switch: for the given studio, or, with none, one the member must choose. */
        fun displayStudioSwitch(studioId: String?, isRequired: Boolean): NavDirections {
            // Both values go into the bundle as given, including a null studioId.
            return DisplayStudioSwitch(studioId, isRequired)
        }

        fun displayIndigoAppDownload(
            studio: StudioDto,
        ): NavDirections {
            // The studio reaches the bundle under the same studio key that the health check waiver
            // uses.
            return DisplayIndigoAppDownload(studio)
        }
    }

    /**
     * Puts milestoneType, date, brand and isAutoTriggered into the bundle. Unlike the classes with
     * no else branch, it throws if Milestone implements neither interface.
     */
    private data class ViewMilestone(
        private val milestoneType: Milestone,
        private val date: Long,
        private val brand: String,
        private val isAutoTriggered: Boolean,
    ) : NavDirections {
        /**
         * Set once per instance from ResourceIds, so every read returns the same id.
         */
        override val actionId: Int = ResourceIds.viewMilestone

        override val arguments: Bundle
            get() = Bundle().apply {
                // The check is made on Milestone's class, not on the value, so every instance
                // takes the same branch. Parcelable wins when a type implements both. Enums are
                // Serializable, which is why the error message accepts them.
                when {
                    Parcelable::class.java.isAssignableFrom(
                        Milestone::class.java
                    ) -> putParcelable("milestoneType", milestoneType as Parcelable)
                    Serializable::class.java.isAssignableFrom(
                        Milestone::class.java
                    ) -> putSerializable("milestoneType", milestoneType as Serializable)
                    else -> throw UnsupportedOperationException("${Milestone::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                // Primitive and String values need no type check and are put directly.
                putLong("date", date)
                putString("brand", brand)
                putBoolean("isAutoTriggered", isAutoTriggered)
            }
    }

    /**
     * mobileReferrals is an Array, and the generated equals and hashCode of a data class compare
     * arrays by reference. Two instances whose arrays have equal contents are therefore not equal.
     */
    private data class DisplayStudioSelection(
        private val navParams: NavigationParams? = null,
        private val registrationForm: RegistrationFormDto? = null,
        private val userEmail: String? = null,
        private val userPhone: String? = null,
        private val mobileReferrals: Array<MobileReferralDTO>? = null,
        private val referralModeEnabled: Boolean = false,
        private val guestMode: Boolean = false,
        private val isFendetraSelection: Boolean = false,
    ) : NavDirections {
        override val actionId: Int = ResourceIds.displayStudioSelection
        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    // With no else branch, if NavigationParams implemented neither interface,
                    // nav_params would simply be absent from the bundle instead of causing a
                    // throw.
                    when {
                        Parcelable::class.java.isAssignableFrom(
                            NavigationParams::class.java
                        ) -> putParcelable("nav_params", navParams as Parcelable?)
                        Serializable::class.java.isAssignableFrom(
                            NavigationParams::class.java
                        ) -> putSerializable("nav_params", navParams as Serializable?)
                    }
                    when {
                        // Same pattern as nav_params. A null registrationForm passes through the
                        // nullable cast and is stored as a null value.
                        Parcelable::class.java.isAssignableFrom(
                            RegistrationFormDto::class.java
                        ) -> putParcelable("registration_form", registrationForm as Parcelable?)
                        Serializable::class.java.isAssignableFrom(
                            RegistrationFormDto::class.java
                        ) -> putSerializable("registration_form", registrationForm as Serializable?)
                    }
                    putString("user_email", userEmail)
                    putString("user_phone", userPhone)
                    // putParcelableArray only compiles because MobileReferralDTO is Parcelable. A
                    // null array is stored as a null value under mobileReferrals.
                    putParcelableArray("mobileReferrals", mobileReferrals)
                    putBoolean("referralModeEnabled", referralModeEnabled)
                    // Keys here mix snake_case and camelCase, and Bundle lookups match the exact
                    // string, so each key must be read back exactly as written.
                    putBoolean("guest_mode", guestMode)
                    putBoolean("isFendetraSelection", isFendetraSelection)
                }
            }
    }

    private data class DisplayReferAFriend(
        private val referralOffer: PromoOffer?
    ) : NavDirections {
        override val actionId: Int = ResourceIds.displayReferAFriend
        override val arguments: Bundle
            get() = Bundle().apply {
                // Unlike DisplayStudioSelection, this check throws when PromoOffer implements
                // neither interface, though a null offer is still accepted through the nullable
                // cast.
                when {
                    Parcelable::class.java.isAssignableFrom(
                        PromoOffer::class.java
                    ) -> putParcelable("referral_offer", referralOffer as Parcelable?)
                    Serializable::class.java.isAssignableFrom(
                        PromoOffer::class.java
                    ) -> putSerializable("referral_offer", referralOffer as Serializable?)
                    else -> throw UnsupportedOperationException("${PromoOffer::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
    }

    private data class DisplayClasses(private val selectedDate: LocalDate? = null) :
        NavDirections {
        override val actionId: Int = ResourceIds.displayClasses
        override val arguments: Bundle
            get() = Bundle().apply {
                // Joda's LocalDate is Serializable but not Parcelable, so the second branch is the
                // one taken. There is no else branch to throw.
                when {
                    Parcelable::class.java.isAssignableFrom(
                        LocalDate::class.java
                    ) -> putParcelable("selected_date", selectedDate as Parcelable?)
                    Serializable::class.java.isAssignableFrom(
                        LocalDate::class.java
                    ) -> putSerializable("selected_date", selectedDate as Serializable?)
                }
            }
    }

    private data class DisplayStudios(private val isStudioFilterFlow: Boolean = false) :
        NavDirections {
        override val actionId: Int = ResourceIds.displayStudios
        override val arguments: Bundle
            get() = Bundle().apply {
                // This is the only argument, so the bundle holds exactly one key.
                putBoolean("isStudioFilterFlow", isStudioFilterFlow)
            }
    }

    private data class DisplayClassDetails(
        private val classDetails: ClassDetailDto?, private val scheduleId: String?,
        private val shouldOpenSpotSelection: Boolean
    ) :
        NavDirections {
        override val actionId: Int = ResourceIds.displayClassDetails
        override val arguments: Bundle
            get() = Bundle().apply {
                // classDetails is nullable, so both casts use nullable types. A null value is
                // stored rather than rejected.
                when {
                    Parcelable::class.java.isAssignableFrom(
                        ClassDetailDto::class.java
                    ) -> putParcelable("classDetails", classDetails as Parcelable?)
                    Serializable::class.java.isAssignableFrom(
                        ClassDetailDto::class.java
                    ) -> putSerializable("classDetails", classDetails as Serializable?)
                    else -> throw UnsupportedOperationException("${ClassDetailDto::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                // scheduleId may be null and is still put, so the key exists either way.
                putString("scheduleId", scheduleId)
                putBoolean("shouldOpenSpotSelection", shouldOpenSpotSelection)
            }
    }

    private data class DisplayInstructor(
        private val instructorId: String, private val studioId: String,
        private val selectedDate: String?,
        private val selectedTab: Int
    ) :
        NavDirections {
        override val actionId: Int = ResourceIds.displayInstructor
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("instructorId", instructorId)
                putString("studioId", studioId)
                putString("selectedDate", selectedDate)
                // putInt stores the -1 default as-is when no tab was chosen.
                putInt("selectedTab", selectedTab)
            }
    }

    private data class DisplayHealthCheckWaiver(
        private val studio: StudioDto,
        private val profile: UserProfileDto,
    ) :
        NavDirections {
        override val actionId: Int = ResourceIds.displayHealthCheckWaiver
        override val arguments: Bundle
            get() = Bundle().apply {
                // StudioDto and UserProfileDto are checked separately, and either may throw. A
                // throw from the first check means the profile is never added.
                when {
                    Parcelable::class.java.isAssignableFrom(
                        StudioDto::class.java
                    ) -> putParcelable("studio", studio as Parcelable)
                    Serializable::class.java.isAssignableFrom(
                        StudioDto::class.java
                    ) -> putSerializable("studio", studio as Serializable)
                    else -> throw UnsupportedOperationException("${StudioDto::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }

                when {
                    // profile is non-null, so the non-null cast cannot fail on null here; only a
                    // type implementing neither interface reaches the throw.
                    Parcelable::class.java.isAssignableFrom(
                        UserProfileDto::class.java
                    ) -> putParcelable("profile", profile as Parcelable)
                    Serializable::class.java.isAssignableFrom(
                        UserProfileDto::class.java
                    ) -> putSerializable("profile", profile as Serializable)
                    else -> throw UnsupportedOperationException("${UserProfileDto::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
    }



    private data class DisplayPackages(
        private val packagesParams: PackagesScreenParams? = null,
        private val onAfterBookingAction: Int = 0
    ) :
        NavDirections {
        override val actionId: Int = ResourceIds.displayPackages
        override val arguments: Bundle
            get() = Bundle().apply {
                // No else branch, so a PackagesScreenParams type implementing neither interface
                // leaves packages_params out, and a null value is stored when it does match.
                when {
                    Parcelable::class.java.isAssignableFrom(
                        PackagesScreenParams::class.java
                    ) -> putParcelable("packages_params", packagesParams as Parcelable?)
                    Serializable::class.java.isAssignableFrom(
                        PackagesScreenParams::class.java
                    ) -> putSerializable("packages_params", packagesParams as Serializable?)
                }
                // Written after packages_params regardless of which branch ran above.
                putInt("onAfterBookingAction", onAfterBookingAction)
            }
    }


    private data class DisplayPurchaseScreen(
        private val packageId: String,
        private val packageTitle: String,
        private val packageSubtitle: String?,
    ) :
        NavDirections {
        override val actionId: Int = ResourceIds.displayPurchaseScreen
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("package_id", packageId)
                putString("package_title", packageTitle)
                // packageSubtitle is the only nullable value in this bundle and is put even when
                // null.
                putString("package_subtitle", packageSubtitle)
            }
    }

    private data class DisplayStudioSwitch(private val studioId: String?, private val isRequired: Boolean) :
        NavDirections {
        override val actionId: Int = ResourceIds.displayStudioSwitch
        override val arguments: Bundle
            get() = Bundle().apply {
                // studioId may be null here, unlike in DisplayChallengeCenterFragment, where it is
                // required.
                putString("studioId", studioId)
                putBoolean("isRequired", isRequired)
            }
    }

    private data class DisplayIndigoAppDownload(private val studio: StudioDto) :
        NavDirections {
        override val actionId: Int = ResourceIds.displayIndigoAppDownload
        override val arguments: Bundle
            get() = Bundle().apply {
                // Repeats the StudioDto check from DisplayHealthCheckWaiver, so both destinations
                // receive the studio in the same form under the same key.
                when {
                    Parcelable::class.java.isAssignableFrom(
                        StudioDto::class.java
                    ) -> putParcelable("studio", studio as Parcelable)
                    Serializable::class.java.isAssignableFrom(
                        StudioDto::class.java
                    ) -> putSerializable("studio", studio as Serializable)
                    else -> throw UnsupportedOperationException("${StudioDto::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
    }


    private data class DisplayChallengeCenterFragment(
        private val studioId: String,
    ) : NavDirections {
        override val actionId: Int = ResourceIds.displayChallengeCenterFragment
        override val arguments: Bundle
            get() = Bundle().apply {
                // Only the studio id is passed on; the destination gets no other context from this
                // class.
                putString("studioId", studioId)
            }
    }


    private data class DisplayXpassIntroDialog(private val model: XpassIntroModel) :
        NavDirections {
        override val actionId: Int = ResourceIds.displayXpassIntroDialog
        override val arguments: Bundle
            get() = Bundle().apply {
                // model is non-null, so the cast is to a non-null type. An XpassIntroModel
                // implementing neither interface throws on the first arguments read.
                when {
                    Parcelable::class.java.isAssignableFrom(
                        XpassIntroModel::class.java
                    ) -> putParcelable("model", model as Parcelable)
                    Serializable::class.java.isAssignableFrom(
                        XpassIntroModel::class.java
                    ) -> putSerializable("model", model as Serializable)
                    else -> throw UnsupportedOperationException("${XpassIntroModel::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
    }
}
