/*
 * Carries a fragment type and optional title through a Parcel as two strings, rebuilding them in
 * the same order they were written.
 */
package co.belvirex.commonui.pokos

import android.os.Parcel
import android.os.Parcelable
import co.belvirex.commonui.enums.FragmentType

data class FragmentNavData(
    val fragmentType: FragmentType,
    val title: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is stored by its name, and createFromParcel must read the fields in this same
        // order.
        parcel.writeString(fragmentType.name)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FragmentNavData> {
        override fun createFromParcel(parcel: Parcel): FragmentNavData {
            // valueOf throws if the stored name is null or matches no FragmentType constant.
            return FragmentNavData(
                FragmentType.valueOf(parcel.readString()!!),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FragmentNavData?> {
            return arrayOfNulls(size)
        }
    }
}
