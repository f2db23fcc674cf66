/*
 * Lets the user search a list of studios and pick one, driven by WelnoRioViewModel through
 * LiveData. initViews sets up the adapter, a debounced back button and a search field that feeds
 * the view model's filter. It then registers one observer per view model stream and asks the view
 * model to load the screen with an access token. The handlers turn these events into UI changes:
 * they fill the list, toggle the progress bar, set the title, show dialogs through
 * DialogNavigator, or move to the home screen once a studio is chosen.
 */
package com.cyvator.xpass.screens.welnorio

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui2.BaseFragment
import app.ui2.viewBinding
import app.booking3.ClassCatalogRepository
import app.cache.CrashLog
import app.cache.DialogNavigator
import app.cache.DialogRouter
import app.studios2.StudioListAdapter as WelnoRioAdapter
import welnorio.viewmodel.WelnoRioFragmentArgs
import welnorio.viewmodel.WelnoRioViewModel
import com.cyvator.api.entities.Studio
import com.cyvator.core.ConfirmationDialogFragment
import com.cyvator.xpass.models.common.XpassAlertModel
import com.cyvator.xpass.models.common.XpassWelnoRioModel
import app.ui.binding.ScreenHeaderBinding
import app.di2.ViewModelProviderFactory
import app.ui.base.DebouncedClickListener
import extensions.ClassesScheduleFilterState
import kotlinx.coroutines.MainScope
import app.model2.UserModel
import app.res.LayoutIds
import app.res.ResourceIds
import app.res.ResourceIds2
import studios.isRegionalBrand

