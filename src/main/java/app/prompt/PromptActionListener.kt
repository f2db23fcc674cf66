package app.prompt

/**
 * Receives the [PromptAction] of a [PromptConfig].
 */
interface PromptActionListener {

    /**
     * Called with the action of the prompt's button.
     *
     * @param action PromptAction of the button.
     */
    fun onActionSelected(action: PromptAction?)
}
