/*
 * Holds the card form state for data binding: four ValidatedTextFields, a country selection, a
 * terms flag, a firstOption flag and a computed formValid flag. Each field gets validateInputs as
 * its change callback, and the country setter calls it too. validateInputs requires a country and
 * no field errors. buildRequest splits the expiry text into a two-digit month and a four-digit
 * year. It then packs these with the other field values and countryHint into an
 * UpdateBillingDetailsDto.
 */
package app.billing.form

import android.content.Context
import android.text.InputType
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.media.CardNumberValidator
import app.media.ExpiryDateValidator
import app.media.NotBlankValidator
import com.cyvator.R
import billing.update.UpdateBillingDetailsDto
import com.cyvator.api.entities.response.CountryCode
import com.cyvator.core.ValidatedTextField

class CardDetailsViewModel(private val context: Context) : BaseObservable() {

    /**
     * Card number checked by CardNumberValidator. maxLength 23 fits a 19-digit number as
     * CardNumberFormatter.format groups it, because 19 digits plus 4 spaces is 23.
     */
    val nameField = ValidatedTextField(
        errorResId = R.string.card_number,
        hintResId = R.string.card_number_summary,
        rule = CardNumberValidator(),
        minLength = 4,
        onValueChanged = ::validateInputs,
        maxLength = 23
    )

    /**
     * maxLength 5 fits "MM/YY", the shape that buildRequest splits on "/".
     */
    val expiryField = ValidatedTextField(
        errorResId = R.string.expiry_date,
        hintResId = R.string.expiry_date_summary,
        rule = ExpiryDateValidator(),
        minLength = InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE,
        onValueChanged = ::validateInputs,
        maxLength = 5
    )

    /**
     * Between 2 and 4 characters and non-blank. It is sent as the third request argument.
     */
    val accountField = ValidatedTextField(
        errorResId = R.string.security_code,
        hintResId = R.string.enter_security_code,
        rule = NotBlankValidator(),
        minLength = 2,
        onValueChanged = ::validateInputs,
        maxLength = 4
    )

    /**
     * At most 8 characters and non-blank. It is sent as the sixth request argument.
     */
    val confirmEmailField = ValidatedTextField(
        errorResId = R.string.zip_code,
        hintResId = R.string.enter_zip_code,
        rule = NotBlankValidator(),
        onValueChanged = ::validateInputs,
        maxLength = 8
    )

    /**
     * Recomputed by validateInputs whenever a field or the country changes.
     */
    @get:Bindable
    var formValid: Boolean =  false
        set(value) {
            field = value
            notifyPropertyChanged(40)
        }

    /**
     * Only notifies on set. Neither validateInputs nor buildRequest reads this or accountNumber.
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
     * Re-runs validateInputs before notifying. countryHint and countryTitle are bindable on
     * "country" and follow this value.
     */
    @get:Bindable
    var country: CountryCode? = null
        set(value) {
            field = value
            validateInputs()
            notifyPropertyChanged(66)
        }

    /**
     * Not checked by validateInputs, so formValid can be true while this is false.
     */
    @get:Bindable
    var termsAccepted: Boolean =  false
        set(value) {
            field = value
            notifyPropertyChanged(192)
        }

    /**
     * Not part of validation. It is sent as the first request argument.
     */
    @get:Bindable
    var firstOption: Boolean =  false
        set(value) {
            field = value
            notifyPropertyChanged(81)
        }

    /**
     * Bank-code string for the country, sent as the last request argument. It is "" when the
     * country is null or not listed.
     */
    @get:Bindable("country")
    private val countryHint: String
        get() = when(country)
        {
            CountryCode.USA ->  context.getString(R.string.usa_bank_code)
            CountryCode.MEXICO  ->  context.getString(R.string.mexico_bank_code)
            CountryCode.CANADA  ->  context.getString(R.string.canada_bank_code)
            CountryCode.UNITED_KINGDOM  ->  context.getString(R.string.uk_bank_code)
            CountryCode.AUSTRALIA  ->  context.getString(R.string.australia_bank_code)
            CountryCode.NEW_ZEALAND  ->  context.getString(R.string.nz_bank_code)
            else -> ""
        }

    /**
     * Display name of the selected country, or "" when none is chosen.
     */
    @get:Bindable("country")
    val countryTitle: String
        get() = when(country)
        {
            CountryCode.USA ->  context.getString(R.string.country_name_usa)
            CountryCode.MEXICO ->  context.getString(R.string.country_name_mx)
            CountryCode.CANADA ->  context.getString(R.string.country_name_canada)
            CountryCode.UNITED_KINGDOM ->  context.getString(R.string.country_name_uk)
            CountryCode.AUSTRALIA ->  context.getString(R.string.country_name_au)
            CountryCode.NEW_ZEALAND  ->  context.getString(R.string.country_name_nz)
            else -> ""
        }

    // Called by every field on change, and when the country changes
    private fun validateInputs() {
        // Each text field counts only through hasError. Unlike the banking form, there is no
        // cross-field equality check.
        formValid = !nameField.hasError() && !accountField.hasError()
                && !confirmEmailField.hasError()
                && country != null && !expiryField.hasError()
    }


    /**
     * Does not check formValid. The expiry text is parsed as it stands at call time.
     */
    fun buildRequest():UpdateBillingDetailsDto{

       // Takes the text before the first "/", e.g. "3/27" gives "3".
       var cardExpiryMonth = expiryField.value.split("/").getOrNull(0) ?: "";
        // Pads a one-digit month: "3" becomes "03". "12" and "" are left as they are.
        if(cardExpiryMonth.length==1){
            cardExpiryMonth="0$cardExpiryMonth"
        }
       // Takes the text after the first "/", e.g. "27" from "3/27". It is null when there is no
       // slash.
       val cardExpiryYear= expiryField.value.split("/").getOrNull(1);
        var cardExpiryYearFourDigit=""
        // Prefixes "20", so "27" becomes "2027". With no slash the year is sent as "".
        cardExpiryYearFourDigit = if(cardExpiryYear!=null){
            "20$cardExpiryYear"
        }else{
            ""
        }


        // Positional, in UpdateBillingDetailsDto constructor order. The raw expiry text is not
        // sent, only its split month and year.
        val payload = UpdateBillingDetailsDto(
            firstOption,
            nameField.value,
            accountField.value,
            cardExpiryMonth ,
            cardExpiryYearFourDigit  ,
            confirmEmailField.value,
            countryHint
        )

        return payload
    }

}
