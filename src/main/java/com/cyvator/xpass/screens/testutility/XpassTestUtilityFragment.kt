/*
 * Builds a test screen of buttons and three lists. Each button tap calls one view model method,
 * and the fragment reacts to the matching event LiveData through one of the Observer fields here.
 * Studios, classes and instructors flow from the view model's LiveData into three adapters that
 * initViews creates before it attaches any observer. Most destinations open through
 * DialogNavigator with a sample or default model. The intro and phone screens instead go through
 * the NavController with a Bundle under the key "model".
 */
package com.cyvator.xpass.screens.testutility

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.cyvator.R
import com.cyvator.core.referral.phone.PhoneParamsModel
import databinding.XpassFragmentTestUtilityBinding
import com.cyvator.xpass.models.common.XpassAccountModel
import com.cyvator.xpass.models.common.XpassAlertModel
import com.cyvator.xpass.models.common.XpassClassModel
import com.cyvator.xpass.models.common.XpassFilterParamsModel
import com.cyvator.xpass.models.common.XpassInstructorModel
import com.cyvator.xpass.models.common.XpassIntroModel
import com.cyvator.xpass.models.common.XpassPurchaseModel
import com.cyvator.xpass.models.common.XpassScheduleModel
import com.cyvator.xpass.models.common.XpassStudioModel
import com.cyvator.xpass.models.params.XpassAccountsParamsModel
import com.cyvator.xpass.models.params.XpassBookingAlertParamsModel
import com.cyvator.xpass.models.params.XpassContentParamsModel
import app.testutility.XpassTestUtilityViewModel
import app.cache.CrashLog
import app.cache.DialogNavigator
import app.instructor.InstructorListAdapter
import app.schedule.ScheduleAdapter
import app.studio4.StudioAdapter
import app.model3.UserRole
import app.model3.OnboardingPage
import accounts.AccountStage
import xpass.alert.AlertType
import app.ui2.BaseFragment
import app.ui2.viewBinding
import app.ui.base.DebouncedClickListener
import kotlinx.coroutines.MainScope
import app.di2.ViewModelProviderFactory

/**
 * The constructor takes the view model factory as an argument. Android's default fragment
 * re-creation only uses a no-argument constructor, so whatever creates this fragment must supply
 * the factory itself.
 */
