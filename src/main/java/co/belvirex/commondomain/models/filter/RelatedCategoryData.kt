/*
 * Carries a related category's tracking fields between screens as a hand-written Parcelable.
 */
package co.belvirex.commondomain.models.filter

import android.os.Parcel
import android.os.Parcelable

/**
 * The products list a related category was opened from, and the category, for tracking.
 */
data class RelatedCategoryData(
    val plpTitle: String?,
    val plpId: String?,
    val relatedCategoryTitle: String?,
    val relatedCategoryId: String?,
    val relatedCategoryPosition: Int
) : Parcelable {

    /**
     * Writes four strings, each possibly null, then the position; createFromParcel reads them in
     * this same order, so both must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(plpTitle)
        parcel.writeString(plpId)
        parcel.writeString(relatedCategoryTitle)
        parcel.writeString(relatedCategoryId)
        parcel.writeInt(relatedCategoryPosition)
    }

    /**
     * No file descriptors are written, so no flags are set.
     */
    override fun describeContents(): Int = 0

    /**
     * The companion is named CREATOR, the static field Android looks up to rebuild this class from
     * a parcel.
     */
    companion object CREATOR : Parcelable.Creator<RelatedCategoryData> {
        override fun createFromParcel(parcel: Parcel): RelatedCategoryData {
            return RelatedCategoryData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RelatedCategoryData?> = arrayOfNulls(size)
    }
}
