/*
 * Models user-level analytics attributes as a closed set of single-value types, each fixing its
 * attribute name through the sealed base constructor. Every subtype hand-writes equals, hashCode
 * and toString over its one value, so instances compare by value as data classes would. Equality
 * first checks the exact subtype, and the subtypes are not open, so two types holding the same
 * value, such as two Boolean flags, are never equal. The attribute name takes no part in equality
 * or in toString.
 */
package analytics.events

import com.cyvator.api.entities.Gender
import org.joda.time.LocalDate

/**
 * attributeName is set only by each subtype's constructor call with a fixed literal, so it is the
 * key that subtype always reports under.
 */
sealed class UserProperty(val attributeName: String) {
    class  UserZipCode(val zipCode: String): UserProperty("zipcode") {
        /**
         * Identity shortcut first, then a type check that also rejects null, then a comparison of
         * the stored value.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserZipCode) return false
            if (zipCode != other.zipCode) return false

            return true
        }

        /**
         * Matches equals: equal zip codes give equal hashes, so instances behave correctly as set
         * members or map keys.
         */
        override fun hashCode(): Int {
            return zipCode.hashCode()
        }

        /**
         * Prints the value only, without the zipcode attribute name.
         */
        override fun toString(): String {
            return "UserZipCode(zipCode=$zipCode)"
        }

    }

    /**
     * Joda LocalDate compares by calendar date, so two UserDob built from the same day are equal.
     */
    class  UserDob(val dob: LocalDate): UserProperty("DOB") {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserDob) return false
            if (dob != other.dob) return false

            return true
        }

        override fun hashCode(): Int {
            return dob.hashCode()
        }

        override fun toString(): String {
            return "UserDob(dob=$dob)"
        }

    }


    /**
     * Same value-equality pattern as UserZipCode, applied to the id string.
     */
    class UserClubreadyId(val clubreadyId: String):
            UserProperty("ClubReady ID") {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserClubreadyId) return false
            if (clubreadyId != other.clubreadyId) return false

            return true
        }

        override fun hashCode(): Int {
            return clubreadyId.hashCode()
        }

        override fun toString(): String {
            return "UserClubreadyId(clubreadyId=$clubreadyId)"
        }

    }

    /**
     * The flag's Boolean hashCode gives only two distinct hashes across all instances of this
     * type.
     */
    class UserLeaderboardOptIn(val showInLeaderboard: Boolean)
        : UserProperty("leaderboard opt-in") {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserLeaderboardOptIn) return false

            if (showInLeaderboard != other.showInLeaderboard) return false

            return true
        }

        override fun hashCode(): Int {
            return showInLeaderboard.hashCode()
        }

        override fun toString(): String {
            return "UserLeaderboardOptIn(showInLeaderboard=$showInLeaderboard)"
        }


    }

    /**
     * Compares emails exactly as strings, so a difference in letter case gives unequal instances.
     */
    class UserEmail(val email: String): UserProperty("email"){
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserEmail) return false
            if (email != other.email) return false

            return true
        }

        override fun hashCode(): Int {
            return email.hashCode()
        }

        override fun toString(): String {
            return "UserEmail(email=$email)"
        }

    }

    /**
     * Reported under has active package, while the field is named hasActivePurchases.
     */
    class UserHasActivePurchases(val hasActivePurchases: Boolean)
        : UserProperty("has active package"){
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserHasActivePurchases) return false

            if (hasActivePurchases != other.hasActivePurchases) return false

            return true
        }

        override fun hashCode(): Int {
            return hasActivePurchases.hashCode()
        }

        override fun toString(): String {
            return "UserHasActivePurchases(hasActivePurchases=$hasActivePurchases)"
        }

    }

    /**
     * Holds a date without a time, so two uses on the same day produce equal properties.
     */
    class DateLastUsedApp(val lastUsed: LocalDate)
        : UserProperty("date last used app"){
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DateLastUsedApp) return false
            if (lastUsed != other.lastUsed) return false

            return true
        }

        override fun hashCode(): Int {
            return lastUsed.hashCode()
        }

        override fun toString(): String {
            return "DateLastUsedApp(lastUsed=$lastUsed)"
        }

    }

    /**
     * Value equality over the install date, following the same three-step equals as the other
     * subtypes.
     */
    class AppInstallDate(val installDate: LocalDate)
        : UserProperty("app install date") {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AppInstallDate) return false
            if (installDate != other.installDate) return false

            return true
        }

        override fun hashCode(): Int {
            return installDate.hashCode()
        }

        override fun toString(): String {
            return "AppInstallDate(installDate=$installDate)"
        }
    }

    /**
     * Brand is a free string reported under the brand attribute.
     */
    class AppBrand(val brand: String): UserProperty("brand") {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AppBrand) return false

            if (brand != other.brand) return false

            return true
        }

        override fun hashCode(): Int {
            return brand.hashCode()
        }

        override fun toString(): String {
            return "AppBrand(brand=$brand)"
        }
    }

    /**
     * Stores a studio id but reports under the location attribute name.
     */
    class UserHomeStudio(val studioId: String)
        : UserProperty("location"){
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserHomeStudio) return false

            if (studioId != other.studioId) return false

            return true
        }

        override fun hashCode(): Int {
            return studioId.hashCode()
        }

        override fun toString(): String {
            return "UserHomeStudio(studioId=$studioId)"
        }

    }

    class UserGender(val gender: Gender?)
        : UserProperty("gender") {
        /**
         * gender may be null; the != comparison treats two nulls as equal and null as unequal to
         * any Gender.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserGender) return false

            if (gender != other.gender) return false

            return true
        }

        /**
         * A null gender hashes to 0, keeping hashCode consistent with equals for two null
         * instances.
         */
        override fun hashCode(): Int {
            return gender?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "UserGender(gender=$gender)"
        }
    }

    /**
     * Uses a single-expression return in equals; the behaviour matches the three-step form above.
     */
    class PushNotificationsState(val enabled: Boolean)
        : UserProperty("push notifications enabled") {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PushNotificationsState) return false
            return enabled == other.enabled
        }

        override fun hashCode(): Int {
            return enabled.hashCode()
        }

        override fun toString(): String {
            return "PushNotificationsState(enabled=$enabled)"
        }
    }
    /**
     * Has the same Boolean shape as PushNotificationsState, but the subtype check in equals keeps
     * the two apart even with equal flags.
     */
    class LocationPermissionState(val enabled: Boolean)
        : UserProperty("location permissions enabled") {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LocationPermissionState) return false
            return enabled == other.enabled
        }

        override fun hashCode(): Int {
            return enabled.hashCode()
        }

        override fun toString(): String {
            return "LocationPermissionState(enabled=$enabled)"
        }
    }
}
