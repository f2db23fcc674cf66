/*
 * Runs a purchase confirmation screen: it reads an XpassPurchaseModel from DialogNavigator's
 * arguments, gives it to the view model, then turns taps and checkbox changes into view-model
 * calls. The view model's LiveData is rendered back into labels, the card section, the promo input
 * and a loading HUD. Plan data goes through bindPlan, which fills the card section and totals,
 * while an applied promo only refreshes the totals. Success, failure, plan errors and the add-card
 * request open dialogs through DialogNavigator, and the OK actions of the purchase alerts close
 * this fragment.
 */
package com.cyvator.xpass.screens.purchase

import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ui2.BaseFragment
import app.ui2.viewBinding
import com.cyvator.xpass.common.CommonHudView
import com.cyvator.xpass.models.common.XpassAlertModel
import com.cyvator.xpass.models.common.XpassCardModel
import com.cyvator.xpass.models.common.XpassPurchaseModel
import app.cache.CrashLog
import app.cache.DialogNavigator
import app.cache.DialogRouter
import app.ui.binding.ScreenBinding
import app.di2.ViewModelProviderFactory
import app.insets.spanSubstring
import kotlinx.coroutines.MainScope
import purchase.XpassPurchaseViewModel
import com.cyvator.R
import app.ui.base.DebouncedClickListener

/**
 * The view-model factory comes in through the constructor, so the fragment must be built by a
 * FragmentFactory that supplies it, not by the default no-argument instantiation.
 */
