/*
 * Home screen that shows a list in a RecyclerView and turns view-model events into dialog
 * navigation. initViews builds the adapter, subscribes one observer per LiveData to the view
 * lifecycle, and then calls resetHome(). Most handlers log to CrashLog and then navigate through
 * the DialogNavigator singleton with an action id and an optional argument. handleLoadView only
 * logs, and handleListUpdate only passes items to the adapter. Back presses are also routed
 * through DialogNavigator.
 */
package screens.home

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.cache.CrashLog
import app.cache.DialogNavigator
import app.di2.ViewModelProviderFactory
import app.model3.UserRole
import app.res.LayoutIds
import app.res.ResourceIds
import app.ui.items.ItemAdapter
import app.ui2.BaseFragment
import app.ui2.viewBinding
import app.ui.binding.CommonRecyclerViewBinding
import com.cyvator.R
import com.cyvator.xpass.models.common.XpassAlertModel
import com.cyvator.xpass.models.common.XpassPurchaseModel
import com.cyvator.xpass.models.common.XpassScheduleModel

/**
 * Because the constructor takes an argument, the framework can only recreate this fragment through
 * a FragmentFactory that supplies the factory.
 */
class HomeFragment(viewModelFactory: ViewModelProviderFactory<XpassHomeViewModel>) : BaseFragment(LayoutIds.xpass_fragment_home) {

    /**
     * Created lazily on first access, which happens in initViews, and scoped to this fragment.
     */
    private val viewModel: XpassHomeViewModel by viewModels { viewModelFactory }

    private val viewBinding: CommonRecyclerViewBinding by viewBinding(CommonRecyclerViewBinding::bind)

    /**
     * Assigned in initViews before any observer is registered, so handleListUpdate never runs
     * against an uninitialized adapter.
     */
    private lateinit var homeAdapter: ItemAdapter

    /**
     * Void events carry no value. The handlers take Void? and ignore it.
     */
    private val loadViewObserver: Observer<Void> = Observer {
        handleLoadView(it)
    }

    private val listObserver: Observer<List<Any>> = Observer {
        handleListUpdate(it)
    }

    private val messageObserver: Observer<String> = Observer {
        handleShowError(it)
    }

    private val showCardObserver: Observer<Void> = Observer {
        handleShowCard(it)
    }

    private val purchaseObserver: Observer<XpassPurchaseModel> = Observer {
        handleShowPurchase(it)
    }

    private val studioObserver: Observer<String> = Observer {
        handleTapStudio(it)
    }

    private val tapBookObserver: Observer<Void> = Observer {
        handleTapBook(it)
    }

    private val tapBuyObserver: Observer<Void> = Observer {
        handleTapBuy(it)
    }

    private fun handleLoadView(v: Void?) {
        CrashLog.log("handleLoadView")
    }

    private fun handleShowCard(v: Void?) {
        CrashLog.log("handleShowCard")
        DialogNavigator.getInstance().navigate(this, ResourceIds.action_show_card)
    }

    private fun handleShowError(message: String) {
        CrashLog.log("handleShowError")
        // The alert is built from the message and given one button, OK, which closes it; 0 leaves no second.
        DialogNavigator.getInstance().navigate(this, ResourceIds.action_show_alert, XpassAlertModel.createError(message).apply {
            setPrimary(R.string.xpass_alert_ok)
            setSecondary(0)
        })
    }

    private fun handleShowPurchase(xpassPurchaseModel: XpassPurchaseModel) {
        CrashLog.log("handleShowPurchase")
        DialogNavigator.getInstance().navigate(this, ResourceIds.action_show_purchase, xpassPurchaseModel)
    }

    private fun handleListUpdate(list: List<Any>) {
        homeAdapter.setItems(list)
    }

    private fun handleTapBook(v: Void?) {
        CrashLog.log("handleTapBook")
        // The schedule is always opened with UserRole.FREE, whoever the user is.
        DialogNavigator.getInstance().navigate(this, ResourceIds.action_show_schedule, XpassScheduleModel(UserRole.FREE))
    }

    private fun handleTapBuy(v: Void?) {
        CrashLog.log("handleTapBuy")
        DialogNavigator.getInstance().navigate(this, ResourceIds.action_show_buy)
    }

    private fun handleTapStudio(studioIdentifier: String) {
        CrashLog.log("handleTapStudio")
        DialogNavigator.getInstance().navigate(this, ResourceIds.action_show_studio, studioIdentifier)
    }

    override fun initViews() {
        // The adapter gets a lambda rather than the scope itself, so lifecycleScope is read each
        // time the adapter calls it.
        homeAdapter = ItemAdapter(viewModel) { lifecycleScope }
        viewBinding.recyclerView.adapter = homeAdapter
        // Observers are paired by behavior, not by matching names. loadingEvent opens the card,
        // closeEvent opens the schedule, clearFilterEvent opens the buy screen, and resetEvent
        // only logs.
        with(viewModel) {
            // Binding to viewLifecycleOwner removes these observers when the view is destroyed, so
            // a recreated view does not stack duplicates.
            studios.observe(viewLifecycleOwner, listObserver)
            resetEvent.observe(viewLifecycleOwner, loadViewObserver)
            loadingEvent.observe(viewLifecycleOwner, showCardObserver)
            purchaseLiveData.observe(viewLifecycleOwner, purchaseObserver)
            errorMessage.observe(viewLifecycleOwner, messageObserver)
            selectedStudioName.observe(viewLifecycleOwner, studioObserver)
            closeEvent.observe(viewLifecycleOwner, tapBookObserver)
            clearFilterEvent.observe(viewLifecycleOwner, tapBuyObserver)
            // Called last so every observer is already attached when the view model starts
            // emitting.
            resetHome()
        }
    }

    override fun onBackPressed() {
        // Back navigation goes through the same navigator that opened the dialogs.
        DialogNavigator.getInstance().goBack(this)
    }
}
