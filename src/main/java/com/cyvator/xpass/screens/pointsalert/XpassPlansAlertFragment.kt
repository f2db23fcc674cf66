/*
 * A dialog that lists plans from the view model and turns its signals into screen changes.
 * onViewReady sets up the list adapter, two debounced click handlers and every observer, all tied
 * to the view lifecycle so they stop when the view is destroyed. onResume then asks the view model
 * to reload purchases and user data. Observers either redraw labels or open another dialog through
 * DialogNavigator, and most of those navigation paths dismiss this one afterwards.
 */
package com.cyvator.xpass.screens.pointsalert

import android.view.View

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.cyvator.xpass.models.common.XpassAlertModel
import com.cyvator.xpass.models.common.XpassPlansListModel
import com.cyvator.xpass.models.common.XpassPurchaseModel

import app.cache.CrashLog
import app.cache.DialogNavigator

import kotlinx.coroutines.MainScope

import adapters.PlanListAdapter

import plans.XpassPlansViewModel

import app.res.LayoutIds
import app.res.ResourceIds
import app.res.StringIds

import app.di2.ViewModelProviderFactory

import app.ui.binding.ScoreboardBinding

import app.ui2.BaseDialogFragment
import app.ui2.viewBinding

import app.ui.base.DebouncedClickListener

class XpassPlansAlertFragment(
    viewModelFactory: ViewModelProviderFactory<XpassPlansViewModel>
) : BaseDialogFragment(LayoutIds.xpassPlansAlertFragment) {

    /**
     * Built lazily on first access from the constructor's factory and scoped to this fragment.
     */
    private val viewModel by viewModels<XpassPlansViewModel> { viewModelFactory }
    private val viewBinding by viewBinding(ScoreboardBinding::bind)

    /**
     * Assigned in onViewReady before plansLive is observed, so renderPlans never reaches it
     * uninitialised.
     */
    private lateinit var adapter: PlanListAdapter

    /**
     * Observers are kept as fields so each handler is a single fixed instance per fragment.
     */
    private val plansObserver = Observer<List<XpassPlansListModel>> { renderPlans(it) }
    private val emailObserver = Observer<String> { renderEmail(it) }
    private val locationObserver = Observer<String> { renderLocation(it) }
    private val loadingObserver = Observer<Boolean> { renderCtaText(it) }
    private val closeObserver = Observer<Void?> { handleTapClose(it) }
    private val purchaseObserver = Observer<XpassPurchaseModel> { handleShowPurchase(it) }
    private val showCardObserver = Observer<Void?> { handleShowCard(it) }
    private val errorObserver = Observer<String> { handleShowError(it) }
    private val hudObserver = Observer<Boolean> { renderLoading(it) }

    /**
     * Receives the loading value. True picks ctaEnabledText and false picks ctaDisabledText. The
     * total label gets the same text on every call.
     */
    private fun renderCtaText(enabled: Boolean) {
        if (enabled) {
            viewBinding.bonusLabel.text = getString(StringIds.ctaEnabledText)
        } else {
            viewBinding.bonusLabel.text = getString(StringIds.ctaDisabledText)
        }
        viewBinding.totalLabel.text =
            getString(StringIds.totalFormat, getString(StringIds.totalFormatArgument))
    }

    private fun renderLocation(location: String) {
        // A title of "home" is shown as "@home".
        val newLoc = "@$location"
        viewBinding.rankLabel.text = newLoc
    }

    private fun renderEmail(email: String) {
        viewBinding.pointsLabel.text = email
    }

    private fun renderPlans(planList: List<XpassPlansListModel>) {
        viewBinding.footerLabel.text = getString(StringIds.plansFooterTitle)
        // The empty-state label shows only for an empty list. The header becomes visible on the
        // first delivery and is never hidden again here.
        viewBinding.streakLabel.isVisible = planList.isEmpty()
        adapter.submitList(planList)
        viewBinding.headerView.visibility = View.VISIBLE
    }

    private fun handleShowCard(v: Void?) {
        CrashLog.logMessage("handleShowCard")
        DialogNavigator.getInstance().show(this, ResourceIds.cardScreen)
        // Dismissing after the card dialog opens replaces this dialog rather than stacking on it.
        dismiss()
    }

    private fun handleShowError(message: String) {
        CrashLog.logMessage("handleShowError")
        // Unlike the card and purchase paths, the error dialog opens without dismissing this one.
        val alert = XpassAlertModel.createError(message).also { it.setSecondary(0) }
        DialogNavigator.getInstance().show(this, ResourceIds.alertScreen, alert)
    }

    private fun renderLoading(visible: Boolean) {
        if (visible) {
            viewBinding.hudView.show()
        } else {
            viewBinding.hudView.hide()
        }
    }

    private fun handleShowPurchase(item: XpassPurchaseModel) {
        CrashLog.logMessage("handleShowPurchase")
        DialogNavigator.getInstance().show(this, ResourceIds.purchaseScreen, item)
        dismiss()
    }

    private fun handleTapClose(v: Void?) {
        CrashLog.logMessage("handleTapClose")
        dismiss()
    }

    override fun onViewReady() {
        // The scope is passed as a lambda, so the adapter reads lifecycleScope when it needs it,
        // not at construction.
        adapter = PlanListAdapter(viewModel, { lifecycleScope })
        viewBinding.recyclerView.adapter = adapter
        // Click handlers run in the view's lifecycle scope, or a main scope when the view has no owner
        viewBinding.overlayView.setOnClickListener(
            DebouncedClickListener(
                500L,
                viewBinding.overlayView.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
            ) {
                viewModel.notifyReload()
            }
        )
        // requireParentFragment throws unless this dialog is hosted inside another fragment.
        viewBinding.actionButton.setOnClickListener(
            DebouncedClickListener(
                500L,
                viewBinding.actionButton.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
            ) {
                DialogNavigator.getInstance().show(requireParentFragment(), ResourceIds.plansScreen)
                dismiss()
            }
        )
        viewModel.plansLive.observe(viewLifecycleOwner, plansObserver)
        viewModel.userNameLive.observe(viewLifecycleOwner, emailObserver)
        viewModel.loading.observe(viewLifecycleOwner, loadingObserver)
        viewModel.titleLive.observe(viewLifecycleOwner, locationObserver)
        // Every reloadSignal emission goes to handleTapClose and dismisses the dialog.
        viewModel.reloadSignal.observe(viewLifecycleOwner, closeObserver)
        viewModel.purchaseResult.observe(viewLifecycleOwner, purchaseObserver)
        viewModel.noCardSignal.observe(viewLifecycleOwner, showCardObserver)
        viewModel.errorMessage.observe(viewLifecycleOwner, errorObserver)
        // loading has a second observer, so each change both swaps the label text and toggles the
        // HUD.
        viewModel.loading.observe(viewLifecycleOwner, hudObserver)
    }

    override fun onResume() {
        super.onResume()
        // Reloading is skipped when no view exists, because the observers that would render the
        // results are bound to the view lifecycle.
        view?.let {
            viewModel.reloadPurchases()
            viewModel.doLoadUser()
        }
    }

}
