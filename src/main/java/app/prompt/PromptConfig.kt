package app.prompt

/**
 * Configuration of a prompt.
 *
 * The configuration carries image, title, body, button text, and optional
 * listener, action and flags.
 */
class PromptConfig(
    val imageResId: Int,
    val title: String,
    val body: String,
    val buttonText: String,
    val listener: PromptActionListener? = null,
    val action: PromptAction? = null,
    val skippable: Boolean = false,
    val enabled: Boolean = true,
)
