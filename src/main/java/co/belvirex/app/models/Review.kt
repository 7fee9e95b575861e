/*
 * Holds one review and copies it to and from a Parcel by hand; writeToParcel and createFromParcel
 * must handle the same six fields in the same order, or values land in the wrong properties.
 */
package co.belvirex.app.models

import android.os.Parcel
import android.os.Parcelable

data class Review(
    val title: String,
    val user: String,
    val content: String,
    val score: Float,
    val verifiedBuyer: Boolean = false,
    val email: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(user)
        parcel.writeString(content)
        parcel.writeFloat(score)
        // The flag is written as an int, 1 or 0, and reading turns any nonzero value back into
        // true.
        parcel.writeInt(if (verifiedBuyer) 1 else 0)
        parcel.writeString(email)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Review> {
            override fun createFromParcel(parcel: Parcel): Review {
                // The first three strings are asserted non-null, so a null there throws, while
                // email may stay null.
                return Review(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readFloat(),
                    parcel.readInt() != 0,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Review?> {
                return arrayOfNulls(size)
            }
        }
    }

}
