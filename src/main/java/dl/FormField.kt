package dl

import java.util.Calendar

/**
 * The fields of the card form and the check of each: a card number of 13 to 19 digits that passes
 * the Luhn check, an expiration as MM/YY, a 3 or 4 digit CVC and a 5 digit zip code (spaces are
 * ignored).
 */
enum class FormField {
    CARD_NUMBER,
    EXPIRATION,
    CVC,
    ZIPCODE;

    fun isValid(input: String): Boolean {
        val text = input.replace(" ", "")
        return when (this) {
            CARD_NUMBER -> text.length in 13..19 && text.all { it.isDigit() } && luhn(text)
            EXPIRATION -> Regex("(0[1-9]|1[0-2])/\\d{2}").matches(text)
            CVC -> text.length in 3..4 && text.all { it.isDigit() }
            ZIPCODE -> text.length == 5 && text.all { it.isDigit() }
        }
    }

    /** A well-formed MM/YY expiration whose month has not yet ended. */
    fun isValidExpiration(input: String): Boolean {
        if (!EXPIRATION.isValid(input)) return false
        val month = input.substringBefore("/").trim().toInt()
        val year = 2000 + input.substringAfter("/").trim().toInt()
        val now = Calendar.getInstance()
        val thisYear = now.get(Calendar.YEAR)
        return year > thisYear || (year == thisYear && month >= now.get(Calendar.MONTH) + 1)
    }

    private fun luhn(digits: String): Boolean = digits.reversed().mapIndexed { i, c ->
        val d = c - '0'
        if (i % 2 == 1) (if (d * 2 > 9) d * 2 - 9 else d * 2) else d
    }.sum() % 10 == 0
}
