/*
 * Checks that the app's binding adapters turn the navigation and badge flags into view visibility
 * on the main activity layout. The layout is inflated plainly and then wrapped by NavBarBinding
 * built on the root with the component, so the app's adapters apply rather than the platform
 * defaults.
 */
package app.ui.binding

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import app.di2.BindingComponent
import com.bumptech.glide.Glide
import com.cyvator.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ui.binding.Binder
import ui.binding.ScreenViewModel

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavBarBindingTest {

    @Test
    fun navigationAndBadgeLabelFollowTheBoundFlagsThroughTheAppsAdapters() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val context = ContextThemeWrapper(app, com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val component = BindingComponent(ScreenViewModel(), Binder(Glide.with(app)))
        val root = LayoutInflater.from(context).inflate(R.layout.activity_main, null)
        // The label is found by position as the root's third child, so reordering the children of
        // activity_main breaks this cast or points the checks at another view.
        val label = (root as ViewGroup).getChildAt(2) as TextView
        val binding = NavBarBinding(component, root)
        // The label shows the selected tab's title, a string resource.
        binding.setSelectedTab(android.R.string.ok)

        // The two flags move in opposite directions in each step, so each visibility is checked
        // against both values: showNav false hides navView while showBadge true shows the label
        // with the resolved "OK".
        binding.setShowNav(false)
        binding.setShowBadge(true)
        binding.executePendingBindings()
        assertEquals(View.GONE, binding.navView.visibility)
        assertEquals(View.VISIBLE, label.visibility)
        assertEquals("OK", label.text.toString())

        binding.setShowNav(true)
        binding.setShowBadge(false)
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, binding.navView.visibility)
        assertEquals(View.GONE, label.visibility)
    }
}
