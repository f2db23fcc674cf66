package membership.state

/**
 * The view state of the membership view models ([BaseMembershipViewModel]); they report the
 * membership itself through [MembershipState] events.
 */
class MembershipViewState
