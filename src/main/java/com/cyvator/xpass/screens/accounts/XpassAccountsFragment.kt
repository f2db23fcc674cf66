/*
 * Runs one account screen whose stage, account list and email arrive as navigation arguments and
 * are copied into the shared view model. Taps go to view-model calls. The view model answers
 * through events, and one observer per event updates the header, buttons, list or loading overlay,
 * or opens alerts and other screens. The view model must be filled and the adapter built before
 * any event is observed or `refreshUi` runs. `updateButtons` and `toggleAccount` both write the
 * submit button's enabled state, so the last one to run wins.
 */
package com.cyvator.xpass.screens.accounts

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import accounts.AccountStage
import accounts.AccountsViewModel
import app.accounts.XpassAccountsAdapter
import xpass.alert.AlertType
import app.ui2.BaseFragment
import app.ui2.viewBinding
import app.ui.binding.MainScreenBinding2
import com.cyvator.xpass.models.common.XpassAccountModel
import com.cyvator.xpass.models.common.XpassAlertModel
import com.cyvator.xpass.models.params.XpassAccountsParamsModel
import com.cyvator.xpass.models.params.XpassEmailParamsModel
import app.cache.CrashLog
import app.cache.DialogNavigator
import app.cache.DialogRouter
import app.di2.ViewModelProviderFactory
import com.cyvator.R
import xpass.account.XpassAccountLookupResultModel
import xpass.account.XpassEmailResultModel
import app.model3.AuthStep
import app.model3.OperationResult
import zi.onDebouncedClick as onClick

