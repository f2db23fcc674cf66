/*
 * Shows a prompt to join, with a scrolling layout. A join tap reaches onAction and is passed on to
 * the ActionCallback given through setCallback. onViewInflated sets this fragment as the layout's
 * handler and uses viewModel.error as the title. Each state update sets the button's visibility
 * from the state and scrolls to the bottom when the button appears. The navigation and background
 * hooks have empty bodies.
 */
package com.cyvator.fendetra

import android.view.View
import androidx.fragment.app.viewModels
import com.cyvator.R
import com.cyvator.core.AppBaseCallbacks
import app.ui.binding.ScrollFormBinding
import app.di2.ViewModelProviderFactory
import app.rewards3.ActionCallback
import app.rewards3.ActionHandler
import app.rewards2.JoinPromptState
import app.rewards2.JoinPromptViewModel
import app.inject.AbstractFragment
import app.inject.NavigationAction
import viewbinding.FragmentBindingDelegate

/**
 * Screen that prompts to join FendeTra and forwards the join tap to the host's callback.
 */
@Suppress("unused")
class JoinFendeTraFragment(viewModelFactory: ViewModelProviderFactory<JoinPromptViewModel>) :
    AbstractFragment<JoinPromptState, Any>(),
    AppBaseCallbacks,
    ActionHandler {

    override val viewModel: JoinPromptViewModel by viewModels { viewModelFactory }

    override val binding: ScrollFormBinding by FragmentBindingDelegate(R.layout.fragment_join_fendetra)

    override fun onBackground() {
    }

    /**
     * The body is empty and does not call the base class, so every navigation action is dropped
     * here.
     */
    override fun onNavigationAction(action: NavigationAction) {
    }

    /**
     * Stays null until setCallback is called. Passing null to setCallback removes the callback
     * again.
     */
    private var callback: ActionCallback? = null

    override fun onViewInflated() {
        binding.setSettings(this)
        binding.setTitle(viewModel.error)
    }

    fun onCleared() {
    }

    override fun onViewStateUpdate(state: JoinPromptState) {

        // The enabled flag comes from the view model's isShowJoinButton, while visibility comes
        // from the state's showJoinButton.
        binding.setEnabled(viewModel.isShowJoinButton)
        binding.setVisible(state.showJoinButton)

        // Scrolls to the bottom so the newly shown join button comes into view.
        if (state.showJoinButton) {
            binding.scrollView.fullScroll(View.FOCUS_DOWN)
        }
    }

    override val logTag: String = "JoinFendeTraFragment"

    override fun onAction() {
        // Does nothing when no callback has been set.
        callback?.onJoinAction()
    }

    fun setCallback(callback: ActionCallback?) {
        this.callback = callback
    }
}
