package app.billing.form

/**
 * Formats card expiry input as the user types. Only digits from the input are kept, and the slash
 * is inserted here.
 */
object CardExpiryFormatter {

    fun checkExpiry(cardExpiry: String) = cardExpiry

    fun format(s: String): String {
        val ccExp = StringBuilder()
        // Strips non-digits first, so a typed slash is dropped and re-inserted. For example,
        // "12/25" and "1225" both become "12/25", and "325" becomes "3/25".
        val c: CharArray = nonDigitsPattern.replace(s, "").toCharArray()
        for (i in c.indices) {
            // a first digit above 1, or two digits above 12, can only be a one-digit month
            if (ccExp.length == 1 && ((ccExp[0].digitToInt() > 1) || ("" + ccExp[0] + c[i]).toInt() > 12 )){
                // For example, "3" followed by "2" gives "3/2", and "1" followed by "5" gives
                // "1/5", because 15 is above 12.
                ccExp.append("/")
            }
            // two month digits typed without a slash, add the separator
            else if (ccExp.length == 2 && ccExp[1] != '/'){
                ccExp.append("/")
            }

            // with the slash at index 1 the value stops at four chars (M/YY)
            if (ccExp.length < 4 || ccExp[1] != '/'){
                ccExp.append(c[i])
            }
        }
        return ccExp.toString()
    }
}
