/*
 * Tests XpassCacheManager over a real Preferences DataStore in a temporary folder, together with
 * the parsing and free-flag rules of the pass models. studio() parses one JSON fixture with a
 * two-interval day, an empty day and an interval with a blank start, which the first test uses to
 * fix how opening hours are reduced. The later tests write through the cache and read back, so
 * each assertion depends on the store persisting between calls.
 */
package app.cache

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.sections.FilterModel
import com.cyvator.xpass.models.common.XpassClassModel
import com.cyvator.xpass.models.common.XpassStudioModel
import com.cyvator.xpass.models.common.XpassUserModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The pass's cache: the studio list and the user it keeps, and the bookings it marks from them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class XpassCacheManagerTest {

    /**
     * The rule creates a fresh folder before each test and deletes it afterwards.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * SupervisorJob keeps one failed DataStore coroutine from cancelling the rest; stop() cancels
     * the scope so its work does not outlive the test.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Lazy because field initializers run before the rule creates its folder; newFile is reached
     * only inside a test body.
     */
    private val cache by lazy {
        // Only the path is used: the file is deleted at once so DataStore starts with no stored
        // data.
        XpassCacheManager(PreferenceDataStoreFactory.create(scope = scope) { folder.newFile("xpass.preferences_pb").also { it.delete() } })
    }

    @After
    fun stop() = scope.cancel()

    private fun studio(id: String) = XpassStudioModel.fromJson(JSONObject(
        """{"id": "$id", "name": "Chelsea", "brand_slug": "cyclebar", "enabled": true, "xpass_opted_in": true,
           "classes_available": true, "lat": 40.7, "lng": -74.0,
           "hours": {"monday": [["06:00", "21:00"], ["07:00", "20:00"]], "tuesday": [], "sunday": [["", "18:00"]]}}"""))

    @Test
    fun studioParseKeepsTheFirstOpeningOfEachDayAndTheBookableStatus() {
        val parsed = studio("s1")
        // Only monday remains: tuesday's empty list and sunday's interval with a blank start are
        // dropped, and of monday's two intervals only the first is kept.
        assertEquals(listOf("06:00", "21:00"), parsed.hours!!.single().let { assertEquals("monday", it.days); it.hours })
        // With enabled, opted in and classes available all true, the studio is ACTIVE; clearing
        // classesAvailable alone turns it DEACTIVE.
        assertEquals(markers.StudioStatus.ACTIVE, parsed.status)
        parsed.classesAvailable = false
        assertEquals(markers.StudioStatus.DEACTIVE, parsed.status)
    }

    @Test
    fun storesTheStudioListAndTheUser() = runBlocking {
        // A new store returns an empty list rather than null.
        assertTrue(cache.getStudios().isEmpty())
        cache.setStudios(listOf(studio("s1"), studio("s2")))
        // Studios come back in the order they were stored.
        assertEquals(listOf("s1", "s2"), cache.getStudios().map { it.identifier })

        cache.setUser(XpassUserModel(email = "member@example.com", identifier = "u1"))
        assertEquals("member@example.com", cache.getUser()!!.email)
        cache.setUser(null)
        // Storing null clears the user.
        assertNull(cache.getUser())
    }

    @Test
    fun bookingsTakeTheUsersStatusAndAreFreeOnlyWithCreditsAndNoOtherClassAtTheStudio() = runBlocking {
        val home = studio("s1")
        val booked = XpassClassModel(identifier = "c1", studio = home, status = "booked")
        val user = XpassUserModel(identifier = "u1").apply {
            paging = FilterModel(total = 2)
            // c1 is booked only through the waitlist; the user holds no classes yet.
            waitlist = listOf(booked)
        }
        cache.setUser(user)

        val sameStudio = XpassClassModel(identifier = "c2", studio = home, xpassFree = true)
        val otherStudio = XpassClassModel(identifier = "c3", studio = studio("s2"), xpassFree = true)
        val again = XpassClassModel(identifier = "c1", studio = home)
        // Each class takes the status of the user's class with the same identifier, so only c1
        // gets booked.
        val marked = cache.updatedStatusBookings(listOf(sameStudio, otherStudio, again))

        assertEquals(listOf("", "", "booked"), marked.map { it.status })
        // The user holds no class yet, so both free classes stay free; c1 is not a free class.
        assertEquals(listOf(true, true, false), marked.map { it.free })

        // With c1 now among the user's classes at s1, the other s1 class loses its free flag while
        // the s2 class keeps it, and c1 itself is marked free.
        user.classes = listOf(booked)
        sameStudio.updateFreeFlag(user)
        otherStudio.updateFreeFlag(user)
        again.updateFreeFlag(user)
        assertFalse(sameStudio.free)
        assertTrue(otherStudio.free)
        assertTrue(again.free)
    }
}
