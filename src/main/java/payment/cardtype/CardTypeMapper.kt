/*
 * Maps an API card type to the string resource of its display label, leaving callers to resolve
 * the text.
 */
package payment.cardtype

import androidx.annotation.StringRes
import com.cyvator.api.entities.response.CardType
import com.cyvator.R

object CardTypeMapper {
    @StringRes
    fun getCardTypeLabelRes(type: CardType?): Int = when (type) {
        CardType.MASTERCARD -> R.string.text_card_type_mastercard
        CardType.VISA -> R.string.text_card_type_visa
        CardType.UNIONPAY -> R.string.text_card_type_unionpay
        CardType.SOLO -> R.string.text_card_type_solo
        CardType.JCB -> R.string.text_card_type_jcb
        CardType.AMEX -> R.string.text_card_type_amex
        CardType.DINERS -> R.string.text_card_type_diners
        CardType.MAESTRO -> R.string.text_card_type_maestro
        CardType.DISCOVER -> R.string.text_card_type_discover
        else -> R.string.text_card_type_unknown
    }
}
