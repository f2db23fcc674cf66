/*
 * Shows a waiver screen whose text, loading HUD, button state, inline errors and alert dialogs are
 * all driven by WaiverViewModel LiveData. initViews wires the clicks, attaches every observer to
 * the view lifecycle, and only then passes the current dialog payload to selectStudio. Ticking the
 * checkbox asks the view model to enable the primary button, and the header action triggers a
 * retry. When a studio is chosen, the shared DialogNavigator is disabled, a confirmation dialog is
 * created and the screen navigates home. Alerts and register events go through the shared
 * DialogNavigator and DialogRouter.
 */
package com.cyvator.xpass.screens.waiver

import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui2.BaseFragment
import app.ui2.viewBinding
import com.cyvator.api.entities.Studio
import com.cyvator.core.ConfirmationDialogFragment
import com.cyvator.xpass.models.common.XpassAlertModel
import com.cyvator.xpass.models.common.XpassWelnoRioModel
import com.cyvator.xpass.screens.welnorio.RedZoneHomeFragmentDirections.DisplayHomeArgs
import app.cache.CrashLog
import app.cache.DialogNavigator
import app.cache.DialogRouter
import databinding.XpassFragmentWaiverBinding
import app.di2.ViewModelProviderFactory
import kotlinx.coroutines.MainScope
import app.model2.UserModel
import com.cyvator.R
import app.ui.base.DebouncedClickListener
import waiver2.WaiverFragmentArgs
import waiver2.WaiverViewModel

