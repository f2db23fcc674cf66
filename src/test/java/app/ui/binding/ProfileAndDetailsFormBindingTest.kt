/*
 * Drives two form layouts through their views. Typed text must flow back into the model by two-way
 * binding, the submit or confirm button must be enabled only while the model's rule holds, and
 * clicks must reach the listener set on the binding. Both tests share the themed context, the
 * binding component and the calls list, which records listener calls in order. JUnit 4 creates a
 * new instance for each test, so the list starts empty in each one.
 */
package app.ui.binding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.actions.ActionListener
import app.actions.ProfileFormState
import app.di2.BindingComponent
import app.mapping.UserProfileEntity
import app.signup.RegistrationViewModel
import app.signup.SignupNavigator
import com.bumptech.glide.Glide
import com.cyvator.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ui.binding.Binder
import ui.binding.ScreenViewModel

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileAndDetailsFormBindingTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val context = ContextThemeWrapper(app, com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
    private val component = BindingComponent(ScreenViewModel(), Binder(Glide.with(app)))
    private val calls = mutableListOf<String>()

    @Test
    fun editProfileEditsMirrorIntoTheProfileAndSubmitNeedsAValidChange() {
        val binding = DataBindingUtil.inflate<LoginFormBinding5>(LayoutInflater.from(context), R.layout.fragment_edit_profile, null, false, component)
        // The arguments are positional. The assertion below shows that "Ann", "10001" and 70 are
        // the first name, zip and weight that the inputs later change.
        val profile = UserProfileEntity("ann@example.com", "Ann", "Lee", null, null, null, null, "10001", null, null, null, null,
            null, 70, null, null, null, null, null, null, "42", "annl", false, false, 0L, null, null, null, null, false)
        val state = ProfileFormState(false).apply { context = this@ProfileAndDetailsFormBindingTest.context; savedState = profile }
        binding.setEmailState(state)
        binding.setPasswordState(object : ActionListener {
            override fun onAction() { calls += "birthDate" }
            override fun onSubmit() { calls += "submit" }
            override fun onBackground() {}
            override fun onRefresh() {}
            override fun refresh() {}
        })
        binding.executePendingBindings()
        // Before any edit the submit button is off.
        assertFalse(binding.submitButton.isEnabled)

        binding.emailInput.setText("Anna")
        binding.passwordInput.setText("Lee")
        binding.zipInput.setText("10002")
        binding.cityInput.setText("72")
        binding.executePendingBindings()
        // Typing "Lee" leaves the last name unchanged, so the expected state differs from the
        // saved profile only in first name, zip and weight (70 to 72). This shows that emailInput,
        // zipInput and cityInput each write back into currentState.
        assertEquals(profile.copy(firstName = "Anna", zip = "10002", weight = 72), state.currentState)
        assertTrue(binding.submitButton.isEnabled)

        // A blank last name fails the form's rule.
        binding.passwordInput.setText(" ")
        binding.executePendingBindings()
        assertFalse(binding.submitButton.isEnabled)

        // nameInput reaches onAction and submitButton reaches onSubmit. The expected order in
        // calls pins which view is wired to which callback.
        binding.nameInput.performClick()
        binding.submitButton.performClick()
        assertEquals(listOf("birthDate", "submit"), calls)
    }

    @Test
    fun detailsFormEnablesConfirmOnAValidPasswordAndRoutesItsClicks() {
        val binding = DataBindingUtil.inflate<DatePickerFormBinding>(LayoutInflater.from(context), R.layout.fragment_your_details, null, false, component)
        // The phone passed to the constructor is what the fourth cell must show, locked, once
        // bindings run.
        val model = RegistrationViewModel("5551234567", null)
        binding.setDateModel(model)
        binding.setTimeModel(object : SignupNavigator {
            override fun onNavigateBack() { calls += "confirm" }
            override fun onNextPressed() { calls += "studio" }
            override fun onBackground() {}
            override fun onRefresh() {}
        })
        binding.executePendingBindings()
        // A phone passed in is shown and locked.
        assertEquals(model.phone, binding.fourthCell.inputField.text.toString())
        assertFalse(binding.fourthCell.inputField.isEnabled)
        assertTrue(binding.confirmButton.isEnabled)
        // Values the screen sets on the model reach their cells.
        model.firstNameField.value = "Ann"
        binding.executePendingBindings()
        assertEquals("Ann", binding.firstCell.inputField.text.toString())

        // Three characters keep confirm disabled and six enable it, so the password rule's
        // threshold lies between those lengths. Each edit is also written back into
        // model.password.
        binding.thirdCell.inputField.setText("abc")
        binding.executePendingBindings()
        assertEquals("abc", model.password)
        assertFalse(binding.confirmButton.isEnabled)
        binding.thirdCell.inputField.setText("abcdef")
        binding.executePendingBindings()
        assertTrue(binding.confirmButton.isEnabled)

        // The order of calls shows that timeInput reaches onNextPressed and confirmButton reaches
        // onNavigateBack.
        binding.timeInput.performClick()
        binding.confirmButton.performClick()
        assertEquals(listOf("studio", "confirm"), calls)
    }
}
