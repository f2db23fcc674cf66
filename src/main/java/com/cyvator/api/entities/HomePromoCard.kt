/*
 * Holds one promo card parsed from JSON by Gson through the serialized names, and carries it
 * across Android Parcel boundaries. writeToParcel emits the fields in a fixed order, and
 * HomePromoCardCreator.createFromParcel reads them back in that same order, so the two must change
 * together. Nullable numbers, booleans and nested objects are preceded by an int flag, 0 for null
 * and 1 for present, while nullable strings rely on Parcel's own null handling. equals and
 * hashCode are written out by hand over all sixteen properties, and toString lists them for
 * logging.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The constructor parameter order is the order createFromParcel passes values positionally, so
 * reordering properties here breaks parcel reads unless the creator is changed to match.
 */
@Suppress("MemberVisibilityCanBePrivate")
data class HomePromoCard(
    @SerializedName("id") val cardId: Int,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("cta") val cta: String?,
    @SerializedName("seq") val seq: Int?,
    @SerializedName("use_deeplink") val useDeeplink: Boolean?,
    @SerializedName("deeplink") val deeplink: PromoDeepLink?,
    @SerializedName("external_url") val externalUrl: String?,
    @SerializedName("home_promo_card_background_image_url") val backgroundImageUrl: String?,
    @SerializedName("brand") val brand: Brand?,
    @SerializedName("google_ad") val googleAd: Boolean,
    @SerializedName("slot_path") val slotPath: String?,
    @SerializedName("width") val width: Int?,
    @SerializedName("height") val height: Int?,
    @SerializedName("display_id") val displayId: String?,
    @SerializedName("native_template_id") val nativeTemplateId: String?
) : Parcelable {

    /**
     * Compares every property, with the nested deeplink and brand compared through their own
     * equals, so two cards are equal only when all sixteen values match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomePromoCard) return false

        if (cardId != other.cardId) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (cta != other.cta) return false
        if (seq != other.seq) return false
        if (useDeeplink != other.useDeeplink) return false
        if (deeplink != other.deeplink) return false
        if (externalUrl != other.externalUrl) return false
        if (backgroundImageUrl != other.backgroundImageUrl) return false
        if (brand != other.brand) return false
        if (googleAd != other.googleAd) return false
        if (slotPath != other.slotPath) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (displayId != other.displayId) return false
        if (nativeTemplateId != other.nativeTemplateId) return false

        return true
    }

    /**
     * Folds each property into the result with the 31-multiplier pattern, counting null as 0; for
     * example cardId 5 followed by a null title gives 31 * 5 + 0 = 155 before the next step. Keep
     * it over the same properties as equals so that equal cards hash alike.
     */
    override fun hashCode(): Int {
        var result = cardId
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (cta?.hashCode() ?: 0)
        result = 31 * result + (seq?.hashCode() ?: 0)
        result = 31 * result + (useDeeplink?.hashCode() ?: 0)
        result = 31 * result + (deeplink?.hashCode() ?: 0)
        result = 31 * result + (externalUrl?.hashCode() ?: 0)
        result = 31 * result + (backgroundImageUrl?.hashCode() ?: 0)
        result = 31 * result + (brand?.hashCode() ?: 0)
        result = 31 * result + googleAd.hashCode()
        result = 31 * result + (slotPath?.hashCode() ?: 0)
        result = 31 * result + (width?.hashCode() ?: 0)
        result = 31 * result + (height?.hashCode() ?: 0)
        result = 31 * result + (displayId?.hashCode() ?: 0)
        result = 31 * result + (nativeTemplateId?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(cardId)
        out.writeString(title)
        out.writeString(description)
        out.writeString(cta)
        // A leading 0 marks null and a 1 marks a value that follows, because Parcel has no
        // nullable int; createFromParcel reads this flag before deciding whether to read the
        // value.
        if (seq == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(seq)
        }

        if (useDeeplink == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The Boolean is stored as 1 or 0 after its presence flag, so a true value takes two
            // ints: 1, 1.
            out.writeInt(if (useDeeplink) 1 else 0)
        }

        if (deeplink == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested object writes itself into the same stream, so PromoDeepLink.CREATOR must
            // read exactly what this writes or every later field shifts.
            deeplink.writeToParcel(out, flags)
        }
        out.writeString(externalUrl)
        out.writeString(backgroundImageUrl)

        if (brand == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            brand.writeToParcel(out, flags)
        }

        // No presence flag here because googleAd is non-nullable; the reader uses readInt() != 0
        // with no leading check.
        out.writeInt(if (googleAd) 1 else 0)
        out.writeString(slotPath)

        if (width == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(width)
        }

        if (height == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(height)
        }

        out.writeString(displayId)
        out.writeString(nativeTemplateId)
    }

    override fun toString(): String {
        // Prints googleAd under the label hasGoogleAd and slotPath under adUnitId, so logged
        // output uses those labels rather than the property names.
        return "HomePromoCard(" +
                "id=$cardId, " +
                "title=$title, " +
                "description=$description, " +
                "cta=$cta, " +
                "seq=$seq, " +
                "useDeeplink=$useDeeplink, " +
                "deeplink=$deeplink, " +
                "externalUrl=$externalUrl, " +
                "backgroundImageUrl=$backgroundImageUrl, " +
                "brand=$brand, " +
                "hasGoogleAd=$googleAd, " +
                "adUnitId=$slotPath, " +
                "width=$width, " +
                "height=$height, " +
                "displayId=$displayId, " +
                "nativeTemplateId=$nativeTemplateId" +
        ")"
    }

    /**
     * Zero says the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR = HomePromoCardCreator()
    }

    class HomePromoCardCreator : Parcelable.Creator<HomePromoCard> {
        /**
         * Arguments are read positionally in exactly the order writeToParcel wrote them; each
         * if-expression first consumes the presence flag, so a flag of 0 yields null and reads
         * nothing more for that field.
         */
        override fun createFromParcel(parcel: Parcel) = HomePromoCard(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else PromoDeepLink.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Brand.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString()
        )

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int) = arrayOfNulls<HomePromoCard?>(size)
    }
}