class XpassWaiverFragment(viewModelFactory: ViewModelProviderFactory<WaiverViewModel>) :
    BaseFragment(R.layout.xpass_fragment_waiver) {

    /**
     * The constructor's factory builds the view model, and viewModels scopes it to this fragment.
     */
    private val viewModel: WaiverViewModel by viewModels { viewModelFactory }
    private val viewBinding by viewBinding(XpassFragmentWaiverBinding::bind)

    private val args by navArgs<WaiverFragmentArgs>()

    /**
     * Each observer only forwards its value to one handler method below.
     */
    private val studioObserver = Observer<Studio> { studio -> onStudioChosen(studio) }
    private val userObserver = Observer<UserModel> { user -> logUser(user) }
    private val loadingObserver = Observer<Boolean> { loading -> setHudVisible(loading) }
    private val alertObserver = Observer<String> { message -> showAlert(message) }
    private val primaryEnabledObserver = Observer<Boolean> { enabled -> setButtonEnabled(enabled) }
    private val registerObserver = Observer<Void?> { value -> onRegisterRequested(value) }
    private val waiverTextObserver = Observer<String?> { html -> setWaiverText(html) }
    private val errorObserver = Observer<String?> { error -> showError(error) }

    /**
     * The checkbox state becomes the primary button's enabled request, so unchecking sends false.
     */
    private fun onWaiverCheckedChanged(button: CompoundButton, checked: Boolean) {
        viewModel.setPrimaryEnabled(checked)
    }

    /**
     * The header click only forwards to retry; the clicked view is ignored.
     */
    private fun onSkipClicked(view: View) {
        viewModel.retry()
    }

    override fun initViews() {
        // The cast throws if the current payload is not an XpassWelnoRioModel, and this runs
        // before any observer is registered.
        val model = DialogNavigator.current().getArgs(this) as XpassWelnoRioModel

        viewBinding.run {

            // Clicks are debounced on the view's lifecycle scope, or a main scope when it has none
            val scope = button.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
            // Taps pass through DebouncedClickListener with a 500 ms window before doTapPrimary
            // runs.
            button.setOnClickListener(DebouncedClickListener(500L, scope) { viewModel.doTapPrimary() })
            checkBox.setOnCheckedChangeListener { button, checked ->
                onWaiverCheckedChanged(button, checked)
            }

            includedHeader.run {
                // Uses the fragment's nullable context, so setFooter and setActionLabel receive
                // null when no context is attached.
                setFooter(this@XpassWaiverFragment.context?.getString(R.string.waiver_footer))
                setActionLabel(this@XpassWaiverFragment.context?.getString(R.string.waiver_action_label))
                setClickListener {
                    onSkipClicked(it)
                }
            }

        }

        // Note the pairings: errorLiveData opens alert dialogs, messageLiveData shows the inline
        // error, emailLiveData supplies the waiver HTML, and connectionLiveData only logs.
        viewModel.run {
            errorLiveData.observe(viewLifecycleOwner, alertObserver)
            connectionLiveData.observe(viewLifecycleOwner, userObserver)
            studioLiveData.observe(viewLifecycleOwner, studioObserver)
            primaryEnabledLiveData.observe(viewLifecycleOwner, primaryEnabledObserver)
            retryEvent.observe(viewLifecycleOwner, registerObserver)
            emailLiveData.observe(viewLifecycleOwner, waiverTextObserver)
            messageLiveData.observe(viewLifecycleOwner, errorObserver)
            loadingLiveData.observe(viewLifecycleOwner, loadingObserver)
        }
        // Runs last, once every observer is attached.
        viewModel.selectStudio(model)
    }

    private fun onStudioChosen(studio: Studio) {
        // The navigator is disabled before the dialog is built and the screen moves home.
        DialogNavigator.current().setEnabled(false)
        showStudioDialog(studio)
    }

    private fun setWaiverText(html: String?) {
        // Null or empty HTML changes nothing; non-empty HTML shows the text and also clears the
        // toolbar error state set by showError.
        if (!html.isNullOrEmpty()) {
            val spanned = toSpannable(html)
            viewBinding.waiverText.setText(spanned)
            viewBinding.waiverText.visibility = View.VISIBLE
            viewBinding.includedToolbar.setShowError(false)
        }
    }

    private fun setButtonEnabled(enabled: Boolean) {
        viewBinding.button.setEnabled(enabled)
    }

    private fun showAlert(message: String) {
        // In the error alert, the positive button dismisses through DialogRouter, and the negative
        // one registers this fragment with DialogNavigator again.
        val model = XpassAlertModel.createError(message).apply {

            setPrimary(R.string.alert_positive_button) {
                DialogRouter.current().dismissConfirm()
            }

            setSecondary(R.string.alert_negative_button) {
                DialogNavigator.current().register(this@XpassWaiverFragment)
            }

        }

        DialogNavigator.current()
            .show(this, R.id.dialogContainer, model)
    }

    private fun setHudVisible(loading: Boolean) {
        // GONE rather than INVISIBLE, so the HUD takes no layout space while idle.
        viewBinding.hudView.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * The event carries no data; any emission registers this fragment with the navigator.
     */
    private fun onRegisterRequested(value: Void?) {
        DialogNavigator.current().register(this)
    }

    private fun showError(error: String?) {
        // Hides the waiver text and puts the toolbar into its error look, with the generic error
        // title as the subtitle and the message as the title; a later non-empty setWaiverText
        // reverses this.
        if (!error.isNullOrEmpty()) {
            viewBinding.waiverText.visibility = View.GONE
            val toolbar = viewBinding.includedToolbar
            toolbar.setShowError(true)
            val subtitleView = toolbar.subtitleView
            subtitleView.text = subtitleView.context.getString(R.string.error_title)
            toolbar.titleView.text = error
        }
    }

    private fun logUser(user: UserModel) {
        // Only records a fixed breadcrumb; the user value is never read.
        CrashLog.logMessage("handleLoadUser")
    }

    private fun showStudioDialog(studio: Studio) {
        // The studio name fills the title string's format argument.
        val title = getString(R.string.waiver_dialog_title, studio.name)
        val instruction1 = getString(R.string.waiver_dialog_message)
        val instruction2 = getString(R.string.waiver_dialog_button)

        val fragmentManager = parentFragmentManager

        // The parent fragment manager goes to newInstance, and the navigation home follows at
        // once.
        ConfirmationDialogFragment.newInstance(
            title, instruction1, instruction2, fragmentManager
        )

        findNavController().navigate(DisplayHomeArgs.create())
    }

    private fun toSpannable(html: String?): Spannable {
        // API 24 and later use FROM_HTML_MODE_LEGACY, while older devices use the deprecated
        // one-argument fromHtml; either result is returned as a SpannableString.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            SpannableString.valueOf(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY))
        } else {
            @Suppress("DEPRECATION")
            SpannableString.valueOf(Html.fromHtml(html))
        }
    }
}
