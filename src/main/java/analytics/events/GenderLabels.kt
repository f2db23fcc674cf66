/*
 * Labels a nullable Gender; null and any unlisted value become not specified.
 */
package analytics.events

import com.cyvator.api.entities.Gender

fun toLabel(gender: Gender?) =
        when (gender) {
            Gender.MALE -> "male"
            Gender.FEMALE -> "female"
            else -> "not specified"
        }
