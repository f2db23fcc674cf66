/*
 * Builds the new-features sheet outside the app's graph, on a plain Application and an
 * AppCompatActivity themed by hand. The data-binding default component is installed before the
 * sheet inflates and cleared after the test. The sheet's view model factory wraps a provider that
 * returns an EmptyStateViewModel. With trim_length 8, the message's first eight characters "Tap
 * the " plus "... More" give "Tap the ... More"; a tap shows the whole message followed by
 * "More1".
 */
package com.cyvator.account

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.core.utils.SchedulersProvider
import app.di2.BindingComponent
import app.di2.ViewModelProviderFactory
import app.performance.ExploreViewModel
import app.ui.binding.ReadMoreBinding
import app.viewmodel.EmptyStateViewModel
import com.bumptech.glide.Glide
import com.cyvator.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.binding.Binder
import ui.binding.ScreenViewModel
import java.time.Duration
import javax.inject.Provider

/**
 * The new-features sheet, opened with the arguments that the booking graph's directions give it:
 * it shows the message cut to the trim length with the "more" label, and whole on a tap.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewFeaturesTutorialSheetTest {

    /**
     * Without this reset, later tests in the same process would inflate bindings with this
     * component.
     */
    @After
    fun clearBindingComponent() = DataBindingUtil.setDefaultComponent(null)

    @Test
    fun theSheetShowsTheMessageCutToItsLengthAndWholeOnATap() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        // Installed before the sheet inflates, because the default component is picked up when its
        // bindings are created.
        DataBindingUtil.setDefaultComponent(BindingComponent(ScreenViewModel(), Binder(Glide.with(application))))
        // The theme is set before setup(), so it applies when the activity builds its views.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.AppTheme) }
            .setup().get()
        val viewModel = Provider<ExploreViewModel> { EmptyStateViewModel(SchedulersProvider()) }
        val sheet = NewFeaturesTutorialSheet(ViewModelProviderFactory(viewModel)).apply {
            arguments = bundleOf("title" to "New: favourites", "message" to "Tap the heart on any class to keep it.", "trim_length" to 8)
        }
        // showNow commits the transaction at once, so the sheet's view exists on the next line.
        sheet.showNow(activity.supportFragmentManager, "new_features")
        // Runs the binding updates posted after inflation, so the trimmed text is in place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        val binding = DataBindingUtil.getBinding<ReadMoreBinding>(sheet.requireView())!!
        assertEquals("Tap the ... More", binding.readMoreText.text.toString())
        binding.readMoreText.performClick()
        assertEquals("Tap the heart on any class to keep it. More1", binding.readMoreText.text.toString())
    }
}
