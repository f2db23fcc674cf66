/*
 * Shows an editable profile form whose values live in a ProfileFormState, built from whether the
 * catalog's brand is regional. On inflation it binds that form state and the fragment to the
 * layout. It also builds two anchored dropdown popups, one for shoe sizes and one for gender,
 * whose item clicks write the chosen entry back into the form state. Each view-model state update
 * refills the form from pending edits or the saved profile, and copies the status flags.
 * Submitting sends the form's currentState as an update action, refresh sends a reload, and the
 * date action opens a picker capped at eighteen years before now.
 */
package com.cyvator.account

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow
import androidx.fragment.app.viewModels
import app.actions.ActionListener
import app.actions.GenderValue
import app.actions.ProfileFormState
import app.booking3.ClassCatalogRepository
import app.di2.ViewModelProviderFactory
import app.insets.showDatePicker
import app.insets.PopupClickListener
import app.insets.PopupLayoutListener
import app.insets.TooltipHelper
import app.insets.hideKeyboard
import app.performance.EditProfileState
import app.performance.EditProfileViewModel
import app.performance.ProfileAction
import app.performance.SampleData
import app.inject.AbstractFragment
import studios.isRegionalBrand
import app.tooltip.FieldType
import com.cyvator.R
import com.cyvator.api.entities.Gender
import app.ui.binding.FormBinding as FragmentEditProfileBinding
import org.joda.time.DateTime
import viewbinding.FragmentBindingDelegate

