/*
 * Models a gym studio as it arrives in JSON through Gson's SerializedName keys, and lets Android
 * pass it between components as a Parcelable. Reading adds a few derived strings for display and
 * search: a short display name, a joined street address, and label/count pairs. writeToParcel and
 * CREATOR.createFromParcel must walk the properties in exactly the same order with the same
 * encodings, because a Parcel carries no field names. Nested OpeningHours, PromoCard and Challenge
 * values are written inline into the same Parcel and read back through their own CREATORs. A
 * shared fallback instance is built once in the companion object.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.cyvator.api.entities.response.OpeningHours
import fitness.model.LabelCountSource
import fitness.model.UsStates

/**
 * Every constructor property except referralId has an explicit JSON key; referralId is also the
 * only var, so it can be set after parsing and still travels through the parcel. As a data class,
 * equality and copy cover all of the properties listed here.
 */
data class Studio(
    @SerializedName("id") val id: String,
    @SerializedName("brand_id") val brandId: String,
    @SerializedName("name") val name: String,
    @SerializedName("open_status") val openStatus: String,
    @SerializedName("open_date") val openDate: String? = null,
    @SerializedName("coming_soon") val comingSoon: Boolean,
    @SerializedName("lat") val latitude: Double,
    @SerializedName("lng") val longitude: Double,
    @SerializedName("timezone") val timezone: String,
    @SerializedName("address") val address: String,
    @SerializedName("address2") val address2: String?,
    @SerializedName("city") val city: String,
    @SerializedName("state") val state: String,
    @SerializedName("zip") val zip: String,
    @SerializedName("seq") val seq: Int,
    @SerializedName("phone") val phone: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("waiver_url") val waiverUrl: String,
    @SerializedName("distance") val distance: Double? = null,
    @SerializedName("directions_hint") val directionsHint: String? = null,
    @SerializedName("emails") val emails: List<String>? = null,
    @SerializedName("twitter_handle") val twitterHandle: String? = null,
    @SerializedName("facebook_handle") val facebookHandle: String? = null,
    @SerializedName("facebook_url") val facebookUrl: String? = null,
    @SerializedName("hours") val openingHours: OpeningHours? = null,
    @SerializedName("country_code") val countryCode: String?,
    @SerializedName("instagram_handle") val instagramHandle: String? = null,
    @SerializedName("disable_checkins") val disableCheckins: Boolean = false,
    @SerializedName("checkins_require_geolocation") val requireGeolocation: Boolean = false,
    @SerializedName("clubready_id") val clubreadyId: String?,
    @SerializedName("in_grand_opening") val inGrandOpening: Boolean = false,
    @SerializedName("website_storefront_photo_url_mobile") val storefrontPhotoUrl: String? = null,
    @SerializedName("covid_waiver") val healthCheckWaiver: String?,
    @SerializedName("covid_waiver_enabled") val enableHealthCheckWaiver: Boolean = false,
    @SerializedName("la_fitness") val laFitness: Boolean = false,
    @SerializedName("la_fitness_warning") val laFitnessWarning: String? = null,
    @SerializedName("la_fitness_description") val laFitnessDescription: String? = null,
    @SerializedName("mobile_la_fitness_link") val mobileLaFitnessLink: String? = null,
    @SerializedName("mobile_la_fitness_link_url") val mobileLaFitnessLinkUrl: String? = null,
    @SerializedName("ach_promo_message") val achPromoMessage: String? = null,
    @SerializedName("app_promo_card") val promoCard: PromoCard? = null,
    @SerializedName("challenges") val challenges: List<Challenge> = emptyList<Challenge>(),
    @SerializedName("location_type") val locationType: String? = null,
    @SerializedName("member_platform_live") val memberPlatformLive: Boolean? = null,
    @SerializedName("indigo_ios_app_url") val indigoIosAppUrl: String? = null,
    @SerializedName("indigo_android_app_url") val indigoAndroidAppUrl: String? = null,
    @SerializedName("retail_opt_in") val isRetailOptIn: Boolean? = null,
    var referralId: Int? = null
) : LabelCountSource, Parcelable {

    // Joins name and the raw state value with a comma, for example name "Downtown" and state "CA"
    // give "Downtown, CA".
    val displayName: String
        get() = "$name, $state"

    // Builds a new list on every read, pairing each text field with an int: the studio name gets 2
    // and every address part gets 1, so the list always holds seven pairs in a fixed order.
    override val labelCounts: List<Pair<String, Int>>
        get() {
            // A null lookup result, meaning the state value is not a key in stateNamesByCode, is
            // turned into an empty string two steps below, so no pair ever holds null.
            val stateName = UsStates.stateNamesByCode.get(state)
            val tuples: MutableList<Pair<String, Int>> = ArrayList<Pair<String, Int>>()
            tuples.add(Pair<String, Int>(name, 2))
            tuples.add(Pair<String, Int>(address, 1))
            // A missing second address line still adds a pair, with an empty string, which keeps
            // the count of pairs at seven.
            tuples.add(Pair<String, Int>(if (address2 != null) address2 else "", 1))
            tuples.add(Pair<String, Int>(city, 1))
            tuples.add(Pair<String, Int>(state, 1))
            tuples.add(Pair<String, Int>(if (stateName != null) stateName else "", 1))
            tuples.add(Pair<String, Int>(zip, 1))
            return tuples
        }

    // Joins the first and second address lines with ", "; for example "1 Main St" and "Suite 4"
    // give "1 Main St, Suite 4".
    val fullAddress: String
        get() {
            // listOfNotNull drops a null address2, so a studio without a second line yields just
            // "1 Main St" with no trailing separator.
            val fields = listOfNotNull<String>(address, address2)

            return fields.joinToString(", ")
        }

    // True unless laFitness is set and a non-empty warning is present. For example, laFitness
    // false gives true whatever the warning holds, and laFitness true with warning "" also gives
    // true.
    val isLaFitnessWarningMissing: Boolean
        get() = !laFitness || laFitnessWarning == null || laFitnessWarning.isEmpty()

    // Returns 0, so no special contents such as file descriptors are flagged for this object.
    override fun describeContents(): Int {
        return 0
    }

    // Writes every property in declaration order. Strings and the string list go through writers
    // that accept null. Booleans become 1 or 0. Nullable numbers, booleans and nested objects get
    // a leading 1/0 presence int, followed by the value only when it is present. Any change here
    // needs the same change in createFromParcel.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(brandId)
        out.writeString(name)
        out.writeString(openStatus)
        out.writeString(openDate)
        // Parcel has no plain boolean writer used here, so each Boolean is stored as an int and
        // read back as readInt() != 0.
        out.writeInt(if (comingSoon) 1 else 0)
        out.writeDouble(latitude)
        out.writeDouble(longitude)
        out.writeString(timezone)
        out.writeString(address)
        out.writeString(address2)
        out.writeString(city)
        out.writeString(state)
        out.writeString(zip)
        out.writeInt(seq)
        out.writeString(phone)
        out.writeString(email)
        out.writeString(waiverUrl)
        // A presence flag is needed because writeDouble cannot carry null. A null distance writes
        // only 0, and a distance of 2.5 writes 1 and then 2.5.
        if (distance == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(distance)
        }
        out.writeString(directionsHint)
        // writeStringList accepts a null list, and createStringArrayList on the reading side gives
        // back null for it, so emails needs no separate presence flag.
        out.writeStringList(emails)
        out.writeString(twitterHandle)
        out.writeString(facebookHandle)
        out.writeString(facebookUrl)
        if (openingHours == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // OpeningHours writes its own fields straight into this parcel, so its layout sits
            // inside the middle of the Studio record and must match OpeningHours.CREATOR.
            openingHours.writeToParcel(out, flags)
        }
        out.writeString(countryCode)
        out.writeString(instagramHandle)
        out.writeInt(if (disableCheckins) 1 else 0)
        out.writeInt(if (requireGeolocation) 1 else 0)
        out.writeString(clubreadyId)
        out.writeInt(if (inGrandOpening) 1 else 0)
        out.writeString(storefrontPhotoUrl)
        out.writeString(healthCheckWaiver)
        out.writeInt(if (enableHealthCheckWaiver) 1 else 0)
        out.writeInt(if (laFitness) 1 else 0)
        out.writeString(laFitnessWarning)
        out.writeString(laFitnessDescription)
        out.writeString(mobileLaFitnessLink)
        out.writeString(mobileLaFitnessLinkUrl)
        out.writeString(achPromoMessage)
        // PromoCard follows the same presence-flag pattern and is read back through
        // PromoCard.CREATOR.
        if (promoCard == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            promoCard.writeToParcel(out, flags)
        }
        // The list size goes first so the reader knows how many Challenge records follow. An empty
        // list writes just 0.
        out.writeInt(challenges.size)
        for (challenge in challenges) {
            challenge.writeToParcel(out, flags)
        }
        out.writeString(locationType)
        // A nullable Boolean takes two ints to keep all three states: null writes 0, true writes 1
        // then 1, and false writes 1 then 0.
        if (memberPlatformLive == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (memberPlatformLive) 1 else 0)
        }
        out.writeString(indigoIosAppUrl)
        out.writeString(indigoAndroidAppUrl)
        if (isRetailOptIn == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isRetailOptIn) 1 else 0)
        }
        // referralId is a var, so Kotlin will not smart-cast it after the null check. Copying it
        // into a local val makes the null check and the write see the same value.
        val referralId = this.referralId
        if (referralId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(referralId)
        }
    }

    // Holds the shared fallback instance and the Parcelable creator that Android requires as a
    // static CREATOR field.
    companion object {
        /**
         * A default studio response
         */
        @JvmStatic
        val default: Studio = buildDefault()

        /**
         * Fills every required field with a fixed placeholder and leaves every optional one null,
         * false or empty. The result is built once, when the companion object is first
         * initialized, and the same instance is shared by all callers.
         */
        private fun buildDefault(): Studio {
            return Studio(
                id = "defaultId",
                brandId = "default",
                name = "Default Studio",
                openStatus = "Closed",
                openDate = null,
                comingSoon = false,
                latitude = 0.0,
                longitude = 0.0,
                timezone = "UTC", // Fallback
                address = "123 Default St",
                address2 = null,
                city = "Default City",
                state = "Default State",
                zip = "00000",
                seq = 0,
                phone = null,
                email = null,
                waiverUrl = "http://defaultwaiver.url",
                distance = null,
                directionsHint = null,
                emails = null,
                twitterHandle = null,
                facebookHandle = null,
                facebookUrl = null,
                openingHours = null,
                countryCode = "US",
                instagramHandle = null,
                disableCheckins = false,
                requireGeolocation = false,
                clubreadyId = null,
                inGrandOpening = false,
                storefrontPhotoUrl = null,
                healthCheckWaiver = null,
                enableHealthCheckWaiver = false,
                laFitness = false,
                laFitnessWarning = null,
                laFitnessDescription = null,
                mobileLaFitnessLink = null,
                mobileLaFitnessLinkUrl = null,
                achPromoMessage = null,
                promoCard = null,
                challenges = emptyList<Challenge>(),
                locationType = null,
                memberPlatformLive = null,
                indigoIosAppUrl = null,
                indigoAndroidAppUrl = null,
                isRetailOptIn = null,
                referralId = null
            )
        }

        /**
         * JvmField exposes CREATOR as a plain static field, which is how the Android framework
         * finds it for this Parcelable class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Studio> = object : Parcelable.Creator<Studio> {
            // Reads the values back in the exact order writeToParcel wrote them, then passes them
            // by name to the constructor. A single read out of order would shift every value after
            // it.
            override fun createFromParcel(parcel: Parcel): Studio {
                // The non-null assertion makes a null read for a required string throw a
                // NullPointerException instead of building a Studio with a null in a non-null
                // field.
                val id: String = parcel.readString()!!
                val brandId: String = parcel.readString()!!
                val name: String = parcel.readString()!!
                val openStatus: String = parcel.readString()!!
                val openDate = parcel.readString()
                val comingSoon = parcel.readInt() != 0
                val latitude = parcel.readDouble()
                val longitude = parcel.readDouble()
                val timezone: String = parcel.readString()!!
                val address: String = parcel.readString()!!
                val address2 = parcel.readString()
                val city: String = parcel.readString()!!
                val state: String = parcel.readString()!!
                val zip: String = parcel.readString()!!
                val seq = parcel.readInt()
                val phone = parcel.readString()
                val email = parcel.readString()
                val waiverUrl: String = parcel.readString()!!
                // A presence flag of 0 leaves distance null and reads no double. Any other value
                // means a double follows.
                var distance: Double? = null
                if (parcel.readInt() != 0) {
                    distance = parcel.readDouble()
                }
                val directionsHint = parcel.readString()
                // This returns null when null was written for emails, which matches the nullable
                // emails property.
                val emails: ArrayList<String>? = parcel.createStringArrayList()
                val twitterHandle = parcel.readString()
                val facebookHandle = parcel.readString()
                val facebookUrl = parcel.readString()
                var openingHours: OpeningHours? = null
                if (parcel.readInt() != 0) {
                    // Delegates to the nested creator, which consumes exactly the bytes that
                    // OpeningHours.writeToParcel produced.
                    openingHours = OpeningHours.CREATOR.createFromParcel(parcel)
                }
                val countryCode = parcel.readString()
                val instagramHandle = parcel.readString()
                val disableCheckins = parcel.readInt() != 0
                val requireGeolocation = parcel.readInt() != 0
                val clubreadyId = parcel.readString()
                val inGrandOpening = parcel.readInt() != 0
                val storefrontPhotoUrl = parcel.readString()
                val healthCheckWaiver = parcel.readString()
                val enableHealthCheckWaiver = parcel.readInt() != 0
                val laFitness = parcel.readInt() != 0
                val laFitnessWarning = parcel.readString()
                val laFitnessDescription = parcel.readString()
                val mobileLaFitnessLink = parcel.readString()
                val mobileLaFitnessLinkUrl = parcel.readString()
                val achPromoMessage = parcel.readString()
                var promoCard: PromoCard? = null
                if (parcel.readInt() != 0) {
                    promoCard = PromoCard.CREATOR.createFromParcel(parcel)
                }
                // The stored count controls how many Challenge records are read. For example, a
                // count of 3 reads three consecutive records, and 0 reads none.
                val challengeCount = parcel.readInt()
                // The list is presized to the count so adding the records never forces it to grow.
                val challenges = ArrayList<Challenge>(challengeCount)
                for (i in 0..<challengeCount) {
                    challenges.add(Challenge.CREATOR.createFromParcel(parcel))
                }
                val locationType = parcel.readString()
                // This reverses the two-int encoding: a first int of 0 gives null, and otherwise
                // the second int decides true or false.
                var memberPlatformLive: Boolean? = null
                if (parcel.readInt() != 0) {
                    memberPlatformLive = parcel.readInt() != 0
                }
                val indigoIosAppUrl = parcel.readString()
                val indigoAndroidAppUrl = parcel.readString()
                var isRetailOptIn: Boolean? = null
                if (parcel.readInt() != 0) {
                    isRetailOptIn = parcel.readInt() != 0
                }
                // referralId is the last value in the record, matching its position as the final
                // write in writeToParcel.
                var referralId: Int? = null
                if (parcel.readInt() != 0) {
                    referralId = parcel.readInt()
                }

                // Named arguments tie each local to its property, so the call does not depend on
                // the constructor's parameter order.
                return Studio(
                    id = id,
                    brandId = brandId,
                    name = name,
                    openStatus = openStatus,
                    openDate = openDate,
                    comingSoon = comingSoon,
                    latitude = latitude,
                    longitude = longitude,
                    timezone = timezone,
                    address = address,
                    address2 = address2,
                    city = city,
                    state = state,
                    zip = zip,
                    seq = seq,
                    phone = phone,
                    email = email,
                    waiverUrl = waiverUrl,
                    distance = distance,
                    directionsHint = directionsHint,
                    emails = emails,
                    twitterHandle = twitterHandle,
                    facebookHandle = facebookHandle,
                    facebookUrl = facebookUrl,
                    openingHours = openingHours,
                    countryCode = countryCode,
                    instagramHandle = instagramHandle,
                    disableCheckins = disableCheckins,
                    requireGeolocation = requireGeolocation,
                    clubreadyId = clubreadyId,
                    inGrandOpening = inGrandOpening,
                    storefrontPhotoUrl = storefrontPhotoUrl,
                    healthCheckWaiver = healthCheckWaiver,
                    enableHealthCheckWaiver = enableHealthCheckWaiver,
                    laFitness = laFitness,
                    laFitnessWarning = laFitnessWarning,
                    laFitnessDescription = laFitnessDescription,
                    mobileLaFitnessLink = mobileLaFitnessLink,
                    mobileLaFitnessLinkUrl = mobileLaFitnessLinkUrl,
                    achPromoMessage = achPromoMessage,
                    promoCard = promoCard,
                    challenges = challenges,
                    locationType = locationType,
                    memberPlatformLive = memberPlatformLive,
                    indigoIosAppUrl = indigoIosAppUrl,
                    indigoAndroidAppUrl = indigoAndroidAppUrl,
                    isRetailOptIn = isRetailOptIn,
                    referralId = referralId
                )
            }

            // Returns an array of the requested size filled with nulls, as the Parcelable.Creator
            // contract expects for array unmarshalling.
            override fun newArray(size: Int): Array<Studio?> {
                return arrayOfNulls<Studio?>(size)
            }
        }
    }
}
