package preferences

/**
 * The moments at which the app shows a one-time prompt; PreferenceStore remembers, per studio,
 * which of them a member has already seen.
 */
enum class PromptTrigger {
    LOGIN_OR_SIGNUP
}
