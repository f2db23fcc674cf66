/*
 * The two challenge center tabs; ACTIVE_CHALLENGES is the view state's default.
 */
package app.challenges

enum class ChallengeCenterTab {
    ACTIVE_CHALLENGES,
    COMPLETED,
}
