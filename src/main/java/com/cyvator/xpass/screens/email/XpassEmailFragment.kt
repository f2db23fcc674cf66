/*
 * Connects an email entry screen to EmailViewModel. initViews reads the navigation args and seeds
 * the view model's step and email. It then routes each button through a debounced listener into a
 * view model call and subscribes one Observer per view model stream, before finally calling
 * loadView. The observers change the screen in three ways: they rebind texts and visibility from
 * the current AuthStep, navigate or close through DialogNavigator, or build XpassAlertModel
 * dialogs. Several observers read the input text and call back into the view model, so data goes
 * from view to view model and back.
 */
package com.cyvator.xpass.screens.email

import accounts.AccountStage
import xpass.alert.AlertType
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ui2.BaseFragment
import app.ui2.viewBinding
import app.ui.binding.XpassScreenBinding
import com.cyvator.xpass.models.common.XpassAlertModel
import com.cyvator.xpass.models.params.XpassAccountsParamsModel
import com.cyvator.xpass.models.params.XpassEmailParamsModel
import app.cache.CrashLog
import app.cache.DialogNavigator
import app.cache.DialogRouter
import app.di2.ViewModelProviderFactory
import app.email.EmailViewModel
import kotlinx.coroutines.MainScope
import app.model3.AuthStep
import app.model3.OperationResult
import res.DestinationIds
import app.res.LayoutIds
import app.res.ResourceIds
import xpass.account.XpassAccountLookupResultModel
import xpass.account.XpassEmailResultModel
import app.ui.base.DebouncedClickListener

/**
 * The view model factory comes in through the constructor, so Android can only recreate this
 * fragment through a FragmentFactory that supplies it.
 */
