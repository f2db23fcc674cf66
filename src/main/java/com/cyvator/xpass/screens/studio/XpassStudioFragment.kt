/*
 * Shows one studio's details and lets the user act on them, in a screen opened through
 * DialogNavigator with the studio identifier as its argument. initViews stores that identifier in
 * StudioViewModel, binds every click to a view-model method, creates the three list adapters,
 * registers all observers, and only then calls loadView. Data and events come back only through
 * the view model's LiveData. The observers fill labels and lists, show or hide sections, open
 * alerts and other dialogs, or start email, map and dialer intents. Tearing down the view calls
 * signalDone.
 */
package com.cyvator.xpass.screens.studio

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ui2.BaseFragment
import app.ui2.viewBinding
import app.cache.CrashLog
import app.cache.DialogNavigator
import app.ui.binding.ScreenBinding2
import com.cyvator.xpass.models.common.XpassAlertModel
import com.cyvator.xpass.models.common.XpassInstructorModel
import com.cyvator.xpass.models.common.XpassScheduleModel
import com.cyvator.xpass.models.common.XpassStudioHours
import com.cyvator.xpass.models.common.XpassStudioModel
import app.di2.ViewModelProviderFactory
import app.extensions.loadImageUrl
import app.instructor.InstructorListAdapter
import kotlinx.coroutines.MainScope
import app.model3.UserRole
import app.res.LayoutIds
import app.res.ResourceIds
import app.studio4.HoursAdapter
import app.studio4.StringAdapter
import app.studio4.StudioViewModel
import app.ui.base.DebouncedClickListener
import app.insets.sendEmail

/**
 * The factory is given through the constructor, so whatever creates this fragment must supply it;
 * it is used only to build the view model.
 */