class XpassPurchaseFragment(
    viewModelFactory: ViewModelProviderFactory<XpassPurchaseViewModel>
) : BaseFragment(R.layout.xpass_fragment_purchase) {

    private val viewBinding: ScreenBinding by viewBinding(ScreenBinding::bind)
    /**
     * Created lazily through the supplied factory on first access and scoped to the fragment, so
     * the same instance outlives view recreation.
     */
    private val viewModel: XpassPurchaseViewModel by viewModels { viewModelFactory }

    /**
     * A non-empty lastDigits counts as a saved card: brand, masked ending and expiry are shown and
     * the header is hidden. An empty one shows only the header.
     */
    private fun bindCard(cardModel: XpassCardModel) {
        // BEGIN_INCLUDE(bindCard)
        if (cardModel.lastDigits.isNotEmpty()) {
            viewBinding.noteLabel.setText(cardModel.brand)
            // The last digits are passed as a format argument to xpass_card_ending, so for "4242"
            // the label shows that string with 4242 filled in.
            viewBinding.cityLabel.setText(
                viewBinding.cityLabel.context.getString(
                    R.string.xpass_card_ending, cardModel.lastDigits
                )
            )
            viewBinding.phoneLabel.setText(viewBinding.phoneLabel.context.getString(R.string.xcard_text_expiration_value, cardModel.expiration))
            toggleCardSection(false)
        } else {
            toggleCardSection(true)
        }
        // END_INCLUDE(bindCard)
    }

    private fun bindPlanTotals(planModel: XpassPurchaseModel) {
        // BEGIN_INCLUDE(bindPlanTotals)
        viewBinding.countryLabel.setText(planModel.subText)
        viewBinding.timeLabel.setText(planModel.taxText)
        viewBinding.statusLabel.setText(planModel.totText)
        // END_INCLUDE(bindPlanTotals)
    }

    private fun bindPlan(planModel: XpassPurchaseModel) {
        // BEGIN_INCLUDE(bindPlan)
        viewBinding.totalLabel.setTextValue(planModel.displayName)
        // Combines plan name and localized price with " - ", for example a plan "Gold" priced
        // "$9.99" reads "Gold - $9.99".
        viewBinding.stateLabel.setTextValue(
            "${planModel.plan.name} - ${
                planModel.plan.getPriceText(viewBinding.stateLabel.context)
            }"
        )
        viewBinding.nameLabel.setTextValue("Confirm your purchase using your preferred credit card.")
        viewBinding.emailLabel.also {
            it.text = buildTermsText(it.context.resources)
            // This replaces the listener set earlier by configureTermsButton. Both call
            // doTapTerms, so the terms tap behaves the same whichever one is attached last.
            it.setOnClickListener(
                DebouncedClickListener(
                    500L,
                    it.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
                ) {
                    viewModel.doTapTerms()
                })
        }
        // Card and totals are bound after the plan labels, so each plan emission refreshes the
        // whole screen from one model.
        bindCard(planModel.cardModel)
        bindPlanTotals(planModel)
        // END_INCLUDE(bindPlan)
    }

    /**
     * Locks the promo input and hides the cancel button, then refreshes only the three totals
     * labels. Plan name and card section stay as bindPlan last set them.
     */
    private fun showPromoApplied(planModel: XpassPurchaseModel) {
        // BEGIN_INCLUDE(showPromoApplied)
        viewBinding.inputView.isEnabled = false
        viewBinding.cancelButton.isVisible = false
        bindPlanTotals(planModel)
        // END_INCLUDE(showPromoApplied)
    }

    /**
     * The header and the container/footer pair are always set to opposite visibility, so exactly
     * one of the two appears.
     */
    private fun toggleCardSection(isShown: Boolean) {
        // BEGIN_INCLUDE(toggleCardSection)
        viewBinding.headerLabel.isVisible = isShown
        viewBinding.containerView.isVisible = !isShown
        viewBinding.footerView.isVisible = !isShown
        // END_INCLUDE(toggleCardSection)
    }

    private fun buildTermsText(resources: Resources): CharSequence {
        // BEGIN_INCLUDE(buildTermsText)
        val builder = SpannableStringBuilder(resources.getString(R.string.xpass_purchase_terms))
        val link = resources.getString(R.string.xpass_purchase_terms_link)
        // The link text and both spans go to spanSubstring. StyleSpan(1) is Typeface.BOLD, so the
        // link part is underlined and bold.
        return builder.spanSubstring(link, UnderlineSpan(), StyleSpan(1))
        // END_INCLUDE(buildTermsText)
    }

    private fun setPrimaryEnabled(isChecked: Boolean) {
        // BEGIN_INCLUDE(setPrimaryEnabled)
        val button = viewBinding.primaryButton
        // Only a currently disabled button gets enabled, and only while the box is checked
        button.isEnabled = !button.isEnabled && isChecked
        // END_INCLUDE(setPrimaryEnabled)
    }

    private fun hidePromoField() {
        // BEGIN_INCLUDE(hidePromoField)
        viewBinding.inputView.reset()
        // END_INCLUDE(hidePromoField)
    }

    override fun initViews() {
        // BEGIN_INCLUDE(initView)
        val model = DialogNavigator.getInstance().getArgs(this)
        // The cast throws if the navigator's arguments are null or another type. The model is
        // stored before any observer is registered.
        viewModel.purchaseModel = model as XpassPurchaseModel

        // The back button only asks the view model for requestReload. Any navigation that follows
        // comes from the observers below.
        viewBinding.backButton.setOnClickListener(
            DebouncedClickListener(
                500L,
                viewBinding.backButton.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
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

        // Every observer uses viewLifecycleOwner, so updates stop when the view is destroyed and
        // never touch a stale binding.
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
        viewModel.promoEmpty.observe(viewLifecycleOwner) {
            // An empty promo result reopens the editable promo input and makes its cancel button
            // visible again.
            viewBinding.cancelButton.isVisible = true
            viewBinding.inputView.showInput()
        }
        // END_INCLUDE(observePromoResult)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not only the first, so plan and user data are requested again each
        // time the fragment comes back to the foreground.
        viewModel.loadInitialData()
    }

    private fun configureApplyPromo() {
        // BEGIN_INCLUDE(configureApplyPromo)
        viewBinding.inputView.setInputViewListener(viewModel)
        viewBinding.inputView.configure()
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
        viewModel.termsAccepted.observe(viewLifecycleOwner) { isValid ->
            CrashLog.logMessage("handleTapCheck")
            // The primary button's enabled state follows the termsAccepted LiveData, which the
            // checkbox listener feeds through setTermsAccepted.
            setPrimaryEnabled(isValid)
        }
        // END_INCLUDE(observeToggleState)
    }

    private fun configureConfirmButton() {
        // BEGIN_INCLUDE(configureConfirmButton)
        viewBinding.primaryButton.setOnClickListener(
            DebouncedClickListener(
                500L,
                viewBinding.primaryButton.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
            ) {
                // The debounced listener takes its coroutine scope from the view tree's lifecycle
                // owner and falls back to a new MainScope() when the view has none yet.
                viewModel.doTapPrimary()
            }
        )
        // END_INCLUDE(configureConfirmButton)
    }

    private fun configureCancelButton() {
        // BEGIN_INCLUDE(configureCancelButton)
        viewBinding.cancelButton.setOnClickListener(
            DebouncedClickListener(
                500L,
                viewBinding.cancelButton.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
            ) {
                // doTapApplyPromo runs first and fireCloseEvent second, both from the same
                // debounced tap.
                viewModel.doTapApplyPromo()
                viewModel.fireCloseEvent()
            }
        )
        // END_INCLUDE(configureCancelButton)
    }

    private fun configureAddButton() {
        // BEGIN_INCLUDE(configureAddButton)
        viewBinding.confirmButton.setOnClickListener(
            DebouncedClickListener(
                500L,
                viewBinding.confirmButton.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
            ) {
                // The confirmButton view calls requestLogin. The add-card dialog opens only once
                // loginRequired emits, in observeAddCardEvent.
                viewModel.requestLogin()
            }
        )
        // END_INCLUDE(configureAddButton)
    }

    private fun configureTermsButton() {
        // BEGIN_INCLUDE(configureTermsButton)
        viewBinding.emailLabel.setOnClickListener(
            DebouncedClickListener(
                500L,
                viewBinding.emailLabel.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
            ) {
                viewModel.doTapTerms()
            }
        )
        // END_INCLUDE(configureTermsButton)
    }

    private fun observeUserData() {
        // BEGIN_INCLUDE(observeUserData)
        viewModel.cardDetails.observe(viewLifecycleOwner) { user ->
            viewBinding.addressLabel.setText(user.fullName)
            // Full name and email come from the same cardDetails emission, so both labels always
            // update together.
            viewBinding.codeLabel.setText(user.email)
        }
        // END_INCLUDE(observeUserData)
    }

    private fun observePlanData() {
        // BEGIN_INCLUDE(observePlanData)
        viewModel.purchaseSelected.observe(viewLifecycleOwner) {
            bindPlan(it)
        }
        // END_INCLUDE(observePlanData)
    }

    private fun observePlanError() {
        // BEGIN_INCLUDE(observePlanError)
        viewModel.planError.observe(viewLifecycleOwner) {
            CrashLog.logMessage("handleErrorPlans")
            // Plan errors open the shared alert destination with an error model built from the
            // emitted value.
            DialogNavigator.getInstance().show(
                this,
                R.id.xpass_alert,
                XpassAlertModel.createError(it).apply {
                    setSecondary(0)
                }
            )
        }
        // END_INCLUDE(observePlanError)
    }

    private fun observeUrlEvents() {
        // BEGIN_INCLUDE(observeUrlEvents)
        viewModel.termsUrl.observe(viewLifecycleOwner) { url ->
            DialogRouter.default.openUrl(url)
        }
        // END_INCLUDE(observeUrlEvents)
    }

    private fun observeCloseEvent() {
        // BEGIN_INCLUDE(observeCloseEvent)
        viewModel.reloadEvent.observe(viewLifecycleOwner) {
            CrashLog.logMessage("handleTapClose")
            // A reloadEvent emission closes this fragment through the navigator and does not
            // reload it.
            DialogNavigator.getInstance().close(this)
        }
        // END_INCLUDE(observeCloseEvent)
    }

    private fun observeAddCardEvent() {
        // BEGIN_INCLUDE(observeAddCardEvent)
        viewModel.loginRequired.observe(viewLifecycleOwner) {
            CrashLog.logMessage("handleTapAdd")
            // Opens the add-card destination with no arguments. Because loadInitialData runs in
            // onResume, the card section can be refilled once this screen resumes.
            DialogNavigator.getInstance().show(
                this,
                R.id.xpass_add_card
            )
        }
        // END_INCLUDE(observeAddCardEvent)
    }

    private fun observePurchaseEvents() {
        // BEGIN_INCLUDE(observePurchaseEvents)
        viewModel.purchaseSuccess.observe(viewLifecycleOwner) {
            CrashLog.logMessage("handlePurchaseSuccess")
            DialogNavigator.getInstance().show(
                this,
                R.id.xpass_alert,
                XpassAlertModel.createSuccess(
                    "Your payment has been successfully processed"
                ).apply {
                    // Inside apply, a bare this is the alert model, so the callback names
                    // this@XpassPurchaseFragment to close the purchase screen and not the alert.
                    setPrimary(
                        R.string.xpass_alert_ok
                    ) {
                        DialogNavigator.getInstance().close(this@XpassPurchaseFragment)
                    }
                    setSecondary(0)
                }
            )
        }
        // END_INCLUDE(observePurchaseEvents)
    }

    private fun observePurchaseFailure() {
        // BEGIN_INCLUDE(observePurchaseFailure)
        viewModel.paymentError.observe(viewLifecycleOwner) {
            CrashLog.logMessage("handlePurchaseError")
            DialogNavigator.getInstance().show(
                this,
                R.id.xpass_alert,
                XpassAlertModel.createError(
                    "Could not complete this purchase"
                ).apply {
                    setPrimary(
                        R.string.xpass_alert_ok
                    ) {
                        DialogNavigator.getInstance().close(this@XpassPurchaseFragment)
                    }
                    // The failure alert has a cancel button with a null action, unlike the success
                    // alert, which gets setSecondary(0).
                    setSecondary(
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
        viewModel.loading.observe(viewLifecycleOwner) {
            val view: CommonHudView = viewBinding.hudView
            // true shows the HUD and false hides it. Any repeated value just calls show or hide
            // again.
            if (it) {
                view.show()
            } else {
                view.hide()
            }
        }
        // END_INCLUDE(observeLoadingEvent)
    }

    private fun observePurchaseResult() {
        // BEGIN_INCLUDE(observePurchaseResult)
        viewModel.purchaseResult.observe(viewLifecycleOwner) {
            CrashLog.logMessage("handleTapApplyPromo")
            // The input switches to its applied-promo state. Its remove action calls
            // loadInitialData, which requests the plan data again without the promo.
            viewBinding.inputView
                .setPromoState(onRemove = {
                    viewModel.loadInitialData()
                })
            // The emitted model is an XpassPurchaseModel with the discounted totals, so only the
            // totals labels and promo controls change.
            showPromoApplied(it)
        }
        // END_INCLUDE(observePurchaseResult)
    }

    private fun observePromoFailure() {
        // BEGIN_INCLUDE(observePromoFailure)
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            CrashLog.logMessage("handleApplyPromoFailure $message")
            // setPromoState(false) marks the promo as failed. The message is only logged and never
            // shown in the view.
            viewBinding.inputView.setPromoState(false)
        }
        // END_INCLUDE(observePromoFailure)
    }

    private fun observeClearPromo() {
        // BEGIN_INCLUDE(observeClearPromo)
        viewModel.navigateHome.observe(viewLifecycleOwner) {
            // A navigateHome emission clears the promo field by calling reset on the input view.
            hidePromoField()
        }
        // END_INCLUDE(observeClearPromo)
    }

}
