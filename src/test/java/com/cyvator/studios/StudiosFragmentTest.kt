package com.cyvator.studios

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.testing.AppTestRunner
import backend.BackendServer
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.core.CyvatorApplication
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The studio map (find a studio), opened in the main activity through the graph's displayStudios.
 * Robolectric draws no Google map, so the screen's list side runs: with no location permission the
 * map loads the studios around the default location for a member who has opted in, and a search
 * by name lists the matching studio's address (the carousel, open with the search, tells how to
 * favourite a studio on the map).
 */
@RunWith(AppTestRunner::class)
class StudiosFragmentTest {

    private fun View.all(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()

    private fun View.texts(): List<String> = all().filterIsInstance<TextView>().map { it.text.toString() }

    private fun waitFor(view: () -> View, text: String) {
        val end = System.currentTimeMillis() + 20_000
        while (view().texts().none { text in it } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(view().texts().toString(), view().texts().any { text in it })
    }

    @Test
    fun aSearchByNameFindsTheStudio() {
        val graph = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent
        graph.profileRepository().setEmailOptIn(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHost.navController.navigate(R.id.displayStudios)
        navHost.childFragmentManager.executePendingTransactions()
        val studios = navHost.childFragmentManager.fragments.single { it is StudiosFragment }

        // The carousel lists the studios shown on the map; once the studios are in, it holds the
        // row that tells how to favourite one (it shows while a search is open).
        val carousel = studios.requireView().all().filterIsInstance<RecyclerView>()
            .single { (it.layoutManager as LinearLayoutManager).orientation == RecyclerView.HORIZONTAL }
        val end = System.currentTimeMillis() + 20_000
        while ((carousel.adapter!!.itemCount == 0 || carousel.adapter!!.getItemViewType(0) != R.layout.item_map_message) &&
            System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        studios.requireView().all().filterIsInstance<EditText>().single().setText("Harbor")
        waitFor(studios::requireView, "1 Pier Rd")
        assertTrue(studios.requireView().texts().any { activity.getString(R.string.map_favorites_instruction_title) in it })
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            System.setProperty("cyvator.api.url", BackendServer.start(0))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            BackendServer.stop()
            System.clearProperty("cyvator.api.url")
        }
    }
}