class XpassWelnoRioFragment(
    viewModelFactory: ViewModelProviderFactory<WelnoRioViewModel>,
    private val brandService: ClassCatalogRepository
) : BaseFragment(LayoutIds.xpass_fragment_choose_studio) {

    /**
     * Supplies the accessToken that initViews uses alongside the DialogNavigator payload.
     */
    private val navArgs by navArgs<WelnoRioFragmentArgs>()
    private val viewBinding by viewBinding(ScreenHeaderBinding::bind)
    private val viewModel : WelnoRioViewModel by viewModels { viewModelFactory }
    /**
     * Assigned in initViews before any observer is registered, so handleStudios always finds it
     * set.
     */
    private lateinit var welnoRioAdapter : WelnoRioAdapter
    //observers
    private val loadViewObserver = Observer<Void> { handleLoadView() }
    private val studiosObserver = Observer<List<Any?>> { handleStudios(it) }
    private val hudVisibleObserver = Observer<Boolean> { hudVisible(it) }
    private val welnoRioModelObserver = Observer<XpassWelnoRioModel> { handleModel(it) }
    private val studioObserver = Observer<Studio> { handleSelectStudio(it) }
    private val userObserver = Observer<UserModel> { handleLoadUser(it) }
    private val alertObserver = Observer<String> { showAlert(it) }
    private val dismissObserver = Observer<Void> { handleDismiss() }
    private val clearSearchObserver = Observer<Void> { handleClearSearch() }
    private val labelObserver = Observer<Int> { handleLabelUpdate(it) }

    // shows a confirmation for the selected studio and navigates home
    private fun displayHome(studioToDisplay: Studio) {
        ConfirmationDialogFragment.newInstance(
            getString(ResourceIds2.choose_studio_confirm_title, studioToDisplay.name),
            getString(ResourceIds2.choose_studio_confirm_message),
            getString(ResourceIds2.choose_studio_confirm_button),
            parentFragmentManager
        )

        // Navigates with every default, so the home screen receives false flags, no milestone and
        // nothing about the chosen studio.
        findNavController().navigate(RedZoneHomeFragmentDirections.create())
    }

    private fun handleClearSearch() {
        clearSearch()
    }

    private fun clearSearch() {
        ClassesScheduleFilterState.clearText(viewBinding.inputField)
    }

    private fun handleStudios(data : List<Any?>) {
        // Null entries are dropped before the list reaches the adapter.
        welnoRioAdapter.setItems(data.filterNotNull())
    }

    private fun showAlert(message : String) {
        val xpassAlert = XpassAlertModel.createError(message)
        // The primary button closes through DialogRouter, while the secondary one dismisses this
        // fragment through DialogNavigator.
        xpassAlert.setPrimary(ResourceIds2.alert_confirm_button) {
            DialogRouter.default.dismissConfirm()
        }
        xpassAlert.setSecondary(ResourceIds2.alert_close_button) {
            DialogNavigator.getInstance().dismiss(this@XpassWelnoRioFragment)
        }
        DialogNavigator.getInstance().showDialog(
            this@XpassWelnoRioFragment,
            ResourceIds.action_to_xpass_alert,
            xpassAlert
        )
    }

    private fun handleLabelUpdate(labelResId : Int) {
        viewBinding.titleLabel.apply {
            // The observed value is a string resource id, resolved with the label's own context.
            text = context.getString(labelResId)
        }
    }

    private fun handleLoadUser(model: UserModel) {
        CrashLog.log("handleLoadUser")
    }

    private fun handleLoadView() {
        CrashLog.log("handleLoadView")
    }

    private fun handleModel(model: XpassWelnoRioModel) {
        DialogNavigator.getInstance().showDialog(this@XpassWelnoRioFragment, ResourceIds.action_to_xpass_choose_studio, model)
    }

    private fun handleSelectStudio(studio : Studio) {
        // Turns DialogNavigator off before the confirmation and the navigation home.
        DialogNavigator.getInstance().setEnabled(false)
        displayHome(studio)
    }

    private fun hudVisible(visible : Boolean) {
        viewBinding.progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun handleDismiss() {
        DialogNavigator.getInstance().dismiss(this@XpassWelnoRioFragment)
    }

    override fun initViews() {
        // An empty nav-arg token falls back to the DialogNavigator payload, cast to String.
        val accessToken = if (navArgs.accessToken.isEmpty()) DialogNavigator.getInstance().getPayload(this) as String
        else navArgs.accessToken

        // The lambda gives the adapter the fragment's lifecycleScope each time the adapter asks
        // for it.
        welnoRioAdapter = WelnoRioAdapter(viewModel) { lifecycleScope }

        viewBinding.apply {
            recyclerView.adapter = welnoRioAdapter
            // Taps within 500 ms are collapsed into one. The listener uses the view tree's
            // lifecycle scope, or a new MainScope if the view has no lifecycle owner.
            actionButton.setOnClickListener(
                DebouncedClickListener(
                    500L,
                    actionButton.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
                ) { viewModel.triggerNavigateBack() }
            )
            inputField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Every edit sends the whole current text to filterStudios; a null Editable is
                // skipped.
                override fun afterTextChanged(s: Editable?) {
                    s?.apply {
                        viewModel.filterStudios(toString())
                    }
                }

            })
            // Regional brands get a hint that also mentions cities.
            val hintRes = if (brandService.getBrand().isRegionalBrand()) {
                ResourceIds2.search_for_studios_or_cities
            } else {
                ResourceIds2.choose_studio_search_field_hint
            }

            inputField.setHint(hintRes)
        }

        viewModel.apply {
            // Observing with viewLifecycleOwner detaches every observer when the view is
            // destroyed, not when the fragment is.
            resetEvent.observe(viewLifecycleOwner, loadViewObserver)
            studioListLiveData.observe(viewLifecycleOwner, studiosObserver)
            errorLiveData.observe(viewLifecycleOwner, alertObserver)
            connectLiveData.observe(viewLifecycleOwner, userObserver)
            studioLiveData.observe(viewLifecycleOwner, studioObserver)
            connectStudioEvent.observe(viewLifecycleOwner, welnoRioModelObserver)
            navigateBackEvent.observe(viewLifecycleOwner, dismissObserver)
            emptySearchEvent.observe(viewLifecycleOwner, clearSearchObserver)
        }
        viewModel.loadingLiveData.observe(viewLifecycleOwner, hudVisibleObserver)

        viewModel.messageIdLiveData.observe(viewLifecycleOwner, labelObserver)

        // loadView runs first with the resolved token and then again below. Example: nav token ""
        // and payload "abc" lead to loadView("abc") twice.
        viewModel.loadView(accessToken)
        DialogNavigator.getInstance().getPayload(this)?.apply {
            // A non-empty payload string is used as is; an empty one falls back to the nav-arg
            // token, and with no payload the nav-arg token is used directly.
            viewModel.loadView((this as String).run { if (isNotEmpty()) this else navArgs.accessToken })
        }
            ?:run {
                viewModel.loadView(navArgs.accessToken)
            }


    }

    override fun onResume() {
        super.onResume()
        // Each resume, including the first, calls navigateBack on the view model.
        viewModel.navigateBack()
    }

}
