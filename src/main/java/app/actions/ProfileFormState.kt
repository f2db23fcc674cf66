/*
 * Observable form model for editing a user profile: each bindable setter stores its value and
 * notifies data binding, and the profile-field setters also write the value into a copy of
 * currentState. Assigning savedState resets currentState to it, so savedState must be set before
 * edits are tracked; while currentState is null the copy calls do nothing. hasChanges then
 * compares the edited copy with the saved one, and context must be assigned before isLargeScreen
 * or errorMessage is read.
 */
package app.actions

import android.content.Context
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.insets.nullIfBlank
import app.mapping.UserProfileEntity
import app.media.NotBlankValidator
import com.cyvator.R
import org.joda.time.LocalDate

class ProfileFormState(
    private val showsLabel: Boolean
) : BaseObservable() {
    lateinit var context: Context

    @Bindable
    var note: String? = null
        set(note) {
            field = note
            notifyPropertyChanged(94)
            // A null note is written into currentState's email as an empty string.
            currentState = currentState?.copy(email = note ?: "")
        }

    @Bindable
    var isSaving: Boolean = false
        set(saving) {
            field = saving
            notifyPropertyChanged(105)
        }

    @Bindable
    var email: String = ""
        set(email) {
            field = email
            notifyPropertyChanged(117)
            // The email field feeds firstName in currentState, and phone below feeds lastName.
            currentState = currentState?.copy(firstName = email)
        }

    @Bindable
    var gender: GenderValue = GenderValue(null, "")
        set(gender) {
            field = gender
            notifyPropertyChanged(123)
            currentState = currentState?.copy(gender = gender.gender)
        }

    @Bindable
    var isValid = true
        set(valid) {
            field = valid
            notifyPropertyChanged(156)
            // isValid already holds the new value here, so hideMetrics gets the value just
            // assigned.
            currentState = currentState?.copy(hideMetrics = isValid)
        }

    @Bindable
    var phone = ""
        set(phone) {
            field = phone
            notifyPropertyChanged(234)
            currentState = currentState?.copy(lastName = phone)
        }

    @Bindable
    var birthDate: LocalDate? = null
        set(birthDate) {
            field = birthDate
            notifyPropertyChanged(27)
            currentState = currentState?.copy(birthDate = field)
        }

    @Bindable
    var isSubmitted = false
        set(submitted) {
            field = submitted
            notifyPropertyChanged(237)
        }

    @Bindable
    var isPending = true
        set(pending) {
            field = pending
            notifyPropertyChanged(242)
        }

    @Bindable
    var isHidden = false
        set(hidden) {
            field = hidden
            notifyPropertyChanged(283)
        }

    @Bindable
    var selectedOption: String = ""
    set(selectedOption) {
        field = selectedOption
        notifyPropertyChanged(304)
        // A key missing from options writes an empty shoeSize: with options {"M" to "42"}, "M"
        // gives "42" and "X" gives "".
        currentState = currentState?.copy(shoeSize = options[selectedOption] ?: "")
    }

    var options: Map<String, String> = mapOf()

    @Bindable
    var currentState: UserProfileEntity? = null
        set(state) {
            field = state
            notifyPropertyChanged(380)
        }

    @Bindable
    var hasError: Boolean = false
        set(hasError) {
            field = hasError
            notifyPropertyChanged(383)
        }

    /**
     * isPending starts true, so the form is not idle until it is cleared and no save is running.
     */
    val isIdle: Boolean
        get() = !isPending && !isSaving

    var savedState: UserProfileEntity? = null
        set(state) {
            field = state
            currentState = field
        }

    /**
     * Uses structural equality of the two entities, so editing a field back to its saved value
     * clears this.
     */
    val hasChanges: Boolean
        get() = savedState != currentState
    val isFormValid: Boolean
        get() {
            val validator = NotBlankValidator()
            // Only email and phone are checked; the other fields never affect isFormValid.
            return validator.isValid(email) && validator.isValid(phone)
        }

    @Bindable
    var brand: String = ""
        set(brand) {
            field = brand
            notifyPropertyChanged(396)
            currentState = currentState?.copy(zip = brand.nullIfBlank())
        }

    @Bindable
    var name: String = ""
        set(name) {
            field = name
            notifyPropertyChanged(299)
            currentState = currentState?.copy(screenName = name.nullIfBlank())
        }

    @Bindable
    var location: String = ""
        set(location) {
            field = location
            notifyPropertyChanged(393)
            // Non-numeric or blank text, such as "70.5" or "", sets weight to null; "70" sets 70.
            currentState = currentState?.copy(weight = location.toIntOrNull())
        }

    val isValidAndChanged: Boolean
        get() = isFormValid && hasChanges

    val isVisible: Boolean
        get() = !isHidden

    val isLargeScreen: Boolean
        get() = !isHidden && context.resources.getBoolean(R.bool.tablet)

    val errorMessage: String
        get() = context.getString(if (hasError) R.string.something_went_wrong else R.string.please_check_fields)

    fun getSelectedOptionKey(): String {
        // Reverse lookup by value: the first key, in the map's iteration order, whose value equals
        // currentState's shoeSize, or an empty string when nothing matches or currentState is
        // null.
        val filter = options.filter { (_, value) -> value == currentState?.shoeSize }
        return filter.keys.firstOrNull() ?: ""
    }

    /**
     * showsLabel picks day-first order, otherwise month-first; a null birthDate gives an empty
     * string.
     */
    val birthDateFormatted: String
        get() = birthDate?.toString(
            if (showsLabel) "dd/MM/YYYY" else "MM/dd/YYYY"
        ) ?: ""
}
