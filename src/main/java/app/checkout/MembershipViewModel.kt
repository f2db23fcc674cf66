/*
 * Abstract base that pairs MembershipState with MembershipEffect, starting BaseViewModel from a
 * default MembershipState.
 */
package app.checkout

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

abstract class MembershipViewModel(schedulersProvider: SchedulersProvider) :
    BaseViewModel<MembershipState, MembershipEffect>(MembershipState(), schedulersProvider)
