package com.cyvator.studio

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.testing.AppTestRunner
import backend.BackendServer
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.core.CyvatorApplication
import com.cyvator.core.LaFitnessInfoDialogFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import elrifen.LafitnessInfoViewHolder

/**
 * The studio detail, opened in the main activity through the graph's displayElriFen (as the studio
 * map opens it) for a signed-in member: it shows the studio that it loads from the backend
 * stand-in, and its favourite button makes the studio one of the member's favourites.
 */
@RunWith(AppTestRunner::class)
class ElriFenFragmentTest {

    private fun View.all(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Opens a studio's detail for a signed-in member. */
    private fun openStudio(studioId: String): Fragment {
        val graph = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent
        graph.authService().login(LoginRequest("101", "Cyvator Cycle Downtown", "member@example.com", "Passw0rd!")).blockingGet()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The map opens it from its carousel, whose rows are its visible markers' studios: Robolectric's map reports none.
        navHost.navController.navigate(R.id.displayElriFen, bundleOf("studio_id" to studioId))
        navHost.childFragmentManager.executePendingTransactions()
        return navHost.childFragmentManager.fragments.single { it is ElriFenFragment }
    }

    @Test
    fun aMemberOpensAStudioAndFavouritesIt() {
        val graph = ApplicationProvider.getApplicationContext<CyvatorApplication>().appComponent
        val detail = openStudio("103")
        fun texts() = detail.requireView().all().filterIsInstance<TextView>().map { it.text.toString() }

        waitUntil { texts().any { "1 Pier Rd" in it } }
        assertTrue(texts().toString(), texts().any { "1 Pier Rd" in it })
        val favourite = detail.requireView().all().filterIsInstance<FloatingActionButton>().single()
        waitUntil { favourite.isShown && favourite.isEnabled }
        favourite.performClick()
        waitUntil { "103" in graph.studioRepository().getFavoriteStudioSet().blockingGet() }
        assertTrue("103" in graph.studioRepository().getFavoriteStudioSet().blockingGet())
    }

    @Test
    fun tappingThePartnerBannerOfAStudioWithAPartnerLinkOpensTheInfo() {
        // Chelsea Club sits in a partner gym and has a link to its partner info.
        val detail = openStudio("105")
        fun banner() = detail.requireView().all().filterIsInstance<RecyclerView>()
            .flatMap { list -> (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) } }
            .filterIsInstance<LafitnessInfoViewHolder>().firstOrNull()

        waitUntil { banner() != null }
        banner()!!.itemBinding.rightIcon.performClick()
        waitUntil { detail.parentFragmentManager.fragments.any { it is LaFitnessInfoDialogFragment } }
        assertTrue(detail.parentFragmentManager.fragments.any { it is LaFitnessInfoDialogFragment })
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
