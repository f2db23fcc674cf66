/*
 * Drives a booking alert for one class: `bindViews` reads the navigator's arguments, wires two
 * debounced taps to the view model, and registers one observer per view-model event. Each observer
 * either fills in the header and footer content, toggles the loading HUD, or opens another
 * destination (alert, plans, accounts, waiver) through `DialogNavigator`. Several alert buttons
 * route user choices back to the view model, so control circles between this fragment and
 * `XpassBookingAlertViewModel`. `dismissContent` plays the footer's exit animation before handing
 * off to the base class.
 */
package com.cyvator.xpass.screens.bookingalert

import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import xpass.account.XpassAccountLookupResultModel
import accounts.AccountStage
import xpass.alert.AlertType
import base.ViewBindingFragment
import app.ui2.viewBinding
import com.cyvator.xpass.models.common.XpassAlertModel
import com.cyvator.xpass.models.common.XpassClassModel
import com.cyvator.xpass.models.params.XpassAccountsParamsModel
import com.cyvator.xpass.models.params.XpassBookingAlertParamsModel
import com.cyvator.xpass.models.params.XpassContentParamsModel
import app.cache.CrashLog
import app.cache.DialogNavigator
import app.cache.DialogRouter
import app.ui.binding.HudViewBinding
import app.di2.ViewModelProviderFactory
import kotlinx.coroutines.MainScope
import app.model3.OperationResult
import app.model3.ReservationState
import com.cyvator.R
import app.ui.base.DebouncedClickListener
import viewmodel.XpassBookingAlertViewModel

class XpassBookingAlertFragment(viewModelFactory: ViewModelProviderFactory<XpassBookingAlertViewModel>) : ViewBindingFragment(R.layout.xpass_fragment_booking_alert) {
	/**
	 * Created through the injected factory, so the view model survives configuration changes while
	 * this fragment stays alive.
	 */
	private val bookingViewModel by viewModels<XpassBookingAlertViewModel>(factoryProducer = ViewModelOwnerLambda(viewModelFactory))

	private val viewBinding by viewBinding(HudViewBinding::inflate)

	private val handleShowClassContent = Observer { classModel: XpassClassModel ->
		val context = requireContext()
		val viewBinding = viewBinding
		viewBinding.footerView.isVisible = true
		viewBinding.headerView.isVisible = true
		viewBinding.titleLabel.text = context.getString(R.string.xpass_booking_title)
		// Only a `BOOK` status shows the price-bearing subtitle; every other status shows the
		// waiting text.
		viewBinding.subtitleLabel.text = if (classModel.statusType == ReservationState.BOOK) context.getString(R.string.xpass_booking_subtitle, classModel.priceLabel) else context.getString(R.string.xpass_waiting_subtitle)
		viewBinding.footerLabel.text = context.getString(R.string.xpass_booking_description)
		// The button label follows the status, so it matches whichever subtitle branch was chosen
		// above.
		viewBinding.actionButton.text = context.getString(classModel.statusType.textRes)
		// The footer is made visible first so the enter animation runs on a shown view.
		viewBinding.footerView.animateIn(enterAnimation(context))
	}

	private val handleShowConfirm = Observer { classModel: XpassClassModel ->
		CrashLog.log("handleShowConfirm")
		val alert = XpassAlertModel.createWithState(OperationResult.SUCCESS, R.string.xpass_booking_alert_title, getString(R.string.xpass_booking_description))
		alert.setPrimary(R.string.xpass_booking_alert_confirm) {
			bookingViewModel.onConfirmBooking()
		}
		alert.setSecondary(R.string.dialog_keep_button) {
			dismissContent()
		}
		// Back press runs the secondary action, so it dismisses like the keep button.
		alert.setAlertBackAction(AlertType.SECONDARY)
		DialogNavigator.instance.show(this, R.id.nav_alert, alert)
	}

	private val handleShowCancel = Observer<Void?> {
		CrashLog.log("handleShowCancel")
		val alert = XpassAlertModel.createWithState(OperationResult.ERROR, R.string.xpass_booking_alert_title, getString(R.string.xpass_cancel_alert_description))
		alert.setPrimary(R.string.xpass_cancel_alert_confirm) {
			bookingViewModel.onCancelBooking()
		}
		alert.setSecondary(R.string.dialog_keep_button) {
			dismissContent()
		}
		alert.setAlertBackAction(AlertType.SECONDARY)
		DialogNavigator.instance.show(this, R.id.nav_alert, alert)
	}

	private val handleTapClose = Observer<Void?> {
		CrashLog.log("handleTapClose")
		DialogNavigator.instance.close(this)
	}

	private val handleShowPlans = Observer<Void?> {
		CrashLog.log("handleShowPlans")
		dismissContent()
		DialogNavigator.instance.show(this, R.id.nav_plans)
	}