internal class XpassAccountsFragment(
    viewModelFactory: ViewModelProviderFactory<AccountsViewModel>
) : BaseFragment(R.layout.xpass_fragment_accounts) {

    private val viewModel: AccountsViewModel by viewModels { viewModelFactory }
    private val viewBinding by viewBinding(MainScreenBinding2::bind)
    /**
     * Assigned only in `initViews`; `showAccounts`, `toggleAccount` and `updateAccountList` touch
     * it, so any event delivered before then would throw UninitializedPropertyAccessException.
     */
    private lateinit var adapter: XpassAccountsAdapter

    /**
     * Each observer is kept as a field so the same instance is passed to `observe`. The bound
     * method references run on this fragment.
     */
    private val stateObserver = Observer<AccountStage>(::onStateChanged)
    private val helpObserver = Observer<Void?> { showHelp() }
    private val errorObserver = Observer<Void?> { showErrorAlert() }
    private val accountsObserver = Observer<List<XpassAccountModel>>(::showAccounts)
    private val accountObserver = Observer<XpassAccountModel>(::onAccountClicked)
    private val backObserver = Observer<Void?> { onBackTapped() }
    private val claimObserver = Observer<Void?> { onClaimTapped() }
    private val sendObserver = Observer<Void?> { onSendTapped() }
    private val enterObserver = Observer<String>(::onEnterTapped)
    private val selectObserver = Observer<XpassAccountLookupResultModel>(::openAccountSelect)
    private val claimSuccessObserver = Observer<String>(::showClaimSuccess)
    private val claimErrorObserver = Observer<String>(::showClaimError)
    private val sendSuccessObserver = Observer<XpassEmailResultModel>(::showSendSuccess)
    private val sendErrorObserver = Observer<XpassEmailResultModel>(::showSendError)
    private val loadingObserver = Observer<Boolean>(::showLoading)

    override fun initViews() {
        // Anything other than an `XpassAccountsParamsModel`, including null, makes this cast
        // throw.
        val params = DialogNavigator.instance().getArgs(this) as XpassAccountsParamsModel
        // These three fields are set before the adapter is built and before `refreshUi`, so both
        // see the incoming stage, accounts and email.
        viewModel.state = params.state
        viewModel.accounts = params.accounts
        viewModel.selectedEmail = params.email
        // The scope is supplied through a lambda, so the adapter reads `lifecycleScope` each time
        // it calls it rather than receiving it once here.
        adapter = XpassAccountsAdapter(viewModel) { lifecycleScope }

        // Bind listeners
        viewBinding.list.adapter = adapter
        // Clicks only forward to the view model. Their visible effects come back through the
        // events observed below.
        viewBinding.backButton.onClick { viewModel.onConfirm() }
        viewBinding.menuButton.onClick { viewModel.emitFinish() }
        viewBinding.titleText.onClick { viewModel.onSelectAccounts() }
        viewBinding.submitButton.onClick { viewModel.onContinue() }

        // Observe events
        viewModel.apply {
            // Every event is tied to `viewLifecycleOwner`, so delivery stops when the view is
            // destroyed. All observers are attached before `refreshUi` is called.
            stateEvent.observe(viewLifecycleOwner, stateObserver)
            accountsEvent.observe(viewLifecycleOwner, accountsObserver)
            accountEvent.observe(viewLifecycleOwner, accountObserver)
            // The pairings are not one-to-one by name: `finishEvent` pops the screen, `nextEvent`
            // shows help, `noMatchEvent` starts a send and `confirmEvent` shows the error alert.
            finishEvent.observe(viewLifecycleOwner, backObserver)
            nextEvent.observe(viewLifecycleOwner, helpObserver)
            noMatchEvent.observe(viewLifecycleOwner, sendObserver)
            claimStepEvent.observe(viewLifecycleOwner, claimObserver)
            emailEvent.observe(viewLifecycleOwner, enterObserver)
            confirmEvent.observe(viewLifecycleOwner, errorObserver)
            matchEvent.observe(viewLifecycleOwner, selectObserver)
            successMessageEvent.observe(viewLifecycleOwner, claimSuccessObserver)
            sendSuccessEvent.observe(viewLifecycleOwner, sendSuccessObserver)
            errorEvent.observe(viewLifecycleOwner, claimErrorObserver)
            sendErrorEvent.observe(viewLifecycleOwner, sendErrorObserver)
            loadingEvent.observe(viewLifecycleOwner, loadingObserver)
        }

        // Update UI
        viewModel.refreshUi()
    }

    /**
     * System back does not pop this screen directly. Any navigation happens only through events
     * the view model emits after `onNext`.
     */
    override fun onBackPressed() = viewModel.onNext()

    private fun onStateChanged(state: AccountStage) {
        updateHeader(state)
        updateButtons(state)
    }

    private fun showLoading(isLoading: Boolean) {
        if (isLoading) viewBinding.hud.show() else viewBinding.hud.hide()
    }

    private fun showHelp() = DialogRouter.instance().showAlert(this) { viewModel.goBack() }

    /**
     * The secondary button asks `pickAction` to choose among the listed destinations. A non-null
     * pick is navigated to; a null pick pops this screen instead. Because the body is an
     * expression, the method returns the alert model.
     */
    private fun showErrorAlert() = XpassAlertModel.createWithState(OperationResult.ERROR, R.string.xpass_title_error, getString(R.string.xpass_error_accounts)).apply {
        statusCode = R.string.xpass_button_error
        setSecondary(R.string.xpass_button_help) {
            DialogNavigator.instance().pickAction(requireActivity(), listOf(
                R.id.platform, R.id.feed, R.id.submission, R.id.project, R.id.sprint, R.id.payment, R.id.recovery
            ))?.let { DialogNavigator.instance().navigate(this@XpassAccountsFragment, it) }
                ?: DialogNavigator.instance().popBack(this@XpassAccountsFragment)
        }
    }.also {
        DialogNavigator.instance().show(this, R.id.xpass_alert, it)
    }

    private fun showClaimError(result: String) {
        CrashLog.logMessage("handleErrorClaim")
        XpassAlertModel.createError(result).apply {
            // The primary button navigates with a null destination. Back on this alert behaves
            // like the primary button.
            setPrimary(R.string.xpass_button_back) { DialogNavigator.instance().navigate(this@XpassAccountsFragment, null) }
            setSecondary(R.string.xpass_button_done) { DialogRouter.instance().dismissConfirm() }
            setAlertBackAction(AlertType.PRIMARY)
        }.also {
            DialogNavigator.instance().show(this, R.id.xpass_alert, it)
        }
    }

    private fun showSendError(result: XpassEmailResultModel) {
        CrashLog.logMessage("handleErrorSend: ${result.message}")
        // No buttons are set here, so the alert keeps whatever `createError` provides.
        XpassAlertModel.createError(result.message).also {
            DialogNavigator.instance().show(this, R.id.xpass_alert, it)
        }
    }

    private fun openAccountSelect(result: XpassAccountLookupResultModel) {
        CrashLog.logMessage("handleShowSelect")
        // Reopens the account screen in SELECT stage with the lookup result's accounts and email.
        val params = XpassAccountsParamsModel(AccountStage.SELECT, result.accounts, result.email)
        DialogNavigator.instance().show(this, R.id.account_select, params)
    }

    private fun showClaimSuccess(result: String) {
        CrashLog.logMessage("handleSuccessClaim")
        val navigator = DialogNavigator.instance()
        // The destination is resolved once, when the alert is built, not when the button is
        // tapped.
        val destination = navigator.resolveId(requireActivity())
        XpassAlertModel.createSuccess(result).apply {
            setPrimary(R.string.xpass_button_platform) {
                // A null destination makes the tap do nothing. For example, `R.id.feed` navigates
                // to the feed, while `R.id.sprint` navigates with null.
                destination?.let {
                    if (listOf(R.id.recovery, R.id.feed, R.id.platform).contains(it)) {
                        DialogNavigator.instance().navigate(this@XpassAccountsFragment, it)
                    } else {
                        DialogNavigator.instance().navigate(this@XpassAccountsFragment, null)
                    }
                }
            }
            // Back is mapped to SECONDARY, but this alert sets no secondary button here.
            setAlertBackAction(AlertType.SECONDARY)
        }.also {
            DialogNavigator.instance().show(this, R.id.xpass_alert, it)
        }
    }

    private fun showSendSuccess(result: XpassEmailResultModel) {
        CrashLog.logMessage("handleSuccessSend")
        XpassAlertModel.createWithState(OperationResult.SUCCESS, R.string.xpass_recovery_sent, viewBinding.submitButton.context.getString(R.string.xpass_description_request_sent, "help@contact.example")).apply {
            // Tapping the primary button asks the view model to emit the email event, which opens
            // the email form through `onEnterTapped`.
            setPrimary(R.string.xpass_button_no) { viewModel.emitEmail() }
        }.also {
            DialogNavigator.instance().show(this, R.id.xpass_alert, it)
        }
    }

    private fun onBackTapped() {
        CrashLog.logMessage("handleTapBack")
        DialogNavigator.instance().popBack(this)
    }

    private fun onClaimTapped() {
        CrashLog.logMessage("handleTapClaim")
        viewModel.doCallClaim()
    }

    private fun onEnterTapped(email: String) {
        CrashLog.logMessage("handleTapEnter")
        val params = XpassEmailParamsModel(AuthStep.VERIFY, email)
        // The email form opens in the VERIFY step, prefilled with the emitted email.
        DialogNavigator.instance().show(this, R.id.email_form, params)
    }

    private fun onSendTapped() {
        CrashLog.logMessage("handleTapSend")
        viewModel.doCallSend()
    }

    // ** Implementation Helpers ** //

    private fun updateButtons(stage: AccountStage) {
        viewBinding.titleText.text = getString(stage.titleRes)
        viewBinding.submitButton.text = getString(stage.descriptionRes)
        // SELECT hides the primary button (it claims in CLAIM, where toggleAccount enables it);
        // updateAccountList can hide it again when the list is empty.
        viewBinding.submitButton.isGone = stage.isAccountStep && stage != AccountStage.CLAIM
        // The button is enabled only in MATCH. In every other stage it starts disabled until
        // `toggleAccount` counts at least one selection.
        setPrimaryEnabled(stage == AccountStage.MATCH)
        // INVISIBLE keeps the title's space in the layout; the title is not removed from it.
        viewBinding.titleText.visibility = when (stage) {
            AccountStage.MATCH -> View.INVISIBLE
            else -> View.VISIBLE
        }
    }

    private fun setPrimaryEnabled(enabled: Boolean) {
        viewBinding.submitButton.isEnabled = enabled
    }

    private fun updateAccountList(list: List<XpassAccountModel>, isManage: Boolean) {
        // An empty list hides the submit button but never shows it again. Visibility is restored
        // only by the next `updateButtons`.
        if (list.isEmpty()) {
            viewBinding.submitButton.isGone = true
        }

        // Update adapter
        adapter.setItems(list)
        // The selection mode is set only for non-empty lists, so an empty list keeps the adapter's
        // previous mode.
        if (list.isNotEmpty()) {
            adapter.setSelectionEnabled(isManage)
        }
    }

    private fun updateHeader(stage: AccountStage) {
        viewBinding.errorText.text = getString(stage.hintRes)
        viewBinding.emptyText.text = getString(stage.buttonTextRes)

        // The back and menu buttons are mutually exclusive: only MANAGE shows back.
        viewBinding.backButton.isVisible = stage == AccountStage.MANAGE
        viewBinding.menuButton.isVisible = stage != AccountStage.MANAGE
    }

    /**
     * The manage flag is read from the view model's state when the list arrives, not from the
     * stage that was last rendered.
     */
    private fun showAccounts(list: List<XpassAccountModel>) = updateAccountList(list, viewModel.state.isManage)

    private fun onAccountClicked(account: XpassAccountModel) = toggleAccount(account)

    private fun toggleAccount(account: XpassAccountModel) {
        // The account model is changed in place, and then the adapter is told to redraw that item.
        account.isSelected = !account.isSelected
        adapter.updateItem(account)

        // Adjust button enabled state
        setPrimaryEnabled(adapter.countSelected() > 0)
    }
}