class XpassStudioFragment(
    viewModelFactory: ViewModelProviderFactory<StudioViewModel>
) : BaseFragment(LayoutIds.xpassFragmentStudio) {

    private val viewBinding by viewBinding(ScreenBinding2::bind)

    /**
     * Created lazily on first access and scoped to this fragment, so the same StudioViewModel
     * survives view recreation while the fragment lives.
     */
    private val viewModel: StudioViewModel by viewModels { viewModelFactory }

    /**
     * Assigned in initViews before any observer is registered; an observer that ran first would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var adapterInstructors: InstructorListAdapter
    private lateinit var adapterHours: HoursAdapter
    private lateinit var adapterClassOfferings: StringAdapter

    override fun initViews() {
        // Resets the decor view's system UI flags to none, which affects the whole activity window
        // and not only this screen.
        requireActivity().window.decorView.systemUiVisibility = 0
        // The cast throws if the dialog argument is missing or is not a String, so callers must
        // pass the studio identifier as a String.
        viewModel.identifier = DialogNavigator.instance.getArgs(this) as String
        val binding = viewBinding

        // Clicks never act directly: each one asks the view model to publish, and the result comes
        // back through an observer below; for example, labelThree publishes titleData, which
        // handleClickEmail receives.
        binding.imageIcon.debounceClick { viewModel.notifyDone() }
        binding.stateButton.debounceClick { viewModel.toggleFavorite() }
        binding.button.debounceClick { viewModel.publishStudio() }
        binding.labelThree.debounceClick { viewModel.publishTitle() }
        binding.labelFive.debounceClick { viewModel.publishSubtitle() }
        binding.labelFour.debounceClick { viewModel.publishContact() }

        // Each adapter receives a lambda for the fragment's lifecycleScope, so it is looked up
        // when used rather than captured now.
        adapterInstructors = InstructorListAdapter(viewModel) { lifecycleScope }
        adapterHours = HoursAdapter { lifecycleScope }
        adapterClassOfferings = StringAdapter { lifecycleScope }

        binding.carouselView.adapter = adapterInstructors
        binding.gridView.adapter = adapterHours
        binding.listView.adapter = adapterClassOfferings

        // Only the bottom padding follows the system window inset; the other sides keep their
        // current padding, and the insets are returned unchanged.
        binding.overlayView.setOnApplyWindowInsetsListener { view, insets ->
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                insets.systemWindowInsetBottom
            )
            return@setOnApplyWindowInsetsListener insets
        }

        // Observing with viewLifecycleOwner detaches every observer when the view is destroyed, so
        // a recreated view registers a fresh set without duplicates.
        viewModel.studioData.observe(viewLifecycleOwner, handleLoadView)
        viewModel.loadingData.observe(viewLifecycleOwner, handleToggleLoading)
        viewModel.doneEvent.observe(viewLifecycleOwner, handleClickBack)
        viewModel.titleData.observe(viewLifecycleOwner, handleClickEmail)
        viewModel.subtitleData.observe(viewLifecycleOwner, handleClickPhone)
        viewModel.contactData.observe(viewLifecycleOwner, handleClickMap)
        viewModel.instructorsData.observe(viewLifecycleOwner, handleLoadInstructors)
        viewModel.hoursData.observe(viewLifecycleOwner, handleLoadHours)
        viewModel.classNamesData.observe(viewLifecycleOwner, handleLoadClassOfferings)
        viewModel.selectedInstructorData.observe(viewLifecycleOwner, handleClickInstructor)
        viewModel.studioUpdates.observe(viewLifecycleOwner, handleClickSchedule)
        viewModel.favoriteData.observe(viewLifecycleOwner, handleLoadFavoriteButtonState)
        viewModel.errorData.observe(viewLifecycleOwner, handleShowAlertError)
        viewModel.messageData.observe(viewLifecycleOwner, handleShowAlertSuccess)

        // Called last so the identifier is set and every observer is in place before any data is
        // posted.
        viewModel.loadView()
    }

    @SuppressLint("SetTextI18n")
    private val handleLoadView = Observer<XpassStudioModel> { studio ->
        CrashLog.logMessage("handleLoadView")
        val binding = viewBinding
        binding.image.loadImageUrl(studio.bannerImageName)
        binding.labelOne.text = studio.brand.getBrandLabel()
        binding.labelTwo.text = studio.name
        binding.labelThree.text = "info@studio.example"
        binding.labelFour.text = "${studio.street} ${studio.city}, ${studio.state}"
        binding.labelFive.text = studio.phone
        val detailsInfo = studio.whatToBringAndParking
        // A blank string, including whitespace only, hides the whole details group instead of
        // showing an empty label.
        if (detailsInfo.isNotBlank()) {
            binding.groupOne.visibility = View.VISIBLE
            binding.labelSix.text = detailsInfo
        } else {
            binding.groupOne.visibility = View.GONE
        }
        // groupTwo stays in its layout state until the first studio arrives.
        binding.groupTwo.visibility = View.VISIBLE
    }

    private val handleLoadClassOfferings = Observer<List<String>> { classOffering ->
        adapterClassOfferings.setItems(classOffering)
        // The section is hidden when the list is empty, after the adapter has been given the empty
        // list.
        viewBinding.groupThree.visibility = if (classOffering.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private val handleLoadFavoriteButtonState = Observer<Boolean> { isSelected ->
        CrashLog.logMessage("handleLoadFavoriteButtonState")
        viewBinding.stateButton.setChecked(isSelected)
    }

    private val handleLoadHours = Observer<List<XpassStudioHours>> { hours ->
        adapterHours.setItems(hours)
        viewBinding.groupFour.visibility = if (hours.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private val handleLoadInstructors = Observer<List<XpassInstructorModel>> { instructors ->
        adapterInstructors.submitItems(instructors)
        viewBinding.groupFive.visibility = if (instructors.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private val handleShowAlertError = Observer<String> { message ->
        CrashLog.logMessage("handleShowAlertError")
        val alertData = XpassAlertModel.createError(message)
        alertData.setSecondary(0)
        DialogNavigator.instance.show(this, ResourceIds.toAlert, alertData)
    }

    private val handleShowAlertSuccess = Observer<String> { message ->
        CrashLog.logMessage("handleShowAlertSuccess")
        val alertData = XpassAlertModel.createSuccess(message)
        alertData.setSecondary(0)
        DialogNavigator.instance.show(this, ResourceIds.toAlert, alertData)
    }

    /**
     * Every Boolean toggles the progress HUD, so the view model must post false to hide it again.
     */
    private val handleToggleLoading = Observer<Boolean> { isLoading ->
        val view = viewBinding.hudView
        if (isLoading) {
            view.show()
        } else {
            view.hide()
        }
    }

    /**
     * Any post of doneEvent closes this dialog through the navigator; the payload is ignored.
     */
    private val handleClickBack = Observer<Void?> {
        DialogNavigator.instance.close(this)
    }

    /**
     * Only the instructor's identifier is passed, so the instructor screen must load its own data.
     */
    private val handleClickInstructor = Observer<XpassInstructorModel> { instructorData ->
        DialogNavigator.instance.show(this, ResourceIds.toInstructor, instructorData.identifier)
    }

    /**
     * Each post of studioUpdates opens a schedule in the studio role for the posted studio.
     */
    private val handleClickSchedule = Observer<XpassStudioModel> { studio ->
        val scheduleData = XpassScheduleModel(UserRole.STUDIO, studio = studio)
        DialogNavigator.instance.show(this, ResourceIds.toSchedule, scheduleData)
    }

    private val handleClickMap = Observer<String> { address ->
        val uri = Uri.parse(address)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.setPackage("com.google.android.apps.maps")
        startActivity(intent)
    }

    private val handleClickEmail = Observer<String> { address ->
        sendEmail(address)
    }

    private val handleClickPhone = Observer<String> { phone ->
        val intent = Intent(Intent.ACTION_DIAL)
        // A phone of 555-0100 becomes the URI tel:555-0100; ACTION_DIAL only fills the dialer and
        // does not place the call.
        intent.data = Uri.parse(String.format("tel:%s", phone))
        startActivity(intent)
    }

    // Debounces clicks by 500 ms in the view's lifecycle scope, or in a main scope when the view has no lifecycle owner.
    private fun View.debounceClick(action: (View) -> Unit) {
        val scope = findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
        setOnClickListener(DebouncedClickListener(500L, scope, action))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every view teardown, including recreation, not only when the screen is closed.
        viewModel.signalDone()
    }
}
