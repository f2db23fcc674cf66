/*
 * Enumerates the four steps of the accounts flow and maps each one to flags and to resource ids
 * for its title, description, button text and hint. Every getter is computed on access, so the
 * MATCH description follows the current email-verification setting in BookingHours each time it is
 * read.
 */
package accounts

import app.res.BookingHours
import app.res.ResourceIds2

enum class AccountStage {

    MATCH,

    CLAIM,

    SELECT,

    MANAGE;

    val isManage: Boolean
        get() = this == MANAGE

    /**
     * True only for CLAIM and SELECT; MATCH and MANAGE count as not being account steps.
     */
    val isAccountStep: Boolean
        get() = when (this) {
            CLAIM, SELECT -> true
            else -> false
        }

    val titleRes: Int
        get() = when (this) {
            // The three pre-manage stages share one title; only MANAGE gets its own.
            MATCH, CLAIM, SELECT -> ResourceIds2.accountsTitle
            else -> ResourceIds2.manageTitle
        }

    val descriptionRes: Int
        get() = when (this) {
            MATCH -> if (BookingHours.isEmailVerificationDisabled) {
                ResourceIds2.matchDescriptionNoVerification
            } else {
                ResourceIds2.matchDescription
            }
            CLAIM -> ResourceIds2.claimDescription
            SELECT -> ResourceIds2.selectDescription
            MANAGE -> ResourceIds2.manageDescription
        }

    val buttonTextRes: Int
        get() = when (this) {
            MATCH -> ResourceIds2.matchButtonText
            CLAIM -> ResourceIds2.claimButtonText
            SELECT -> ResourceIds2.selectButtonText
            MANAGE -> ResourceIds2.manageButtonText
        }

    val hintRes: Int
        get() = when (this) {
            MATCH -> ResourceIds2.matchHint
            CLAIM -> ResourceIds2.claimHint
            SELECT -> ResourceIds2.selectHint
            MANAGE -> ResourceIds2.manageHint
        }
}
