/*
 * Checks that model changes reach three of the app's data-binding layouts. Each layout is inflated
 * through DataBindingUtil with a BindingComponent built from a ScreenViewModel and a Binder over
 * Glide, so the app's own binding adapters are used. For two layouts the test flushes pending
 * bindings, changes one model property and asks whether the binding now has work pending. The
 * milestone layout is checked instead by the visibility the change leaves on its progress bar.
 */
package app.ui.binding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import app.classdetail.BookingStatusViewModel
import app.di2.BindingComponent
import app.model4.MilestoneViewModel
import booking.viewmodel.BookingActionViewModel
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
class ModelChangesReachBindingsTest {

    @Test
    fun eachNotifiedPropertySchedulesARebind() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val context = ContextThemeWrapper(app, com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val component = BindingComponent(ScreenViewModel(), Binder(Glide.with(app)))
        fun <T : ViewDataBinding> inflate(layout: Int) =
            DataBindingUtil.inflate<T>(LayoutInflater.from(context), layout, null, false, component)
        // Flushing first means a pending binding found afterwards can only come from the change.
        // If a setter did not notify, hasPendingBindings stays false and the list of results is no
        // longer all true.
        fun ViewDataBinding.rebindsOn(change: () -> Unit): Boolean {
            executePendingBindings()
            change()
            return hasPendingBindings()
        }

        val footer = BookingStatusViewModel().also { it.context = context }
        // The footer model is set on the binding before any change, so the binding is listening
        // when each property is assigned.
        val detail = inflate<CollapsingListBinding2>(R.layout.fragment_class_detail).apply { setToolbarState(footer) }
        assertEquals(listOf(true, true, true), listOf(
            detail.rebindsOn { footer.price = "$20" },
            detail.rebindsOn { footer.isClosed = true },
            detail.rebindsOn { footer.error = "Full" }))

        val row = BookingActionViewModel().also { it.context = context }
        val card = inflate<SimpleLayoutBinding>(R.layout.item_home_classes).apply { setCategory(row) }
        assertEquals(true, card.rebindsOn { row.setSelected(true) })

        val milestone = MilestoneViewModel().also { it.context = context }
        val celebration = inflate<ConfettiProgressBinding>(R.layout.fragment_milestone_detail).apply { setProgressModel(milestone) }
        // Bindings run once before the change, so the second executePendingBindings applies only
        // what setEnabled(false) scheduled, which must hide the progress bar.
        celebration.executePendingBindings()
        milestone.setEnabled(false)
        celebration.executePendingBindings()
        assertEquals(android.view.View.GONE, celebration.progressBar.visibility)
    }
}
