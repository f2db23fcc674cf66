/*
 * Builds the navigation requests for the booking flow: each factory function in the companion
 * returns a NavDirections value that pairs a fixed action id from ResourceIds with a Bundle of
 * arguments. Screens without arguments use ActionOnlyNavDirections. The others use a private data
 * class whose arguments getter fills a new Bundle from its fields. Object arguments go through
 * putParcelable when their declared class implements Parcelable, or else through putSerializable.
 * Callers only see the NavDirections interface and hand it to the navigation library, which reads
 * actionId and arguments.
 */
package navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvator.api.entities.UserReward
import com.cyvator.fendetra.FendeTraDestination
import app.res.ResourceIds
import com.cyvator.core.account.wrappers.MilestoneUnlockedDto
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.booking.entities.SpotSelectionDto
import com.cyvator.core.booking.entities.StudioSwitchDto
import com.cyvator.core.booking.wrappers.BookingRequestParams
import com.cyvator.core.purchase.entities.PackagesScreenParams
import com.cyvator.core.rating.ClassReview
import java.io.Serializable
import org.joda.time.LocalDate

public class BookingNavigationDirections {
  /**
   * Each factory passes every parameter on to the private class, so the defaults declared on those
   * constructors never apply on this path. The return type is widened to NavDirections so the
   * concrete classes stay private.
   */
  public companion object DestinationFactory {
    public fun displayHome(
      openGoTab: Boolean,
      milestoneData: MilestoneUnlockedDto?,
      openChallenges: Boolean,
      isPromoCards: Boolean,
      openReferralFriend: Boolean,
    ): NavDirections = DisplayHome(openGoTab, milestoneData, openChallenges, isPromoCards,
        openReferralFriend)

    /**
     * These four actions carry no arguments, so ActionOnlyNavDirections gives an empty bundle, and
     * the only difference between them is the action id.
     */
    public fun displayDefaultScreen(): NavDirections =
        ActionOnlyNavDirections(ResourceIds.actionDisplayDefaultScreen)

    public fun displayAltScreen(): NavDirections =
        ActionOnlyNavDirections(ResourceIds.actionDisplayAltScreen)

    public fun displayThirdScreen(): NavDirections =
        ActionOnlyNavDirections(ResourceIds.actionDisplayThirdScreen)

    public fun displayFourthScreen(): NavDirections =
        ActionOnlyNavDirections(ResourceIds.actionDisplayFourthScreen)

    /**
     * Both parameters default to null, so displaySpotSelection() with no arguments gives a bundle
     * that holds a null under "data" and a null under "class_id".
     */
    public fun displaySpotSelection(
      data: SpotSelectionDto? = null,
      classId: String? = null,
    ): NavDirections = DisplaySpotSelection(data, classId)

    public fun displayBookingConfirmation(bookingRequestParams: BookingRequestParams,
        referringScreen: String): NavDirections = DisplayBookingConfirmation(bookingRequestParams,
        referringScreen)

    /**
     * The parameter here is named params, but the class stores it as packagesParams and writes it
     * under the key "packages_params".
     */
    public fun displayPackages(params: PackagesScreenParams?, onAfterBookingAction: Int):
        NavDirections = DisplayPackages(params, onAfterBookingAction)

    public fun displayAccountSwitch(studioName: String): NavDirections =
        DisplayAccountSwitch(studioName)

    public fun displayStudioSwitch(studioArgs: StudioSwitchDto): NavDirections =
        DisplayStudioSwitch(studioArgs)

    public fun displayWebView(webViewUrl: String): NavDirections = DisplayWebView(webViewUrl)

    public fun displayAlert(title: String, message: String, intent: Int): NavDirections =
        DisplayAlert(title, message, intent)

    public fun findNewStudio(params: NavigationParams?): NavDirections =
        FindNewStudio(params)

    /**
     * The argument is stored under "instructorReview", not under "review".
     */
    public fun displayClassRating(review: ClassReview?): NavDirections =
        DisplayClassRating(review)

    public fun displayReferFriendPopup(
      reward: UserReward,
      redeemIndex: Int,
      brandName: String,
      studioName: String,
    ): NavDirections = DisplayReferFriendPopup(reward, redeemIndex, brandName, studioName)

    public fun displayNewFeatureDialog(
      title: String,
      message: String,
      trimLength: Int,
    ): NavDirections = DisplayNewFeatureDialog(title, message, trimLength)

    public fun displayClasses(selectedDate: LocalDate?): NavDirections =
        DisplayClasses(selectedDate)

    /**
     * Because destination is passed explicitly, the CLASS_POINTS_TAB default on DisplayFendetra
     * does not come into play when this factory is used.
     */
    public fun displayFendetra(destination: FendeTraDestination): NavDirections =
        DisplayFendetra(destination)
  }

