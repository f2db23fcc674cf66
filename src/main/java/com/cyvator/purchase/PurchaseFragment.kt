/*
 * Runs the checkout screen for a single package, driven by a CheckoutPresenter. onViewInflated
 * fills the shared PurchaseViewState from the navigation args, wires the list and asks the
 * presenter for the package with FetchPackage. Each state the presenter emits lands in
 * onViewStateUpdate, which sets flags on that view state and, once loading has finished without
 * error, rebuilds every list row in renderState. Taps in the rows go back to the presenter as
 * CheckoutIntent events through sendEvent. Navigation actions open the add-payment screens or a
 * confirmation dialog that ends by popping back.
 */
package com.cyvator.purchase

import adapter.ItemAdapter
import app.ui.adapter.BindingItem
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.inject.AbstractFragment
import app.inject.NavigationAction
import billing.ui.BankAccountItem
import billing.ui.PaymentItem
import app.booking3.ClassCatalogRepository
import app.checkout.CheckoutIntent
import app.checkout.CheckoutPresenter
import app.checkout.CheckoutState
import com.cyvator.api.entities.Package
import com.cyvator.api.entities.PackagePlan
import com.cyvator.api.entities.Studio
import com.cyvator.api.entities.response.PackageDetailsResponse
import com.cyvator.core.CommonAlertDialogFragment
import com.cyvator.core.ConfirmationDialogFragment
import com.cyvator.core.AppLifecycleCallbacks
import com.cyvator.core.WarningDialogFragment
import com.cyvator.core.account.wrappers.PackageDto
import com.cyvator.purchase.PaymentDirections
import app.ui.binding.PurchaseFragmentBinding
import app.di2.ViewModelProviderFactory
import membership.ui.GiftCardItem
import membership.ui.PriceSectionItem
import membership.ui.PromoCodeItem
import membership.ui.TermsItem
import app.data.PreferenceStore
import app.data.WarningType
import app.purchase.MembershipAction
import app.purchase.PurchaseFragmentArgs
import app.purchase.PurchaseViewState
import com.cyvator.R
import studios.isNonRegionalPlan
import studios.isNotAuExcluded
import app.insets.showFragmentToast
import viewbinding.FragmentBindingDelegate

/**
 * The repository is used only to read the brand, and the brand decides whether the bank-account
 * and tax rows are added.
 */
