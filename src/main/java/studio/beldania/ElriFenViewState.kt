/*
 * Observable state for the screen: each setter stores its value and notifies data binding with
 * that property's id, so bound views refresh. The label getters and canSubmit hold no state and
 * derive their answers from the referralMode, member, guest and registered flags.
 */
package studio.beldania

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.media.ValidationMessage
import com.cyvator.R
import com.cyvator.core.FavoriteState

// The numbers passed to notifyPropertyChanged are the data binding field ids of the properties.
class ElriFenViewState() : BaseObservable() {

    /**
     * visible is the only flag that starts true.
     */
    @get:Bindable
    var visible: Boolean = true
        set(value) {
            // Notification fires on every assignment, even when the new value equals the old one.
            field = value
            notifyPropertyChanged(242)
        }

    @get:Bindable
    var loading: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(97)
        }

    @get:Bindable
    var registered: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(250)
        }

    @get:Bindable
    var guest: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(353)
        }

    @get:Bindable
    var member: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(292)
        }

    @get:Bindable
    var offerFlow: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(248)
        }

    @get:Bindable
    var referralMode: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(249)
        }

    @get:Bindable
    var confirmed: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(323)
        }

    @get:Bindable
    var studio: FavoriteState? = null
        set(value) {
            field = value
            notifyPropertyChanged(113)
        }

    @get:Bindable
    var firstName: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(371)
        }

    @get:Bindable
    var userPhone: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(279)
        }

    @get:Bindable
    var userEmail: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(147)
        }

    fun getPrimaryLabel(): ValidationMessage {
        // referralMode is checked first, so it wins. referralMode and member both true give the
        // submit label, while all three flags false give the try-class label.
        return when {
            referralMode -> ValidationMessage.Res(R.string.text_button_submit)
            member || guest -> ValidationMessage.Res(R.string.text_confirm_class)
            else -> ValidationMessage.Res(R.string.text_try_class)
        }
    }

    fun getSecondaryLabel(): ValidationMessage {
        // Same precedence as getPrimaryLabel, so both buttons always switch between the same three
        // modes together.
        return when {
            referralMode -> ValidationMessage.Res(R.string.text_cancel)
            member || guest -> ValidationMessage.Res(R.string.text_switch_studios)
            else -> ValidationMessage.Res(R.string.text_my_studios)
        }
    }

    /**
     * referralMode plays no part here. registered true with guest true gives true, while
     * registered false gives false whatever the other flags hold.
     */
    fun canSubmit(): Boolean = registered && (member || guest)
}
