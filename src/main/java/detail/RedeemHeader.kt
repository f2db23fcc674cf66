package detail

import android.content.Context
import androidx.databinding.BaseObservable
import com.cyvator.R
import model.HeaderModel

/**
 * The reward detail screen's header: the reward's title and description, and its redeem call to
 * action, shown while redeeming is offered and turned off while it is disabled.
 */
class RedeemHeader : BaseObservable(), HeaderModel {
    private var titleText: String? = null
    private var descriptionText: String? = null
    private var redeemCta: CharSequence? = null
    private var showRedeem = false
    private var disableRedeem = false
    private var defaultCta: String? = null

    override val title: String? get() = titleText
    override val subtitle: String? get() = descriptionText
    override val actionLabel: String? get() = redeemCta?.toString() ?: defaultCta
    override val errorSubtitle: String? get() = null
    // The binding turns the action button off while its header is loading.
    override val isLoading: Boolean get() = disableRedeem
    override val isEnabled: Boolean get() = true
    override val isContentVisible: Boolean get() = showRedeem
    override val isProgressVisible: Boolean get() = false

    /** Takes the button's label, for a reward with no call to action of its own, from the screen's resources. */
    fun setup(context: Context) {
        defaultCta = context.getString(R.string.redeem)
        notifyChange()
    }

    fun setTitle(title: String?) {
        titleText = title
        notifyChange()
    }

    fun setDescription(description: String?) {
        descriptionText = description
        notifyChange()
    }

    fun setRedeemCta(cta: CharSequence?) {
        redeemCta = cta
        notifyChange()
    }

    fun setShowRedeem(show: Boolean) {
        showRedeem = show
        notifyChange()
    }

    fun setDisableRedeem(disable: Boolean) {
        disableRedeem = disable
        notifyChange()
    }
}
