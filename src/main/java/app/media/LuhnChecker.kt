/*
 * Checks card numbers by applying a minimum length and then a Luhn checksum over a string of
 * digits only.
 */
package app.media

// Luhn checksum: every second digit counted from the right is doubled.
private fun isLuhnValid(digits: String): Boolean {
    if (digits.isEmpty()) {
        return false
    }

    var decimal = true
    var total = 0

    for (i in digits.length - 1 downTo 0) {
        val char = digits[i]

        if (!char.isDigit()) {
            return false
        }

        var number = Character.getNumericValue(char)

        // The flag flips before the test, so the rightmost digit is not doubled and the next one
        // is; for "59", 9 + 1 = 10 passes.
        decimal = !decimal

        if (decimal) {
            number *= 2
        }
        // Subtracting 9 sums the two digits of a doubled value, so 16 becomes 7.
        if (number > 9) {
            number -= 9
        }

        total += number
    }

    return total % 10 == 0
}

/**
 * Input shorter than nine characters fails before the checksum runs.
 */
fun isValidCardNumber(cardNumber: String) = cardNumber.length >= 9 && isLuhnValid(cardNumber)
