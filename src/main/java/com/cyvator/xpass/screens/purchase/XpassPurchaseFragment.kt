package com.cyvator.xpass.screens.purchase

import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import base.viewBinding
import com.cyvator.xpass.common.CommonHudView
import com.cyvator.xpass.models.common.XpassAlertModel
import com.cyvator.xpass.models.common.XpassCardModel
import com.cyvator.xpass.models.common.XpassPurchaseModel
import app.cache.CrashLog
import app.cache.DialogNavigator
import core.UrlLauncher
import databinding.XpassFragmentPurchaseBinding
import app.di2.ViewModelProviderFactory
import extensions.spanSubstring
import kotlinx.coroutines.MainScope
import purchase.XpassPurchaseViewModel
import com.cyvator.R
import app.ui.base.DebouncedClickListener

class XpassPurchaseFragment(
    viewModelFactory: ViewModelProviderFactory<XpassPurchaseViewModel>
) : BaseFragment(R.layout.xpass_fragment_purchase) {

    private val viewBinding: XpassFragmentPurchaseBinding by viewBinding(XpassFragmentPurchaseBinding::bind)
    private val viewModel: XpassPurchaseViewModel by viewModels { viewModelFactory }

    private fun bindCard(cardModel: XpassCardModel) {
        // BEGIN_INCLUDE(bindCard)
        if (cardModel.getLastDigits().isNotEmpty()) {
            viewBinding.noteLabel.setText(cardModel.getDisplayName())
            viewBinding.cityLabel.setText(
                viewBinding.cityLabel.context.getString(
                    R.string.xpass_card_ending, cardModel.getLastDigits()
                )
            )
            viewBinding.phoneLabel.setText(cardModel.getExpirationText(viewBinding.phoneLabel.context))
            // false hides the empty title and shows the change-payment and add-card views; true
            // does the reverse, so the two states are never visible together.
            toggleCardSection(false)
        } else {
            toggleCardSection(true)
        }
        // END_INCLUDE(bindCard)
    }

    private fun bindPlanTotals(planModel: XpassPurchaseModel) {
        // BEGIN_INCLUDE(bindPlanTotals)
        viewBinding.countryLabel.setText(planModel.getSubtotalText())
        viewBinding.timeLabel.setText(planModel.getDiscountText())
        viewBinding.statusLabel.setText(planModel.getTotalText())
        // END_INCLUDE(bindPlanTotals)
    }

    private fun bindPlan(planModel: XpassPurchaseModel) {
        // BEGIN_INCLUDE(bindPlan)
        viewBinding.totalLabel.setFormattedText(planModel.getTitle())
        viewBinding.stateLabel.setFormattedText(
            "${planModel.getPlan().getName()} - ${
                planModel.getPlan().getPriceText(viewBinding.stateLabel.context)
            }"
        )
        viewBinding.nameLabel.setFormattedText("Confirm your purchase using your preferred credit card.")
        viewBinding.lblTerms.also {
            it.text = buildTermsText(it.context.resources)
            // This listener is replaced by the one configureTermsButton sets in initView, but
            // bindPlan runs on every plan emission and sets it again, so whichever call ran last
            // decides which listener is attached; both call doTapTerms.
            it.setOnClickListener(
                DebouncedClickListener(
                    500L,
                    it.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
                ) {
                    viewModel.doTapTerms()
                })
        }
        // The card section and totals are re-bound on every plan emission, so a new plan
        // overwrites any totals shown after a promo was applied.
        bindCard(planModel.getCard())
        bindPlanTotals(planModel)
        // END_INCLUDE(bindPlan)
    }

    private fun showPromoApplied(planModel: XpassPurchaseModel) {
        // BEGIN_INCLUDE(showPromoApplied)
        viewBinding.txtPromo.isEnabled = false
        viewBinding.btnPromoApply.isVisible = false
        // Only the totals are refreshed here; the title, plan and card labels keep the values from
        // the last bindPlan call.
        bindPlanTotals(planModel)
        // END_INCLUDE(showPromoApplied)
    }

    private fun toggleCardSection(isShown: Boolean) {
        // BEGIN_INCLUDE(toggleCardSection)
        viewBinding.lblEmptyTitle.isVisible = isShown
        viewBinding.viewPaymentChange.isVisible = !isShown
        viewBinding.viewAddNewCard.isVisible = !isShown
        // END_INCLUDE(toggleCardSection)
    }

    private fun buildTermsText(resources: Resources): CharSequence {
        // BEGIN_INCLUDE(buildTermsText)
        val builder = SpannableStringBuilder(resources.getString(R.string.xpass_purchase_terms))
        val link = resources.getString(R.string.xpass_purchase_terms_link)
        // The link string must occur inside the terms string for the underline and bold spans to
        // land; StyleSpan(1) is Typeface.BOLD.
        return builder.spanSubstring(link, UnderlineSpan(), StyleSpan(1))
        // END_INCLUDE(buildTermsText)
    }

    private fun setPrimaryEnabled(isChecked: Boolean) {
        // BEGIN_INCLUDE(setPrimaryEnabled)
        val button = viewBinding.btnPrimary
        // Only a currently disabled button gets enabled, and only while the box is checked
        button.isEnabled = !button.isEnabled && isChecked
        // END_INCLUDE(setPrimaryEnabled)
    }

    private fun hidePromoField() {
        // BEGIN_INCLUDE(hidePromoField)
        viewBinding.txtPromo.reset()
        // END_INCLUDE(hidePromoField)
    }

    override fun initView() {
        // BEGIN_INCLUDE(initView)
        val model = DialogNavigator.getInstance().getArgument(this)
        // The cast throws ClassCastException if the navigator argument is missing or of another
        // type, so this fragment can only be opened with a XpassPurchaseModel argument.
        viewModel.setPurchaseModel(model as XpassPurchaseModel)

        viewBinding.btnBack.setOnClickListener(
            DebouncedClickListener(
                500L,
                viewBinding.btnBack.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
            ) {
                viewModel.requestReload()
            }
        )

        configureCheckBox()
        configureApplyPromo()
        configureConfirmButton()
        configureCancelButton()
        configureAddButton()
        configureTermsButton()

        // Observers are registered after the click listeners so that no emission reaches a view
        // whose listeners are not yet in place; all use viewLifecycleOwner and stop when the view
        // is destroyed.
        observePlanData()
        observePromoResult()
        observeUserData()
        observePurchaseResult()
        observePromoFailure()
        observeToggleState()
        observeAddCardEvent()
        observeCloseEvent()
        observeUrlEvents()
        observePurchaseEvents()
        observePurchaseFailure()
        observePlanError()
        observeLoadingEvent()
        observeClearPromo()
        // END_INCLUDE(initView)
    }

    private fun observePromoResult() {
        // BEGIN_INCLUDE(observePromoResult)
        viewModel.getPromoEmptyEvent().observe(viewLifecycleOwner) {
            viewBinding.btnPromoApply.isVisible = true
            // An empty promo result brings back the apply button and the input so another code can
            // be entered.
            viewBinding.txtPromo.showInput()
        }
        // END_INCLUDE(observePromoResult)
    }

    override fun u3() {
        super.u3()

        // Initial data is requested after the superclass hook so loading starts once the base
        // fragment has finished its own setup.
        viewModel.loadInitialData()
    }

    private fun configureApplyPromo() {
        // BEGIN_INCLUDE(configureApplyPromo)
        viewBinding.txtPromo.setInputViewListener(viewModel)
        viewBinding.txtPromo.configure()
        // END_INCLUDE(configureApplyPromo)
    }

    private fun configureCheckBox() {
        // BEGIN_INCLUDE(configureCheckBox)
        viewBinding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setTermsAccepted(isChecked)
        }
        // END_INCLUDE(configureCheckBox)
    }

    private fun observeToggleState() {
        // BEGIN_INCLUDE(observeToggleState)
        viewModel.getTermsAccepted().observe(viewLifecycleOwner) { isValid ->
            CrashLog.log("handleTapCheck")
            // The terms state arrives from the view model rather than straight from the checkbox,
            // so the button follows whatever value the view model publishes.
            setPrimaryEnabled(isValid)
        }
        // END_INCLUDE(observeToggleState)
    }

    private fun configureConfirmButton() {
        // BEGIN_INCLUDE(configureConfirmButton)
        viewBinding.btnPrimary.setOnClickListener(
            DebouncedClickListener(
                500L,
                viewBinding.btnPrimary.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
            ) {
                viewModel.doTapPrimary()
            }
        )
        // END_INCLUDE(configureConfirmButton)
    }

    private fun configureCancelButton() {
        // BEGIN_INCLUDE(configureCancelButton)
        viewBinding.btnPromoApply.setOnClickListener(
            DebouncedClickListener(
                500L,
                viewBinding.btnPromoApply.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
            ) {
                // Both calls go through the view model in this order, so the close event fires
                // after the promo apply request has been issued, not after it completes.
                viewModel.doTapApplyPromo()
                viewModel.fireCloseEvent()
            }
        )
        // END_INCLUDE(configureCancelButton)
    }

    private fun configureAddButton() {
        // BEGIN_INCLUDE(configureAddButton)
        viewBinding.btnAddNewCard.setOnClickListener(
            DebouncedClickListener(
                500L,
                viewBinding.btnAddNewCard.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
            ) {
                viewModel.requestLogin()
            }
        )
        // END_INCLUDE(configureAddButton)
    }

    private fun configureTermsButton() {
        // BEGIN_INCLUDE(configureTermsButton)
        viewBinding.lblTerms.setOnClickListener(
            DebouncedClickListener(
                500L,
                viewBinding.lblTerms.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
            ) {
                viewModel.doTapTerms()
            }
        )
        // END_INCLUDE(configureTermsButton)
    }

    private fun observeUserData() {
        // BEGIN_INCLUDE(observeUserData)
        viewModel.getCardDetails().observe(viewLifecycleOwner) { user ->
            viewBinding.addressLabel.setText(user.getFullName())
            viewBinding.codeLabel.setText(user.getEmail())
        }
        // END_INCLUDE(observeUserData)
    }

    private fun observePlanData() {
        // BEGIN_INCLUDE(observePlanData)
        viewModel.getPurchaseSelected().observe(viewLifecycleOwner) {
            bindPlan(it)
        }
        // END_INCLUDE(observePlanData)
    }

    private fun observePlanError() {
        // BEGIN_INCLUDE(observePlanError)
        viewModel.getPlanError().observe(viewLifecycleOwner) {
            CrashLog.log("handleErrorPlans")
            DialogNavigator.getInstance().showAlert(
                this,
                R.id.xpass_alert,
                XpassAlertModel.error(it).apply {
                    // Passing 0 as the secondary button leaves the error alert with only its
                    // primary action.
                    setSecondaryButton(0)
                }
            )
        }
        // END_INCLUDE(observePlanError)
    }

    private fun observeUrlEvents() {
        // BEGIN_INCLUDE(observeUrlEvents)
        viewModel.getOpenUrlEvent().observe(viewLifecycleOwner) { url ->
            UrlLauncher.getInstance().openUrl(url)
        }
        // END_INCLUDE(observeUrlEvents)
    }

    private fun observeCloseEvent() {
        // BEGIN_INCLUDE(observeCloseEvent)
        viewModel.getReloadEvent().observe(viewLifecycleOwner) {
            CrashLog.log("handleTapClose")
            // A reload event dismisses this dialog rather than refreshing it in place.
            DialogNavigator.getInstance().dismiss(this)
        }
        // END_INCLUDE(observeCloseEvent)
    }

    private fun observeAddCardEvent() {
        // BEGIN_INCLUDE(observeAddCardEvent)
        viewModel.getLoginRequired().observe(viewLifecycleOwner) {
            CrashLog.log("handleTapAdd")
            DialogNavigator.getInstance().navigate(
                this,
                R.id.xpass_add_card
            )
        }
        // END_INCLUDE(observeAddCardEvent)
    }

    private fun observePurchaseEvents() {
        // BEGIN_INCLUDE(observePurchaseEvents)
        viewModel.getPurchaseSuccess().observe(viewLifecycleOwner) {
            CrashLog.log("handlePurchaseSuccess")
            DialogNavigator.getInstance().showAlert(
                this,
                R.id.xpass_alert,
                XpassAlertModel.success(
                    "Your payment has been successfully processed"
                ).apply {
                    setPositiveButton(
                        R.string.xpass_alert_ok
                    ) {
                        // Finishing with a null result closes the purchase flow once the user
                        // confirms the success alert.
                        DialogNavigator.getInstance().finish(this@XpassPurchaseFragment, null)
                    }
                    setSecondaryButton(0)
                }
            )
        }
        // END_INCLUDE(observePurchaseEvents)
    }

    private fun observePurchaseFailure() {
        // BEGIN_INCLUDE(observePurchaseFailure)
        viewModel.getPaymentError().observe(viewLifecycleOwner) {
            CrashLog.log("handlePurchaseError")
            DialogNavigator.getInstance().showAlert(
                this,
                R.id.xpass_alert,
                XpassAlertModel.error(
                    "Could not complete this purchase"
                ).apply {
                    setPositiveButton(
                        R.string.xpass_alert_ok
                    ) {
                        DialogNavigator.getInstance().finish(this@XpassPurchaseFragment, null)
                    }
                    // Cancel has no handler, so it only closes the alert and leaves the purchase
                    // screen open for another attempt.
                    setNegativeButton(
                        R.string.xpass_alert_cancel,
                        null
                    )
                }
            )
        }
        // END_INCLUDE(observePurchaseFailure)
    }

    private fun observeLoadingEvent() {
        // BEGIN_INCLUDE(observeLoadingEvent)
        viewModel.getLoading().observe(viewLifecycleOwner) {
            val view: CommonHudView = viewBinding.hudView
            if (it) {
                // The HUD follows each loading emission, so every show must be followed by a false
                // emission to hide it.
                view.show()
            } else {
                view.hide()
            }
        }
        // END_INCLUDE(observeLoadingEvent)
    }

    private fun observePurchaseResult() {
        // BEGIN_INCLUDE(observePurchaseResult)
        viewModel.getPurchaseResult().observe(viewLifecycleOwner) {
            CrashLog.log("handleTapApplyPromo")
            viewBinding.txtPromo
                .setPromoState(onRemove = {
                    viewModel.loadInitialData()
                })
            // The promo field is switched to its applied state before the new totals are bound.
            showPromoApplied(it)
        }
        // END_INCLUDE(observePurchaseResult)
    }

    private fun observePromoFailure() {
        // BEGIN_INCLUDE(observePromoFailure)
        viewModel.getPromoError().observe(viewLifecycleOwner) { message ->
            CrashLog.log("handleApplyPromoFailure $message")
            // false marks the promo as rejected; the typed code and totals are left unchanged.
            viewBinding.txtPromo.setPromoState(false)
        }
        // END_INCLUDE(observePromoFailure)
    }

    private fun observeClearPromo() {
        // BEGIN_INCLUDE(observeClearPromo)
        viewModel.getNavigateHomeEvent().observe(viewLifecycleOwner) {
            // Resets the promo input to its initial state; the totals are not touched here.
            hidePromoField()
        }
        // END_INCLUDE(observeClearPromo)
    }

}
