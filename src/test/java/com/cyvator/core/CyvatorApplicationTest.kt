package com.cyvator.core

import androidx.test.core.app.ApplicationProvider
import app.testing.AppTestRunner
import backend.BackendServer
import com.cyvator.core.entities.LatLng
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The program as it starts: CyvatorApplication builds its graph, injects itself and starts its
 * services; the studio list that the sign-in screens load through that graph reaches the backend
 * stand-in and comes back as the app's Studio entities, nearest first.
 */
@RunWith(AppTestRunner::class)
class CyvatorApplicationTest {

    @Test
    fun startsAndLoadsTheStudioListThroughTheGraph() {
        val app = ApplicationProvider.getApplicationContext<CyvatorApplication>()
        assertSame(app, CyvatorApplication.requireInstance())

        val studios = app.appComponent.studioRepository()
            .fetchNearbyLocations(LatLng(40.7128, -74.006)).blockingGet().locations

        assertEquals(listOf("Cyvator Cycle Downtown", "Cyvator Cycle Harbor", "Cyvator Cycle Chelsea Club", "Cyvator Cycle Eastside", "Cyvator Cycle Riverside"), studios.map { it.name })
        assertEquals(listOf("06:00", "21:00"), studios[0].openingHours!!.timings[0].hours[0])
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
