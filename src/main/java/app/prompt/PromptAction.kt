package app.prompt

/**
 * Action carried by a [PromptConfig] and handed to its [PromptActionListener].
 */
enum class PromptAction {
    /**
     * NEXT_SCREEN and DOWNLOAD are the only values a listener can receive, besides null.
     */
    NEXT_SCREEN,
    DOWNLOAD
}
