/*
 * Holds the banking-details form state for data binding: five ValidatedTextFields, an account type
 * and country selection, a firstOption flag and a computed formValid flag. Each field gets
 * validateInputs as its change callback, and setting accountType or countryCode re-runs it too, so
 * formValid follows the latest input. The title getters give display text for the current
 * selections. The hint getters give the strings that buildPayload sends, together with the field
 * values and firstOption, in an UpdateBankingDetailsDto.
 */
package app.billing.form

import android.content.Context
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.media.FixedNineDigitValidator
import app.media.LengthRangeValidator
import app.media.NotBlankValidator
import com.cyvator.R
import billing.update.UpdateBankingDetailsDto
import com.cyvator.api.entities.response.AccountType
import com.cyvator.api.entities.response.CountryCode
import com.cyvator.core.ValidatedTextField
import com.cyvator.core.billing.detail.entities.BillingDetails

/**
 * The context is used only to resolve string resources in the title and hint getters.
 */
class BankingDetailsViewModel(private val context: Context) : BaseObservable() {

    /**
     * Like the four fields after it, passes validateInputs as onValueChanged, so a change to any
     * field recomputes formValid.
     */
    val nameField = ValidatedTextField(
        errorResId = R.string.first_name,
        hintResId = R.string.enter_first_name,
        rule = NotBlankValidator(),
        onValueChanged = ::validateInputs
    )

    val routingField = ValidatedTextField(
        errorResId = R.string.last_name,
        hintResId = R.string.enter_last_name,
        rule = NotBlankValidator(),
        onValueChanged =  ::validateInputs
    )

    /**
     * Checked by FixedNineDigitValidator. Its value is the fourth argument of the payload.
     */
    val accountField = ValidatedTextField(
        errorResId = R.string.routing_number,
        hintResId = R.string.enter_routing_number,
        rule = FixedNineDigitValidator(),
        minLength = 2,
        onValueChanged =  ::validateInputs
    )

    /**
     * Validated by LengthRangeValidator. validateInputs also requires its value to equal
     * confirmEmailField.value exactly.
     */
    val emailField = ValidatedTextField(
        errorResId = R.string.account_number,
        hintResId = R.string.enter_account_number,
        rule = LengthRangeValidator(),
        minLength = 2,
        onValueChanged =  ::validateInputs
    )

    /**
     * Used only for validation: buildPayload does not send its value.
     */
    val confirmEmailField = ValidatedTextField(
        errorResId = R.string.confirm_account_number,
        hintResId = R.string.confirm_account_number_desc,
        rule = NotBlankValidator(),
        minLength = 2,
        onValueChanged =  ::validateInputs
    )

    /**
     * Unlike accountType and countryCode, setting this only notifies and does not re-run
     * validateInputs. buildPayload reads the text fields, not this property.
     */
    @get:Bindable
    var routingNumber: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(371)
        }

    @get:Bindable
    var accountNumber: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(357)
        }

    /**
     * Re-runs validateInputs before notifying, so choosing or clearing a type can flip formValid.
     * accountTypeHint and accountTypeTitle are bindable on "accountType" and follow this value.
     */
    @get:Bindable
    var accountType: AccountType? = null
        set(value) {
            field = value
            validateInputs()
            notifyPropertyChanged(3)
        }

    /**
     * Same order as accountType: revalidate, then notify. A null value makes formValid false.
     */
    @get:Bindable
    var countryCode: CountryCode? = null
        set(value) {
            field = value
            validateInputs()
            notifyPropertyChanged(66)
        }

    /**
     * Not part of validation. It is passed as the first payload argument.
     */
    @get:Bindable
    var firstOption: Boolean =  false
        set(value) {
            field = value
            notifyPropertyChanged(81)
        }

    /**
     * Recomputed by validateInputs on every field change and on each selection change.
     */
    @get:Bindable
    var formValid: Boolean =  false
        set(value) {
            field = value
            notifyPropertyChanged(40)
        }

    /**
     * Resolves the routing string for the selected type. It is empty when no type, or an unlisted
     * one, is selected, and is then sent empty in the payload.
     */
    @get:Bindable("accountType")
    private val accountTypeHint: String
        get() = when(accountType)
        {
            AccountType.PERSONAL_CHEKING ->  context.getString(R.string.routing_personal_checking)
            AccountType.PERSONAL_SAVING  ->  context.getString(R.string.routing_personal_saving)
            AccountType.BUSINESS_CHECKING ->  context.getString(R.string.routing_business_checking)
            else -> ""
        }

    /**
     * Display name for the selected account type, or "" when none is selected.
     */
    @get:Bindable("accountType")
    val accountTypeTitle: String
        get() = when(accountType)
        {
            AccountType.PERSONAL_CHEKING ->  context.getString(R.string.account_type_personal_checking)
            AccountType.PERSONAL_SAVING ->  context.getString(R.string.account_type_personal_saving)
            AccountType.BUSINESS_CHECKING ->  context.getString(R.string.account_type_business_checking)
            else ->  ""
        }

    /**
     * Bank-code string for the selected country, sent as the last payload argument. It is "" for
     * null or for a country not listed here.
     */
    @get:Bindable("countryCode")
    private val countryHint: String
        get() = when(countryCode)
        {
            CountryCode.USA ->  context.getString(R.string.usa_bank_code)
            CountryCode.MEXICO ->  context.getString(R.string.mexico_bank_code)
            CountryCode.CANADA ->  context.getString(R.string.canada_bank_code)
            CountryCode.UNITED_KINGDOM ->  context.getString(R.string.uk_bank_code)
            CountryCode.AUSTRALIA ->  context.getString(R.string.australia_bank_code)
            CountryCode.NEW_ZEALAND  ->  context.getString(R.string.nz_bank_code)
            else -> ""
        }

    /**
     * Display name of the selected country, or "" when none is chosen.
     */
    @get:Bindable("countryCode")
    val countryTitle: String
        get() = when(countryCode)
        {
            CountryCode.USA ->  context.getString(R.string.country_name_usa)
            CountryCode.MEXICO ->  context.getString(R.string.country_name_mx)
            CountryCode.CANADA ->  context.getString(R.string.country_name_canada)
            CountryCode.UNITED_KINGDOM ->  context.getString(R.string.country_name_uk)
            CountryCode.AUSTRALIA ->  context.getString(R.string.country_name_au)
            CountryCode.NEW_ZEALAND  ->  context.getString(R.string.country_name_nz)
            else -> ""
        }

    // Called by every field on change, and when account type or country change
    private fun validateInputs() {
        // Both selections must be made, every field check must pass, and the two account number
        // entries must be exactly equal. Case and whitespace differences count as a mismatch.
        formValid = accountType != null && countryCode != null && !nameField.hasError()
                && !routingField.hasError() && !accountField.hasError() && !emailField.hasError()
                && !confirmEmailField.hasError()
                && emailField.value == confirmEmailField.value
    }


    var billingDetails: BillingDetails?=null

    /**
     * Does not check formValid. It copies whatever the fields and selections hold at call time, so
     * calling it with an incomplete form gives empty hint strings.
     */
    fun buildPayload():UpdateBankingDetailsDto{

        // Arguments are positional and must follow the UpdateBankingDetailsDto constructor order.
        // confirmEmailField is left out.
        val payload = UpdateBankingDetailsDto(
            firstOption,
            nameField.value,
            routingField.value,
            accountField.value,
            emailField.value,
            accountTypeHint,
            countryHint,
        )

        return payload
    }

}
