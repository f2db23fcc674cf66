/*
 * Removes spaces, then regroups the characters in blocks of four. For example, "123456789" becomes
 * "1234 5678 9", and trim drops the trailing space after a full block.
 */
package app.billing.form

object CardNumberFormatter {

    fun checkNumber(cardNumber: String) = cardNumber

    fun format(s: String): String {
        val cardNumber = s.replace(" ", "")

        var finalCardNumber = ""
        val totalPartOfNum = cardNumber.length
        var i = 0
        while (i < totalPartOfNum) {
            finalCardNumber += cardNumber[i]
            val position = i + 1
            if (position % 4 == 0) {
                finalCardNumber += " "
            }
            i++
        }

        return finalCardNumber.trim()
    }
}
