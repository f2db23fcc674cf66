/*
 * Shows a referral offer taken from navigation arguments and leads on to inviting contacts. When
 * the view inflates, it sets itself on the binding and fills headline text and a background image
 * from the offer if one is present. The action click sends a ReferContacts destination event, and
 * a Navigate2 action named invite_contacts navigates with the offer's SMS body. An injected
 * tracker is called on each resume and stop.
 */
package com.cyvator.referral

import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import analytics.events.AnalyticsTracker2
import app.di2.ViewModelProviderFactory
import app.extensions.loadImageUrl
import app.inject.AbstractFragment
import app.inject.NavigationAction
import app.refer.ReferBaseViewModel
import app.refer.ReferDestination
import app.refer.ReferInitialState
import app.signup.ReferFriendFragmentArgs
import com.cyvator.R
import com.cyvator.core.AppBaseCallbacks
import app.ui.binding.FooterBinding
import javax.inject.Inject
import viewbinding.FragmentBindingDelegate

class ReferFriendFragment(
    viewModelFactory: ViewModelProviderFactory<ReferBaseViewModel>,
) : AbstractFragment<ReferInitialState, ReferDestination>(), AppBaseCallbacks {

    /**
     * Field-injected, so it must be set before onResume reads it, or the lateinit access throws.
     */
    @Inject
    lateinit var airshipTracker: AnalyticsTracker2

    override val binding: FooterBinding by FragmentBindingDelegate(R.layout.fragment_refer_friend)
    /**
     * Navigation arguments; referralOffer may be null, and each reader here handles that case.
     */
    val promoViewModel: ReferFriendFragmentArgs by navArgs()

    override val viewModel: ReferBaseViewModel by viewModels(factoryProducer = { viewModelFactory })

    override val logTag: String
        get() = "ReferFriendFragment"

    override val inflatedView: View
        get() = binding.rootCoordinator

    override fun onActionClicked() {
        // Hands the destination to sendEvent instead of navigating directly from the click.
        sendEvent(ReferDestination.ReferContacts())
    }

    override fun onNavigationAction(action: NavigationAction) {
        when (action) {
            is NavigationAction.Navigate2 -> {
                // Screen names other than invite_contacts are ignored rather than passed to super.
                when (action.screenName) {
                    "invite_contacts" -> navigateToInvite()
                }
            }

            else -> super.onNavigationAction(action)
        }
    }

    override fun onViewInflated() {
        with(binding) {
            badgeConfig = this@ReferFriendFragment
            // Without an offer the text and image keep their defaults; a missing description or
            // headline becomes an empty string.
            promoViewModel.referralOffer?.let { offer ->
                headline = offer.description ?: ""
                subheadline = offer.headline ?: ""
                offer.backgroundImageUrl?.let {
                    thumbView.loadImageUrl(it)
                }
            }
        }
    }

    private fun navigateToInvite() {
        val action =
            InviteContactsArgs.create(promoViewModel.referralOffer?.smsBody ?: "")
        findNavController().navigate(action)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen records the event again.
        airshipTracker.track("Refer_A_Friend")
    }

    override fun onStop() {
        super.onStop()
        airshipTracker.track(null)
    }
}
