/*
 * Checks that a long subtitle bound into the purchase app bar's ReadMoreTextView is shown
 * shortened until the view is tapped, and then in full. The layout is inflated plainly and wrapped
 * by ToolbarBinding7 with the component, so the subtitle goes through the app's binding.
 */
package app.ui.binding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.di2.BindingComponent
import com.borjabravo.readmoretextview.ReadMoreTextView
import com.bumptech.glide.Glide
import com.cyvator.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ui.binding.Binder
import ui.binding.ScreenViewModel

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseAppBarBindingTest {

    @Test
    fun longSubtitleIsCutUntilTappedThenShownWhole() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val context = ContextThemeWrapper(app, com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val component = BindingComponent(ScreenViewModel(), Binder(Glide.with(app)))
        val root = LayoutInflater.from(context).inflate(R.layout.layout_purchase_appbar, null) as ViewGroup
        val binding = ToolbarBinding7(component, root)
        // The description is the root's fourth child, so reordering the layout breaks this cast.
        val description = root.getChildAt(3) as ReadMoreTextView
        // The phrase has 31 characters, so twelve repeats give 372, which the shortened text must
        // fall below.
        val subtitle = "Unlimited classes every month. ".repeat(12)

        binding.setNavigationListener { }
        binding.setSubtitle(subtitle)
        binding.executePendingBindings()
        val cut = description.text.toString()
        assertTrue(cut.length < subtitle.length)
        // The shortened text is a prefix of the subtitle followed by an ellipsis, so whatever
        // precedes "..." must open the subtitle.
        assertTrue(subtitle.startsWith(cut.substringBefore("...")))

        description.performClick()
        assertEquals(subtitle, description.text.toString())
    }
}
