package app.base

/**
 * What a routing screen sends its [StatePresenter]: Idle when the user is done with the screen.
 */
sealed class SessionOutcome {
    object Idle : SessionOutcome()
}
