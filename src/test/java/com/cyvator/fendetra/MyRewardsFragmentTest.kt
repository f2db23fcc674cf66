/*
 * Robolectric test of the my rewards list without the full app. It sets a default data binding
 * component, builds the fragment from MyRewardsFragmentFactory with a view model supplied through
 * a Provider, and adds it to a bare AppCompatActivity. SignedInMember supplies the schedulers, the
 * loyalty service, error handling and tracking, and it is stopped after each test along with the
 * binding component. The test polls the list's children and the paging adapter's load states.
 */
package com.cyvator.fendetra

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.di2.BindingComponent
import app.di2.ViewModelProviderFactory
import app.rewards.FendeTraEarnedPagingSource
import app.rewards2.PagedRewardHistoryViewModel
import app.rewards3.MyRewardsFragmentFactory
import app.rewards4.MyRewardsViewModel
import app.viewmodel.SignedInMember
import com.bumptech.glide.Glide
import com.cyvator.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.binding.Binder
import ui.binding.ScreenViewModel
import javax.inject.Provider

/**
 * The my rewards screen, built by its fragment factory, lists the rewards the member has earned on
 * the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyRewardsFragmentTest {
    /**
     * Started when JUnit builds the test instance, which happens once per test, and stopped in
     * stop.
     */
    private val member = SignedInMember.start()

    @After
    fun stop() {
        // The default component is process-wide, so it is cleared for the tests that follow.
        DataBindingUtil.setDefaultComponent(null)
        SignedInMember.stop()
    }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun theEarnedRewardsAreListed() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        DataBindingUtil.setDefaultComponent(BindingComponent(ScreenViewModel(), Binder(Glide.with(application))))
        // The theme is set before setup, so the fragment's layouts inflate under the app theme.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val viewModel = Provider<PagedRewardHistoryViewModel> {
            // The lambda builds a new paging source on each call, which refresh needs because a
            // Paging paging source is not reused once invalidated.
            MyRewardsViewModel(member.schedulers, { FendeTraEarnedPagingSource(member.fendeTra) }, member.errors, member.tracker)
        }
        val fragment = MyRewardsFragmentFactory.newFragment(ViewModelProviderFactory(viewModel))
        // commitNow attaches the fragment synchronously, so its view exists on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.list)
        val adapter = list.adapter as PagingDataAdapter<*, *>
        val refreshes = mutableListOf<LoadState>()
        // Records the source's refresh state on every load state change.
        adapter.addLoadStateListener { refreshes += it.source.refresh }
        fun waitFor(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < deadline) {
                // idle runs the work that is already due without advancing the clock.
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        waitFor { list.childCount > 0 }
        assertTrue(list.texts().toString(), "Guest pass" in list.texts())

        // A refresh of the list takes a new paging source: the rewards are loaded anew and still listed.
        refreshes.clear()
        adapter.refresh()
        // A refresh must pass through Loading and end in NotLoading; waitFor does not fail on
        // timeout, so the assertion repeats the condition.
        waitFor { LoadState.Loading in refreshes && refreshes.last() is LoadState.NotLoading }
        assertTrue(refreshes.toString(), LoadState.Loading in refreshes && refreshes.last() is LoadState.NotLoading)
        assertTrue(list.texts().toString(), "Guest pass" in list.texts())
    }
}
