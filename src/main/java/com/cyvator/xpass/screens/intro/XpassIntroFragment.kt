/*
 * Shows an onboarding page built from the navigation argument, and sends both button taps through
 * the view model instead of acting on them directly. initViews wires debounced clicks to the view
 * model's emit calls and subscribes to its three LiveData streams. It then passes args.model.state
 * to the view model, and pages that arrive on introStateLiveData are drawn by handleLoadView. The
 * close button reaches handleTapClose through navigationEvent, while the sign-up button reaches
 * navigateToSignUp through errorEvent. All observers are bound to viewLifecycleOwner, so they stop
 * when the view is destroyed.
 */
package com.cyvator.xpass.screens.intro

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui2.BaseFragment
import app.ui2.viewBinding
import app.cache.CrashLog
import app.cache.DialogNavigator
import com.cyvator.core.ConfirmationDialogFragment
import databinding.XpassFragmentIntroBinding
import app.di2.ViewModelProviderFactory
import app.intro.XpassIntroFragmentArgs
import app.intro.XpassIntroViewModel
import kotlinx.coroutines.MainScope
import app.model3.OnboardingPage
import app.res.LayoutIds
import app.res.NavDestinations
import app.ui.base.DebouncedClickListener

class XpassIntroFragment(
    viewModelFactory: ViewModelProviderFactory<XpassIntroViewModel>
) : BaseFragment(LayoutIds.intro) {

    companion object {
        private const val TAG_DIALOG_CONFIRMATION = "dialog_confirmation"
    }

    /**
     * The view model comes from the factory given to the constructor, and viewModels keeps one
     * instance for the fragment's lifetime.
     */
    private val viewModel: XpassIntroViewModel by viewModels { viewModelFactory }

    private val viewBinding: XpassFragmentIntroBinding by viewBinding(XpassFragmentIntroBinding::bind)
    private val args: XpassIntroFragmentArgs by navArgs()

    /**
     * Each observer is kept in a field, so every observe call registers that same instance.
     */
    private val introStateObserver = Observer<OnboardingPage> { handleLoadView(it) }
    private val closeObserver = Observer<Void> { handleTapClose() }
    private val signUpObserver = Observer<Void> { handleTapSignUp() }

    override fun initViews() {
        with(viewBinding) {
            // Clicks are debounced for 500 ms on the view's lifecycle scope, or on a main scope when the view has no owner
            val closeScope = btnClose.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
            btnClose.setOnClickListener(DebouncedClickListener(500L, closeScope) { viewModel.emitNavigation() })
            val signUpScope = btnSignUp.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
            btnSignUp.setOnClickListener(DebouncedClickListener(500L, signUpScope) { viewModel.emitError() })
        }

        viewModel.introStateLiveData.observe(viewLifecycleOwner, introStateObserver)
        viewModel.navigationEvent.observe(viewLifecycleOwner, closeObserver)
        viewModel.errorEvent.observe(viewLifecycleOwner, signUpObserver)

        viewModel.setIntroState(args.model.state)
    }

    private fun handleLoadView(state: OnboardingPage) {
        CrashLog.logMessage("handleLoadView")
        with(viewBinding) {
            // topText fills subtitleLabel and bottomText fills titleLabel. Each is a string
            // resource id, resolved through the view's context.
            subtitleLabel.text = subtitleLabel.context.getString(state.topText)
            titleLabel.text = titleLabel.context.getString(state.bottomText)
            btnSignUp.text = btnSignUp.context.getString(state.titleRes)
        }
    }

    private fun handleTapClose() {
        CrashLog.logMessage("handleTapClose")
        DialogNavigator.instance.close(this)
    }

    private fun handleTapSignUp() {
        CrashLog.logMessage("handleTapSignUp")
        navigateToSignUp()
    }

    private fun navigateToSignUp() {
        // Any confirmation dialog still shown under this tag is dismissed before the screen closes
        // and sign-up opens. The as? cast yields null when no fragment has the tag or it has
        // another type, so dismiss is then skipped.
        val confirm = childFragmentManager.findFragmentByTag(TAG_DIALOG_CONFIRMATION) as? ConfirmationDialogFragment
        confirm?.dismiss()
        DialogNavigator.instance.close(this)
        findNavController().navigate(NavDestinations.signUp())
    }
}
