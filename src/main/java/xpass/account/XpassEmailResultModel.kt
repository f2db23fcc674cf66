/*
 * Immutable pair of an email and a message, with no defaults.
 */
package xpass.account

data class XpassEmailResultModel(
    val email: String,
    val message: String
)