class XpassEmailFragment(
    viewModelFactory: ViewModelProviderFactory<EmailViewModel>
) : BaseFragment(LayoutIds.emailLayout) {

    /**
     * The view model is scoped to this fragment and built by the injected factory.
     */
    private val viewModel by viewModels<EmailViewModel> { viewModelFactory }
    private val viewBinding by viewBinding(XpassScreenBinding::bind)

    //region LiveData

    private val stateObserver: Observer<AuthStep> =
        Observer { state ->
            CrashLog.logMessage("handleLoad: $state")

            // Every new step rebinds the texts and then sets the secondary button's enabled state
            // to false.
            bindState(state)
            setLoading(false)
        }

    /**
     * Subscribed to emailValidity, so the secondary button's enabled state follows whatever that
     * stream emits.
     */
    private val loadingObserver: Observer<Boolean> =
        Observer { loading ->
            setLoading(loading)
        }

    private val tapBackObserver: Observer<Void?> =
        Observer {
            CrashLog.logMessage("handleTapBack")
            // Subscribed to clearEvent; it closes this fragment through the dialog navigator.
            DialogNavigator.get().close(this)
        }

    private val tapHelpObserver: Observer<Void?> =
        Observer {
            // Subscribed to resendEvent; the alert's callback closes this fragment.
            DialogRouter.get().showAlert(this) {
                DialogNavigator.get().close(this)
            }
        }

    private val tapEnterObserver: Observer<Void?> =
        Observer {
            CrashLog.logMessage("handleTapEnter")
            with(viewBinding) {
                // Subscribed to backEvent; with an empty input nothing happens.
                if (inputView.text.isNotEmpty()) {
                    // The typed text travels as an XpassEmailParamsModel with step VERIFY, the
                    // same type initViews casts its args to.
                    val params = XpassEmailParamsModel(AuthStep.VERIFY, inputView.text)
                    DialogNavigator.get().navigate(this@XpassEmailFragment, DestinationIds.emailVerify, params)
                }
            }
        }

    private val tapVerifyObserver: Observer<Void?> =
        Observer {
            CrashLog.logMessage("handleTapVerify")
            with(viewBinding) {
                if (inputView.text.isNotEmpty()) {
                    // Subscribed to verifyEvent; an empty input sends no verification request.
                    viewModel.verifyCode(inputView.text)
                }
            }
        }

    private val tapContinueObserver: Observer<Void?> =
        Observer {
            CrashLog.logMessage("handleTapContinue")
            with(viewBinding) {
                if (inputView.text.isNotEmpty()) {
                    // Subscribed to submitEvent; an empty input skips the account lookup.
                    viewModel.lookupAccount(inputView.text)
                }
            }
        }

    private val tapResendObserver: Observer<String> =
        Observer { email ->
            CrashLog.logMessage("handleTapResend: $email")
            // The email comes from the emailEvent payload, not from the input view.
            viewModel.sendEmail(email)
        }

    private val verifySuccessAlertObserver: Observer<XpassEmailResultModel> =
        Observer { email ->
            CrashLog.logMessage("handleSuccessVerify: ${email.email}")

            val title = ResourceIds.confirmationTitle
            // The title stays a resource id, while the description is resolved to a string through
            // a view's context.
            val desc = viewBinding.secondaryButton.context.getString(ResourceIds.confirmationMessage)

            val alert = XpassAlertModel.createWithState(OperationResult.SUCCESS, title, desc)
            alert.setPrimary(ResourceIds.clearTitle) {
                // The primary button hands control back to the view model instead of closing the
                // screen.
                viewModel.dismissSend()
            }

            alert.setSecondary(0)
            // Back on this alert acts like the secondary button.
            alert.setAlertBackAction(AlertType.SECONDARY)

            DialogNavigator.get().show(this, DestinationIds.alertDialog, alert)
        }

    /**
     * Subscribed to verifyError; the result's message becomes the error title.
     */
    private val verifySuccessObserver: Observer<XpassEmailResultModel> =
        Observer { email ->
            CrashLog.logMessage("handleSuccessVerify: ${email.email}")

            val titleRes = email.message
            val alert = XpassAlertModel.createError(titleRes)

            alert.setPrimary(ResourceIds.buttonTitle) {
                DialogNavigator.get().close(this)
            }

            // The second button only closes the alert, while the first also closes this fragment.
            alert.setSecondary(ResourceIds.closeTitle) {
                DialogRouter.get().dismissConfirm()
            }

            // Back on this alert acts like the primary button, which closes this fragment as well.
            alert.setAlertBackAction(AlertType.PRIMARY)

            DialogNavigator.get().show(this, DestinationIds.alertDialog, alert)
        }

    private val showClaimObserver: Observer<XpassAccountLookupResultModel> =
        Observer { result ->
            CrashLog.logMessage("handleShowClaim: ${result.email} (${result.accounts.size})")

            // The looked-up accounts are forwarded unchanged with stage CLAIM to the accounts
            // claim destination.
            val params = XpassAccountsParamsModel(AccountStage.CLAIM, result.accounts)
            DialogNavigator.get().navigate(this, DestinationIds.accountsClaim, params)
        }

    /**
     * Subscribed to accountError; it builds the same two-button error alert as the verify and send
     * errors.
     */
    private val lookupErrorObserver: Observer<XpassAccountLookupResultModel> =
        Observer { result ->
            CrashLog.logMessage("handleLookupError: ${result.message}")

            // Show error
            val titleRes = result.message
            val alert = XpassAlertModel.createError(titleRes)

            alert.setPrimary(ResourceIds.buttonTitle) {
                DialogNavigator.get().close(this)
            }

            alert.setSecondary(ResourceIds.closeTitle) {
                DialogRouter.get().dismissConfirm()
            }

            // Back here also closes this fragment through the primary action.
            alert.setAlertBackAction(AlertType.PRIMARY)

            DialogNavigator.get().show(this, DestinationIds.alertDialog, alert)
        }

    /**
     * Subscribed to sendSuccess; this success alert has only a primary button, set with 0 and no
     * callback.
     */
    private val sendSuccessObserver: Observer<XpassEmailResultModel> =
        Observer { email ->
            CrashLog.logMessage("handleSuccessSend: ${email.email}")
            val title = ResourceIds.transmitTitle

            val desc = viewBinding.secondaryButton.context.getString(
                ResourceIds.transmitMessage,
                "support@mail.example"
            )

            val alert = XpassAlertModel.createWithState(OperationResult.SUCCESS, title, desc)
            alert.setPrimary(0)
            DialogNavigator.get().show(this, DestinationIds.alertDialog, alert)
        }

    private val sendErrorObserver: Observer<XpassEmailResultModel> =
        Observer { email ->
            CrashLog.logMessage("handleErrorSend: ${email.message}")

            // Show error
            val titleRes = email.message
            // Same two-button pattern: primary closes this fragment, secondary only dismisses the
            // alert.
            val alert = XpassAlertModel.createError(titleRes)

            alert.setPrimary(ResourceIds.buttonTitle) {
                DialogNavigator.get().close(this)
            }

            alert.setSecondary(ResourceIds.closeTitle) {
                DialogRouter.get().dismissConfirm()
            }

            alert.setAlertBackAction(AlertType.PRIMARY)

            DialogNavigator.get().show(this, DestinationIds.alertDialog, alert)
        }

    private val clearInputObserver: Observer<Void?> =
        Observer {
            // Subscribed to retryEvent.
            clearInput()
        }

    private val hudObserver: Observer<Boolean> =
        Observer { visible ->
            with(viewBinding) {
                // The loading stream drives the progress overlay, separately from the button state
                // in setLoading.
                if (visible) hudView.show() else hudView.hide()
            }
        }

    //endregion

    //region Control Methods

    private fun setLoading(loading: Boolean) {
        with(viewBinding) {
            // The flag is copied straight through: true enables the button and false disables it.
            secondaryButton.isEnabled = loading
        }
    }

    private fun clearInput() {
        with(viewBinding) {
            inputView.clear()
        }
    }

    private fun bindState(state: AuthStep) {
        with(viewBinding) {
            // Each text view and button takes its label from a different resource field of the
            // step.
            subtitleText.setText(state.footerRes)
            titleText.setText(state.buttonRes)
            primaryButton.setText(state.hintRes)
            secondaryButton.setText(state.titleRes)
            tertiaryButton.setText(state.subtitleRes)
            // The primary button is hidden while the step reports isEmailStep.
            primaryButton.isVisible = !state.isEmailStep

            inputView.apply {
                // The input view is reconfigured for the step's channel and gets the view model as
                // listener again on every step change.
                setInputViewState(state.channel)
                setInputViewListener(viewModel)
            }
        }
    }

    // endregion

    override fun initViews() {
        // The args must be an XpassEmailParamsModel; any other type, or null, makes this cast
        // throw.
        val params = DialogNavigator.get().getArgs(this) as XpassEmailParamsModel

        // Step and email are set before any observer is attached and before loadView runs.
        viewModel.step = params.state
        viewModel.email = params.email

        with(viewBinding) {
            // The listener is attached here as well, so the input reports to the view model before
            // the first step is bound.
            inputView.setInputViewListener(viewModel)

            // Debounced clicks run in the view's lifecycle scope, or in a main scope when none is attached
            val backScope = closeButton.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
            closeButton.setOnClickListener(DebouncedClickListener(500L, backScope) {
                viewModel.dismissSuccess()
            })

            val firstScope = primaryButton.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
            primaryButton.setOnClickListener(DebouncedClickListener(500L, firstScope) {
                // The primary button only emits an event; the text is read later, by whichever
                // observer reacts.
                viewModel.emitEmail()
            })

            val thirdScope = tertiaryButton.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
            tertiaryButton.setOnClickListener(DebouncedClickListener(500L, thirdScope) {
                // Does the same thing as a system back press.
                viewModel.resetSuccess()
            })

            val secondScope = secondaryButton.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
            secondaryButton.setOnClickListener(DebouncedClickListener(500L, secondScope) {
                // dismissRetry runs before emitVerify, so the retry state is cleared before the
                // verify event goes out.
                viewModel.dismissRetry()
                viewModel.emitVerify()
            })
        }

        // Every observer is tied to viewLifecycleOwner, so it is removed when the view is
        // destroyed and re-added by the next initViews.
        viewModel.stepState.observe(viewLifecycleOwner, stateObserver)
        viewModel.emailValidity.observe(viewLifecycleOwner, loadingObserver)
        viewModel.clearEvent.observe(viewLifecycleOwner, tapBackObserver)
        viewModel.resendEvent.observe(viewLifecycleOwner, tapHelpObserver)
        viewModel.verifyEvent.observe(viewLifecycleOwner, tapVerifyObserver)
        viewModel.submitEvent.observe(viewLifecycleOwner, tapContinueObserver)
        viewModel.emailEvent.observe(viewLifecycleOwner, tapResendObserver)
        viewModel.backEvent.observe(viewLifecycleOwner, tapEnterObserver)
        viewModel.verifySuccess.observe(viewLifecycleOwner, verifySuccessAlertObserver)
        viewModel.verifyError.observe(viewLifecycleOwner, verifySuccessObserver)
        viewModel.sendSuccess.observe(viewLifecycleOwner, sendSuccessObserver)
        viewModel.sendError.observe(viewLifecycleOwner, sendErrorObserver)
        viewModel.accountError.observe(viewLifecycleOwner, lookupErrorObserver)
        viewModel.accountSuccess.observe(viewLifecycleOwner, showClaimObserver)
        viewModel.retryEvent.observe(viewLifecycleOwner, clearInputObserver)
        viewModel.loading.observe(viewLifecycleOwner, hudObserver)

        // Runs only after all sixteen observers are subscribed.
        viewModel.loadView()
    }

    /**
     * Back presses do not close the fragment directly; they go to resetSuccess.
     */
    override fun onBackPressed() {
        viewModel.resetSuccess()
    }
}
