/*
 * Three membership states, each a singleton object matched by identity.
 */
package membership.state

sealed class MembershipState {
    object Idle : MembershipState()
    object Active : MembershipState()
    object Expired : MembershipState()
}
