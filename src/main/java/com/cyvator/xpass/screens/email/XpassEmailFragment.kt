package com.cyvator.xpass.screens.email

import accounts.AccountStage
import xpass.alert.AlertType
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import base.viewBinding
import com.cyvator.databinding.XpassFragmentEmailBinding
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

class XpassEmailFragment(
    viewModelFactory: ViewModelProviderFactory<EmailViewModel>
) : BaseFragment(LayoutIds.emailLayout) {

    private val viewModel by viewModels<EmailViewModel> { viewModelFactory }
    private val viewBinding by viewBinding(XpassFragmentEmailBinding::bind)

    //region LiveData

    private val stateObserver: Observer<AuthStep> =
        Observer { state ->
            CrashLog.log("handleLoad: $state")

            // Binding the step also clears the loading flag, so a new state re-enables nothing
            // until emailValidity reports again.
            bindState(state)
            setLoading(false)
        }

    private val loadingObserver: Observer<Boolean> =
        Observer { loading ->
            setLoading(loading)
        }

    private val tapBackObserver: Observer<Void?> =
        Observer {
            CrashLog.log("handleTapBack")
            // Back closes only this fragment; the help path below goes back through the router and
            // dismisses this fragment in its callback.
            DialogNavigator.get().dismiss(this)
        }

    private val tapHelpObserver: Observer<Void?> =
        Observer {
            DialogRouter.get().navigateBack(this) {
                DialogNavigator.get().dismiss(this)
            }
        }

    private val tapEnterObserver: Observer<Void?> =
        Observer {
            CrashLog.log("handleTapEnter")
            with(viewBinding) {
                // An empty input neither navigates nor submits; the same check guards verify and
                // continue.
                if (inputView.text.isNotEmpty()) {
                    // The next screen opens on the VERIFY step with the typed text as its email.
                    val params = XpassEmailParamsModel(AuthStep.VERIFY, inputView.text)
                    DialogNavigator.get().navigate(this@XpassEmailFragment, DestinationIds.emailVerify, params)
                }
            }
        }

    private val tapVerifyObserver: Observer<Void?> =
        Observer {
            CrashLog.log("handleTapVerify")
            with(viewBinding) {
                if (inputView.text.isNotEmpty()) {
                    viewModel.verifyCode(inputView.text)
                }
            }
        }

    private val tapContinueObserver: Observer<Void?> =
        Observer {
            CrashLog.log("handleTapContinue")
            with(viewBinding) {
                if (inputView.text.isNotEmpty()) {
                    viewModel.lookupAccount(inputView.text)
                }
            }
        }

    private val tapResendObserver: Observer<String> =
        Observer { email ->
            CrashLog.log("handleTapResend: $email")
            viewModel.sendEmail(email)
        }

    private val verifySuccessAlertObserver: Observer<XpassEmailResultModel> =
        Observer { email ->
            CrashLog.log("handleSuccessVerify: ${email.email}")

            val title = ResourceIds.confirmationTitle
            // The context is taken from a bound view, so this needs the view binding to still be
            // alive.
            val desc = viewBinding.btnSecond.context.getString(ResourceIds.confirmationMessage)

            val alert = XpassAlertModel.create(OperationResult.SUCCESS, title, desc)
            // Closing this alert calls dismissSend on the view model rather than only closing the
            // dialog.
            alert.setFirstButton(ResourceIds.clearTitle) {
                viewModel.dismissSend()
            }

            // A zero resource id is passed for the second button, and the first button of the send
            // alert below gets the same value.
            alert.setSecondButton(0)
            alert.setType(AlertType.SECONDARY)

            DialogNavigator.get().showAlert(this, DestinationIds.alertDialog, alert)
        }

    private val verifySuccessObserver: Observer<XpassEmailResultModel> =
        Observer { email ->
            CrashLog.log("handleSuccessVerify: ${email.email}")

            // The alert title comes from the message carried by the result rather than a fixed
            // resource.
            val titleRes = email.message
            val alert = XpassAlertModel.fromMessage(titleRes)

            alert.setFirstButton(ResourceIds.buttonTitle) {
                DialogNavigator.get().dismiss(this)
            }

            // The second button closes every dialog, while the first closes only this fragment.
            alert.setSecondButton(ResourceIds.closeTitle) {
                DialogRouter.get().dismissAll()
            }

            alert.setType(AlertType.PRIMARY)

            DialogNavigator.get().showAlert(this, DestinationIds.alertDialog, alert)
        }

    private val showClaimObserver: Observer<XpassAccountLookupResultModel> =
        Observer { result ->
            CrashLog.log("handleShowClaim: ${result.email} (${result.accounts.size})")

            // All looked-up accounts are passed on to the claim screen, which opens on the CLAIM
            // stage.
            val params = XpassAccountsParamsModel(AccountStage.CLAIM, result.accounts)
            DialogNavigator.get().navigate(this, DestinationIds.accountsClaim, params)
        }

    private val lookupErrorObserver: Observer<XpassAccountLookupResultModel> =
        Observer { result ->
            CrashLog.log("handleLookupError: ${result.message}")

            // Show error
            val titleRes = result.message
            val alert = XpassAlertModel.fromMessage(titleRes)

            alert.setFirstButton(ResourceIds.buttonTitle) {
                DialogNavigator.get().dismiss(this)
            }

            alert.setSecondButton(ResourceIds.closeTitle) {
                DialogRouter.get().dismissAll()
            }

            alert.setType(AlertType.PRIMARY)

            DialogNavigator.get().showAlert(this, DestinationIds.alertDialog, alert)
        }

    private val sendSuccessObserver: Observer<XpassEmailResultModel> =
        Observer { email ->
            CrashLog.log("handleSuccessSend: ${email.email}")
            val title = ResourceIds.transmitTitle

            // The transmit message is formatted with the support address as its argument.
            val desc = viewBinding.btnSecond.context.getString(
                ResourceIds.transmitMessage,
                "support@mail.example"
            )

            val alert = XpassAlertModel.create(OperationResult.SUCCESS, title, desc)
            alert.setFirstButton(0)
            DialogNavigator.get().showAlert(this, DestinationIds.alertDialog, alert)
        }

    private val sendErrorObserver: Observer<XpassEmailResultModel> =
        Observer { email ->
            CrashLog.log("handleErrorSend: ${email.message}")

            // Show error
            val titleRes = email.message
            val alert = XpassAlertModel.fromMessage(titleRes)

            alert.setFirstButton(ResourceIds.buttonTitle) {
                DialogNavigator.get().dismiss(this)
            }

            alert.setSecondButton(ResourceIds.closeTitle) {
                DialogRouter.get().dismissAll()
            }

            alert.setType(AlertType.PRIMARY)

            DialogNavigator.get().showAlert(this, DestinationIds.alertDialog, alert)
        }

    private val clearInputObserver: Observer<Void?> =
        Observer {
            clearInput()
        }

    private val hudObserver: Observer<Boolean> =
        Observer { visible ->
            with(viewBinding) {
                if (visible) hudView.showLoading() else hudView.hide()
            }
        }

    //endregion

    //region Control Methods

    private fun setLoading(loading: Boolean) {
        with(viewBinding) {
            // The second button's enabled flag follows the loading value as given, true enables
            // it.
            btnSecond.isEnabled = loading
        }
    }

    private fun clearInput() {
        with(viewBinding) {
            inputView.clear()
        }
    }

    private fun bindState(state: AuthStep) {
        with(viewBinding) {
            subtitleText.setText(state.footerRes)
            titleText.setText(state.buttonRes)
            btnFirst.setText(state.hintRes)
            btnSecond.setText(state.titleRes)
            btnThird.setText(state.subtitleRes)
            // The first button is hidden on the email step and shown on every other step.
            btnFirst.isVisible = !state.isEmailStep

            inputView.apply {
                setInputViewState(state.channel)
                // The listener is set again on every state change, after setInputViewState has
                // reconfigured the input.
                setInputViewListener(viewModel)
            }
        }
    }

    // endregion

    override fun onViewReady() {
        // Cast fails with ClassCastException unless this destination was opened with an
        // XpassEmailParamsModel.
        val params = DialogNavigator.get().getParams(this) as XpassEmailParamsModel

        // Step is set before the email so the observers see both when loadView runs.
        viewModel.setStep(params.state)
        viewModel.setEmail(params.email)

        with(viewBinding) {
            // Set once here so input events reach the view model before the first state arrives.
            inputView.setInputViewListener(viewModel)

            // Debounced clicks run in the view's lifecycle scope, or in a main scope when none is attached
            val backScope = btnBack.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
            // Clicks within 500 ms of the previous one are dropped, so a double tap fires only
            // once.
            btnBack.setOnClickListener(DebouncedClickListener(500L, backScope) {
                viewModel.dismissSuccess()
            })

            val firstScope = btnFirst.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
            btnFirst.setOnClickListener(DebouncedClickListener(500L, firstScope) {
                viewModel.emitEmail()
            })

            val thirdScope = btnThird.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
            btnThird.setOnClickListener(DebouncedClickListener(500L, thirdScope) {
                viewModel.resetSuccess()
            })

            val secondScope = btnSecond.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
            // The retry state is dismissed before verify is emitted so a fresh attempt does not
            // start with the old retry still shown.
            btnSecond.setOnClickListener(DebouncedClickListener(500L, secondScope) {
                viewModel.dismissRetry()
                viewModel.emitVerify()
            })
        }

        // Observers use viewLifecycleOwner so they detach when the view is destroyed but the
        // fragment is kept.
        viewModel.stepState.observe(viewLifecycleOwner, stateObserver)
        viewModel.emailValidity.observe(viewLifecycleOwner, loadingObserver)
        viewModel.clearEvent.observe(viewLifecycleOwner, tapBackObserver)
        viewModel.resendEvent.observe(viewLifecycleOwner, tapHelpObserver)
        viewModel.verifyEvent.observe(viewLifecycleOwner, tapVerifyObserver)
        viewModel.submitEvent.observe(viewLifecycleOwner, tapContinueObserver)
        viewModel.emailEvent.observe(viewLifecycleOwner, tapResendObserver)
        viewModel.backEvent.observe(viewLifecycleOwner, tapEnterObserver)
        viewModel.verifySuccess.observe(viewLifecycleOwner, verifySuccessAlertObserver)
        // An error from verification is shown with the same message alert as the send and lookup
        // errors.
        viewModel.verifyError.observe(viewLifecycleOwner, verifySuccessObserver)
        viewModel.sendSuccess.observe(viewLifecycleOwner, sendSuccessObserver)
        viewModel.sendError.observe(viewLifecycleOwner, sendErrorObserver)
        viewModel.accountError.observe(viewLifecycleOwner, lookupErrorObserver)
        viewModel.accountSuccess.observe(viewLifecycleOwner, showClaimObserver)
        viewModel.retryEvent.observe(viewLifecycleOwner, clearInputObserver)
        viewModel.loading.observe(viewLifecycleOwner, hudObserver)

        // Runs only after every observer is registered, so any state or event it emits already has
        // a listener.
        viewModel.loadView()
    }

    /**
     * Resets the view model through the same call as the third button.
     */
    override fun t1() {
        viewModel.resetSuccess()
    }
}
