/*
 * The two operations on a membership: apply it or remove it.
 */
package app.purchase

enum class MembershipAction {
    APPLY,
    REMOVE
}
