/*
 * A fragment that shows a plans screen with three lists (memberships, offers and packages), header
 * texts, a loading indicator and dialogs, all driven by the view model's LiveData. initViews
 * builds one PlanListAdapter per list, attaches each to its list view, wires the debounced back
 * button and then subscribes a fixed observer field to each LiveData stream. Each observer
 * forwards its value to a bind or handle method, which sets texts and visibility, submits the
 * list, or opens or closes a dialog through DialogNavigator. onResume asks the view model to
 * reload purchases and the user whenever a view exists.
 */
package com.cyvator.xpass.screens.plans

import adapters.PlanListAdapter
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ui2.BaseFragment
import app.ui2.viewBinding
import app.ui.binding.HudLayoutBinding
import com.cyvator.xpass.models.common.XpassAlertModel
import com.cyvator.xpass.models.common.XpassPlansListModel
import com.cyvator.xpass.models.common.XpassPurchaseModel
import app.cache.CrashLog
import app.cache.DialogNavigator
import app.di2.ViewModelProviderFactory
import kotlinx.coroutines.MainScope
import app.model3.SelectionState
import plans.XpassPlansViewModel
import app.res.LayoutIds
import app.res.ResourceIds
import app.res.ResourceIds2
import app.ui.base.DebouncedClickListener

