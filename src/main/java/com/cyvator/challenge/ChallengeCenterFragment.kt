/*
 * Shows a studio's challenges in a list and turns user input into ChallengeCenterAction events
 * sent to the view model. onViewInflated wires the binding and adapter, then sends Init with the
 * studioId from the navigation arguments. Each new view state goes through onViewStateUpdate,
 * which sets the visibility of the toolbar, error, empty and list views and passes the challenges
 * to the adapter. Join and learn-more clicks arrive through the adapter callbacks; a successful
 * join comes back as a Navigate action that redraws one row and opens a dialog.
 */
package com.cyvator.challenge

import challenge.ui.ChallengeAdapter
import analytics.events.AnalyticsTracker2
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.inject.AbstractFragment
import app.inject.NavigationAction
import app.challenge.ChallengeCenterFragmentArgs
import app.challenge.ChallengeCenterListener
import app.challenge.ChallengeCenterRoute
import app.challenges.ChallengeCenterAction
import app.challenges.ChallengeCenterTab
import app.challenges.ChallengeCenterViewModelBase
import app.challenges.ChallengeCenterViewState
import app.ui.binding.ChallengesBinding as FragmentChallengeCenterBinding
import app.di2.ViewModelProviderFactory
import challenge.Challenge
import com.cyvator.R
import app.insets.tintText
import javax.inject.Inject
import app.core.utils.logErrorWithCause
import viewbinding.FragmentBindingDelegate
import decorations.SpacingItemDecoration as SpaceItemDecoration