	private val handleShowClaim = Observer { result: XpassAccountLookupResultModel ->
		CrashLog.log("handleShowClaim: ${result.email} (${result.accounts.size})")
		val arguments = XpassAccountsParamsModel(AccountStage.MATCH, result.accounts, result.email)
		DialogNavigator.instance.show(this, R.id.nav_accounts, arguments)
	}


	private val handleShowSuccess = Observer { message: String ->
		CrashLog.log("handleShowSuccess")
		val alert = XpassAlertModel.createSuccess(message)
		alert.setPrimary(R.string.xpass_alert_ok) {
			dismissContent()
		}
		alert.setSecondary(0)
		// Back press maps to the primary button here, which also dismisses.
		alert.setAlertBackAction(AlertType.PRIMARY)
		DialogNavigator.instance.show(this, R.id.nav_alert, alert)
	}

	private val handleShowGuest = Observer { message: Void? ->
		CrashLog.log("handleShowGuest")
	}

	private val handleShowWaiver = Observer { model: XpassContentParamsModel ->
		CrashLog.log("handleShowWaiver")
		DialogNavigator.instance.show(this, R.id.nav_waiver, model)
	}

	private val handleShowError = Observer { message: String ->
		CrashLog.log("handleShowError")
		val alert = XpassAlertModel.createError(message)
		alert.setPrimary(R.string.xpass_booking_alert_done) {
			dismissContent()
		}
		alert.setSecondary(R.string.xpass_booking_change_membership) {
			dismissContent()
			// Besides closing this content, this also dismisses the router's confirm dialog so the
			// user can change membership elsewhere.
			DialogRouter.default.dismissConfirm()
		}
		alert.setAlertBackAction(AlertType.PRIMARY)
		DialogNavigator.instance.show(this, R.id.nav_alert, alert)
	}

	private val handleShowRetryError = Observer { message: String ->
		CrashLog.log("handleShowError")
		val alert = XpassAlertModel.createError(message)
		alert.setPrimary(R.string.error_feedback_button) {
			// Unlike the plain error alert, the primary button asks the view model to retry
			// instead of dismissing.
			bookingViewModel.onRetry()
		}
		alert.setSecondary(R.string.xpass_booking_change_membership) {
			dismissContent()
			DialogRouter.default.dismissConfirm()
		}
		DialogNavigator.instance.show(this, R.id.nav_alert, alert)
	}

	private val handleShowLoading = Observer { isLoading: Boolean ->
		val hudView = viewBinding.hudView
		if (isLoading) hudView.show() else hudView.hide()
	}

	override fun bindViews() {
		// The cast throws if the arguments are missing or of another type, so the navigator must
		// have been given an `XpassBookingAlertParamsModel`.
		val params = DialogNavigator.instance.getArgs(this) as XpassBookingAlertParamsModel

		viewBinding.apply {
			// Taps within 500 ms are debounced; if the view has no lifecycle owner yet, a fresh
			// `MainScope` is used instead.
			headerView.setOnClickListener(DebouncedClickListener(500L, headerView.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()) { bookingViewModel.onContentTapped() })
			actionButton.setOnClickListener(DebouncedClickListener(500L, actionButton.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()) {
				// Hiding the footer right away also makes a later `dismissContent` skip the exit
				// animation, because the visibility check there then fails.
				footerView.isInvisible = true
				bookingViewModel.onHideContent()
			})
		}

		bookingViewModel.apply {
			// Observers are bound to the view lifecycle, so they stop when the view is destroyed
			// and are registered again on recreation.
			closeEvent.observe(viewLifecycleOwner, handleTapClose)
			retryErrorEvent.observe(viewLifecycleOwner, handleShowRetryError)
			classContentEvent.observe(viewLifecycleOwner, handleShowClassContent)
			confirmEvent.observe(viewLifecycleOwner, handleShowConfirm)
			plansEvent.observe(viewLifecycleOwner, handleShowPlans)
			claimEvent.observe(viewLifecycleOwner, handleShowClaim)
			cancelEvent.observe(viewLifecycleOwner, handleShowCancel)
			successEvent.observe(viewLifecycleOwner, handleShowSuccess)
			errorEvent.observe(viewLifecycleOwner, handleShowError)
			guestEvent.observe(viewLifecycleOwner, handleShowGuest)
			waiverEvent.observe(viewLifecycleOwner, handleShowWaiver)
			loadingEvent.observe(viewLifecycleOwner, handleShowLoading)
			// `setParams` comes last so that any events it triggers reach observers that are
			// already registered.
			setParams(params)
		}
	}

	override fun dismissContent() {
		// If the footer is hidden, for example after the action button was tapped, there is
		// nothing to animate, so the base dismissal runs at once.
		if (!viewBinding.footerView.isVisible) return super.dismissContent()
		val context = requireContext()
		// The base dismissal waits for the exit animation's completion callback, so the content
		// stays attached until the footer has slid out.
		viewBinding.footerView.animateOut(exitAnimation(context)) { super.dismissContent() }
	}
}