class EditProfileFragment(
    viewModelFactory: ViewModelProviderFactory<EditProfileViewModel>,
    private val brandService: ClassCatalogRepository,
) : AbstractFragment<EditProfileState, ProfileAction>(), ActionListener {
    private val bindingDelegate = FragmentBindingDelegate<FragmentEditProfileBinding>(R.layout.fragment_edit_profile)
    override val inflatedView: View get() = binding.root

    /**
     * Maps male and female to their own labels; null and any other Gender value fall back to the
     * optional-gender label.
     */
    private fun getGenderLabel(gender: Gender?): String {
        return when (gender) {
            Gender.MALE -> getString(R.string.genderMale)
            Gender.FEMALE -> getString(R.string.genderFemale)
            else -> getString(R.string.optionalGender)
        }
    }

    /**
     * Returns three options in fixed order: male, female, then unset with a null gender. The
     * gender popup's click position indexes this array, so its order must match the adapter list
     * built from it.
     */
    private fun getGenderOptions(): Array<GenderValue> {
        return arrayOf(
            GenderValue(Gender.MALE, getGenderLabel(Gender.MALE)),
            GenderValue(Gender.FEMALE, getGenderLabel(Gender.FEMALE)),
            GenderValue(null, getGenderLabel(null))
        )
    }

    /**
     * Returns the display-text-to-number map first and the display texts second, both built in the
     * same order. If two options format to the same text, the map keeps only the later number
     * while the array still lists both. Example: with three numbers and two mixed values, the
     * third option is formatted with an empty suffix.
     */
    private fun buildShoeSizeOptions(): Pair<Map<String, String>, Array<String>> {
        val displayValues = mutableListOf<String>()
        val mapping = mutableMapOf<String, String>()

        // Each number gets at most one label, and options are built in the order of
        // SampleData.numbers. Index i of mixedValues goes with number i; numbers past the
        // end of mixedValues get an empty suffix.
        SampleData.numbers.forEachIndexed { index, number ->
            val optionText = if (index < SampleData.mixedValues.size) {
                getString(
                    R.string.shoeSizeOption,
                    number,
                    getString(R.string.mixedValueDisplay, SampleData.mixedValues[index])
                )
            } else {
                getString(R.string.shoeSizeOption, number, "")
            }

            displayValues.add(optionText)
            // The key is the whole formatted text, so a lookup only matches that exact string.
            mapping[optionText] = number.toString()
        }

        return Pair(mapping, displayValues.toTypedArray())
    }

    override val binding: FragmentEditProfileBinding
        get() = bindingDelegate.getValue(this, ::binding)
    override val logTag: String
        get() = "EditProfileFragment"
    /**
     * The owner producer returns the fragment itself, so the view model is scoped to this fragment
     * and created by the injected factory.
     */
    private val viewModelLazy = viewModels<EditProfileViewModel>(
        { this },
        factoryProducer = { viewModelFactory }
    )
    override val viewModel: EditProfileViewModel by viewModelLazy

    override fun onViewInflated() {
        super.onViewInflated()

        // The form state gets a context and is bound to the layout, and the fragment is bound as
        // the ActionListener, before either popup is built.
        presenter.context = requireContext()
        binding.setEmailState(presenter)
        binding.setPasswordState(this)

        // Populate shoeSizeEditText
        val (optionMap, displayList) = buildShoeSizeOptions()
        // The form state receives the text-to-number mapping for the same texts the shoe-size
        // popup shows.
        presenter.options = optionMap

        val shoeInput = binding.addressInput
        val shoeAdapter = ListPopupWindow(shoeInput.context).apply {
            setAdapter(
                ArrayAdapter(
                    shoeInput.context,
                    android.R.layout.simple_spinner_dropdown_item,
                    displayList.toList()
                )
            )
            anchorView = shoeInput
            isModal = true
            // Size the popup to the anchor, waiting for a layout pass if it is not measured yet
            if (shoeInput.isLaidOut && !shoeInput.isLayoutRequested) {
                width = shoeInput.measuredWidth
            } else {
                shoeInput.addOnLayoutChangeListener(PopupLayoutListener(this, shoeInput))
            }
            setOnItemClickListener(object : AdapterView.OnItemClickListener {
                override fun onItemClick(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    this@apply.dismiss()
                    // The adapter was built from displayList in the same order, so the clicked
                    // position picks the matching text.
                    val selected = displayList[position]
                    presenter.selectedOption = selected
                }
            })
            shoeInput.setOnClickListener(PopupClickListener(this))
        }

        // Gender popup setup
        val genderInput = binding.confirmInput
        val genderOptions = getGenderOptions()
        val adapter = ListPopupWindow(genderInput.context).apply {
            setAdapter(
                ArrayAdapter(
                    genderInput.context,
                    android.R.layout.simple_spinner_dropdown_item,
                    genderOptions.map { it.toString() })
            )
            anchorView = genderInput
            isModal = true

            // Uses the same width rule as the shoe-size popup: measure now if laid out, otherwise
            // wait for a layout pass.
            if (genderInput.isLaidOut && genderInput.isLayoutRequested.not()) {
                width = genderInput.measuredWidth
            } else {
                genderInput.addOnLayoutChangeListener(
                    PopupLayoutListener(this, genderInput)
                )
            }

            setOnItemClickListener(object : AdapterView.OnItemClickListener {
                override fun onItemClick(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    this@apply.dismiss()
                    // Stores the whole GenderValue, including the null gender of the unset option.
                    val newValue = genderOptions[position]
                    presenter.gender = newValue
                }
            })
            genderInput.setOnClickListener(PopupClickListener(this))
        }
        TooltipHelper.attach(
            binding.emailLayout.toolTipButton,
            R.string.toolTipBirthDate,
            FieldType.FIRST_NAME
        )
        TooltipHelper.attach(
            binding.confirmLayout.toolTipButton,
            R.string.toolTipBirthDate,
            FieldType.LAST_NAME
        )

    }

    /**
     * Runs for each new state. If both updatedUserDetails and userDetails are null, currentState
     * becomes null and the form fields keep their earlier values, while the flags below are still
     * refreshed.
     */
    override fun onViewStateUpdate(state: EditProfileState) {
        presenter.apply {
            // Pending edits take precedence over the saved profile
            val userDetails = state.updatedUserDetails ?: state.userDetails
            // savedState always holds the saved profile, even while pending edits are shown.
            savedState = state.userDetails
            currentState = userDetails
            userDetails?.let { details ->
                isValid = details.hideMetrics
                name = details.screenName ?: ""
                email = details.firstName
                phone = details.lastName
                note = details.email
                birthDate = details.birthDate
                brand = details.zip ?: ""
                location = details.weight?.toString() ?: ""
                selectedOption = getSelectedOptionKey()
                // Rebuilds the label with getGenderLabel so it matches the entries in the gender
                // popup.
                gender = GenderValue(details.gender, getGenderLabel(details.gender))
            }
            // These flags are copied on every update, outside the null check on the details.
            isPending = state.isLoading
            isSaving = state.error != null
            isHidden = state.isProcessing
            isSubmitted = state.isLeaderBoardShown
            hasError = state.useMetricSystem
        }
    }

    override fun refresh() {
        sendEvent(ProfileAction.Reload)
    }

    override fun onSubmit() {
        hideKeyboard()
        // requireNotNull throws IllegalArgumentException if no state carrying user details has
        // arrived yet.
        sendEvent(ProfileAction.UpdateProfileAction(requireNotNull(presenter.currentState)))
    }

    override fun onAction() {
        // The latest allowed date is eighteen years before now. The picker opens at the stored
        // birth date or, when none is set, at that same date.
        val maxBirth = DateTime.now().minusYears(18)
        val minBirth = presenter.birthDate ?: maxBirth.toLocalDate()
        showDatePicker(
            minBirth,
            maxDatePicker = maxBirth,
            fragmentManager = parentFragmentManager
        ) {
            // The chosen date only updates the form state; nothing is sent to the view model until
            // submit.
            presenter.birthDate = it
        }
    }

    /**
     * Initialised during construction, so brandService.getBrand() runs then. It is declared last
     * but is read only in lifecycle callbacks that come after construction.
     */
    private val presenter = ProfileFormState(brandService.getBrand().isRegionalBrand())
}