class ChallengeCenterFragment constructor(
    viewModelFactory: ViewModelProviderFactory<ChallengeCenterViewModelBase>
) : AbstractFragment<ChallengeCenterViewState, ChallengeCenterAction>(),
    ChallengeCenterRoute,
    ChallengeCenterListener {

    @Inject
    lateinit var airshipTracker: AnalyticsTracker2

    /**
     * The view model is created by the injected factory and scoped to this fragment.
     */
    override val viewModel: ChallengeCenterViewModelBase by viewModels { viewModelFactory }
    override val binding: FragmentChallengeCenterBinding by FragmentBindingDelegate(R.layout.fragment_challenge_center)
    /**
     * Holds the navigation arguments, not a view model; only studioId is read, in onViewInflated.
     */
    private val challengeSharedViewModel by navArgs<ChallengeCenterFragmentArgs>()
    /**
     * Lazy because requireContext only works once the fragment is attached; the first access is in
     * onViewInflated.
     */
    private val adapter by lazy {
        ChallengeAdapter(
            requireContext(),
            ::onJoinChallengeClick,
            ::onLearnMoreClick
        )
    }

    override val logTag = "ChallengeCenterFragment"

    /**
     * Only a Navigate action named "join-challenge-success" is handled, and its data must be an
     * Int adapter position or the cast throws; other Navigate actions are ignored, and every other
     * action type goes to super.
     */
    override fun onNavigationAction(action: NavigationAction) {
        if (action is NavigationAction.Navigate) {
            if (action.screenName == "join-challenge-success") {
                adapter.notifyItemChanged(action.data as Int)
                showJoinSuccessDialog()
            }
        } else {
            super.onNavigationAction(action)
        }
    }

    override fun refresh() {
        sendEvent(ChallengeCenterAction.Reset)
    }

    override fun onViewInflated() {
        super.onViewInflated()
        with(binding) {
            setItemsViewModel(this@ChallengeCenterFragment)
            setListViewModel(ChallengeCenterTab.ACTIVE_CHALLENGES)
            setFilterViewModel(this@ChallengeCenterFragment)
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.addItemDecoration(
                SpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.m_dp))
            )
            recyclerView.adapter = adapter
            emptyImage.setOnClickListener(::onNavigateUpClick)
        }
        // Init is sent after the adapter is attached, so the first state update has a list to
        // fill.
        sendEvent(ChallengeCenterAction.Init(challengeSharedViewModel.studioId))
    }

    override fun onViewStateUpdate(viewState: ChallengeCenterViewState) {
        super.onViewStateUpdate(viewState)
        with(binding) {
            toolbarLayout.root.isVisible = viewState.isError
            errorGroup.isVisible = viewState.isLoading
            recyclerView.isVisible = !viewState.isError
            // The empty message shows only for a finished, error-free load with no items: for
            // example, isLoading false, isError false and zero challenges shows it, while the same
            // empty list during loading does not.
            if (!viewState.isLoading && !viewState.isError && viewState.challenges.isEmpty()) {
                emptyGroup.isVisible = true
                if (viewState.selectedTab == ChallengeCenterTab.ACTIVE_CHALLENGES) {
                    titleText.text = getString(R.string.no_active_challenges_message)
                    emptyText.text = getString(R.string.no_active_challenges_text)
                    // The views persist across state updates, so the listener set for the
                    // completed tab is cleared here; otherwise the active tab's empty text would
                    // still switch tabs.
                    emptyText.setOnClickListener(null)
                } else {
                    titleText.text = getString(R.string.no_completed_challenges_message)
                    emptyText.text = getString(R.string.no_completed_challenges_text)
                    emptyText.tintText(getString(R.string.go_to_active_tab), underline = true)
                    emptyText.setOnClickListener { onActiveTabClick(this, it) }
                }
            } else {
                emptyGroup.isVisible = false
            }

            // The toolbar is filled only when there is an error message; when there is none, it
            // keeps whatever it showed before.
            viewState.errorMessage?.let {
                with(toolbarLayout) {
                    enabled = viewState.isError
                    label = getString(R.string.module_warning_label)
                    subtitle = viewState.errorMessage
                    setChecked(true)
                    setIcon(ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_warning_amber_24px
                    ))
                    title = getString(R.string.retry)
                }
            }
            // The second argument is true only on the COMPLETED tab.
            adapter.setChallenges(
                viewState.challenges,
                viewState.selectedTab == ChallengeCenterTab.COMPLETED
            )
        }
    }

    override fun onAction(tab: ChallengeCenterTab) {
        sendEvent(ChallengeCenterAction.FetchChallenges(tab))
    }

    override fun onResume() {
        super.onResume()
        // Names the current screen for tracking while it is resumed; onPause clears it by passing
        // null.
        airshipTracker.track("Challenge_Center")
    }

    override fun onPause() {
        super.onPause()
        airshipTracker.track(null)
    }

    private fun onJoinChallengeClick(challenge: Challenge, position: Int) {
        sendEvent(ChallengeCenterAction.JoinChallenge(challenge, position))
    }

    private fun onLearnMoreClick(challenge: Challenge) {
        // "brand" challenges open learnMoreUrl; every other type opens termsUrl.
        val url = if (challenge.challengeType == "brand") {
            challenge.learnMoreUrl
        } else {
            challenge.termsUrl
        }
        // startActivity can throw, for example when no app handles the URI, so the failure is
        // logged along with the URL instead of crashing.
        runCatching {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
            )
        }.onFailure { error ->
            logErrorWithCause(logTag, error, "Error happened trying to learn more about a challenge. Url is $url")
        }
    }

    private fun onActiveTabClick(binding: FragmentChallengeCenterBinding, view: View) {
        // The binding's tab selection is updated before the fetch, so the tab shown and the data
        // requested both point to active challenges.
        binding.setListViewModel(ChallengeCenterTab.ACTIVE_CHALLENGES)
        onAction(ChallengeCenterTab.ACTIVE_CHALLENGES)
    }

    private fun onNavigateUpClick(view: View) {
        findNavController().navigateUp()
    }

    private fun showJoinSuccessDialog() {
        // newInstance shows the dialog itself, so the returned fragment is not needed here.
        HomeChallengeDialogFragment.newInstance(
            getString(R.string.module_commitment_title),
            getString(R.string.module_commitment_sub_title),
            getString(R.string.great_thanks),
            parentFragmentManager
        )
    }
}
