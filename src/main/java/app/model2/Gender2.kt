/*
 * Two fixed gender values, the type of the user model's gender.
 */
package app.model2

enum class Gender2 { MALE, FEMALE }
