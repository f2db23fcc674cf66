package app.rewards2

/**
 * Holds the state of the rewards join prompt.
 */
data class JoinPromptState(
    val error: String? = null,
    val showJoinButton: Boolean = false
) {
    /**
     * Prints the name ViewState rather than JoinPromptState.
     */
    override fun toString(): String = "ViewState(error=$error, showJoinButton=$showJoinButton)"
}