class XpassPlansFragment(viewModelFactory: ViewModelProviderFactory<XpassPlansViewModel>)
    : BaseFragment(LayoutIds.xpassFragmentPlans)
{
    /**
     * The view model is created lazily through the injected factory and is scoped to this
     * fragment, so it outlives the fragment's view.
     */
    private val viewModel: XpassPlansViewModel by viewModels {
        viewModelFactory
    }

    private val viewBinding: HudLayoutBinding
            by viewBinding(HudLayoutBinding::bind)

    /**
     * These adapters are assigned in initViews before any observer is registered. The bind methods
     * read them, so touching them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var adapterPackages: PlanListAdapter
    private lateinit var adapterOffers: PlanListAdapter
    private lateinit var adapterMemberships: PlanListAdapter

    /**
     * Observer fields are built once per fragment, and each only forwards its value to the
     * matching bind or handle method.
     */
    private val packagesObserver = Observer<List<XpassPlansListModel>> {
        bindPackages(it)
    }

    private val locationObserver = Observer<String> {
        showLocation(it)
    }

    private fun showLocation(string: String) {
        // Prefixes the title with "@", so "lobby" is shown as "@lobby".
        val text = "@$string"
        viewBinding.subheaderLabel.text = text
    }

    /**
     * Sets the memberships header texts and submits the list. firstGroup is shown only when the
     * list is non-empty.
     */
    private fun bindMemberships(list: List<XpassPlansListModel>) {
        val views = viewBinding

        views.quantityLabel.setText(requireContext().getString(ResourceIds2.membershipsTitle))
        views.priceLabel.setText(requireContext().getString(ResourceIds2.membershipsDescription))
        views.firstGroup.setVisibility(if (list.isNotEmpty()) View.VISIBLE else View.GONE)

        adapterMemberships.submitList(list)

        // Without an active membership, hide the packages and offers sections.
        val active = list.find { x -> x.selectionState == SelectionState.ACTIVE }
        // This only hides views and never shows them again. bindOffers and bindPackages also set
        // secondGroup and thirdGroup visibility, so what ends up visible depends on which observer
        // ran last.
        if (active == null) {
            views.taxLabel.setVisibility(View.GONE)
            views.shippingLabel.setVisibility(View.GONE)
            views.secondGroup.setVisibility(View.GONE)
            views.thirdListView.setVisibility(View.GONE)
        }
    }

    /**
     * Same pattern as bindMemberships for the offers list: the header texts are set, and
     * secondGroup is gone for an empty list.
     */
    private fun bindOffers(list: List<XpassPlansListModel>) {
        val views = viewBinding

        views.discountLabel.setText(requireContext().getString(ResourceIds2.offersTitle))
        views.totalLabel.setText(requireContext().getString(ResourceIds2.offersDescription))
        views.secondGroup.setVisibility(if (list.isNotEmpty()) View.VISIBLE else View.GONE)

        adapterOffers.submitList(list)
    }

    private val offersObserver = Observer<List<XpassPlansListModel>> {
        bindOffers(it)
    }

    private val membershipsObserver = Observer<List<XpassPlansListModel>> {
        bindMemberships(it)
    }

    /**
     * Fills the packages headers, including taxLabel and shippingLabel, which bindMemberships may
     * have hidden. thirdGroup is shown only for a non-empty list.
     */
    private fun bindPackages(list: List<XpassPlansListModel>) {
        val views = viewBinding

        views.noteLabel.setText(requireContext().getString(ResourceIds2.packagesHeader))
        views.taxLabel.setText(requireContext().getString(ResourceIds2.packagesTitle))
        views.shippingLabel.setText(requireContext().getString(ResourceIds2.packagesDescription))
        views.thirdGroup.setVisibility(if (list.isNotEmpty()) View.VISIBLE else View.GONE)

        adapterPackages.submitList(list)
    }

    private val emailObserver = Observer<String> {
        showEmail(it)
    }

    private fun showEmail(string: String) {
        viewBinding.headerLabel.text = string
    }

    /**
     * Void-typed signals carry no data. Only the arrival of an event matters, and the value passed
     * on is ignored.
     */
    private val closeObserver = Observer<Void> {
        handleTapClose(it)
    }

    private val purchaseObserver = Observer<XpassPurchaseModel> {
        handleShowPurchase(it)
    }

    private val showCardObserver = Observer<Void> {
        handleShowCard(it)
    }

    private val errorObserver = Observer<String> {
        handleShowError(it)
    }

    private fun handleShowCard(signal: Void?) {
        CrashLog.logMessage("handleShowCard")

        val navigator = DialogNavigator.getInstance()
        navigator.show(this, ResourceIds.showCardDialog)
    }

    private fun handleShowError(message: String) {
        CrashLog.logMessage("handleShowError")

        val alertModel = XpassAlertModel.createError(message)
        // The secondary value is set on the alert model before it is handed to the error dialog.
        alertModel.setSecondary(0)

        val navigator = DialogNavigator.getInstance()
        navigator.show(this,
            ResourceIds.errorDialog, alertModel)
    }

    private val loadingObserver = Observer<Boolean> {
        setLoading(it)
    }

    /**
     * Maps the loading flag directly onto the HUD: true shows it, false hides it.
     */
    private fun setLoading(value: Boolean) {
        if (value) {
            viewBinding.hudView.show()
        } else {
            viewBinding.hudView.hide()
        }
    }

    private fun handleShowPurchase(item: XpassPurchaseModel) {
        CrashLog.logMessage("handleShowPurchase")

        val navigator = DialogNavigator.getInstance()
        navigator.show(this,
            ResourceIds.purchaseDialog, item)
    }

    private fun handleTapClose(signal: Void?) {
        CrashLog.logMessage("handleTapClose")

        val navigator = DialogNavigator.getInstance()
        navigator.close(this)
    }

    /**
     * The order matters here: the adapters are created and attached before any LiveData is
     * observed, because the observers submit lists to them.
     */
    override fun initViews() {
        val views = viewBinding

        // Each adapter gets the shared view model and a lambda that returns the fragment's
        // lifecycleScope when called.
        adapterPackages = PlanListAdapter(viewModel) {
            lifecycleScope
        }
        adapterOffers = PlanListAdapter(viewModel) {
            lifecycleScope
        }
        adapterMemberships = PlanListAdapter(viewModel) {
            lifecycleScope
        }

        views.secondListView.adapter = adapterOffers
        views.firstListView.adapter = adapterMemberships
        views.thirdListView.adapter = adapterPackages

        val runner = views.backButton.findViewTreeLifecycleOwner()

        // When the button has no view tree lifecycle owner, a new MainScope is created instead.
        val scope = runner?.lifecycleScope ?:
            MainScope()

        // Taps within 500 ms are debounced. A tap asks the view model to reload; it does not close
        // the screen directly.
        views.backButton.setOnClickListener(DebouncedClickListener(500L, scope) {
            viewModel.notifyReload()
        })

        // Observing with viewLifecycleOwner detaches the observers when the view is destroyed, so
        // the same observer fields can be registered again for a new view.
        viewModel.plansLive.observe(viewLifecycleOwner, packagesObserver)
        viewModel.titleLive.observe(viewLifecycleOwner, locationObserver)

        viewModel.activePlansLive.observe(viewLifecycleOwner, membershipsObserver)
        viewModel.availablePlansLive.observe(viewLifecycleOwner, offersObserver)

        viewModel.userNameLive.observe(viewLifecycleOwner, emailObserver)
        // An event on reloadSignal closes this screen through the navigator.
        viewModel.reloadSignal.observe(viewLifecycleOwner, closeObserver)
        viewModel.purchaseResult.observe(viewLifecycleOwner, purchaseObserver)
        viewModel.noCardSignal.observe(viewLifecycleOwner, showCardObserver)
        viewModel.errorMessage.observe(viewLifecycleOwner, errorObserver)

        viewModel.loading.observe(viewLifecycleOwner, loadingObserver)
    }

    /**
     * Asks the view model to raise its no-card event, which reaches showCardObserver and opens the
     * card dialog.
     */
    fun t1() {
        viewModel.notifyNoCard()
    }

    override fun onResume() {
        super.onResume()

        // The view check skips the reload calls when the fragment has no view.
        if (view != null) {
            viewModel.reloadPurchases()
            viewModel.doLoadUser()
        }
    }
}