class PurchaseFragment(
    viewModelFactory: ViewModelProviderFactory<CheckoutPresenter>,
    private val brandService: ClassCatalogRepository
) : AbstractFragment<CheckoutState, CheckoutIntent>(), AppLifecycleCallbacks {

    /**
     * The presenter is created lazily through the supplied factory and scoped to this fragment.
     */
    override val viewModel: CheckoutPresenter by viewModels { viewModelFactory }
    override val binding by FragmentBindingDelegate<PurchaseFragmentBinding>(R.layout.fragment_purchase)
    /**
     * The adapter always gets a complete list from renderState; no row is added or removed on its
     * own.
     */
    private val itemAdapter = ItemAdapter()
    /**
     * This one instance is handed to the binding in onViewInflated, so later flag changes reach
     * the layout only by mutating it, never by replacing it.
     */
    private val purchaseViewState = PurchaseViewState()
    /**
     * This must be assigned before a confirmation dialog is confirmed, because
     * showCovidWaiverIfNeeded reads it and would otherwise throw
     * UninitializedPropertyAccessException.
     */
    lateinit var preferenceStore: PreferenceStore
    private val args by navArgs<PurchaseFragmentArgs>()

    /**
     * The tax row shows the plan's already formatted amount due today, unchanged.
     */
    private fun buildPriceSection(plan: PackagePlan): PriceSectionItem {
        val label = getString(R.string.purchase_tax_label)
        val cost = plan.todayTax.formatted
        return PriceSectionItem(label, cost)
    }

    /**
     * total arrives already formatted for display, and whether the row is enabled comes from the
     * package's contract flag.
     */
    private fun buildTermsItem(
        total: String,
        state: CheckoutState,
        pkg: Package,
        packageDetail: PackageDetailsResponse
    ): TermsItem {
        val cta = getString(R.string.purchase_terms_cta)
        return TermsItem(
            title = cta,
            price = total,
            accepted = state.hasAcceptedTerms,
            enabled = pkg.contract,
            acceptTermsAction = ::onAcceptTermsChecked,
            viewTermsAction = {
                try {
                    // The contract URL is opened through an ACTION_VIEW intent; if no app can
                    // handle it, the catch shows an alert dialog instead of letting the exception
                    // escape.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(packageDetail.packageDetail.contractUrl)))
                } catch (e: ActivityNotFoundException) {
                    CommonAlertDialogFragment.newInstance(
                        getString(R.string.error_title),
                        getString(R.string.open_link_error),
                        true,
                        parentFragmentManager
                    )
                }
            }
        )
    }

    /**
     * The checkbox only reports the change; the ticked state shown comes back later through
     * state.hasAcceptedTerms.
     */
    private fun onAcceptTermsChecked(checked: Boolean) {
        sendEvent(CheckoutIntent.AcceptTerms(checked))
    }

    /**
     * Goes to the add-bank destination with the same source label, package, title, subtitle and
     * flag that onAddCreditPaymentMethod passes to add-payment.
     */
    private fun onPaymentScreenDirection(detail: PackageDto) {
        val direction = PaymentDirections.toAddBank("Payment Screen", detail, args.packageTitle, args.packageSubtitle, true)
        findNavController().navigate(direction)
    }

    private fun onAddCreditPaymentMethod(detail: PackageDto) {
        val direction = PaymentDirections.toAddPayment("Payment Screen", detail, args.packageTitle, args.packageSubtitle, true)
        findNavController().navigate(direction)
    }

    /**
     * Returns early if the studio flag marks the warning as missing or the warning text is null.
     * Otherwise the dialog appears at most once per studio id for WarningType.PURCHASE, and it is
     * marked as seen right after it is shown.
     */
    private fun showCovidWaiverIfNeeded(studio: Studio) {
        if (studio.isLaFitnessWarningMissing) return
        val warning = studio.laFitnessWarning ?: return
        val show = !preferenceStore.hasSeenAction(studio.id, WarningType.PURCHASE)
        if (show) {
            WarningDialogFragment.newInstance(warning, parentFragmentManager)
            preferenceStore.markActionSeen(studio.id, WarningType.PURCHASE)
        }
    }

    /**
     * Starts from an empty list each time, so a state with no package details clears the adapter.
     * A free package skips the payment, promo and gift card rows but still gets the price and
     * terms rows.
     */
    private fun renderState(state: CheckoutState) {
        val items = mutableListOf<BindingItem<*>>()
        val packageDetail = state.packageDetails
        if (packageDetail != null) {
            if (!packageDetail.packageDetail.free) {
                // With no payment source the screen offers an empty bank row, only for
                // non-regional brands, followed by an empty card row.
                if (state.paymentSource == null) {
                    if (brandService.getBrand().isNonRegionalPlan()) {
                        items.add(
                            BankAccountItem(
                                details = null,
                                onEditClick = ::onBankingInfoCtaClicked
                            )
                        )
                    }
                    items.add(
                        PaymentItem(
                            details = null,
                            onEditClick = ::onPaymentInfoCtaClicked
                        )
                    )
                } else {
                    // A source of type "ach" appears only as a bank row and only for non-regional
                    // brands, so for other brands it gets no payment row at all. Any other type
                    // appears as a card row.
                    if (state.paymentSource?.type == "ach")  {
                        if (brandService.getBrand().isNonRegionalPlan()) {
                            items.add(
                                BankAccountItem(
                                    details = state.paymentSource,
                                    onEditClick = ::onBankingInfoCtaClicked
                                )
                            )
                        }
                    } else {
                        items.add(
                            PaymentItem(
                                details = state.paymentSource,
                                onEditClick = ::onPaymentInfoCtaClicked
                            )
                        )
                    }
                }

                // Apply sends only a non-blank code, while REMOVE sends whatever code the row
                // holds, even a blank one.
                items.add(
                    PromoCodeItem(
                        promoCodeState = state.promoCode,
                        applyPromoAction = { (code, action) ->
                            if (action == MembershipAction.REMOVE || !code.isBlank()) {
                                sendEvent(CheckoutIntent.ApplyPromoCode(code))
                            }
                        }
                    )
                )

                // REMOVE sends Dismiss rather than a gift card intent, and a blank code with any
                // other action sends nothing.
                if (state.giftCardEnabled) {
                    items.add(
                        GiftCardItem(
                            state.giftCard,
                            applyGiftCardAction = { (code, action) ->
                                when {
                                    action == MembershipAction.REMOVE -> sendEvent(
                                        CheckoutIntent.Dismiss
                                    )
                                    !code.isBlank() -> sendEvent(CheckoutIntent.ApplyGiftCard(code))
                                }
                            }
                        )
                    )
                }
            }

            val packageDetailItem = packageDetail.packageDetail
            val plan = packageDetail.plan
            // The selected flag mirrors whether the package is a contract.
            purchaseViewState.isSelected = packageDetailItem.contract
            items.add(PriceSectionItem(getString(R.string.purchase_subtotal_label), plan.todaySubtotal.formatted))
            // The discount is the list price minus today's subtotal. For example, 100 and 80 give
            // 20, shown with a leading "-$". A result of zero or less adds no row.
            val offerPrice = packageDetailItem.price.numeric - plan.todaySubtotal.numeric
            if (offerPrice > 0) {
                items.add(PriceSectionItem(getString(R.string.purchase_discount_label), "-$$offerPrice"))
            }

            // Only fees due today count, and only the first of them is shown.
            val fees = plan.fees.filter { it.isDueToday }
            val paymentFee = fees.firstOrNull()
            // This is null if any link from the gift card details down to the balance is missing,
            // and then the else branch is taken even when the card is marked applied.
            val giftCardBalanceValue = state.giftCardDetails?.giftCard?.balance?.toDouble()
            if (state.giftCard.isApplied && giftCardBalanceValue != null) {
                // The total is worked out from the formatted string. For example, "$50.00" with a
                // balance of 20.0 gives 30.0f, and the terms row then shows "$30.0".
                items.add(PriceSectionItem(getString(R.string.purchase_gift_card_label), "-$${state.giftCardDetails?.giftCard?.balance}"))
                // The formatted total starts with the currency symbol, which is dropped before subtracting the balance
                val total = (plan.todayTotal.formatted.substring(1).toDouble() - giftCardBalanceValue).toFloat()
                // The tax row, then the fee row, then the terms row: both branches add them in
                // this same order.
                if (brandService.getBrand().isNotAuExcluded()) {
                    items.add(buildPriceSection(plan))
                }
                if (paymentFee != null) {
                    items.add(PriceSectionItem(paymentFee.name ?: "", paymentFee.total.formatted))
                }
                items.add(buildTermsItem("$$total", state, packageDetailItem, packageDetail))
            } else {
                // Without an applied gift card, the terms row gets the plan's formatted total
                // unchanged.
                if (brandService.getBrand().isNotAuExcluded()) {
                    items.add(buildPriceSection(plan))
                }
                if (paymentFee != null) {
                    items.add(PriceSectionItem(paymentFee.name ?: "", paymentFee.total.formatted))
                }
                items.add(buildTermsItem(plan.todayTotal.formatted, state, packageDetailItem, packageDetail))
            }
        }
        // This runs on every render, including an empty one.
        itemAdapter.setItems(items, true)
    }

    /**
     * Editing the card row sends CancelPurchase to the presenter.
     */
    private fun onPaymentInfoCtaClicked() {
        sendEvent(CheckoutIntent.CancelPurchase)
    }

    /**
     * Editing the bank row sends ConfirmPurchase to the presenter.
     */
    private fun onBankingInfoCtaClicked() {
        sendEvent(CheckoutIntent.ConfirmPurchase)
    }

    /**
     * The title and the two flags above the when are set for every state. Loading is checked
     * first, so an error that arrives with loading set is not shown. On an error the list is not
     * rebuilt, so the previous rows stay visible.
     */
    override fun onViewStateUpdate(state: CheckoutState) {
        binding.setTitle(state.email)
        purchaseViewState.isChecked = state.isProcessing
        purchaseViewState.isExpanded = state.hasAcceptedTerms
        when {
            state.isLoading -> {
                purchaseViewState.isBusy = false
                purchaseViewState.isEnabled = true
            }
            state.error != null -> {
                purchaseViewState.isEnabled = false
                purchaseViewState.isBusy = true
                state.error?.let { showFragmentToast(it) }
            }
            else -> {
                purchaseViewState.isEnabled = false
                purchaseViewState.isBusy = true
                // Free counts only when the value is exactly true; a missing package reads as not
                // free.
                purchaseViewState.isRemovable = state.paymentSource != null
                purchaseViewState.isShowing = state.packageDetails?.packageDetail?.free == true
                renderState(state)
            }
        }
    }

    /**
     * Each time the app goes to the background, the presenter receives the localized expired-card
     * message.
     */
    override fun onBackground() {
        val expiredErrorMessage = getString(R.string.card_expired_error)
        sendEvent(CheckoutIntent.ShowExpiryCardError(expiredErrorMessage))
    }

    /**
     * A refresh only asks the presenter to retry the load; rows change when the next state
     * arrives.
     */
    override fun refresh() {
        sendEvent(CheckoutIntent.RetryLoad)
    }

    /**
     * The title and subtitle are set before the view state is bound, and the list gets its manager
     * and adapter before FetchPackage is sent, so the first state finds the adapter attached.
     * Change animations are turned off because every render replaces rows through setItems.
     */
    override fun onViewInflated() {
        purchaseViewState.title = args.packageTitle
        purchaseViewState.subtitle = args.packageSubtitle
        binding.setAccount(this@PurchaseFragment)
        binding.setItemInfo(purchaseViewState)
        binding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = itemAdapter
            (it.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
        sendEvent(CheckoutIntent.FetchPackage(args.packageId))
    }

    override val inflatedView: View get() = binding.rootLayout

    override val logTag: String = "PurchaseFragment"

    /**
     * For Navigate2 the data must be a PackageDto, and for Navigate it must be a Studio, because
     * the casts throw ClassCastException otherwise. Unknown screen names and other actions go to
     * the superclass.
     */
    override fun onNavigationAction(action: NavigationAction) {
        when (action) {
            is NavigationAction.Navigate2 -> when(action.screenName){
                "add_credit_payment_method" -> (action.data as PackageDto).apply(::onAddCreditPaymentMethod)
                "add_bank_payment_method" -> (action.data as PackageDto).apply(::onPaymentScreenDirection)
                else -> super.onNavigationAction(action)
            }

            is NavigationAction.Navigate -> {
                (action.data as Studio).apply(::showCardNotes)
            }

            else -> super.onNavigationAction(action)
        }
    }

    /**
     * On confirm, the studio warning check runs first and may show its dialog on the parent
     * manager, and only then is this screen popped from the back stack.
     */
    private fun showCardNotes(studio: Studio) {
        val title = getString(R.string.purchase_confirmation_title)
        val message = getString(R.string.purchase_confirmation_message)
        val buttonText = getString(R.string.purchase_confirmation_button)
        ConfirmationDialogFragment.newInstance(title, message, buttonText, parentFragmentManager).apply {
            setOnConfirmListener {
                showCovidWaiverIfNeeded(studio)
                this@PurchaseFragment.findNavController().popBackStack()
            }
        }
    }

}
