/*
 * Three membership states, the type of the user model's memberType.
 */
package app.model2

enum class MemberType2 { MEMBER, PROSPECT, INACTIVE }