class XpassTestUtilityFragment(
    viewModelFactory: ViewModelProviderFactory<XpassTestUtilityViewModel>
) : BaseFragment(R.layout.xpass_fragment_test_utility) {
    /**
     * Created lazily on first access from the injected factory, and scoped to this fragment by the
     * viewModels delegate.
     */
    private val viewModel: XpassTestUtilityViewModel by viewModels { viewModelFactory }
    private val viewBinding: XpassFragmentTestUtilityBinding by viewBinding(
        XpassFragmentTestUtilityBinding::bind
    )

    /**
     * The three adapters are assigned only in initViews, before the observers that use them are
     * registered, so the list observers always find them set.
     */
    private lateinit var viewStudioAdapter: StudioAdapter
    private lateinit var viewInstructorAdapter: InstructorListAdapter
    private lateinit var viewScheduleEntryAdapter: ScheduleAdapter

    override fun initViews() {
        // Each adapter receives the view model and a lambda that returns lifecycleScope only when
        // it is invoked.
        this.viewStudioAdapter = StudioAdapter(viewModel) { lifecycleScope }
        this.viewInstructorAdapter = InstructorListAdapter(viewModel) { lifecycleScope }
        this.viewScheduleEntryAdapter = ScheduleAdapter(viewModel) { lifecycleScope }

        val binding = viewBinding
        binding.studiosList.adapter = viewStudioAdapter
        binding.instructorsList.adapter = viewInstructorAdapter
        binding.classesList.adapter = viewScheduleEntryAdapter

        // Every button goes through the debounced helper below. Each one only forwards to a single
        // view model method and leaves navigation to the event observers.
        binding.btnBack.setOnDebouncedClickListener { viewModel.onTapBack() }

        binding.btnShowBookingAlert.setOnDebouncedClickListener { viewModel.onTapShowBookingAlert() }
        binding.btnAddCard.setOnDebouncedClickListener { viewModel.onTapAddCard() }
        binding.btnShowAlert.setOnDebouncedClickListener { viewModel.onTapShowAlert() }
        binding.btnScheduleUser.setOnDebouncedClickListener { viewModel.onTapScheduleUser() }
        binding.btnScheduleStudio.setOnDebouncedClickListener { viewModel.onTapScheduleStudio() }
        binding.btnShowCards.setOnDebouncedClickListener { viewModel.onTapShowCards() }
        binding.btnShowPurchase.setOnDebouncedClickListener { viewModel.onTapShowPurchase() }

        binding.btnShowInstructor.setOnDebouncedClickListener { viewModel.onTapShowInstructor() }
        binding.btnShowPlans.setOnDebouncedClickListener { viewModel.onTapShowPlans() }
        binding.btnShowIntro.setOnDebouncedClickListener { viewModel.onTapShowIntro() }
        binding.btnShowContent.setOnDebouncedClickListener { viewModel.onTapShowContent() }
        binding.btnShowWelnoRio.setOnDebouncedClickListener { viewModel.onTapShowWelnoRio() }
        binding.btnShowOnBoarding.setOnDebouncedClickListener { viewModel.onTapShowOnBoarding() }
        binding.btnShowFilter.setOnDebouncedClickListener { viewModel.onTapShowFilter() }
        binding.btnShowPhone.setOnDebouncedClickListener { viewModel.onTapShowPhone() }
        binding.btnShowAccount.setOnDebouncedClickListener { viewModel.onTapShowAccount() }


        // All observers are bound to viewLifecycleOwner, so LiveData removes them when the view is
        // destroyed. Running initViews again for a new view therefore does not stack up
        // duplicates.
        viewModel.apply {
            studiosLiveData.observe(viewLifecycleOwner, showStudios)
            classesLiveData.observe(viewLifecycleOwner, showClasses)
            instructorsLiveData.observe(viewLifecycleOwner, showInstructors)
            backEvent.observe(viewLifecycleOwner, handleTapBack)
            showBookingAlertEvent.observe(viewLifecycleOwner, handleTapShowBookingAlert)

            addCardEvent.observe(viewLifecycleOwner, handleTapAddCard)
            showAlertEvent.observe(viewLifecycleOwner, handleTapShowPlanAlert)
            scheduleUserEvent.observe(viewLifecycleOwner, handleTapScheduleUser)
            scheduleStudioEvent.observe(viewLifecycleOwner, handleTapScheduleStudio)
            showCardsEvent.observe(viewLifecycleOwner, handleTapShowCards)
            showPurchaseEvent.observe(viewLifecycleOwner, handleTapShowPurchase)
            showInstructorEvent.observe(viewLifecycleOwner, handleTapShowInstructor)
            showPlansEvent.observe(viewLifecycleOwner, handleTapShowPlans)
            showIntroEvent.observe(viewLifecycleOwner, handleTapShowIntro)
            showContentEvent.observe(viewLifecycleOwner, handleTapContent)
            // The names do not line up here: showWelnoRioEvent opens the choose-studio screen
            // through handleTapShowChooseScreen.
            showWelnoRioEvent.observe(viewLifecycleOwner, handleTapShowChooseScreen)
            // Likewise, showOnBoardingEvent opens the on-boarding screen through
            // handleTapShowCardsSecond.
            showOnBoardingEvent.observe(viewLifecycleOwner, handleTapShowCardsSecond)
            showFilterEvent.observe(viewLifecycleOwner, handleTapShowFilter)
            showPhoneEvent.observe(viewLifecycleOwner, handleTapShowPhoneFilter)
            showAccountEvent.observe(viewLifecycleOwner, handleShowAccount)
            // This runs after every observer is attached, so any list values the view model then
            // posts reach the adapters through the three list observers.
            reloadAll()
        }
    }

    fun t1() {
        this.viewModel.release()
    }

    // Clicks are debounced for 500 ms on the view's lifecycle scope, or on a main scope when the view has no lifecycle owner.
    private fun View.setOnDebouncedClickListener(onClick: (View) -> Unit) {
        val scope = findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
        // Each view gets its own DebouncedClickListener instance, so the debounce window is
        // tracked per button rather than shared across buttons.
        setOnClickListener(DebouncedClickListener(500L, scope, onClick))
    }

    // Only the first ten studios are shown.
    private val showStudios = Observer<List<XpassStudioModel>> {
        // take never throws on short lists. With 25 studios, items 0 to 9 go to the adapter; with
        // 4, all 4 do.
        viewStudioAdapter.setItems(it.take(10))
    }

    /**
     * Unlike the studio list, classes and instructors are passed in full to submitItems, with no
     * limit.
     */
    private val showClasses = Observer<List<XpassClassModel>> {
        viewScheduleEntryAdapter.submitItems(it)
    }

    private val showInstructors = Observer<List<XpassInstructorModel>> { instructors ->
        viewInstructorAdapter.submitItems(instructors)
    }

    /**
     * Void has no instances, so these observers always receive null; only the fact that the event
     * fired matters. Closing passes the fragment itself to DialogNavigator.
     */
    private val handleTapBack = Observer<Void?> {
        CrashLog.logMessage("handleTapBack")
        DialogNavigator.instance.close(this)
    }

    /**
     * Opens the booking alert with a params model that wraps a sample class.
     */
    private val handleTapShowBookingAlert = Observer<Void?> {
        CrashLog.logMessage("handleTapShowPlans")
        DialogNavigator.instance.show(
            this, R.id.booking_alert_screen, XpassBookingAlertParamsModel(
                classModel = XpassClassModel.createSample()
            )
        )
    }

    private val handleTapShowCardsSecond = Observer<Void?> {
        CrashLog.logMessage("handleTapShowCards")
        DialogNavigator.instance.show(this, R.id.on_boarding_screen)
    }

    private val handleTapAddCard = Observer<Void?> {
        CrashLog.logMessage("handleTapAddCard")
        DialogNavigator.instance.show(this, R.id.add_card_screen)
    }

    /**
     * Both schedule handlers open the same destination with a sample studio whose identifier is
     * overwritten in apply. They differ only in UserRole.STUDIO here versus UserRole.USER in
     * handleTapScheduleUser.
     */
    private val handleTapScheduleStudio = Observer<Void?> {
        CrashLog.logMessage("handleTapScheduleStudio")
        DialogNavigator.instance.show(
            this,
            R.id.schedule_screen,
            XpassScheduleModel(state = UserRole.STUDIO, studio = XpassStudioModel.sample()
                .apply {
                    identifier = "purebarre-demo"
                })
        )
    }

    private val handleTapShowChooseScreen = Observer<Void?> {
        CrashLog.logMessage("handleTapShowChooseScreen")
        // An empty token: the screen loads with the member's xpass session.
        DialogNavigator.instance.show(this, R.id.choose_studio_screen, "")
    }

    /**
     * Passes only the sample instructor's identifier, not the model itself, as the argument.
     */
    private val handleTapShowInstructor = Observer<Void?> {
        CrashLog.logMessage("handleTapShowInstructor")
        DialogNavigator.instance.show(this, R.id.instructor_screen, XpassInstructorModel.sample().identifier)
    }

    /**
     * Opens the plans screen with no argument.
     */
    private val handleTapShowPlans = Observer<Void?> {
        CrashLog.logMessage("handleTapShowPlans")
        DialogNavigator.instance.show(this, R.id.plans_screen)
    }

    /**
     * Passes a sample purchase model built by createSample.
     */
    private val handleTapShowPurchase = Observer<Void?> {
        CrashLog.logMessage("handleTapShowPurchase")
        DialogNavigator.instance.show(this, R.id.purchase_screen, XpassPurchaseModel.createSample())
    }

    private val handleTapScheduleUser = Observer<Void?> {
        CrashLog.logMessage("handleTapScheduleUser")
        DialogNavigator.instance.show(
            this,
            R.id.schedule_screen,
            XpassScheduleModel(state = UserRole.USER, studio = XpassStudioModel.sample().apply {
                identifier = "purebarre-demo"
            })
        )
    }

    /**
     * This handler goes through findNavController rather than DialogNavigator. bundleOf throws
     * IllegalArgumentException at runtime if XpassIntroModel is not a type a Bundle can hold, such
     * as Parcelable or Serializable.
     */
    private val handleTapShowIntro = Observer<Void?> {
        CrashLog.logMessage("handleTapShowIntro")
        // The intro screen reads its model as a navigation argument.
        findNavController().navigate(R.id.intro_screen, bundleOf("model" to XpassIntroModel(OnboardingPage.INTRO)))
    }

    /**
     * Opens the cards screen with no argument, like the add-card handler.
     */
    private val handleTapShowCards = Observer<Void?> {
        CrashLog.logMessage("handleTapShowCards")
        DialogNavigator.instance.show(this, R.id.cards_screen)
    }

    /**
     * The content screen gets a params model from createDefault rather than a sample.
     */
    private val handleTapContent = Observer<Void?> {
        CrashLog.logMessage("handleTapContent")
        DialogNavigator.instance.show(this, R.id.content_screen, XpassContentParamsModel.createDefault())
    }

    /**
     * The filter screen gets its params from XpassFilterParamsModel.create().
     */
    private val handleTapShowFilter = Observer<Void?> {
        CrashLog.logMessage("handleTapShowFilter")
        DialogNavigator.instance.show(this, R.id.filter_screen, XpassFilterParamsModel.create())
    }

    /**
     * Like the intro handler, this uses the NavController, so PhoneParamsModel must also be a type
     * bundleOf accepts.
     */
    private val handleTapShowPhoneFilter = Observer<Void?> {
        CrashLog.logMessage("handleTapShowFilter")
        // The phone screen reads its model as a navigation argument.
        findNavController().navigate(R.id.phone_screen, bundleOf("model" to PhoneParamsModel.createSample()))
    }

    /**
     * apply configures the alert model before show receives it, so the screen gets it with both
     * buttons and the back action already set. Both button actions are empty lambdas, and
     * AlertType.SECONDARY is passed as the back action.
     */
    private val handleTapShowPlanAlert = Observer<Void?> {
        CrashLog.logMessage("handleTapShowPlans")
        DialogNavigator.instance.show(
            this,
            R.id.alert_screen,
            XpassAlertModel.create("Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.")
                .apply {
                    setPrimary(R.string.alert_primary_button) { }
                    setSecondary(R.string.alert_secondary_button) { }
                    setAlertBackAction(AlertType.SECONDARY)
                }
        )
    }

    /**
     * Opens the accounts screen in the AccountStage.CLAIM state, with five accounts from
     * XpassAccountModel.generate and a fixed email.
     */
    private val handleShowAccount = Observer<Void?> {
        CrashLog.logMessage("handleShowAccount")
        DialogNavigator.instance.show(
            this,
            R.id.accounts_screen,
            XpassAccountsParamsModel(
                state = AccountStage.CLAIM,
                accounts = XpassAccountModel.generate(5),
                email = "test.user@mail.example"

            )
        )
    }

}
