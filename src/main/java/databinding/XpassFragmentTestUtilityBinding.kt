/*
 * Wraps the test-utility layout's root and looks up each button and list by id once, when the
 * binding is constructed, then holds them as properties. getRoot returns the same view that was
 * passed to bind.
 */
package databinding

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.cyvator.R

/** The test-utility screen's views: a button for each screen it opens, and its studio, instructor and class lists. */
class XpassFragmentTestUtilityBinding private constructor(private val root: View) : ViewBinding {
    /**
     * findViewById returns null for an id it cannot find. Because each property has a non-null
     * type, Kotlin's null check throws during construction instead of later, when the view is
     * first used.
     */
    val btnBack: Button = root.findViewById(R.id.btnBack)
    val btnShowBookingAlert: Button = root.findViewById(R.id.btnShowBookingAlert)
    val btnAddCard: Button = root.findViewById(R.id.btnAddCard)
    val btnShowAlert: Button = root.findViewById(R.id.btnShowAlert)
    val btnScheduleUser: Button = root.findViewById(R.id.btnScheduleUser)
    val btnScheduleStudio: Button = root.findViewById(R.id.btnScheduleStudio)
    val btnShowCards: Button = root.findViewById(R.id.btnShowCards)
    val btnShowPurchase: Button = root.findViewById(R.id.btnShowPurchase)
    val btnShowInstructor: Button = root.findViewById(R.id.btnShowInstructor)
    val btnShowPlans: Button = root.findViewById(R.id.btnShowPlans)
    val btnShowIntro: Button = root.findViewById(R.id.btnShowIntro)
    val btnShowContent: Button = root.findViewById(R.id.btnShowContent)
    val btnShowWelnoRio: Button = root.findViewById(R.id.btnShowWelnoRio)
    val btnShowOnBoarding: Button = root.findViewById(R.id.btnShowOnBoarding)
    val btnShowFilter: Button = root.findViewById(R.id.btnShowFilter)
    val btnShowPhone: Button = root.findViewById(R.id.btnShowPhone)
    val btnShowAccount: Button = root.findViewById(R.id.btnShowAccount)
    val studiosList: RecyclerView = root.findViewById(R.id.studiosList)
    val instructorsList: RecyclerView = root.findViewById(R.id.instructorsList)
    val classesList: RecyclerView = root.findViewById(R.id.classesList)

    override fun getRoot(): View = root

    companion object {
        /**
         * No message names a missing id here. A missing view shows up as the failed null check on
         * its property, and the root is not checked against any particular view type.
         */
        fun bind(view: View) = XpassFragmentTestUtilityBinding(view)
    }
}