  private data class DisplayHome(
    public val openGoTab: Boolean = false,
    public val milestoneData: MilestoneUnlockedDto? = null,
    public val openChallenges: Boolean = false,
    public val isPromoCards: Boolean = false,
    public val openReferralFriend: Boolean = false,
  ) : NavDirections {
    /**
     * The action id is fixed for each class; only the argument values vary between instances.
     */
    public override val actionId: Int = ResourceIds.actionDisplayHome

    /**
     * This getter runs on every read and builds a fresh Bundle from the current field values. Its
     * keys have to match the argument names the destination reads, or those arguments are not
     * found.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("openGoTab", this.openGoTab)
        // The test checks the declared class, not the runtime value, so the branch is the same
        // whether milestoneData is null or not. A null is cast to Parcelable? and stored as a null
        // entry. If the class is neither Parcelable nor Serializable, the key is simply left out.
        if (Parcelable::class.java.isAssignableFrom(MilestoneUnlockedDto::class.java)) {
          result.putParcelable("milestoneData", this.milestoneData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MilestoneUnlockedDto::class.java)) {
          result.putSerializable("milestoneData", this.milestoneData as Serializable?)
        }
        result.putBoolean("openChallenges", this.openChallenges)
        result.putBoolean("isPromoCards", this.isPromoCards)
        result.putBoolean("openReferralFriend", this.openReferralFriend)
        return result
      }
  }

  private data class DisplaySpotSelection(
    public val data: SpotSelectionDto? = null,
    public val classId: String? = null,
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.actionDisplaySpotSelection

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // This is the same nullable pattern as milestoneData: the Parcelable branch is checked
        // first, so a type that implements both interfaces is always parcelled, and no branch
        // throws.
        if (Parcelable::class.java.isAssignableFrom(SpotSelectionDto::class.java)) {
          result.putParcelable("data", this.data as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SpotSelectionDto::class.java)) {
          result.putSerializable("data", this.data as Serializable?)
        }
        // The key is snake_case even though the property is camelCase, so the destination has to
        // read "class_id".
        result.putString("class_id", this.classId)
        return result
      }
  }

  private data class DisplayBookingConfirmation(
    public val bookingRequestParams: BookingRequestParams,
    public val referringScreen: String,
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.actionDisplayBookingConfirmation

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // This argument is non-null, so the casts have no "?". The throwing else means a class
        // that is neither Parcelable nor Serializable fails when arguments is read, instead of
        // leaving the key out silently as the nullable cases do.
        if (Parcelable::class.java.isAssignableFrom(BookingRequestParams::class.java)) {
          result.putParcelable("booking_request_params", this.bookingRequestParams as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BookingRequestParams::class.java)) {
          result.putSerializable("booking_request_params", this.bookingRequestParams as Serializable)
        } else {
          throw UnsupportedOperationException(BookingRequestParams::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // referringScreen is put after the object branch, so if the branch throws, no partial
        // bundle is returned.
        result.putString("referring_screen", this.referringScreen)
        return result
      }
  }

  private data class DisplayPackages(
    public val packagesParams: PackagesScreenParams? = null,
    public val onAfterBookingAction: Int = 0,
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.actionDisplayPackages

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PackagesScreenParams::class.java)) {
          result.putParcelable("packages_params", this.packagesParams as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PackagesScreenParams::class.java)) {
          result.putSerializable("packages_params", this.packagesParams as Serializable?)
        }
        // The class default of 0 applies only if the class is built directly; the factory always
        // supplies a value.
        result.putInt("onAfterBookingAction", this.onAfterBookingAction)
        return result
      }
  }

  private data class DisplayAccountSwitch(
    public val studioName: String,
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.actionDisplayAccountSwitch

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("studio_name", this.studioName)
        return result
      }
  }

  private data class DisplayStudioSwitch(
    public val studioArgs: StudioSwitchDto,
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.actionDisplayStudioSwitch

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // This is the required-argument pattern again: the cast has no "?" and an unsupported type
        // ends in UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(StudioSwitchDto::class.java)) {
          result.putParcelable("studio_args", this.studioArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(StudioSwitchDto::class.java)) {
          result.putSerializable("studio_args", this.studioArgs as Serializable)
        } else {
          throw UnsupportedOperationException(StudioSwitchDto::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class DisplayAlert(
    public val title: String,
    public val message: String,
    public val intent: Int,
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.displayAlert

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("message", this.message)
        // intent is a plain Int stored with putInt; it is not an Android Intent object.
        result.putInt("intent", this.intent)
        return result
      }
  }

  private data class DisplayWebView(
    public val webViewUrl: String,
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.actionDisplayWebView

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("web_view_url", this.webViewUrl)
        return result
      }
  }

  private data class FindNewStudio(
    public val navParams: NavigationParams? = null,
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.actionFindNewStudio

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // navParams is nullable, so there is no throwing branch, and a null value is written as a
        // null entry under "nav_params".
        if (Parcelable::class.java.isAssignableFrom(NavigationParams::class.java)) {
          result.putParcelable("nav_params", this.navParams as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(NavigationParams::class.java)) {
          result.putSerializable("nav_params", this.navParams as Serializable?)
        }
        return result
      }
  }

  private data class DisplayClassRating(
    public val instructorReview: ClassReview? = null,
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.actionDisplayClassRating

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key comes from the property name instructorReview, which the destination must use
        // even though the factory calls it review.
        if (Parcelable::class.java.isAssignableFrom(ClassReview::class.java)) {
          result.putParcelable("instructorReview", this.instructorReview as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ClassReview::class.java)) {
          result.putSerializable("instructorReview", this.instructorReview as Serializable?)
        }
        return result
      }
  }

  private data class DisplayReferFriendPopup(
    public val reward: UserReward,
    public val redeemIndex: Int,
    public val brandName: String,
    public val studioName: String,
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.actionDisplayReferFriendPopup

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // reward is handled first, so if its type is unsupported the exception is thrown before
        // the index and names are written.
        if (Parcelable::class.java.isAssignableFrom(UserReward::class.java)) {
          result.putParcelable("reward", this.reward as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserReward::class.java)) {
          result.putSerializable("reward", this.reward as Serializable)
        } else {
          throw UnsupportedOperationException(UserReward::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // redeemIndex is passed through unchanged with putInt; no range is checked here.
        result.putInt("redeemIndex", this.redeemIndex)
        result.putString("brandName", this.brandName)
        result.putString("studioName", this.studioName)
        return result
      }
  }

  private data class DisplayNewFeatureDialog(
    public val title: String,
    public val message: String,
    public val trimLength: Int,
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.actionDisplayNewFeatureDialog

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("message", this.message)
        // Only the length is sent under "trim_length"; any trimming of the message is done on the
        // receiving side, since this bundle stores title and message in full.
        result.putInt("trim_length", this.trimLength)
        return result
      }
  }

  private data class DisplayClasses(
    public val selectedDate: LocalDate? = null,
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.actionDisplayClasses

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Joda-Time LocalDate implements Serializable and not Parcelable, so in practice the
        // second branch stores the date, or null, under "selected_date".
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
          result.putParcelable("selected_date", this.selectedDate as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
          result.putSerializable("selected_date", this.selectedDate as Serializable?)
        }
        return result
      }
  }

  private data class DisplayFendetra(
    public val destination: FendeTraDestination = FendeTraDestination.CLASS_POINTS_TAB,
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.actionDisplayFendetra

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Kotlin enums extend java.lang.Enum, which is Serializable. So unless
        // FendeTraDestination also implements Parcelable, it goes through putSerializable.
        // There is no throwing else branch here.
        if (Parcelable::class.java.isAssignableFrom(FendeTraDestination::class.java)) {
          // destination has a non-null type, so the cast has no "?" and the stored enum value is
          // never null.
          result.putParcelable("destination", this.destination as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FendeTraDestination::class.java)) {
          result.putSerializable("destination", this.destination as Serializable)
        }
        return result
      }
  }
}
