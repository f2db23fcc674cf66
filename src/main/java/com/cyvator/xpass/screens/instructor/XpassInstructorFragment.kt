/*
 * Shows an instructor's profile and class schedule from a view model, and sends the user to other
 * screens when the view model signals them. initViews reads the instructor id from the navigator
 * arguments and hands it to the view model. It then sets up the list, the retry button and the
 * insets handling, and subscribes every observer before doLoadView runs, so the first results land
 * on views that are already bound. Each observer either fills views or navigates through
 * DialogNavigator. The location observer is attached to the context and the fragment lifecycle,
 * and is later handed to DialogRouter when the view model's prompt event fires.
 */
package com.cyvator.xpass.screens.instructor

import android.annotation.SuppressLint
import android.view.View
import android.view.WindowInsets
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.cache.CrashLog
import app.cache.DialogNavigator
import app.cache.DialogRouter
import app.di2.ViewModelProviderFactory
import app.extensions.toPlainText
import app.extensions.loadImageUrl
import app.instructor.XpassInstructorViewModel
import web.LocationObserver
import app.res.LayoutIds
import app.res.ResourceIds
import app.res.ResourceIds2
import app.schedule.ScheduleAdapter
import app.ui2.BaseFragment
import app.ui2.viewBinding
import app.ui.binding.DetailBinding6
import app.ui.base.DebouncedClickListener
import app.ui.base.DeepLinkReceiver
import com.cyvator.core.auth.XpassDeepLinkParams
import com.cyvator.xpass.models.common.XpassClassModel
import com.cyvator.xpass.models.common.XpassInstructorModel
import com.cyvator.xpass.models.params.XpassBookingAlertParamsModel
import kotlinx.coroutines.MainScope

/**
 * The factory is captured by the viewModels delegate below and is used only when the view model is
 * first accessed.
 */
internal class XpassInstructorFragment(
    viewModelFactory: ViewModelProviderFactory<XpassInstructorViewModel>
) : BaseFragment(LayoutIds.xpassFragmentInstructor), DeepLinkReceiver {
    private val viewBinding by viewBinding(DetailBinding6::bind)
    private val viewModel by viewModels<XpassInstructorViewModel> { viewModelFactory }
    /**
     * Assigned in initViews before classesLiveData is observed, so updateClasses always finds it
     * initialised.
     */
    private lateinit var rvClassesAdapter: ScheduleAdapter
    private val lifecycleObserver = LocationObserver(false)
    @SuppressLint("SetTextI18n")
    private val instructorObserver = Observer<XpassInstructorModel>(this::updateInstructor)
    private val classesObserver = Observer<List<XpassClassModel>>(this::updateClasses)
    private val loadingObserver = Observer<Boolean>(this::updateLoading)
    private val finishObserver = Observer<Void?> { this.handleFinish() }
    private val classDetailsObserver = Observer<XpassClassModel>(this::handleTapClassDetails)
    private val bookObserver = Observer<XpassClassModel>(this::handleTapBook)
    private val permissionRequestObserver = Observer<Void?> { this.requestLocationAccess() }

    override fun initViews() {
        // The navigator argument must be a non-null String, or this cast throws.
        val instructorId = DialogNavigator.instance.getArgs(this) as String
        // Set before doLoadView below, so the load uses this instructor.
        viewModel.instructorId = instructorId
        viewBinding.run {
            // The adapter receives the view model and a lambda that returns the fragment's
            // lifecycleScope each time it is called.
            rvClassesAdapter = ScheduleAdapter(viewModel) { lifecycleScope }
            list.adapter = rvClassesAdapter
            // Falls back to a main scope when the button has no lifecycle owner.
            icon.setOnClickListener(
                DebouncedClickListener(500L,
                    icon.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()) { viewModel.onRetryClicked() }
            )
            // Keeps the last items of the list above the system bars.
            list.setOnApplyWindowInsetsListener { view: View, inset: WindowInsets ->
                view.setPadding(
                    view.paddingLeft, view.paddingTop,
                    view.paddingRight, inset.systemWindowInsetBottom)
                // Returning the insets unconsumed lets other views still react to them.
                return@setOnApplyWindowInsetsListener inset
            }
        }
        viewModel.run {
            // All subscriptions are tied to viewLifecycleOwner, so they stop when the view is
            // destroyed even if the fragment lives on.
            instructorLiveData.observe(viewLifecycleOwner, instructorObserver)
            loadingState.observe(viewLifecycleOwner, loadingObserver)
            reloadSignal.observe(viewLifecycleOwner, finishObserver)
            classesLiveData.observe(viewLifecycleOwner, classesObserver)
            classSelectedEvent.observe(viewLifecycleOwner, classDetailsObserver)
            classDetailEvent.observe(viewLifecycleOwner, bookObserver)
            premiumPromptEvent.observe(viewLifecycleOwner, permissionRequestObserver)
            doLoadView()
        }
        // Attached to the context first, then registered with the fragment lifecycle so it follows
        // its state changes.
        lifecycleObserver.attach(requireContext())
        lifecycle.addObserver(lifecycleObserver)
    }

    /**
     * A public entry point that forwards a refresh request to the view model.
     */
    fun refresh() {
        viewModel.onRefreshRequested()
    }

    override fun openDeepLink(response: XpassDeepLinkParams) {
        // Navigates to the deep-link destination, passing only the access token as its argument.
        DialogNavigator.instance.navigateWithArgs(this, ResourceIds.deepLinkAction,
            response.accessToken)
    }

    private fun updateInstructor(instructor: XpassInstructorModel) {
        viewBinding.run {
            logo.loadImageUrl(instructor.image)
            valueLabel.text = instructor.name
            statusLabel.text = instructor.getTitle()
            val studio = instructor.studio
            titleLabel.text = studio?.fullAddress
            val brand = instructor.getBrand().getBrandLabel().toPlainText()
            val studioName = studio?.name?.toPlainText()
            // Shows the brand label and the studio name, separated by one space.
            hintLabel.text = "$brand $studioName"
            subtitleLabel.text = getString(ResourceIds2.instructorClassesTitle,
                instructor.name)
        }
    }

    private fun updateClasses(classes: List<XpassClassModel>) {
        rvClassesAdapter.submitItems(classes)
        // The classes heading is shown only while there is at least one class.
        viewBinding.subtitleLabel.isVisible = classes.isNotEmpty()
    }

    private fun handleTapClassDetails(model: XpassClassModel) {
        val args = model.identifier
        DialogNavigator.instance.navigateWithArgs(
            this, ResourceIds.classDetailsAction, args)
    }

    private fun handleTapBook(model: XpassClassModel) {
        // Records the tapped class title in the crash log before the booking alert opens.
        CrashLog.logMessage("handleTapBook: Tapped " + model.title)
        // The whole class model is wrapped as the alert's argument.
        val args = XpassBookingAlertParamsModel(model)
        DialogNavigator.instance.navigateWithArgs(
            this, ResourceIds.bookingAlertAction, args)
    }

    private fun updateLoading(isLoading: Boolean) {
        viewBinding.hud.run {
            if (isLoading) show()
            else hide()
        }
    }

    /**
     * Runs when reloadSignal emits, and closes this screen.
     */
    private fun handleFinish() {
        DialogNavigator.instance.close(this)
    }

    private fun requestLocationAccess() {
        DialogRouter.default.showLoginError(this, lifecycleObserver)
    }
}
