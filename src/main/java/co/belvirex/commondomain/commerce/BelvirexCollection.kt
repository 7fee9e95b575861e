/*
 * A collection model passed between screens as a Parcelable. writeToParcel and CREATOR form a pair
 * whose field order must line up exactly.
 */
package co.belvirex.commondomain.commerce

import android.os.Parcel
import android.os.Parcelable

/**
 * A collection as the product lists use it; [displayTitle] is the title shown to the user.
 */
data class BelvirexCollection(
    val id: String,
    val handle: String,
    val title: String,
    val displayTitle: String,
    val isPlusSize: Boolean = false,
    val imageTagVariantMetafield: String? = null,
    val lowestCostVariantMetafield: Boolean? = null,
    // Values of metafields a lookup asked for, by alias; not parcelled.
    val customMetafields: Map<String, String>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel.
        parcel.writeString(id)
        parcel.writeString(handle)
        parcel.writeString(title)
        parcel.writeString(displayTitle)
        // The Boolean is written as 1 or 0 and read back as readInt() == 1.
        parcel.writeInt(if (isPlusSize) 1 else 0)
        parcel.writeString(imageTagVariantMetafield)
        // writeValue tags the value's type, so a null Boolean survives the round trip through
        // readValue.
        parcel.writeValue(lowestCostVariantMetafield)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BelvirexCollection> {
        override fun createFromParcel(parcel: Parcel): BelvirexCollection {
            // customMetafields is not read back, so an unparcelled copy has it null through the
            // constructor default.
            return BelvirexCollection(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() == 1,
                parcel.readString(),
                parcel.readValue(Boolean::class.java.classLoader) as? Boolean
            )
        }

        override fun newArray(size: Int): Array<BelvirexCollection?> = arrayOfNulls(size)
    }
}
