/*
 * Signs the seeded member in through SignedInMember and waits for the first state that is not
 * empty. It then sends one RemoveFavoriteClick for the single instructor and checks the result
 * three ways: in the view model's state, in the repository's favourites, and in the user that a
 * fresh login brings back.
 */
package app.viewmodel

import android.app.Application
import app.performance.FavoritesAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Manage favourites lists the member's favourite instructors, class categories and studios as the
 * sign-in cached them; removing one drops it on the server, from the cache and from its list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ManageFavoritesTest {
    @After
    fun stopBackend() = SignedInMember.stop()

    @Test
    fun favoritesAreListedByKindAndARemovedOneIsGone() = with(SignedInMember.start()) {
        val viewModel = ManageFavoritesViewModel(schedulers, authService, profiles, errors)
        val shown = viewModel.awaitState { !it.isEmpty }
        assertEquals("member@example.com", shown.email)
        assertEquals(listOf("i1"), shown.instructors.map { it.id })
        assertEquals(listOf("c1"), shown.classes.map { it.id })
        assertEquals(listOf("101", "102"), shown.studios.map { it.id }.sorted())
        // The view model takes events only once resumed, so this call has to come before
        // sendEvent.
        resume(viewModel)

        viewModel.sendEvent(FavoritesAction.RemoveFavoriteClick(shown.instructors.single()))

        // The removal answers on another thread, so the test waits for an empty instructor list
        // rather than reading the next state.
        val state = viewModel.awaitState { it.instructors.isEmpty() }
        assertEquals(shown.classes + shown.studios, state.classes + state.studios)
        assertTrue(profiles.getFavorites("INSTRUCTOR").blockingGet().isEmpty())
        // A new login reads the user back from the server, so an empty list here means the removal
        // reached the server and not only the cache.
        assertTrue(authService.login(com.cyvator.api.entities.request.LoginRequest("101", null, "member@example.com", "Passw0rd!"))
            .blockingGet().user.instructors.isEmpty())
    }
}
